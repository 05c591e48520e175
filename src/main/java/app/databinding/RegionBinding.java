/*
 * Binds one TextView to a region's name. executeBindings copies and clears dirtyFlags under lock
 * and, when bit 1 or 2 is set, writes region.getName() into nameView, or null if region is null.
 * Assigning the public region field does not change dirtyFlags.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import ansh0.ehgo4.ex1k8.weather.model.BaseRegionInfo;

/**
 * dirtyFlags bits: 1 is region and 2 is the full rebind set by invalidateAll(). The initial -1 is replaced by
 * 2 when the constructor calls invalidateAll().
 */
public final class RegionBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Passed to the superclass as the number of observed fields; at 0, onFieldChange has no field
     * to track.
     */
    public static final int sIndex;

    static {
        sIndex = 0;
    }

    public BaseRegionInfo region;
    public long dirtyFlags = -1L;
    public final TextView nameView;

    public RegionBinding(View view) {
        // mapBindings is asked for a single slot, and that root view is itself nameView.
        this(view, mapBindings(null, view, 1, null, null));
    }

    private RegionBinding(View view, Object[] views) {
        super(null, view, sIndex);
        this.nameView = (TextView) views[0];
        this.nameView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BaseRegionInfo localRegion = this.region;

        // Mask 3 is the region bit 1 or the full-rebind bit 2; with neither set, nameView is left
        // as it is.
        long localDirtyHasRegionFlags = localDirtyFlags & 3L;
        String localRegiongetName = null;
        if (localDirtyHasRegionFlags != 0L) {
            if (localRegion != null) {
                localRegiongetName = localRegion.getName();
            }
        }

        if (localDirtyHasRegionFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameView, localRegiongetName);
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
            // Replaces the flags; bit 2 alone makes the next pass rewrite the name.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object localObj, int localObjectId) {
        return false;
    }
}
