/*
 * Routes messages on the given Looper to one of two owners, chosen by the constructor and fixed in
 * kind and target. For the cache-clean activity, message codes read from the activity form a
 * chain: retry cleans cacheFiles, timeout cleans selectedFiles, cancel cleans skippedFiles and
 * trims system caches, and each step posts the next code after 1000 ms when its list is null. Done
 * starts the cache clean, checkProgress ends the clean run, and failed shows the result screen
 * once resultReady is set. For the download task, codes 1 to 5 update its state and fan out to its
 * listeners.
 */
package app.cache.clean

import ads.AdHelper
import android.content.pm.IPackageDataObserver
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.lifecycleScope
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.clean.CacheCleanActivity
import ansh0.ehgo4.ex1k8.clean.deep.DeepCleanManagerHelper.EmDeepClean
import app.core.AppHelper
import app.databinding.CacheCleanBinding
import app.logs.LogUploader
import app.ui.callbacks.fadeIn
import download.DownloadTask
import java.io.File
import scanner.CacheScanner

/** Handler shared by several owners; [kind] selects how [target] is driven. */
class CleanMessageHandler : Handler {
    /**
     * kind is 0 for the activity and 3 for the download task.
     */
    val kind: Int
    /**
     * The owner given to the constructor; handleMessage casts it by kind, so the two must stay
     * paired or the cast fails.
     */
    val target: Any

    /**
     * Updates views in handleMessage, so looper must be the activity's main looper.
     */
    constructor(activity: CacheCleanActivity, looper: Looper) : super(looper) {
        kind = 0
        target = activity
    }

    /**
     * Any kind other than 0 takes the download branch, so 3 only needs to differ from 0.
     */
    constructor(downloadTask: DownloadTask, looper: Looper) : super(looper) {
        kind = 3
        target = downloadTask
    }

