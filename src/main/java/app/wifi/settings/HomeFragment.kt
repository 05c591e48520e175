package app.wifi.settings

import androidx.leanback.widget.Presenter
import app.databinding.ItemWifiBinding

/** The Wi-Fi list's access point row (app.home.setting.MultiTypeAdapter type 1). */
class HomeFragment(val binding: ItemWifiBinding) : Presenter.ViewHolder(binding.root)
