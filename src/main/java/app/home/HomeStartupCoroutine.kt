/*
 * Runs the home screen's startup. Without a completed agreement it opens AgreementActivity;
 * otherwise it requests permissions once per activity. In both cases it then follows userMode.
 */
package app.home

import kotlinx.coroutines.flow.collectLatest

import android.util.Log
import app.util.ToastUtils
import kotlinx.coroutines.CoroutineScope
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity

class HomeStartupCoroutine(val activity: HomeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        val hasAgreement = TvHomeConfig.isCompletedAgreement
        if (!hasAgreement) {
            try {
                // Kind 0 sets the intent's target to AgreementActivity. A failed start is only
                // logged, so the userMode collection below still begins.
                ToastUtils.startActivitySafely(activity, ActivityLauncher(0, activity))
            } catch (e: Throwable) {
                Log.w("ContextExt", "startActivityByType", e)
            }
        } else if (!activity.permissionRequested) {
            activity.requestPermissionDelayed()
            activity.permissionRequested = true
        }
        TvHomeConfig.userMode.collectLatest { HomeLoadingCheckCoroutine(activity).run(it) }
    }
}
