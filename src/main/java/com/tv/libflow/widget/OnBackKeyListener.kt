package com.tv.libflow.widget

import android.view.View

/**
 * Told when a direction key would move focus out of a grid (direction 0 left, 1 up, 2 right,
 * 3 down); true keeps focus where it is.
 */
fun interface OnBackKeyListener {
    fun onDirectionKey(direction: Int, view: View): Boolean
}
