package app.appmanager.helpers

import androidx.recyclerview.widget.AsyncListDiffer

/**
 * A holder's list listener (QuickMenuFactory type 2, as BaseAppViewHolder.selectedState builds
 * it): each change of the differ's list hands the holder to callback, which recomputes its state.
 */
class ApkInstallCallback(
    private val callback: (Any?) -> Any?,
    private val holder: BaseAppViewHolder
) : AsyncListDiffer.ListListener<Any> {
    override fun onCurrentListChanged(previousList: MutableList<Any>, currentList: MutableList<Any>) {
        callback(holder)
    }
}
