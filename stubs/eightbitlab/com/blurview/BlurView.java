// Stands in for the BlurView library (eightbitlab.com.blurview, the fork this app used), which no registry here serves.
// Blur here is a down- and up-scale of the bitmap; BlurView itself only paints its overlay colour over its children.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private BlurController blurController = new NoOpController();
    private int overlayColor;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BlurViewFacade setupWith(View rootView, BlurAlgorithm algorithm) {
        blurController.destroy();
        blurController = new PreDrawBlurController(this, rootView, overlayColor, algorithm, null);
        return blurController;
    }

    public BlurViewFacade setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        invalidate();
        return blurController.setOverlayColor(overlayColor);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawColor(overlayColor);
        super.draw(canvas);
    }
}
