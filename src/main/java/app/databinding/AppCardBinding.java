/*
 * Stores the data for an app card that a ViewDataBinding subclass draws. Each setter replaces one
 * value and calls invalidateAll, so changing even a single drawable asks the framework to rebind
 * the whole row. The getters return the stored values as they are, which is null until a setter
 * has run.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.data.model.AppBean;

/** Base of the app-card rows: the app and its icon, poster, banner and thumb drawables; each set rebinds the row. */
public abstract class AppCardBinding extends ViewDataBinding {
    protected AppBean appInfo;
    protected Drawable iconDrawable;
    protected Drawable posterDrawable;
    protected Drawable bannerDrawable;
    protected Drawable thumbDrawable;

    protected AppCardBinding(Object component, View root) {
        // The 0 is ViewDataBinding's count of observed local fields: none are tracked, so changes
        // arrive only through the setters below.
        super(component, root, 0);
    }

    public AppBean getAppInfo() { return appInfo; }

    public void setAppInfo(AppBean appInfo) { this.appInfo = appInfo; invalidateAll(); }

    public Drawable getIconDrawable() { return iconDrawable; }

    public void setIconDrawable(Drawable drawable) { iconDrawable = drawable; invalidateAll(); }

    public Drawable getPosterDrawable() { return posterDrawable; }

    public void setPosterDrawable(Drawable drawable) { posterDrawable = drawable; invalidateAll(); }

    public Drawable getBannerDrawable() { return bannerDrawable; }

    public void setBannerDrawable(Drawable drawable) { bannerDrawable = drawable; invalidateAll(); }

    public Drawable getThumbDrawable() { return thumbDrawable; }

    public void setThumbDrawable(Drawable drawable) { thumbDrawable = drawable; invalidateAll(); }
}
