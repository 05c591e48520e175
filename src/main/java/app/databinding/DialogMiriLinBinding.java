package app.databinding;

/** dialog_memory_clean: only the root is bound. */
public class DialogMiriLinBinding extends RootBinding {
    public DialogMiriLinBinding(android.view.View root) {
        super(root);
    }
}
