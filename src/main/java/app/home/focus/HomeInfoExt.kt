package app.home.focus

import ansh0.ehgo4.ex1k8.ui.home.HomeInfo

/** Getter forms of HomeInfo's properties, as the home pages call them. */
fun HomeInfo.getLogo() = logo
fun HomeInfo.getBrandName() = brandName
fun HomeInfo.getBrandColor() = brandColor
fun HomeInfo.getPromoteList() = promoteList.orEmpty()
