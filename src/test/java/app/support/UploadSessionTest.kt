/*
 * Drives UploadSession end to end, as a client over loopback. Each test starts a session on a free
 * port and posts one multipart/form-data file with HttpURLConnection. It then checks the HTTP
 * status, the file in the save folder and what the session reported. startSession sets saveDir and
 * events before start(). The listener appends to saved and errors, which the assertions read once
 * the response has arrived. Each session is closed in finally, whether or not an assertion failed.
 */
package app.support

import ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush.DiskLimitException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL

/** The remote-push upload server, reached over loopback as a phone's browser would. */
class UploadSessionTest {
    @get:Rule
    val tmp = TemporaryFolder()

    /**
     * JUnit 4 builds a new test instance for each test method, so saved and errors start empty in
     * every test.
     */
    private val saved = ArrayList<File>()
    private val errors = ArrayList<Throwable>()

    private fun startSession(dir: File): UploadSession {
        // Binding port 0 lets the system choose a free port. use closes that socket at once, so
        // the session can bind the same number itself.
        val session = UploadSession(ServerSocket(0).use { it.localPort })
        session.saveDir = dir
        session.events = object : UploadListener {
            override fun onFileSaved(file: File, isSelf: Boolean) {
                saved.add(file)
            }

            override fun onError(error: Throwable) {
                errors.add(error)
            }
        }
        session.start()
        return session
    }

    private fun upload(session: UploadSession, name: String, content: ByteArray): Int {
        val boundary = "----test"
        val connection = URL("http://127.0.0.1:${session.listeningPort}/").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
        connection.outputStream.use {
            // The part header names the form field file and the filename. The first test expects
            // the file to land in saveDir under exactly that name.
            it.write("--$boundary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"$name\"\r\nContent-Type: application/octet-stream\r\n\r\n".toByteArray())
            it.write(content)
            // CRLF, then the boundary with a trailing --, closes the multipart body.
            it.write("\r\n--$boundary--\r\n".toByteArray())
        }
        // responseCode sends the request and reads the status line. A 4xx status such as 403 is
        // returned as a number, not thrown.
        return connection.responseCode
    }

    @Test
    fun uploadedFileLandsInTheSaveDirAndIsReported() {
        val dir = tmp.newFolder("HZmUpload")
        val session = startSession(dir)
        try {
            assertEquals(200, upload(session, "note.txt", "hello".toByteArray()))
            assertEquals("hello", File(dir, "note.txt").readText())
            // saved must equal a one-element list, so the upload is reported exactly once.
            assertEquals(listOf(File(dir, "note.txt")), saved)
        } finally {
            session.close()
        }
    }

    @Test
    fun uploadPastTheQuotaIsRefused() {
        val dir = tmp.newFolder("HZmUpload")
        // A sparse file that already fills the 1 GiB quota.
        RandomAccessFile(File(dir, "big.bin"), "rw").use { it.setLength(1024L * 1024 * 1024) }
        // The folder now holds 1024 × 1024 × 1024 = 1073741824 bytes. A five-byte upload is
        // therefore the one that must be refused.
        val session = startSession(dir)
        try {
            assertEquals(403, upload(session, "note.txt", "hello".toByteArray()))
            assertTrue(!File(dir, "note.txt").exists())
            // single() throws unless exactly one error was reported.
            assertTrue(errors.single() is DiskLimitException)
        } finally {
            session.close()
        }
    }
}
