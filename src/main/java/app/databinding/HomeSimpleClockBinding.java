/*
 * The constructor maps the inflated tree into nine slots, passes the views to the base and links
 * the included header binding. Setters and field callbacks OR bits into mDirtyFlags under the
 * object lock and request a rebind. executeBindings() takes and clears those bits and runs only
 * the steps whose masks match. The header is invalidated, checked for pending work and given the
 * lifecycle owner together with this binding.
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
 * Home binding with a layout_simple_clock header. executeBindings() sets root visibility and container gravity
 * and passes homeInfo and weatherInfo into the header.
 */
public final class HomeSimpleClockBinding extends HomeSimpleClockBindingBase {
    public static final IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // There are nine slots: 0 is the root layout, 1 the container holding the include, 2 the
        // included header binding, and 3 to 8 the views listed in viewsWithIds below.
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

    public HomeSimpleClockBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 9, includes, viewsWithIds));
    }

    private HomeSimpleClockBinding(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[0], (FrameLayout) bindings[1], (TvSelectedHorizontalGridView) bindings[7], (HomeQuickMenu) bindings[4], (View) bindings[8], (WeatherHeaderBinding) bindings[2], (View) bindings[6], (View) bindings[3]);
        // Starts with every bit set, but invalidateAll() at the end of the constructor replaces
        // this with 32.
        this.mDirtyFlags = -1;
        // The guideline at index 5 is only type-checked, not tagged
        Guideline guideline = (Guideline) bindings[5];
        this.root.setTag(null);
        this.container.setTag(null);
        ViewDataBinding include = this.clockInclude;
        if (include != null) {
            // Registers the header as a child binding, so it takes part in this binding's rebinds
            // and lifecycle.
            setContainedBinding(include);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The snapshot and clear happen under the lock, so a bit that a setter sets during this
        // pass is kept for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CurrentWeatherInfo weatherInfo = this.weatherInfo;
        boolean clockVisible = this.clockVisible;
        HomeInfo homeInfo = this.homeInfo;
        long visibilityDirty = dirtyFlags & 0x28L;
        int visibility;
        if (visibilityDirty != 0L) {
            if (visibilityDirty != 0L) {
                // The 512 or 256 bit goes only into the local copy and lies outside every mask
                // tested below, so it changes no later step.
                dirtyFlags |= clockVisible ? 512L : 256L;
            }
            if (!clockVisible) {
                // These values go to View.setVisibility, where 4 hides the root but keeps its
                // space and 0 shows it. For example, after invalidateAll() with clockVisible
                // false, the 0x28 mask matches bit 32 and the root gets 4.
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
            // A null homeInfo counts as position 0, which is not 1, so it gets gravity 5.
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
            gravity = 0;
        }
        if ((0x28L & dirtyFlags) != 0L) {
            this.root.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            // homeInfo is passed on under the same mask as the gravity, so the header and the
            // container alignment change in the same pass.
            com.bumptech.glide.e_2.z(gravity, this.container);
            this.clockInclude.setHomeInfo(homeInfo);
        }
        if ((0x22L & dirtyFlags) != 0L) {
            this.clockInclude.getClass();
        }
        if ((dirtyFlags & 0x24L) != 0L) {
            this.clockInclude.setWeatherInfo(weatherInfo);
        }
        // Runs the header's pending bindings right away, so its views match the values just set in
        // this same pass.
        executeBindingsOn(this.clockInclude);
    }

    @Override
    public final void setClockVisible() {
        this.clockVisible = true;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        // Notifies observers of this property id, then schedules executeBindings().
        notifyPropertyChanged(64);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Full refresh: 32 appears in every mask in executeBindings().
            this.mDirtyFlags = 32;
        }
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
                // Local field 0 is the clock header binding; its changes are handled by
                // onChangeClockInclude().
                return onChangeClockInclude(fieldId);
            }
            case 1: {
                StorageSettings storageSettings = (StorageSettings) object;
                boolean changed = false;
                // Only fieldId 0 on the StorageSettings sets bit 2. Any other fieldId returns
                // false, meaning no rebind is needed.
                if (fieldId == 0) {
                    synchronized (this) {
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
                // No mask in executeBindings() tests bit 1, so this only keeps hasPendingBindings() true until the next executeBindings()
                // clears it.
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so any LiveData it observes follows this screen's
        // lifecycle.
        this.clockInclude.setLifecycleOwner(lifecycleOwner);
    }
}
