/*
 * Receives AppMoveDialogFragment button choices; the four app actions get the chosen AppBean,
 * while cancel and confirm get nothing.
 */
package app.appmanager.helpers;

import ansh0.ehgo4.ex1k8.data.model.AppBean;

public interface AppActionCallback {
    void onCancel();
    void onDisable(AppBean appInfo);
    void onForceStop(AppBean appInfo);
    void onShowInfo(AppBean appInfo);
    void onMoveToSdCard(AppBean appInfo);
    void onConfirm();
}
