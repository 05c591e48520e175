/*
 * Forwards a click to the theme lock activity: action 0 calls onRightActionClick, and any other
 * code calls onLeftActionClick. The view captured at construction is passed instead of the clicked
 * view, so a listener set on one view can act for another.
 */
package app.lock;

import android.view.View;

import ansh0.ehgo4.ex1k8.lock.ThemeLockActivity;

public final class ThemeLockViewClickListener implements View.OnClickListener
{
    public final int action;
    public final View targetView;
    public final ThemeLockActivity activity;

    public ThemeLockViewClickListener(View view, ThemeLockActivity themeLockActivity, int i) {
        this.action = i;
        this.targetView = view;
        this.activity = themeLockActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.onRightActionClick(targetView);
                return;
            default:
                activity.onLeftActionClick(targetView);
                return;
        }
    }
}
