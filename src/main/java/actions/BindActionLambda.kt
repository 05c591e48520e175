package actions

import android.text.format.Formatter
import android.widget.TextView
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush.RemotePushFileRecord
import gridadapter.ItemHolder
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Binds a grid item; kind 7 is a received remote-push file: its name, the label and receive time
 * written with format, and its size.
 */
class BindActionLambda(private val kind: Int, private val label: String, private val format: SimpleDateFormat) :
    (ItemHolder) -> Unit {
    override fun invoke(holder: ItemHolder) {
        when (kind) {
            7 -> {
                val record = holder.rawValue as RemotePushFileRecord
                holder.view.findViewById<TextView>(R.id.name)?.text = record.name
                holder.view.findViewById<TextView>(R.id.tv_time)?.text = label + format.format(Date(record.rcvTime))
                holder.view.findViewById<TextView>(R.id.tv_size)?.text = Formatter.formatFileSize(holder.view.context, record.size)
            }
        }
    }
}
