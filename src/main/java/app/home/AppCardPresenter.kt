/*
 * Presents AppInfo items as cards inflated from item_home_app_promote: createHolder wraps the
 * inflated binding in an AppCardHolder, and bindItem puts the item on that binding. Anything other
 * than an AppInfo is ignored and leaves the holder's previous content in place.
 */
package app.home

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.ui.home.AppInfo
import app.databinding.AppItemBinding2 as AppItemBinding

class AppCardPresenter(listener: View.OnFocusChangeListener?) :
    FocusListenerHolder(AppCardHolder::class.java, listener) {

    override fun bindItem(viewHolder: ConfirmLaunchTask, item: Any?) {
        val holder = viewHolder as AppCardHolder
        if (item !is AppInfo) return
        (holder.binding as AppItemBinding).setItem(item)

        // Forces every binding expression to re-evaluate for the new item.
        holder.binding.invalidateAll()
    }

    override fun createHolder(parent: ViewGroup): ConfirmLaunchTask {
        val binding = DataBindingUtil.inflate<AppItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_home_app_promote, parent, false
        )
        return AppCardHolder(binding)
    }
}

private fun AppItemBinding.setItem(item: AppInfo) { appInfo = item }
