package app.databinding;

import android.view.View;

import androidx.databinding.g_2;
import androidx.databinding.x_2;

import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo;

/**
 * Base with no view fields; the subclass reaches its views only through the included binding.
 */
public abstract class PromoteItemBindingBase extends x_2 {
    public static final int DEFAULT_VALUE = 0;
    public boolean focused;
    public int marginTop;
    public PromoteInfo promoteInfo;
    public int position;

    public PromoteItemBindingBase(g_2 bindingComponent, View root) {
        super(root, 0, bindingComponent);
    }

    public abstract void setPosition(int position);

    public abstract void setMarginTop(int marginTop);

    public abstract void setFocused(boolean focused);
}
