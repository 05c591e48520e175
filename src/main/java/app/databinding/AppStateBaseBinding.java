/*
 * Abstract base for the app state layout that holds its root ConstraintLayout and the AppBean a
 * subclass receives through setAppInfo; passing 0 to the superclass tracks no local observable
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ansh0.ehgo4.ex1k8.data.model.AppBean;

public abstract class AppStateBaseBinding extends androidx.databinding.ViewDataBinding {
    public AppStateBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View aView,
        ConstraintLayout rootLayout) {
        super(bindingComponent, aView, 0);
        this.rootLayout = rootLayout;
    }

    public final ConstraintLayout rootLayout;


    public abstract void setAppInfo(AppBean appInfo);

    public AppBean appInfo;


    public static final int DEFAULT_ID = 0;
}
