/*
 * Rebuilds the remote push server state whenever the connection flag or the push port emits, and
 * passes each result to the fragment's applyState. Collection runs only while the view lifecycle
 * is at least STARTED, and it restarts when the lifecycle comes back. The device IP is read again
 * on every emission rather than observed, so an IP change alone does not trigger an update.
 * collectLatest cancels an unfinished apply when a newer state arrives.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ansh0.ehgo4.ex1k8.R
import com.tv.base.data.StateLayoutUiState
import app.core.AppHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import app.cache.MathUtils

internal class CombineLifecycleLauncher(private val fragment: RemotePushFragment) {
    suspend fun launch() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val viewModel = fragment.viewModel
            combine(viewModel.connectedState, RemotePushManager.portState) { connected, port ->
                val app = AppHelper.instance
                val ip = MathUtils.getDeviceIp(app)
                // A usable address needs a connection and an IP that is neither null nor empty;
                // any other case produces an error state with a null ip.
                if (connected && ip != null && ip.isNotEmpty()) {
                    RemotePushServerUiState(
                        ip = ip,
                        port = port,
                        uiState = StateLayoutUiState(
                            isLoading = false,
                            error = false,
                            isShowRootClickCover = false,
                        )
                    )
                } else {
                    // When connected but no IP was found, a fixed resource id supplies the
                    // message; when disconnected, the no-network hint is used.
                    val errMsg = app.getString(
                        if (connected) 2131886401 else R.string.server_hint_no_network_connection
                    )
                    // The port is kept even in the error state. The root click cover is shown only
                    // when disconnected.
                    RemotePushServerUiState(
                        ip = null,
                        port = port,
                        uiState = StateLayoutUiState(
                            isLoading = false,
                            error = true,
                            isEmptyData = errMsg,
                            isShowRootClickCover = connected.not(),
                        )
                    )
                }
            }.collectLatest {
                // A failure while logging or applying one state is printed instead of being thrown
                // out of the collector.
                try {
                    Log.i(null, "[RemotePush] combine ${System.currentTimeMillis()} ${it.diskLimitException}", null)
                    fragment.applyState(it)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }
}
