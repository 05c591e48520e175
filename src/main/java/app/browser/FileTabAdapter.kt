/*
 * Presents FileTabInfo tabs in the browser's tab strip through an ItemPresenter that inflates one
 * FileTabBinding per holder. It also lets a caller follow tab focus with a plain two-argument
 * lambda instead of a full ItemFocusListener.
 */
package app.browser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.filemanager.model.FileTabInfo
import app.adapter.AppListAdapter
import app.databinding.FileTabBinding
import app.presenter.ItemPresenter
import app.ui.animation.ItemFocusListener

/**
 * The tab strip of the file browser: one item_file_tab_layout per tab.
 */
class FileTabAdapter : AppListAdapter() {

    class TabHolder(val binding: FileTabBinding) : Presenter.ViewHolder(binding.root)

    /** The focus listener told of the tab position and view. */
    fun setOnItemFocusChangeListener(listener: (Int, View?) -> Unit) {
        /**
         * The lambda gets only the position and the container view; the holder, the item and the
         * selected flag are not passed on.
         */
        setOnItemFocusChangeListener(object : ItemFocusListener {
            override fun onTransitionState(container: View, viewHolder: Presenter.ViewHolder?, item: Any?, selected: Boolean, position: Int) {
                listener(position, container)
            }
        })
    }

    override fun createPresenter(): ItemPresenter = object : ItemPresenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
            TabHolder(FileTabBinding(LayoutInflater.from(parent.context).inflate(R.layout.item_file_tab_layout, parent, false)))

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
            val binding = (viewHolder as TabHolder).binding
            // invalidateAll marks every expression dirty, so all fields are evaluated again even
            // when the same tab object is bound twice. executePendingBindings then applies them at
            // once.
            binding.fileTab = item as FileTabInfo?
            binding.invalidateAll()
            binding.executePendingBindings()
        }
    }
}
