/*
 * Suspend callback for the visibility flow; the flag is not read, and every emission reloads the
 * preview into the QR view.
 */
package app.skin

import ansh0.ehgo4.ex1k8.set.fragment.skin.SwitchSkinActivity

/**
 * 二维码更新器
 */
internal class QrCodeUpdater(private val activity: SwitchSkinActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(visible: Boolean) {
        activity.loadWallpaperPreview(activity.binding.qrCode)
    }
}
