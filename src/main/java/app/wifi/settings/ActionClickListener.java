package app.wifi.settings;

import android.view.View;

import androidx.work.w_2;

import ansh0.ehgo4.ex1k8.MainApplication;

import app.core.AppHelper;
import app.helper.SingletonHolder;
import app.wifi.AccessPointPreference;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final ConfirmLaunchTask target;

    public ActionClickListener(ConfirmLaunchTask target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        ConfirmLaunchTask task = this.target;
        switch (action) {
            case 0:
                {
                    AccessPointPreference accessPoint = task.accessPoint;
                    if (accessPoint != null) {
                        MainApplication instance = MainApplication.instance;
                        SingletonHolder.connect(AppHelper.getApplication(), accessPoint, accessPoint.wifiConfig);
                        // The state-loss variant does not throw when the dialog is dismissed after
                        // state was saved. A null access point leaves the dialog open.
                        task.dismissAllowingStateLoss();
                    }
                    return;
                }
            default:
                {
                    MainApplication instance = MainApplication.instance;
                    MainApplication application = AppHelper.getApplication();
                    AccessPointPreference accessPoint = task.accessPoint;
                    if (accessPoint != null) {
                        w_2.u(application, accessPoint.ssid, new AppRowHolder(0, task), new AppCardHolder(0, task, application));
                    }
                    return;
                }
        }
    }
}
