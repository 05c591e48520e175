/*
 * Holds the grid promote tile's three views, which a subclass constructor passes in, and the
 * tile's variables. The setters for selected, icon and title are left to a subclass. promoteInfo
 * is a plain public field with no setter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo;

/**
 * Base of the grid promote tile (item_home_grid_operation): its views and the values a subclass
 * binds into the included operation-state layout.
 */
public abstract class PromoteItemBinding2 extends androidx.databinding.ViewDataBinding {
    public final FrameLayout container;
    public final ConstraintLayout contentLayout;
    public final ImageView testView;
    public PromoteInfo promoteInfo;
    public boolean selected;
    public int iconResId;
    public int titleResId;

    public PromoteItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, FrameLayout container,
            ConstraintLayout contentLayout, ImageView testView) {
        // The 0 is the count of observable local fields ViewDataBinding tracks, so no variable
        // here triggers a rebind on its own.
        super(bindingComponent, root, 0);
        this.container = container;
        this.contentLayout = contentLayout;
        this.testView = testView;
    }

    public abstract void setSelected(boolean selected);

    public abstract void setIconResId(int iconResId);

    public abstract void setTitleResId(int titleResId);
}
