/*
 * Keeps the app-wide foreground state in step with activity lifecycle callbacks. On resume, the
 * activity becomes the current and plugin top activity, the idle timer restarts and the channel is
 * reported through GlobalRepository.openApp. The first resume after being in the background also
 * marks the app foreground and shows the current notice unless its extent is 2. On stop, the
 * channel is updated and the screensaver closed; the app counts as backgrounded only when no
 * activity is current, and then a notice with extent 1 is hidden.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import app.maintenance.AppStartup
import app.notice.NoticeLooper
import app.screensaver.ScreensaverManager
import plugin.PluginManager
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import com.tv.base.ui.BaseActivity

/**
 * 生命周期管理
 * 功能：页面进入从后台恢复，进入前台
 * 从前台进入后台关闭
 */
class ActivityLifecycleTracker(val app : MainApplication) : Application.ActivityLifecycleCallbacks {

    /**
     * Every BaseActivity keeps the screen on from creation.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is BaseActivity) {
            activity.setKeepScreenOn(true)
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        AppHelper.setCurrentActivity(activity)
        PluginManager.instance.topActivity = activity
        Log.i("FloatViewManager", "onForeground", null)
        // The isForeground guard makes the notice show only on the background-to-foreground
        // switch, not on each resume while moving between activities.
        if (!AppStartup.isForeground) {
            AppStartup.isForeground = true
            NoticeLooper.currentNotice?.takeIf { it.extent != 2 }?.let(AppStartup::showNotice)
        }
        MainApplication.channelName?.let(GlobalRepository::openApp)
        // Each resume counts as user activity, so the screensaver's idle countdown starts again
        // from now.
        MainApplication.lastTouchTime = SystemClock.uptimeMillis()
        ScreensaverManager.rescheduleIdle()
        // Activities whose class name starts with one of the cast prefixes close a running
        // screensaver as soon as they resume.
        if (AppHelper.isAircastActivity(activity)) {
            ScreensaverManager.finishScreensaver()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        AppHelper.setCurrentActivity(null)
        PluginManager.instance.topActivity = null
    }

    override fun onActivityStopped(activity: Activity) {
        MainApplication.updateChannel(app)
        ScreensaverManager.finishScreensaver()
        // Android pauses the old activity, resumes the next one, then stops the old one. When
        // switching activities, currentActivity is already the new one here, so it is null only
        // when nothing resumed after the pause.
        if (MainApplication.currentActivity == null) {
            Log.i("FloatViewManager", "onBackground", null)
            AppStartup.isForeground = false
            NoticeLooper.currentNotice?.takeIf { it.extent == 1 }?.let { AppStartup.hideNotice() }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
