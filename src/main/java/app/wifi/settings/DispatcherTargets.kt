package app.wifi.settings

import android.graphics.drawable.Drawable
import android.view.View
import app.core.AppHelper
import app.databinding.ActivitySwitchSkinBinding
import app.databinding.ItemAlbumPhotoBindingBase
import config.KeyEventItem
import com.youth.banner.Banner
import com.youth.banner.util.BannerUtils
import androidx.databinding.ViewDataBinding
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu
import app.util.ViewBinder
import app.skin.PhotoPreviewDialog
import com.tv.base.widget.StateView

// Members the merged dispatchers of this package reach on their targets under other names.

/** The wallpaper paths the preview dialog shows (its photoPaths). */
val PhotoPreviewDialog.wallpapers: ArrayList<String>? get() = photoPaths

/** A click on the state view's retry button (MultiClickListener kind 3) refreshes it, as its own listener does. */
@Suppress("UNUSED_PARAMETER")
fun StateView.Companion.handleClick(stateView: StateView, view: View) = stateView.refresh(true)

/** ActionHandler kind 2's name for ViewBinder.findView. */
fun ViewBinder.find(id: Int, rootView: View): View? = findView(id, rootView)

/** The home quick menu inside a home page's binding (ActionHandler kinds 5 and 6), found by its id. */
val ViewDataBinding.homeQuickMenu: HomeQuickMenu get() = root.findViewById(R.id.homeQuickMenu)

/** A digit-key shortcut's key as shown ("数字键" + keyLabel). */
val KeyEventItem.keyLabel: String get() = num.toString()

/** The icon of the app a digit-key shortcut opens; null when the key has no app or it is not installed. */
val KeyEventItem.content: Drawable?
    get() = if (value.isEmpty()) null else try {
        AppHelper.getContext().packageManager.getApplicationIcon(value)
    } catch (e: Exception) {
        null
    }

/** The banner's page in its data: the pager position less the pages a looping banner adds. */
fun Banner<*, *>.getItemRealPosition(): Int = BannerUtils.getRealPosition(isInfiniteLoop, currentItem, realCount)

/** UiActionLambda kind 3's names on the skin page: the online wallpapers are in its wallpaper list, the album photos in its skin grid. */
val ActivitySwitchSkinBinding.albumGrid get() = wallpaperList

val ActivitySwitchSkinBinding.photoRow get() = skinGrid

/** An album photo's frame and its highlight (UiActionLambda kind 3's selectedLayout.selectedIcon). */
val ItemAlbumPhotoBindingBase.selectedLayout: ItemAlbumPhotoBindingBase.ContentHolder get() = contentHolder

val ItemAlbumPhotoBindingBase.ContentHolder.selectedIcon: View get() = highlightView
