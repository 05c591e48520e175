/*
 * Fetches theme info from the network, then switches to the main thread to hand the result to
 * ThemeListDisplay. Any failure leaves the list empty.
 */
package app.home.setting

import ansh0.ehgo4.ex1k8.data.model.ThemeInfo
import ansh0.ehgo4.ex1k8.data.network.AppNetwork

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ModelChangeDialog Theme List Loader
 * 主题列表加载器 - 负责网络请求和加载主题列表
 */
internal class ThemeListLoader(private val fragment: ModelChangeDialog) {
    /**
     * Must be called from a coroutine. It always ends with a display attempt, so an empty or
     * failed fetch dismisses the dialog.
     */
    suspend fun load() {
        val themeList = ArrayList<ThemeInfo>()

        try {
            val res = AppNetwork.getThemeInfo()

            when {
                // Null responses, null data or an empty theme list add nothing.
                res?.data?.themeList.isNullOrEmpty() -> {}
                else -> themeList.addAll(res?.data?.themeList!!)
            }
        } catch (err: Throwable) {
            // Network error ignored
        }

        // Display touches views, so it runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            ThemeListDisplay(themeList, fragment)
                .show()
        }
    }
}
