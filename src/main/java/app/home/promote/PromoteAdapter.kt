package app.home.promote

import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleCoroutineScope
import app.home.setting.MultiTypeAdapter
import app.adapter.AppListAdapter
import app.presenter.ItemPresenter
import app.util.ToastUtils
import app.util2.SingletonHolder
import android.view.ViewGroup
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.tv.base.ui.BaseApplication
import com.tv.libflow.widget.TvSelectedHorizontalGridView

/**
 * Base adapter for promotion items shown in a horizontal grid list.
 *
 * Subclasses supply the item binding, bind the data and act on an item's jump value.
 *
 * @param lifecycleScope Lifecycle coroutine scope handed in by the owning fragment
 */
abstract class PromoteAdapter(
    val lifecycleScope: LifecycleCoroutineScope
) : AppListAdapter() {

    val appContext: BaseApplication =
        BaseApplication.getInstance()

    init {
        // Attach focus change listener
        setOnItemFocusChangeListener(
            SingletonHolder(27)
        )
    }

    /**
     * Factory method — subclasses inflate their ViewDataBinding.
     *
     * @param parent The ViewGroup parent for layout inflation
     * @return The inflated binding
     */
    abstract fun createBinding(parent: ViewGroup): ViewDataBinding

    /**
     * Subclasses bind the item to the view holder's binding.
     *
     * @param holder The view holder
     * @param item The PromoteInfo data model to bind
     */
    abstract fun bindViewHolder(holder: HomeGridPromoteViewHolder<*>, item: PromoteInfo)

    /** MultiTypeAdapter's bind of a promote card. */
    fun bindPromote(holder: HomeGridPromoteViewHolder<*>, item: PromoteInfo) = bindViewHolder(holder, item)

    /**
     * Subclasses act on the item's jump value.
     *
     * @param holder The view holder of the item
     * @param item The PromoteInfo data model of the item
     */
    abstract fun handleClick(holder: HomeGridPromoteViewHolder<*>, item: PromoteInfo)

    /**
     * Creates and returns the presenter for this list.
     */
    final override fun createPresenter(): ItemPresenter =
        MultiTypeAdapter(this, 6)

    /**
     * Notifies a change for every PromoteInfo item in the adapter.
     */
    fun refreshPromotes() {
        // Only PromoteInfo entries are notified. Items of other types keep their bound views even
        // when this runs.
        val count = itemCount
        if (count <= 0) return

        for (i in 0 until count) {
            val item = getItem(i)
            if (item is PromoteInfo) {
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Shows a toast if the item is in the adapter and looks up its view holder in the grid.
     *
     * @param item The PromoteInfo to look up
     * @param recyclerView The grid used for the view holder lookup
     */
    fun showItemHint(item: PromoteInfo, recyclerView: TvSelectedHorizontalGridView) {
        // Any position outside 0 until itemCount, including a negative one, returns before the
        // toast is shown or the grid is queried.
        val position = getPosition(item)
        if (position < 0 || position >= itemCount) return

        ToastUtils.showToast(appContext, 2131886258, 0)

        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        if (viewHolder is androidx.leanback.widget.ItemBridgeAdapter.ViewHolder) {
        }
    }

    /**
     * Notifies a change for every promotion item with jump type 1 whose jump value
     * carries the given package name.
     *
     * @param packageName The package name to match
     */
    fun refreshPackage(packageName: String) {
        val count = itemCount
        if (count <= 0) return

        for (i in 0 until count) {
            val item = getItem(i)
            if (item !is PromoteInfo) continue
            // Items with any other jump type are skipped, even if their jump value names the same
            // package.
            if (item.jumpType != 1) continue

            val jumpValue = item.jumpValue
            // Only a JSON object jump value is searched. A null, primitive or array value yields
            // an empty package name.
            val itemPkg = if (jumpValue != null && jumpValue.isJsonObject) {
                val pkgElement: JsonElement? =
                    (jumpValue as JsonObject).get("packageName")
                // asString can throw for a non-primitive packageName element. Any throwable is
                // mapped to an empty name so one bad item does not abort the loop.
                try {
                    pkgElement?.asString ?: ""
                } catch (_: Throwable) {
                    ""
                }
            } else {
                ""
            }

            // The match is exact and case-sensitive.
            if (packageName == itemPkg) {
                notifyItemChanged(i)
            }
        }
    }
}

private fun BaseApplication.Companion.getInstance(): BaseApplication = instance
