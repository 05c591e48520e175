package app.skin

import app.adapter.AppListAdapter
import app.home.setting.MultiTypeAdapter
import app.presenter.ItemPresenter

/**
 * A list with one chosen row at selectedPosition: posters (MultiTypeAdapter kind 3) or the boot
 * app rows (the app-check kind).
 */
class SelectAdapter(private val kind: Int) : AppListAdapter() {
    @JvmField
    var selectedPosition = -1

    override fun createPresenter(): ItemPresenter = MultiTypeAdapter(this, kind)
}

/** ItemClickHandler's boot app list. */
typealias SkinAdapter = SelectAdapter
