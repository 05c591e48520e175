/*
 * Binds the quick menu's entry row through a single dirty flag. The flag is set by invalidateAll
 * and cleared by executeBindings, and it is read under the same lock by hasPendingBindings. The
 * container and grid come from slots 0 and 1 of mapBindings and are handed to QuickMenuBinding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tv.libflow.widget.TvSelectedHorizontalGridView;

/** layout_quick_menu_in_edit: the quick menu's row of entries, what QuickMenuBinding.inflate yields. */
public class LayoutQuickMenuInEditBinding extends QuickMenuBinding {
    /**
     * Starts at -1 (all bits set) so the binding counts as pending before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutQuickMenuInEditBinding(View root) {
        this(root, mapBindings(null, root, 2, null, null));
    }

    private LayoutQuickMenuInEditBinding(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[0], (TvSelectedHorizontalGridView) bindings[1]);
        container.setTag(null);
        gridView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass only clears the flag. The views are written by their own code, not by this
        // binding.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
