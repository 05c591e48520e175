/*
 * Abstract binding that holds selected, promoteInfo, position and offset values for a detail
 * layout and declares setters for three of them. It registers no observed fields, because it
 * passes 0 to super().
 */
package app.databinding;

import android.view.View;

import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo;

public abstract class PromoteDetailBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    public boolean mSelected;
    public PromoteInfo mPromoteInfo;
    public int mPosition;
    public int mOffset;

    public PromoteDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
    public abstract void setSelected(boolean selected);

    public abstract void setPosition(int position);

    public abstract void setOffset(int offset);
}
