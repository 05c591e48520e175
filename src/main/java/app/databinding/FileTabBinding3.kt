package app.databinding

import android.text.format.Formatter
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import ansh0.ehgo4.ex1k8.R
import app.core.AppHelper
import app.fileinfo.scan.FileCategory
import app.maintenance.ImageBindingAdapter
import app.util.ToastUtils
import androidx.databinding.adapters.TextViewBindingAdapter
import com.tv.base.widget.LoadingView
import com.tv.libflow.widget.TvSelectedVerticalGridView

/**
 * Dirty bits: 2 selected, 4 tabInfo, 8 tabState, 16 full rebind set by invalidateAll(). Masks 18, 20 and 24
 * pair each property with the full-rebind bit.
 */
class FileTabBinding3 private constructor(
  view: View,
  os: Array<Any?>
) : FileTabBinding2(
  null, view, os[7] as TvSelectedVerticalGridView, os[6] as View,
  os[9] as LinearLayout, os[10] as ImageView, os[8] as LoadingView,
  os[5] as TextView, os[4] as TextView, os[11] as TextView
) {
  val contentLayout: LinearLayout
  val iconView2: ImageView
  val hintView: TextView
  private var dirtyFlags: Long

  init {
    dirtyFlags = -1

    (os[0] as ConstraintLayout).tag = null
    contentLayout = os[1] as LinearLayout
    contentLayout.tag = null
    iconView2 = os[2] as ImageView
    iconView2.tag = null
    hintView = os[3] as TextView
    hintView.tag = null

    titleView.tag = null
    subtitleView.tag = null
    setRootTag(view)
    invalidateAll()
  }

  constructor(view: View) : this(
    view,
    ViewDataBinding.mapBindings(null, view, 12, null, sViewsWithIds)
  )
  override fun executeBindings() {
    var j: Long
    val iconToShow: Int
    var hintText: String? = null
    var zVideo: Boolean
    var zAudio: Boolean
    var image = false
    var fileSize2: String
    var count: Long
    var category: FileCategory? = null
    var mode: String? = null
    var fileCount: CharSequence? = null
    synchronized(this) {
      j = dirtyFlags
      dirtyFlags = 0
    }
    val zSelected = selected
    val info = tabInfo
    val state = tabState
    val j2 = j and 18
    val visibility: Int

    if (j2 != 0L) {
      if (j2 != 0L) {
        j = j or (if (zSelected) 64 else 32).toLong()
      }
      // The content layout is shown only while the tab is selected.
      visibility = if (!zSelected) View.GONE else View.VISIBLE
    } else {
      visibility = 0
    }
    val mask = j and 20
    if (mask != 0L) {
      // A null info leaves the hint null and the icon at 0.
      if (info != null) {
        hintText = info.noHint
        iconToShow = info.noIcon
      } else {
        iconToShow = 0
      }
    } else {
      iconToShow = 0
    }
    val j3 = j and 24
    if (j3 != 0L) {
      if (state != null) {
        count = state.size
        category = state.category
      } else {
        // A null state counts as size 0, so it is formatted rather than blanked.
        count = 0
      }
      // A negative size gives an empty string. Otherwise the platform text has "kB" upper-cased,
      // e.g. "1.5 kB" becomes "1.5 KB".
      fileSize2 = if (count < 0) "" else Formatter.formatFileSize(
          AppHelper.getInstance(),
          count
      ).replace("kB", "KB")
      val type = category?.type
      val template = subtitleView.resources.getString(2131886247)
      fileCount = ToastUtils.formatText(
          AppHelper.getInstance(),
          template,
          fileSize2
      )
      // Bit 0x400 marks video and 0x200 marks not video. mediaType() is consulted for "music" only
      // on the 0x200 path.
      zVideo = type === "video"
      if (j3 != 0L) {
        if (zVideo) {
          j = j or 0x400.toLong()
        } else {
          j = j or 0x200.toLong()
        }
      }
    } else {
      zVideo = false
    }
    if ((j and 0x200) != 0L) {
      mode = category?.mediaType()
      zAudio = mode === "music"
    } else {
      zAudio = false
    }
    val j4 = j and 24

    // zAudio ends up true for video or music. Bit 256 records that, and bit 128 allows the
    // "picture" check only when it is false.
    if (j4 != 0L) {
      if (zVideo) {
        zAudio = true
      }
      if (j4 != 0L) {
        if (zAudio) {
          j = j or 256.toLong()
        } else {
          j = j or 128.toLong()
        }
      }
    } else {
      zAudio = false
    }

    if ((j and 128) != 0L) {
      mode = category?.mediaType()
      image = mode === "picture"
    }
    val j5 = j and 24
    val titleVisibility: Int

    // image ends up true for video, music or picture, and only those categories show the title
    // view. For example, a "video" type shows it without calling mediaType().
    if (j5 != 0L) {
      if (zAudio) {
        image = true
      }
      if (j5 != 0L) {
        if (image) {
          j = j or 4096.toLong()
        } else {
          j = j or 2048.toLong()
        }
      }
      titleVisibility = if (image) View.VISIBLE else View.GONE
    } else {
      titleVisibility = 0
    }

    if ((j and 18) != 0L) {
      // View.setVisibility(int):
      this.contentLayout.visibility = visibility
    }

    if ((j and 20) != 0L) {
      ImageBindingAdapter.setImage(this.iconView2, iconToShow, 0)
      TextViewBindingAdapter.setText(this.hintView, hintText)
    }

    if ((j and 24) != 0L) {
      // View.setVisibility(int):
      this.titleView.visibility = titleVisibility
      TextViewBindingAdapter.setText(this.subtitleView, fileCount)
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

  override fun setSelected(z: Boolean) {
    this.selected = z
    synchronized(this) {
      this.dirtyFlags = dirtyFlags or 2
    }
    notifyPropertyChanged(66)
    requestRebind()
  }

  companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      // These ids map laid-out views to slots in the views array, and slots 6 to 11 feed the
      // superclass constructor.
      sViewsWithIds.put(R.id.file_path_text, 6)
      sViewsWithIds.put(R.id.file_path_tip, 7)
      sViewsWithIds.put(R.id.tab_empty_loading, 8)
      sViewsWithIds.put(R.id.tab_content_layout, 9)
      sViewsWithIds.put(R.id.icon_2, 10)
      sViewsWithIds.put(R.id.data_field, 11)
    }
  }

}
