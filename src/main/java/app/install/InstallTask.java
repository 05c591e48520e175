/*
 * Download callback that acts only when the download completes: onStart, onError and onProgress do
 * nothing, and onFinished passes an existing file, with the captured application and install info,
 * in an InstallBlock to InstallManager.launch.
 */
package app.install;

import ansh0.ehgo4.ex1k8.MainApplication;
import ansh0.ehgo4.ex1k8.data.model.InstallInfo;
import app.download.MediaCallbackBase;

import java.io.File;

public final class InstallTask extends MediaCallbackBase {

    public final MainApplication application;
    public final InstallInfo info;

    public InstallTask(MainApplication application, InstallInfo info) {
        this.application = application;
        this.info = info;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onError(Throwable e) {

    }

    @Override
    public final void onProgress(long current, long total) {

    }

    @Override
    public final void onFinished(File file) {
        // A null or missing file is ignored, and nothing reports it.
        if (file != null && file.exists()) {
            // runs the install block in the install manager's coroutine scope
            InstallManager.launch(new InstallBlock(this.info, this.application, file));
        }
    }
}
