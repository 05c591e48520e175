/*
 * Holds a single stime value, which is -1 when constructed without one.
 */
package ansh0.ehgo4.ex1k8.data.model

data class TimeResponse(
    val stime: Long = -1
)
