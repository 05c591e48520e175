package app.databinding;

/** item_app_in: only the root is bound. */
public class ItemAppInBinding extends RootBinding {
    public ItemAppInBinding(android.view.View root) {
        super(root);
    }
}
