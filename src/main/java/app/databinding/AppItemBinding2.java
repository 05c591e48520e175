package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.g_2;
import androidx.databinding.x_2;

import ansh0.ehgo4.ex1k8.ui.home.AppInfo;

/**
 * Holds appInfo, index and selected for a subclass to bind; rootLayout and iconBinding are set
 * once in the constructor.
 */
public abstract class AppItemBinding2 extends x_2 {
    public static final int DEFAULT_VISIBILITY = 0;
    public AppInfo appInfo;
    public int index;
    public boolean selected;
    public final ConstraintLayout rootLayout;
    public final AppIconBinding iconBinding;

    public AppItemBinding2(g_2 bindingComponent, View root, ConstraintLayout rootLayout, AppIconBinding iconBinding) {
        super(root, 3, bindingComponent);
        this.rootLayout = rootLayout;
        this.iconBinding = iconBinding;
    }
}
