/*
 * Holds one home screen's settings: apps, background, brand, clock, promotions, sort number and
 * theme, with showScreen defaulting to 1 so the screen shows unless set otherwise.
 */
package ansh0.ehgo4.ex1k8.ui.home

data class HomeInfo(
    val appList: List<AppInfo>,
    val bgColor: String?,
    val subBgType: Int,
    val subBgColor: String?, //背景可设置模糊、颜色
    val bgImg: String?,
    val bgType: Int,
    val brandName: String?,
    val brandColor: String?,
    val logo: String?,
    val clockStyle: Int, // 时钟样式
    val clockPosition: Int, // 时钟位置
    val promoteList: List<PromoteInfo>?,
    val sortNum: Int, //排序用的序号
    val themeType: Int,
    val showScreen: Int = 1
) {

    // 2 hides the screen, any other value shows it
    fun isShowScreen(): Boolean {
        return showScreen != 2
    }

    companion object {
        /**
         * Values for subBgType, matching its blur-or-color note.
         */
        const val SUB_BG_TYPE_BLUR = 1

        const val SUB_BG_TYPE_COLOR = 2
    }
}
