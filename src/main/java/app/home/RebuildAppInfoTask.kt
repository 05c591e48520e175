/*
 * Builds a new AppInfo for each slot of listRef and applies any package replacement given for that
 * index. Each entry's state is refreshed through the view model before it is appended to result,
 * and result is then published in appListFlow. Null slots become placeholder entries so that
 * indexes stay aligned with packageNames.
 */
package app.home

import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.ui.home.AppInfo
import kotlinx.coroutines.CoroutineScope
import java.util.Random
import kotlin.jvm.internal.Ref

class RebuildAppInfoTask(
    private val scope: CoroutineScope,
    private val listRef: Ref.ObjectRef<List<AppInfo?>>,
    private val viewModel: HomeViewModel,
    private val result: ArrayList<AppInfo>,
    private val packageNames: List<String>
) {
    fun run() {
        for (index in listRef.element.indices) {
            val listItem = listRef.element[index]
            if (listItem != null) {
                // A new object is built from the source's fields, so this task leaves the old
                // list's entries unchanged.
                val info = AppInfo(
                    listItem.hasData,
                    listItem.hasLock,
                    listItem.icon,
                    listItem.name,
                    listItem.jumpValue,
                    listItem.jumpType
                )
                // 替换包名
                val replacedPackageName = packageNames.getOrElse(index) { "" }

                if (replacedPackageName.isNotEmpty()) {
                    // "remove" marks a slot that has data with REMOVE_APP_BEAN. For a slot without
                    // data, the string goes to the pkgName lookup instead, and a replacement is
                    // set only if a match is found.
                    if (replacedPackageName.equals("remove") && info.haveData()) {
                        info.updateReplacedAppBean(ApkInstallHelper.REMOVE_APP_BEAN)
                    } else {
                        val replacePkg =
                            GlobalRepository.allAppFlow.value.find { it.pkgName == replacedPackageName }
                        replacePkg?.let { info.updateReplacedAppBean(it) }
                    }
                }

                viewModel.updateAppState(info)
                result.add(info)
            } else {
                // 确保不漏项，占位
                result.add(AppInfo(0, 0, "", "", null, 1))
            }
        }
        // The first argument to copy is a random number from 0 to 999.
        viewModel.appListFlow.value = viewModel.appListFlow.value.copy(Random().nextInt(1000), result)
    }
}
