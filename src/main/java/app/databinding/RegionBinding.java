package app.databinding;

import android.view.View;
import android.widget.TextView;

import ansh0.ehgo4.ex1k8.weather.model.BaseRegionInfo;

/**
 * dirtyFlags bits: 1 is region and 2 is the full rebind set by g(). The initial -1 is replaced by
 * 2 when the constructor calls g().
 */
public final class RegionBinding extends androidx.databinding.x_2 {
    public static final int sIndex;

    static {
        sIndex = 0;
    }

    public BaseRegionInfo region;
    public long dirtyFlags = -1L;
    public final TextView nameView;

    public RegionBinding(View view) {
        this(view, j(view, 1, null, null));
    }

    private RegionBinding(View view, Object[] views) {
        super(view, sIndex, null);
        this.nameView = (TextView) views[0];
        this.nameView.setTag(null);
        q(view);
        g();
    }

    @Override
    public final void a() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BaseRegionInfo localRegion = this.region;

        long localDirtyHasRegionFlags = localDirtyFlags & 3L;
        String localRegiongetName = null;
        // A null region passes null as the name. The name is re-read only when bit 1 or bit 2 is
        // set.
        if (localDirtyHasRegionFlags != 0L) {
            if (localRegion != null) {
                localRegiongetName = localRegion.getName();
            }
        }

        if (localDirtyHasRegionFlags != 0L) {
            com.bumptech.glide.d.r(nameView, localRegiongetName);
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void g() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        n();
    }

    @Override
    public final boolean l(int localFieldId, int localObjectId, Object localObj) {
        return false;
    }
}
