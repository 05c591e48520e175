/*
 * Function0 that reloads the fragment's app list, then dismisses the given dialog and returns
 * Unit. The kind has no effect on what runs.
 */
package app.appmanager.helpers;

import android.app.Dialog;

import kotlin.jvm.functions.Function0;

import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment;

import kotlin.Unit;

public final class DialogDismissAction implements Function0<Object> {
    public final int kind;
    public final Dialog dialog;
    public final AppManagerFragment fragment;

    public DialogDismissAction(AppManagerFragment fragment, Dialog dialog, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        Unit n3;
        switch (this.kind) {
            case 0:
                // The refresh comes first, so the list is reloaded while the dialog is still
                // shown. Both steps run on every invocation.
                fragment.refreshAppList();
                this.dialog.dismiss();
                n3 = Unit.INSTANCE;
                break;
            default:
                fragment.refreshAppList();
                this.dialog.dismiss();
                n3 = Unit.INSTANCE;
                break;
        }
        return n3;
    }
}
