package app.databinding;

/** dialog_operation: the operation popup's panel, arrows and buttons (see ArrowBinding). */
public class DialogOperationBinding extends ArrowBinding {
    public DialogOperationBinding(android.view.View root) {
        super(root);
    }
}
