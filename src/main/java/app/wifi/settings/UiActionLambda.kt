/*
 * Implements one function object whose integer action, fixed at construction, picks a branch in
 * invoke. Each branch casts the stored instance, and usually the call argument, to its own
 * expected type. A mismatched type throws ClassCastException. Branches mostly push a value into a
 * screen, dialog or view holder, fill an Intent passed in by the caller, or schedule a delayed
 * runnable. Every code not listed, negatives included, falls to the last branch.
 */
package app.wifi.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import app.appmanager.helpers.SubPromoteViewHolder as AppItemViewHolder
import app.filelist.FileListFragment
import app.fileinfo.FileInfo
import app.home2.PromoteViewHolder
import app.home3.PromoteItemHolder
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity as JumpActivity
import app.launch.intent.JumpRunnable
import app.listeners.ItemFocusListener
import app.skin.AlbumPhotoViewHolder
import app.skin.SelectAdapter
import app.skin.PhotoFlowCollector
import kotlinx.coroutines.launch
import app.skin.FileItemClickListener
import app.util.ToastUtils
import app.ui.actions.SelectableAdapterHolder
import app.util.FocusRule
import app.util.FocusScope
import app.weather.ui.CityItemClickListener
import app.weather.ui.CityListFragment
import app.weather.ui.CityPickerDialog
import ansh0.ehgo4.ex1k8.filemanager.ui.GalvoViaActivity
import ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush.RemotePushFileRecord
import ansh0.ehgo4.ex1k8.service.RefreshService
import ansh0.ehgo4.ex1k8.set.fragment.skin.SwitchSkinActivity
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerScrollView
import com.tv.base.ui.BaseVBActivity

