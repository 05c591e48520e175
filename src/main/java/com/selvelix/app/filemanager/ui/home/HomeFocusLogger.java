/*
 * Logs each focus change reported by the view tree it is registered on, at verbose level, naming
 * both the old and new focused views.
 */
package com.selvelix.app.filemanager.ui.home;

import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

public final class HomeFocusLogger implements ViewTreeObserver.OnGlobalFocusChangeListener {
    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        Log.v(null, "Home Global Focus oldFocus=" + oldFocus + " newFocus=" + newFocus, null);
    }
}
