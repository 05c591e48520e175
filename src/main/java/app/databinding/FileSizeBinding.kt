/*
 * Binds a file record to a row that shows a name and a size line. init tags the views and calls
 * invalidateAll to queue a first full rebind. executeBindings later copies the name into nameText
 * and formats the path plus a readable size into sizeText. mDirtyFlags is the only shared state,
 * and every reader and writer takes the binding's lock, so a bit set while a bind runs is kept for
 * the next pass.
 */
package app.databinding

import android.text.format.Formatter
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.core.AppHelper

class FileSizeBinding private constructor(root: View, bindings: Array<Any?>) : ViewBindingBase(
    null,
    root,
    bindings[3] as ImageView,
    bindings[1] as TextView
) {
    var mDirtyFlags = -1L
    val sizeText: TextView

    /**
     * mapBindings collects 4 views. The tagged views fill slots 0 to 2, and the id listed in
     * sViewsWithIds fills slot 3, which the base receives as its image view.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds))

    init {
        (bindings[0] as LinearLayout).tag = null
        sizeText = bindings[2] as TextView
        sizeText.tag = null
        nameText.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }

    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 2L }
        requestRebind()
    }

    /**
     * Always returns false, so field notifications never set a dirty bit here; bit 0x2 comes from
     * invalidateAll.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }

        val info = fileInfo
        // 0x1: file info changed, 0x2: full rebind
        val changed = dirtyFlags and 3L
        var sizeLine: String? = null
        var name: String? = null
        if (changed != 0L) {
            var size = 0L
            if (info != null) {
                name = info.name
                size = info.size
                sizeLine = info.path
            }

            // A negative size leaves the size text empty. Otherwise the formatted unit is
            // normalised, so a result such as "1.5 kB" becomes "1.5 KB".
            val sizeValue: String = if (size < 0L) {
                ""
            } else {
                Formatter.formatFileSize(AppHelper.getInstance(), size).replace("kB", "KB")
            }

            // sizeLine held the path until this point; it now becomes the string resource filled
            // with the path and then the size. With no file info, the path is null and the size is
            // 0.
            sizeLine = String.format(sizeText.resources.getString(2131886246), sizeLine, sizeValue)
        }

        if (changed != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(sizeText, sizeLine)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, name)
        }

    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131427856, 3)
        }
    }
}
