package app.config

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import app.adapter.AppListAdapter
import app.presenter.ItemPresenter

/**
 * Tab row of the app pickers: each tab (AppCardHolder) shows its picture above its title, itemWidth
 * pixels wide; textColor, when given, is the colour resource of the titles.
 */
class AppRowHolder(val itemWidth: Int, val textColor: Int = 0) : AppListAdapter() {

    override fun createPresenter(): ItemPresenter = object : ItemPresenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
            val view = TextView(parent.context)
            view.layoutParams = ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.isFocusable = true
            view.gravity = Gravity.CENTER
            if (textColor != 0) view.setTextColor(ContextCompat.getColorStateList(parent.context, textColor))
            return ViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
            val tab = item as AppCardHolder
            val view = viewHolder.view as TextView
            view.text = tab.title
            view.setCompoundDrawablesWithIntrinsicBounds(0, tab.iconRes, 0, 0)
        }
    }
}

/** A tab of the app pickers: its title and picture. */
class AppCardHolder(val title: String, val iconRes: Int)
