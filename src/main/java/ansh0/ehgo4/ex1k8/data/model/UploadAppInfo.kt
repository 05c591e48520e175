/*
 * Holds an app's identity and version; every field but versionCode may be null, and none has a
 * default.
 */
package ansh0.ehgo4.ex1k8.data.model

data class UploadAppInfo(
    val packageName: String?,
    val name: String?,
    val versionCode: Int,
    val versionName: String?
)
