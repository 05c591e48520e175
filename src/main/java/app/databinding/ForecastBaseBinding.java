/*
 * Abstract binding base for one forecast item. It holds a container FrameLayout, a weather icon,
 * and the date and Forecast values that a subclass turns into view content; setForecast is left
 * for the subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.weather.model.Forecast;

public abstract class ForecastBaseBinding extends ViewDataBinding {
    public static final int bindingId = 0x0;

    public String date;
    public Forecast forecast;

    public final FrameLayout container;
    public final AppCompatImageView weatherIcon;

    public ForecastBaseBinding(DataBindingComponent bindingComponent, View root, FrameLayout container, AppCompatImageView weatherIcon) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.weatherIcon = weatherIcon;
    }

    public abstract void setForecast(Forecast forecast);
}
