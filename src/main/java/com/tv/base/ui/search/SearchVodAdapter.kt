/*
 * Result-grid adapter whose presenter shows each item as a focusable, centred TextView holding the
 * BaseItemInfo name, with the shadow's drawables picked by focus state. addData appends a further
 * page after the existing results.
 */
package com.tv.base.ui.search

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.Presenter
import app.adapter.AppListAdapter
import app.presenter.ItemPresenter
import com.tv.base.data.search.BaseItemInfo
import kotlinx.coroutines.CoroutineScope

/**
 * The pages of search results (BaseItemInfo) in the result grid: each shows its name on the
 * shadow's backgrounds; later pages are appended with addData.
 */
class SearchVodAdapter(
    grid: BaseGridView,
    context: Context,
    private val shadow: IOuterShadow,
    scope: CoroutineScope
) : AppListAdapter() {

    override fun createPresenter(): ItemPresenter = object : ItemPresenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
            val view = TextView(parent.context)
            view.isFocusable = true
            view.gravity = Gravity.CENTER
            // Order matters: the focused state must come before the empty catch-all, which matches
            // every state and would win if added first.
            view.background = StateListDrawable().apply {
                shadow.getShadowFocusDrawable()?.let { addState(intArrayOf(android.R.attr.state_focused), it) }
                // With no normal drawable, no state matches when unfocused, so unfocused items
                // have no background.
                shadow.getShadowNormalDrawable()?.let { addState(intArrayOf(), it) }
            }
            return ViewHolder(view)
        }

        // Items that are not BaseItemInfo show empty text.
        override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
            (viewHolder.view as TextView).text = (item as? BaseItemInfo)?.name
        }
    }

    fun addData(items: List<*>) {
        // Inserting at the current size places the new page after the existing results.
        objectAdapter.addAll(objectAdapter.size(), items)
    }
}
