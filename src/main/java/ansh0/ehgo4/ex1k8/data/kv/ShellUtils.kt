package ansh0.ehgo4.ex1k8.data.kv

/** Runs a command in the box's shell and waits for it; the exit value, 0 on success. */
object ShellUtils {
    /** Opens the shell process for a command: the device's own (Runtime.exec) unless a run points it elsewhere. */
    @JvmField var exec: (String) -> Process = { Runtime.getRuntime().exec(it) }

    fun executeCommand(command: String): Int = exec(command).run { waitFor().also { destroy() } }
}
