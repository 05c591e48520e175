/*
 * Finds the fragment on top of MainSettingActivity's back stack and, if it is a BaseFragment,
 * calls its refresh.
 */
package service.ui.settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ansh0.ehgo4.ex1k8.set.MainSettingActivity;

import app.common.BaseFragment;

public final class SettingsFragmentRefresher {
    public final MainSettingActivity activity;

    public SettingsFragmentRefresher(MainSettingActivity mainSettingActivity) {
        this.activity = mainSettingActivity;
    }

    public final void refreshTopFragment() {
        boolean active = MainSettingActivity.isActive;
        FragmentActivity hostActivity = this.activity;
        int count = hostActivity.getSupportFragmentManager().getBackStackEntryCount();
        Fragment fragment = null;
        // With an empty back stack, fragment stays null and nothing is refreshed. Index count - 1
        // is the newest entry.
        if (count > 0) {
            FragmentManager topManager = hostActivity.getSupportFragmentManager();
            FragmentManager supportFragmentManager = hostActivity.getSupportFragmentManager();
            // look up the fragment of the last back stack entry by its name
            fragment = topManager.findFragmentByTag(supportFragmentManager.getBackStackEntryAt(count - 1).getName());
        }
        // The lookup works only if each back stack entry was named with its fragment's tag. A tag
        // with no match, or a fragment that is not a BaseFragment, leaves this null, so it is
        // skipped without error.
        BaseFragment<?> settingFragment = fragment instanceof BaseFragment ? (BaseFragment<?>) fragment : null;
        if (settingFragment != null) {
            settingFragment.refresh();
        }
    }
}
