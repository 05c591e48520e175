/*
 * Turns the raw app list into the rows the app manager shows. The rows are: curated entries whose
 * target app is not installed, then ungrouped apps and one synthetic entry per user group sorted
 * together, then a trailing system-apps entry. The code also publishes the system apps to appsFlow
 * and a map from group name to member apps to groupedAppsLiveData. run is synchronous and posts
 * LiveData values, so it works off the main thread. With an empty app list it publishes nothing,
 * and earlier values stay in place.
 */
package app.appmanager.helpers

import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.local.AppManager
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.ui.home.SubCuratedInfo
import app.core.AppHelper
import app.startup.AppInstallUtils

/**
 * 协程类：完成应用分组逻辑，并更新 LiveData
 */
class GroupAppsCoroutine(
    private val appList: List<AppBean>,        // 原始应用列表
    private val curatedList: List<SubCuratedInfo>?, // 精选列表可空
    private val viewModel: AppManagerViewModel // 引用 ViewModel，用于更新 LiveData
) {

    // 主要执行逻辑
    fun run() {
        val instance = AppHelper.getInstance()
        if (appList.isNotEmpty()) {
            val curatedInfoList = ArrayList<Any>()          // 精选条目
            val allApps = ArrayList<AppBean>()                  // 普通应用条目
            val systemApps = ArrayList<AppBean>()           // 系统应用
            val groupedApps = ArrayList<AppBean>()          // 已有分组的应用

            // 1. 处理精选列表（过滤掉对应应用已安装的条目）
            var nowGroupName = ""
            curatedList?.let { list ->
                if (list.isNotEmpty()) {
                    for (subCur in list) {
                        // Any failure while reading jumpValue gives an empty package name instead
                        // of aborting the loop. For example, asString throws on a non-primitive
                        // member.
                        val packageName = runCatching {
                            val jumpValue = subCur.jumpValue
                            if (jumpValue != null && jumpValue.isJsonObject) {
                                jumpValue.asJsonObject["packageName"]?.asString ?: ""
                            } else ""
                        }.getOrDefault("")

                        // 若应用未安装，则保留在精选列表
                        if (!AppInstallUtils.isAppInstalled(instance, packageName)) {
                            curatedInfoList.add(subCur)
                        }
                    }
                }
            }

            // 2. 遍历应用列表，区分系统应用、已分组应用和普通应用
            for (app in appList) {
                // The branches are checked in order, so a system app that also has a group counts
                // only as a system app.
                when {
                    app.isSystemApp -> systemApps.add(app)          // 系统应用
                    app.hasGroup -> groupedApps.add(app)            // 已有分组
                    else -> allApps.add(app)                        // 普通应用
                }
            }

            // 3. 创建“系统应用”分组项
            val systemGroup = AppBean(null, "系统应用", "", "", 0, 0L, 0L, false, false, true)
            if (systemApps.isNotEmpty()) {
                // 更新 ViewModel 中的系统应用列表
                viewModel.appsFlow.value = systemApps
                // 根据当前显示模式（横幅或图标），设置前四个图标
                systemGroup.drawable1 = if (viewModel.isBannerMode) systemApps[0].banner else systemApps[0].icon
                if (systemApps.size > 1) systemGroup.drawable2 = if (viewModel.isBannerMode) systemApps[1].banner else systemApps[1].icon
                if (systemApps.size > 2) systemGroup.drawable3 = if (viewModel.isBannerMode) systemApps[2].banner else systemApps[2].icon
                if (systemApps.size > 3) systemGroup.drawable4 = if (viewModel.isBannerMode) systemApps[3].banner else systemApps[3].icon
            }

            val groupApps = LinkedHashMap<String, Any>()
            // 4. 处理已有分组的应用：按 groupId、groupName 排序后进行二级分组
            if (groupedApps.isNotEmpty()) {
                // 按 groupId → groupName 顺序排序
                groupedApps.sortWith(compareBy<AppBean>({ it.groupId }, { it.groupName }))

                var lastGroupId = -1L                     // 上一个处理的 groupId，初始为 -1（无效值）
                var appBeanTemp: AppBean? = null          // 当前正在构建的群组项（AppBean）
                var userGroupApps = ArrayList<AppBean>()  // 当前群组对应的应用列表

                // Example with sorted ids [3,3,7]. At index 0, group 3 starts and its drawable1
                // comes from the first app. At index 1, drawable2 of group 3 is filled. At index
                // 2, the group 3 bean goes into allApps and its list [a,b] goes into the map, then
                // group 7 starts. Because index 2 is last, group 7's bean and its list [c] are
                // saved too.
                groupedApps.forEachIndexed { index, tempItem ->
                    // 若当前的 groupId 与上一个不同，则说明需要切换到新的群组
                    if (lastGroupId != tempItem.groupId) {
                        // 1. 如果已经构建完一个群组的 AppBean，则将其添加到结果列表中
                        appBeanTemp?.let {
                            // Group parent entries go into allApps, so AppManager.sortApp orders
                            // them together with the ungrouped apps.
                            allApps.add(it)
                        }

                        // 2. 如果已有子应用列表，则将其保存到 groupApps 映射中（key 为 nowGroupName）
                        if (userGroupApps.isNotEmpty()) {
                            groupApps[nowGroupName] = userGroupApps
                        }
                        // 准备下一个群组，重新创建子应用列表
                        userGroupApps = ArrayList()

                        // 3. 更新当前群组的标识
                        lastGroupId = tempItem.groupId
                        nowGroupName = tempItem.groupName

                        // 将当前应用加入子应用列表
                        userGroupApps.add(tempItem)

                        // 4. 创建一个新的群组 AppBean（父项）
                        appBeanTemp = AppBean(tempItem.groupName).apply {
                            groupName = tempItem.groupName
                            groupId = tempItem.groupId
                            hasGroup = true
                            isGroup = true
                            // 根据当前显示模式设置第一个图标（横幅或普通图标）
                            drawable1 = if (viewModel.isBannerMode) tempItem.banner else tempItem.icon
                            // 后续图标暂时留空，会在后面的循环中填充
                        }
                    } else {
                        // 同一个 groupId，继续填充图标（最多 4 个）
                        appBeanTemp?.let { group ->
                            when {
                                // Each member fills the first empty slot. The drawable1 check only
                                // matters when the first member had no image. Members after the
                                // fourth add no image but are still listed.
                                group.drawable1 == null ->
                                    group.drawable1 = if (viewModel.isBannerMode) tempItem.banner else tempItem.icon
                                group.drawable2 == null ->
                                    group.drawable2 = if (viewModel.isBannerMode) tempItem.banner else tempItem.icon
                                group.drawable3 == null ->
                                    group.drawable3 = if (viewModel.isBannerMode) tempItem.banner else tempItem.icon
                                group.drawable4 == null ->
                                    group.drawable4 = if (viewModel.isBannerMode) tempItem.banner else tempItem.icon
                            }
                        }
                        // 将当前应用也加入子应用列表
                        userGroupApps.add(tempItem)
                    }

                    // 5. 处理最后一项数据，确保最后一个群组的数据不会丢失
                    if (index == groupedApps.size - 1) {
                        // 因为 groupedApps 已按 groupId 排序，
                        // 最后一项所属的群组就是最后一个需要添加的群组。
                        appBeanTemp?.let { allApps.add(it) } // 添加最后一个群组的 AppBean
                    }

                    // 6. 同样对 groupApps 做最后的检查，确保最后一个群组的应用列表被保存
                    if (index == groupedApps.size - 1 && userGroupApps.isNotEmpty()) {
                        groupApps[nowGroupName] = userGroupApps
                    }
                }
            }

            // The map is posted even when it is empty, which replaces any earlier map. It is
            // posted before appsLiveData.
            viewModel.groupedAppsLiveData.postValue(groupApps)

            // 7. 合并结果：精选条目 → 排序后的应用与群组 → 系统应用分组
            val sorted = ArrayList<Any>()
            // Final row order: curated entries first, then sorted apps and groups, then the system
            // entry last.
            sorted.addAll(curatedInfoList)
            sorted.addAll(AppManager.sortApp(allApps))
            sorted.add(systemGroup)
            // The repository receives the same list instance that is posted to appsLiveData.
            GlobalRepository.updateShowingAppAndGroup(sorted)
            viewModel.appsLiveData.postValue(sorted)
        }
    }
}
