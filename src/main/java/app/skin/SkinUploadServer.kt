package app.skin

import fi.iki.elonen.NanoHTTPD
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The local server behind the wallpaper (and screensaver) QR code: a photo posted to it (multipart)
 * lands in dir while it holds fewer than maxCount files. Every request tells the listeners (a phone
 * has connected).
 */
open class SkinUploadServer(private val dir: File = WallpaperFiles.getWallpaperDir(), private val maxCount: Int = 10) {
    val port = MutableStateFlow(7777)
    val listeners: MutableList<() -> Unit> = CopyOnWriteArrayList()
    private var server: NanoHTTPD? = null

    fun start() {
        if (server != null) return
        val httpd = try {
            Httpd(port.value).apply { start(NanoHTTPD.SOCKET_READ_TIMEOUT, false) }
        } catch (e: IOException) {
            // The port is taken: any free one will do, the QR code follows the port.
            Httpd(0).apply { start(NanoHTTPD.SOCKET_READ_TIMEOUT, false) }
        }
        server = httpd
        port.value = httpd.listeningPort
    }

    fun stop() {
        server?.stop()
        server = null
    }

    private inner class Httpd(port: Int) : NanoHTTPD(port) {
        override fun serve(session: IHTTPSession): Response {
            var text = PAGE
            if (session.method == Method.POST) {
                val files = HashMap<String, String>()
                session.parseBody(files)
                text = "ok"
                for ((field, tmp) in files) {
                    if ((dir.list()?.size ?: 0) >= maxCount) {
                        text = "full"
                        break
                    }
                    val name = session.parameters[field]?.firstOrNull()?.substringAfterLast('/')
                        ?.takeIf { it.isNotEmpty() } ?: "${System.currentTimeMillis()}.jpg"
                    File(tmp).copyTo(File(dir, name), overwrite = true)
                }
            }
            listeners.forEach { it() }
            return newFixedLengthResponse(Response.Status.OK, if (text == PAGE) MIME_HTML else MIME_PLAINTEXT, text)
        }
    }

    companion object {
        private const val PAGE = "<html><body><form method=\"post\" enctype=\"multipart/form-data\">" +
            "<input type=\"file\" name=\"file\" accept=\"image/*\"/><input type=\"submit\"/></form></body></html>"
    }
}
