package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * View lookups of the hand-written bindings (id first, then the root searched), and the
 * uninstall check.
 */
object ViewBinder {

    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChildView(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findView(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChild(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)

    /**
     * True when [packageName] is not installed, so there is nothing to uninstall.
     */
    @JvmStatic
    fun isUninstallRestricted(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        false
    } catch (e: PackageManager.NameNotFoundException) {
        true
    }
}
