package app.databinding;

/** dialog_grid_operation: only the root is bound. */
public class DialogGridOperationBinding extends RootBinding {
    public DialogGridOperationBinding(android.view.View root) {
        super(root);
    }
}
