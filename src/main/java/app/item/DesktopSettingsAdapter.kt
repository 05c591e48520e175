package app.item

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemBridgeAdapter
import app.common.CommonItemData
import app.home.setting.ItemClickHandler
import app.wifi.settings.MultiTypeAdapter
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlin.coroutines.Continuation

/**
 * The desktop settings page's rows (page entries and switches, through the settings presenters);
 * a click goes to ItemClickHandler 11. [tracker] remembers the row last focused; refocus resets it.
 */
class DesktopSettingsAdapter(fragment: DesktopSettingsFragment) : ItemBridgeAdapter() {

    class FocusTracker {
        var position = -1
        fun reset() {
            position = -1
        }
    }

    val tracker = FocusTracker()

    val rows = ArrayObjectAdapter(
        ClassPresenterSelector()
            .addClassPresenter(CommonItemData::class.java, MultiTypeAdapter(this, 12))
            .addClassPresenter(SwitchItemData::class.java, MultiTypeAdapter(this, 15))
    )

    init {
        setAdapter(rows)
        val clickHandler = ItemClickHandler(11, fragment)
        setAdapterListener(object : AdapterListener() {
            override fun onCreate(holder: ViewHolder) {
                val view = holder.itemView
                view.setOnClickListener {
                    clickHandler.onItemClick(view, holder.viewHolder, holder.item, holder.bindingAdapterPosition)
                }
                view.setOnFocusChangeListener { _, focused -> if (focused) tracker.position = holder.bindingAdapterPosition }
            }
        })
    }
}

/** Shows ItemViewModel's page list in the desktop settings grid. */
class DesktopSettingsCollector(val fragment: DesktopSettingsFragment, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = fragment.helper
        fragment.binding.gridView.adapter = adapter
        // The page list follows the server's `side` items (/api/clientMenu), else the default pages
        val model = ViewModelProvider(fragment).get(ItemViewModel::class.java)
        scope.launch { SetItemDataLambda(model).run() }
        ItemViewModel.itemData.collect { items ->
            adapter.rows.setItems(items.filterNotNull(), null)
        }
    }
}

