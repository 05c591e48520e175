package app.databinding;

/** item_app_sys: only the root is bound; the tile values sit in LayoutPlaceholderBinding. */
public class ItemAppSysBinding extends LayoutPlaceholderBinding {
    public ItemAppSysBinding(android.view.View root) {
        super(root);
    }
}
