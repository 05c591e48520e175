package app.maintenance;

import android.util.Log;

/**
 * Only scan progress does anything, as a debug log. Completion, clean progress, kill progress,
 * errors and scanning messages are all ignored here.
 */
public final class CleanScanCallback implements ScanCallback {
    public final CacheCleaner owner;
    public final ScanOptions cleanCallback;
    public final ScanCallback cleanTask;

    public CleanScanCallback(CacheCleaner owner, ScanOptions cleanCallback, ScanCallback cleanTask) {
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
    public final void onScanProgress(int i, String s, ScanResult segment) {
        Log.d("CleanManager", "onScanProgress: progress:" + i + " message:" + s);
    }

    @Override
    public final void onScanningMessage(String s) {}
}
