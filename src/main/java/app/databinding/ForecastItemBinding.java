/*
 * Draws a forecast's date text, its icon image and a temperature line of the form min/max weather.
 * The date comes from the inherited date field and everything else from the Forecast given to
 * setForecast. executeBindings copies and clears the dirty bits under the lock, computes text only
 * for the bits that are set, and then writes the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.R;
import ansh0.ehgo4.ex1k8.weather.model.Forecast;

import app.maintenance.ImageBindingAdapter;

/**
 * Shows one Forecast's date, icon and temperature line. setForecast marks 0x1, 0x2 gates the date,
 * and invalidateAll sets 0x4 for a full pass. Bits 0x8 and up record branches inside executeBindings().
 */
public final class ForecastItemBinding extends ForecastBaseBinding {
    public static final SparseIntArray viewIndices = new SparseIntArray();

    static {
        // container and weather_icon have no binding expressions, so viewIndices places them in
        // slots 4 and 5 of the mapped array for the superclass.
        viewIndices.put(R.id.container, 4);
        viewIndices.put(R.id.weather_icon, 5);
    }

    public final TextView dateView;
    public final ImageView iconView;
    public final TextView temperatureView;
    /**
     * Starts with every bit set until the constructor's invalidateAll() replaces it with 0x4.
     */
    public long dirtyFlags = -1;

    public ForecastItemBinding(View view) {
        // mapBindings fills a 6-slot array: slots 0 to 3 come from layout tags and slots 4 and 5
        // from viewIndices.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, viewIndices));
    }

    private ForecastItemBinding(View view, Object[] os) {
        super(null, view, (FrameLayout) os[4], (AppCompatImageView) os[5]);
        ((FrameLayout) os[0]).setTag(null);
        dateView = (TextView) os[1];
        dateView.setTag(null);
        iconView = (ImageView) os[2];
        iconView.setTag(null);
        temperatureView = (TextView) os[3];
        temperatureView.setTag(null);
        setRootTag(view);
        // Sets bit 0x4 and requests a rebind, so the first pass writes all three views.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        Forecast forecast = this.forecast;
        String date = this.date;

        String weatherText = null;
        String minTemp = null;
        String maxTemp = null;
        String icon = null;
        String temperatureLine = null;
        boolean isWeatherNull = false;
        boolean isMaxTempNull = false;
        boolean isMinTempNull = false;

        // Bits above 0x7 record which branch of each condition was taken.
        if ((flags & 5L) != 0L) {
            if (forecast != null) {
                weatherText = forecast.getWeather();
                maxTemp = forecast.getMaxtemp();
                icon = forecast.getIcon();
                minTemp = forecast.getMintemp();
            }

            // Each null part is remembered so it can be printed as an empty string rather than the
            // text null.
            isWeatherNull = weatherText == null;
            isMaxTempNull = maxTemp == null;
            isMinTempNull = minTemp == null;

            if ((flags & 5L) != 0L) {
                if (isWeatherNull) flags |= 0x10L;
                else flags |= 0x8L;
            }
            if ((flags & 5L) != 0L) {
                if (isMaxTempNull) flags |= 0x100L;
                else flags |= 0x80L;
            }
            if ((flags & 5L) != 0L) {
                if (isMinTempNull) flags |= 0x40L;
                else flags |= 0x20L;
            }
        }

        if ((flags & 0x5L) != 0L) {
            String weatherDisplay = isWeatherNull ? "" : weatherText;
            String maxTempDisplay = isMaxTempNull ? "" : maxTemp;
            // Example: min "12", max "20" and weather "Sunny" give "12/20 Sunny"; a null Forecast
            // gives "/ " because every part is empty.
            temperatureLine = (isMinTempNull ? "" : minTemp) + "/" + maxTempDisplay + " " + weatherDisplay;
        }

        // The date view depends only on 0x2 or 0x4, so a setForecast call alone leaves the date
        // text unchanged.
        if ((flags & 0x6L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(dateView, date);
        }
        if ((flags & 0x5L) != 0L) {
            // icon is null when forecast is null; the three zeros are passed to the adapter
            // unchanged.
            ImageBindingAdapter.loadImage(iconView, icon, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(temperatureView, temperatureLine);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so field change callbacks never mark anything
        // dirty.
        return false;
    }

    @Override
    public void setForecast(Forecast value) {
        // Stores the value first, then sets 0x1 and requests a rebind; the views change on the
        // next pass, not inside this call.
        forecast = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }
}
