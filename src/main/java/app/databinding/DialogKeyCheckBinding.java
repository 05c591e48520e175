package app.databinding;

/** dialog_key_check: only the root is bound. */
public class DialogKeyCheckBinding extends RootBinding {
    public DialogKeyCheckBinding(android.view.View root) {
        super(root);
    }
}
