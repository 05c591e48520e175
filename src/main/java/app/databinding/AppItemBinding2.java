/*
 * Abstract data-binding base holding an AppInfo, an index and a selected flag, with final
 * references to the root ConstraintLayout and an included AppIconBinding; the super call reserves
 * three local observed-field slots.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.ui.home.AppInfo;

public abstract class AppItemBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VISIBILITY = 0;
    public AppInfo appInfo;
    public int index;
    public boolean selected;
    public final ConstraintLayout rootLayout;
    public final AppIconBinding iconBinding;

    public AppItemBinding2(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, AppIconBinding iconBinding) {
        super(bindingComponent, root, 3);
        this.rootLayout = rootLayout;
        this.iconBinding = iconBinding;
    }
}
