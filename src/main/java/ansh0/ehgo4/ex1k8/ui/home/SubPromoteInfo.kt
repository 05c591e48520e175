/*
 * Holds a promotion entry's poster and jump images plus its jump target.
 */
package ansh0.ehgo4.ex1k8.ui.home

import com.google.gson.JsonElement

data class SubPromoteInfo(
    val posterImg: String?,
    val jumpValue: JsonElement?,
    val jumpImg: String?,
    val jumpType: Int,
)
