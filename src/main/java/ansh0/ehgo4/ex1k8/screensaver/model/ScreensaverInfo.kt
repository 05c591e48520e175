/*
 * Holds screensaver images and timings; the Int flags read as on only when they equal exactly 1.
 */
package ansh0.ehgo4.ex1k8.screensaver.model

data class ScreensaverInfo(
    val bgUrls: List<String>,
    val intervalTime: Int,
    val showScreenTime: Int,
    val showScreen: Int = 1,
    val isDate: Int = 1,
) {
    fun showDate(): Boolean{
        return isDate == 1
    }

    fun showScreensaver(): Boolean{
        return showScreen == 1
    }
}
