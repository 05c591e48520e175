/*
 * Function0 with two roles chosen by kind. Kind 0 returns the hosting activity as a HomeActivity,
 * or null when the host is some other activity. Any other kind closes the fragment's dialog,
 * clears its reference and returns Unit.
 */
package app.appmanager.helpers;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

import ansh0.ehgo4.ex1k8.ui.home.HomeActivity;
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment;

import kotlin.Unit;

public final class FragmentStateAction implements Function0<Object> {
    public final int kind;
    public final AppManagerFragment fragment;

    public FragmentStateAction(AppManagerFragment appManagerFragment, int kind) {
        this.kind = kind;
        this.fragment = appManagerFragment;
    }

    @Override
    public final Object invoke() {
        Object protocol;
        switch (this.kind) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // instead of returning null.
                FragmentActivity requireActivity = fragment.requireActivity();
                if (!(requireActivity instanceof HomeActivity)) {
                    protocol = null;
                    break;
                } else {
                    protocol = (HomeActivity) requireActivity;
                    break;
                }
            default:
                DialogFragment dialog = fragment.dialog;
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                }
                // The field is cleared even when no dialog was open, so the fragment never keeps a
                // dismissed dialog.
                fragment.dialog = null;
                protocol = Unit.INSTANCE;
                break;
        }
        return protocol;
    }
}
