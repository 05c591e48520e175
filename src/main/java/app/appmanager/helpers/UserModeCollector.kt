/*
 * Collects the configured user mode and, on each change, rebinds the fragment's app list,
 * cancelling any unfinished rebind.
 */
package app.appmanager.helpers

import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun userModeCollector(fragment: AppManagerFragment) {
    TvHomeConfig.userMode.collectLatest {
        userModeListCollector(fragment, it)
    }
}
