package app.databinding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import ansh0.ehgo4.ex1k8.MainApplication
import app.maintenance.ImageBindingAdapter as FocusListenerHolder
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * Dirty bits: 1 name, 2 imageUrl, 4 selected, 8 icon, 16 full rebind set by invalidateAll(). Each setter
 * stores its value before marking its bit, so a pass started by requestRebind() sees the new value.
 */
class MediaItemBinding private constructor(
  views: Array<View?>,
  os: Array<Any?>
) : ViewDataBinding(null, views[0], 0) {
  private var name: String? = null
  private var icon: Drawable? = null
  private var imageUrl: String? = null
  private var selected: Boolean
  val iconView: ImageView
  val backgroundView: View
  val nameView: TextView
  private var dirtyFlags: Long

  init {
    selected = false
    // -1 marks all bits dirty until invalidateAll() replaces it with 16.
    dirtyFlags = -1

    iconView = os[1] as ImageView
    iconView.tag = null
    backgroundView = os[0] as View
    backgroundView.tag = null
    nameView = os[2] as TextView
    nameView.tag = null

    setRootTag(views)
    invalidateAll()
  }

  constructor(views: Array<View?>) : this(views, ViewDataBinding.mapBindings(null, views, 3, null, null))

  override fun executeBindings() {
    var j: Long
    var str: String?
    var zSelected: Boolean
    var backgroundDrawable: Drawable?
    var localIcon: Drawable?
    var viewFlag: Int
    var bg: Drawable? = null
    synchronized(this) {
      j = dirtyFlags
      dirtyFlags = 0
    }
    str = this.name
    val selectedImage = this.imageUrl
    zSelected = selected
    localIcon = icon
    // The background is a shared application drawable. It is applied only on a full rebind, and no
    // setter triggers it.
    val j2 = j and 16

    if (j2 != 0L) {
      bg = MainApplication.itemBackground
      backgroundDrawable = bg
    } else {
      backgroundDrawable = null
    }
    // Mask 20 is selected (4) or full (16). A selected item hides its name label.
    val viewFlags = j and 20
    if (viewFlags != 0L) {
      if (viewFlags != 0L) {
        j = j or (if (zSelected) 64 else 32).toLong()
      }

      viewFlag = if (zSelected) View.GONE else View.VISIBLE
    } else {
      viewFlag = 0
    }
    // Mask 26 is imageUrl (2), icon (8) or full (16). Both sources are passed together, so a
    // change to either reloads with the current value of the other.
    if ((j and 26) != 0L) {
      FocusListenerHolder.loadImage(this.iconView, localIcon, selectedImage, 2131165272)
    }

    if (j2 != 0L) {
      this.backgroundView.setBackgroundDrawable(backgroundDrawable)
    }

    // Mask 17 is name (1) or full (16).
    if ((j and 17) != 0L) {
      TextViewBindingAdapter.setText(this.nameView, str)
    }

    if ((j and 20) != 0L) {
      this.nameView.visibility = viewFlag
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
      this.dirtyFlags = 16
    }
    requestRebind()
  }

  override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

  fun setName(str: String?) {
    this.name = str
    synchronized(this) {
      this.dirtyFlags = dirtyFlags or 1
    }
    notifyPropertyChanged(51)
    requestRebind()
  }

  fun setIcon(icon: Drawable?) {
    this.icon = icon
    synchronized(this) {
      this.dirtyFlags = dirtyFlags or 8
    }
    notifyPropertyChanged(10)
    requestRebind()
  }

  fun setImageUrl(str: String?) {
    this.imageUrl = str
    synchronized(this) {
      this.dirtyFlags = dirtyFlags or 2
    }
    notifyPropertyChanged(35)
    requestRebind()
  }

  fun setSelected(z: Boolean) {
    this.selected = z
    synchronized(this) {
      this.dirtyFlags = dirtyFlags or 4
    }
    notifyPropertyChanged(50)
    requestRebind()
  }

}
