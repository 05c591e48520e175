package app.databinding;

import android.view.View;

import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo;

/**
 * Holds selection, item, position and offset for a subclass to bind. The root is its only view.
 */
public abstract class PromoteDetailBinding extends androidx.databinding.x_2 {

    public static final int DEFAULT_FLAGS = 0;

    public boolean mSelected;
    public PromoteInfo mPromoteInfo;
    public int mPosition;
    public int mOffset;

    public PromoteDetailBinding(androidx.databinding.g_2 bindingComponent, View root) {
        super(root, 0, bindingComponent);
    }
    public abstract void setSelected(boolean selected);

    public abstract void setPosition(int position);

    public abstract void setOffset(int offset);
}
