package app.launch.intent

/**
 * The one instance ActivityLauncher.getInstance hands out.
 */
class Launcher {
    companion object {
        @JvmStatic
        var instance: Launcher? = null
    }
}
