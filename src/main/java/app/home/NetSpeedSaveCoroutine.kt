/*
 * Saves whether the latest settings report net speed, with a null payload counting as false. When
 * speed display is on it starts the display through action 3. When it is off it stops the floating
 * window service if one is running.
 */
package app.home

import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.data.model.SetData
import ansh0.ehgo4.ex1k8.service.FloatingWindowService
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import app.ui.actions.ActionFunction1 as DataActionFunction
import app.refresh.ServiceMonitor
import ansh0.ehgo4.ex1k8.data.model.SetItemResponse as DataState
import app.util.tryBlock

class NetSpeedSaveCoroutine(
    private val activity: HomeActivity
) {
    fun run(state: DataState) {
        val setData = state.data as SetData?
        val hasNetSpeed = setData?.hasNetSpeed ?: false
        TvHomeConfig.saveHasNetSpeed(hasNetSpeed)
        val homeActivity = activity
        if (TvHomeConfig.isShowSpeed) {
            homeActivity.tryBlock(DataActionFunction(3))
        } else if (ServiceMonitor.instance.findService(FloatingWindowService::class.java) != null) {
            ServiceMonitor.instance.findService(FloatingWindowService::class.java)?.stopSelf()
        }
    }
}
