/*
 * Binds only the row's root: executeBindings writes nothing, hasPendingBindings always answers
 * false and invalidateAll requests no rebind, so binding calls on it change no view.
 */
package app.databinding;

/** item_home_app_promote_horizontal (the mode-6 app row of AppRowPresenter): only the root is bound. */
public class ItemHomeAppPromoteHorizontalBinding extends AppInfoBinding {
    public ItemHomeAppPromoteHorizontalBinding(android.view.View root) {
        super(null, root, null, null);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
