package app.lock;

import android.view.View;

/**
 * Same routing as ThemeLockClickListener but for any View. It always passes the view captured at
 * construction rather than the clicked one.
 */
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
                ThemeLockActivity.onClearClick(targetView, activity);
                return;
            default:
                ThemeLockActivity.onConfirmClick(targetView, activity);
                return;
        }
    }
}
