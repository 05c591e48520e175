/*
 * Lifecycle callback that writes one info log line, under the tag ActivityLifeHandler, for each of
 * seven activity events, naming the activity by its simple class name. It keeps no state and
 * changes nothing, and it logs only after being registered with an Application.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

/**
 * Activity生命周期记录
 */
class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // simpleName is null for anonymous classes, in which case the log line starts with the
        // text null.
        Log.i("ActivityLifeHandler", "${activity::class.simpleName}:onActivityCreated")
    }

    override fun onActivityStarted(activity: Activity) {
        Log.i("ActivityLifeHandler", "${activity::class.simpleName}:onActivityStarted")
    }

    override fun onActivityResumed(activity: Activity) {
        Log.i("ActivityLifeHandler", "${activity::class.simpleName}:onActivityResumed")
    }

    override fun onActivityPaused(activity: Activity) {
        Log.i("ActivityLifeHandler", "${activity::class.simpleName}:onActivityPaused")
    }

    override fun onActivityStopped(activity: Activity) {
        Log.i("ActivityLifeHandler", "${activity::class.simpleName}:onActivityStopped")
    }

    /**
     * Only the event is logged; the outState Bundle is not read or changed.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Log.i("ActivityLifeHandler", "${activity::class.simpleName}:onActivitySaveInstanceState")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.i("ActivityLifeHandler", "${activity::class.simpleName}:onActivityDestroyed")
    }
}
