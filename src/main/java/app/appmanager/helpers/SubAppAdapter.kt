package app.appmanager.helpers

import app.adapter.AppListAdapter
import app.wifi.settings.MultiTypeAdapter

/** The promo row beside the app grid: SubPromoteInfo tiles (presenter type 3). */
class SubAppAdapter : AppListAdapter() {
    override fun createPresenter() = MultiTypeAdapter(this, 3)
}
