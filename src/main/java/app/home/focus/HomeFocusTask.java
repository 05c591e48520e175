/*
 * Runs one of four focus or layout steps on a home clock fragment, chosen by an int fixed at
 * construction, so one class can be posted as several deferred UI actions. Kind 0 gives the menu
 * grid focus. Kind 1 turns off the grid's layout animation and shows the weather. Kind 2 focuses
 * the left weather container, and any other kind selects grid position 0 and focuses the grid.
 */
package app.home.focus;

import android.util.Log;

import com.tv.base.ui.BaseDBFragment;

import app.databinding.HomeBaseBinding;
import app.logs.LogUploader;
import ansh0.ehgo4.ex1k8.MainApplication;

public final class HomeFocusTask implements Runnable {
    public final int kind;
    public final HomeNormalClockContentFragment fragment;

    public HomeFocusTask(HomeNormalClockContentFragment homeFragment, int i) {
        this.kind = i;
        this.fragment = homeFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HomeNormalClockContentFragment baseDBFragment = this.fragment;
        // Kinds 0, 2 and the default catch any Throwable from reading the binding or moving focus
        // and only log it, so the error does not propagate out of run(). Kind 1 has no catch and
        // is guarded by isViewCreate instead.
        switch (this.kind) {
            case 0:
                try {
                    // Focus is requested only when the grid lacks it, so a grid that is already
                    // focused is left alone.
                    if (!((HomeBaseBinding) baseDBFragment.getBinding()).menuGridView.hasFocus()) {
                        ((HomeBaseBinding) baseDBFragment.getBinding()).menuGridView.requestFocus();
                        return;
                    }
                    return;
                } catch (Throwable error) {
                    MainApplication application = LogUploader.application;
                    Log.e("HomeNormalClockContentFragment", "upBackFocus", error);
                    return;
                }
            case 1:
                if (baseDBFragment.isViewCreate()) {
                    ((HomeBaseBinding) baseDBFragment.getBinding()).menuGridView.setLayoutAnimation(null);
                    ((HomeBaseBinding) baseDBFragment.getBinding()).setShowWeather();
                    return;
                }
                return;
            case 2:
                try {
                    if (!((HomeBaseBinding) baseDBFragment.getBinding()).getWeatherContainerLeft().hasFocus()) {
                        ((HomeBaseBinding) baseDBFragment.getBinding()).getWeatherContainerLeft().requestFocus();
                        return;
                    }
                    return;
                } catch (Throwable error2) {
                    MainApplication application2 = LogUploader.application;
                    Log.e("HomeNormalClockContentFragment", "homeDefaultFocus", error2);
                    return;
                }
            default:
                // Position 0 is selected before the focus check, so the grid moves to its first
                // item even when it already has focus.
                try {
                    ((HomeBaseBinding) baseDBFragment.getBinding()).menuGridView.setSelectedPosition(0);
                    if (!((HomeBaseBinding) baseDBFragment.getBinding()).menuGridView.hasFocus()) {
                        ((HomeBaseBinding) baseDBFragment.getBinding()).menuGridView.requestFocus();
                        return;
                    }
                    return;
                } catch (Throwable error3) {
                    MainApplication application3 = LogUploader.application;
                    Log.e("HomeNormalClockContentFragment", "homeDefaultFocus", error3);
                    return;
                }
        }
    }
}
