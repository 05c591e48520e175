/*
 * Abstract binding base for a tile showing an app bean, up to four icon drawables and several
 * Boolean states held in public fields. Only setApp has a body here, and it forces a full rebind.
 * The four icon setters are left to subclasses, and the Booleans are plain fields with no setter.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.data.model.AppBean;

public abstract class AppBaseBinding extends ViewDataBinding {

    public Boolean mHasUpdate;
    public Boolean mIsRunning;
    public Boolean mIsFavorite;
    public Boolean mIsPinned;
    public Boolean mIsPaid;
    public AppBean mApp;
    public Drawable mFirstIcon;
    public Drawable mSecondIcon;
    public Drawable mThirdIcon;
    public Drawable mFourthIcon;

    public AppBaseBinding(DataBindingComponent _bindingComponent, View _root
    ) {
        // Zero local field slots, so this base registers no observable fields of its own.
        super(_bindingComponent, _root, 0);
    }
    public AppBean getApp() {
        return mApp;
    }

    /** The group bean the tile shows; a full rebind picks it up. */
    public void setApp(@Nullable AppBean app) {
        mApp = app;
        invalidateAll();
    }

    public abstract void setFirstIcon(@Nullable Drawable FirstIcon);
    public abstract void setSecondIcon(@Nullable Drawable SecondIcon);
    public abstract void setThirdIcon(@Nullable Drawable ThirdIcon);
    public abstract void setFourthIcon(@Nullable Drawable FourthIcon);

    public static final int NO_ID;
    static {
        NO_ID = 0;
    }
}
