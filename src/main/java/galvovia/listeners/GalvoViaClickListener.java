/*
 * Handles a click by trying to open the activity's device path, falling back to the home screen
 * otherwise. Type 0 starts a file intent for devicePath. When the path is null, or that start
 * reports failure or throws, it starts the home intent instead. Other types only finish the
 * activity. Exceptions from either start are logged and never rethrown.
 */
package galvovia.listeners;

import app.launch.intent.FileIntentAction;
import app.launch.intent.HomeIntentAction;

import app.logs.LogUploader;

import android.util.Log;
import android.view.View;

import ansh0.ehgo4.ex1k8.MainApplication;
import ansh0.ehgo4.ex1k8.filemanager.ui.GalvoViaActivity;

import app.util.ToastUtils;

/**
 * Click handler for GalvoViaActivity. type selects the action, and every path finishes the
 * activity.
 */
public final class GalvoViaClickListener implements View.OnClickListener {
    public final int type;
    public final GalvoViaActivity activity;

    public GalvoViaClickListener(GalvoViaActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Stays false if the file start throws, so the home fallback still runs.
        boolean started = false;
        GalvoViaActivity activity = this.activity;
        switch (type) {
            case 0:
                String path = activity.devicePath;
                if (path != null) {
                    try {
                        started = ToastUtils.startActivitySafely(activity, new FileIntentAction(activity, path, 0));
                    } catch (Throwable t) {
                        MainApplication application = LogUploader.application;
                        Log.w("ContextExt", "startActivityByType", t);
                    }
                    if (!started) {
                        try {
                            ToastUtils.startActivitySafely(activity, new HomeIntentAction(activity, true));
                        } catch (Throwable t) {
                            MainApplication application2 = LogUploader.application;
                            Log.w("ContextExt", "startActivityByType", t);
                        }
                    }
                } else {
                    try {
                        ToastUtils.startActivitySafely(activity, new HomeIntentAction(activity, true));
                    } catch (Throwable t) {
                        MainApplication application3 = LogUploader.application;
                        Log.w("ContextExt", "startActivityByType", t);
                    }
                }
                // Finishing comes after the launch attempts, whichever of them succeeded.
                activity.finish();
                return;
            default:
                int i = GalvoViaActivity.DEFAULT_FLAG;
                activity.finish();
                return;
        }
    }
}
