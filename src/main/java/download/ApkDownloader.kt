package download

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.download.MediaCallbackBase
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Downloads a URL (APK, video, image) into a file on a worker thread and reports to the callback
 * on the main thread. Connections come from the [ConnectionCreator] the application sets.
 */
class ApkDownloader private constructor() {

    private var connectionCreator: ConnectionCreator? = null

    private val executor = Executors.newFixedThreadPool(2)

    private val mainHandler = Handler(Looper.getMainLooper())

    fun setConnectionCreator(creator: ConnectionCreator?) {
        connectionCreator = creator
    }

    /**
     * [taskId] and [group] name the download (file name or cache key, md5); [timeout] is the
     * expected length in bytes, or -1 when unknown, used as the progress total when the server
     * sends none. The file is written beside [destFile] first and renamed when complete; when
     * [group] is an md5 and the bytes don't match it, the file is dropped and the download fails.
     */
    fun download(
        url: String?,
        taskId: String?,
        group: String?,
        timeout: Long,
        destFile: String,
        callback: MediaCallbackBase
    ) {
        executor.execute {
            val target = File(destFile)
            val part = File("$destFile.part")
            var conn: HttpURLConnection? = null
            try {
                post { callback.onStart() }
                val connection = connectionCreator?.createConnection(url!!)
                    ?: URL(url!!).openConnection() as HttpURLConnection
                conn = connection
                connection.connectTimeout = 15000
                connection.readTimeout = 30000
                val code = connection.responseCode
                if (code !in 200..299) {
                    throw java.io.IOException("HTTP $code for $url")
                }
                val total = connection.contentLengthLong.takeIf { it > 0 } ?: timeout
                target.parentFile?.mkdirs()
                var done = 0L
                val digest = java.security.MessageDigest.getInstance("MD5")
                var canceled = false
                connection.inputStream.use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(16 * 1024)
                        while (true) {
                            if (callback.isCanceled()) {
                                canceled = true
                                break
                            }
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            digest.update(buffer, 0, n)
                            done += n
                            val current = done
                            post { callback.onProgress(current, total) }
                        }
                    }
                }
                connection.disconnect()
                if (canceled) {
                    part.delete()
                    post { callback.onCancel() }
                    return@execute
                }
                val md5 = digest.digest().joinToString("") { "%02x".format(it) }
                if (group != null && MD5.matches(group) && !group.equals(md5, true)) {
                    throw java.io.IOException("md5 $md5 is not $group for $url")
                }
                target.delete()
                if (!part.renameTo(target)) {
                    throw java.io.IOException("cannot move download to $destFile")
                }
                post { callback.onComplete(target) }
            } catch (e: Throwable) {
                conn?.disconnect()
                part.delete()
                post { callback.onError(e) }
            }
        }
    }

    private fun post(action: () -> Unit) {
        mainHandler.post(action)
    }

    companion object {
        private val shared by lazy { ApkDownloader() }

        private val MD5 = Regex("[0-9a-fA-F]{32}")

        @JvmStatic
        @JvmOverloads
        fun getInstance(context: Context? = null): ApkDownloader = shared
    }
}
