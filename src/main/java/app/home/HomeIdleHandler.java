package app.home;

import android.os.MessageQueue;

import ansh0.ehgo4.ex1k8.ui.home.HomeActivity;

public final class HomeIdleHandler implements MessageQueue.IdleHandler {
    public final HomeActivity activity;

    public HomeIdleHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean queueIdle() {
        boolean started = HomeActivity.getHomeReady();
        activity.showVersionInfo("release", "v1.2.6_43609a8");
        // Returning false removes this handler, so the version info is shown only on the first
        // idle.
        return false;
    }
}
