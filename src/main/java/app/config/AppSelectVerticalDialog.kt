/*
 * Shows the apps from GlobalRepository.allAppFlow in a five-column grid under a two-card tab row:
 * tab 0 holds apps whose isSystemApp is false, and tab 1 holds system apps. init wires the grid,
 * fills the tab row, selects tab 0 and starts a collector. Every app-list change, and every other
 * call to filterApps, rebuilds the grid from the tab row's selected position. pickListener is
 * supplied by whoever creates the dialog, and appCallback exposes it read-only.
 */
package app.config

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.R
import app.databinding.DialogAppSelectVerticalBinding
import app.home.setting.ItemClickHandler
import app.ui.actions.SelectableAdapterHolder
import app.wifi.settings.MultiClickListener
import app.support.TaggedWrapper
import app.ui.callbacks.PositionTask
import app.ui.callbacks.addSpacingDecoration
import com.tv.base.ui.BaseDialogVBFragment
import kotlinx.coroutines.flow.collectLatest
import kotlin.jvm.internal.Ref

class AppSelectVerticalDialog : BaseDialogVBFragment<DialogAppSelectVerticalBinding>() {
    private val adapter = SelectableAdapterHolder(7)
    var pickListener: AppBeanCallback? = null
    val appCallback: AppBeanCallback? get() = pickListener
    private val horizontalSpacing by lazy(DimensionSupplier(2))
    private val verticalSpacing by lazy(DimensionSupplier(3))
    /**
     * Shared by the GridLayoutManager and the spacing decoration, so both work with five columns.
     */
    private val columnCount = 5
    private val showAll = true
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
    ): DialogAppSelectVerticalBinding {
        return DialogAppSelectVerticalBinding.inflate(inflater, container)
    }

    override fun init() {
        binding.root.setOnClickListener(MultiClickListener(17, this))
        binding.rvApp.apply {
            itemAnimator = null
            layoutManager = GridLayoutManager(requireContext(), columnCount)
            addSpacingDecoration(horizontalSpacing as Int, verticalSpacing as Int, columnCount)
        }
        lifecycleScope.launchWhenResumed {
            GlobalRepository.allAppFlow.collectLatest(onVerticalAppsChanged(this@AppSelectVerticalDialog))
        }
        // Unit 1 is dip. Adding 0.5 to 690 dp in pixels makes the later truncation round: at
        // density 2 this gives 1380.5 and an item width of 1380.
        val hPx = TypedValue.applyDimension(
            1,
            690.0f,
            requireContext().resources.displayMetrics
        ) + 0.5f

        val itemWidth = hPx.toInt()
        // Unlike the horizontal picker, the row holder here is given only the item width.
        val rowAdapter = AppRowHolder(itemWidth)
        rowAdapter.setOnItemFocusChangeListener(TaggedWrapper(28, this))
        binding.tabGrid.adapter = rowAdapter;
        rowAdapter.setData(
            listOf(
                AppCardHolder(getString(R.string.appicon), R.drawable.widget_date_time),
                AppCardHolder(
                    getString(R.string.widget_item_name_important_app_widget),
                    R.drawable.widget_important_app
                )
            )
        )
        rowAdapter.notifyDataSetChanged()
        // Tab 0 is selected before the grid adapter is set, so the first filter pass shows
        // non-system apps.
        binding.tabGrid.setSelectedPosition(0)
        binding.rvApp.adapter = adapter
        adapter.setOnItemClickListener(ItemClickHandler(13, this))

        binding.tabGrid.post(com.tv.base.ui.DeferredTask(6, this))
    }

    companion object {

        /**
         * Collector of the app list: each new list refilters the open tab.
         */
        fun onVerticalAppsChanged(dialog: AppSelectVerticalDialog): suspend (List<AppBean>) -> Unit = { filterApps(dialog) }

        fun filterApps(dialog: AppSelectVerticalDialog) {
            val tabPosition = Ref.IntRef()
            tabPosition.element = dialog.binding.tabGrid.selectedPosition;
            // showAll is always true, so a tab row with no selection (-1) falls back to tab 0.
            if (tabPosition.element == -1 &&  dialog.showAll) {
                tabPosition.element = 0;
            }
            val appBeans = GlobalRepository.allAppFlow.value;
            if (tabPosition.element == 0 || tabPosition.element == 1) {
                // An empty list returns without touching the adapter or selectedTab; positions
                // other than 0 and 1 are skipped by the check above.
                if (!appBeans.isEmpty()) {
                    val arrayList = ArrayList<AppBean>();
                    for (appBean in appBeans) {
                        val tab = tabPosition.element;
                        // Tab 0 keeps non-system apps and tab 1 keeps system apps, so each app
                        // appears in exactly one tab.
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
                    dialog.adapter.setData(arrayList);
                    dialog.selectedTab = tabPosition.element;
                    // Posted after setData, so the task runs once the new list is in the adapter.
                    // It receives the same IntRef holding the resolved tab.
                    dialog.binding.rvApp.post(PositionTask(12, dialog, tabPosition));

                }
            }
        }
    }
}
