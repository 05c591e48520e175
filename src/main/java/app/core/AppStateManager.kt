package app.core

/** The screen size the layouts adapt to, read from the application's display once initialised. */
class AppStateManager private constructor() {
    var screenWidth = 0
        private set
    var screenHeight = 0
        private set

    fun init() {
        val metrics = AppHelper.getInstance().resources.displayMetrics
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }

    companion object {
        @JvmStatic
        val instance = AppStateManager()

        @JvmStatic
        fun current() = instance
    }
}

/** The Java-style accessor some callers use. */
fun AppStateManager.Companion.getInstance() = instance
