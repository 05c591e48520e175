/*
 * Click listener that, for every kind, calls ActivityLauncher.openByTypeWithSource with 12, 8, the
 * AppHelper instance and null. The kind passed to the constructor therefore does not change what a
 * click does.
 */
package app.home.fragment;

import android.view.View;

import app.core.AppHelper;
import app.launch.intent.ActivityLauncher;
import ansh0.ehgo4.ex1k8.MainApplication;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;

    public ActionClickListener(int i) {
        this.kind = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainApplication application = MainApplication.instance;
                ActivityLauncher.openByTypeWithSource(12, 8, AppHelper.INSTANCE.getInstance(), null);
                return;
            default:
                MainApplication application2 = MainApplication.instance;
                ActivityLauncher.openByTypeWithSource(12, 8, AppHelper.INSTANCE.getInstance(), null);
                return;
        }
    }
}
