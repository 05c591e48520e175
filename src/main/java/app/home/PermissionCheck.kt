/*
 * Zero-argument action whose kind picks a permission test or a follow-up step for the home
 * activity; HomeStartupRunnable passes kinds 0 and 1 as the tryCheck tests and kind 2 as the
 * finishing action of its permission requests.
 */
package app.home

import android.app.AlarmManager
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import ansh0.ehgo4.ex1k8.service.RefreshService
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity

/**
 * kinds 0 and 1 return a Boolean; kind 2 and the rest return Unit; kind 3 takes the pager back
 * to page 0.
 */
class PermissionCheck(private val kind: Int, private val activity: HomeActivity) : () -> Any? {
    override fun invoke(): Any? {
        val done = Unit
        when (kind) {
            0 -> {
                val granted = com.bumptech.glide.f_2
                    .i(activity, listOf("android.permission.SYSTEM_ALERT_WINDOW"))
                var allowed = false
                // Both the permission lookup and, from API 23, the overlay setting must allow
                // drawing; below API 23 the lookup alone decides.
                if (granted) {
                    val canDraw = if (Build.VERSION.SDK_INT >= 23) {
                        Settings.canDrawOverlays(activity)
                    } else {
                        true
                    }
                    if (canDraw) {
                        allowed = true
                    }
                }
                return allowed
            }
            1 -> {
                var canSchedule = true
                // Below API 31 exact alarms need no grant, so the check passes.
                if (Build.VERSION.SDK_INT >= 31) {
                    val alarmManager = activity.getSystemService("alarm") as AlarmManager
                    canSchedule = alarmManager.canScheduleExactAlarms()
                }
                return canSchedule
            }
            2 -> {
                val intent = Intent(activity, RefreshService::class.java)
                // A failed start is only logged, so the caller still gets Unit.
                try {
                    activity.startService(intent)
                } catch (e: Exception) {
                    Log.e("HomeActivity", "Start RefreshService Failed: $e", null)
                }
                return done
            }
            else -> {
                activity.switchPage(0)
                return done
            }
        }
    }
}
