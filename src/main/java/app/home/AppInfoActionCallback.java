package app.home;

import ansh0.ehgo4.ex1k8.data.model.AppBean;
import ansh0.ehgo4.ex1k8.ui.home.AppInfo;

import app.menu.AppMenuListener;
import app.config.AppBeanCallback;

/**
 * Each menu action works on the item at controller.focusedPosition. If there is no adapter, or the
 * item is not an AppInfo, the action does nothing.
 */
public final class AppInfoActionCallback implements AppMenuListener, AppBeanCallback {
    public final AppGridController owner;

    public AppInfoActionCallback(AppGridController controller) {
        owner = controller;
    }

    @Override
    public void onRestoreDefault() {
        AppGridController controller = this.owner;
        AppListAdapter adapter = controller.adapter;
        Object item;
        if (adapter != null) {
            item = adapter.getItem(controller.focusedPosition);
        } else {
            item = null;
        }
        AppInfo info;
        if (item instanceof AppInfo) {
            info = (AppInfo) item;
        } else {
            info = null;
        }
        if (info != null) {
            // An item with data gets the placeholder bean. An item without data gets null, the
            // same result as onReset.
            if (info.haveData()) {
                ApkInstallHelper defaults = ApkInstallHelper.INSTANCE;
                info.updateReplacedAppBean(ApkInstallHelper.REMOVE_APP_BEAN);
            } else {
                info.updateReplacedAppBean(null);
            }
            // The view model is updated and committed before the row is redrawn. Both restore and
            // reset follow this order.
            controller.fragment.getAppViewModel().update(info);
            controller.fragment.getAppViewModel().commit();
            androidx.recyclerview.widget.RecyclerView.Adapter<?> listAdapter = controller.adapter;
            if (listAdapter != null) {
                listAdapter.notifyItemChanged(controller.focusedPosition);
            }
        }
    }

    @Override
    public void onOpen() {
        AppGridController controller = this.owner;
        // This opens whatever sits at the focused position, with no AppInfo check here.
        AppGridController.handleItem(controller, controller.focusedPosition);
    }

    @Override
    public void onReset() {
        AppGridController controller = this.owner;
        AppListAdapter adapter = controller.adapter;
        Object item;
        if (adapter != null) {
            item = adapter.getItem(controller.focusedPosition);
        } else {
            item = null;
        }
        AppInfo info;
        if (item instanceof AppInfo) {
            info = (AppInfo) item;
        } else {
            info = null;
        }
        if (info != null) {
            info.updateReplacedAppBean(null);
            controller.fragment.getAppViewModel().update(info);
            controller.fragment.getAppViewModel().commit();
            androidx.recyclerview.widget.RecyclerView.Adapter<?> listAdapter = controller.adapter;
            if (listAdapter != null) {
                listAdapter.notifyItemChanged(controller.focusedPosition);
            }
        }
    }

    @Override
    public void accept(AppBean bean) {
        AppGridController controller = this.owner;
        AppListAdapter adapter = controller.adapter;
        AppInfo info = null;
        Object item;
        if (adapter != null) {
            item = adapter.getItem(controller.focusedPosition);
        } else {
            item = null;
        }
        if (item instanceof AppInfo) {
            info = (AppInfo) item;
        }
        if (info != null) {
            info.updateReplacedAppBean(bean);
            BaseHomeFragment fragment = controller.fragment;
            fragment.getAppViewModel().update(info);
            fragment.getAppViewModel().commit();
            androidx.recyclerview.widget.RecyclerView.Adapter<?> listAdapter = controller.adapter;
            if (listAdapter != null) {
                listAdapter.notifyItemChanged(controller.focusedPosition);
            }
            // The position is reset only after the redraw, because the redraw still needs the old
            // index. onRestoreDefault and onReset keep the focus.
            controller.focusedPosition = -1;
        }
    }
}
