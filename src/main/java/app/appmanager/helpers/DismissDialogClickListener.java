/*
 * Click listener that dismisses its dialog on any click, whichever view was clicked and whatever
 * the kind.
 */
package app.appmanager.helpers;

import android.app.Dialog;
import android.view.View;

import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // All three branches make the same call, so the kind never changes the behaviour.
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
