/*
 * Shows the digit-key shortcuts from GlobalRepository.keyEventFlow in a five-column grid and lets
 * each one be bound to an app. A collector refills the grid while the dialog is resumed, and item
 * clicks and keys go to handlers built with this dialog. showAppSelectDialog opens a horizontal or
 * vertical app picker as a child dialog. assignSelectedKey then writes the picked package into
 * selectedEntry and saves every shortcut value as one comma-separated string. selectedEntry must
 * be set before assignSelectedKey runs, or the pick is dropped.
 */
package app.config

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import androidx.lifecycle.lifecycleScope
import ansh0.ehgo4.ex1k8.R
import app.util.ViewBinder
import app.callback.ActivityHolder
import app.core.AppHelper
import app.databinding.DialogAppSelectBinding
import app.home.setting.ItemClickHandler
import app.log.AppLog
import app.ui.actions.ItemDiffCallback
import app.ui.actions.SelectableAdapterHolder
import app.wifi.settings.WifiKeyListener
import com.tv.base.ui.BaseDialogVBFragment
import com.tv.libflow.widget.TvSelectedVerticalGridView
import kotlinx.coroutines.flow.collectLatest

class AppSelectDialog : BaseDialogVBFragment<DialogAppSelectBinding>() {
    private val listAdapter = SelectableAdapterHolder()
    private val diffCallback = ItemDiffCallback(13)
    var listener: AppSelectListener? = null
    /** The shortcut whose app is being picked. */
    var selectedEntry: app.picker.AppSelectEntry? = null

    private val horizontalSpacing by lazy(DimensionSupplier(0))
    private val verticalSpacing by lazy(DimensionSupplier(1))

    init {
        setStyle(
            STYLE_NORMAL,
            R.style.NoSpaceDialog
        )
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogAppSelectBinding {
        // The layout root must be a FrameLayout, or the cast in the return line throws
        // ClassCastException.
        val view = inflater.inflate(R.layout.dialog_app_select, container, false)
        val rvApp = ViewBinder.findChildViewById(R.id.rv_app, view) as TvSelectedVerticalGridView?
        if (rvApp == null) {
            // A missing rv_app fails at once with an error naming its resource, instead of a null
            // failing later in init.
            val resourceName = view.resources.getResourceName(R.id.rv_app)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return DialogAppSelectBinding(view as FrameLayout, rvApp)
    }

    override fun init() {
        binding.rvApp.apply {
            setHorizontalSpacing(horizontalSpacing as Int)
            setVerticalSpacing(verticalSpacing as Int)
            layoutManager?.isAutoMeasureEnabled = true
            setNumColumns(5)
            adapter = listAdapter
        }
        listAdapter.apply {
            setOnItemClickListener(ItemClickHandler(12, this@AppSelectDialog))
            setOnItemKeyListener(WifiKeyListener(this@AppSelectDialog, 5))
        }
        // launchWhenResumed suspends the collector while the dialog is below RESUMED, and
        // collectLatest drops an unfinished refill when a newer state arrives.
        lifecycleScope.launchWhenResumed {
            GlobalRepository.keyEventFlow.collectLatest(onKeyEvent(this@AppSelectDialog))
        }
    }
    companion object {
        /** Collector of the digit-key shortcuts: each new state refills the grid. */
        fun onKeyEvent(dialog: AppSelectDialog): suspend (ui.KeyEventState) -> Unit = { state ->
            dialog.listAdapter.setItems(state.keys, dialog.diffCallback)
        }

        /** Gives the shortcut being picked for the picked app's package, and saves the shortcuts. */
        fun assignSelectedKey(dialog: AppSelectDialog, appBean: ansh0.ehgo4.ex1k8.data.model.AppBean) {
            // With no entry chosen, the pick is ignored and nothing is written or saved.
            val item = dialog.selectedEntry ?: return
            item.value = appBean.pkgName
            item.notifyChange()
            // kept in the order fetchKeyEventInfo reads back at the next start (keys 1 to 9, then 0)
            ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig.keyEventConfig = GlobalRepository.keyEventFlow.value.keys.joinToString(",") { it.value }
        }

        /** Opens the app picker for the chosen shortcut. */
        fun showAppPicker(owner: AppSelectDialog) = showAppSelectDialog(owner)

        fun showAppSelectDialog(owner: AppSelectDialog) {
            // A new listener is built on each call but only handed to a newly created picker; a
            // picker found by tag keeps the listener it was created with.
            val pickListener = ActivityHolder(29, owner)
            // Layout mode 6 uses the horizontal picker
            if (AppHelper.getAppState().mode == 6) {
                // Reuses a picker still held by childFragmentManager under this tag, so repeated
                // presses do not stack new picker instances.
                val cachedDialog =
                    owner.childFragmentManager.findFragmentByTag("DialogAppSelectHorizontal")
                val dialog = if (cachedDialog is AppSelectHorizontalDialog) {
                    cachedDialog
                } else {
                    AppLog.debug("AndroidAutoSize", "NO CACHE")
                    owner.dialog?.window
                    AppSelectHorizontalDialog().also {
                        it.pickListener = pickListener
                    }
                }
                // Skips show when the picker is already attached, so a second press leaves the
                // open picker as it is.
                if (!dialog.isAdded) {
                    dialog.show(owner.childFragmentManager, "DialogAppSelectHorizontal")
                }
            } else {
                // Every mode other than 6 uses the vertical picker under its own tag, so the two
                // kinds of picker never reuse each other.
                val cachedDialog = owner.childFragmentManager.findFragmentByTag("DialogAppSelect")
                val dialog = if (cachedDialog is AppSelectVerticalDialog) {
                    cachedDialog
                } else {
                    AppLog.debug("AndroidAutoSize", "NO CACHE")
                    AppSelectVerticalDialog().apply { this.pickListener = pickListener }
                }
                if (!dialog.isAdded) {
                    dialog.show(owner.childFragmentManager, "DialogAppSelect")
                }
            }
        }
    }
}
