package app.setting.screensaver

import androidx.leanback.widget.Presenter
import app.databinding.ItemScreensaverChooseBinding

/** A screensaver interval or kind row (MultiTypeAdapter kind 2). */
class ScreensaverChooseHolder(val binding: ItemScreensaverChooseBinding) : Presenter.ViewHolder(binding.root)

/** The screensaver settings rows' adapter. */
typealias SetScreensaverAdapter = app.ui.home.SettingsAdapter

/** A screensaver kind row. */
typealias FlyItem = app.ui.home.ScreenSaverAnimationItem
