package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.g_2;
import androidx.databinding.x_2;
import androidx.viewpager2.widget.ViewPager2;

import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo;

import com.tv.libflow.widget.TvSelectedHorizontalGridView;

/**
 * Holds the device grid, title and pager views. deviceInfo is a plain field here, so assigning it
 * marks nothing dirty in this class.
 */
public abstract class DeviceGridBaseBinding extends x_2 {
    public static final int bindingId = 0x0;

    public final TvSelectedHorizontalGridView gridView;
    public final TextView titleView;
    public final ViewPager2 pager;
    public DeviceInfo deviceInfo;

    public DeviceGridBaseBinding(g_2 bindingComponent, View root, TvSelectedHorizontalGridView gridView, TextView titleView, ViewPager2 pager) {
        super(root, 1, bindingComponent);
        this.gridView = gridView;
        this.titleView = titleView;
        this.pager = pager;
    }
}
