package com.bumptech.glide

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

/**
 * The app's own dialog helpers (not part of Glide).
 */
object e_2 {
    /**
     * A full-screen dialog whose content view the content function builds from the dialog. A theme
     * of 0 keeps the context's dialog theme; a null windowType keeps the default window type. The
     * last argument is the compiled default-argument mask and is not read.
     */
    @JvmStatic
    fun e(
        context: Context,
        theme: Int,
        onKey: ((Int, KeyEvent) -> Any?)?,
        windowType: Int?,
        content: (Dialog) -> Any?,
        mask: Int,
    ): Dialog {
        val dialog = Dialog(context, theme)
        dialog.setContentView(content(dialog) as View)
        if (onKey != null) {
            dialog.setOnKeyListener { _, keyCode, event -> onKey(keyCode, event) == true }
        }
        dialog.window?.let { window ->
            if (windowType != null) window.setType(windowType)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return dialog
    }

    /** Runs action whenever the system language changes (open dialogs close, pages reload). */
    @JvmStatic
    fun a(context: Context, action: () -> Any?) {
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                action()
            }
        }, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
    }

    /**
     * Binding adapter of the header clocks (TextClockView): hands the clock an InitListener on a
     * full rebind, which restarts it with fresh text. Looked up by name, as this helper file is
     * built before the widget.
     */
    @JvmStatic
    fun B(clock: View) {
        clock.javaClass.getMethod("setIInit", app.blur.InitListener::class.java)
            .invoke(clock, object : app.blur.InitListener {})
    }

    /** Places the container's content by [gravity] (the clock's side: 3 left, 5 right, 0 none). */
    @JvmStatic
    fun z(gravity: Int, container: android.widget.FrameLayout) {
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            val params = child.layoutParams as? android.widget.FrameLayout.LayoutParams ?: continue
            params.gravity = gravity
            child.layoutParams = params
        }
    }
}
