/*
 * Focus-change listener whose callback ignores both the view and the focus state, so attaching it
 * has no effect.
 */
package app.appmanager.helpers;

import android.view.View;

import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment;

public final class AppManagerFocusListener implements View.OnFocusChangeListener {
    public AppManagerFocusListener() {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
