/*
 * Refreshes the app list through GlobalRepository, then posts an empty message to dismiss the
 * loading dialog. If fetchApps throws, the dismiss is never posted.
 */
package app.appmanager.helpers

import ansh0.ehgo4.ex1k8.data.GlobalRepository

/**
 * 协程类：获取应用列表
 */
class FetchAppsCoroutine(
    private val viewModel: AppManagerViewModel // 引用 ViewModel
) {

    suspend fun run() {
        // 获取应用列表
        GlobalRepository.fetchApps()

        // 发送空消息事件
        viewModel.loadingChange.dismissDialog.post("")
    }
}
