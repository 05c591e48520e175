package com.tv.base.ui

import android.view.KeyEvent
import android.view.WindowManager
import ansh0.ehgo4.ex1k8.MainApplication
import app.core.GlobalKeyHandler
import app.maintenance.PermissionResultListener
import app.maintenance.requestLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

/**
 * Base of the app's activities. ActivityLifecycleTracker keeps the screen on for each of them.
 */
abstract class BaseActivity : FragmentActivity() {

    /** The system dialog of the queued permission requests (app.maintenance); the activity in front asks. */
    private val permissionRequestLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultListener())

    override fun onResume() {
        super.onResume()
        requestLauncher = permissionRequestLauncher
    }

    /** Every key goes through the app's global handler first (idle clock, digit and server shortcuts). */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        GlobalKeyHandler(application as MainApplication).dispatchKeyEvent(event, this, null) || super.dispatchKeyEvent(event)

    fun setKeepScreenOn(keepOn: Boolean) {
        if (keepOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
