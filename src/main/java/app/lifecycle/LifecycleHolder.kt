package app.lifecycle

import ansh0.ehgo4.ex1k8.MainApplication
import app.core.ActivityLifecycleTracker

/** The app's activity tracker and the foreground flags RebootRunnable reads. */
object LifecycleHolder {
    @JvmField val tracker = ActivityLifecycleTracker(MainApplication.getInstance())
    @JvmField var foreground = false
    @JvmField var backgroundPending = false
}
