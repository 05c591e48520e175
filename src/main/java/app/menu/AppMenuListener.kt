package app.menu

/** The app-slot operation menu's actions: open the app, restore the server's app, reset the slot. */
interface AppMenuListener {
    fun onOpen()
    fun onRestoreDefault()
    fun onReset()
}
