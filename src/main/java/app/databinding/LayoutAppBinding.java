/*
 * Gives item_app_manager's callers app, update and focus accessors on top of AppInfoBaseBinding.
 * Every getter, and the setters for app, focused and progress, go through base(). The concrete
 * subclass must therefore also be an AppInfoBaseBinding.
 */
package app.databinding;

import android.view.View;

import ansh0.ehgo4.ex1k8.data.model.AppBean;
import ansh0.ehgo4.ex1k8.data.model.UpdateInfo;

/**
 * item_app_manager as UpdateViewHolder and AppListAdapter read it: app, updateInfo, updateFlag,
 * focused and progress are AppInfoBaseBinding's appInfo, updateInfo, updateFlag, selected and
 * stateCode; the four move arrows are plain variables.
 */
public abstract class LayoutAppBinding extends androidx.databinding.ViewDataBinding {
    /**
     * These four flags are plain public fields. Assigning one does not schedule a rebind.
     */
    public Boolean showDownload;
    public Boolean showInstall;
    public Boolean showOpen;
    public Boolean showProgress;

    protected LayoutAppBinding(androidx.databinding.DataBindingComponent bf, View root, int localFieldCount) {
        super(bf, root, localFieldCount);
    }

    /**
     * The cast throws ClassCastException for any subclass instance that does not extend
     * AppInfoBaseBinding.
     */
    private AppInfoBaseBinding base() {
        return (AppInfoBaseBinding) this;
    }

    public AppBean getApp() {
        return base().appInfo;
    }

    public void setApp(AppBean app) {
        base().setAppInfo(app);
    }

    public UpdateInfo getUpdateInfo() {
        return base().updateInfo;
    }

    public abstract void setUpdateInfo(UpdateInfo updateInfo);

    public Boolean getUpdateFlag() {
        return base().updateFlag;
    }

    public abstract void setUpdateFlag(Boolean updateFlag);

    public boolean getFocused() {
        return base().selected;
    }

    /**
     * The field is written before invalidateAll so that the rebind reads the new value.
     */
    public void setFocused(boolean focused) {
        base().selected = focused;
        invalidateAll();
    }

    public int getProgress() {
        return base().stateCode;
    }

    /**
     * progress is stored as stateCode. For example, setProgress(40) leaves getProgress() at 40 and
     * queues a full rebind.
     */
    public void setProgress(int progress) {
        base().stateCode = progress;
        invalidateAll();
    }
}
