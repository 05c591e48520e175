package app.home

import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import app.viewmodel.BaseViewModel

class DeviceRefreshCoroutine(val activity: HomeActivity) : suspend (String) -> Unit {
    override suspend fun invoke(changed: String) {
        val vm = activity.viewModel as HomeViewModel
        val id = ForeverConfig.deviceId
        // With no deviceId, neither the refresh time nor a request is touched.
        if (id == null || id.length == 0) {
            return
        }
        // The time is stamped only when a request is about to be launched.
        vm.lastRefreshTime = System.currentTimeMillis()
        BaseViewModel.launchRequest(vm, blocking = true,
            onSuccess = CityListAdapterImpl(vm),
            onFailure = { LoadGlobalDataTask(true, vm).run() })
    }
}
