/*
 * A zero-argument function that builds a new object on each call, picked by type: a menu binding,
 * an edit-mode binding, or an install callback for a view holder.
 */
package app.home4

import android.content.Context
import app.appmanager.helpers.ApkInstallCallback
import app.appmanager.helpers.BaseAppViewHolder
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu

class QuickMenuFactory private constructor(val type: Int, val first: Any, val second: Any) : () -> Any {

    /**
     * Pass only 0 or 1; any other type makes invoke cast the context to a callback and throw.
     */
    constructor(context: Context, menu: HomeQuickMenu, type: Int) : this(type, context, menu)

    constructor(callback: (Any?) -> Any?, holder: BaseAppViewHolder) : this(2, callback, holder)

    // Types 0 and 1 build from the menu, any other type builds the install callback
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        return when (type) {
            0 -> HomeQuickMenu.createBinding(first as Context, second as HomeQuickMenu)
            1 -> HomeQuickMenu.createBindingInEdit(first as Context, second as HomeQuickMenu)
            else -> ApkInstallCallback(first as (Any?) -> Any?, second as BaseAppViewHolder)
        }
    }
}
