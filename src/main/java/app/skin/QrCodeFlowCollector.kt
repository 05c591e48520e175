/*
 * Reloads the wallpaper preview into the QR view on each visibility value; collectLatest cancels a
 * reload still running when a newer value arrives.
 */
package app.skin

import ansh0.ehgo4.ex1k8.set.fragment.skin.SwitchSkinActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * 二维码流收集
 */
internal class QrCodeFlowCollector(private val activity: SwitchSkinActivity) {
    suspend operator fun invoke() {
        activity.viewModel.qrVisibleFlow.collectLatest(QrCodeUpdater(activity))
    }
}
