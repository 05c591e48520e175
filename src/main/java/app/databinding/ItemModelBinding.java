package app.databinding;

/** item_model: only the root is bound. */
public class ItemModelBinding extends RootBinding {
    public ItemModelBinding(android.view.View root) {
        super(root);
    }
}
