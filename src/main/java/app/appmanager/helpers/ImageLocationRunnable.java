/*
 * Runnable that measures an app item's view on screen and hands the result to the adapter's
 * listener to show the operation dialog. It reads the location when it runs, not when it is built,
 * so a posted instance sees the view as laid out at that time.
 */
package app.appmanager.helpers;

import android.view.View;

import ansh0.ehgo4.ex1k8.data.model.AppBean;

// index 与 groupStart 比较，用于判断是否是起始项
public final class ImageLocationRunnable implements Runnable {
    public final BaseAppViewHolder source;
    public final int index;
    public final AppBean app;
    public final AppListAdapter2 holder;
    public final View view;

    public ImageLocationRunnable(View view, BaseAppViewHolder source, AppListAdapter2 holder,
                                 int index, AppBean app) {
        this.view = view;
        this.source = source;
        this.holder = holder;
        this.index = index;
        this.app = app;
    }

    @Override
    public void run() {
        AppItemLayoutInfo appItemLayoutInfo;
        int appPosition;
        // getLocationOnScreen fills index 0 with x and index 1 with y, in screen pixels.
        int[] appLocation = new int[2];
        View view = this.view;
        view.getLocationOnScreen(appLocation);

        // 检查 holder 是否是 AppUpdateViewHolder 或 AppViewHolder
        if (source instanceof AppUpdateViewHolder || source instanceof AppViewHolder) {
            appItemLayoutInfo = new AppItemLayoutInfo(appLocation[0], appLocation[1],
                    view.getWidth(), view.getHeight(), true);
        } else {
            appItemLayoutInfo = new AppItemLayoutInfo(appLocation[0], appLocation[1],
                    view.getWidth(), view.getHeight(), false);
        }

        AppListAdapter2 appListAdapter = this.holder;
        AppManagerListener listener = appListAdapter.listener;
        int i = index;
        appPosition = appListAdapter.groupStart;
        // Example: with index 3 and groupStart 3 the first argument is true, while index 4 gives
        // false. The last argument is the bean's isGroup flag.
        listener.showOperationDialog(i == appPosition, appItemLayoutInfo, app, app.isGroup);
    }
}
