/*
 * Holds a curated entry's icon plus its jump type and nullable JSON jump value.
 */
package ansh0.ehgo4.ex1k8.ui.home

import com.google.gson.JsonElement

data class SubCuratedInfo(
    val jumpValue: JsonElement?,
    val icon: String?,
    val jumpType: Int,
)
