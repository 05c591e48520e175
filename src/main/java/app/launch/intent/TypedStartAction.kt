package app.launch.intent

import android.content.Context
import android.content.Intent
import ansh0.ehgo4.ex1k8.set.MainSettingActivity

/**
 * Fills the intent of the settings screen opened at page [type]; [mode] is the entry it came
 * from.
 */
class TypedStartAction(private val context: Context, private val type: Int, private val mode: Int) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.setClass(context, MainSettingActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("mode", mode)
    }
}
