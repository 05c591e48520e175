/*
 * Rows live in an ArrayObjectAdapter whose selector gives the literal "add" item the add presenter
 * and every other item the city presenter. The bridge adapter binds each row and forwards focus
 * and clicks to whatever listeners sit in callbacks when the event happens. The lambdas read
 * callbacks at event time, so listeners can be set or replaced after rows are bound.
 */
package app.weather.ui

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.DiffCallback
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import app.adapter.TaggedDelegate
import app.home.setting.ItemClickHandler
import app.home.setting.MultiTypeAdapter
import weather.loader.WeatherRepository

/**
 * The city grid of CityListFragment: "add" (the add cell, app.wifi.settings.MultiTypeAdapter type 7),
 * then the city codes. MultiTypeAdapter kind 7 binds a city row from repository.
 */
class CityListAdapterImpl(val repository: WeatherRepository) : ItemBridgeAdapter() {
    private val addPresenter = app.wifi.settings.MultiTypeAdapter(7)
    private val items = ArrayObjectAdapter(object : PresenterSelector() {
        val city = MultiTypeAdapter(this@CityListAdapterImpl, 7)
        // The check uses equals, so any other item, null included, goes to the city presenter.
        override fun getPresenter(item: Any?): Presenter = if (item == "add") addPresenter else city
        override fun getPresenters(): Array<Presenter> = arrayOf(city, addPresenter)
    })

    /**
     * Each call makes a new presenter, separate from the one the selector hands out.
     */
    fun createPresenter() = MultiTypeAdapter(this, 7)
    val callbacks = Callbacks()

    init {
        // The rows are attached at construction, so the bridge adapter has its data before the
        // grid first binds.
        setAdapter(items)
    }

    /**
     * A position that is negative or past the end gives null instead of throwing.
     */
    fun getItem(position: Int): Any? = if (position in 0 until items.size()) items.get(position) else null

    fun setItems(list: List<*>, diff: DiffCallback<*>) = items.setItems(list, diff)

    override fun onBind(viewHolder: ViewHolder) {
        super.onBind(viewHolder)
        // bindingAdapterPosition is read when the event happens and can be -1 if the row has left
        // the adapter.
        viewHolder.itemView.setOnFocusChangeListener { view, hasFocus ->
            callbacks.mergerListener?.onTransitionState(view, viewHolder.viewHolder, viewHolder.item, hasFocus, viewHolder.bindingAdapterPosition)
        }
        viewHolder.itemView.setOnClickListener { view ->
            callbacks.clickListener?.onItemClick(view, viewHolder.viewHolder, viewHolder.item, viewHolder.bindingAdapterPosition)
        }
    }

    inner class Callbacks {
        var selectedListener: ((Int) -> Unit)? = null
        var mergerListener: TaggedDelegate? = null
        var clickListener: ItemClickHandler? = null

        /**
         * This rebinds every row, so bound cells pick up data changed outside the list.
         */
        fun init() = notifyDataSetChanged()
    }
}

/** MultiTypeAdapter kind 7 knows the city grid adapter by this name. */
typealias ManaCityAdapter = CityListAdapterImpl
