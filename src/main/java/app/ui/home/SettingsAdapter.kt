package app.ui.home

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.leanback.widget.Presenter
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import app.adapter.AppListAdapter
import app.common.ScreenSaverDivider
import app.common.ScreenSaverHeader
import app.presenter.ItemPresenter
import app.util2.OnItemClickListener

/**
 * Rows of the screensaver settings: headers, dividers, the interval choices (minutes, Int) and the
 * screensaver kinds. The checked interval and kind rows record their positions (timePosition,
 * typePosition) as they are bound, so a click can redraw the row it unchecks.
 */
class SettingsAdapter : AppListAdapter() {
    @JvmField
    var timePosition = -1

    @JvmField
    var typePosition = -1

    val itemClickDelegate = ItemClickDelegate()

    inner class ItemClickDelegate {
        var listener: OnItemClickListener? = null
            set(value) {
                field = value
                setOnItemClickListener(value)
            }

        /** The list took focus: its last focused row is selected again. */
        fun notifyFocused() {
            selectLast()
        }
    }

    override fun createPresenter(): ItemPresenter = object : ItemPresenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(CheckedTextView(parent.context))

        override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
            val row = viewHolder.view as CheckedTextView
            val position = getPosition(item)
            row.isFocusable = item is Int || item is ScreenSaverAnimationItem
            row.visibility = if (item is ScreenSaverDivider) View.INVISIBLE else View.VISIBLE
            when (item) {
                is ScreenSaverHeader -> {
                    row.text = item.title
                    row.isChecked = false
                }
                is Int -> {
                    row.text = item.toString()
                    row.isChecked = item == TvHomeConfig.screenSaverTime
                    if (row.isChecked) timePosition = position
                }
                is ScreenSaverAnimationItem -> {
                    row.text = item.type.toString()
                    row.isChecked = item.type == TvHomeConfig.screenSaverType
                    if (row.isChecked) typePosition = position
                }
                else -> (row as TextView).text = null
            }
        }
    }
}
