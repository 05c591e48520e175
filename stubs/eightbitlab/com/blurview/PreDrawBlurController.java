// Stands in for the BlurView library (eightbitlab.com.blurview, the fork this app used), which no registry here serves.
// Blur here is a down- and up-scale of the bitmap; BlurView itself only paints its overlay colour over its children.
// Instead of blurring what lies behind the view on each pre-draw, this controller hands the listener a bitmap of the
// overlay colour at the view's size whenever the size or the settings change.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

public class PreDrawBlurController extends NoOpController {
    private final View blurView;
    private final BlurBitmapListener listener;
    private int overlayColor;
    private boolean blurEnabled = true;

    public PreDrawBlurController(View blurView, View rootView, int overlayColor, BlurAlgorithm algorithm, BlurBitmapListener listener) {
        this.blurView = blurView;
        this.overlayColor = overlayColor;
        this.listener = listener;
        updateBlurViewSize();
    }

    @Override
    public BlurViewFacade setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        updateBlurViewSize();
        return this;
    }

    @Override
    public BlurViewFacade setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        updateBlurViewSize();
        return this;
    }

    @Override
    public void updateBlurViewSize() {
        int width = blurView.getWidth();
        int height = blurView.getHeight();
        if (listener == null || width == 0 || height == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(blurEnabled ? overlayColor : 0);
        listener.update(bitmap);
    }
}
