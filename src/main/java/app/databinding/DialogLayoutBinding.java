/*
 * Binds the three-column city picker: each column is a grid found once in the inflated layout and
 * paired with a background view, and the district background is also exposed under a second name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.tv.libflow.widget.TvSelectedVerticalGridView;

import ansh0.ehgo4.ex1k8.R;

/** dialog_layout: the city picker's province, city and district columns, each with its background. */
public class DialogLayoutBinding extends RootBinding {
    public final TvSelectedVerticalGridView rvProvince;
    public final TvSelectedVerticalGridView rvCity;
    public final TvSelectedVerticalGridView rvDistrict;
    public final View viewProvinceBg;
    public final View viewCityBg;
    public final View viewDistrictBg;
    public final View viewAreaBg;

    public DialogLayoutBinding(View root) {
        super(root);
        rvProvince = root.findViewById(R.id.rv_province);
        rvCity = root.findViewById(R.id.rv_city);
        rvDistrict = root.findViewById(R.id.rv_district);
        viewProvinceBg = root.findViewById(R.id.view_province_bg);
        viewCityBg = root.findViewById(R.id.view_city_bg);
        // viewDistrictBg and viewAreaBg hold the same view, so a change made through either name
        // shows in both.
        viewDistrictBg = viewAreaBg = root.findViewById(R.id.view_district_bg);
    }

    public static DialogLayoutBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches the root itself, and the root is the
        // layout's own top view.
        return new DialogLayoutBinding(inflater.inflate(R.layout.dialog_layout, null, false));
    }

    /** UiActionLambda kind 10's name for the province list. */
    public TvSelectedVerticalGridView getProvinceGrid() { return rvProvince; }
}
