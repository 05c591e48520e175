/*
 * Fills in an Intent handed to it as a function, choosing the target screen and extras from kind
 * and payload. Kind 0 opens the file browser for one device, and any other kind opens the picture
 * viewer for one pushed file.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui.home.fragment

import android.content.Context
import android.content.Intent
import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo
import ansh0.ehgo4.ex1k8.filemanager.ui.file.FileBrowserActivity
import ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush.RemotePushFileRecord
import ansh0.ehgo4.ex1k8.filemanager.ui.picture.ShowPictureActivity

class IntentLauncher(
    private val context: Context,
    private val payload: Any?,
    private val kind: Int
) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        when (kind) {
            0 -> {
                intent.setClass(context, FileBrowserActivity::class.java)
                // For kind 0, payload must be a DeviceInfo, or the cast throws ClassCastException.
                intent.putExtra("device_info", payload as DeviceInfo)
            }
            else -> {
                intent.setClass(context, ShowPictureActivity::class.java)
                val record = payload as RemotePushFileRecord
                // The viewer gets a one-item list holding the record's path, plus the same path on
                // its own under "path".
                val list = arrayListOf<String>()
                list.add(record.path)
                intent.putStringArrayListExtra("pictures", list)
                intent.putExtra("path", record.path)
            }
        }
    }
}
