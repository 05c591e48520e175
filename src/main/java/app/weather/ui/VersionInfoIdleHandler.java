/*
 * Shows the weather activity's version info once the message queue it is added to runs out of
 * pending messages.
 */
package app.weather.ui;

import android.os.MessageQueue;

import ansh0.ehgo4.ex1k8.weather.ui.WeatherMainActivity;

public final class VersionInfoIdleHandler implements MessageQueue.IdleHandler {

    public final WeatherMainActivity activity;

    public VersionInfoIdleHandler(WeatherMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean queueIdle() {
        activity.showVersionInfo("release", "v1.2.6_43609a8");
        // Returning false removes the handler after this call, so the info is shown once for each
        // time the handler is added.
        return false;
    }
}
