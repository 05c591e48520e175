/*
 * Click handler shared by the update dialog's buttons: kind 0 asks the fragment's callback to
 * prompt the update and then closes the dialog, any other kind only closes it.
 */
package app.update.dialog;

import app.home.toast.UpdateChecker;

import android.view.View;

import ansh0.ehgo4.ex1k8.update.model.LauncherUpdateInfo;

public final class UpdateDialogClickListener implements View.OnClickListener {

	public final int kind;
	public final UpdateDialogFragment fragment;

	public UpdateDialogClickListener(UpdateDialogFragment updateDialogFragment, int kind) {
		this.kind = kind;
		this.fragment = updateDialogFragment;
	}

	@Override // android.view.View.OnClickListener
	public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				UpdateDialogFragment updateDialogFragment = this.fragment;
				LauncherUpdateInfo launcherUpdateInfo = updateDialogFragment.updateInfo;
				// Either the update info or the callback may be null; the prompt is then skipped,
				// but the dialog is still dismissed below.
				if (launcherUpdateInfo != null) {
					UpdateChecker updateChecker = updateDialogFragment.callback;
					if (updateChecker != null) {
						updateChecker.promptUpdate(launcherUpdateInfo, false);
					}
				}
				// dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
				// once the host has saved its state.
				updateDialogFragment.dismissAllowingStateLoss();
				return;
			default:
				this.fragment.dismissAllowingStateLoss();
				return;
		}
	}
}
