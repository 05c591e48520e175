package app.databinding

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import app.common.CommonItemData
import app.maintenance.ImageBindingAdapter
import app.maintenance.ImageLoadListener
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * Dirty bits 1 and 2 rebind the thumbnail and title from item. Only bit 2 re-tints the fixed icon,
 * and invalidateAll() sets just bit 2, so the first pass does both.
 */
class ThumbnailItemBinding private constructor(
  view: View,
  os: Array<Any?>
) : ViewDataBinding(null, view, NO_FLAG) {
  val thumbnail: AppCompatImageView

  val title: TextView

  val icon: AppCompatImageView
  var item: CommonItemData?
  private var dirtyFlags: Long

  init {
    this.item = null
    // -1 marks every bit dirty until invalidateAll() narrows it to 2.
    dirtyFlags = -1

    thumbnail = os[1] as AppCompatImageView
    thumbnail.tag = null
    title = os[2] as TextView
    title.tag = null
    icon = os[3] as AppCompatImageView
    icon.tag = null

    (os[0] as FrameLayout).tag = null
    setRootTag(view)
    invalidateAll()
  }

  constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 4, null, null))

  override fun executeBindings() {
    var j: Long
    var iconVal: String? = null
    var name: String? = null
    // Flags are read and cleared under the lock, so changes made during binding set new bits for
    // the next pass.
    synchronized(this) {
      j = dirtyFlags
      dirtyFlags = 0
    }

    val item = this.item
    var j2 = j and 3

    if (j2 != 0L) {
      if (item != null) {
        iconVal = item.icon
        name = item.name
      }
      // A numeric icon value is a resource id, anything else is loaded as an image source
      val iconRes = iconVal?.toIntOrNull()
      // A null icon is not numeric, so it goes to the image load with a null source.
      if (iconRes != null) {
        ImageBindingAdapter.tintImage(iconRes, 2131099909, this.thumbnail)
      } else {
        try {
          com.bumptech.glide.Glide.with(this.thumbnail.context).asDrawable().load(iconVal)
            .listener(ImageLoadListener(0, this.thumbnail)).into(this.thumbnail)
        } catch (e2: Throwable) {
          // A failed load is logged and swallowed, so the title below is still set.
          Log.e(null as String?, "ImageViewUtil", e2)
        }
      }
      TextViewBindingAdapter.setText(this.title, name)
    }

    j2 = j and 2
    if (j2 != 0L) {
      ImageBindingAdapter.tintImage(2131231081, 2131099909, this.icon)
    }
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags == 0L) {
        return false
      }
    }
    return true
  }

  override fun invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 2
    }
    requestRebind()
  }

  override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

  companion object {
    const val NO_FLAG: Int = 0
  }
}
