/*
 * Acts as a single function object whose kind, fixed at construction, picks one of eleven
 * unrelated callbacks. Each branch casts target and extra to the types it needs, and p1 is the
 * value the caller passes in. Kinds 0 and 1 count repeated forget-network failures, 2 and 3 build
 * dialog content views, and 4 handles a click on an app entry. Kinds 5 and 6 place the clock card
 * relative to the quick menu, 7 binds a received-file row, 8 opens the update dialog on the main
 * thread, and the rest wire two-way focus between a screen's first and last views. A wrong type
 * for a kind fails with ClassCastException only when invoke runs.
 */
package app.wifi.settings

import about.AboutDialog
import about.ShowUpdateDialog
import android.app.Dialog
import android.os.CountDownTimer
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import ansh0.ehgo4.ex1k8.MainApplication
import app.appmanager.helpers.AppGroupDialogFragment
import app.appmanager.helpers.DismissDialogClickListener
import app.appmanager.helpers.FocusRequestRunnable
import app.appmanager.helpers.FragmentToastAction
import app.appmanager.helpers.GroupDialogCallback
import app.appmanager.helpers.GroupDialogClickListener2
import app.appmanager.helpers.SixDigitWatcher
import app.core.AppHelper
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.model.AppBean
import app.databinding.DialogBinding
import app.databinding.DialogCommonBinding
import app.databinding.NetworkInfoBinding
import app.databinding.WifiPasswordBinding
import androidx.viewbinding.ViewBinding
import ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush.RemotePushFileRecord
import app.util.ToastUtils
import app.home.DialogDismissClickListener
import app.home.RebootCountDownTimer
import app.home.promote.HomeFragment
import app.home.fragment.HomePromoFragment
import app.item.ActionRunner
import app.item.ResultCallback
import app.launch.intent.SettingsLauncher
import app.logs.LogUploader
import app.maintenance.ImageBindingAdapter
import app.maintenance.QuickMenuAnchor
import app.recycler.ItemViewHolder
import app.ui.callbacks.addInputFilters
import app.ui.callbacks.FocusChangeHandler
import app.ui.callbacks.ToastInputFilter as InputActionListener
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import ansh0.ehgo4.ex1k8.ui.home.HomeInfo
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment
import ansh0.ehgo4.ex1k8.update.model.LauncherUpdateInfo
import app.util.FocusScope
import app.util.FocusScopes
import app.util.ResourceUtils
import app.util.ViewBinder as ViewLookup
import app.wifi.settings.WifiInfoFragment
import app.wifi.settings.WifiPasswordDialogFragment
import com.white.progressview.CircleProgressView
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * kind must agree with what is stored in target and extra, because nothing is checked until invoke
 * casts them.
 */
