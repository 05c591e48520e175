package app.appmanager.helpers

import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.data.model.UpdateInfo
import app.databinding.LayoutAppBinding

/**
 * Holder for app rows inflated from LayoutAppBinding. Every accessor below casts `binding` to that
 * type, which holds because the constructor only accepts a LayoutAppBinding.
 */
class UpdateViewHolder(adapter: AppListAdapter, binding: LayoutAppBinding) :
    BaseAppViewHolder(AppHolderCallback(adapter), binding, binding.root) {

    override fun setFocused(v: Boolean) {
        (binding as LayoutAppBinding).focused = v
    }

    override fun setProgress(u: Int) {
        (binding as LayoutAppBinding).progress = u
    }

    /**
     * The visibility getters return Boolean? because a data-binding variable that was never set
     * reads back as null, not false.
     */
    override fun isShowDownload(): Boolean? = (binding as LayoutAppBinding).showDownload

    override fun isShowInstall(): Boolean? = (binding as LayoutAppBinding).showInstall

    override fun isShowOpen(): Boolean? = (binding as LayoutAppBinding).showOpen

    override fun isShowProgress(): Boolean? = (binding as LayoutAppBinding).showProgress

    override fun setUpdateFlag(z: Boolean) {
        (binding as LayoutAppBinding).updateFlag = z
    }

    override fun setShowDownload(z: Boolean) {
        (binding as LayoutAppBinding).showDownload = z
    }

    override fun setShowInstall(z: Boolean) {
        (binding as LayoutAppBinding).showInstall = z
    }

    override fun setShowOpen(z: Boolean) {
        (binding as LayoutAppBinding).showOpen = z
    }

    override fun setShowProgress(z: Boolean) {
        (binding as LayoutAppBinding).showProgress = z
    }

    override fun getAppBean(): AppBean? = (binding as LayoutAppBinding).app

    override fun setUpdateInfo(info: UpdateInfo?) {
        (binding as LayoutAppBinding).updateInfo = info
    }

    override fun getUpdateInfo(): UpdateInfo? = (binding as LayoutAppBinding).updateInfo
}
