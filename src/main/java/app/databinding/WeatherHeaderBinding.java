/*
 * Declares the views of the clock and weather header, which carries a primary and an alt version
 * of most parts: clock layout, blurred backing, time clock, weather icon, weather text and city
 * line. A subclass receives these views through the constructor and implements the setters for
 * home and weather info. inflate goes through DataBindingUtil, which chooses the binding class
 * mapped to this layout's resource id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import ansh0.ehgo4.ex1k8.R;
import ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo;
import ansh0.ehgo4.ex1k8.ui.home.HomeInfo;
import ansh0.ehgo4.ex1k8.widget.NlTextClockView;

import com.tv.base.widget.TextClockView;

import eightbitlab.com.blurview.CornerBlurImageView;

/**
 * Base of the clock and weather header (layout_simple_clock, merge-rooted): the views of its two
 * alternative headers and the home and weather info a subclass binds into them.
 */
public abstract class WeatherHeaderBinding extends androidx.databinding.ViewDataBinding {
    public final ConstraintLayout clockLayout;
    public final ConstraintLayout altClockLayout;
    public final AppCompatImageView weatherIcon;
    public final AppCompatImageView altWeatherIcon;
    public final CornerBlurImageView clockBlur;
    public final CornerBlurImageView altClockBlur;
    public final TextClockView timeClock;
    public final TextClockView altTimeClock;
    /**
     * weatherLayout is a LinearLayout while altWeatherLayout is a ConstraintLayout, and
     * altDateClock has no primary counterpart, so the two headers are not mirror images of each
     * other.
     */
    public final LinearLayout weatherLayout;
    public final ConstraintLayout altWeatherLayout;
    public final TextView altCityText;
    public final TextView cityText;
    public final TextView weatherText;
    public final TextView altWeatherText;
    public final View altBackground;
    public final View clockBackground;
    public final NlTextClockView altDateClock;
    /**
     * Protected and never set in this class: only a subclass's setHomeInfo and setWeatherInfo fill
     * them, and until then both are null.
     */
    protected HomeInfo homeInfo;
    protected CurrentWeatherInfo weatherInfo;

    protected WeatherHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout clockLayout,
            ConstraintLayout altClockLayout, AppCompatImageView weatherIcon, AppCompatImageView altWeatherIcon,
            CornerBlurImageView clockBlur, CornerBlurImageView altClockBlur, TextClockView timeClock, TextClockView altTimeClock,
            LinearLayout weatherLayout, ConstraintLayout altWeatherLayout, TextView altCityText, TextView cityText,
            TextView weatherText, TextView altWeatherText, View altBackground, View clockBackground, NlTextClockView altDateClock) {
        // The 1 tells ViewDataBinding to observe one local field, unlike the promote tile and
        // file-row bases, which pass 0.
        super(bindingComponent, root, 1);
        this.clockLayout = clockLayout;
        this.altClockLayout = altClockLayout;
        this.weatherIcon = weatherIcon;
        this.altWeatherIcon = altWeatherIcon;
        this.clockBlur = clockBlur;
        this.altClockBlur = altClockBlur;
        this.timeClock = timeClock;
        this.altTimeClock = altTimeClock;
        this.weatherLayout = weatherLayout;
        this.altWeatherLayout = altWeatherLayout;
        this.altCityText = altCityText;
        this.cityText = cityText;
        this.weatherText = weatherText;
        this.altWeatherText = altWeatherText;
        this.altBackground = altBackground;
        this.clockBackground = clockBackground;
        this.altDateClock = altDateClock;
    }

    public abstract void setHomeInfo(HomeInfo homeInfo);

    public abstract void setWeatherInfo(CurrentWeatherInfo weatherInfo);

    /** The stand-in runtime has no binding components, so the last argument is not used. */
    public static WeatherHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The layout's root is a merge tag, so LayoutInflater throws unless root is non-null and
        // attachToRoot is true. The generic result is inferred as WeatherHeaderBinding, so a
        // different mapped class fails with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.layout_simple_clock, root, attachToRoot);
    }
}
