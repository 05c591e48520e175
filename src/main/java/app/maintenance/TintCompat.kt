package app.maintenance

import android.content.res.ColorStateList
import android.content.res.Resources

/** The tint colour list of a resource id (API 23 and above, ImageTintTask). */
object TintCompat {
    @JvmStatic
    fun loadTint(resources: Resources, id: Int): ColorStateList? = resources.getColorStateList(id, null)
}
