/*
 * When refresh is set, run posts null to rateLimiter and logs the milliseconds since
 * lastRefreshTime. Otherwise run does nothing.
 */
package app.home

import android.util.Log

// 全局模块数据加载任务
class LoadGlobalDataTask(
    private val refresh: Boolean,
    private val viewModel: HomeViewModel
) {
    fun run() {
        if (refresh) {
            viewModel.rateLimiter.postValue(null)
            Log.i(
                "GlobalViewModel",
                "loadGlobalData: ${(System.currentTimeMillis() - viewModel.lastRefreshTime)}",
                null
            )
        }
    }
}
