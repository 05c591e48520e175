package app.databinding;

/** item_app_sys_horizontal: only the root is bound. */
public class ItemAppSysHorizontalBinding extends RootBinding {
    public ItemAppSysHorizontalBinding(android.view.View root) {
        super(root);
    }
}
