/*
 * Sets a separate target view's selected state to match focus changes on the view this listener is
 * attached to, so the target is highlighted exactly while that view holds focus. Every action code
 * takes the same path.
 */
package app.lock;

import android.view.View;

import ansh0.ehgo4.ex1k8.lock.ThemeLockActivity;

public final class ThemeLockSelectionFocusListener implements View.OnFocusChangeListener
{
    public final int action;
    public final View targetView;

    public ThemeLockSelectionFocusListener(int i, View view) {
        action = i;
        targetView = view;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = action;
        View selectedView = targetView;
        switch (i) {
            case 0: {
                int mode = ThemeLockActivity.MODE_NONE;
                selectedView.setSelected(z);
                return;
            }
            default: {
                int mode = ThemeLockActivity.MODE_NONE;
                selectedView.setSelected(z);
                return;
            }
        }
    }
}
