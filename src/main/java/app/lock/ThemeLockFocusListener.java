/*
 * Mirrors focus onto a captured layout. Whenever the listened view gains or loses focus, the
 * layout's selected state follows it. For every action code other than 0, the layout is also
 * passed to animateScaleAxes with the focus flag and a factor of 1.05.
 */
package app.lock;

import android.view.View;

import ansh0.ehgo4.ex1k8.lock.ThemeLockActivity;

import app.ui.callbacks.ViewUtilsKt;

public final class ThemeLockFocusListener implements View.OnFocusChangeListener
{
    public final int action;
    public final View layout;

    public ThemeLockFocusListener(int i, View constraintLayout) {
        this.action = i;
        this.layout = constraintLayout;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = action;
        View constraintLayout = layout;
        switch (i) {
            case 0: {
                int mode = ThemeLockActivity.MODE_NONE;
                // Code 0 only toggles the selected state and runs no scale animation.
                constraintLayout.setSelected(z);
                return;
            }
            case 1: {
                int mode = ThemeLockActivity.MODE_NONE;
                constraintLayout.setSelected(z);
                ViewUtilsKt.animateScaleAxes(constraintLayout, z, 1.05f);
                return;
            }
            default: {
                int mode = ThemeLockActivity.MODE_NONE;
                constraintLayout.setSelected(z);
                ViewUtilsKt.animateScaleAxes(constraintLayout, z, 1.05f);
                return;
            }
        }
    }
}