    override fun handleMessage(message: Message) {
        when (kind) {
            0 -> {
                super.handleMessage(message)
                val activity = target as CacheCleanActivity
                // Once back is pressed every message is dropped, which also stops the chain of
                // delayed steps.
                if (activity.backPressed) return
                val msgFailed = activity.msgFailed
                // Failed marks the scan as done, but the result screen is shown only when
                // resultReady is already true; otherwise the message has no visible effect.
                if (message.what == msgFailed) {
                    activity.deepScanRunning = false
                    activity.scanDone = true
                    if (activity.resultReady) {
                        (activity.getBinding() as CacheCleanBinding).statusText.setText(activity.getString(R.string.backupmerge_onlinebackuppages))
                        (activity.getBinding() as CacheCleanBinding).actionButton.setText(activity.getString(R.string.cocodexalessaloveproctionswere))
                        var sizeStr: String
                        // lastUpdateTime is formatted as a byte size; zero or less means nothing
                        // was found, so an error text is shown instead of a size.
                        if (activity.lastUpdateTime > 0) {
                            sizeStr = CacheScanner.formatSize(activity.lastUpdateTime)
                            // A string without "-" makes parts[1] throw; the catch then shows the
                            // whole string and hides the unit. For "12.5-MB", sizeText gets "12.5"
                            // and "MB" is formatted into the unit string.
                            try {
                                // The formatted size is "<value>-<unit>"
                                val parts = sizeStr.split("-")
                                (activity.getBinding() as CacheCleanBinding).sizeText.setText(parts[0] as CharSequence)
                                (activity.getBinding() as CacheCleanBinding).sizeUnitText.setText(activity.getString(R.string.agrly_speech_trial_navbarsectionlogo_trialfor, parts[1]))
                            } catch (e: Throwable) {
                                (activity.getBinding() as CacheCleanBinding).sizeText.setText(sizeStr)
                                (activity.getBinding() as CacheCleanBinding).sizeUnitText.setVisibility(8)
                            }
                        } else {
                            val active = activity.getBinding() as CacheCleanBinding
                            active.resultText.setText(AppHelper.getInstance().getString(R.string.clhidade_errormthe))
                        }
                        (activity.getBinding() as CacheCleanBinding).scanningLayout.setVisibility(8)
                        (activity.getBinding() as CacheCleanBinding).finishLinear.fadeIn()
                        (activity.getBinding() as CacheCleanBinding).actionButton.setVisibility(0)
                        (activity.getBinding() as CacheCleanBinding).actionButton.requestFocus()
                        return
                    }
                    return
                } else {
                    // The activity's own handler is reused to post the follow-up codes of the
                    // chain.
                    val handler = activity.handler
                    // Done with nothing found goes straight to failed instead of showing an ad and
                    // cleaning.
                    if (message.what == activity.msgDone) {
                        activity.deepScanRunning = true
                        if (activity.lastUpdateTime <= 0) {
                            handler.sendEmptyMessage(msgFailed)
                            return
                        }
                        AdHelper.show(activity, activity.lifecycleScope, false, activity)
                        // bytesCleaned takes the found size before cleaning starts, so it records
                        // what is about to be cleaned.
                        activity.bytesCleaned = activity.lastUpdateTime
                        (activity.getBinding() as CacheCleanBinding).actionButton.setText(activity.getString(R.string.duiadmodbible_speechtab))
                        (activity.getBinding() as CacheCleanBinding).statusText.setText(activity.getString(R.string.duiadmodbible_speechtab))
                        // A null cleanItems becomes an empty list, so startCleaning always gets a
                        // list.
                        CacheCleanActivity.startCleaning(activity, activity.cleanItems ?: ArrayList(), EmDeepClean.EM_DEEP_CLEAN_CACHE)
                        return
                    }
                    val msgTimeout = activity.msgTimeout
                    // Retry skips this block and falls to the residual clean below; every other
                    // code is tested here.
                    if (message.what != activity.msgRetry) {
                        val msgCancel = activity.msgCancel
                        // Timeout cleans the selected APK files, or moves on to cancel after 1000
                        // ms when that list is null.
                        if (message.what == msgTimeout) {
                            val files2 = activity.selectedFiles
                            if (files2 == null) {
                                handler.sendEmptyMessageDelayed(msgCancel, 1000)
                                return
                            }
                            CacheCleanActivity.startCleaning(activity, files2, EmDeepClean.EM_DEEP_CLEAN_APK)
                            return
                        } else if (message.what == msgCancel) {
                            val files3 = activity.skippedFiles
                            if (files3 == null) {
                                handler.sendEmptyMessageDelayed(msgFailed, 1000)
                            } else {
                                CacheCleanActivity.startCleaning(activity, files3, EmDeepClean.EM_DEEP_CLEAN_DEEP_FILE)
                            }
                            val packageManager = activity.getPackageManager()
                            LogUploader.logInfo("freeAllAppsCache", "\u5f00\u59cb\u6e05\u7406\u7cfb\u7edf\u7f13\u5b58")
                            // Ask the system to trim all app caches through the hidden PackageManager API
                            try {
                                // freeStorageAndNotify is not in the public SDK, so it is found by
                                // reflection; Long.MAX_VALUE asks for as much space as possible.
                                // Any failure, such as a missing method or a denied permission, is
                                // printed and ends the message.
                                packageManager.javaClass.getMethod("freeStorageAndNotify", java.lang.Long.TYPE, IPackageDataObserver::class.java).invoke(packageManager, java.lang.Long.MAX_VALUE, CacheClearObserver())
                                return
                            } catch (e2: Exception) {
                                e2.printStackTrace()
                                return
                            }
                        } else if (message.what == activity.msgCheckProgress) {
                            // Ends the clean run; with nothing found it sets resultReady first, so
                            // the failed message it posts shows the result screen.
                            activity.cleanRunning = false
                            activity.cleanFinished = true
                            if (activity.lastUpdateTime <= 0) {
                                activity.resultReady = true
                                handler.sendEmptyMessage(msgFailed)
                                return
                            }
                            (activity.getBinding() as CacheCleanBinding).statusText.setText(activity.getString(R.string.varde_trialperatorhacom_create))
                            (activity.getBinding() as CacheCleanBinding).actionButton.setVisibility(0)
                            (activity.getBinding() as CacheCleanBinding).actionButton.requestFocus()
                            return
                        } else {
                            // Codes the activity does not define are ignored.
                            return
                        }
                    }
                    // Retry cleans the residual cache files, or moves on to timeout after 1000 ms
                    // when the list is null.
                    val scanResult = activity.cacheFiles
                    if (scanResult == null) {
                        handler.sendEmptyMessageDelayed(msgTimeout, 1000)
                        return
                    }
                    CacheCleanActivity.startCleaning(activity, scanResult, EmDeepClean.EM_DEEP_CLEAN_RESIDUAL)
                    return
                }
            }
            else -> {
                // Codes are fixed numbers here, not read from the owner.
                super.handleMessage(message)
                val listeners = (target as DownloadTask).listeners
                // With a null listener list every message is dropped and the state is left
                // unchanged.
                if (listeners != null) {
                    if (1 == message.what) {
                        (target as DownloadTask).state = 1
                        if (!listeners.isEmpty()) {
                            for (callbackBase in (target as DownloadTask).listeners) {
                            }
                            return
                        }
                        return
                    } else if (2 == message.what) {
                        (target as DownloadTask).state = 2
                        // Each non-null listener gets message.obj, which may be null, as the
                        // finished file.
                        if (!listeners.isEmpty()) {
                            for (callbackBase2 in (target as DownloadTask).listeners) {
                                val mediaCallbackBase = callbackBase2
                                if (callbackBase2 != null) {
                                    mediaCallbackBase.onFinished(message.obj as File?)
                                }
                            }
                            return
                        }
                        return
                    } else if (3 == message.what) {
                        (target as DownloadTask).state = 3
                        // Each non-null listener gets message.obj, which may be null, as the
                        // failure cause.
                        if (!listeners.isEmpty()) {
                            for (callbackBase3 in (target as DownloadTask).listeners) {
                                val mediaCallbackBase2 = callbackBase3
                                if (callbackBase3 != null) {
                                    mediaCallbackBase2.onFailed(message.obj as Throwable?)
                                }
                            }
                            return
                        }
                        return
                    } else if (4 == message.what) {
                        // Progress is sent as [current, total]
                        val longArray = message.obj as LongArray?
                        if (!listeners.isEmpty()) {
                            // All listeners receive the same array values.
                            for (callbackBase4 in (target as DownloadTask).listeners) {
                                val mediaCallbackBase3 = callbackBase4
                                if (callbackBase4 != null) {
                                    mediaCallbackBase3.onProgress(longArray!![0], longArray[1])
                                }
                            }
                            return
                        }
                        return
                    } else if (5 != message.what) {
                        return
                    } else {
                        (target as DownloadTask).state = 4
                        if (!listeners.isEmpty()) {
                            for (callbackBase5 in (target as DownloadTask).listeners) {
                                val mediaCallbackBase4 = callbackBase5
                                if (callbackBase5 != null) {
                                    mediaCallbackBase4.onStopped()
                                }
                            }
                            return
                        }
                        return
                    }
                } else {
                    return
                }
            }
        }
    }
}
