/*
 * Binds the weather screen: inflate builds the layout with no parent, RootBinding clears and
 * re-tags the root, then the views are found by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tv.libflow.widget.TvSelectedHorizontalGridView;

import ansh0.ehgo4.ex1k8.R;

/** weather_main: the city tabs, the weather pages over their background pager, the tip and the version line. */
public class WeatherMainBinding extends RootBinding {
    public final TvSelectedHorizontalGridView hgvTab;
    public final TvSelectedHorizontalGridView cityGrid;
    public final ViewPager viewPagerContent;
    public final ViewPager pager;
    public final ViewPager bgVp;
    public final View ivTip;
    public final TextView tvVersion;

    public WeatherMainBinding(View root) {
        super(root);
        // Each chained assignment stores one lookup in two fields, so hgvTab and cityGrid, like
        // viewPagerContent and pager, name the same view object.
        hgvTab = cityGrid = root.findViewById(R.id.hgv_tab);
        viewPagerContent = pager = root.findViewById(R.id.view_pager_content);
        bgVp = root.findViewById(R.id.bg_vp);
        ivTip = root.findViewById(R.id.iv_tip);
        tvVersion = root.findViewById(R.id.tv_version);
    }

    public static WeatherMainBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout_width and layout_height are not applied until
        // it is added to a container.
        return new WeatherMainBinding(inflater.inflate(R.layout.weather_main, null, false));
    }
}
