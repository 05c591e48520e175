package app.set.fragment

import androidx.leanback.widget.Presenter
import app.databinding.ItemCommonSetBinding
import app.databinding.ItemSetSpaceBinding
import app.databinding.ItemSubTitleBinding
import app.databinding.ItemSwitchBinding

/** A settings section subtitle row (app.wifi.settings.MultiTypeAdapter type 14). */
class SubTitleItemInfo(val title: String?)

/** Row holders of the settings lists (app.wifi.settings.MultiTypeAdapter types 12 to 15). */
class CommonSetHolder(val binding: ItemCommonSetBinding) : Presenter.ViewHolder(binding.root)

class SpaceHolder(val binding: ItemSetSpaceBinding) : Presenter.ViewHolder(binding.root)

class SubTitleHolder(val binding: ItemSubTitleBinding) : Presenter.ViewHolder(binding.root)

class SwitchHolder(val binding: ItemSwitchBinding) : Presenter.ViewHolder(binding.root)
