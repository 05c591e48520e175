package app.skin

import android.view.KeyEvent
import android.view.View

/** Kind 0: left and right on the preview's title turn the banner to the previous or next photo. */
class WKeyListener(private val kind: Int, private val dialog: PhotoPreviewDialog) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) return false
        val banner = dialog.binding.banner
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> { banner.setCurrentItem(banner.currentItem - 1); true }
            KeyEvent.KEYCODE_DPAD_RIGHT -> { banner.setCurrentItem(banner.currentItem + 1); true }
            else -> false
        }
    }
}
