/*
 * Binds one forecast entry to four views: an icon loaded from a URL, a description, a "min/max°C"
 * temperature string and a weather text. executeBindings copies and clears dirtyFlags under lock,
 * reads the forecast's getters once, and, when bit 1 or 2 is set, writes all four views together.
 * A null forecast overwrites the views with null or empty values instead of leaving the old ones.
 * Assigning the public forecast field does not change dirtyFlags.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ansh0.ehgo4.ex1k8.weather.model.Forecast;
import app.maintenance.ImageBindingAdapter;

/**
 * dirtyFlags bits: 1 is forecast and 2 is the full rebind set by invalidateAll(). The constructor sets -1, and
 * then invalidateAll() replaces it with 2. Bits 4 to 128 are only written to the local copy in executeBindings().
 */
public final class WeatherForecastBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Passed to the superclass as the number of observed fields; at 0, onFieldChange has no field
     * to receive.
     */
    public static final int sIndex;

    static {
        sIndex = 0;
    }

    public Forecast forecast;
    public final ImageView iconView;
    public final TextView descriptionView;
    public final TextView temperatureView;
    public final TextView weatherView;
    public long dirtyFlags;

    public WeatherForecastBinding(View view) {
        // 5 slots: the root at 0 and the four bound views at 1 to 4, found without any id map.
        this(view, mapBindings(null, view, 5, null, null));
    }

    private WeatherForecastBinding(View view, Object[] views) {
        super(null, view, sIndex);
        this.iconView = (ImageView) views[3];
        this.descriptionView = (TextView) views[2];
        this.temperatureView = (TextView) views[1];
        this.weatherView = (TextView) views[4];
        this.dirtyFlags = -1L;

        this.iconView.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.descriptionView.setTag(null);
        this.temperatureView.setTag(null);
        this.weatherView.setTag(null);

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
        Forecast localForecast = this.forecast;

        // Mask 3 is the forecast bit 1 or the full-rebind bit 2; when neither is set, the else
        // branch nulls every value and nothing is written.
        long localDirtyHasForecastFlags = localDirtyFlags & 3L;
        int localOPmaxtempNull;
        String localForecastweather;
        String localForecasticon;
        String localForecastmaxtemp;
        String localForecastmintemp;
        int localOPmintempNull;
        int localOPforecastNull;

        if (localDirtyHasForecastFlags != 0L) {
            if (localForecast != null) {
                localForecastmaxtemp = localForecast.getMaxtemp();
                localForecastmintemp = localForecast.getMintemp();
                localForecastweather = localForecast.getWeather();
                localForecasticon = localForecast.getIcon();
            } else {
                localForecastmaxtemp = null;
                localForecastmintemp = null;
                localForecastweather = null;
                localForecasticon = null;
            }

            // The min marker starts at 1 (null) and drops to 0 only when getMintemp() returns
            // non-null text; the max marker is set directly from its own null check.
            localOPmintempNull = 1;
            localOPforecastNull = localForecast == null ? 1 : 0;

            if (localDirtyHasForecastFlags != 0L) {
                if (localOPforecastNull != 0) {
                    localDirtyFlags |= 32L;
                } else {
                    localDirtyFlags |= 16L;
                }
            }

            localOPmaxtempNull = localForecastmaxtemp == null ? 1 : 0;
            if (localForecastmintemp != null) {
                localOPmintempNull = 0;
            }

            if ((localDirtyFlags & 3L) != 0L) {
                if (localOPmaxtempNull != 0) {
                    localDirtyFlags |= 8L;
                } else {
                    localDirtyFlags |= 4L;
                }
            }

            if ((localDirtyFlags & 3L) != 0L) {
                if (localOPmintempNull != 0) {
                    localDirtyFlags |= 128L;
                } else {
                    localDirtyFlags |= 64L;
                }
            }
        } else {
            localOPmaxtempNull = 0;
            localForecastweather = null;
            localForecasticon = null;
            localForecastmaxtemp = null;
            localForecastmintemp = null;
            localOPmintempNull = 0;
            localOPforecastNull = 0;
        }

        long localDirtyBindFlags = 3L & localDirtyFlags;
        String localTemperature;
        if (localDirtyBindFlags != 0L) {
            // A null min or max becomes an empty string rather than the text "null". Examples: min
            // "12" and max "20" give "12/20°C", min "12" and max null give "12/°C", and a null
            // forecast gives "/°C".
            String localMaxtempText = localOPmaxtempNull != 0 ? "" : localForecastmaxtemp;
            localTemperature = (localOPmintempNull != 0 ? "" : localForecastmintemp) + "/" + localMaxtempText + "\u00b0C";
        } else {
            localTemperature = null;
        }

        // getShowData is called with a resource string only when bit 16 was added in this pass,
        // which means the forecast was non-null; a null forecast makes the description "", and a
        // pass without bit 1 or 2 leaves it null.
        String localForecastgetShowDataWeatherString = (localDirtyFlags & 16L) != 0L && localForecast != null
                ? localForecast.getShowData(descriptionView.getResources().getString(2131886487)) : null;
        if (localDirtyBindFlags != 0L) {
            if (localOPforecastNull != 0) {
                localForecastgetShowDataWeatherString = "";
            }
        } else {
            localForecastgetShowDataWeatherString = null;
        }

        // All four views are written in the same step, so a forecast change never updates one of
        // them without the others.
        if (localDirtyBindFlags != 0L) {
            ImageBindingAdapter.loadUrl(iconView, localForecasticon, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(descriptionView, localForecastgetShowDataWeatherString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(temperatureView, localTemperature);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(weatherView, localForecastweather);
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
            // Replaces the flags; bit 2 alone makes the next pass rewrite all four views.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object localObj, int localObjectId) {
        return false;
    }
}
