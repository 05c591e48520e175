/*
 * Plays the same role as PromoteBindingBase but without container or icon views. It holds the four
 * values a subclass forwards in executeBindings() and declares the three setters that the subclass
 * implements.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo;

public abstract class PromoteItemBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public boolean focused;
    public int marginTop;
    public PromoteInfo promoteInfo;
    public int position;

    public PromoteItemBindingBase(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public abstract void setPosition(int position);

    public abstract void setMarginTop(int marginTop);

    public abstract void setFocused(boolean focused);
}
