/*
 * Binds the device list layout: the title text shows the name of the deviceInfo held by the grid
 * base class. Changes reach it either through invalidateAll, which sets bit 0x4, or through a
 * whole-object change report for local field 0, which sets bit 0x1. executeBindings reads the name
 * and sets the title when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tv.libflow.widget.TvSelectedHorizontalGridView;

import ansh0.ehgo4.ex1k8.R;
import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo;

public final class DeviceListBinding extends DeviceGridBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The grid and the indicator are found by id; the root at slot 0 and the title at slot 1
        // come from binding tags.
        sViewsWithIds.put(R.id.device_grid, 2);
        sViewsWithIds.put(R.id.indicator, 3);
    }

    public DeviceListBinding(@androidx.annotation.NonNull View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private DeviceListBinding(View root, Object[] bindings) {
        // The base constructor receives the grid, the title and the pager, in that order.
        super(null, root
            , (TvSelectedHorizontalGridView) bindings[2]
            , (TextView) bindings[1]
            , (ViewPager2) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only slot handled; a true result lets ViewDataBinding schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceInfo((DeviceInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceInfo(DeviceInfo DeviceInfo, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Any nonzero field id returns false, so no rebind is scheduled from it.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read from the base field; a null deviceInfo leaves deviceInfoName null, and that null is
        // then set as the title.
        DeviceInfo deviceInfo = this.deviceInfo;
        String deviceInfoName = null;

        // Mask 0x5 is bit 0x1 plus the full-rebind bit 0x4. For example, after invalidateAll the
        // flags are 0x4, 0x4 & 0x5 is nonzero, and the title is refreshed.
        if ((dirtyFlags & 0x5L) != 0) {
            if (deviceInfo != null) {
                // read deviceInfo.name
                deviceInfoName = deviceInfo.getName();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, deviceInfoName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
