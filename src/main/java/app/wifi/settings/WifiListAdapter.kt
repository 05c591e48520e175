/*
 * Rows sit in an ArrayObjectAdapter whose ClassPresenterSelector maps each item's class to a
 * presenter. Headers use this package's MultiTypeAdapter kind 0, switches kind 15 and dividers
 * kind 13; access points use app.home.setting's MultiTypeAdapter type 1. Listeners are attached
 * once per created holder, not on each bind. They read callbacks and the holder's current item and
 * position when an event fires, so a reused row reports the item it now shows.
 */
package app.wifi.settings

import android.widget.TextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.ItemBridgeAdapter
import app.common.WifiDividerItem
import app.common.WifiHeaderItem
import app.common.WifiSwitchItem
import app.util2.OnItemClickListener
import app.wifi.AccessPointPreference
import keys.OnKeyHandler

/**
 * The network page's list: header, switch, divider and access point rows through their
 * presenters. Clicks and keys on a row go to [callbacks].
 */
class WifiListAdapter(val kind: Int) : ItemBridgeAdapter() {

    class Callbacks {
        var listener: OnKeyHandler? = null
        var clickHandler: OnItemClickListener? = null

        /**
         * Once both are null, clicks do nothing and keys fall back to the view's default handling.
         */
        fun clear() {
            listener = null
            clickHandler = null
        }
    }

    val callbacks = Callbacks()

    private val rows = ArrayObjectAdapter(
        ClassPresenterSelector()
            .addClassPresenter(WifiHeaderItem::class.java, MultiTypeAdapter(this, 0))
            .addClassPresenter(WifiSwitchItem::class.java, MultiTypeAdapter(this, 15))
            .addClassPresenter(WifiDividerItem::class.java, MultiTypeAdapter(this, 13))
            .addClassPresenter(AccessPointPreference::class.java, app.home.setting.MultiTypeAdapter(this, 1))
    )

    init {
        setAdapter(rows)
        setAdapterListener(object : AdapterListener() {
            override fun onCreate(holder: ViewHolder) {
                val view = holder.itemView
                view.setOnClickListener {
                    callbacks.clickHandler?.onItemClick(view, holder.viewHolder, holder.item, holder.bindingAdapterPosition)
                }
                // With no key handler the lambda returns false, so the view handles the key as
                // usual.
                view.setOnKeyListener { _, keyCode, event ->
                    callbacks.listener?.handleKey(view, holder.viewHolder, holder.item, event, keyCode, holder.bindingAdapterPosition) ?: false
                }
            }
        })
    }

    /**
     * The DiffCallback compares the old and new lists, so only changed rows are notified.
     */
    fun setItems(items: List<*>, diffCallback: DiffCallback<*>) = rows.setItems(items, diffCallback)

    companion object {
        /** An access point row's summary line (app.home.setting.MultiTypeAdapter). */
        @JvmStatic
        fun setSummary(adapter: WifiListAdapter, view: TextView, summary: CharSequence?) {
            // A null summary leaves the line empty.
            view.text = summary
        }
    }
}

/** The name app.home.setting.MultiTypeAdapter gives the list adapter of its access point rows. */
typealias WifiSettingsItem = WifiListAdapter
