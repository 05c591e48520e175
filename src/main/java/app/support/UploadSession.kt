/*
 * Runs an HTTP server that saves multipart uploads into saveDir. Requests other than POST get a
 * small upload page. A POST is first checked against a 1 GiB quota: the Content-Length header plus
 * the sizes of the entries already in saveDir. Each uploaded temp file is then copied there under
 * its client-given name. Start, stop, progress and errors reach both events and listener through
 * notify. start must run before requests are served, and close reports status 0.
 */
package app.support

import android.content.Context
import ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush.DiskLimitException
import fi.iki.elonen.NanoHTTPD
import java.io.File

/**
 * The remote-push upload server: GET serves the upload page, POST saves each multipart file into
 * saveDir while the files there stay within the 1 GiB quota.
 */
class UploadSession(port: Int, context: Context? = null) : NanoHTTPD(port) {
    var sslEnabled = false
    var saveDir: File? = null
    var events: UploadListener? = null
    var listener: UploadListener? = null

    override fun start() {
        super.start(SOCKET_READ_TIMEOUT, false)
        notify { it.onStatusChanged(1) }
    }

    fun isActive(): Boolean = isAlive

    fun close() {
        stop()
        notify { it.onStatusChanged(0) }
    }

    private fun notify(event: (UploadListener) -> Unit) {
        val events = events
        events?.let(event)
        // Identity check: when both fields hold the same object, it hears each event once.
        listener?.takeIf { it !== events }?.let(event)
    }

    override fun serve(session: IHTTPSession): Response {
        if (session.method != Method.POST) {
            return newFixedLengthResponse(Response.Status.OK, MIME_HTML, PAGE)
        }
        val dir = saveDir ?: return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, "no save dir")
        return try {
            // A missing or non-numeric Content-Length counts as 0, so only the stored files are
            // checked. Example: 1000 MiB stored plus a 30 MiB body exceeds 1024 MiB and is refused
            // before parsing.
            val length = session.headers["content-length"]?.toLongOrNull() ?: 0L
            val used = dir.listFiles()?.sumOf { it.length() } ?: 0L
            if (used + length > MAX_BYTES) {
                throw DiskLimitException("remote push quota of $MAX_BYTES bytes reached")
            }
            notify { it.onRemotePushStart() }
            val tmpFiles = HashMap<String, String>()
            session.parseBody(tmpFiles)
            val saved = ArrayList<String>()
            for ((field, tmpPath) in tmpFiles) {
                // NanoHTTPD names the temp files of repeated fields "file", "file2", "file3"...
                val base = field.trimEnd { it.isDigit() }
                // Example: field file3 gives base file and index 2, the third name sent for file;
                // plain file gives index 0.
                val index = field.substring(base.length).toIntOrNull()?.minus(1) ?: 0
                // .name keeps only the last path part of the client's name, so every file lands
                // directly in dir; a field with no matching name is skipped.
                val name = File(session.parameters[base]?.getOrNull(index) ?: continue).name
                if (name.isEmpty()) continue
                val file = File(dir, name)
                notify { it.onFileAdded(file, true) }
                notify { it.onUploadingFile(file, false) }
                File(tmpPath).copyTo(file, overwrite = true)
                notify { it.onUploadProgress(100) }
                notify { it.onUploadingFile(file, true) }
                notify { it.onFileSaved(file, true) }
                saved.add(name)
            }
            newFixedLengthResponse(Response.Status.OK, MIME_PLAINTEXT, saved.joinToString("\n"))
        } catch (e: Throwable) {
            notify { it.onError(e) }
            // Quota overruns answer 403 and any other failure 500, with the message as the body.
            val status = if (e is DiskLimitException) Response.Status.FORBIDDEN else Response.Status.INTERNAL_ERROR
            newFixedLengthResponse(status, MIME_PLAINTEXT, e.message ?: e.toString())
        }
    }

    companion object {
        private const val MAX_BYTES = 1024L * 1024 * 1024
        private const val PAGE = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>" +
            "<form method=\"post\" enctype=\"multipart/form-data\"><input type=\"file\" name=\"file\" multiple>" +
            "<input type=\"submit\"></form></body></html>"
    }
}
