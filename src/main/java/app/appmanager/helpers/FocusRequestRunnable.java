/*
 * Runnable that asks the stored EditText for focus when run. Both kinds do the same thing, and it
 * does nothing else, such as showing a keyboard.
 */
package app.appmanager.helpers;

import android.widget.EditText;

import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment;

public final class FocusRequestRunnable implements Runnable {
    public final int kind;
    public final EditText input;

    public FocusRequestRunnable(EditText editText, int kind) {
        this.kind = kind;
        this.input = editText;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.input.requestFocus();
                break;
            default:
                this.input.requestFocus();
                break;
        }
    }
}
