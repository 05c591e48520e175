/*
 * Holds one launcher update offer. It exposes the file's url, size and md5 to the downloader, and
 * checks the offered version against the installed one.
 */
package ansh0.ehgo4.ex1k8.update.model

import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.local.AppManager
import ansh0.ehgo4.ex1k8.data.model.IDownApk

/**
 * The downloader reads url, size and md5 through IDownApk. An update offer keeps it in its saved state.
 */
data class LauncherUpdateInfo(
        val fileMd5: String,
        val fileSize: Long,
        val fileUrl: String,
        val packageName: String,
        val type: Int,
        val versionCode: Int,
        val versionMessage: String,
        val versionName: String) : IDownApk, java.io.Serializable {

    companion object {

        /**
         * These are the values expected in type. This class does not branch on them.
         */
        const val UPDATE_TYPE_RECOMMEND = 1
        const val UPDATE_TYPE_FORCE      = 2
        const val UPDATE_TYPE_MANUAL     = 3
        const val UPDATE_TYPE_SILENT     = 4
    }

    override fun downApkMd5(): String = fileMd5

    override fun downApkSize(): Long = fileSize

    override fun downApkUrl(): String = fileUrl

    /**
     * Compares the offered versionCode with the code AppManager gives for this application's own
     * package. Equal codes mean no update, so offered 12 against installed 12 gives false.
     */
    fun haveUpdate(): Boolean = versionCode > AppManager.getVerCode(MainApplication.getInstance(), MainApplication.getInstance().packageName)
}
