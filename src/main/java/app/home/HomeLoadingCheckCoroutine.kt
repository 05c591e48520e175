package app.home

import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import app.home.setting.ThemeDialogFragment
import app.log.AppLog
import app.viewmodel.BaseViewModel

class HomeLoadingCheckCoroutine(
    private val activity: HomeActivity
) {
    suspend fun run(value: Int) {
        val homeActivity = activity
        // 第一次回调只置位，不做处理
        if (homeActivity.modelChanging.compareAndSet(false, true)) {
            return
        }
        val fm = homeActivity.supportFragmentManager
        val dialog = (fm.findFragmentByTag("DialogChangeLoading") as? ThemeDialogFragment)
            ?: run {
                AppLog.debug("AndroidAutoSize", "NO CACHE")
                ThemeDialogFragment()
            }
        // The activity keeps the dialog, reused by tag if already present.
        homeActivity.dialog = dialog
        if (!dialog.isAdded) {
            dialog.show(fm, "DialogChangeLoading")
        }
        val viewModel = homeActivity.viewModel as HomeViewModel
        BaseViewModel.launchTask(
            viewModel,
            false,
            false,
            FetchHomeInfo(viewModel, null),
            null,
            10
        )
        val viewModel2 = homeActivity.viewModel as HomeViewModel
        val onLoaded = HomeInvoker(2, homeActivity)
        val deviceId = ForeverConfig.deviceId
        // With no device id, the app list load is skipped and onLoaded gets true directly.
        if (deviceId == null || deviceId.length == 0) {
            // 设备ID为空
            onLoaded.invoke(true)
        } else {
            BaseViewModel.launchTask(
                viewModel2,
                false,
                false,
                LoadAppList(viewModel2, onLoaded, null),
                null,
                10
            )
        }
    }
}
