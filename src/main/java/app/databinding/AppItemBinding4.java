package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.R;
import ansh0.ehgo4.ex1k8.data.model.AppBean;

/**
 * Base for bindings of the item_app_group layout. Only the app and four icon setters are declared. The
 * Boolean fields have no setter here, so assigning them directly marks nothing dirty.
 */
public abstract class AppItemBinding4 extends ViewDataBinding {

    public AppBean mApp;
    public Drawable mFourthIcon;
    public Drawable mThirdIcon;
    public Drawable mSecondIcon;
    public Drawable mFirstIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    public Boolean mIsPinned;
    public Boolean mIsRunning;
    public Boolean mHasUpdate;
    public Boolean mIsPaid;
    public Boolean mIsFavorite;

    public AppItemBinding4(DataBindingComponent _bindingComponent, View _root
        , ConstraintLayout rootLayout
    ) {
        // Zero: this binding observes no fields, so no change callback is ever routed to it.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
    public abstract void setApp(@Nullable AppBean app);
    public abstract void setFourthIcon(@Nullable Drawable FourthIcon);
    public abstract void setThirdIcon(@Nullable Drawable ThirdIcon);
    public abstract void setSecondIcon(@Nullable Drawable SecondIcon);
    public abstract void setFirstIcon(@Nullable Drawable FirstIcon);
    @NonNull
    public static AppItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // With false, root only supplies layout params and the caller attaches the view. The cast
        // holds only while item_app_group is bound to this class.
        return (AppItemBinding4) DataBindingUtil.inflate(inflater, R.layout.item_app_group, root, false);
    }
}
