/*
 * Fetches IP info over the network and writes a non-empty IP into the view model's flow. Failures
 * and empty values leave the flow unchanged, and the call still returns true.
 */
package about

import ansh0.ehgo4.ex1k8.data.network.AppNetwork

internal class FetchIpInfo(
    private val owner: AboutViewModel
) {
    suspend operator fun invoke(): Boolean {
        val payload = runCatching {
            AppNetwork.fetchIpInfo()
        }.getOrNull()
        payload ?: return true
        try {
            val ip = payload.data?.ip
            if (!ip.isNullOrEmpty()) {
                owner.ipItemFlow.value = ip
            }
        } catch (e: Throwable) {
            // Failures are ignored.
        }
        return true
    }
}
