/*
 * One click listener for every button of AppMoveDialogFragment, chosen by kind: 0 cancel, 1
 * confirm, 2 show info, 3 force stop, 4 disable, 5 move to SD card, and anything else just closes.
 * Each branch calls the owner's dialogListener first and then dismisses the dialog with
 * dismissAllowingStateLoss. The dialog therefore closes even when no listener is set.
 */
package app.appmanager.helpers;

import android.view.View;

import ansh0.ehgo4.ex1k8.data.model.AppBean;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final AppMoveDialogFragment owner;

    public DialogButtonClickListener(AppMoveDialogFragment outerClass,
                                     int kind) {
        this.kind = kind;
        this.owner = outerClass;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AppMoveDialogFragment outerClass = this.owner;
                // The listener is optional. A null listener skips the callback, but the dialog is
                // still dismissed below.
                if (outerClass.dialogListener != null) {
                    outerClass.dialogListener.onCancel();
                }
                // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
                // can raise after the host's state has been saved.
                outerClass.dismissAllowingStateLoss();
                break;
            case 1:
                AppMoveDialogFragment move2Sd = this.owner;
                if (move2Sd.dialogListener != null) {
                    move2Sd.dialogListener.onConfirm();
                }
                move2Sd.dismissAllowingStateLoss();
                break;
            case 2:
                AppMoveDialogFragment info = this.owner;
                // Kinds 2 to 5 also need appInfo. With no bean set, the action is skipped and the
                // click only closes the dialog.
                if (info.appInfo != null) {
                    AppActionCallback listener = info.dialogListener;
                    if (listener != null) {
                        listener.onShowInfo(info.appInfo);
                    }
                }
                info.dismissAllowingStateLoss();
                break;
            case 3:
                AppMoveDialogFragment owner = this.owner;
                // appInfo and dialogListener are read at click time, so values set on the owner
                // after this listener was built are the ones used.
                AppBean bean = owner.appInfo;
                if (bean != null) {
                    AppActionCallback listener2 = owner.dialogListener;
                    if (listener2 != null) {
                        listener2.onForceStop(bean);
                    }
                }
                owner.dismissAllowingStateLoss();
                break;
            case 4:
                AppMoveDialogFragment outerClass3 = this.owner;
                AppBean appBean = outerClass3.appInfo;
                if (appBean != null) {
                    AppActionCallback listener3 = outerClass3.dialogListener;
                    if (listener3 != null) {
                        listener3.onDisable(appBean);
                    }
                }
                outerClass3.dismissAllowingStateLoss();
                break;
            case 5:
                AppMoveDialogFragment outerClass4 = this.owner;
                AppBean appBean2 = outerClass4.appInfo;
                if (appBean2 != null) {
                    AppActionCallback listener4 = outerClass4.dialogListener;
                    if (listener4 != null) {
                        listener4.onMoveToSdCard(appBean2);
                    }
                }
                outerClass4.dismissAllowingStateLoss();
                break;
            default:
                this.owner.dismissAllowingStateLoss();
                break;
        }
    }
}
