/*
 * Gson maps the state and restartTime keys, and Serializable lets the object be passed whole.
 */
package ansh0.ehgo4.ex1k8.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RestartInfo(
    @SerializedName("state")
    val state: Int,
    
    @SerializedName("restartTime")
    val restartTime: Long
) : Serializable {
    companion object {
        const val RESTART_ENABLED = 1
        const val RESTART_DISABLED = 2
    }

    /**
     * Multiplies by 1000, so a restartTime of 90 yields 90000 milliseconds.
     */
    fun getRestartTimeMillis(): Long {
        return restartTime * 1000
    }

    /**
     * Any state other than 1, including 2, reads as not enabled.
     */
    fun isEnabled(): Boolean {
        return state == RESTART_ENABLED
    }
}
