/*
 * Turns a Weather's live conditions and forecast list into text, images and visibility for the
 * weather panel. It also forwards subtitle, loading, detail and forecast flags to an included
 * layout_loading_fail binding held as temperatureChart. Each setter stores a value, sets one dirty
 * bit and requests a rebind. executeBindings copies and clears the bits under the lock, derives
 * every value whose bits are set, writes the views, and ends by running the included binding's
 * pending work. invalidateAll and setLifecycleOwner are passed on to the included binding as well,
 * so the two stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.lifecycle.LifecycleOwner;

import ansh0.ehgo4.ex1k8.R;
import ansh0.ehgo4.ex1k8.weather.model.Forecast;
import ansh0.ehgo4.ex1k8.weather.model.Lives;
import ansh0.ehgo4.ex1k8.weather.model.Weather;


import app.maintenance.ImageBindingAdapter;
import app.util.StringBuilders;

import java.util.List;

/**
 * Binds a Weather and some display flags to the live weather views and the included chart binding.
 * Setters mark 0x2 for showDetails, 0x4 for subtitle and 0x8 for showForecast, and l marks 0x1.
 * Bits 0x10, 0x20 and 0x40 gate the weather, loading and city name values. Bit 0x80 from invalidateAll forces
 * everything, and higher bits only record branches inside executeBindings().
 */
public final class WeatherBinding extends WeatherBindingBase {

