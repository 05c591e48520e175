/*
 * Tells a DiffUtil-backed list whether two entries are the same item and whether they have the
 * same contents. It handles app entries and curated entries.
 */
package app.appmanager.helpers

import androidx.recyclerview.widget.DiffUtil
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.ui.home.SubCuratedInfo
import app.launch.intent.AppJumpHandler

class AppDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Consulted only after areItemsTheSame returns true, and equals then decides whether the row
     * is rebound.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }

    /**
     * Entries of different types, or of types other than the two handled, never match.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Handle AppBean
        if (oldItem is AppBean && newItem is AppBean) {
            // Every listed field must match. A change to any of them, such as a new verCode, makes
            // DiffUtil treat the row as removed and reinserted rather than changed.
            return oldItem.apkSize == newItem.apkSize &&
                    oldItem.verCode == newItem.verCode &&
                    oldItem.pkgName == newItem.pkgName &&
                    oldItem.drawable1 == newItem.drawable1 &&
                    oldItem.drawable2 == newItem.drawable2 &&
                    oldItem.drawable3 == newItem.drawable3 &&
                    oldItem.drawable4 == newItem.drawable4 &&
                    oldItem.hasGroup == newItem.hasGroup &&
                    oldItem.groupId == newItem.groupId &&
                    oldItem.groupName == newItem.groupName &&
                    oldItem.isGroup == newItem.isGroup
        }
        
        // Handle SubCuratedInfo
        if (oldItem is SubCuratedInfo && newItem is SubCuratedInfo) {
            // Two curated entries match on icon, on jumpType, and on the value getJsonString
            // returns for "packageName" from each jumpValue.
            return oldItem.icon == newItem.icon &&
                    AppJumpHandler.getJsonString("packageName", oldItem.jumpValue) ==
                    AppJumpHandler.getJsonString("packageName", newItem.jumpValue) &&
                    oldItem.jumpType == newItem.jumpType
        }
        
        return false
    }
}
