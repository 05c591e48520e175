package app.ui.callbacks

import androidx.recyclerview.widget.DiffUtil

/** Item diff from functions: equal contents, the same item, and the change payload (none if null). */
class AppDiffCallback(
    private val contentsSame: (Any?, Any?) -> Any?,
    private val itemsSame: (Any?, Any?) -> Any?,
    private val payload: ((Any?, Any?) -> Any?)?
) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = itemsSame(oldItem, newItem) as Boolean

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = contentsSame(oldItem, newItem) as Boolean

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? = payload?.invoke(oldItem, newItem)
}