    /**
     * Sized for 15 slots, the same count that is passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(0x0f);

    static {
        // Slot 0x0a here is the same slot the constructor casts to LayoutLoadingFailBinding, so the two indices
        // must change together.
        includedLayouts.setIncludes(0x09, new String[]{"layout_loading_fail"}, new int[]{0x0a}, new int[]{R.layout.layout_loading_fail});
    }

    /**
     * Slots 11 to 14 hold views that have no binding expression but are still handed to the
     * superclass.
     */
    public static final SparseIntArray viewIndices;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.child_container, 0x0b);
        viewIndices.put(R.id.weather_icon, 0x0c);
        viewIndices.put(R.id.badge_container, 0x0d);
        viewIndices.put(R.id.tips_container, 0x0e);
    }

    public final TextView titleView;
    public final TextView updateTipView;
    /**
     * Starts with every bit set until the constructor's invalidateAll() replaces it with 0x80.
     */
    public long dirtyFlags_OR = -1;

    public WeatherBinding(View view) {
        // Slots 0 to 9 come from layout tags, slot 10 from the include and slots 11 to 14 from
        // viewIndices, 15 in all.
        this(view, ViewDataBinding.mapBindings(null, view, 0x0f, includedLayouts, viewIndices));
    }

    private WeatherBinding(View view, Object[] os) {
        // Each cast must match the view type in that slot; a mismatch fails with a
        // ClassCastException while the binding is being built.
        super(null, view, (ConstraintLayout) os[0x0b], (HorizontalGridView) os[0x0e], (ImageView) os[0x0c], (ImageView) os[0x03], (LayoutLoadingFailBinding) os[0x0a], (TextView) os[0x06], (TextView) os[0x04], (TextView) os[0x05], (TextView) os[0x07], (FrameLayout) os[0x08]);
        badgeIcon.setTag(null);
        ((ConstraintLayout) os[0]).setTag(null);
        titleView = (TextView) os[0x01];
        titleView.setTag(null);
        updateTipView = (TextView) os[0x02];
        updateTipView.setTag(null);
        ((FrameLayout) os[0x09]).setTag(null);
        ViewDataBinding chart = temperatureChart;
        if (chart != null) {
            // Makes this binding the parent of the included one, so the included binding's rebind
            // requests are routed here.
            setContainedBinding(chart);
        }
        titleText.setTag(null);
        dateText.setTag(null);
        temperatureText.setTag(null);
        conditionText.setTag(null);
        detailsContainer.setTag(null);
        setRootTag(view);
        // Sets only 0x80, which every mask below includes, and invalidates the included binding
        // too.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Copy-and-clear under the lock: bits that a setter sets during this pass are kept for
            // the next pass.
            flags = dirtyFlags_OR;
            dirtyFlags_OR = 0L;
        }

        boolean showDetails = this.showDetails;
        String subtitle_ = this.subtitle;
        boolean showForecast = this.showForecast;
        Weather weather = this.weather;
        boolean loading = this.loading;
        String cityName = this.cityName;

        boolean isWeatherNull = false;
        String icon = null;
        String humidityValue = null;
        Lives lives = null;
        String temperatureValue = null;
        String windDirectionValue = null;
        String windPowerValue = null;
        String weatherString = null;
        boolean livesNull = false;
        boolean isWindPowerEmpty = false;
        boolean isHumidityEmpty = false;
        boolean isTemperatureEmpty = false;
        boolean isWindDirectionEmpty = false;
        boolean isWeatherEmpty = false;

        // Bits above 0xFF record which branch of each condition was taken.
        if ((0x90L & flags) != 0L) {
            lives = weather != null ? weather.getLives() : null;
            isWeatherNull = weather == null;

            if ((0x90L & flags) != 0L) {
                // A non-null weather sets 0x100100000, and its 0x100000 part lets the forecast
                // list be read below; a null weather sets 0x200200000 instead.
                flags |= isWeatherNull ? 8592031744L : 4296015872L;
            }

            if (lives != null) {
                windPowerValue = lives.getWindPower();
                humidityValue = lives.getHumidity();
                temperatureValue = lives.getTemperature();
                windDirectionValue = lives.getWindDirection();
                icon = lives.getIcon();
                weatherString = lives.getWeather();
            }

            livesNull = lives == null;
            if ((0x90L & flags) != 0L) {
                // 0x400000000 (Lives present) later gates the lookup of the update time tip.
                if (livesNull) flags |= 0x800000000L;
                else flags |= 0x400000000L;
            }

            isWindPowerEmpty = windPowerValue == null;
            isHumidityEmpty = humidityValue == null;
            isTemperatureEmpty = temperatureValue == null;
            isWindDirectionEmpty = windDirectionValue == null;
            isWeatherEmpty = weatherString == null;

            if ((0x90L & flags) != 0L) {
                flags |= isWindPowerEmpty ? 131072L : 65536L;
            }
            if ((0x90L & flags) != 0L) {
                // A non-null humidity sets 0x4000000000000, which lets the percent text be built
                // below.
                if (isHumidityEmpty) flags |= 0x8000000000000L;
                else flags |= 0x4000000000000L;
            }
            if ((0x90L & flags) != 0L) {
                flags |= isTemperatureEmpty ? 8796093022208L : 4398046511104L;
            }
            if ((0x90L & flags) != 0L) {
                flags |= isWindDirectionEmpty ? 536870912L : 268435456L;
            }
            if ((0x90L & flags) != 0L) {
                flags |= isWeatherEmpty ? 524288L : 262144L;
            }
        }

        String windText = null;
        String temperatureWithUnit = null;
        String weatherToShow = null;
        boolean hideLiveDetails = false;

        if ((flags & 0x90L) != 0L) {
            String windPowerToShow = isWindPowerEmpty ? "" : windPowerValue;
            weatherToShow = isWeatherEmpty ? "" : weatherString;
            String windDirectionToShow = isWindDirectionEmpty ? "" : windDirectionValue;
            // Live details are hidden when there is no Weather or when it has no Lives.
            hideLiveDetails = isWeatherNull || livesNull;
            String temperatureToShow = isTemperatureEmpty ? "" : temperatureValue;
            if ((flags & 0x90L) != 0L) {
                flags |= hideLiveDetails ? 562952100938240L : 281476050469120L;
            }
            // The wind text is the direction, a resource suffix, two spaces, the power and a
            // second resource suffix; when both values are missing only the suffixes and spaces
            // remain.
            String windDirectionText = StringBuilders.of(windDirectionToShow)
                    .append(conditionText.getResources().getString(2131886535)).toString();
            // Example: "25" gives "25°C"; a missing temperature gives "°C" alone, and the
            // visibility set below decides whether it is shown.
            temperatureWithUnit = (temperatureToShow + "\u00b0C");
            windText = StringBuilders.of(((windDirectionText + "  ") + windPowerToShow))
                    .append(conditionText.getResources().getString(2131886536)).toString();
        }

        // Read only when Lives exists; when there is no Lives, updateTipToShow below becomes the
        // empty string.
        String updateTip = (flags & 0x400000000L) != 0L && lives != null ? lives.getUpdateTimeTip() : null;

        boolean forecastsNull = false;
        List<Forecast> forecasts = null;
        // 0x100000 is set above only for a non-null weather; this records whether its forecast
        // list is null.
        if ((flags & 0x100000L) != 0L) {
            forecasts = weather != null ? weather.getForecasts() : null;
            forecastsNull = forecasts == null;
        }

        // Built only for a non-null humidity; for example "60" gives "60%".
        String humidityText = (flags & 0x4000000000000L) != 0L
                ? (humidityValue + "%") : null;

        String updateTipToShow = null;
        String humidityLine = null;
        if ((flags & 0x90L) != 0L) {
            // A null Weather counts as having no forecasts, so the forecast area is hidden.
            if (isWeatherNull) forecastsNull = true;
            updateTipToShow = livesNull ? "" : updateTip;
            if (isHumidityEmpty) humidityText = "";
            if ((flags & 0x90L) != 0L) {
                if (forecastsNull) flags |= 0x200000000000L;
                else flags |= 0x100000000000L;
            }
            // The humidity line is a resource label, two spaces and the percent text, for example
            // the label followed by "  60%".
            humidityLine = titleText.getResources().getString(2131886263) + "  " + humidityText;
        } else {
            forecastsNull = false;
        }

        if ((flags & 0x90L) != 0L) {
            // When live details are hidden, every live value is treated as missing, so each of
            // their views is hidden below.
            if (hideLiveDetails) {
                isTemperatureEmpty = true;
                isHumidityEmpty = true;
                isWindDirectionEmpty = true;
                isWeatherEmpty = true;
            }
            if ((flags & 0x90L) != 0L) {
                if (isTemperatureEmpty) flags |= 0x8000000000L;
                else flags |= 0x4000000000L;
            }
            if ((flags & 0x90L) != 0L) {
                if (isHumidityEmpty) flags |= 0x20000000000L;
                else flags |= 0x10000000000L;
            }
            if ((flags & 0x90L) != 0L) {
                if (isWindDirectionEmpty) flags |= 0x2000000000L;
                else flags |= 0x1000000000L;
            }
            if ((flags & 0x90L) != 0L) {
                if (isWeatherEmpty) flags |= 0x2000000L;
                else flags |= 0x1000000L;
            }
        } else {
            isHumidityEmpty = false;
            isTemperatureEmpty = false;
            isWindDirectionEmpty = false;
            isWeatherEmpty = false;
        }

        boolean forecastsEmpty = false;
        // 0x100000000000 is set only when the forecast list is non-null; in that case an empty
        // list is treated the same as no list.
        if ((flags & 0x100000000000L) != 0L) {
            if (weather != null) {
                forecasts = weather.getForecasts();
            }
            forecastsEmpty = (forecasts != null ? forecasts.size() : 0) == 0;
        }

        int forecastVisibility = 0;
        if ((flags & 0x90L) != 0L) {
            if (forecastsNull) forecastsEmpty = true;
            if ((flags & 0x90L) != 0L) {
                flags |= forecastsEmpty ? 134217728L : 67108864L;
            }
            // 8 and 0 are View.GONE and View.VISIBLE: when the forecast list is null or empty, the
            // details container is removed from layout.
            forecastVisibility = forecastsEmpty ? 8 : 0;
        }

        // These length checks run only for values that were non-null while details were shown; an
        // empty string is hidden the same as a missing one.
        boolean humidityBlank = (flags & 0x10000000000L) != 0L
                && (humidityValue != null ? humidityValue.length() : 0) == 0;
        boolean temperatureBlank = (flags & 0x4000000000L) != 0L
                && (temperatureValue != null ? temperatureValue.length() : 0) == 0;
        boolean windDirectionBlank = (flags & 0x1000000000L) != 0L
                && (windDirectionValue != null ? windDirectionValue.length() : 0) == 0;
        boolean weatherBlank = (flags & 0x1000000L) != 0L
                && (weatherString != null ? weatherString.length() : 0) == 0;

        int humidityVisibility = 0;
        int weatherVisibility = 0;
        int temperatureVisibility = 0;
        int windVisibility = 0;

        if ((flags & 0x90L) != 0L) {
            if (isWeatherEmpty) weatherBlank = true;
            if (isWindDirectionEmpty) windDirectionBlank = true;
            if (isTemperatureEmpty) temperatureBlank = true;
            // Example: humidity "" is non-null, so 0x10000000000 is set, its length of 0 makes
            // humidityBlank true, and the humidity line is set to GONE.
            boolean hideHumidity = isHumidityEmpty || humidityBlank;

            if ((flags & 0x90L) != 0L) {
                flags |= weatherBlank ? 8388608L : 4194304L;
            }
            if ((flags & 0x90L) != 0L) {
                flags |= windDirectionBlank ? 140737488355328L : 70368744177664L;
            }
            if ((flags & 0x90L) != 0L) {
                flags |= temperatureBlank ? 2048L : 1024L;
            }
            if ((flags & 0x90L) != 0L) {
                flags |= hideHumidity ? 8192L : 4096L;
            }

            weatherVisibility = weatherBlank ? 8 : 0;
            humidityVisibility = hideHumidity ? 8 : 0;
            windVisibility = windDirectionBlank ? 8 : 0;
            temperatureVisibility = temperatureBlank ? 8 : 0;
        }

        // Views that depend on the weather are written only on 0x10 or 0x80; the badge icon is
        // null when there is no Lives.
        if ((flags & 0x90L) != 0L) {
            ImageBindingAdapter.loadImage(badgeIcon, icon, 0, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(updateTipView, updateTipToShow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, humidityLine);
            titleText.setVisibility(humidityVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(dateText, weatherToShow);
            dateText.setVisibility(weatherVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(temperatureText, temperatureWithUnit);
            temperatureText.setVisibility(temperatureVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(conditionText, windText);
            conditionText.setVisibility(windVisibility);
            detailsContainer.setVisibility(forecastVisibility);
        }

        // The city name title is written on 0x40 from setDisplayText or on a full pass.
        if ((flags & 0xc0L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, cityName);
        }

        // Each call below forwards one value to the included binding, using a mask that pairs that
        // value's own bit with the full-pass bit 0x80; bindDefaults runs only on a full pass.
        if ((flags & 0x84L) != 0L) {
            temperatureChart.setSubtitle(subtitle_);
        }

        if ((flags & 0x80L) != 0L) {
            temperatureChart.bindDefaults();
        }

        if ((flags & 0xa0L) != 0L) {
            temperatureChart.setLoading(loading);
        }

        if ((flags & 0x82L) != 0L) {
            temperatureChart.setShowDetails(showDetails);
        }

        if ((flags & 0x88L) != 0L) {
            temperatureChart.setShowForecast(showForecast);
        }

        // Runs the included binding's pending work now, after the values above have been handed to
        // it, so both bindings update in the same pass.
        executeBindingsOn(temperatureChart);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while this binding or the included one still has dirty bits.
            if (dirtyFlags_OR != 0L) return true;
        }
        return temperatureChart.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags_OR = 0x80L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        temperatureChart.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        boolean changed = false;
        // Only local field 0 is observed, and it is cast to the included binding's type; field id
        // 0 sets 0x1, and any other property id reports no change.
        if (i != 0) {
            return false;
        }
        LayoutLoadingFailBinding chart = (LayoutLoadingFailBinding) obj;
        if (i2 == 0) {
            synchronized (this) {
                dirtyFlags_OR |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner a_2) {
        super.setLifecycleOwner(a_2);
        // The included binding gets the same owner, so its observers follow the same lifecycle.
        temperatureChart.setLifecycleOwner(a_2);
    }

    @Override
    public void setSubtitle(String value) {
        // Stores the value, sets 0x4 and requests a rebind; the included binding receives the
        // subtitle on the next pass.
        this.subtitle = value;
        synchronized (this) {
            dirtyFlags_OR |= 0x4L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public void setShowDetails(boolean value) {
        // Sets 0x2; only the included binding's showDetails is affected.
        this.showDetails = value;
        synchronized (this) {
            dirtyFlags_OR |= 0x2L;
        }
        notifyPropertyChanged(66);
        requestRebind();
    }

    @Override
    public void setShowForecast(boolean value) {
        // Sets 0x8; only the included binding's showForecast is affected.
        this.showForecast = value;
        synchronized (this) {
            dirtyFlags_OR |= 0x8L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    /** The city name shown in the title (bit 0x40). */
    @Override
    public void setDisplayText(String value) {
        this.cityName = value;
        synchronized (this) {
            // Unlike the other setters, this one sends no property change notice and only requests
            // the rebind.
            dirtyFlags_OR |= 0x40L;
        }
        requestRebind();
    }
}
