package com.tv.base.data.search

import com.google.gson.JsonElement

/** One search result: its title, the jump data and the app that plays it. */
data class BaseItemInfo(
    val name: String?,
    val ext: JsonElement?,
    val apkInfo: ApkInfo?
)
