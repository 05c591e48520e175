/*
 * Stands in for the product's log server, which takes the zipped logs over SFTP and can't be had
 * here. A small SFTP server (Apache MINA sshd) on a free loopback port: one user and password,
 * files land under [root]. point() sets app.util2.InternalUtils' SFTP settings at it, its host key
 * among them.
 */
package sftpstub

import app.util2.InternalUtils
import org.apache.sshd.common.config.keys.PublicKeyEntry
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory
import org.apache.sshd.server.SshServer
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider
import org.apache.sshd.sftp.server.SftpSubsystemFactory
import java.io.File
import java.nio.file.Files

class SftpStubServer(val root: File = Files.createTempDirectory("sftp-stub").toFile()) {
    val user = "logs"
    val password = "logs"
    private val server: SshServer = SshServer.setUpDefaultServer()

    val port: Int get() = server.port

    fun start(): SftpStubServer {
        root.mkdirs()
        server.host = "127.0.0.1"
        server.port = 0
        server.keyPairProvider = SimpleGeneratorHostKeyProvider(File(root.parentFile, root.name + ".hostkey").toPath())
        server.setPasswordAuthenticator { u, p, _ -> u == user && p == password }
        server.fileSystemFactory = VirtualFileSystemFactory(root.toPath())
        server.subsystemFactories = listOf(SftpSubsystemFactory())
        server.start()
        return this
    }

    /** Points the app's log upload at this server. */
    fun point() {
        InternalUtils.sftpHost = "127.0.0.1"
        InternalUtils.sftpPort = port
        InternalUtils.sftpUser = user
        InternalUtils.sftpPassword = password
        InternalUtils.sftpDir = "."
        InternalUtils.sftpKnownHosts = "[127.0.0.1]:$port " + PublicKeyEntry.toString(server.keyPairProvider.loadKeys(null).first().public)
    }

    fun stop() = server.stop(true)
}
