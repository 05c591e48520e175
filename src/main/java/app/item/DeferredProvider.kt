/*
 * Function0 whose invoke dispatches on action to build or fetch a value from target, or to run a
 * side effect and return Unit. Results include a fixed list of pages from ItemViewModel.findPage,
 * a ConstraintSet cloned from a layout, a system service, resource strings and dimensions, the
 * host HomeActivity of several fragments, hand-built view bindings and new helpers such as
 * WeatherRepository, FilePreviewTask and an ActionRunner. As in ActionRunner, each branch casts
 * target to one type, so the caller must pair code and target. Codes 1, 2 and 21 have no branch
 * and reach the default, which expects a RefreshService.
 */
package app.item

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ansh0.ehgo4.ex1k8.appstore.bgdownload.JalvaTraRoot
import ansh0.ehgo4.ex1k8.clear.MemoryClearActivity
import com.selvelix.app.filemanager.ui.home.HomeViewModel as FileHomeViewModel
import ansh0.ehgo4.ex1k8.filemanager.ui.home.fragment.LocalVolumeFragment
import ansh0.ehgo4.ex1k8.service.FloatingWindowService
import ansh0.ehgo4.ex1k8.service.RefreshService
import ansh0.ehgo4.ex1k8.set.fragment.network.sys.NetworkStateHelper
import ansh0.ehgo4.ex1k8.set.fragment.skin.SwitchSkinActivity
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import ansh0.ehgo4.ex1k8.weather.ui.WeatherMainActivity
import com.bumptech.glide.request.RequestOptions
import com.tv.base.ui.BaseNoSkinVBActivity
import com.tv.base.ui.BaseVBActivity
import java.lang.ref.WeakReference
import app.home.GuidePanel
import app.home.focus.HomeNormalClockContentFragment
import app.home.focus.HomePromoteFragment
import app.home.fragment.HomePromoFragment
import app.home.fragment.HomeShortcutFragment
import app.home3.Launcher
import app.maintenance.QuickMenuAnchor
import app.floatwindow.FloatView
import app.task.PostedAction
import weather.loader.WeatherRepository
import app.filelist.FilePreviewTask
import app.filelist.FileListFragment
import databinding.FragmentLocalVolumeBinding as LocalVolumeBinding
import databinding.FloatingWindowBinding

/**
 * Deferred value or action: [action] selects what is produced from [target].
 */
