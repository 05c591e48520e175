package app.databinding;

/** item_app_sys: only the root is bound. */
public class ItemAppSysBinding extends RootBinding {
    public ItemAppSysBinding(android.view.View root) {
        super(root);
    }
}
