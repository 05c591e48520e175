/*
 * Click handler for an app row that passes its AppBean to the presenter's selection handler,
 * whatever the kind. The handler's return value is dropped.
 */
package app.appmanager.helpers;

import android.view.View;

import kotlin.jvm.functions.Function1;

import ansh0.ehgo4.ex1k8.data.model.AppBean;

public final class AppClickListener implements View.OnClickListener {
    public final int kind;
    public final AppBean app;
    public final AppGroupDialogFragment presenter;

    public AppClickListener(AppGroupDialogFragment presenter, AppBean app, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.app = app;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((Function1<Object, Object>) presenter.selectionHandler.getValue()).invoke(app);
                break;
            default:
                ((Function1<Object, Object>) presenter.selectionHandler.getValue()).invoke(app);
                break;
        }
    }
}
