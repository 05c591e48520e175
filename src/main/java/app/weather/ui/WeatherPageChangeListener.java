/*
 * Keeps the weather activity's tab bar, content pager and background pager in step. Selecting a
 * page moves the tab selection there and, if the background pager shows a different item, moves it
 * too without animation. When scrolling settles, the fragment that is currently shown, if it is a
 * weather page, is asked to load its weather.
 */
package app.weather.ui;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ansh0.ehgo4.ex1k8.weather.ui.WeatherMainActivity;
import app.databinding.WeatherMainBinding;

import com.tv.base.ui.BaseVBActivity;

public final class WeatherPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final WeatherMainActivity activity;

    public WeatherPageChangeListener(WeatherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        BaseVBActivity host = this.activity;
        // 0: scrolling has settled
        if (state == 0) {
            // Each lookup yields null for an adapter or fragment of another type, so only a
            // weather page is loaded; any Throwable is caught and printed, so a failure here does
            // not leave this callback.
            try {
                PagerAdapter adapter = ((WeatherMainBinding) host.getBinding()).viewPagerContent.getAdapter();
                WeatherPagerAdapter pagerAdapter = adapter instanceof WeatherPagerAdapter ? (WeatherPagerAdapter) adapter : null;
                Fragment current = pagerAdapter != null ? pagerAdapter.getCurrentPrimary() : null;
                WeatherPageFragment page = current instanceof WeatherPageFragment ? (WeatherPageFragment) current : null;
                if (page != null) {
                    page.loadWeather();
                }
                Log.d("Bugli", "init: 4");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onPageSelected(int position) {
        BaseVBActivity host = this.activity;
        ((WeatherMainBinding) host.getBinding()).hgvTab.setSelectedPosition(position);
        // The background pager is only moved when it is on a different item, which avoids a
        // redundant setCurrentItem call.
        if (position != ((WeatherMainBinding) host.getBinding()).bgVp.getCurrentItem()) {
            ((WeatherMainBinding) host.getBinding()).bgVp.setCurrentItem(position, false);
        }
    }
}
