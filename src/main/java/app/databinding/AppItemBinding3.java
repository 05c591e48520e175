package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import ansh0.ehgo4.ex1k8.R;
import ansh0.ehgo4.ex1k8.data.model.AppBean;

/**
 * Base of the app manager's operation dialog (dialog_app_manager_operation): the app card in its
 * two forms, the action buttons (binding_1 to binding_7) and the values a subclass binds.
 */
public abstract class AppItemBinding3 extends androidx.databinding.ViewDataBinding {
    public final AppInfoBaseBinding appInfoBinding;
    public final AppItemBinding6 itemBinding;
    public final LinearLayout groupLayout;
    public final TextView moveView;
    public final TextView updateView;
    public final TextView groupView;
    public final TextView uninstallView;
    public final TextView detailView;
    public final TextView appNameView;
    public final TextView settingsView;
    public final View leftView;
    public final View rightView;
    public AppBean bean;
    public boolean selected;
    public boolean showActions;
    public boolean showDivider;

    protected AppItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, AppInfoBaseBinding appInfoBinding,
            AppItemBinding6 itemBinding, LinearLayout groupLayout, TextView moveView, TextView updateView, TextView groupView,
            TextView uninstallView, TextView detailView, TextView appNameView, TextView settingsView, View leftView, View rightView) {
        super(bindingComponent, root, 2);
        this.appInfoBinding = appInfoBinding;
        this.itemBinding = itemBinding;
        this.groupLayout = groupLayout;
        this.moveView = moveView;
        this.updateView = updateView;
        this.groupView = groupView;
        this.uninstallView = uninstallView;
        this.detailView = detailView;
        this.appNameView = appNameView;
        this.settingsView = settingsView;
        this.leftView = leftView;
        this.rightView = rightView;
    }

    public abstract void setBean(AppBean bean);

    public abstract void setShowDivider(boolean showDivider);

    public abstract void setShowActions(boolean showActions);

    public abstract void setLoading(boolean loading);

    public static AppItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_app_manager_operation, root, attachToRoot);
    }
}
