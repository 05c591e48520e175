/*
 * Pairs a non-null package name with an Int version code.
 */
package ansh0.ehgo4.ex1k8.data.model

data class UpdateBody(
    val packageName: String,
    val versionCode: Int
)
