package app.home;

import android.util.Log;

import ansh0.ehgo4.ex1k8.MainApplication;
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig;
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity;

import app.lifecycle.LifecycleHolder;
import app.logs.LogUploader;

public final class RebootRunnable implements Runnable {
    public final int kind;

    public RebootRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 0 is posted two seconds after the reboot commands. Reaching it means the
            // process survived, so reboot is marked unsupported.
            case 0:
                {
                    boolean started = HomeActivity.getHomeReady();
                    TvHomeConfig.INSTANCE.setSupportReboot(false);
                    MainApplication application = LogUploader.application;
                    Log.e("HomeActivity", "shellReboot UnSupport !!", null);
                    return;
                }
            default:
                // The app moves to background only when both flags are set. backgroundPending is
                // left unchanged.
                if (LifecycleHolder.foreground && LifecycleHolder.backgroundPending) {
                    LifecycleHolder.foreground = false;
                    Log.d("AppManagerImpl", "became background");
                } else {
                    Log.d("AppManagerImpl", "still foreground");
                }
                return;
        }
    }
}
