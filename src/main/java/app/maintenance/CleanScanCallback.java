package app.maintenance;

import android.util.Log;

import ansh0.ehgo4.ex1k8.data.GlobalRepository$cleanCache$2$1;

/**
 * Only scan progress does anything, as a debug log. Completion, clean progress, kill progress,
 * errors and scanning messages are all ignored here.
 */
public final class CleanScanCallback implements CleanListener {
    public final CleanManager owner;
    public final CleanCallback cleanCallback;
    public final GlobalRepository$cleanCache$2$1 cleanTask;

    public CleanScanCallback(CleanManager owner, CleanCallback cleanCallback, GlobalRepository$cleanCache$2$1 cleanTask) {
        this.owner = owner;
        this.cleanCallback = cleanCallback;
        this.cleanTask = cleanTask;
    }

    @Override
    public final void onCleanComplete(int i, long l) {}

    @Override
    public final void onCleanProgress(int i, String s) {}

    @Override
    public final void onError(Throwable e) {}

    @Override
    public final void onKillProgressDone(int i, long l) {}

    @Override
    public final void onScanProgress(int i, String s, PathSegment segment) {
        Log.d("CleanManager", "onScanProgress: progress:" + i + " message:" + s);
    }

    @Override
    public final void onScanningMessage(String s) {}
}
