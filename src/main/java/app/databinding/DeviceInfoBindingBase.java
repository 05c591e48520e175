/*
 * Base for a device-info binding that holds the frame container, the icon view and a public
 * deviceInfo value, and has ViewDataBinding reserve one observable local field slot for a subclass
 * to use.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo;

public abstract class DeviceInfoBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final ImageView icon;
    public final FrameLayout container;

    public DeviceInfo deviceInfo;

    public DeviceInfoBindingBase(View root, FrameLayout container, ImageView icon, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 1);
        this.icon = icon;
        this.container = container;
    }
}
