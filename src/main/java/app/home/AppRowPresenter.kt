/*
 * Presents AppInfo items as horizontal rows inflated from item_home_app_promote_horizontal:
 * createHolder wraps the binding in an AppRowHolder, and bindItem sets the item on it. Non-AppInfo
 * items are ignored, leaving the holder's previous content in place.
 */
package app.home

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.ui.home.AppInfo
import app.databinding.AppInfoBinding

class AppRowPresenter(listener: View.OnFocusChangeListener?) :
    FocusListenerHolder(AppRowHolder::class.java, listener) {

    override fun bindItem(viewHolder: ConfirmLaunchTask, item: Any?) {
        // The cast throws if this presenter is handed a holder of another class.
        val holder = viewHolder as AppRowHolder
        if (item !is AppInfo) return
        (holder.binding as AppInfoBinding).setItem(item)

        holder.binding.invalidateAll()
    }

    override fun createHolder(parent: ViewGroup): ConfirmLaunchTask {
        val binding = DataBindingUtil.inflate<AppInfoBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_home_app_promote_horizontal, parent, false
        )
        return AppRowHolder(binding)
    }
}

private fun AppInfoBinding.setItem(item: AppInfo) { appInfo = item }
