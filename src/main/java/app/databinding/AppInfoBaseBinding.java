/*
 * Abstract base for an app-info row binding. It holds the root layout, an included state-layout
 * binding and the bound variables, and leaves three setters for a subclass to implement along with
 * the dirty-bit bookkeeping.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ansh0.ehgo4.ex1k8.data.model.AppBean;
import ansh0.ehgo4.ex1k8.data.model.UpdateInfo;

public abstract class AppInfoBaseBinding extends LayoutAppBinding {
    public AppInfoBaseBinding(androidx.databinding.DataBindingComponent bf, View root, ConstraintLayout rootLayout, AppInfoLayoutBinding2 stateLayout) {
        // The count 1 reserves one observable local-field slot, which the subclass handles as
        // local field 0.
        super(bf, root, 1);
        this.rootLayout = rootLayout;
        this.stateLayout = stateLayout;
    }
    public static final int RESERVED_ID = 0;
    public final ConstraintLayout rootLayout;
    public final AppInfoLayoutBinding2 stateLayout;
    public AppBean appInfo;
    public Boolean installedFlag;
    public int stateCode;
    public Boolean pausedFlag;
    public Boolean expandedFlag;
    public UpdateInfo updateInfo;
    public boolean selected;
    public Boolean loadingFlag;
    public Boolean updateFlag;
    public abstract void setAppInfo(AppBean appInfo);
    public abstract void setUpdateFlag(Boolean updateFlag);
    public abstract void setUpdateInfo(UpdateInfo updateInfo);
}
