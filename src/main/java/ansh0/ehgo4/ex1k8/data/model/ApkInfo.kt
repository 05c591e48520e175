/*
 * Describes a downloadable APK; every field except fileSize may be null.
 */
package ansh0.ehgo4.ex1k8.data.model

data class ApkInfo(
    val apkUrl: String? = null,
    val fileMd5: String? = null,
    val fileSize: Long,
    val name: String? = null,
    val packageName: String? = null
)
