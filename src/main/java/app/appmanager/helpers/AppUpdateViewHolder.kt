/*
 * Maps the generic holder API of AppViewHolder2 onto the variables of AppItemBinding6, so the base
 * adapter can read and change an app row's state without knowing the binding type. Each getter
 * reads one binding variable and each setter writes the same one. None of them executes pending
 * bindings, so changes show on the binding's next scheduled pass.
 */
package app.appmanager.helpers

import app.databinding.AppItemBinding6
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.data.model.UpdateInfo

class AppUpdateViewHolder(adapter: AppManagerAdapter, binding:AppItemBinding6)
    :AppViewHolder2(AppHolderCallback(adapter), binding ,binding.root) {

    override fun setEnabled(enabled: Boolean) {
        (binding as AppItemBinding6).enabled=enabled
    }

    override var updateInfo: UpdateInfo?
        get() = (binding as AppItemBinding6).updateInfo
        set(updateInfo) {
            (binding as AppItemBinding6).updateInfo=updateInfo
        }

    /**
     * The direction names map onto row state as follows: next is updating, previous is hasUpdate,
     * top is paused and bottom is installed. Each getter and its matching setter use the same
     * variable.
     */
    override fun isNextEnabled(): Boolean? {
        return (binding as AppItemBinding6).updating
    }

    override fun isPreviousEnabled(): Boolean? {
        return (binding as AppItemBinding6).hasUpdate
    }

    override fun isTopEnabled(): Boolean? {
        return (binding as AppItemBinding6).paused
    }

    override fun isBottomEnabled(): Boolean? {
        return (binding as AppItemBinding6).installed
    }

    override fun setBottomEnabled(enabled: Boolean) {
        (binding as AppItemBinding6).installed=enabled
    }

    override fun setPreviousEnabled(enabled: Boolean) {
        (binding as AppItemBinding6).hasUpdate=enabled
    }

    override fun setProgress(progress: Int) {
        (binding as AppItemBinding6).progress=progress
    }

    override fun setNextEnabled(enabled: Boolean) {
        (binding as AppItemBinding6).updating=enabled
    }


    override fun setTopEnabled(enabled: Boolean) {
        (binding as AppItemBinding6).paused=enabled
    }

    /**
     * This returns whatever was last bound through setAppInfo, or null before the first bind.
     */
    override fun getBean(): AppBean? {
        return (binding as AppItemBinding6).appInfo
    }

    override fun setSelected(selected: Boolean) {
        (binding as AppItemBinding6).selected=selected
    }
}
