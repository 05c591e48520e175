package service

import android.content.Intent
import android.provider.Settings
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.service.FloatingWindowService
import app.core.AppHelper

/** Services that run from the start: the net-speed overlay when it is on and allowed. */
object StartupService {
    fun start() {
        val app = AppHelper.getInstance()
        if (TvHomeConfig.isShowSpeed && Settings.canDrawOverlays(app)) {
            app.startService(Intent(app, FloatingWindowService::class.java))
        }
    }
}
