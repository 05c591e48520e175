package app.common

class CommonItemData(
    val icon: String,
    val name: String,
    val pageId: Int
) {
    /** The page to open (ActivityLauncher.openByType). */
    val type: Int get() = pageId

    // Equality compares icon and name only; pageId is ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means a subclass instance never equals a base instance.
        if (CommonItemData::class.java != other?.javaClass) return false
        other as CommonItemData
        if (icon != other.icon) return false
        if (name != other.name) return false
        return true
    }

    // Every instance shares the same hash code.
    override fun hashCode(): Int = CommonItemData::class.java.hashCode()

    /**
     * pageId is printed even though equals ignores it, so equal items can print differently.
     */
    override fun toString(): String =
        "CommonItemData(icon=$icon, name='$name', pageId='$pageId')"
}