// One callback shared by several call sites; [action] selects what is done with [instance].
class UiActionLambda(val action: Int, val instance: Any?) : (Any?) -> Unit {
    override fun invoke(parameters: Any?) {
        when (action) {
            0 -> {
                // The cast checks the argument type before the dialog is changed.
                val message = parameters as String
                Log.i("DialogRecheck", "\u5fd8\u8bb0\u7f51\u7edc\u6210\u529f", null)
                (instance as ConfirmLaunchTask).selection = 0
                (instance as ConfirmLaunchTask).dismissAllowingStateLoss()
            }

            // selection is written before the dialog is dismissed, and dismissAllowingStateLoss
            // avoids the exception a plain dismiss throws after state is saved.
            1 -> {
                val tag = parameters as String
                Log.i("DialogRecheck", "\u5fd8\u8bb0\u7f51\u7edc\u6210\u529f", null)
                (instance as WifiInfoFragment).state = 0
                (instance as WifiInfoFragment).activity?.onBackPressed()
            }

            2 -> {
                parameters as FocusScope
                val scope = FocusScope.attach(
                    (instance as WifiSettingsFragment).binding.gridView,
                    (instance as WifiSettingsFragment).binding.root as ViewGroup,
                    null,
                    null
                )
                // A finder rule is installed before findView, so the lookup below searches the
                // root with that rule.
                scope.useFinder(FocusRule(1))
                // Move focus to the view the finder picks inside the root
                scope.finder.findView((instance as WifiSettingsFragment).binding.root as ViewGroup)
                    ?.requestFocus()
            }

            3 -> {
                // "default" always sits at index 0, so album paths start at index 1; for example,
                // two stored paths give a three-item list.
                val imgUrls = ArrayList<String>()
                imgUrls.add("default")
                // The emptiness check guards the non-null assertion on the next line.
                if (!(instance as SwitchSkinActivity).viewModel.albumPaths.value.isNullOrEmpty()) {
                    imgUrls.addAll((instance as SwitchSkinActivity).viewModel.albumPaths.value!!)
                }

                val adapter = SelectAdapter(3)
                // The listener holds the same list that is later passed to setData.
                adapter.setOnItemClickListener(FileItemClickListener((instance as SwitchSkinActivity), imgUrls, 0))
                (instance as SwitchSkinActivity).binding.albumGrid.adapter = adapter
                // Collection runs in the activity's lifecycleScope and is cancelled when the
                // activity is destroyed.
                instance.lifecycleScope.launch { PhotoFlowCollector(adapter).collect(this) }
                adapter.setData(imgUrls)
                (instance as SwitchSkinActivity).binding.albumGrid.requestFocus()
                // Hide the selection mark of the photo currently selected in the row
                (instance as SwitchSkinActivity).binding.photoRow.layoutManager?.findViewByPosition(
                    ((instance as SwitchSkinActivity).binding.photoRow.selectedPosition))
                    ?.let {
                        // The selected row view may not be laid out yet, and the let block then
                        // does nothing. Only a bridge holder wrapping an album photo holder has
                        // its icon hidden.
                        val holder = (instance as SwitchSkinActivity).binding.photoRow.getChildViewHolder(it)
                        if (holder is ItemBridgeAdapter.ViewHolder && holder.viewHolder is AlbumPhotoViewHolder) {
                            (holder.viewHolder as AlbumPhotoViewHolder)
                                .binding.selectedLayout.selectedIcon.isVisible = false
                        }
                    }
            }

            4 -> {
                // A null holder or binding makes the call a no-op.
                val position = parameters as Int
                (instance as PromoteViewHolder?)?.binding?.setPosition(position)
            }
            // Scrolling to the top happens before the caller's callback runs.
            5 -> {
                (parameters as AppManagerScrollView).smoothScrollTo(
                    0,
                    0
                )
                (instance as () -> Unit).invoke()
            }

            // Like code 4, a null holder or binding does nothing.
            6 -> {
                val level = parameters as Int
                (instance as AppItemViewHolder?)?.binding?.setLevel(level)
            }
            7 -> {
                val iconResId = parameters as Int
                (instance as PromoteItemHolder?)?.binding?.setIconResId(iconResId)
            }
            8 -> {
                val action = parameters as () -> Unit
                // A toast is shown first, and the caller's action runs inside JumpRunnable 300 ms
                // later on the activity's main looper.
                ToastUtils.show(instance as BaseVBActivity<*>, 2131886413, 0)
                Handler((instance as BaseVBActivity<*>).mainLooper).postDelayed(JumpRunnable(action, 0), 300)
            }
            9 -> {
                val action = parameters as () -> Unit
                // This is the same pattern as code 8, with a 1000 ms delay.
                ToastUtils.show(instance as JumpActivity, 2131886414, 1000)
                Handler((instance as JumpActivity).mainLooper).postDelayed(JumpRunnable(action, 1), 1000)
            }
            10 -> {
                // The provinces are read from the view model's LiveData value, not from this
                // argument.
                val items = parameters as List<*>?
                if (((instance as CityPickerDialog).viewModel.provinces.value as Collection<*>?)
                        .isNullOrEmpty()
                ) {
                    (instance as CityPickerDialog).provinceList?.setData(mutableListOf<String>())
                } else {
                    // The adapter and its listeners are built only on the first non-empty list.
                    // Later lists reuse it and call setData only. An empty list before that point
                    // finds no adapter and clears nothing.
                    if ((instance as CityPickerDialog).provinceList == null) {
                        (instance as CityPickerDialog).provinceList = SelectableAdapterHolder(2)
                        (instance as CityPickerDialog).provinceList?.setOnItemFocusChangeListener(
                            ItemFocusListener(
                                9,
                                instance as CityPickerDialog
                            )
                        )
                        (instance as CityPickerDialog).provinceList?.setOnItemClickListener(
                            CityItemClickListener(instance as CityPickerDialog, 2)
                        )
                        (instance as CityPickerDialog).binding.provinceGrid.adapter =
                            (instance as CityPickerDialog).provinceList
                    }
                    ((instance as CityPickerDialog).viewModel.provinces.value as List<String>?)?.let {
                        (instance as CityPickerDialog).provinceList?.setData(it)
                    }
                }
            }

            11 -> {
                val items = parameters as List<*>?
                ((instance) as CityListFragment).refreshCities()
            }

            // The caller's Intent is filled in place. setDataAndType sets URI and MIME type
            // together, because a separate setData would clear the type.
            12 -> (parameters as Intent).apply {
                setAction(Intent.ACTION_VIEW)
                setPackage("org.videolan.vlc")
                setDataAndType(
                    ((instance) as RemotePushFileRecord).path.toUri(),
                    "video/*"
                )
            }

            13 -> {
                val isDCIM = parameters as Boolean
                // Only a false flag finishes the activity.
                if (!isDCIM) (instance as GalvoViaActivity).finish()
            }

            14 -> {
                // A null list and an empty list both lead to showFailInfo.
                val files: MutableList<FileInfo?>? = parameters as MutableList<FileInfo?>?
                if (files.isNullOrEmpty()) (instance as FileListFragment)
                    .showFailInfo("") else (instance as FileListFragment)
                    .setupAdapter(files as List<FileInfo>)
            }

            15 -> {
                val intent = parameters as Intent

                intent.apply {
                    // This mirrors code 12, but parses a FileInfo path instead of a
                    // RemotePushFileRecord path.
                    action = Intent.ACTION_VIEW
                    setPackage("org.videolan.vlc")
                    setDataAndType(
                        Uri.parse(((instance) as FileInfo).path),
                        "video/*"
                    )
                }
            }

            16 -> {
                (parameters as Intent).apply {
                    action = "ansh0.ehgo4.ex1k8.action.SCREENSAVER"
                    // Restricting the package to the activity's own package keeps this action
                    // inside the app. The extra marks the launch as coming from the app itself.
                    setPackage(((instance) as Activity).packageName)
                    putExtra("fromMyself", true)
                }
            }

            else -> {
                // The service is handed to the stored callback unchanged.
                val service = parameters as RefreshService
                (instance as (RefreshService) -> Unit).invoke(service)
            }
        }
    }
}
