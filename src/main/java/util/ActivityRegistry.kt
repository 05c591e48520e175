package util

/** Activity classes the launcher registers at start (the agreement screen). */
object ActivityRegistry {
    @JvmField
    val activityClasses = HashSet<Class<*>>()
}
