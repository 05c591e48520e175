/*
 * Answers direction keys by shaking the view: codes 1 and 3 shake it up and down, 2 sideways, and
 * any other code returns false so the key passes on.
 */
package app.search;

import android.view.View;

import com.tv.libflow.widget.OnBackKeyListener;

import okio.u_2;

public final class BackKeyHandler implements OnBackKeyListener {
    @Override
    public final boolean onDirectionKey(int code, View view) {
        if (code == 1 || code == 3) {
            u_2.shakeUpDown(view);
            return true;
        } else if (code == 2) {
            u_2.shakeSideways(view);
            return true;
        } else {
            return false;
        }
    }
}
