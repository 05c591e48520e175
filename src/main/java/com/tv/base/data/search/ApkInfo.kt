package com.tv.base.data.search

/** An app to download and install: where its APK lives, its checksum, size and identity. */
data class ApkInfo(
    val fileUrl: String?,
    val fileMd5: String?,
    val fileSize: Long,
    val icon: String?,
    val fileName: String?,
    val packageName: String?,
    val versionCode: Int = -1,
    val versionName: String? = null
) {
    /** The app's name as shown to the user (the same field ApkDownloadInfo.appName() reads). */
    val name: String? get() = fileName
}
