/*
 * Binds a layout with a root and one name TextView, holding a device, a label and a name set
 * through separate setters. Each setter stores its value, sets its own bit (0x1 device, 0x2 label,
 * 0x4 name) and requests a rebind, and invalidateAll sets 0x8. executeBindings updates the text
 * only from the name, under mask 0xc, so only setName or a full rebind changes what the view
 * shows.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo;

public final class DeviceNameBinding extends ViewDataBinding  {

    public static final int NO_ID;
    static {
        NO_ID = 0;
    }
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final TextView nameView;
    public DeviceInfo mDevice;
    public String mLabel;
    public String mName;

    public DeviceNameBinding(@androidx.annotation.NonNull View root) {
        // Two slots, the root and the name view, both found by binding tags since no view-id map
        // is passed.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, null));
    }

    private DeviceNameBinding(View root, Object[] bindings) {
        // One local field slot, the one onFieldChange routes to the device.
        super(null, root, 1);
        ConstraintLayout boundLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = boundLayout;
        ConstraintLayout rootLayoutView = this.rootLayout;
        rootLayoutView.setTag(null);
        TextView boundText = (TextView) bindings[1];
        this.nameView = boundText;
        TextView nameTextView = this.nameView;
        nameTextView.setTag(null);
        // The views' tags have been cleared once each is held; this then ties the binding to the
        // root, and invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    public static DeviceNameBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Inflates activity_file_list_layout with no parent and no binding component; the cast
        // holds only while that layout is bound to this class.
        return (DeviceNameBinding) androidx.databinding.DataBindingUtil.inflate(inflater, ansh0.ehgo4.ex1k8.R.layout.activity_file_list_layout, null, false, null);
    }

    public DeviceInfo getDevice() {
        return mDevice;
    }

    public void setDevice(@androidx.annotation.Nullable DeviceInfo Device) {
        this.mDevice = Device;
        // Unlike setName, this sends no property-change notification, and bit 0x1 is not in the
        // mask executeBindings tests.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(@androidx.annotation.Nullable String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public String getName() {
        return mName;
    }

    public void setName(@androidx.annotation.Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Property id 51 goes to registered property-change callbacks before the rebind is
        // requested.
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDevice((DeviceInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDevice(DeviceInfo Device, int fieldId) {
        // field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String name = mName;
        // For example, setName sets 0x4, and 0x4 & 0xc is nonzero, so the text updates; setLabel
        // sets 0x2, and 0x2 & 0xc is zero, so the text stays.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
