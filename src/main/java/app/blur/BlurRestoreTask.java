/*
 * Restores the normal, unblurred image on a home view when run, by passing the captured context,
 * image view and home info to the captured animation's restoreNormalImage.
 */
package app.blur;

import android.content.Context;
import android.widget.ImageView;

import ansh0.ehgo4.ex1k8.ui.home.HomeInfo;
import ansh0.ehgo4.ex1k8.widget.HomeGlideBlurImgAnimation;
import app.util.Task;

public final class BlurRestoreTask implements Task {

    public final int mode;
    public final HomeGlideBlurImgAnimation animation;
    public final Context context;
    public final ImageView imageView;
    public final HomeInfo info;

    public BlurRestoreTask(HomeGlideBlurImgAnimation animation, Context context, ImageView imageView, HomeInfo info, int mode) {
        this.mode = mode;
        this.animation = animation;
        this.context = context;
        this.imageView = imageView;
        this.info = info;
    }

    @Override
    public final void run() {
        // Mode 0 and every other mode value make the same restoreNormalImage call with the same
        // three arguments, so the result does not depend on mode.
        switch (mode) {
            case 0:
                animation.restoreNormalImage(context, imageView, info);
                break;
            default:
                animation.restoreNormalImage(context, imageView, info);
        }
    }
}
