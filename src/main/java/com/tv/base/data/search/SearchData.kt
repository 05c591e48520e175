package com.tv.base.data.search

/** Payload of a search reply: one page of matching titles under `vod`. */
data class SearchData(val vod: SearchPage?)

data class SearchPage(
    val data: MutableList<BaseItemInfo>?,
    val total: Int = 0
)
