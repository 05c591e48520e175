/*
 * Locates the search page's views and passes them to the base, with nothing to bind.
 * executeBindings only clears the dirty flags, and no field change is handled. The constructor's
 * invalidateAll sets 0x1 and requests the one pass that clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ansh0.ehgo4.ex1k8.search.SearchHorScrollView;

import com.tv.base.widget.StateView;
import com.tv.base.widget.search.SearchView;
import com.tv.libflow.widget.TvPagerVerticalGridView;
import com.tv.libflow.widget.TvSelectedVerticalGridView;

public final class SearchPageBinding extends SearchPageBaseBinding {

    public static final SparseIntArray VIEW_ID_MAP;

    static {
        // Ids map to slots 1–9, and the root takes slot 0. That makes 10 slots, matching the count
        // passed to mapBindings.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(2131428079, 1);
        VIEW_ID_MAP.put(2131427691, 2);
        VIEW_ID_MAP.put(2131427721, 3);
        VIEW_ID_MAP.put(2131428329, 4);
        VIEW_ID_MAP.put(2131427722, 5);
        VIEW_ID_MAP.put(2131427838, 6);
        VIEW_ID_MAP.put(2131428267, 7);
        VIEW_ID_MAP.put(2131428024, 8);
        VIEW_ID_MAP.put(2131428116, 9);
    }

    /**
     * Holds -1 until the constructor's invalidateAll replaces it with 0x1.
     */
    public long dirtyFlags = -1L;

    public SearchPageBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 10, null, VIEW_ID_MAP));
    }

    private SearchPageBinding(View root, Object[] objects) {
        // The root, slot 0, is the SearchHorScrollView kept as searchScroll. Slot 3 is
        // containerFrame, 5 rootLayout, 8 pagerGrid, 1 searchView, 9 stateView, 7 hintText and 4
        // resultGrid.
        super(null, root, (FrameLayout) objects[3], (ConstraintLayout) objects[5],
                (TvPagerVerticalGridView) objects[8], (SearchHorScrollView) objects[0],
                (SearchView) objects[1], (StateView) objects[9], (TextView) objects[7],
                (TvSelectedVerticalGridView) objects[4]);
        this.searchScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no variables, a pass is just the reset that makes hasPendingBindings return
            // false.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Setting 0x1 makes hasPendingBindings() report pending work until the first pass clears it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local ids exist, so every field change returns false.
        switch (localFieldId) {
        }
        return false;
    }

}
