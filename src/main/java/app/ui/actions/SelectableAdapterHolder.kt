package app.ui.actions

import ansh0.ehgo4.ex1k8.search.SearchActivity
import app.adapter.AppListAdapter
import app.presenter.ItemPresenter
import app.wifi.settings.MultiTypeAdapter

/**
 * The grid adapter of one kind of list; the kind picks the item presenter: 0 switch rows, 1
 * forecasts, 2 regions, 3 weather page indicators, 4 picture thumbnails, 5 menu names, 7 the app
 * list, 8 the app grid, 6 the digit-key shortcuts; search results and the app picker have their own constructors.
 */
class SelectableAdapterHolder(private val kind: Int) : AppListAdapter() {
    constructor() : this(6)
    constructor(activity: SearchActivity) : this(11)

    override fun createPresenter(): ItemPresenter = MultiTypeAdapter(this, when (kind) {
        0 -> 15
        1 -> 4
        2 -> 5
        3 -> 6
        4 -> 8
        5 -> 9
        6 -> 18
        7 -> 16
        8 -> 17
        else -> 11
    })
}
