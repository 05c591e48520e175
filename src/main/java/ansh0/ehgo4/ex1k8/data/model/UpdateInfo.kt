/*
 * Describes an app update and answers the IDownApk download calls straight from its apkUrl, md5
 * and size fields.
 */
package ansh0.ehgo4.ex1k8.data.model

data class UpdateInfo(
    val apkUrl: String? = null,
    val icon: String? = null,
    val md5: String? = null,
    val name: String? = null,
    val packageName: String? = null,
    val size: Long,
    val versionCode: Int,
    val versionName: String? = null
) : IDownApk {
    override fun downApkUrl(): String? {
        return apkUrl
    }

    override fun downApkMd5(): String? {
        return md5
    }

    /**
     * Size has no default, so this never returns null.
     */
    override fun downApkSize(): Long {
        return size
    }
}
