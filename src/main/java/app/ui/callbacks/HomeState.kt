package app.ui.callbacks

import ansh0.ehgo4.ex1k8.ui.home.AppInfo

/** The home's app tiles; version changes with each rebuild, so an equal list still emits. */
data class HomeState(val version: Int, val apps: List<AppInfo>)
