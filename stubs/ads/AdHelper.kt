// Stand-in for the ad service's interstitial helper. No ad service is rebuilt here: show() shows
// nothing and calls the callback back at once.
package ads

import android.content.Context
import android.text.format.Formatter
import kotlinx.coroutines.CoroutineScope

object AdHelper {
    /** Told when the (absent) interstitial is over. */
    interface Callback {
        fun onAdClosed(context: Context)
    }

    @JvmStatic
    fun show(context: Context, scope: CoroutineScope, preload: Boolean, callback: Callback) {
        callback.onAdClosed(context)
    }

    @JvmStatic
    fun formatSize(size: Long, context: Context): String = Formatter.formatFileSize(context, size)
}
