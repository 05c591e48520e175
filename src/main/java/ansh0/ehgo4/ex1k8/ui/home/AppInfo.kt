/*
 * Models one home-screen app slot and derives its banner, icon and label on every read, with no
 * caching. The derivations combine the constructor fields with two state flows, a replacement
 * AppBean and an integer app state, which callers set through updateReplacedAppBean and
 * updateAppState. A slot without data shows its replacement unless that is null or
 * ApkInstallHelper.REMOVE_APP_BEAN; otherwise it shows an add or data image. A locked slot with
 * data shows no drawable.
 */
package ansh0.ehgo4.ex1k8.ui.home

import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.model.AppBean
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.home.ApkInstallHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.util.ResourceUtils

// 应用信息数据类
data class AppInfo(
    val hasData: Int,
    val hasLock: Int,
    val icon: String?,  // 可以为空
    val name: String?,  // 可以为空
    val jumpValue: JsonElement?,
    val jumpType: Int
) : BaseObservable() {
    /**
     * Null means no replacement. As a data class, equals and hashCode use only constructor
     * properties, so slots that differ only in these flows compare equal.
     */
    private val _replacedAppBean = MutableStateFlow<AppBean?>(null)
    val replacedAppBean: StateFlow<AppBean?> = _replacedAppBean
    /**
     * Starts at 0, which falls into the else branches; only states 4 and 5 are handled specially.
     */
    private val _appState = MutableStateFlow(0)
    val appState: StateFlow<Int> = _appState

    // 是否有数据：hasData==1
    fun haveData(): Boolean = hasData == HAVE_DATA

    // 是否全部数据：hasData==ALL_DATA 或 jumpType==3
    fun allData(): Boolean = hasData == ALL_DATA || jumpType == 3

    // 是否上锁：hasLock==1
    fun locked(): Boolean = hasLock == HAVE_LOCK

    // 获取图标URL，可能为空
    val iconUrl: String?
        get() = icon

    /**
     * Trace: hasData=10000 with empty icon gives data_0_app_mask, with a non-empty icon gives
     * null; hasData=1 with hasLock=1 gives null; hasData=1, unlocked, state 4 gives the add-app
     * image.
     */
    val bannerDrawable: Drawable?
        get() = if (!haveData()) {
            if (replacedAppBean.value != null && replacedAppBean.value != ApkInstallHelper.REMOVE_APP_BEAN) {
                replacedAppBean.value!!.banner
            } else {
                if (allData()) {
                    if (icon.isNullOrEmpty()) {
                        ResourceUtils.getDrawable(
                            MainApplication.instance, R.drawable.data_0_app_mask
                        )
                    } else {
                        null
                    }
                } else {
                    ResourceUtils.getDrawable(
                        MainApplication.instance, R.drawable.landspace_page_add_app
                    )
                }
            }
        } else if (locked()) {
            null
        } else {
            // State 5 returns the replacement's banner, which is null if no replacement was set.
            when (appState.value) {
                4 -> ResourceUtils.getDrawable(
                    MainApplication.instance, R.drawable.landspace_page_add_app
                )

                5 -> replacedAppBean.value?.banner
                else -> null
            }
        }

    fun updateReplacedAppBean(appBean: AppBean?) {
        _replacedAppBean.value = appBean
    }

    fun updateAppState(appState: Int) {
        _appState.value = appState
    }

    /**
     * Follows the same branches as bannerDrawable but uses icon resources and AppBean.icon.
     */
    val realDrawable: Drawable?
        get() = if (!haveData()) {
            if (replacedAppBean.value != null && replacedAppBean.value != ApkInstallHelper.REMOVE_APP_BEAN) {
                replacedAppBean.value!!.icon
            } else {
                if (allData()) {
                    if (icon.isNullOrEmpty()) {
                        ResourceUtils.getDrawable(
                            MainApplication.instance, R.drawable.data_0_app
                        )
                    } else {
                        null
                    }
                } else {
                    ResourceUtils.getDrawable(
                        MainApplication.instance, R.drawable.launcher_add_app
                    )
                }
            }
        } else if (locked()) {
            null
        } else {
            when (appState.value) {
                4 -> ResourceUtils.getDrawable(
                    MainApplication.instance, R.drawable.launcher_add_app
                )

                5 -> replacedAppBean.value?.icon
                else -> null
            }
        }

    /**
     * allData is checked before haveData here, so hasData=1 with jumpType=3 returns the raw name;
     * the drawable getters test haveData first instead.
     */
    val realName: String
        get() = if (allData()) {
            name ?: ""
        } else if (haveData()) {
            when (appState.value) {
                5 -> replacedAppBean.value?.label ?: ""
                4 -> "添加应用"

                else -> name ?: jumpValue?.let { element ->
                    runCatching {
                        // Falls back to a "name" field in jumpValue when it is a JSON object;
                        // runCatching turns a failing asString into null, which ends as "". For
                        // example, a null name with jumpValue {"name":"Video"} gives "Video".
                        if (element.isJsonObject) (element as JsonObject).get("name")?.asString else null
                    }.getOrNull()
                } ?: ""
            }
        } else {
            // Without data, the replacement's label is used unless the replacement is null or
            // REMOVE_APP_BEAN.
            if (replacedAppBean.value != null && replacedAppBean.value != ApkInstallHelper.REMOVE_APP_BEAN) {
                replacedAppBean.value?.label ?: ""
            } else {
                "添加应用"
            }
        }

    companion object {
        // 常量定义
        const val ALL_DATA = 10000
        /**
         * HAVE_DATA and HAVE_LOCK share the value 1 but are tested against different fields.
         */
        private const val HAVE_DATA = 1
        private const val HAVE_LOCK = 1

    }

    /**
     * Lists only the constructor properties; the replacement and state flows are not included.
     */
    override fun toString(): String {
        return "AppInfo(hasData=$hasData, hasLock=$hasLock, icon=$icon, name=$name, jumpValue=$jumpValue, jumpType=$jumpType)"
    }


}
