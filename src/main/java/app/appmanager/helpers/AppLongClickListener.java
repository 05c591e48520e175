/*
 * Long-press handler for an app row. Unless the bean's groupId is 1001, it focuses the stored row
 * view, posts an AppManagerRunnable to run 200 ms later and returns true to consume the press.
 * Both kinds behave the same.
 */
package app.appmanager.helpers;

import android.view.View;

import ansh0.ehgo4.ex1k8.data.model.AppBean;

public final class AppLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final AppBean bean;
    public final AppGroupDialogFragment presenter;
    public final int position;
    public final View view;

    public AppLongClickListener(AppBean bean, View view, AppGroupDialogFragment presenter, int position, int kind) {
        this.kind = kind;
        this.bean = bean;
        this.view = view;
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        boolean z = false;
        switch (this.kind) {
            case 0:
                // For groupId 1001 nothing is posted and false is returned, so the long press is
                // not consumed.
                if (bean.groupId != 1001) {
                    View view2 = this.view;
                    // Focus goes to the view captured at construction, not to the view argument,
                    // before the delayed work runs.
                    view2.requestFocus();
                    AppGroupDialogFragment presenter = AppLongClickListener.this.presenter;
                    presenter.getClass();
                    view2.postDelayed(new AppManagerRunnable(view2, presenter, position,
                            bean), 200L);
                    z = true;
                }
                break;
            default:
                if (bean.groupId != 1001) {
                    View view3 = this.view;
                    view3.requestFocus();
                    AppGroupDialogFragment presenter2 = AppLongClickListener.this.presenter;
                    presenter2.getClass();
                    view3.postDelayed(new AppManagerRunnable(view3, presenter2, position,
                            bean), 200L);
                    z = true;
                }
                break;
        }
        return z;
    }
}
