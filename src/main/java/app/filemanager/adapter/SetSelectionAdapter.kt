package app.filemanager.adapter

import android.view.View
import androidx.leanback.widget.Presenter
import app.adapter.AppListAdapter
import app.databinding.ItemSelectionTabBinding
import app.home.setting.MultiTypeAdapter
import app.presenter.ItemPresenter

/** A selection tab row (MultiTypeAdapter kind 8). */
class ItemTabViewHolder(val binding: ItemSelectionTabBinding, view: View) : Presenter.ViewHolder(view)

/** The selection tabs: the tab at selectedIndex is checked; checkedHolder is its row. */
class SetSelectionAdapter : AppListAdapter() {
    var selectedIndex = 0
    var checkedHolder: ItemTabViewHolder? = null

    override fun createPresenter(): ItemPresenter = MultiTypeAdapter(this, 8)
}
