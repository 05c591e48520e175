/*
 * Reads a bundled text resource from the class path under /assets/ into a string. Close failures
 * are logged rather than thrown.
 */
package app.util

import android.util.Log

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream

object IoUtils {

    /**
     * Copies the stream in 8 KB chunks and decodes it with the platform default charset. A missing
     * resource or a read error returns an empty string, and both streams are closed in finally.
     */
    fun readAsset(name: String): String {
        var inputStream: InputStream? = null
        var out: ByteArrayOutputStream? = null
        var result = ""
        var count: Int
        try {
            val path = "/assets/$name"
            inputStream = IoUtils::class.java.getResourceAsStream(path)
            val `in` = inputStream ?: return result

            out = ByteArrayOutputStream()
            val buff = ByteArray(1024 * 8)
            while (`in`.read(buff).also { count = it } != -1) {
                out.write(buff, 0, count)
            }
            out.flush()
            result = out.toString()
        } catch (e: Throwable) {
            Log.w(null, "readAssets", e)
        } finally {
            closeSafely(inputStream)
            closeSafely(out)
        }

        return result
    }

    /**
     * Null is ignored; only IOException is caught, so other exceptions still propagate.
     */
    fun closeSafely(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            Log.w(null, "closeSafely", e)
        }
    }
}
