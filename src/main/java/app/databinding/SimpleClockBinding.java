/*
 * Binds the home content screen that HomeContentBindingBase.inflate() builds. The constructor maps
 * the layout into nine slots, passes the views to the base and links the included clock header.
 * Setters and field callbacks set bits in mDirtyFlags under the lock and request a rebind.
 * executeBindings() reads and clears those bits, applies only the matching steps and then runs the
 * header's bindings. invalidateAll() sets bit 32, which every mask contains, so the first pass
 * after construction applies visibility, gravity, homeInfo and weatherInfo.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo;
import ansh0.ehgo4.ex1k8.ui.home.HomeInfo;
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu;

import app.core.StorageSettings;
import androidx.databinding.ViewDataBinding.IncludedLayouts;

import com.tv.libflow.widget.TvSelectedHorizontalGridView;

/**
 * Home content binding whose clock header is layout_simple_clock. executeBindings() applies root visibility,
 * container gravity, and the header's homeInfo and weatherInfo.
 */
public final class SimpleClockBinding extends HomeContentBindingBase {
    public static final IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // The array covers nine views: the root at 0, the container at 1, the clock include at 2
        // inside the container, and the id-listed views at 3 through 8.
        includes = new IncludedLayouts(9);
        IncludedLayouts layouts = includes;
        int[] layoutIds = new int[]{2131624117};
        layouts.setIncludes(1, new String[]{new String("layout_simple_clock")}, new int[]{2}, layoutIds);
        viewsWithIds.put(2131428339, 3);
        viewsWithIds.put(2131427799, 4);
        viewsWithIds.put(2131427753, 5);
        viewsWithIds.put(2131428307, 6);
        viewsWithIds.put(2131427783, 7);
        viewsWithIds.put(2131427998, 8);
    }

    public SimpleClockBinding(View root) {
        // mapBindings scans the inflated tree once, so the private constructor can cast each slot
        // without further lookups.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 9, includes, viewsWithIds));
    }

    private SimpleClockBinding(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[0], (FrameLayout) bindings[1], (TvSelectedHorizontalGridView) bindings[7], (HomeQuickMenu) bindings[4], (View) bindings[8], (WeatherHeaderBinding) bindings[2], (View) bindings[6], (View) bindings[3]);
        this.mDirtyFlags = -1;
        // The guideline at index 5 is only type-checked, not tagged
        Guideline guideline = (Guideline) bindings[5];
        this.root.setTag(null);
        this.container.setTag(null);
        ViewDataBinding include = this.clockInclude;
        if (include != null) {
            setContainedBinding(include);
        }
        // Tags the root view with this binding, so DataBindingUtil can later find the binding from
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CurrentWeatherInfo weatherInfo = this.weatherInfo;
        boolean clockVisible = this.clockVisible;
        HomeInfo homeInfo = this.homeInfo;
        // Bit 8 comes from setClockVisible() and bit 32 from invalidateAll().
        long visibilityDirty = dirtyFlags & 0x28L;
        int visibility;
        if (visibilityDirty != 0L) {
            if (visibilityDirty != 0L) {
                // These bits land only in the local copy, and no later mask includes them, so they
                // do not change which steps run.
                dirtyFlags |= clockVisible ? 512L : 256L;
            }
            if (!clockVisible) {
                visibility = 4;
            } else {
                visibility = 0;
            }
        } else {
            visibility = 0;
        }
        long positionDirty = dirtyFlags & 0x30L;
        int gravity;
        if (positionDirty != 0L) {
            // For example, if getClockPosition() returns 1 the gravity is 3; if it returns 2, or
            // if homeInfo is null, the gravity is 5.
            int clockPosition = homeInfo != null ? homeInfo.getClockPosition() : 0;
            int i = 1;
            if (clockPosition != 1) {
                i = 0;
            }
            if (positionDirty != 0L) {
                dirtyFlags |= i != 0 ? 128L : 64L;
            }
            // Clock position 1 uses gravity 3, any other position gravity 5
            gravity = i != 0 ? 3 : 5;
        } else {
            // This value is never used as is, because the gravity call below checks the same 0x30
            // mask.
            gravity = 0;
        }
        if ((0x28L & dirtyFlags) != 0L) {
            // The root gets View.VISIBLE (0) when clockVisible is true and View.INVISIBLE (4) when
            // it is false.
            this.root.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            com.bumptech.glide.e_2.z(gravity, this.container);
            this.clockInclude.setHomeInfo(homeInfo);
        }
        if ((0x22L & dirtyFlags) != 0L) {
            this.clockInclude.getClass();
        }
        if ((dirtyFlags & 0x24L) != 0L) {
            this.clockInclude.setWeatherInfo(weatherInfo);
        }
        // The header binds immediately inside this pass instead of waiting for its own scheduled
        // frame.
        executeBindingsOn(this.clockInclude);
    }

    @Override
    public final void setClockVisible() {
        this.clockVisible = true;
        synchronized (this) {
            // The lock also guards the read-and-clear in executeBindings(), so this bit cannot be
            // lost between the snapshot and the clear.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(64);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Full refresh: 32 is in every mask tested in executeBindings().
            this.mDirtyFlags = 32;
        }
        // Invalidating the header as well means a full refresh reaches its views too.
        this.clockInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's own dirty state also counts, since this binding drives the header's
        // execution.
        if (this.clockInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                WeatherHeaderBinding include = (WeatherHeaderBinding) object;
                // Slot 0 is the clock header; the cast only checks its type.
                return onChangeClockInclude(fieldId);
            }
            case 1: {
                StorageSettings storageSettings = (StorageSettings) object;
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        // Bit 2 falls in the 0x22 mask tested in executeBindings().
                        this.mDirtyFlags |= 2;
                        changed = true;
                    }
                }
                return changed;
            }
            default:
                return false;
        }
    }

    public final boolean onChangeClockInclude(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 is in no mask that executeBindings() tests, so it only makes hasPendingBindings() report pending work
                // until the next executeBindings().
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the header's LiveData-based bindings observe the same
        // lifecycle.
        this.clockInclude.setLifecycleOwner(lifecycleOwner);
    }
}
