/*
 * Abstract base for an app row that keeps the included info binding and the row's state values.
 * Only appInfo, enabled and updateInfo get abstract setters, which a subclass uses to mark its
 * dirty bits.
 */
package app.databinding;

import android.view.View;

import ansh0.ehgo4.ex1k8.data.model.AppBean;
import ansh0.ehgo4.ex1k8.data.model.UpdateInfo;

public abstract class AppItemBinding6 extends androidx.databinding.ViewDataBinding {
    public AppItemBinding6(androidx.databinding.DataBindingComponent bindingComponent, View aView,
        MediaItemBinding appInfoHorizontal) {
        // Passes 1 here, and subclasses handle exactly one local field id, 0, in onFieldChange.
        super(bindingComponent, aView, 1);
        this.appInfoHorizontal = appInfoHorizontal;
    }

    public final MediaItemBinding appInfoHorizontal;


    public abstract void setAppInfo(AppBean appInfo);

    public AppBean appInfo;

    public abstract void setEnabled(Boolean enabled);

    public Boolean enabled;

    /**
     * This field and the ones down to hasUpdate have no setter, so writing one marks nothing
     * dirty. It reaches the views only on a pass whose bits already select it.
     */
    public Boolean installed;

    public Boolean paused;

    public boolean selected;

    public Boolean updating;

    public int progress;

    public Boolean hasUpdate;

    public abstract void setUpdateInfo(UpdateInfo updateInfo);

    public UpdateInfo updateInfo;


    public static final int DEFAULT_ID = 0;
}
