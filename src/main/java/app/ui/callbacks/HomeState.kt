package app.ui.callbacks

import ansh0.ehgo4.ex1k8.ui.home.AppInfo

/** The home row's app slots; id changes on every rebuild so equal lists still emit. */
data class HomeState(val id: Int, val apps: List<AppInfo>)
