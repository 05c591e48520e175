/*
 * Binds a home focus layout in which only infoContainer is driven by an expression: its visibility
 * follows showingMenu. refreshMenu sets showingMenu to true, ORs bit 2 into dirtyFlags and
 * requests a rebind. executeBindings then copies and clears dirtyFlags under lock and, when bit 2
 * or 4 is set, shows infoContainer if showingMenu is true or makes it INVISIBLE (4) if it is
 * false. A change to the observed settings object only sets bit 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import ansh0.ehgo4.ex1k8.R;
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu;
import app.core.StorageSettings;

import com.tv.base.widget.EventConstraintLayout;
import com.tv.libflow.widget.TvSelectedHorizontalGridView;

/**
 * dirtyFlags bits: 1 is the settings object in field 0, 2 is showingMenu, and 4 is the full rebind
 * from invalidateAll(). The initial -1 is replaced by 4 when the constructor calls invalidateAll().
 */
public final class HomeFocusBinding extends HomeMenuBinding2 {

    /**
     * Maps layout ids to slots 1 to 5 of the 6-entry array; slot 0 is the root, and the
     * constructor passes every slot to the superclass by index.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(2131428339, 1);
        sViewIds.put(R.id.quickActions, 2);
        sViewIds.put(R.id.quickMenu, 3);
        sViewIds.put(R.id.info_main, 4);
        sViewIds.put(R.id.info_container, 5);
    }

    public long dirtyFlags = -1L;

    public HomeFocusBinding(View view) {
        this(view, mapBindings(null, view, 6, null, sViewIds));
    }

    private HomeFocusBinding(View view, Object[] views) {
        // The superclass takes the views in its own parameter order, not slot order; each cast
        // must match the view type in its slot, or construction throws ClassCastException.
        super(null, view,
                (EventConstraintLayout) views[0],
                (TvSelectedHorizontalGridView) views[4],
                (HomeQuickMenu) views[3],
                (View) views[5],
                (View) views[1],
                (ImageView) views[2]);

        // Only infoContainer has its tag cleared, because it is the only view executeBindings
        // writes.
        this.infoContainer.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object nullableObj, int localObjectId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        StorageSettings event = (StorageSettings) nullableObj;
        // Only object 0 of field 0 is tracked. Bit 1 is outside the mask that executeBindings() reads, so it
        // makes hasPendingBindings() true without changing any view here.
        if (localObjectId == 0) {
            synchronized (this) {
                this.dirtyFlags = this.dirtyFlags | 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean localOShowingmenu = this.showingMenu;

        // Mask 6 is the showingMenu bit 2 or the full-rebind bit 4. Example: after refreshMenu,
        // showingMenu is true, 16 is ORed into the local copy and the visibility stays 0
        // (VISIBLE); on a full rebind with showingMenu false, the visibility becomes 4
        // (INVISIBLE).
        long localDirtyVisibleFlags = localDirtyFlags & 6L;
        int localObshowingmenu = 0;
        if (localDirtyVisibleFlags != 0L) {
            if (localDirtyVisibleFlags != 0L) {
                if (localOShowingmenu) {
                    localDirtyFlags |= 16L;
                } else {
                    localDirtyFlags |= 8L;
                }
            }
            if (!localOShowingmenu) {
                localObshowingmenu = 4;
            }
        }

        if ((localDirtyFlags & 6L) != 0L) {
            this.infoContainer.setVisibility(localObshowingmenu);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags instead of ORing into them; bit 4 alone makes the next pass write
            // infoContainer.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void refreshMenu() {
        // showingMenu is always set to true here, so the following executeBindings() pass makes infoContainer
        // visible.
        this.showingMenu = true;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 2L;
        }
        notifyPropertyChanged(64);
        requestRebind();
    }
}
