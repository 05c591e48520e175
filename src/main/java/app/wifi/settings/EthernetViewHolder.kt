package app.wifi.settings

import androidx.leanback.widget.Presenter
import app.databinding.ItemEthernetBinding

/** The network page's header row (MultiTypeAdapter type 0). */
class EthernetViewHolder(val binding: ItemEthernetBinding) : Presenter.ViewHolder(binding.root)
