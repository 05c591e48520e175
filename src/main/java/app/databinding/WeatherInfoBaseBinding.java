/*
 * Abstract binding base that holds the views for one live weather summary: an icon, a description,
 * and wind, temperature, humidity and update-time texts. Each view is set once in the constructor
 * for a subclass to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.widget.NoBreakStyleTextView;

public abstract class WeatherInfoBaseBinding extends ViewDataBinding {
    public static final int bindingId = 0x0;

    public final ImageView iconView;
    public final NoBreakStyleTextView descriptionView;
    public final TextView windView;
    public final TextView tempView;
    public final TextView humidityView;
    public final TextView updateTimeView;

    public WeatherInfoBaseBinding(DataBindingComponent bindingComponent, View root, TextView tempView, ImageView iconView, NoBreakStyleTextView descriptionView, TextView windView, TextView humidityView, TextView updateTimeView) {
        // Zero observable local fields are declared, so this base registers none for change
        // callbacks.
        super(bindingComponent, root, 0);
        // The parameter order differs from the field order, with tempView first, so callers must
        // pass the views in the constructor's order.
        this.tempView = tempView;
        this.iconView = iconView;
        this.descriptionView = descriptionView;
        this.windView = windView;
        this.humidityView = humidityView;
        this.updateTimeView = updateTimeView;
    }
}
