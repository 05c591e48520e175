/*
 * Base binding for the app manager's operation dialog. The constructor stores the views it is
 * passed, then exposes the same views again under a second set of names (the action buttons,
 * removeButton, the arrows, flOperation and footerView). It also wraps the two included card roots
 * in Panel objects. The app and its flags live in public fields. Accessors such as setAppInfo and
 * setBannerVisible forward to abstract setters that a subclass implements, and inflate obtains
 * that subclass through DataBindingUtil.
 */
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
    /** The names the operation dialog's code reads: buttons 0-5 and remove, the panel, its arrows and the two cards. */
    public final TextView btnAction0, btnAction1, btnAction2, btnAction3, btnAction4, btnAction5, removeButton;
    public final LinearLayout flOperation, footerView;
    public final View arrowLeft, arrowRight, leftArrow, rightArrow;
    public final Panel leftPanel, rightPanel;

    protected AppItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, AppInfoBaseBinding appInfoBinding,
            AppItemBinding6 itemBinding, LinearLayout groupLayout, TextView moveView, TextView updateView, TextView groupView,
            TextView uninstallView, TextView detailView, TextView appNameView, TextView settingsView, View leftView, View rightView) {
        // The 2 is the local field count handed to ViewDataBinding, that is, the number of
        // observable slots a subclass may track.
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
        // The aliases hold the same view objects and not copies. btnAction0 is moveView, so a
        // change made through either name affects the same view. The mapping is by position:
        // btnAction2 is settingsView, btnAction4 is appNameView and btnAction5 is detailView.
        btnAction0 = moveView;
        btnAction1 = updateView;
        btnAction2 = settingsView;
        btnAction3 = groupView;
        btnAction4 = appNameView;
        btnAction5 = detailView;
        removeButton = uninstallView;
        flOperation = groupLayout;
        footerView = groupLayout;
        arrowLeft = leftView;
        arrowRight = rightView;
        leftArrow = leftView;
        rightArrow = rightView;
        // leftPanel wraps the item card and rightPanel the info card. A null included binding
        // gives a Panel whose root and content view are both null, never a null Panel, so
        // panel.content.content can be read without first checking the panel.
        leftPanel = new Panel(itemBinding == null ? null : itemBinding.getRoot());
        rightPanel = new Panel(appInfoBinding == null ? null : appInfoBinding.getRoot());
    }

    /** An included card: its root and, as content.content, the view that takes the card's outline. */
    public static final class Panel {
        public final View root;
        public final Card content;

        Panel(View root) {
            this.root = root;
            this.content = new Card(root);
        }
    }

    public static final class Card {
        public final View content;

        Card(View content) {
            this.content = content;
        }
    }

    public AppBean getAppInfo() {
        return bean;
    }

    public void setAppInfo(AppBean appInfo) {
        setBean(appInfo);
    }

    public boolean getBannerVisible() {
        return showActions;
    }

    public void setBannerVisible(boolean bannerVisible) {
        setShowActions(bannerVisible);
    }

    public boolean getShowTransition() {
        return showDivider;
    }

    public void setShowTransition(boolean showTransition) {
        setShowDivider(showTransition);
    }

    public boolean getDataLoaded() {
        return selected;
    }

    /**
     * Unlike the other setters, this one writes selected directly and then rebinds everything
     * through invalidateAll, so getDataLoaded and the selected field report the same value.
     */
    public void setDataLoaded(boolean dataLoaded) {
        selected = dataLoaded;
        invalidateAll();
    }

    /**
     * Returns the constant false, because this class keeps no field for the value given to
     * setLoading.
     */
    public boolean getLoading() {
        return false;
    }

    public abstract void setBean(AppBean bean);

    public abstract void setShowDivider(boolean showDivider);

    public abstract void setShowActions(boolean showActions);

    public abstract void setLoading(boolean loading);

    /**
     * Returns whatever binding class is registered for dialog_app_manager_operation, cast to this
     * base type. attachToRoot has the usual LayoutInflater meaning.
     */
    public static AppItemBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_app_manager_operation, root, attachToRoot);
    }
}
