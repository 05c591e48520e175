/*
 * Defers one action on the theme lock activity. Code 0 calls submitPin, and every other code
 * finishes the activity. The code is fixed at construction, so an instance always runs the same
 * branch.
 */
package app.lock;

import ansh0.ehgo4.ex1k8.lock.ThemeLockActivity;

public final class ThemeLockRunnable implements Runnable
{
    public final int action;
    public final ThemeLockActivity activity;

    public ThemeLockRunnable(ThemeLockActivity themeLockActivity, int i) {
        action = i;
        activity = themeLockActivity;
    }

    @Override
    public final void run() {
        int i = action;
        ThemeLockActivity lockActivity = activity;
        switch (i) {
            case 0: {
                int mode = ThemeLockActivity.MODE_NONE;
                lockActivity.submitPin();
                return;
            }
            default: {
                int mode = ThemeLockActivity.MODE_NONE;
                lockActivity.finish();
                return;
            }
        }
    }
}
