/*
 * Holds the results of app grouping: the flat list of rows, the system apps, and the member lists
 * of each user group. loadApps starts GroupAppsCoroutine on a background dispatcher, and that
 * class writes these holders through postValue and the state flow instead of returning anything.
 */
package app.appmanager.helpers

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.ui.home.SubCuratedInfo
import app.viewmodel.BaseViewModel
import app.core.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AppManagerViewModel: BaseViewModel() {

    // 群组后的应用数据
    val appsLiveData = MutableLiveData<List<Any>>()
    // 系统应用列表
    val appsFlow = MutableStateFlow<List<AppBean>>(listOf())

    // 群组后的应用数据（LinkedHashMap 保留分组顺序）
    val groupedAppsLiveData = MutableLiveData<LinkedHashMap<String, Any>>(linkedMapOf())

    // 是否使用横幅图标（影响图标选择逻辑）
    val isBannerMode = AppHelper.getAppState().mode == 6

    /**
     * 加载并处理应用列表的入口方法（异步）
     *
     * @param appBeans 原始应用列表
     * @param curatedList 精选列表，可为空
     */
    fun loadApps(appBeans: List<AppBean>, curatedList: List<SubCuratedInfo>?) {
        Log.i("AppManagerViewModel", "----->loadApps", null)

        // The launch is tied to viewModelScope. GroupAppsCoroutine.run is not a suspend function,
        // though, so once it starts it runs to the end even if the scope is cancelled.
        viewModelScope.launch(Dispatchers.Default) {
            GroupAppsCoroutine(appBeans, curatedList, this@AppManagerViewModel).run()
        }
    }
}
