/*
 * Binds a menu header made of a title text, a gradient, an icon and a clock whose visibility
 * depends on the app state's mode. setName, setTitleValue and change notifications from the
 * registered state object set bits in mDirtyFlags. executeBindings clears those bits under the
 * lock and rewrites only the views they cover, while 0x40 from invalidateAll covers all of them.
 * Within a pass it also ORs branch bits into its local copy, and the icon checks read those bits.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu
import app.maintenance.ImageBindingAdapter as ImageLoader

import com.tv.base.widget.GradientTextView
import com.tv.base.widget.TextClockView
import com.tv.libflow.widget.TvSelectedHorizontalGridView

public class MenuBinding private constructor(root: View, bindings: Array<Any?>) : MenuBindingBase(
    null,
    root,
    bindings[0] as ConstraintLayout,
    bindings[6] as TvSelectedHorizontalGridView,
    bindings[1] as ImageView,
    bindings[3] as TextClockView
) {
    var mDirtyFlags = -1L
    val titleText: GradientTextView

    /**
     * mapBindings fills 7 slots. Slots 4 to 6 are found through sViewsWithIds, and slot 6 becomes
     * the base's grid view.
     */
    public constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds))

    init {
        rootLayout.tag = null
        iconView.tag = null
        titleText = bindings[2] as GradientTextView
        titleText.tag = null
        timeView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * The name is stored in subtitleText; under bit 0x2, executeBindings sets it as the text of
     * titleText.
     */
    override fun setName(name: String?) {
        subtitleText = name
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }

        notifyPropertyChanged(51)
        super.requestRebind()
    }

    /**
     * Marks bit 0x4, which reapplies the gradient to titleText.
     */
    override fun setTitleValue(value: String?) {
        titleValue = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }

        notifyPropertyChanged(52)
        super.requestRebind()
    }

    /**
     * For state slot 0, field id 0 sets 0x1 and field 49 sets 0x20; both recompute the clock
     * visibility. Any other field or slot is ignored and returns false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
        } else {
            if (fieldId != 49) {
                return false
            }
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
        }
        return true
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }

    }

    public override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 64L }
        requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }

        val name = subtitleText
        val gradient = titleValue
        val appState = state
        val icon = iconUrl

        // 0x01 / 0x20: state or its mode changed, 0x40: full rebind
        val stateChanged = dirtyFlags and 0x61L
        val timeVisibility: Int
        if (stateChanged != 0L) {
            val mode = appState?.mode ?: 0
            // A null state counts as mode 0. The clock hides for mode 8, or when okio.u_2.hasOwnClockHeader
            // accepts the mode.
            val hideTime = 8 == mode || okio.u_2.hasOwnClockHeader(mode)
            if (stateChanged != 0L) {
                dirtyFlags = dirtyFlags or (if (hideTime) 256L else 128L)
            }
            // A hidden clock uses 8 (View.GONE) and a shown clock uses 0 (View.VISIBLE).
            timeVisibility = if (hideTime) 8 else 0
        } else {
            timeVisibility = 0
        }

        // 0x10: icon changed
        val iconChanged = dirtyFlags and 0x50L
        val iconNull: Boolean
        if (iconChanged != 0L) {
            iconNull = icon == null
            if (iconChanged != 0L) {
                dirtyFlags = dirtyFlags or (if (iconNull) 0x400L else 0x200L)
            }
        } else {
            iconNull = false
        }

        // Emptiness is tested only when 0x200 was set, which means the icon is not null. An empty
        // string therefore hides the icon just as null does.
        val iconEmpty = (dirtyFlags and 0x200L) != 0L && (icon?.length ?: 0) == 0
        val iconBound = dirtyFlags and 0x50L
        var iconVisibility = 8
        if (iconBound != 0L) {
            val hideIcon = iconNull || iconEmpty
            if (iconBound != 0L) {
                dirtyFlags = dirtyFlags or (if (hideIcon) 4096L else 2048L)
            }
            if (!hideIcon) {
                iconVisibility = 0
            }
        } else {
            // When the icon is not being rebound this value is not applied, because the icon block
            // below is guarded by the same 0x50 mask.
            iconVisibility = 0
        }

        if ((0x50L and dirtyFlags) != 0L) {
            iconView.visibility = iconVisibility
            val imageView = iconView
            // The icon is either a drawable resource id or an image address
            if (icon != null) {
                // For example, "123" parses to a resource id and loads through loadResource, while
                // any non-numeric text goes to loadUrl. A null icon also goes to loadUrl, by which
                // point the view is already hidden.
                val number = icon.toIntOrNull()
                if (number != null) {
                    ImageLoader.loadResource(imageView, number, 0)
                } else {
                    ImageLoader.loadUrl(imageView, icon, 0, 0, 16)
                }
            } else {
                ImageLoader.loadUrl(imageView, icon, 0, 0, 16)
            }
        }

        // The gradient is reapplied on a title value change (0x4) or a full rebind, separately
        // from the text that is set under 0x2.
        if ((0x44L and dirtyFlags) != 0L) {
            HomeQuickMenu.setGradientTextView(titleText, gradient)
        }

        if ((0x42L and dirtyFlags) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleText, name)
        }

        if ((0x40L and dirtyFlags) != 0L) {
            // The text appearance style is applied to the clock only on a full rebind.
            androidx.core.widget.TextViewCompat.setTextAppearance(timeView, 2131952159)
        }

        if ((dirtyFlags and 0x61L) != 0L) {
            timeView.visibility = timeVisibility
        }

    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // These ids resolve the views for slots 4 to 6 without a binding tag.
            sViewsWithIds.put(2131427519, 4)
            sViewsWithIds.put(2131428037, 5)
            sViewsWithIds.put(2131427789, 6)
        }
    }
}
