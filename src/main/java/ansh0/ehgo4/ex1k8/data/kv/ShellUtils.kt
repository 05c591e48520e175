package ansh0.ehgo4.ex1k8.data.kv

import devshell.DeviceShell

/** Runs a command in the box's shell and waits for it; the exit value, 0 on success. */
object ShellUtils {
    fun executeCommand(command: String): Int = DeviceShell.exec(command).waitFor()
}
