/*
 * Abstract base for promote item bindings that have a container and an icon. It keeps the focused,
 * marginTop, position and promoteInfo values that a subclass's executeBindings() forwards, and
 * reserves no observable local fields. The setters are left to subclasses, which own the dirty
 * bits.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo;

public abstract class PromoteBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final FrameLayout container;
    public final ImageView icon;
    public boolean focused;
    public int marginTop;
    public PromoteInfo promoteInfo;
    public int position;

    public PromoteBindingBase(View root, FrameLayout container, ImageView icon, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.icon = icon;
    }

    public abstract void setPosition(int position);

    public abstract void setMarginTop(int marginTop);

    public abstract void setFocused(boolean focused);
}
