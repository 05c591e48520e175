/*
 * Forwards repository app updates to the interface's default handling, then dismisses the given
 * group dialog, allowing state loss.
 */
package app.appmanager.helpers

import ansh0.ehgo4.ex1k8.data.GlobalRepository

class AppCallbackAdapter(
    private val dialog: AppGroupDialogFragment,
) : GlobalRepository.IAppCallback {
    override fun updateApp(pkgName: String) {
        super.updateApp(pkgName)
        dialog.dismissAllowingStateLoss()
    }
}
