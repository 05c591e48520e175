/*
 * Abstract base for the weather header that keeps its banner, weather container, quick menu and
 * title view. It also holds two data fields, weatherInfo and storageSettings, which
 * HomeWeatherHeaderBinding reads in executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo;
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu;

import com.youth.banner.Banner;

import app.core.StorageSettings;

public abstract class WeatherHeaderBinding2 extends androidx.databinding.ViewDataBinding {
    public WeatherHeaderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View aView,
        Banner banner, FrameLayout weatherContainer, HomeQuickMenu quickMenu, TextView titleView) {
        // Passes 1 here, and the subclass dispatches only local field id 0 in onFieldChange.
        super(bindingComponent, aView, 1);
        this.banner = banner;
        this.weatherContainer = weatherContainer;
        this.quickMenu = quickMenu;
        this.titleView = titleView;
    }

    public final Banner banner;

    public final FrameLayout weatherContainer;

    public final HomeQuickMenu quickMenu;

    public final TextView titleView;


    /**
     * No setter exists for this field, so assigning it marks nothing dirty;
     * HomeWeatherHeaderBinding forwards it to its clock only on a pass that selects its bits.
     */
    public CurrentWeatherInfo weatherInfo;

    public StorageSettings storageSettings;


    public static final int DEFAULT_ID = 0;
}
