/*
 * Keeps every piece of an app row's state in its LayoutAppBinding. Each override reads or writes
 * one binding variable, so values set by AppListAdapter.bindApp and values set by these setters
 * share the same storage.
 */
package app.appmanager.helpers

import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.data.model.UpdateInfo
import app.databinding.LayoutAppBinding

class UpdateViewHolder(adapter: AppListAdapter, binding: LayoutAppBinding) :
    AppViewHolder2(AppHolderCallback(adapter), binding, binding.root) {

    override fun setSelected(v: Boolean) {
        (binding as LayoutAppBinding).focused = v
    }

    override fun setProgress(u: Int) {
        (binding as LayoutAppBinding).progress = u
    }

    /**
     * The four move-mode arrows: showDownload next (right), showInstall previous (left), showOpen
     * top (up), showProgress bottom (down). The getters return Boolean? because a data-binding
     * variable that was never set reads back as null, not false.
     */
    override fun isNextEnabled(): Boolean? = (binding as LayoutAppBinding).showDownload

    override fun isPreviousEnabled(): Boolean? = (binding as LayoutAppBinding).showInstall

    override fun isTopEnabled(): Boolean? = (binding as LayoutAppBinding).showOpen

    override fun isBottomEnabled(): Boolean? = (binding as LayoutAppBinding).showProgress

    /**
     * setEnabled writes updateFlag, the same variable bindApp sets, so whichever runs last wins.
     */
    override fun setEnabled(z: Boolean) {
        (binding as LayoutAppBinding).updateFlag = z
    }

    override fun setNextEnabled(z: Boolean) {
        (binding as LayoutAppBinding).showDownload = z
    }

    override fun setPreviousEnabled(z: Boolean) {
        (binding as LayoutAppBinding).showInstall = z
    }

    override fun setTopEnabled(z: Boolean) {
        (binding as LayoutAppBinding).showOpen = z
    }

    override fun setBottomEnabled(z: Boolean) {
        (binding as LayoutAppBinding).showProgress = z
    }

    /**
     * The bean is whatever bindApp last put in the binding, and null before the first bind.
     */
    override fun getBean(): AppBean? = (binding as LayoutAppBinding).app

    /**
     * ItemClickListener reads this to choose between the update path and launching the app, so a
     * non-null value turns a tap into an update.
     */
    override var updateInfo: UpdateInfo?
        get() = (binding as LayoutAppBinding).updateInfo
        set(info) {
            (binding as LayoutAppBinding).updateInfo = info
        }
}
