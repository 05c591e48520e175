/*
 * Asks the server for upgrade info on every app in the repository's app list and publishes the
 * result to the repository's update flow. It does nothing when no apps are loaded yet.
 */
package ansh0.ehgo4.ex1k8.data

import ansh0.ehgo4.ex1k8.data.model.UpdateInfo
import ansh0.ehgo4.ex1k8.data.model.UpdateBody
import ansh0.ehgo4.ex1k8.data.network.AppNetwork

/**
 * 查询所有app的升级信息
 */
suspend fun checkAllAppUpdate() {
    val oldApps = GlobalRepository.allAppFlow.value
    if (oldApps.isEmpty()) {
        return
    }
    val pkg = mutableListOf<UpdateBody>()
    oldApps.forEach { pkg.add(UpdateBody(it.pkgName, it.verCode)) }
    // Any failure, a null response included, is caught and discarded, so the flows keep their
    // previous values.
    runCatching {
        val response = AppNetwork.fetchAppUpgradeInfo(pkg)!!
        if (response.isSuccess) {
            GlobalRepository.updateFinish = true
        }
        //服务端升级检查逻辑
        val upgradeBean = response.data
        // A null or empty list leaves the earlier update list in place.
        if (!upgradeBean.isNullOrEmpty()) {
            val updateList = mutableListOf<UpdateInfo>()
            updateList.addAll(upgradeBean)
            GlobalRepository._allAppUpdateFlow.value = updateList
        }
    }
}
