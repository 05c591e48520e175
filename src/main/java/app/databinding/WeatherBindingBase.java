/*
 * Abstract binding for the weather page. It holds the header, forecast list, icons, text views,
 * detail container and an included loading-fail binding, plus public values that a subclass reads
 * when it rebinds. inflate() lets DataBindingUtil choose the binding class for fragment_weather.
 * The accessors at the end read or write those values under the names the page uses, and the two
 * setters that write a field follow it with invalidateAll().
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import ansh0.ehgo4.ex1k8.weather.model.Weather;



public abstract class WeatherBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final ConstraintLayout root;
    public final HorizontalGridView forecastList;
    public final ImageView weatherIcon;
    public final ImageView badgeIcon;
    public final LayoutLoadingFailBinding temperatureChart;
    public final TextView titleText;
    public final TextView dateText;
    public final TextView temperatureText;
    public final TextView conditionText;
    public final FrameLayout detailsContainer;

    public boolean showDetails;
    public boolean showForecast;
    public boolean loading;
    public String subtitle;
    public String cityName;
    public Weather weather;

    public WeatherBindingBase(DataBindingComponent bindingComponent, View root, ConstraintLayout root1, HorizontalGridView forecastList, ImageView weatherIcon, ImageView badgeIcon, LayoutLoadingFailBinding temperatureChart, TextView titleText, TextView dateText, TextView temperatureText, TextView conditionText, FrameLayout detailsContainer) {
        // Reserves one observable local field slot for the subclass to use.
        super(bindingComponent, root, 1);
        this.root = root1;
        this.forecastList = forecastList;
        this.weatherIcon = weatherIcon;
        this.badgeIcon = badgeIcon;
        this.temperatureChart = temperatureChart;
        this.titleText = titleText;
        this.dateText = dateText;
        this.temperatureText = temperatureText;
        this.conditionText = conditionText;
        this.detailsContainer = detailsContainer;
    }

    public abstract void setDisplayText(String text);

    public abstract void setShowForecast(boolean showForecast);

    public abstract void setShowDetails(boolean showDetails);

    public abstract void setSubtitle(String subtitle);

    public static WeatherBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The return type is inferred from this method, so a binding of another class for that
        // layout would fail the cast at run time.
        return androidx.databinding.DataBindingUtil.inflate(inflater, ansh0.ehgo4.ex1k8.R.layout.fragment_weather, parent, attachToParent);
    }

    // The names the weather page (WeatherPageFragment, RegionLoadHandler) uses: the loading view is
    // the weather icon, regionTitle the city name, isDay the chart's loading state.
    public View getLoadingView() {
        return weatherIcon;
    }

    public String getRegionTitle() {
        return cityName;
    }

    public void setRegionTitle(String regionTitle) {
        cityName = regionTitle;
        // invalidateAll() marks every binding expression dirty and requests a rebind, so the new
        // title is applied without a dedicated dirty bit.
        invalidateAll();
    }

    public void setIsDay(boolean isDay) {
        loading = isDay;
        // Uses the same full invalidation as setRegionTitle().
        invalidateAll();
    }

    public boolean isShowForecast() {
        return showForecast;
    }

    public boolean isShowDetails() {
        return showDetails;
    }
}
