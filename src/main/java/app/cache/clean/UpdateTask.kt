package app.cache.clean

/** A step of the clean screen posted to its handler; run() calls execute(). */
abstract class UpdateTask : Runnable {
    abstract fun execute()

    override fun run() = execute()
}
