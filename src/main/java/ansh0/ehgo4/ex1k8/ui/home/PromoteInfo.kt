/*
 * Holds one promotion entry's images, text and jump target, with helpers deriving its lock state
 * and which text to show.
 */
package ansh0.ehgo4.ex1k8.ui.home

import com.google.gson.JsonElement

data class PromoteInfo(
    val hasLock: Int,
    val icon: String?, //运营位图标
    val jumpImg: String?,
    val jumpType: Int,
    val jumpValue: JsonElement?,
    val posterImg: String?,
    val sortNum: Int, //排序
    val subtitle: String?,
    val title: String?,
) {
    fun locked(): Boolean {
        return hasLock == HAVE_LOCK
    }

    fun showSubtitleInfo(): Boolean {
        return !icon.isNullOrEmpty() || !title.isNullOrEmpty() || !subtitle.isNullOrEmpty()
    }

    fun showTitleInfo(): Boolean {
        return !icon.isNullOrEmpty() || !title.isNullOrEmpty()
    }

    companion object {

        /**
         * Only exactly 1 counts as locked; 0 or any other value is unlocked.
         */
        private const val HAVE_LOCK = 1

    }
}
