package app.wifi.settings

import android.view.View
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
