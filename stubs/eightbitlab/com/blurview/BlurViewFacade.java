// Stands in for the BlurView library (eightbitlab.com.blurview, the fork this app used), which no registry here serves.
// Blur here is a down- and up-scale of the bitmap; BlurView itself only paints its overlay colour over its children.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public interface BlurViewFacade {
    BlurViewFacade setBlurEnabled(boolean enabled);

    BlurViewFacade setBlurAutoUpdate(boolean enabled);

    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);

    BlurViewFacade setOverlayColor(int overlayColor);
}
