/*
 * Holds a named group of package entries and turns it into JSON through Gson. Each field, in the
 * group and in its child entries, is written under a one-letter key ("a", "b", "c") set by
 * @SerializedName. Ids default to the current time in milliseconds when the constructor runs, so
 * two objects built in the same millisecond get the same id.
 */
package ansh0.ehgo4.ex1k8.data.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class AppGroupOld(
    @SerializedName("a") var id: Long = System.currentTimeMillis(),
    @SerializedName("b") var name: String, // group name
    @SerializedName("c") var children: List<AppGroupChildOld>
) {
    /**
     * Returns the Gson JSON text of the whole group, children included; if serialization throws,
     * the stack trace is printed and an empty string comes back instead.
     */
    override fun toString(): String {
        return try {
            Gson().toJson(this)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + children.hashCode()
        return result
    }

    /**
     * Groups match only when id, name and children all match; children compares as a List, element
     * by element in order through AppGroupChildOld.equals.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AppGroupOld) return false
        if (id != o.id) return false
        if (name != o.name) return false
        if (children != o.children) return false
        return true
    }


    data class AppGroupChildOld(
        @SerializedName("a") var id: Long = System.currentTimeMillis(),
        @SerializedName("b") var toBeDelete: Boolean = false,
        @SerializedName("c") var packageName: String
    ) {
        override fun toString(): String {
            return "AppGroupChildOld(id=$id, toBeDelete=$toBeDelete, packageName=$packageName)"
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + toBeDelete.hashCode()
            result = 31 * result + packageName.hashCode()
            return result
        }

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is AppGroupChildOld) return false
            if (id != o.id) return false
            if (toBeDelete != o.toBeDelete) return false
            if (packageName != o.packageName) return false
            return true
        }
    }
}
