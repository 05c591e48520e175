/*
 * Maps mount-state callbacks onto StorageRepository: ejecting, unmounted and removed go to
 * onUnmounted, mounted goes to onMounted, and other states are ignored.
 */
package device.storage

import ansh0.ehgo4.ex1k8.MainApplication

internal class MountStateListener(private val application: MainApplication) : Function2<String, String, Unit> {
    override fun invoke(path: String, state: String) {
        when (state) {
            "ejecting", "unmounted", "removed" -> StorageRepository.onUnmounted(application, path)

            "mounted" -> StorageRepository.onMounted(application, path)
        }
    }
}
