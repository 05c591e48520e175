/*
 * Delays a RefreshService.scheduleAlarm call by capturing its intent, timestamp and flags when the
 * object is built. Nothing is scheduled until invoke runs.
 */
package app.refresh;

import android.content.Intent;

import ansh0.ehgo4.ex1k8.service.RefreshService;

public final class RefreshServiceTask implements kotlin.jvm.functions.Function0 {
    public final RefreshService service;
    public final Intent intent;
    public final long timestamp;
    public final int flags;

    public RefreshServiceTask(RefreshService refreshService, Intent intent, long j, int result) {
        service = refreshService;
        this.intent = intent;
        this.timestamp = j;
        this.flags = result;
    }

    @Override
    public final Object invoke() {
        RefreshService refreshService = this.service;
        int i = RefreshService.INITIAL_STATE;
        // The captured values are passed through unchanged, so invoking it more than once
        // schedules with the same arguments each time. The result is always Unit.
        refreshService.scheduleAlarm(this.intent, this.timestamp, this.flags);
        return kotlin.Unit.INSTANCE;
    }
}
