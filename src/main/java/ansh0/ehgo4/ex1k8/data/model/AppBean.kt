/*
 * Carries one app entry for display: installed-app metadata, plus mutable grouping state and up to
 * four extra drawables kept outside the primary constructor. The secondary constructors build
 * label-only entries with an empty package and version, zero sizes and sort factor, and both flags
 * false.
 */
package ansh0.ehgo4.ex1k8.data.model

import android.graphics.drawable.Drawable

data class AppBean(
    @JvmField val icon: Drawable?,
    @JvmField val label: String,
    @JvmField val pkgName: String,
    @JvmField val verName: String,
    @JvmField val verCode: Int,
    @JvmField val apkSize: Long,
    @JvmField var sortFactor: Long,
    @JvmField val isSystemApp: Boolean,
    @JvmField val isMockAllApps: Boolean,
    @JvmField var isPlaceHolder: Boolean = false,
    @JvmField val banner: Drawable? = null
) {

    companion object {
        /**
         * Same value as AppGroup.ADD_GROUP_ID.
         */
        const val ADD_APP_ID = 1001L
    }

    /**
     * These properties sit in the class body, so equals, hashCode, copy and toString ignore them.
     */
    @JvmField
    var isGroup = false
    @JvmField
    var groupName = ""
    @JvmField
    var groupId: Long = 0L
    @JvmField
    var childId: Long = 0L
    @JvmField
    var hasGroup: Boolean = false
    @JvmField
    var drawable1: Drawable? = null
    @JvmField
    var drawable2: Drawable? = null
    @JvmField
    var drawable3: Drawable? = null
    @JvmField
    var drawable4: Drawable? = null

    constructor(label: String) : this(null, label, "", "", 0, 0L, 0, false, false)
    /**
     * Passes banner by name so that isPlaceHolder keeps its default of false.
     */
    constructor(label: String, icon: Drawable?, banner: Drawable?) : this(
        icon,
        label,
        "",
        "",
        0,
        0,
        0,
        false,
        false,
        banner = banner,
    )

}