class ActionHandler(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : (Any?) -> Any? {
    /**
     * Every branch returns Unit except 2 and 3, which return the dialog's root view so the caller
     * can use it as the dialog content.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Counts failures on the shared ConfirmLaunchTask and logs each one under the
            // DialogRecheck tag.
            0 -> {
                p1 as String
                Log.i("DialogRecheck", "忘记网络失败", null)
                val task = target as ConfirmLaunchTask
                val c = ++task.count
                val app = extra as MainApplication
                // On the first call count goes from 0 to 1 and only a resource toast is shown. On
                // the second call it reaches 2, is reset to 0, a text toast names the system
                // network settings and those settings are opened, so a third call starts the cycle
                // again.
                if (c >= 2) {
                    task.count = 0
                    ToastUtils.showTextToast(app, "无权限执行该操作，请通过系统网络设置操作", 0)
                    SettingsLauncher.openNetworkSettings(app, true, true, null)
                } else {
                    ToastUtils.showResToast(app, 2131886520, 0)
                }
                Unit
            }

            // Uses the same two-step counting as kind 0, with WifiInfoFragment.state as the
            // counter. MultiClickListener kind 1 passes this handler, with the application as
            // extra, to SingletonHolder.forget.
            1 -> {
                p1 as String
                Log.i("DialogRecheck", "忘记网络失败", null)
                val presenter = target as WifiInfoFragment
                val c = ++presenter.state
                val app = extra as MainApplication
                if (c >= 2) {
                    presenter.state = 0
                    ToastUtils.showTextToast(app, "无权限执行该操作，请通过系统网络设置操作", 0)
                    SettingsLauncher.openNetworkSettings(app, true, true, null)
                } else {
                    ToastUtils.showResToast(app, 2131886520, 0)
                }
                Unit
            }

            // Builds the reboot countdown dialog's content. The eight required children are looked
            // up in nesting order, and the binding is created only when all of them are present;
            // otherwise the resource name of the first absent id is reported.
            2 -> {
                val iface = p1 as Dialog
                val activity = target as HomeActivity
                val view = activity.layoutInflater.inflate(2131624004, null, false)
                // id of the first required child that is missing
                var missingId = 2131427486
                // The button is kept because the binding, the posted runnable and the dismiss
                // listener all need it later.
                val button = ViewLookup.find(2131427486, view) as Button?
                if (button != null) {
                    missingId = 2131427756
                    if ((ViewLookup.find(2131427756, view) as Guideline?) != null) {
                        missingId = 2131427757
                        if ((ViewLookup.find(2131427757, view) as Guideline?) != null) {
                            missingId = 2131427758
                            if ((ViewLookup.find(2131427758, view) as Guideline?) != null) {
                                missingId = 2131427759
                                if ((ViewLookup.find(2131427759, view) as Guideline?) != null) {
                                    missingId = 2131428029
                                    val progressView = ViewLookup.find(2131428029, view) as CircleProgressView?
                                    if (progressView != null) {
                                        missingId = 2131428030
                                        val textView = ViewLookup.find(2131428030, view) as TextView?
                                        if (textView != null) {
                                            missingId = 2131428286
                                            if ((ViewLookup.find(2131428286, view) as TextView?) != null) {
                                                // The inflated root must itself be a
                                                // ConstraintLayout. The four guidelines and the
                                                // second text view are only checked for presence and
                                                // are not passed to the binding.
                                                val constraintLayout = view as ConstraintLayout
                                                val inflate = DialogCommonBinding(constraintLayout, button, progressView, textView)
                                                // The timer starts before the dialog is shown and is
                                                // handed back through extra, a Ref.ObjectRef shared
                                                // with the caller. The caller and both dismiss
                                                // listeners below therefore see the same timer
                                                // instance.
                                                val start: CountDownTimer = RebootCountDownTimer(inflate, activity, iface).start()
                                                @Suppress("UNCHECKED_CAST")
                                                val obj = extra as Ref.ObjectRef<CountDownTimer>
                                                obj.element = start
                                                // Posting defers the ActionRunner until the button
                                                // has been attached to a window.
                                                button.post(ActionRunner(12, button))
                                                // The button (mode 0) and a click anywhere on the
                                                // root (mode 1) both go through
                                                // DialogDismissClickListener, which gets the shared
                                                // timer holder and the dialog.
                                                button.setOnClickListener(DialogDismissClickListener(obj, iface, 0))
                                                constraintLayout.setOnClickListener(DialogDismissClickListener(obj, iface, 1))
                                                return constraintLayout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any lookup returns null. At that point missingId holds the id that
                // was assigned just before the failed lookup, so the exception names that view's
                // resource.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            // Builds the password entry dialog for AppManagerFragment and returns its root. The
            // title text comes from ResourceUtils.
            3 -> {
                val iface = p1 as Dialog
                val fragment = target as AppManagerFragment
                val inflate = DialogBinding.inflate(fragment.layoutInflater)
                val stringResource: String = ResourceUtils.getStringResource(2131886116, "getString(...)")
                inflate.tvTitle.setText(stringResource)
                val editText = inflate.etPassword
                // The focus handler, the input filter, the deferred focus request and
                // SixDigitWatcher are all attached to the field before the view is returned.
                editText.setOnFocusChangeListener(FocusChangeHandler(0, editText))
                val toastAction = FragmentToastAction(fragment, 0)
                // ToastInputFilter is imported here as InputActionListener and wraps a
                // FragmentToastAction bound to this fragment.
                editText.addInputFilters(InputActionListener(toastAction))
                // The post defers FocusRequestRunnable until the field has been attached.
                editText.post(FocusRequestRunnable(editText, 0))
                editText.addTextChangedListener(SixDigitWatcher(fragment, 1))
                val appCompatButton2: View = inflate.btnCancel
                val root = inflate.root
                val arrayOf = arrayOf<View>(root)
                // Cancel and a click on the root both dismiss through DismissDialogClickListener
                // in mode 1. The one-element array holds only the root as that click target.
                appCompatButton2.setOnClickListener(DismissDialogClickListener(iface, 1))
                arrayOf[0].setOnClickListener(DismissDialogClickListener(iface, 1))
                // Confirm is given the binding, the fragment, the AppBean passed as extra and the
                // dialog, all in one listener.
                inflate.btnConfirm.setOnClickListener(GroupDialogClickListener2(inflate, fragment, extra as AppBean, iface, 0))
                root
            }

            // Handles a click on an app inside the group dialog, trying three cases in order.
            4 -> {
                val iface = p1 as AppBean
                val tmp = target as AppGroupDialogFragment
                // The placeholder entry of group 1001 opens the add-group dialog. A fragment
                // already registered in the child FragmentManager under the tag is reused;
                // otherwise a new one is built with the same view model, size flag and item.
                if (iface.isPlaceHolder && iface.groupId == 1001L) {
                    val isLarge = tmp.isLarge
                    val childFragmentManager = tmp.childFragmentManager
                    var fragmentById = childFragmentManager.findFragmentByTag("AddAppGroupDialog")
                    if (fragmentById !is AppGroupDialogFragment) {
                        LogUploader.log("AndroidAutoSize", "NO CACHE")
                        val callback = GroupDialogCallback(tmp, 1)
                        fragmentById = AppGroupDialogFragment(tmp.viewModel, isLarge, tmp.item, true, callback)
                    }
                    // show() is skipped when the fragment is already added, so a repeated click
                    // does not add it a second time, which FragmentManager rejects.
                    if (!fragmentById.isAdded) {
                        fragmentById.show(childFragmentManager, "AddAppGroupDialog")
                    }
                } else if (tmp.isGroupMode) {
                    tmp.isLoaded = true
                    @Suppress("UNCHECKED_CAST")
                    GlobalRepository.addToGroup(iface, tmp.item.groupId, ResultCallback(8, extra as () -> Unit))
                    tmp.dismissAllowingStateLoss()
                } else {
                    val context = tmp.requireContext()
                    androidx.work.w_2.d0(context, iface.pkgName, 6)
                }
                Unit
            }

            // Positions the clock card, which is quickMenuAnchor's view, on HomeFragment's
            // constraint set. A null HomeInfo leaves the layout unchanged.
            5 -> {
                val quickMenuAnchor = p1 as QuickMenuAnchor
                val home = target as HomeInfo?
                if (home != null) {
                    // clockPosition 1 gives a horizontal bias of 0, the start side; any other
                    // value gives 1, the end side.
                    val clockPosition = if (home.clockPosition == 1) 0.0f else 1.0f
                    val viewId = quickMenuAnchor.viewId
                    quickMenuAnchor.getConstraintSet().setHorizontalBias(viewId, clockPosition)
                    val clockStyle = home.clockStyle
                    val fragment = extra as HomeFragment
                    // Style 3 makes a square card 38% of the parent height, connected below
                    // homeQuickMenu by 46 converted through dpToPxDefault. Every other style uses
                    // the 5.29:2.92 ratio with wrap-content height (-2) and 98 instead.
                    if (clockStyle == 3) {
                        quickMenuAnchor.getConstraintSet().setDimensionRatio(viewId, "1:1")
                        quickMenuAnchor.getConstraintSet().constrainPercentHeight(viewId, 0.38f)
                        quickMenuAnchor.connectBelow(fragment.binding.homeQuickMenu, ResourceUtils.dpToPxDefault(1, 46f, 0.5f).toInt())
                    } else {
                        quickMenuAnchor.getConstraintSet().setDimensionRatio(viewId, "5.29:2.92")
                        quickMenuAnchor.getConstraintSet().constrainHeight(viewId, -2)
                        quickMenuAnchor.connectBelow(fragment.binding.homeQuickMenu, ResourceUtils.dpToPxDefault(1, 98f, 0.5f).toInt())
                    }
                }
                Unit
            }

            // Applies the same placement as kind 5 for HomePromoFragment, whose binding also
            // exposes homeQuickMenu.
            6 -> {
                val quickMenuAnchor = p1 as QuickMenuAnchor
                val home = target as HomeInfo?
                if (home != null) {
                    val clockPosition = if (home.clockPosition == 1) 0.0f else 1.0f
                    val viewId = quickMenuAnchor.viewId
                    quickMenuAnchor.getConstraintSet().setHorizontalBias(viewId, clockPosition)
                    val clockStyle = home.clockStyle
                    val fragment = extra as HomePromoFragment
                    if (clockStyle == 3) {
                        quickMenuAnchor.getConstraintSet().setDimensionRatio(viewId, "1:1")
                        quickMenuAnchor.getConstraintSet().constrainPercentHeight(viewId, 0.38f)
                        quickMenuAnchor.connectBelow(fragment.binding.homeQuickMenu, ResourceUtils.dpToPxDefault(1, 46f, 0.5f).toInt())
                    } else {
                        quickMenuAnchor.getConstraintSet().setDimensionRatio(viewId, "5.29:2.92")
                        quickMenuAnchor.getConstraintSet().constrainHeight(viewId, -2)
                        quickMenuAnchor.connectBelow(fragment.binding.homeQuickMenu, ResourceUtils.dpToPxDefault(1, 98f, 0.5f).toInt())
                    }
                }
                Unit
            }

            // Binds one received-file row: the name, then either time and size or a not-found
            // text, then an icon chosen by type.
            7 -> {
                val viewHolder = p1 as ItemViewHolder
                val fileInfo = viewHolder.item as RemotePushFileRecord
                (viewHolder.findView(2131427975) as TextView).text = fileInfo.name
                // For a file that still exists, target is used as a format string with two
                // arguments: the receive time formatted by extra, then the size text.
                if (fileInfo.exist) {
                    val formatTime = (extra as SimpleDateFormat).format(fileInfo.rcvTime)
                    val size = fileInfo.size
                    // A negative size leaves the size part empty. Otherwise only the "kB" unit is
                    // rewritten, so "12 kB" becomes "12 KB" while "3 MB" is unchanged.
                    var removePrefix = ""
                    if (size >= 0L) {
                        val formatFileSize = Formatter.formatFileSize(AppHelper.getApplication(), size)
                        removePrefix = formatFileSize.replace("kB", "KB")
                    }
                    (viewHolder.findView(2131427582) as TextView).text = String.format(target as String, formatTime, removePrefix)
                } else {
                    (viewHolder.findView(2131427582) as TextView).setText(2131886406)
                }
                // The type match is exact and case-sensitive, so "FOLDER" matches only in
                // capitals. Any other or unknown type gets the fallback drawable.
                val iconView = viewHolder.findView(2131427806) as ImageView
                ImageBindingAdapter.setImage(iconView, when (fileInfo.type) {
                    "picture" -> 2131231060
                    "video" -> 2131231102
                    "music" -> 2131231039
                    "txt" -> 2131231098
                    "apk" -> 2131230995
                    "docx" -> 2131231121
                    "xlsx" -> 2131231122
                    "ppt" -> 2131231063
                    "pdf" -> 2131231059
                    "FOLDER" -> 2131231029
                    else -> 2131231050
                }, 0)
                Unit
            }

            8 -> {
                // The dialog is launched in a coroutine on Dispatchers.Main within target's scope,
                // so it runs on the main thread whichever thread calls this. ShowUpdateDialog
                // receives that coroutine's scope, the update info and the AboutDialog from extra.
                val launcherUpdateInfo = p1 as LauncherUpdateInfo
                (target as CoroutineScope).launch(
                    Dispatchers.Main,
                    block = { ShowUpdateDialog(this, launcherUpdateInfo, extra as AboutDialog)() }
                )
                Unit
            }

            // Wires focus on the Wi-Fi info screen. Scopes at viewStart (FocusScope 0) and viewEnd
            // (FocusScope from extra) are both created under the root and linked to each other:
            // direction 0 from first to second, and 1 from second to first.
            9 -> {
                val scopes = p1 as FocusScopes
                val fragment = target as WifiInfoFragment
                val first = FocusScopes.create(fragment.binding.viewStart, fragment.binding.root, null, null)
                first.setScope(FocusScope(0))
                val second = FocusScopes.create(fragment.binding.viewEnd, fragment.binding.root, null, null)
                // The IntRef is read once here, so later changes to it do not reach this
                // FocusScope.
                second.setScope(FocusScope((extra as Ref.IntRef).element))
                FocusScopes.link(scopes, first, 0, fragment.binding.root, second)
                FocusScopes.link(scopes, second, 1, fragment.binding.root, first)
                Unit
            }

            else -> {
                // Applies the same two-way linking to WifiPasswordDialogFragment, bounded by
                // blurView. Any kind outside 0 to 9 lands here, so an unmatched target fails this
                // cast.
                val scopes = p1 as FocusScopes
                val fragment = target as WifiPasswordDialogFragment
                val first = FocusScopes.create(fragment.binding.viewStart, fragment.binding.blurView, null, null)
                first.setScope(FocusScope(0))
                val second = FocusScopes.create(fragment.binding.viewEnd, fragment.binding.blurView, null, null)
                second.setScope(FocusScope((extra as Ref.IntRef).element))
                FocusScopes.link(scopes, first, 0, fragment.binding.blurView, second)
                FocusScopes.link(scopes, second, 1, fragment.binding.blurView, first)
                Unit
            }
        }
    }
}

// The focus edges of the Wi-Fi info page (its back hint and action button) and of the password
// dialog (its input and confirm button, over the dialog's root as the blur backdrop).
private val ViewBinding.viewStart: View
    get() = if (this is NetworkInfoBinding) backView else (this as WifiPasswordBinding).passwordInput
/**
 * Any binding that is not a NetworkInfoBinding is cast to WifiPasswordBinding, so any other
 * binding type throws ClassCastException.
 */
private val ViewBinding.viewEnd: View
    get() = if (this is NetworkInfoBinding) actionButton else (this as WifiPasswordBinding).confirmButton
private val ViewBinding.blurView: View
    get() = root
