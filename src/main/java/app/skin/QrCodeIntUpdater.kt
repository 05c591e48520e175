/*
 * Suspend callback for the index flow that ignores the index and only reloads the wallpaper
 * preview into the QR view.
 */
package app.skin

import ansh0.ehgo4.ex1k8.set.fragment.skin.SwitchSkinActivity

/**
 * 二维码索引更新器（闭包包装类）
 */
internal class QrCodeIntUpdater(private val activity: SwitchSkinActivity) : suspend (Int) -> Unit {
    override suspend fun invoke(index: Int) {
        activity.loadWallpaperPreview(activity.binding.qrCode)
    }
}
