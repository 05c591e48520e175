/*
 * Abstract data binding that keeps a horizontal grid, a title TextView and a ViewPager2 passed in
 * by a subclass, plus a mutable DeviceInfo field that a subclass reads when it binds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo;

import com.tv.libflow.widget.TvSelectedHorizontalGridView;

public abstract class DeviceGridBaseBinding extends ViewDataBinding {
    public static final int bindingId = 0x0;

    public final TvSelectedHorizontalGridView gridView;
    public final TextView titleView;
    public final ViewPager2 pager;
    public DeviceInfo deviceInfo;

    public DeviceGridBaseBinding(DataBindingComponent bindingComponent, View root, TvSelectedHorizontalGridView gridView, TextView titleView, ViewPager2 pager) {
        // The 1 given to the superclass is the number of observable local fields that a subclass
        // may register for change callbacks.
        super(bindingComponent, root, 1);
        this.gridView = gridView;
        this.titleView = titleView;
        this.pager = pager;
    }
}
