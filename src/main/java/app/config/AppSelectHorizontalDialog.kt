/*
 * Shows the installed apps from GlobalRepository.allAppFlow in a four-column grid split across two
 * tabs: tab 0 holds apps whose isSystemApp is false, and tab 1 holds system apps. init builds a
 * tab row with two cards, selects tab 0, wires the app grid and starts a collector that calls
 * filterApps whenever the app list changes. filterApps reads the tab row's selected position, so
 * the tab adapter and selection must be in place before it can fill the grid. The caller supplies
 * pickListener, and appCallback exposes it read-only.
 */
package app.config

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.R
import app.util.ViewBinder
import app.databinding.DialogAppSelectHorizontalBinding
import app.home.setting.ItemClickHandler
import app.ui.actions.SelectableAdapterHolder
import app.wifi.settings.MultiClickListener
import app.ui.callbacks.PositionTask
import app.ui.callbacks.addSpacingDecoration
import app.adapter.TaggedDelegate
import com.tv.base.ui.BaseDialogVBFragment
import com.tv.libflow.widget.TvSelectedHorizontalGridView
import eightbitlab.com.blurview.BlurView
import kotlinx.coroutines.flow.collectLatest
import kotlin.jvm.internal.Ref

class AppSelectHorizontalDialog : BaseDialogVBFragment<DialogAppSelectHorizontalBinding>() {
    private val adapter = SelectableAdapterHolder(8)
    var pickListener: AppBeanCallback? = null
    val appCallback: AppBeanCallback? get() = pickListener
    private val horizontalSpacing by lazy(DimensionSupplier(4))
    private val verticalSpacing by lazy(DimensionSupplier(5))
    private val columnCount = 4
    /**
     * Always true, so an unselected tab row (position -1) is read as tab 0 in filterApps.
     */
    private val showAll = true
    /**
     * Tab last used to fill the grid; it is written only after a non-empty app list has been
     * filtered.
     */
    var selectedTab = 0

    init {
        setStyle(
            STYLE_NORMAL,
            R.style.OS_ContinuousNestedScrolling_Dialog
        )
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogAppSelectHorizontalBinding {
        val view = inflater.inflate(R.layout.dialog_app_select_horizontal, container, false)
        // The root must be a BlurView; it fills both the first and the second binding field.
        val blurView = view as BlurView
        // Id of the first required child that is missing
        var missingId = R.id.cl_content
        // Each successful check moves missingId to the next required child, so the thrown message
        // names the first one absent. For example, with cl_content and rv_app present but tab_grid
        // absent, the message names tab_grid.
        if (ViewBinder.findChildViewById(R.id.cl_content, view) as ConstraintLayout? != null) {
            missingId = R.id.rv_app
            val rvApp = ViewBinder.findChildViewById(R.id.rv_app, view) as RecyclerView?
            if (rvApp != null) {
                missingId = R.id.tab_grid
                val tabGrid = ViewBinder.findChildViewById(R.id.tab_grid, view) as TvSelectedHorizontalGridView?
                if (tabGrid != null) {
                    missingId = R.id.ll_tab
                    // ll_tab is only checked for presence; it is not passed to the binding.
                    if (ViewBinder.findChildViewById(R.id.ll_tab, view) as LinearLayout? != null) {
                        return DialogAppSelectHorizontalBinding(blurView, blurView, rvApp, tabGrid)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun init() {
        binding.root.setOnClickListener(MultiClickListener(18, this))
        binding.rvApp.apply {
            // With no item animator, refilling the grid on a tab change replaces cells without
            // change animations.
            itemAnimator = null
            layoutManager = GridLayoutManager(requireContext(), columnCount)
            addSpacingDecoration(horizontalSpacing as Int, verticalSpacing as Int, columnCount)
        }
        // The emitted list itself is ignored: filterApps reads allAppFlow.value, so each emission
        // triggers a full refilter of the open tab.
        lifecycleScope.launchWhenResumed {
            GlobalRepository.allAppFlow.collectLatest(onHorizontalAppsChanged(this@AppSelectHorizontalDialog))
        }
        val displayMetrics = requireContext().resources.displayMetrics
        // Unit 1 is dip. 640 dp is converted to pixels and rounded by adding 0.5 before
        // truncating: at density 1.5 this gives 960.5, stored as 960.
        val itemWidth = (TypedValue.applyDimension(1, 640f, displayMetrics) + 0.5f).toInt()


        val rowAdapter = AppRowHolder(itemWidth, 2131099892)
        rowAdapter.setOnItemFocusChangeListener(TaggedDelegate(29, this))
        binding.tabGrid.adapter = rowAdapter;
        // The card order fixes the tab numbering that filterApps uses: position 0 for non-system
        // apps, position 1 for system apps.
        rowAdapter.setData(
            listOf(
                AppCardHolder(getString(R.string.appicon), R.drawable.widget_date_time_rect),
                AppCardHolder(
                    getString(R.string.widget_item_name_important_app_widget),
                    R.drawable.widget_important_app_rect
                )
            )
        )
        rowAdapter.notifyDataSetChanged()
        // Tab 0 is selected before any filtering, so the first filterApps pass fills the grid with
        // non-system apps.
        binding.tabGrid.setSelectedPosition(0)

        binding.rvApp.adapter = adapter
        adapter.setOnItemClickListener(ItemClickHandler(14, this))
        binding.tabGrid.post(com.tv.base.ui.DeferredTask(7, this))
    }

    companion object {

        /**
         * Collector of the app list: each new list refilters the open tab.
         */
        fun onHorizontalAppsChanged(dialog: AppSelectHorizontalDialog): suspend (List<AppBean>) -> Unit = { filterApps(dialog) }

        fun filterApps(dialog: AppSelectHorizontalDialog) {
            // The resolved tab is held in an IntRef so that the posted PositionTask receives it as
            // a shared object.
            val tabPosition = Ref.IntRef()
            tabPosition.element = dialog.binding.tabGrid.selectedPosition;
            if (tabPosition.element == -1 &&  dialog.showAll) {
                tabPosition.element = 0;
            }
            val appBeans = GlobalRepository.allAppFlow.value;
            // Any other position, for example 2, returns without touching the grid or selectedTab.
            if (tabPosition.element == 0 || tabPosition.element == 1) {
                // An empty app list leaves the adapter and selectedTab as they were, so the
                // previous contents stay visible.
                if (!appBeans.isEmpty()) {
                    val arrayList = ArrayList<AppBean>();
                    for (appBean in appBeans) {
                        val tab = tabPosition.element;
                        if (tab == 0) {
                            if (!appBean.isSystemApp) {
                                arrayList.add(appBean);
                            }
                        } else if (tab == 1) {
                            if (appBean.isSystemApp) {
                                arrayList.add(appBean);
                            }
                        }
                    }
                    // Posted to the grid's queue, so when called on the main thread it runs only
                    // after setData below has replaced the items.
                    dialog.binding.rvApp.post(PositionTask(13, dialog, tabPosition));
                    dialog.adapter.setData(arrayList);
                    dialog.selectedTab = tabPosition.element;
                }
            }
        }
    }
}
