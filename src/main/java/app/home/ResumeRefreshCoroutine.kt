package app.home

import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import app.viewmodel.BaseViewModel
import app.notice.NoticeLooper

class ResumeRefreshCoroutine(val activity: HomeActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(success: Boolean) {
        // The first emission only clears the flag.
        if (activity.firstLaunch) {
            activity.firstLaunch = false
            return
        }
        // A false value does nothing beyond clearing the first-launch flag.
        if (success) {
            activity.handleBootIn()
            val vm = activity.viewModel as HomeViewModel
            val id = ForeverConfig.deviceId
            // No request is sent while deviceId is null or empty.
            if (id != null && id.length != 0) {
                // The failure task gets false here, while DeviceRefreshCoroutine passes true.
                BaseViewModel.launchRequest(vm, blocking = true,
                    onSuccess = CityListAdapterImpl(vm),
                    onFailure = { LoadGlobalDataTask(false, vm).run() })
            }
            activity.launchStartupTask()
            if (NoticeLooper.released) {
                NoticeLooper.release()
            }
        }
    }
}
