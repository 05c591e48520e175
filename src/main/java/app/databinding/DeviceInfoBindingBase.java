package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.g_2;
import androidx.databinding.x_2;

import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo;

/**
 * Base exposing the icon and container views plus a DeviceInfo field for subclasses to bind.
 */
public abstract class DeviceInfoBindingBase extends x_2 {
    public static final int DEFAULT_VALUE = 0;
    public final ImageView icon;
    public final FrameLayout container;

    public DeviceInfo deviceInfo;

    public DeviceInfoBindingBase(View root, FrameLayout container, ImageView icon, g_2 bindingComponent) {
        super(root, 1, bindingComponent);
        this.icon = icon;
        this.container = container;
    }
}
