package com.tv.base.widget.search

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import ansh0.ehgo4.ex1k8.R
import app.ui.callbacks.FocusChangeHandler
import app.ui.callbacks.animateScaleAxes
import app.wifi.settings.MultiClickListener

/**
 * The search panel's on-screen keyboard: keys A to Z and 0 to 9, six to a row. A clicked key hands
 * its text to the callback (the SearchView's, which appends it to the search text).
 */
class SearchNumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : GridLayout(context, attrs, defStyle) {

    /** Told the text of each clicked key. */
    fun interface Callback {
        fun onKey(text: String)
    }

    private var callback: Callback? = null

    init {
        columnCount = 6
        clipChildren = false
        for (key in KEYS) {
            val keyView = TextView(context)
            keyView.text = key.toString()
            keyView.gravity = Gravity.CENTER
            keyView.isFocusable = true
            keyView.minWidth = resources.displayMetrics.density.times(48).toInt()
            keyView.minHeight = keyView.minWidth
            when (key) {
                'A' -> keyView.id = R.id.search_num_a
                'O' -> keyView.id = R.id.tv_search_o
            }
            keyView.setOnClickListener(MultiClickListener(6, this))
            keyView.onFocusChangeListener = FocusChangeHandler(3, this)
            addView(keyView)
        }
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    companion object {
        private const val KEYS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890"

        @JvmStatic
        fun handleClick(numView: SearchNumView, view: View) {
            numView.callback?.onKey((view as TextView).text.toString())
        }

        @JvmStatic
        fun handleFocusChange(numView: SearchNumView, view: View, hasFocus: Boolean) {
            view.animateScaleAxes(hasFocus, 1.12f)
        }
    }
}
