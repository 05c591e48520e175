package app.databinding;

/** item_app_sys_horizontal: the system-apps tile of the horizontal app manager, an app card (AppManagerAdapter sets its app and drawables); only the root is bound. */
public class ItemAppSysHorizontalBinding extends AppCardBinding {
    public ItemAppSysHorizontalBinding(android.view.View root) {
        super(null, root);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
