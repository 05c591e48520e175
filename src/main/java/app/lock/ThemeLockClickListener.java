package app.lock;

import android.view.View;

import ansh0.ehgo4.ex1k8.lock.ThemeLockActivity;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Action 0 routes to onRightActionClick (clear) and any other value to onLeftActionClick (confirm). The captured layout is
 * passed, not the clicked view.
 */
public final class ThemeLockClickListener implements View.OnClickListener
{
    public final int action;
    public final ConstraintLayout layout;
    public final ThemeLockActivity activity;

    public ThemeLockClickListener(ConstraintLayout constraintLayout, ThemeLockActivity themeLockActivity, int i) {
        this.action = i;
        this.layout = constraintLayout;
        this.activity = themeLockActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.onRightActionClick(layout);
                return;
            default:
                activity.onLeftActionClick(layout);
                return;
        }
    }
}
