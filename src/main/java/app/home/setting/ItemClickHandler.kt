/*
 * Routes list and grid clicks from many screens through one listener: the constructor's kind picks
 * a branch, and target is cast to the screen type that branch expects. Each branch checks the
 * clicked item (and often the view holder) by type and returns quietly on a mismatch. It then
 * saves a TvHomeConfig value and refreshes the affected adapter rows, hands a package name to
 * w_2.d0, starts an AppJumpHandler jump that reports progress to the holder, or opens a dialog.
 * Kind 0 is built by ThemeListDisplay with a ModelChangeDialog target.
 */
package app.home.setting

import app.wifi.settings.WifiSettingsFragment
import app.home2.HomeFragment as PromoteFragment
import app.home2.PromoteViewHolder
import app.home.AppGridController
import app.home.AppItemHolder
import app.home.HomeTaskRunner
import app.home.appmanager.helpers.AppGridFragment
import app.home.appmanager.helpers.AppListFragment
import app.home.appmanager.helpers.SubPromoteViewHolder
import app.home3.HomeFragment
import app.home2.HomePromoteHolder
import app.home.promote.HomeFragment as GridHomeFragment
import app.home3.GridPromoteHolder
import app.core.AppHelper
import app.core.StorageSettings
import app.startup.AppInstallUtils
import app.ui.callbacks.LambdaInvoker
import app.ui.home.ScreenSaverSettingsFragment
import app.ui.home.ScreensaverUploadDialog
import app.ui.home.SettingsItem
import app.item.BaseItemFragment
import app.common.CommonItemData
import app.item.SwitchItemData
import app.config.AppSelectDialog
import app.picker.AppSelectEntry
import app.config.AppSelectHorizontalDialog
import app.config.AppSelectVerticalDialog
import app.launch.intent.ActivityLauncher
import app.launch.intent.AppJumpHandler
import app.log.AppLog as LogUtils
import app.settings.menu.SettingMenuFragment
import app.skin.SkinAdapter
import app.util.ToastUtils
import app.databinding.DialogModelChangeBinding
import app.databinding.ItemPromoteFirstBinding
import app.databinding.ItemPromoteSecondBinding
import app.weather.ui.CityPickerDialog
import app.weather.ui.CityListFragment
import app.util2.OnItemClickListener

import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.leanback.widget.Presenter
import androidx.viewpager2.widget.ViewPager2
import androidx.work.w_2

import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.data.model.ThemeInfo
import ansh0.ehgo4.ex1k8.set.MainSettingActivity
import ansh0.ehgo4.ex1k8.ui.home.AppInfo
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import ansh0.ehgo4.ex1k8.ui.home.SubPromoteInfo
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment

import com.google.gson.JsonObject

/**
 * Fragment tag used both to look up an existing upload dialog and to show a new one, so a second
 * click finds the first instance.
 */
private const val DIALOG_TAG_SCREENSAVER_UPLOAD = "DialogScreensaverUpload"
private const val DIALOG_ADD_CITY = "AddCityDialog"
/**
 * Passed as the last argument of ActivityLauncher.openByType for every settings-menu click in kind
 * 11.
 */
private const val KEY_SET_SHOW = "set"

/**
 * kind must match the runtime type of target, because each branch casts target without checking
 * it. Any kind outside 0 to 14, including negative values, falls into the final branch and treats
 * target as a SkinAdapter.
 */
class ItemClickHandler(val kind: Int, val target: Any) : OnItemClickListener {

