/*
 * Handles clicks on the theme lock screen, with the behaviour chosen by an action code fixed at
 * construction. Each code sets the row that should take focus next, and codes 0 to 2 also switch
 * the activity's mode. Code 1 turns the lock switch on before moving focus. The two-argument
 * constructor always builds code 1.
 */
package app.lock;

import android.view.View;

import ansh0.ehgo4.ex1k8.lock.ThemeLockActivity;

import app.databinding.ThemeLockBinding;
import app.util.ToastUtils;

public final class ThemeLockActionListener implements View.OnClickListener
{
    public final int action;
    public final ThemeLockBinding binding;
    public final ThemeLockActivity activity;

    /**
     * The action code i selects the branch in onClick, and any value outside 0 to 2 falls to the
     * default branch.
     */
    public ThemeLockActionListener(ThemeLockActivity themeLockActivity, ThemeLockBinding themeLockBinding, int i) {
        this.action = i;
        this.activity = themeLockActivity;
        this.binding = themeLockBinding;
    }
	
	public ThemeLockActionListener(ThemeLockBinding themeLockBinding, ThemeLockActivity themeLockActivity) {
		this.action = 1;
        this.binding = themeLockBinding;
        this.activity = themeLockActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int mode = ThemeLockActivity.MODE_NONE;
                activity.focusLayout = binding.lockSwitchRow;
                activity.setMode(1);
                return;
            }
            case 1: {
                int mode = ThemeLockActivity.MODE_NONE;
                binding.lockSwitch.setChecked(true);
                activity.focusLayout = binding.firstOptionRow;
				activity.setMode(4);
                return;
            }
            case 2: {
                int mode = ThemeLockActivity.MODE_NONE;
                activity.focusLayout = binding.firstOptionRow;
                activity.setMode(4);
                return;
            }
            // Unlike the other branches, the default leaves the mode as it is, moves the focus
            // target to the second option row and shows a toast through ToastUtils.
            default: {
                int mode = ThemeLockActivity.MODE_NONE;
                activity.focusLayout = binding.secondOptionRow;
                ToastUtils.showToast(activity, 2131886479, 0);
            }
        }
    }
}
