package com.tv.base.data

import com.tv.base.data.search.ApkInfo

/** One APK queued for the background download: the app it installs and the jump data to open after. */
data class ApkDownloadInfo(val jumpData: String, val apkInfo: ApkInfo) {
    /** Whether the app is opened (with jumpData) once installed. */
    var open = true
    fun appName(): String? = apkInfo.fileName
    fun pkgName(): String? = apkInfo.packageName
    fun appPath(): String? = apkInfo.fileUrl
    fun appMd5(): String? = apkInfo.fileMd5
}
