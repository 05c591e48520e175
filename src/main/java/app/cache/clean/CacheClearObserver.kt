/*
 * Logs, under the freeAllAppsCache tag, each package-data removal callback with the package string
 * and its success flag.
 */
package app.cache.clean

import android.content.pm.IPackageDataObserver
import app.logs.LogUploader

class CacheClearObserver : IPackageDataObserver.Stub() {
    override fun onRemoveCompleted(str: String, succeeded: Boolean) {
        LogUploader.logInfo(
            "freeAllAppsCache",
            "${str}应用的系统缓存清理--succeeded:$succeeded"
        )
    }
}
