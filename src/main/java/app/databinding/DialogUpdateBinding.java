package app.databinding;

/** dialog_update: only the root is bound. */
public class DialogUpdateBinding extends RootBinding {
    public DialogUpdateBinding(android.view.View root) {
        super(root);
    }
}
