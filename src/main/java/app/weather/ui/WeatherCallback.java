/*
 * Function1 callback for the weather activity in which kind picks the branch: kind 0 treats the
 * argument as the name of an added tab, and any other kind treats it as a list and refreshes the
 * tabs. Both branches return Unit.
 */
package app.weather.ui;

import app.databinding.WeatherMainBinding;
import app.home.HomeDelayedRunnable;

import ansh0.ehgo4.ex1k8.weather.ui.WeatherMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class WeatherCallback implements Function1<Object, Object> {
    public final int kind;
    public final WeatherMainActivity activity;

    public WeatherCallback(WeatherMainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        WeatherMainActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                String added = (String) object;
                // tabAdded returns a position that is given to a delayed runnable posted on the
                // tab bar to run after 300 ms; first the content pager jumps, without animation,
                // to the tab bar's selected position.
                int position = activity.tabAdded(added);
                ((WeatherMainBinding) activity.getBinding()).viewPagerContent.setCurrentItem(((WeatherMainBinding) activity.getBinding()).hgvTab.getSelectedPosition(), false);
                ((WeatherMainBinding) activity.getBinding()).hgvTab.postDelayed(new HomeDelayedRunnable(position, 3, activity), 300L);
                return unit;
            }
            default: {
                List status_ = (List) object;
                activity.refreshTabs();
                return unit;
            }
        }
    }
}
