/*
 * Fetches home sub info and stores its data, or null, in homeInfoFlow. A thrown error leaves the
 * flow unchanged.
 */
package app.home

import ansh0.ehgo4.ex1k8.data.network.AppNetwork

suspend fun fetchHomeSubUnit(viewModel: HomeViewModel)  {
    try {
        val response = AppNetwork.fetchHomeSubInfo()
        viewModel.homeInfoFlow.value = response?.data
    } catch (e: Throwable) {
        // 请求失败时忽略
    }
}
