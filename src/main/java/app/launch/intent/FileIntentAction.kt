package app.launch.intent

import android.content.Context
import android.content.Intent
import ansh0.ehgo4.ex1k8.filemanager.ui.GalvoViaActivity
import ansh0.ehgo4.ex1k8.filemanager.ui.file.FileBrowserActivity
import ansh0.ehgo4.ex1k8.set.MainSettingActivity

/**
 * Fills an intent from [value]: mode 0 opens the file browser of a device path, 1 the built-in
 * network settings page with a hint text, 2 the tip shown for a newly mounted device path.
 */
class FileIntentAction(private val context: Context, private val value: String?, private val mode: Int) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        when (mode) {
            0 -> {
                intent.setClass(context, FileBrowserActivity::class.java)
                intent.putExtra("device_path", value)
            }
            1 -> {
                intent.setClass(context, MainSettingActivity::class.java)
                intent.putExtra("type", 4)
                intent.putExtra("hint", value)
            }
            else -> {
                intent.setClass(context, GalvoViaActivity::class.java)
                intent.putExtra("device_path", value)
            }
        }
    }
}
