/*
 * Asks the host dialog to refresh its UI when given about info.
 */
package about

import ansh0.ehgo4.ex1k8.set.fragment.about.AboutInfo

internal class ApplyAboutInfo(
    private val host: AboutDialog
) {
    suspend operator fun invoke(info: AboutInfo) {
        host.updateUi()
    }
}