class DeferredProvider(val action: Int, val target: Any?) : Function0<Any?> {
    /**
     * Every branch returns or throws; side-effect branches return Unit explicitly to satisfy the
     * Any? return type.
     */
    override fun invoke(): Any? {
        when(action){
            0-> {
                // The !! on each lookup throws NullPointerException if findPage returns null for
                // any of these ids, so all nine must resolve; the list keeps the order written
                // (-1, 4, 6, 7, 9, 13, 10, 18, 11), not sorted by id.
                return listOf(
                    ItemViewModel.findPage(-1)!!,
                    ItemViewModel.findPage(4)!!,
                    ItemViewModel.findPage(6)!!,
                    ItemViewModel.findPage(7)!!,
                    ItemViewModel.findPage(9)!!,
                    ItemViewModel.findPage(13)!!,
                    ItemViewModel.findPage(10)!!,
                    ItemViewModel.findPage(18)!!,
                    ItemViewModel.findPage(11)!!
                )
            }
            3-> {
                // If constraintLayout is null, the ConstraintSet is returned empty instead of
                // failing.
                val constraintSet = ConstraintSet()
                (target as QuickMenuAnchor).constraintLayout?.let { constraintSet.clone(it) }
                return constraintSet
            }
            4-> {
                // Looking the service up through applicationContext ties the ConnectivityManager
                // to the application rather than to a shorter-lived context.
                return (target as NetworkStateHelper).context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }
            // Codes 5 and 18 read the same string resource id from two different activities.
            5-> return (target as SwitchSkinActivity).getString(2131886411)
            6-> {
                (target as GuidePanel).handleKeyPaging(23)
                return Unit
            }
            7-> {
                (target as Dialog).dismiss()
                return Unit
            }
            8-> {
                (target as Function0<*>?)?.invoke()
                return Unit
            }
            // Codes 9 to 13 return null rather than throw when the host activity is not a
            // HomeActivity, but requireActivity throws IllegalStateException if the fragment is
            // not attached.
            9-> return (target as HomeNormalClockContentFragment).requireActivity() as? HomeActivity
            10-> return (target as HomePromoteFragment).requireActivity() as? HomeActivity
            11-> return (target as HomeShortcutFragment).requireActivity() as? HomeActivity
            12-> return (target as HomePromoFragment).requireActivity() as? HomeActivity
            13-> return (target as Launcher).requireActivity() as? HomeActivity
            14-> {
                val jalvaTraRoot = target as JalvaTraRoot
                // Schedules PostedAction(jalvaTraRoot, 5) on the root view after 1000 ms and
                // returns at once.
                jalvaTraRoot.getBinding().root.postDelayed(PostedAction(jalvaTraRoot, 5), 1000)
                return Unit
            }
            // Returns a Runnable instead of finishing now; running it finishes the activity
            // through ActionRunner code 22 unless the activity is already finishing or destroyed.
            15-> return ActionRunner(22, target as MemoryClearActivity)
            // Any coroutines the repository launches in this lifecycleScope are cancelled when the
            // activity is destroyed.
            16-> return WeatherRepository((target as WeatherMainActivity).lifecycleScope)
            17-> {
                (target as FloatView).hide()
                return Unit
            }
            18-> return (target as com.selvelix.app.filemanager.ui.home.HomeActivity).getString(2131886411)
            19-> {
                val applicationContext = (target as FileHomeViewModel).getApplication<Application>()
                // Glide's override width and height come from two application dimension resources,
                // rounded to whole pixels by getDimensionPixelSize.
                return RequestOptions().override(applicationContext.resources.getDimensionPixelSize(2131165820), applicationContext.resources.getDimensionPixelSize(2131165819))
            }
            20-> {
                // The binding is built by hand: inflate with no parent, find the RecyclerView
                // child, and throw NullPointerException naming the resource if it is missing; a
                // root that is not a FrameLayout fails the cast with ClassCastException.
                val view = (target as LocalVolumeFragment).layoutInflater.inflate(2131624029, null, false)
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131428046)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131428046))
                return LocalVolumeBinding(view as FrameLayout, recyclerView)
            }
            // Codes 22 and 23 forward to static createBinding helpers on the two activity base
            // classes.
            22-> return BaseNoSkinVBActivity.createBinding(target as BaseNoSkinVBActivity<*>)
            23-> return BaseVBActivity.createBinding(target as BaseVBActivity<*>)
            // The fragment is held through a WeakReference, so the task does not keep it from
            // being garbage collected.
            24-> return FilePreviewTask(WeakReference(target as FileListFragment))
            25-> {
                val inflater = (target as FloatingWindowService).getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(2131624103, null, false)
                // missingId starts at the first TextView's id and switches to the second's only
                // after the first is found, so the exception names the first view that is absent.
                var missingId = 2131428253
                val firstText = ViewBindings.findChildViewById<TextView>(view, 2131428253)
                if (firstText != null) {
                    missingId = 2131428292
                    val secondText = ViewBindings.findChildViewById<TextView>(view, 2131428292)
                    if (secondText != null) {
                        return FloatingWindowBinding(view as LinearLayout, firstText, secondText)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else-> {
                (target as RefreshService).isRunning = false
                // isRunning is cleared before startRefresh is called; the earlier cast smart-casts
                // target, so no second cast is needed.
                target.startRefresh()
                return Unit
            }
        }
    }
}
