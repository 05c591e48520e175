/*
 * Lazily supplies one of three objects tied to a HomeFragment, picked by kind: the host activity
 * when it is a HomeActivity, a WifiKeyListener, or an ItemClickHandler. Each invoke for kind 1 and
 * for the default builds a new instance.
 */
package app.home.promote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import app.home.setting.ItemClickHandler;
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity;
import app.wifi.settings.WifiKeyListener;

import java.util.LinkedHashMap;

public final class ProviderFunction implements Function0<Object> {
    public final int kind;
    public final HomeFragment owner;

    public ProviderFunction(HomeFragment homeFragment, int i) {
        this.kind = i;
        this.owner = homeFragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.owner;
        switch (this.kind) {
            case 0:
                LinkedHashMap linkedHashMap = HomeFragment.gridConfig;
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this kind must be invoked only while the fragment is attached. An attached
                // activity of another type yields null.
                FragmentActivity requireActivity = fragment.requireActivity();
                if (requireActivity instanceof HomeActivity) {
                    return (HomeActivity) requireActivity;
                }
                return null;
            case 1:
                LinkedHashMap linkedHashMap2 = HomeFragment.gridConfig;
                return new WifiKeyListener(fragment, 3);
            default:
                LinkedHashMap linkedHashMap3 = HomeFragment.gridConfig;
                return new ItemClickHandler(9, fragment);
        }
    }
}
