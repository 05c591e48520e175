package app.databinding;

/** item_app_selected_tab: only the root is bound. */
public class ItemAppSelectedTabBinding extends RootBinding {
    public ItemAppSelectedTabBinding(android.view.View root) {
        super(root);
    }
}
