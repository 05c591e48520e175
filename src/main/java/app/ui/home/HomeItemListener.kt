package app.ui.home

import androidx.lifecycle.lifecycleScope
import app.screensaver.ScreensaverManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Told by the upload task when a phone posted pictures (kind 0): the saver folder is read again. */
class HomeItemListener(private val kind: Int, private val fragment: HomeGridFragment) : () -> Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch(Dispatchers.Default) { ScreensaverManager.scanSaverFiles() }
    }
}