    /**
     * position is the adapter position of the clicked row. Depending on the branch it is used to
     * refresh that row, to fetch the item from an adapter, to build a config key or to pick a tab.
     */
    override fun onItemClick(container: View, holder: Presenter.ViewHolder?, item: Any?, position: Int) {
        when (kind) {
            0 -> {
                // The click only takes effect if the theme is in the preset list and differs from
                // the current mode.
                val modelChangeDialog = target as ModelChangeDialog
                if (item !is ThemeInfo) {
                    return
                }
                // A theme outside StorageSettings.presetIds is refused with a toast that includes
                // the theme name, and nothing is saved.
                if (!StorageSettings.presetIds.contains(item.themeType)) {
                    val setting = "当前版本不支持${item.name}"
                    ToastUtils.showToast(AppHelper.instance, setting, 0)
                    return
                }
                val type = item.themeType
                val home = AppHelper.appState.mode
                // Clicking the theme already in use does nothing, so the dialog stays open.
                if (type == home) {
                    return
                }
                val model = type
                TvHomeConfig.userThemeInfo = item
                TvHomeConfig.homeTheme = model
                val binding = modelChangeDialog.binding as DialogModelChangeBinding

                val adapter = binding.themeList.adapter
                (adapter as? SetModelAdapter)?.run {
                    notifyItemChanged(position)
                    notifyItemChanged(selectedPosition)
                }
                // When the dialog is hosted by MainSettingActivity, the whole activity is closed;
                // otherwise only the dialog is dismissed.
                if (modelChangeDialog.activity is MainSettingActivity) {
                    modelChangeDialog.activity?.finish()
                } else {
                    modelChangeDialog.dismissAllowingStateLoss()
                }
            }
            1 -> {
                val wifiSettingsFragment = target as WifiSettingsFragment
                // Debounce: the click is forwarded only if more than 500 ms have passed since the
                // last recorded click.
                if (System.currentTimeMillis() - wifiSettingsFragment.lastRefreshTime > 500L) {
                    wifiSettingsFragment.onItemClick(item)
                }
                // The timestamp is updated even for ignored clicks, so a burst keeps being
                // suppressed. With clicks at 0, 300 and 600 ms, the first runs if the previous one
                // was long ago; the second is ignored (300 ≤ 500), and so is the third (600 − 300
                // = 300).
                wifiSettingsFragment.lastRefreshTime = System.currentTimeMillis()
            }
            2 -> {
                val screenSaverSettingsFragment = target as ScreenSaverSettingsFragment
                // Int items are timeout choices, and SettingsItem items are type choices or the
                // upload entry. Each path refreshes the clicked row and the row stored in the
                // adapter as the previous choice.
                if (item is Int) {
                    val i = item
                    TvHomeConfig.screenSaverTime = i
                    screenSaverSettingsFragment.adapter.notifyItemChanged(position)
                    screenSaverSettingsFragment.adapter
                        .notifyItemChanged(screenSaverSettingsFragment.adapter.timePosition)
                }
                if (item is SettingsItem) {
                    val i = item.type
                    // Type 2 opens the upload dialog instead of being saved as a screensaver type.
                    if (i == 2) {
                        val k = screenSaverSettingsFragment.childFragmentManager
                        // The dialog is reused if the child fragment manager still holds one under
                        // the tag. Otherwise a new instance is created.
                        var fromCacheOrCreate = k.findFragmentByTag(DIALOG_TAG_SCREENSAVER_UPLOAD)
                        if (fromCacheOrCreate !is ScreensaverUploadDialog) {
                            LogUtils.debug("AndroidAutoSize", "NO CACHE")
                            fromCacheOrCreate = ScreensaverUploadDialog()
                        }
                        (fromCacheOrCreate as ScreensaverUploadDialog).setDismissCallBack(LambdaInvoker(item, screenSaverSettingsFragment, position, 1))
                        // Showing is skipped when the dialog is already added, which prevents a
                        // duplicate transaction with the same tag.
                        if (!fromCacheOrCreate.isAdded()) {
                            (fromCacheOrCreate as DialogFragment).show(k, DIALOG_TAG_SCREENSAVER_UPLOAD)
                        }
                    } else {
                        // Every SettingsItem type other than 2 is stored directly as the
                        // screensaver type.
                        TvHomeConfig.screenSaverType = i
                        screenSaverSettingsFragment.adapter.notifyItemChanged(position)
                        screenSaverSettingsFragment.adapter
                            .notifyItemChanged(screenSaverSettingsFragment.adapter.typePosition)
                    }
                }
            }
            3 -> {
                val g = target as AppGridController
                val dialog = g.adapter
                // The item is read from the controller's adapter at position, not from the item
                // argument. A null adapter makes info null, and the click is ignored.
                val info = dialog?.getItem(position)
                if (info is AppInfo) {
                    // Three cases follow in order: an entry for all data switches the home pager
                    // to page 1; an entry without data opens its replacement app or the selector;
                    // otherwise the appState value decides.
                    if (info.allData()) {
                        val activity = g.fragment.requireActivity()
                        if (activity.findViewById<ViewPager2?>(R.id.view_pager) != null) {
                            (activity as? HomeActivity)?.switchPage(1)
                        }
                    } else if (!info.haveData()) {
                        // An empty slot that has a replacement app opens that package. An empty
                        // slot without one opens the app selection dialog for this position.
                        if (info.replacedAppBean.value != null) {
                            w_2.d0(g.application, info.replacedAppBean.value!!.pkgName, 6)
                        } else {
                            g.showAppSelectDialog(position)
                        }
                    } else {
                        // States 1 and 2 need an AppItemHolder and a non-null jumpValue, or the
                        // click does nothing. States 5 and 6 open a package. Every other state
                        // opens the app selection dialog.
                        when ((info.appState.value as Number).toInt()) {
                            1, 2 -> if (holder is AppItemHolder) {
                                val jumpValue = info.jumpValue
                                if (jumpValue != null) {
                                    // The four lambdas forward progress, start, success and
                                    // failure to the holder. The trailing block runs
                                    // HomeTaskRunner with code 1 on the controller and this entry.
                                    AppJumpHandler.jumpByValue(jumpValue, { holder.showProgress(it) },
                                        { holder.onJumpStart() }, { holder.onJumpSuccess() },
                                        { holder.onJumpFailed() }) {
                                        HomeTaskRunner(1, g, info).invoke()
                                    }
                                }
                            }
                            5 -> {
                                val replacedAppBean = info.replacedAppBean.value!!
                                w_2.d0(g.application, replacedAppBean.pkgName, 6)
                            }
                            6 -> {
                                // The package to open is read from the item's jump value
                                val jumpValue = info.jumpValue
                                // packageName keeps its initial value unless jumpValue is a JSON
                                // object with a string packageName field.
                                var packageName = ""
                                if (jumpValue != null) {
                                    try {
                                        if (jumpValue.isJsonObject) {
                                            val asString = (jumpValue as JsonObject).get("packageName")?.asString
                                            if (asString != null) {
                                                packageName = asString
                                            }
                                        }
                                    } catch (e: Throwable) {
                                        // Malformed jump value: fall back to an empty package name
                                    }
                                }
                                // The same call with code 6 as the replacement-app branches, fed
                                // with the name read above.
                                w_2.d0(g.application, packageName, 6)
                            }
                            else -> g.showAppSelectDialog(position)
                        }
                    }
                }
            }
            4 -> {
                // Kinds 4, 5, 8 and 9 need both a promotion item and the matching holder type, and
                // either cast failing ends the click.
                val section = item as? PromoteInfo ?: return
                val promoteHolder = holder as? PromoteViewHolder ?: return
                val jumpType = section.jumpType
                val backgroundImage = section.jumpImg
                val titleName = section.jumpValue
                val promoteFragment = target as PromoteFragment
                // Image and value fields of the promotion are passed with its jump type. The
                // trailing block runs HomeTaskRunner with code 2 on this fragment.
                AppJumpHandler.jump(jumpType, backgroundImage, titleName, promoteFragment.childFragmentManager,
                    { promoteHolder.showProgress(it) }, { promoteHolder.onJumpStart() },
                    { promoteHolder.onJumpSuccess() }, { promoteHolder.onJumpFailed() }) {
                    HomeTaskRunner(2, promoteFragment, section).invoke()
                }
            }
            5 -> {
                val subPromoteInfo = item as? SubPromoteInfo ?: return
                val subPromoteHolder = holder as? SubPromoteViewHolder ?: return
                val jumpType = subPromoteInfo.jumpType
                val backgroundImage = subPromoteInfo.jumpImg
                val titleName = subPromoteInfo.jumpValue
                val appManagerFragment = target as AppManagerFragment
                AppJumpHandler.jump(jumpType, backgroundImage, titleName, appManagerFragment.childFragmentManager,
                    { subPromoteHolder.showProgress(it) }, { subPromoteHolder.onJumpStart() },
                    { subPromoteHolder.onJumpSuccess() }, { subPromoteHolder.onJumpFailed() }) {
                    // Same jump flow as kind 4, but for sub-promotions on the app manager screen,
                    // with task code 3.
                    HomeTaskRunner(3, appManagerFragment, subPromoteInfo).invoke()
                }
            }
            6 -> {
                // Kinds 6 and 7 are identical apart from the fragment used for the context: they
                // open the clicked app's package, and non-AppBean items are ignored.
                val appBean = item as? AppBean
                if (appBean != null) {
                    w_2.d0((target as AppListFragment).requireContext(), appBean.pkgName, 6)
                }
            }
            7 -> {
                val appBean = item as? AppBean
                if (appBean != null) {
                    w_2.d0((target as AppGridFragment).requireContext(), (appBean).pkgName, 6)
                }
            }
            8 -> {
                val promoteInfo = item as? PromoteInfo ?: return
                val promoteHolder = holder as? HomePromoteHolder ?: return
                val jumpType = promoteInfo.jumpType
                val frag = target as HomeFragment
                // Jump type 3 only switches the home pager to page 1, and only when the activity
                // has a view_pager.
                if (jumpType == 3) {
                    if (frag.requireActivity().findViewById<ViewPager2?>(R.id.view_pager) != null) {
                        (frag.homeActivity.value as HomeActivity?)?.switchPage(1)
                    }
                } else {
                    // The grid config is keyed by the position as text. For example, position 2
                    // reads key "2".
                    val packageName = HomeFragment.gridConfigs[position.toString()]
                    // A configured app is opened only when the promotion is unlocked, the key
                    // gives a non-empty name and that package is installed. Otherwise the
                    // promotion's own jump runs.
                    if (promoteInfo.locked() || packageName.isNullOrEmpty() || !AppInstallUtils.isInstalled(frag.requireContext(), packageName)) {
                        AppJumpHandler.jump(
                            promoteInfo.jumpType, promoteInfo.jumpImg, promoteInfo.jumpValue,
                            frag.childFragmentManager, { promoteHolder.showProgress(it) },
                            { promoteHolder.onJumpStart() }, { promoteHolder.onJumpSuccess() },
                            { promoteHolder.onJumpFailed() }) {
                            // The trailing block runs HomeTaskRunner with code 8 on the fragment
                            // and this promotion.
                            HomeTaskRunner(8, frag, promoteInfo).invoke()
                        }
                    } else {
                        w_2.d0(frag.requireContext(), packageName, 6)
                    }
                }
            }
            9 -> {
                val promoteInfo = item as? PromoteInfo ?: return
                val promoteHolder = holder as? GridPromoteHolder ?: return
                val jumpType = promoteInfo.jumpType
                val target = target as GridHomeFragment
                if (jumpType == 3) {
                    if (target.requireActivity().findViewById<ViewPager2?>(R.id.view_pager) != null) {
                        (target.homeActivity.value as HomeActivity?)?.switchPage(1)
                    }
                } else {
                    val binding = promoteHolder.binding
                    // The binding type tells which row the holder belongs to. It is used both for
                    // the config key and to choose the jump path.
                    val secondRow = binding is ItemPromoteSecondBinding
                    // Slots of the second row come after the three slots of the first row
                    val slot = if (secondRow) position + 3 else position
                    // For example, position 1 in the second row reads key "4", while position 1 in
                    // the first row reads key "1".
                    val packageName = GridHomeFragment.gridConfig[slot.toString()] as String?
                    if (promoteInfo.locked() || packageName.isNullOrEmpty() || !AppInstallUtils.isInstalled(target.requireContext(), packageName)) {
                        // Both row branches run the same jump and store the clicked promotion in
                        // promoteInfo2 when the jump's trailing block runs. A holder with neither
                        // binding does nothing on this path.
                        if (secondRow) {
                            AppJumpHandler.jump(
                                promoteInfo.jumpType, promoteInfo.jumpImg, promoteInfo.jumpValue,
                                target.childFragmentManager, { promoteHolder.showProgress(it) },
                                { promoteHolder.onJumpStart() }, { promoteHolder.onJumpSuccess() },
                                { promoteHolder.onJumpFailed() }) {
                                target.promoteInfo2 = promoteInfo
                            }
                        } else if (binding is ItemPromoteFirstBinding) {
                            AppJumpHandler.jump(
                                promoteInfo.jumpType, promoteInfo.jumpImg, promoteInfo.jumpValue,
                                target.childFragmentManager, { promoteHolder.showProgress(it) },
                                { promoteHolder.onJumpStart() }, { promoteHolder.onJumpSuccess() },
                                { promoteHolder.onJumpFailed() }) {
                                target.promoteInfo2 = promoteInfo
                            }
                        }
                    } else {
                        w_2.d0(target.requireContext(), packageName, 6)
                    }
                }
            }
            10 -> {
                val cityListFragment = target as CityListFragment
                // The literal "add" item opens the city picker instead of selecting a tab.
                if (item is String && item == "add") {
                    // At most 9 regions: with 9 or more, a toast is shown and no picker opens. A
                    // null region list counts as 0.
                    if ((cityListFragment.dataManager.regions.value?.size ?: 0) >= 9) {
                        ToastUtils.showToastRes(AppHelper.getInstance(), R.string.city_error_max, 0)
                        return
                    }
                    // The picker is shown on the activity's fragment manager, so nothing happens
                    // once the fragment is detached.
                    cityListFragment.activity?.supportFragmentManager?.let {
                        CityPickerDialog(cityListFragment.dataManager).show(it, DIALOG_ADD_CITY)
                    }
                    return
                }
                // Tab and page indexes are one less than the clicked position. For example,
                // position 3 selects tab 2 and page 2.
                val index = (position - 1)
                cityListFragment.cityTabs.setSelectedPosition(index)
                cityListFragment.viewPager.setCurrentItem(index, false)
                // Focus is returned to the tabs 50 ms later, after the page switch without
                // animation.
                cityListFragment.viewPager.postDelayed({ cityListFragment.cityTabs.requestFocus() }, 50L)
            }
            11 -> {
                if (item is CommonItemData) {
                    val fragment = target as BaseItemFragment
                    if (fragment is SettingMenuFragment) {
                        val result = fragment.activity
                        val activityModel = if (result is MainSettingActivity) result else null
                        // Type 13 from the settings menu closes MainSettingActivity first.
                        // openByType below is still called for it.
                        if (activityModel != null && item.type == 13) {
                            activityModel.finish()
                        }
                    }
                    val context = container.context
                    ActivityLauncher.openByType(context, item.type, fragment.childFragmentManager, KEY_SET_SHOW)
                } else if (item is SwitchItemData) {
                    // A switch flips only when canToggle exists and returns true. A null canToggle
                    // leaves it unchanged.
                    if (item.canToggle?.invoke() == true) {
                        item.updateChecked(!item.checked)
                    }
                }
            }
            12 -> {
                val promoteInfo = item as? AppSelectEntry ?: return
                val appSelectDialog = target as AppSelectDialog
                // If the entry's package is named and installed, it is opened and the picker is
                // not shown.
                if (promoteInfo.packageName.isNotEmpty()
                    && AppInstallUtils.isInstalled(appSelectDialog.requireContext(), promoteInfo.packageName)) {
                    w_2.d0(appSelectDialog.requireContext(), promoteInfo.packageName, 6)
                    return
                }
                // The entry is stored on the dialog before showAppPicker receives that dialog.
                appSelectDialog.selectedEntry = promoteInfo
                AppSelectDialog.showAppPicker(appSelectDialog)
            }
            13 -> {
                val appBean = item as? AppBean ?: return
                val m = target as AppSelectVerticalDialog
                val onSelectListener = m.appCallback
                // Kinds 13 and 14 report the chosen app to the callback if one is set, then close
                // the dialog either way.
                onSelectListener?.onAppSelected(appBean)
                m.dismissAllowingStateLoss()
            }
            14 -> {
                val appBean = item as? AppBean ?: return
                val view = target as AppSelectHorizontalDialog
                val c = view.appCallback
                c?.onAppSelected(appBean)
                view.dismissAllowingStateLoss()
            }
            else -> {
                // The chosen app's package becomes the boot-in setting.
                val record = item as? AppBean ?: return
                TvHomeConfig.bootIn = record.pkgName
                val layoutIndex = (target as SkinAdapter)
                layoutIndex.notifyItemChanged(position)
                // The clicked row and the skin adapter's selectedPosition are redrawn so both the
                // old and new selection repaint.
                layoutIndex.notifyItemChanged(layoutIndex.selectedPosition)
            }
        }
    }
}
