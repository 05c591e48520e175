/*
 * Drives a horizontal TV app grid on a home fragment. updateList picks a row or card presenter
 * from the global appState mode, closes any open select or operation dialog, and passes the new
 * items through a type-0 ItemDiffCallback. setupListeners attaches key, long-press and click
 * handlers to whichever presenter is current, so it runs after every presenter swap and before the
 * adapter is attached to the grid. Long press opens OperationDialogFragment with action flags
 * derived from each AppInfo's state. focusedPosition keeps the slot a dialog was opened for, and
 * pendingInfo stays set until its package reports as installed.
 */
package app.home

import app.adapter.AppListAdapter
import android.view.View
import androidx.fragment.app.DialogFragment
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.ui.home.AppInfo
import app.config.AnchorRect
import app.config.AppSelectHorizontalDialog
import app.config.AppSelectVerticalDialog
import app.config.OperationDialogFragment
import app.core.AppHelper
import app.startup.AppInstallUtils
import app.home.setting.ItemClickHandler
import app.logs.LogUploader
import app.util.ResourceUtils
import com.google.gson.JsonObject
import com.tv.libflow.widget.TvSelectedHorizontalGridView

class AppGridController(
    val gridView: TvSelectedHorizontalGridView,
    @JvmField val fragment: BaseHomeFragment<*>,
    val focusListener: View.OnFocusChangeListener?
) {

    val application: MainApplication = AppHelper.instance
    /**
     * This is null until the first updateList, and every use goes through ?., so nothing runs
     * while it is null.
     */
    @JvmField var adapter: FocusListenerHolder? = null

    // 焦点保存的位置
    @JvmField var focusedPosition: Int = -1

    // 待检测安装完成的应用信息
    var pendingInfo: AppInfo? = null

    // 差异比较器
    val diffCallback = ItemDiffCallback(type = 0)

    // 操作对话框使用的监听器
    val operationListener = AppInfoActionCallback(this)

    // 应用选择对话框使用的监听器
    val selectListener = AppInfoActionCallback(this)

    /**
     * Vertical spacing is set to zero, and auto-measure is enabled only if the grid already has a
     * layout manager.
     */
    init {
        with(gridView) {
            verticalSpacing = 0
            layoutManager?.setAutoMeasureEnabled(true)
        }
    }

    // 刷新应用状态
    fun refreshAppStates(globalViewModel: HomeViewModel) {
        // Re-evaluates each AppInfo through the view model and redraws only the positions whose
        // appState value changed. Other item types, an empty adapter and a null adapter are
        // skipped.
        adapter?.itemCount?.let { count ->
            if (count > 0) {
                for (index in 0 until count) {
                    val item = adapter?.getItem(index)
                    if (item is AppInfo) {
                        // The old state is read before updateAppState, which may change the same
                        // item in place, so the comparison can detect a change.
                        val oldState = item.appState.value
                        globalViewModel.updateAppState(item)
                        if (oldState != item.appState.value) {
                            adapter?.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    // 更新应用列表
    fun updateList(list: List<Any?>) {
        // Mode 6 selects the row presenter with 48dp spacing, and any other mode selects the card
        // presenter with 67dp spacing. The presenter is replaced only when its type differs, so
        // repeated calls keep the current adapter and its listeners.
        val appState = AppHelper.appState.mode
        if (appState == 6) {
            if (adapter !is AppRowPresenter) {
                adapter = AppRowPresenter(focusListener)
                gridView.setHorizontalSpacing(ResourceUtils.dpToPxDefault(1, 48F, 0.5F).toInt())
                setupListeners()
                gridView.adapter = adapter
            }
        } else {
            if (adapter !is AppCardPresenter) {
                gridView.setHorizontalSpacing(ResourceUtils.dpToPxDefault(1, 67F, 0.5F).toInt())
                adapter = AppCardPresenter(focusListener)
                setupListeners()
                gridView.adapter = adapter
            }
        }
        // Dialogs opened for the previous list are closed. dismissAllowingStateLoss avoids an
        // exception if the fragment state has already been saved.
        val verticalDialog =
            fragment.childFragmentManager.findFragmentByTag("DialogAppSelect") as? DialogFragment
        verticalDialog?.dismissAllowingStateLoss()

        val operationDialog =
            fragment.childFragmentManager.findFragmentByTag("OperationDialogFragment") as? OperationDialogFragment
        operationDialog?.dismissAllowingStateLoss()

        // The type-0 diff matches AppInfo entries by lock, data, icon, name, replacement bean and
        // state.
        adapter?.setItems(list, diffCallback)

        // 检查待安装应用是否安装完成
        pendingInfo?.let {
            val jumpValue = it.jumpValue
            // The package name is read from jumpValue's "packageName" key. A null jumpValue, a
            // non-object value, a missing key or a parse error leaves the name empty.
            var packageName = ""
            if (jumpValue != null) {
                try {
                    if (jumpValue.isJsonObject) {
                        val element = (jumpValue as JsonObject).get("packageName")
                        if (element != null) {
                            val asString = element.asString
                            if (asString != null) {
                                packageName = asString
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // 解析失败时使用空包名
                }
            }
            // When the package is not installed, pendingInfo stays set and is checked again on the
            // next updateList.
            if (AppInstallUtils.isInstalled(application, packageName)) {
                pendingInfo = null
            }
        }
    }

    // 显示应用选择对话框
    fun showAppSelectDialog(position: Int) {
        // The position is saved before the dialog shows, so focusedPosition names the slot the
        // dialog was opened for.
        focusedPosition = position
        val appState = AppHelper.appState.mode

        if (appState == 6) {
            val childFragmentManager = fragment.childFragmentManager
            val cached = childFragmentManager.findFragmentByTag("DialogAppSelect")
            // A dialog already registered under the tag is reused only if its class matches the
            // current mode. Otherwise a new dialog is created with selectListener, and the isAdded
            // check prevents a second show.
            val dialog = if (cached is AppSelectHorizontalDialog) {
                cached
            } else {
                LogUploader.logInfo("AndroidAutoSize", "NO CACHE")
                AppSelectHorizontalDialog().apply { pickListener = selectListener }
            }
            if (!dialog.isAdded) {
                (dialog as DialogFragment).show(childFragmentManager, "DialogAppSelect")
            }
        } else {
            val childFragmentManager = fragment.childFragmentManager
            val cached = childFragmentManager.findFragmentByTag("DialogAppSelect")
            val dialog = if (cached is AppSelectVerticalDialog) {
                cached
            } else {
                LogUploader.logInfo("AndroidAutoSize", "NO CACHE")
                AppSelectVerticalDialog().apply { pickListener = selectListener }
            }
            if (!dialog.isAdded) {
                (dialog as DialogFragment).show(childFragmentManager, "DialogAppSelect")
            }
        }
    }

    // 显示操作对话框（卸载/更新/安装）
    fun showOperationDialog(
        focusedPosition: Int,
        item: Any?,
        holder: View,
        isHorizontal: Boolean
    ): Boolean {
        // Non-AppInfo items, and items where allData() is true, return false without opening a
        // dialog.
        if (item is AppInfo) {
            if (item.allData()) return false

            var showDialog = false
            var showInstall = false
            var showUpdate = false
            var showUninstall = false

            // An item with no data but a replacement bean set offers uninstall and install.
            if (!item.haveData() && item.replacedAppBean.value != null) {
                showUninstall = true
                showDialog = true
                showInstall = true
            }

            if (item.haveData() && !item.locked()) {
                // For unlocked items with data, state 5 offers all three actions, state 4 offers
                // only update, and any other state offers uninstall and install. Locked items with
                // data, and data-less items without a replacement, return false.
                when (item.appState.value) {
                    5 -> {
                        showDialog = true
                        showUninstall = true
                        showUpdate = true
                        showInstall = true
                    }

                    4 -> {
                        showUpdate = true
                        showDialog = true
                    }

                    else -> {
                        showDialog = true
                        showUninstall = true
                        showUpdate = false
                        showInstall = true
                    }
                }
            }

            return if (showDialog) {
                // The parameter shadows the field, so the field is overwritten only when a dialog
                // will actually open. A declined long press leaves the stored position unchanged.
                this.focusedPosition = focusedPosition

                val operationDialog =
                    (fragment.childFragmentManager.findFragmentByTag("OperationDialogFragment")
                        ?: OperationDialogFragment()) as OperationDialogFragment
                // The pressed view's screen coordinates and size anchor the dialog. The extra true
                // flag is passed only for the horizontal layout.
                val holderLoc = IntArray(2)
                holder.getLocationOnScreen(holderLoc)

                operationDialog.setup(
                    showUninstall,
                    showUpdate,
                    showInstall,
                    if (isHorizontal) AnchorRect(
                        holderLoc[0],
                        holderLoc[1],
                        holder.width,
                        holder.height,
                        true
                    ) else AnchorRect(
                        holderLoc[0],
                        holderLoc[1],
                        holder.width,
                        holder.height
                    ),
                    item.realName,
                    item.realDrawable,
                    item.iconUrl,
                    operationListener,
                    item.bannerDrawable
                )
                // setup runs on a reused dialog as well, and show is skipped when that dialog is
                // already added.
                if (!operationDialog.isAdded) {
                    operationDialog.show(fragment.childFragmentManager, "OperationDialogFragment")
                }

                true
            } else {
                false
            }
        }
        return false
    }

    // 设置RecyclerView监听器
    fun setupListeners() {
        // The row flag for long press comes from the mode at press time, not from the presenter's
        // type.
        adapter?.run {
            actionCallback = AppInfoActionCallback(this@AppGridController)

            // 按键事件处理
            setOnItemKeyListener(AppItemKeyListener(this@AppGridController))

            // 长按事件处理
            setOnItemLongClickListener { view, _, item, position -> showOperationDialog(position, item, view, AppHelper.appState.mode == 6) }

            // 点击事件处理
            setOnItemClickListener(
                ItemClickHandler(
                    3,
                    this@AppGridController
                )
            )
        }
    }

    // 点击指定位置的应用（与列表点击同一处理）
    fun handleItemClick(position: Int, item: Any?, container: View, isRow: Boolean) {
        // The holder is null when the position is not laid out, and the click is then handled with
        // a null inner view holder.
        val holder = gridView.findViewHolderForAdapterPosition(position) as? androidx.leanback.widget.ItemBridgeAdapter.ViewHolder
        ItemClickHandler(3, this).onItemClick(container, holder?.viewHolder, item, position)
    }

    companion object {
        /**
         * Takes the item from the current adapter, or null if there is none, and clicks it with
         * the grid as the container.
         */
        @JvmStatic
        fun handleItem(controller: AppGridController, position: Int) =
            controller.handleItemClick(position, controller.adapter?.getItem(position), controller.gridView, controller.adapter is AppRowPresenter)
    }
}
