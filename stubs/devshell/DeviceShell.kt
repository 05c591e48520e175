// Stand-in for the TV box's root shell (`su`, then commands such as `date -s` written to it).
// There is no device here: each command given is only recorded in `commands`; nothing is run and
// nothing (clock included) is set on this machine.
package devshell

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections

object DeviceShell {
    /** In order: the shell opened ("su"), then each line written to it. */
    @JvmField val commands: MutableList<String> = Collections.synchronizedList(ArrayList())

    fun exec(command: String): Process {
        commands += command
        return object : Process() {
            private val stdin = object : ByteArrayOutputStream() {
                override fun flush() { toString().lines().filter { it.isNotEmpty() }.forEach { commands += it }; reset() }
            }
            override fun getOutputStream(): OutputStream = stdin
            override fun getInputStream(): InputStream = ByteArrayInputStream(ByteArray(0))
            override fun getErrorStream(): InputStream = ByteArrayInputStream(ByteArray(0))
            override fun waitFor() = 0
            override fun exitValue() = 0
            override fun destroy() {}
        }
    }
}
