package app.wifi.settings;

import android.view.View;

import ansh0.ehgo4.ex1k8.MainApplication;

import app.core.AppHelper;
import app.wifi.connect.SingletonHolder;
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
                    AccessPointPreference accessPoint = task.getPreference();
                    if (accessPoint != null) {
                        MainApplication instance = MainApplication.instance;
                        SingletonHolder.connect(AppHelper.INSTANCE.getApplication(), accessPoint, accessPoint.getWifiConfig());
                        // The state-loss variant does not throw when the dialog is dismissed after
                        // state was saved. A null access point leaves the dialog open.
                        task.dismissAllowingStateLoss();
                    }
                    return;
                }
            default:
                {
                    MainApplication instance = MainApplication.instance;
                    MainApplication application = AppHelper.INSTANCE.getApplication();
                    AccessPointPreference accessPoint = task.getPreference();
                    if (accessPoint != null) {
                        SingletonHolder.forget(application, accessPoint.getSsid(), new UiActionLambda(0, task), new ActionHandler(0, task, application));
                    }
                    return;
                }
        }
    }
}
