package com.tv.base.data

import com.tv.base.data.search.ApkInfo

/** One APK queued for the background download: the app it installs and the jump data to open after. */
data class ApkDownloadInfo(val jumpData: String, val apkInfo: ApkInfo) {
    val appName: String? get() = apkInfo.fileName
    val pkgName: String? get() = apkInfo.packageName
    val appPath: String? get() = apkInfo.fileUrl
    val appMd5: String? get() = apkInfo.fileMd5
}
