package app.databinding;

/** dialog_operation: only the root is bound. */
public class DialogOperationBinding extends RootBinding {
    public DialogOperationBinding(android.view.View root) {
        super(root);
    }
}
