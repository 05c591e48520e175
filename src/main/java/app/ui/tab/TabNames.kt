package app.ui.tab

import androidx.leanback.widget.Presenter
import app.databinding.ItemTabTextBinding

/** A tab of the app pickers' tab row (MultiTypeAdapter kind 10). */
class TabViewHolder(val binding: ItemTabTextBinding) : Presenter.ViewHolder(binding.root)

/** The app pickers' tab row. */
typealias TabAdapter = app.config.AppRowHolder

/** A tab: its title and picture. */
typealias TabItem = app.config.AppCardHolder
