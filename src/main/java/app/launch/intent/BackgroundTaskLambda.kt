/*
 * Runs one of several background coroutine jobs, chosen by taskId when invoke is called. Some jobs
 * collect a flow for as long as it keeps emitting. Others wait, act once and end, and task 4
 * reschedules itself through a handler message. Tasks 1 and 9 build new instances with other ids
 * to reuse tasks 0 and 8. Only task 8 returns a real result, a Boolean; every other branch returns
 * Unit.
 */
package app.launch.intent

import android.os.SystemClock
import android.util.Log
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.data.network.AppNetwork
import app.system.TimeSync
import app.cache.CacheManager
import app.core.AppHelper
import app.home.focus.StartupTasks
import app.loading.NetworkCheckTask
import app.notice.LockNoticeWatcher
import app.notice.NoticeLooper
import app.observer.DomainChangeCollector
import app.observer.UserModeCollector
import app.state.StateChangeHandler
import app.util.DeviceUtils
import com.tv.base.data.DomainMan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

// Background coroutine tasks; taskId selects which one runs
class BackgroundTaskLambda(private val taskId: Int) : suspend (Any?) -> Any? {
    /**
     * The completion argument is discarded, so both constructors give the same behaviour.
     */
    constructor(taskId: Int, completion: Any?) : this(taskId)

    override suspend fun invoke(obj: Any?): Any? { when (taskId) {
                // Passes StartupTasks(1) as the block, so it runs on the main dispatcher; the
                // incoming value is ignored.
                0 -> { withContext(Dispatchers.Main, StartupTasks(1)) }
1 -> {
                    // collectLatest cancels a still-running task 0 whenever a new status arrives.
                    MainApplication.statusFlow.collectLatest { BackgroundTaskLambda(0).invoke(it) }
                }
2 -> {
                    // The check cannot start sooner than 8 seconds after this task begins, even if
                    // the app is already online.
                    delay(8000L)

                    // Waits until the app is online, then runs the app list check once.
                    MainApplication.statusFlow.first { it }

                    // Runs on the main dispatcher and suspends until the check returns.
                    withContext(Dispatchers.Main) { NetworkCheckTask(NetworkCheckTask.APPS).run() }
                }
3 -> {
                    // Waits ten minutes; yield then gives cancellation a chance before the
                    // trimming starts.
                    delay(600000L)
                    yield()

                    // The seven caches are trimmed one after another, so an exception here skips
                    // the rest.
                    CacheManager.trimCache(CacheManager.mRomFileCacheConfigure)
                    CacheManager.trimCache(CacheManager.mApkFileCacheConfigure)
                    CacheManager.trimCache(CacheManager.mUpdateCacheConfigure)
                    CacheManager.trimCache(CacheManager.mVideoCacheConfigure)
                    CacheManager.trimCache(CacheManager.mAudioFileCacheConfigure)
                    CacheManager.trimCache(CacheManager.mNetworkCacheConfigure)
                    CacheManager.trimCache(CacheManager.mSkinCacheConfigure)
                }
4 -> {
                    Log.i("NoticeLooper", "loop", null)
                    try {
                        // A failed or thrown fetch is only logged, so the next run below is always
                        // scheduled.
                        NoticeLooper.showNotice(AppNetwork.getNoticeInfo()?.data)
                    } catch (exp: Throwable) {
                        Log.w("NoticeLooper", "loop", exp)
                    }
                    NoticeLooper.sHandler.sendEmptyMessageDelayed(0, NoticeLooper.DAY_MILLIS)
                }
5 -> {
                    val lockInfo = ForeverConfig.lockInfo
                    // Suspends for as long as the flow keeps emitting.
                    lockInfo.collect(LockNoticeWatcher(null))
                }
6 -> {
                    val curDomainFlow = DomainMan.curDomainFlow
                    curDomainFlow.collect(DomainChangeCollector(null))
                }
7 -> {
                    val userMode = TvHomeConfig.userMode
                    userMode.collect(UserModeCollector(null))
                }
8 -> {
                    // Any Throwable from the sync gives false, so callers get a Boolean rather
                    // than Unit.
                    return try {
                        TimeSync.syncTime()
                    } catch (e: Throwable) {
                        false
                    }
                }
9 -> {
                    // For five minutes after launch, resync the time whenever the local clock looks off
                    while (SystemClock.elapsedRealtime() - MainApplication.launchTime < 300000L) {
                        delay(5000L)
                        // For example, diff 20000 ms and sinceSync 5000 ms differ by 15000 ms,
                        // which is over 8000, so a resync runs if the network is up.
                        val diff = System.currentTimeMillis() - ForeverConfig.diffStamp
                        val sinceSync = SystemClock.elapsedRealtime() - TimeSync.syncedAt
                        if (diff <= 0L && DeviceUtils.isNetworkConnected(AppHelper.getInstance())) {
                            // Waits for task 8 on the IO dispatcher and drops its Boolean.
                            withContext(Dispatchers.IO, BackgroundTaskLambda(8))
                        } else if (Math.abs(diff - sinceSync) > 8000L && DeviceUtils.isNetworkConnected(AppHelper.getInstance())) {
                            withContext(Dispatchers.IO, BackgroundTaskLambda(8))
                        }
                    }
                }
                else -> {
                    // Any taskId not listed above ends up here.
                    MainApplication.statusFlow.collect(StateChangeHandler(null))
                }
    }
    return Unit }
}
