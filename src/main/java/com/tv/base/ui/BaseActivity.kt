package com.tv.base.ui

import android.view.KeyEvent
import android.view.WindowManager
import ansh0.ehgo4.ex1k8.MainApplication
import app.core.GlobalKeyHandler
import app.maintenance.PermissionResultListener
import app.maintenance.finishCurrentRequest
import app.maintenance.jumpPending
import app.maintenance.pendingRequests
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

    /**
     * Back from the settings page a refused right opened (jumpPending): the head request is checked
     * again, granted or denied, and the queue goes on. The settings page hides the activity, so it
     * comes back through onStart; the refusal itself arrives before onResume, while only paused.
     */
    override fun onStart() {
        super.onStart()
        if (jumpPending && pendingRequests.isNotEmpty()) {
            val request = pendingRequests.first()
            if (request.checkAction?.invoke() == true) request.grantedAction() else request.deniedAction()
            finishCurrentRequest()
        }
    }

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
