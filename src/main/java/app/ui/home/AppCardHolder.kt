package app.ui.home

/** HomeGridFragment's lazy values by kind: 1 is the grid adapter of the uploaded pictures. */
class AppCardHolder(private val fragment: HomeGridFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> AppRowHolder()
        else -> null
    }
}
