/*
 * Defines a named group of package entries, serialized by Gson under the given keys; toString
 * returns the group's JSON.
 */
package ansh0.ehgo4.ex1k8.data.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A new group's id defaults to the current epoch time in milliseconds.
 */
data class AppGroup(
    @SerializedName("id") var id: Long = System.currentTimeMillis(),
    @SerializedName("name") var name: String,
    @SerializedName("children") var children: MutableList<AppGroupChild> = mutableListOf(),
) {

    companion object {
        const val ADD_GROUP_ID = 1001L
    }

    override fun toString(): String {
        return try {
            Gson().toJson(this)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * A child's id also defaults to the epoch milliseconds at construction.
     */
    data class AppGroupChild(
        @SerializedName("id") var id: Long = System.currentTimeMillis(),
        @SerializedName("toBeDelete") var toBeDelete: Boolean = false,
        @SerializedName("packageName") var packageName: String
    )
}
