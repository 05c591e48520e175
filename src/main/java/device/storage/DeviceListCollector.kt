/*
 * Fills in each device's storageInfo with its available and total space. Each entry that does not
 * carry the phone icon gets its own coroutine in the given scope, which reads the sizes with
 * StatFs and writes the formatted summary. The phone entry gets an empty string. collect returns
 * once the coroutines are launched.
 */
package device.storage

import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo
import android.os.StatFs
import android.text.format.Formatter
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DeviceListCollector(private val scope: CoroutineScope) {
    fun collect(list: List<DeviceInfo>) {

        if (list.isEmpty()) {
            return
        }

        for (info in list) {

            if (info.icon == R.drawable.ic_outline_phone_android_24px) {
                info.storageInfo = ""
            } else {
                scope.launch {
                    var total = 0L
                    var available = 0L

                    try {
                        val statFs = StatFs(info.path)

                        total = statFs.blockCountLong * statFs.blockSizeLong
                        available = statFs.availableBlocksLong * statFs.blockSizeLong
                    } catch (e: Exception) {
                        Log.e("GlobalRepository", "StatFs", e)
                    }

                    var availableSize = ""
                    val totalSize = if (total < 0) {
                        ""
                    } else {
                        Formatter.formatFileSize(MainApplication.instance!!, total).replace("kB", "KB")
                    }

                    if (available >= 0) {
                        availableSize = Formatter.formatFileSize(MainApplication.instance!!, available).replace("kB", "KB")
                    }

                    // The available size fills the first placeholder and the total fills the
                    // second.
                    info.storageInfo = String.format("可用%1\$s/共%2\$s", availableSize, totalSize)
                }

            }
        }
    }

}
