// Stands in for the BlurView library (eightbitlab.com.blurview, the fork this app used), which no registry here serves.
// Blur here is a down- and up-scale of the bitmap; BlurView itself only paints its overlay colour over its children.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public class NoOpController implements BlurController {
    @Override
    public BlurViewFacade setBlurEnabled(boolean enabled) {
        return this;
    }

    @Override
    public BlurViewFacade setBlurAutoUpdate(boolean enabled) {
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        return this;
    }

    @Override
    public BlurViewFacade setOverlayColor(int overlayColor) {
        return this;
    }

    @Override
    public void updateBlurViewSize() {
    }

    @Override
    public void destroy() {
    }
}
