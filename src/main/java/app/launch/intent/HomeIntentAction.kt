package app.launch.intent

import android.content.Context
import android.content.Intent
import com.selvelix.app.filemanager.ui.home.HomeActivity

/**
 * Fills the intent of the file manager home; [inLocal] picks its local tab (true) or the
 * transfer tab.
 */
class HomeIntentAction(private val context: Context, private val inLocal: Boolean) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.setClass(context, HomeActivity::class.java)
        intent.putExtra("inLocal", inLocal)
    }
}

typealias SettingsStartAction = HomeIntentAction
