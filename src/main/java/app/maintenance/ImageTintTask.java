package app.maintenance;

import android.content.res.Resources;
import android.os.Build;

import androidx.appcompat.widget.AppCompatImageView;

import ansh0.ehgo4.ex1k8.MainApplication;

import app.logs.LogUploader;

public final class ImageTintTask implements Runnable {
    public final int imageResId;
    public final AppCompatImageView imageView;
    public final int tintResId;

    public ImageTintTask(int imageResId, int tintResId, AppCompatImageView imageView) {
        this.imageResId = imageResId;
        this.imageView = imageView;
        this.tintResId = tintResId;
    }

    @Override
    public final void run() {
        int imageResId = this.imageResId;
        AppCompatImageView imageView = this.imageView;
        Resources.NotFoundException error;
        if (imageResId > 0) {
            try {
                imageView.setImageResource(imageResId);
            } catch (Resources.NotFoundException e) {
                error = e;
                MainApplication application = LogUploader.application;
                LogUploader.INSTANCE.logError("ImageViewUtil", "tintId or icon not found");
                return;
            }
        }
        int tintResId = this.tintResId;
        try {
            if (tintResId > 0) {
                // API 23 and above load the tint from Resources. Older releases load it through
                // the Context.
                androidx.core.widget.ImageViewCompat.setImageTintList(imageView,
                        Build.VERSION.SDK_INT >= 23 ? TintCompat.loadTint(imageView.getContext().getResources(), tintResId)
                        : androidx.core.content.ContextCompat.getColorStateList(imageView.getContext(), tintResId));
                return;
            }
            // A non-positive tint id passes null, which clears any tint already on the view.
            androidx.core.widget.ImageViewCompat.setImageTintList(imageView, null);
            return;
        } catch (Resources.NotFoundException e) {
            error = e;
        }
        MainApplication application = LogUploader.application;
        LogUploader.INSTANCE.logError("ImageViewUtil", "tintId or icon not found");
    }
}
