package app.ui.home

import ansh0.ehgo4.ex1k8.MainApplication
import app.core.AppHelper
import app.screensaver.ScreensaverManager
import app.ui.home.HomeGridFragment.Companion.updateQrCode
import kotlinx.coroutines.CoroutineScope

// The upload dialog's coroutine bodies (HomeGridFragment.init); the second constructor argument is
// the unused continuation slot the callers pass as null.

/** Network state changes re-decide between the grid, the empty view and the offline view. */
class HomeGridStateCollector(private val fragment: HomeGridFragment, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MainApplication.networkState.collect { fragment.refreshContentState() }
    }
}

/** Background start: the upload server, and the LAN address the QR code shows. */
class HomeGridBackgroundLoader(private val fragment: HomeGridFragment, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.start()
        AppHelper.refreshNetworkState()
    }
}

/** Each port of the upload server redraws the QR code. */
class HomeGridLifecycleCollector(private val fragment: HomeGridFragment, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.port.collect { fragment.updateQrCode(fragment.binding.qrCodeImage) }
    }
}

/** Each new list of uploaded pictures refreshes the grid. */
class HomeGridListCollector(private val fragment: HomeGridFragment, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ScreensaverManager.screensaverFileFlow.collect { fragment.refreshContentState() }
    }
}

/** A network change may change the LAN address: the QR code is drawn again. */
class HomeGridQrCodeCollector(private val fragment: HomeGridFragment, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MainApplication.networkState.collect { fragment.updateQrCode(fragment.binding.qrCodeImage) }
    }
}
