package com.tv.base.ui

import android.view.WindowManager
import androidx.fragment.app.FragmentActivity

/**
 * Base of the app's activities. ActivityLifecycleTracker keeps the screen on for each of them.
 */
abstract class BaseActivity : FragmentActivity() {

    fun setKeepScreenOn(keepOn: Boolean) {
        if (keepOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
