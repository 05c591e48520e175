/*
 * Binds the home menu's root visibility to one flag. show() sets visible, marks bit 0x2 and
 * requests a rebind, and executeBindings then applies the flag to rootLayout. The constructor maps
 * six slots and hands the grids, quick menu and dividers to the base. It then calls invalidateAll,
 * which sets bit 0x4 so the first pass applies visibility too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu;

import com.tv.base.widget.EventConstraintLayout;
import com.tv.libflow.widget.TvSelectedHorizontalGridView;

import app.core.StorageSettings;

public final class HomeMenuBinding extends HomeMenuBaseBinding {

    public static final SparseIntArray VIEW_ID_MAP;

    static {
        // Ids map to slots 1–5, and the root is slot 0. That makes 6 slots, matching the count
        // passed to mapBindings.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(2131428339, 1);
        VIEW_ID_MAP.put(2131427799, 2);
        VIEW_ID_MAP.put(2131427784, 3);
        VIEW_ID_MAP.put(2131427783, 4);
        VIEW_ID_MAP.put(2131427998, 5);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll() sets it to 0x4.
     */
    public long dirtyFlags = -1L;

    public HomeMenuBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 6, null, VIEW_ID_MAP));
    }

    private HomeMenuBinding(View root, Object[] objects) {
        // Slot 4 becomes topGrid, 3 bottomGrid, 2 quickMenu, 5 topDivider and 1 bottomDivider; the
        // ids in VIEW_ID_MAP decide which view lands in each slot.
        super(null, root, (EventConstraintLayout) objects[0], (TvSelectedHorizontalGridView) objects[4],
                (TvSelectedHorizontalGridView) objects[3], (HomeQuickMenu) objects[2], (View) objects[5],
                (View) objects[1]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int rootLayoutVisibility = 0;
        boolean visible = this.visible;

        // 0x6 joins show()'s 0x2 and the full bit 0x4. Before show(), the constructor's pass sees
        // visible as false, so the root becomes INVISIBLE, which unlike GONE keeps its layout
        // space.
        if ((dirtyFlags & 0x6L) != 0) {
            rootLayoutVisibility = visible ? View.VISIBLE : View.INVISIBLE;
            if ((dirtyFlags & 0x6L) != 0) {
                // 0x10 or 0x8 only records which branch was taken.
                if (visible) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            rootLayout.setVisibility(rootLayoutVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so only this binding's own flags count.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For local id 0 the object is cast to StorageSettings; fieldId 0 then marks 0x1, and
        // every other id returns false.
        switch (localFieldId) {
            case 0:
                return changeQuickMenu(((StorageSettings) object), fieldId);
        }
        return false;
    }

    private boolean changeQuickMenu(StorageSettings QuickMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void show() {
        this.visible = true;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        requestRebind();
    }

}
