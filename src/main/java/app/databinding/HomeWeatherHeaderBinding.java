/*
 * Drives the home weather header. The weather container is shown or hidden according to the
 * settings' mode, and weatherInfo is forwarded to an included clock binding. Field changes
 * reported for local id 0 set bit 0x1 or 0x4, and invalidateAll sets 0x8. executeBindings takes
 * and clears these flags, applies the results and runs the clock binding's pending work.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach the clock binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo;
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

import com.youth.banner.Banner;

import app.core.StorageSettings;

import java.util.ArrayList;

public final class HomeWeatherHeaderBinding extends WeatherHeaderBinding2 {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_MAP;

    static {
        // Six slots, matching the count passed to mapBindings. The include sits under slot 1, the weather
        // container, and fills slot 2. VIEW_ID_MAP fills slots 3–5.
        INCLUDES = new IncludedLayouts(6);
        INCLUDES.setIncludes(
                1
                , new String[]{"layout_simple_clock"}
                , new int[]{2}
                , new int[]{2131624117});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(2131427437, 3);
        VIEW_ID_MAP.put(2131427799, 4);
        VIEW_ID_MAP.put(2131428240, 5);
    }

    // views
    public final WeatherHeaderBinding simpleClockBinding;

    /**
     * Starts with every bit set until the constructor's invalidateAll() sets it to 0x8.
     */
    public long dirtyFlags = -1L;

    public HomeWeatherHeaderBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 6, INCLUDES, VIEW_ID_MAP));
    }

    private HomeWeatherHeaderBinding(View root, Object[] objects) {
        // Slot 3 becomes banner, 1 weatherContainer, 4 quickMenu and 5 titleView; the root
        // FrameLayout in slot 0 only has its tag cleared.
        super(null, root, (Banner) objects[3], (FrameLayout) objects[1], (HomeQuickMenu) objects[4],
                (TextView) objects[5]);
        this.weatherContainer.setTag(null);
        ((FrameLayout) objects[0]).setTag(null);
        // Slot 2 holds the included clock binding, which is registered as contained only when
        // present.
        this.simpleClockBinding = ((WeatherHeaderBinding) objects[2]);
        if (this.simpleClockBinding != null) {
            setContainedBinding(this.simpleClockBinding);
        }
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

        // Both inputs are read once into locals, outside the lock.
        CurrentWeatherInfo currentWeatherInfo = this.weatherInfo;
        StorageSettings storageSettings = this.storageSettings;
        int weatherContainerVisibility = 0;

        // 0xd joins the storage bits 0x1 and 0x4 with the full bit 0x8; a null storageSettings
        // counts as mode 0.
        if ((dirtyFlags & 0xdL) != 0) {
            int mode = storageSettings != null ? storageSettings.mode : 0;
            ArrayList presetIds = StorageSettings.presetIds;
            boolean showWeather = okio.u_2.hasOwnClockHeader(mode);
            // 0x20 or 0x10 only records which branch was taken.
            if (showWeather) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
            // When hasOwnClockHeader(mode) is true the local stays 0, which is View.VISIBLE, so
            // the container shows; otherwise it becomes GONE.
            if (!showWeather) {
                weatherContainerVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            weatherContainer.setVisibility(weatherContainerVisibility);
        }
        // 0xa is bit 0x2 or the full bit 0x8, so a full rebind always hands weatherInfo, null
        // included, to the clock.
        if ((dirtyFlags & 0xaL) != 0) {
            simpleClockBinding.setWeatherInfo(currentWeatherInfo);
        }
        executeBindingsOn(simpleClockBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the clock binding counts as pending here.
        if (simpleClockBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 0x8 belongs to both masks in executeBindings(), so the next pass sets the visibility and passes
     * weatherInfo to the clock.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        simpleClockBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return changeStorageSettings(((StorageSettings) object), fieldId);
        }
        return false;
    }

    private boolean changeStorageSettings(StorageSettings StorageSettings, int fieldId) {
        // fieldId 0 marks 0x1 and fieldId 49 marks 0x4. Both feed the 0xd mask, so either one
        // recomputes the container's visibility; any other id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 49) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The clock binding is given the same lifecycle owner.
        simpleClockBinding.setLifecycleOwner(lifecycleOwner);
    }

}
