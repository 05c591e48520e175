/*
 * Collects GlobalRepository.restartInfo and, for each non-null value, builds a HomeTaskRunner, two
 * ActionFunction1 callbacks and a RefreshServiceManager wired to them, then logs the value with
 * its restart time. collectLatest cancels the handling of an older value when a newer one arrives.
 */
package app.home

import android.util.Log
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.service.RefreshServiceManager
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import app.appmanager.helpers.ActionFunction
import app.ui.actions.ActionFunction1
import app.wifi.settings.UiActionLambda
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest

class RestartInfoCollector(private val activity: HomeActivity) {

    suspend fun run() {
        GlobalRepository.restartInfo.collectLatest { info ->
            info?.let {
                val taskRunner = HomeTaskRunner(0, activity, info)

                val listener = ActionFunction1(12)

                val onUserChoose = ActionFunction1(13)

                val refreshManager = RefreshServiceManager(
                    activity,
                    ActionFunction(listener, info, taskRunner, 4)::invoke,
                    UiActionLambda(17, onUserChoose)
                )

                val sdf: Format = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault())
                // restartTime is multiplied by 1000, so it is read as seconds: a value of 60 is
                // formatted as 60000 ms. The hh pattern gives a 12-hour clock with no AM/PM
                // marker.
                Log.i("HomeActivity", "Fetched restart info: $info ," + sdf.format(info.restartTime * 1000), null)
            }
        }
    }
}
