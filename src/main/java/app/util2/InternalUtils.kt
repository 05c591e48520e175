package app.util2

import com.jcraft.jsch.ChannelSftp
import com.jcraft.jsch.JSch
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/** Stream copy and the SFTP upload of the zipped logs. */
object InternalUtils {
    /** The log server; an empty host turns the upload off. */
    var sftpHost = ""
    var sftpPort = 22
    var sftpUser = ""
    var sftpPassword = ""
    var sftpDir = "."
    /** The log server's host key as a known_hosts line; a server that shows another key is refused. */
    var sftpKnownHosts = ""

    fun copyStream(input: InputStream, output: OutputStream) {
        input.copyTo(output)
    }

    /** Sends [file] to the log server; false when it is off or the upload fails. */
    fun uploadToSftp(file: File): Boolean {
        if (sftpHost.isEmpty()) return false
        val session = JSch().apply { setKnownHosts(sftpKnownHosts.byteInputStream()) }.getSession(sftpUser, sftpHost, sftpPort)
        return try {
            session.setPassword(sftpPassword)
            session.connect(10000)
            val channel = session.openChannel("sftp") as ChannelSftp
            channel.connect(10000)
            try {
                file.inputStream().use { channel.put(it, "$sftpDir/${file.name}") }
            } finally {
                channel.disconnect()
            }
            true
        } catch (e: Exception) {
            false
        } finally {
            session.disconnect()
        }
    }
}
