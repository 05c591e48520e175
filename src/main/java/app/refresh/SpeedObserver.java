/*
 * Observer that writes each new speed string into the floating window's labels. Mode 0 updates the
 * upload text with an up-arrow prefix, and any other mode updates the download text with a down
 * arrow.
 */
package app.refresh;

import androidx.lifecycle.Observer;

import ansh0.ehgo4.ex1k8.service.FloatingWindowService;

import databinding.FloatingWindowBinding;

public final class SpeedObserver implements Observer {
    public final int mode;
    public final FloatingWindowService floatingService;

    public SpeedObserver(FloatingWindowService floatingWindowService, int result) {
        this.mode = result;
        this.floatingService = floatingWindowService;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = mode;
        FloatingWindowService floatingService = this.floatingService;
        // Values must be Strings, or this cast throws. A null value passes the cast and shows as
        // "null" after the arrow.
        String str = (String) obj;
        if (i != 0) {
            int i2 = FloatingWindowService.INITIAL_STATE;
            floatingService.getFloatingView().downloadText.setText("↓ " + str);
            return;
        }
        int i3 = FloatingWindowService.INITIAL_STATE;
        floatingService.getFloatingView().uploadText.setText("↑ " + str);
    }
}
