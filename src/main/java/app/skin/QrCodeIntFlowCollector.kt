/*
 * Reloads the wallpaper preview into the QR view for each QR index value; collectLatest cancels a
 * pending reload once a newer index arrives.
 */
package app.skin

import ansh0.ehgo4.ex1k8.set.fragment.skin.SwitchSkinActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * 二维码索引流收集
 */
internal class QrCodeIntFlowCollector(private val activity: SwitchSkinActivity) {
    suspend operator fun invoke() {
        activity.viewModel.qrIndexFlow.collectLatest(QrCodeIntUpdater(activity))
    }
}
