package com.tv.base.ui

import app.databinding.DialogAppSelectHorizontalBinding
import app.databinding.DialogAppSelectVerticalBinding
import app.databinding.FragmentSettingsBinding
import databinding.FragmentAppsBinding
import app.databinding.DeviceGridBaseBinding

import android.app.Activity
import android.os.Build
import android.util.Log
import android.view.View

import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.l_2
import androidx.work.m_2
import androidx.work.q_2
import androidx.work.x_2

import ansh0.ehgo4.ex1k8.filemanager.ui.file.FileBrowserActivity

import recreate.WeatherObserver
import recreate.RecreateCallbacks

import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.common.reflect.K_2

import futures.CancelledState
import jobs.FutureListenerTask
import tasks.PostedTask
import tracking.TrackingLog
import workmanager.WorkManagerCore

import app.config.AppSelectVerticalDialog
import app.config.AppSelectHorizontalDialog
import dialog.SettingsDialog
import app.apps.AppsFragment

/**
 * Dispatches on taskType. target must have the type that case casts to, or run throws
 * ClassCastException. Any value outside 0–8 is treated as an AppsFragment.
 */
class DeferredTask(val taskType: Int, val target: Any): Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                BaseItemContainerViewHolder.runDeferred(target as BaseItemContainerViewHolder)
            }
            1 -> {
                val browserView = target as FileBrowserActivity

                with(browserView.binding as DeviceGridBaseBinding) {
                    gridView.setSelectedPosition(0)
                    gridView.requestFocus()
                }
            }
            2 -> recreateFixed(activity = target as Activity)
            3 -> DefaultTimeBar.b(target as DefaultTimeBar)
            4 -> StyledPlayerControlView.a(target as StyledPlayerControlView)
            5 -> convenient(target as ConstraintTrackingWorker)
            
            6 -> ((target as AppSelectVerticalDialog).binding as DialogAppSelectVerticalBinding).appList.requestFocus()
            7 -> ((target as AppSelectHorizontalDialog).binding as DialogAppSelectHorizontalBinding).appList.requestFocus()
            8 -> {
                with((target as SettingsDialog).binding as FragmentSettingsBinding) {
                    // focus the first visible button
                    val view: View = if (primaryButton.visibility == View.VISIBLE) {
                        primaryButton
                    } else if (secondaryButton.visibility == View.VISIBLE) {
                        secondaryButton
                    } else {
                        // fallbackButton is focused without checking its visibility.
                        fallbackButton
                    }
                    view.requestFocus()
                }
            }
            else -> ((target as AppsFragment).binding as FragmentAppsBinding).appGrid.requestFocus()
        }
    }
    /**
     * Does nothing if the activity is finishing. On P and later it is a plain recreate. Otherwise
     * it tries the reflective path, and any failure falls through to the plain recreate at the
     * end.
     */
    private fun recreateFixed(activity: Activity) {
        if (activity.isFinishing) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.recreate()
            return
        }

        // True only on API 26 and 27, where relaunchMethod is called directly. Other pre-P levels
        // register the callbacks and then call activity.recreate.
        val activityThread = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27
        if (activityThread && WeatherObserver.relaunchMethod == null) {
            // no relaunch method: plain recreate below
        } else if (WeatherObserver.primaryStopMethod != null || WeatherObserver.fallbackStopMethod != null) {
            try {
                val value = WeatherObserver.tokenField.get(activity)
                if (value != null) {
                    val activityClientRecordClass = WeatherObserver.mainThreadField.get(activity)
                    if (activityClientRecordClass != null) {
                        val application = activity.application
                        val callbacks = RecreateCallbacks(activity)

                        // The callbacks are registered before the relaunch. PostedTask 9 goes to
                        // the main handler, so it runs after the current message.
                        application.registerActivityLifecycleCallbacks(callbacks)
                        WeatherObserver.mainHandler.post(PostedTask(9, callbacks, value))

                        try {
                            if (activityThread) {
                                // These positional arguments must match the reflected method's
                                // parameter list exactly, or invoke throws and the plain recreate
                                // below runs.
                                WeatherObserver.relaunchMethod!!.invoke(
                                        activityClientRecordClass,
                                        value,
                                        null,
                                        null,
                                        0,
                                        false,
                                        null,
                                        null,
                                        false,
                                        false
                                )
                            } else {
                                activity.recreate()
                            }
                        } finally {
                            // Runs even when the relaunch throws. In that case the exception still
                            // reaches the outer catch, and activity.recreate runs as well.
                            WeatherObserver.mainHandler.post(PostedTask(10, application, callbacks))
                        }
                        // Skips the fallback recreate after a successful relaunch.
                        return
                    }
                }
            } catch (ignore: Throwable) {
            }
        }
        activity.recreate()
    }
    /**
     * Returns at once if tracker.h already holds a CancelledState. The delegate class name comes
     * from the input data key below. A missing or empty name ends with l_2, the same result as
     * when no delegate could be created.
     */
    private fun convenient(tracker: ConstraintTrackingWorker) {
        if (tracker.h.value is CancelledState) {
            return
        }
    
        val className = tracker.b.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME") as? String
        val log = q_2.d()
        if (className == null || className.isEmpty()) {
            val tag = TrackingLog.TAG
            log.b(tag, "No worker to delegate to.")
            tracker.h.set(
                l_2()
            )
    
        } else {
            tracker.i = x_2.a(
                    tracker.a,
                    className, tracker.e)
            val worker = tracker.i
            if (worker == null) {
                val tag = TrackingLog.TAG
                log.a(tag, "No worker to delegate to.")
                tracker.h.set(
                    l_2()
                )
            } else {
                val trackers = WorkManagerCore.getInstance(tracker.a)
                val workDao = trackers.database.workSpecDao()
                // The spec is looked up by the string form of tracker.b.a. If it is missing, the
                // same l_2 result is set.
                val workSpec = workDao.getWorkSpec(tracker.b.a.toString())
                if (workSpec == null) {
                    tracker.h.set(
                        l_2()
                    )
                } else {
                    val constraintTrackers = trackers.trackers
                    val workConstraintsTracker = K_2(constraintTrackers, tracker)

                    // The tracker is given only this work spec and is then asked about the same
                    // id.
                    workConstraintsTracker.q(listOf(workSpec))
                    val constrained = workConstraintsTracker.k(tracker.b.a.toString())
                    if (constrained) {
                        val tag = TrackingLog.TAG
                        log.a(tag, "Constraints met for delegate $className")
                        try {
                            val rpcClient = tracker.i
                            val future = rpcClient!!.d()

                            future.addListener(
                                    FutureListenerTask(
                                            11, tracker, future
                                    ),
                                    tracker.b.c
                            )

                        } catch (e: Throwable) {
                            val tag2 = TrackingLog.TAG
                            // Per the inline note, 3 is Log.DEBUG, so the stack trace is printed
                            // only at debug level or lower.
                            if (log.a <= 3 /*Log.DEBUG*/) {
                                Log.d(tag2, "Delegated worker $className threw exception in startWork.", e)
                            }
                            // tracker.g is read under the lock on tracker.f. When it is true, the
                            // result is m_2, as in the unmet-constraints branch. Otherwise it is
                            // l_2.
                            synchronized(tracker.f) {
                                if (tracker.g) {
                                    log.a(tag2, "Constraints were unmet, Retrying.")
                                    tracker.h.set(
                                        m_2()
                                    )
                                } else {
                                    tracker.h.set(
                                        l_2()
                                    )
                                }
                            }
                        }

                    } else {
                        val tag = TrackingLog.TAG
                        // Unmet constraints always set m_2, and the delegate is never started.
                        log.a(tag, "Constraints not met for delegate $className. Requesting retry.")
                        tracker.h.set(
                            m_2()
                        )
                    }
                }
            }
        }
    }
}
