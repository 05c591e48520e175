package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ansh0.ehgo4.ex1k8.data.model.AppBean;

/**
 * Base for the app info layout. Passes 0 here, and the subclass's onFieldChange handles no local field ids.
 */
public abstract class AppInfoBaseBinding2 extends androidx.databinding.ViewDataBinding {
    public AppInfoBaseBinding2(androidx.databinding.DataBindingComponent bindingComponent, View aView,
        ConstraintLayout rootLayout) {
        super(bindingComponent, aView, 0);
        this.rootLayout = rootLayout;
    }

    public final ConstraintLayout rootLayout;


    public abstract void setAppInfo(AppBean appInfo);

    public AppBean appInfo;


    public static final int DEFAULT_ID = 0;
}
