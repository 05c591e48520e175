/*
 * Supplies Leanback DiffCallback rules for many lists through one class keyed by kind.
 * areItemsTheSame decides identity, by file path, promo fields, package name, string value, record
 * equality or id and title. areContentsTheSame then decides whether a matched item needs
 * rebinding; the diff asks it only for pairs the first method matched. Kinds 11 and 12 cast
 * without checking, so other item types throw ClassCastException. The other kinds check types or
 * fall back to equals.
 */
package app.ui.actions

import androidx.leanback.widget.DiffCallback
import app.screensaver.files.SaverFile as FileItem
import ansh0.ehgo4.ex1k8.data.model.AppBean
import com.selvelix.app.filemanager.ui.home.HomeTab as FileHomeEntry
import ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush.RemotePushFileRecord
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import app.list.ListEntry
import app.item.SwitchItemData as EmptyItem
import app.common.WifiDividerItem as FooterItem
import app.common.HeaderItem
import app.wifi.AccessPointPreference as WifiItem

class ItemDiffCallback(private val kind: Int) : DiffCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        // Kinds 0 and 1 never match any pair, so every update is handled as removals plus
        // insertions.
        0, 1 -> {
            false
        }
        2, 3 -> {
            if (oldItem is FileItem && newItem is FileItem) {
                (oldItem as FileItem).file.absolutePath == (newItem as FileItem).file.absolutePath
            } else false
        }
        4, 7, 8 -> {
            // Example: two promos with equal posterImg, title, icon, subtitle, jumpImg and
            // jumpType still differ if their jumpValue JSON holds different packageName values.
            if (oldItem is PromoteInfo && newItem is PromoteInfo &&
                (oldItem as PromoteInfo).posterImg == (newItem as PromoteInfo).posterImg) {
                val oldInfo = oldItem as PromoteInfo
                val newInfo = newItem as PromoteInfo
                if (oldInfo.title == newInfo.title &&
                    oldInfo.icon == newInfo.icon &&
                    oldInfo.subtitle == newInfo.subtitle &&
                    oldInfo.jumpImg == newInfo.jumpImg &&
                    oldInfo.jumpType == newInfo.jumpType) {
                    // Only the packageName field read from each jumpValue is compared, so other
                    // JSON fields may differ.
                    app.launch.intent.AppJumpHandler.getJsonString("packageName", oldInfo.jumpValue) ==
                        app.launch.intent.AppJumpHandler.getJsonString("packageName", newInfo.jumpValue)
                } else false
            } else false
        }
        5, 6 -> {
            if (oldItem is AppBean && newItem is AppBean &&
                (oldItem as AppBean).pkgName == (newItem as AppBean).pkgName) {
                val oldBean = oldItem as AppBean
                val newBean = newItem as AppBean
                // The same package with a new apkSize or verCode counts as a different item, so it
                // is removed and inserted, not rebound.
                oldBean.apkSize == newBean.apkSize && oldBean.verCode == newBean.verCode
            } else false
        }
        9, 10 -> oldItem is String && newItem is String && oldItem == newItem
        11 -> {
            val oldModel = oldItem as FileHomeEntry
            val newModel = newItem as FileHomeEntry
            // Any two tabs count as the same item; whether they changed is decided by key in
            // areContentsTheSame.
            true
        }
        12 -> {
            val oldRecord = oldItem as RemotePushFileRecord
            val newRecord = newItem as RemotePushFileRecord
            oldRecord == newRecord
        }
        else -> {
            if (oldItem is ListEntry && newItem is ListEntry) {
                val oldEntry = oldItem as ListEntry
                val newEntry = newItem as ListEntry
                // Both id and title must match for entries to count as the same item.
                oldEntry.id == newEntry.id && oldEntry.title == newEntry.title
            } else false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        0 -> {
            oldItem is EmptyItem && newItem is EmptyItem
        }
        1 -> {
            run {
                // Header, footer and empty rows carry nothing to compare, so any two of the same
                // type are equal. Access points compare by ssid only.
                if (oldItem is HeaderItem && newItem is HeaderItem) {
                    true
                } else if (oldItem is FooterItem && newItem is FooterItem) {
                    true
                } else if (oldItem is EmptyItem && newItem is EmptyItem) {
                    true
                } else if (oldItem is WifiItem && newItem is WifiItem) {
                    (oldItem as WifiItem).ssid == (newItem as WifiItem).ssid
                } else false
            }
        }
        2 -> {
            if (oldItem is FileItem && newItem is FileItem) {
                // An equal absolute path means unchanged even if other fields differ; otherwise it
                // falls back to equals.
                if ((oldItem as FileItem).file.absolutePath == (newItem as FileItem).file.absolutePath) {
                    true
                } else oldItem == newItem
            } else {
                oldItem == newItem
            }
        }
        3 -> {
            oldItem == newItem
        }
        4 -> {
            oldItem is PromoteInfo && newItem is PromoteInfo && oldItem == newItem
        }
        5, 6 -> {
            // Items already match on package, size and version code, so equals decides the
            // remaining fields.
            oldItem == newItem
        }
        7, 8 -> {
            oldItem is PromoteInfo && newItem is PromoteInfo && oldItem == newItem
        }
        9, 10 -> {
            oldItem is String && newItem is String && oldItem == newItem
        }
        11 -> {
            val oldModel = oldItem as FileHomeEntry
            val newModel = newItem as FileHomeEntry
            oldModel.key == newModel.key
        }
        12 -> {
            val oldRecord = oldItem as RemotePushFileRecord
            val newRecord = newItem as RemotePushFileRecord
            // For matched records, only the receive time decides whether the row changed.
            oldRecord.rcvTime == newRecord.rcvTime
        }
        else -> {
            // Non-ListEntry items always count as changed.
            oldItem is ListEntry && newItem is ListEntry && oldItem == newItem
        }
    }
}

// A file-manager home tab is known by its id (its title).
private val FileHomeEntry.key get() = id
