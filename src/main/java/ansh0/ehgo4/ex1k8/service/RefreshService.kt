/*
 * Runs a foreground service that sets a daily alarm for a random moment between 02:00 and 02:58:58
 * and records it in SharedPreferences. onStartCommand and scheduleAlarm queue themselves in
 * TimeSync.pending until isBehindMiniStamp() returns true. Once AppStartup.instance exists, times
 * use the device clock plus ForeverConfig.diffTime. The alarm starts RefreshInvokeService, which
 * calls the refreshCallback set here, so each firing clears isRunning and schedules the next
 * night.
 */
package ansh0.ehgo4.ex1k8.service

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.AlarmManagerCompat
import androidx.core.app.NotificationCompat
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.random.Random
import app.refresh.ListenerRegistry
import app.refresh.ServiceRegistry
import app.maintenance.AppStartup
import app.system.TimeSync

/**
* 负责定时刷新桌面数据的前台服务
*
* 核心功能：
*
*      - 每日刷新：在凌晨2点的随机分、秒触发刷新
*      - 时间同步：依赖 TimeSync 确保时间准确性
*      - 前台通知：保持服务活跃状态
*
* 工作流程：
*
*      onStartCommand()
*      ├─ 检查时间同步状态
*      ├─ 已同步且未设置闹钟 → scheduleDailyRefresh()
*      └─ 否则 → 注册回调等待同步完成
*
*      scheduleDailyRefresh()
*      ├─ 计算凌晨2点随机时间 → scheduleAlarm()
*      └─ 向 ListenerRegistry 注册回调
*
*      scheduleAlarm()
*      ├─ 检查时间同步状态
*      ├─ 已同步 → 根据API版本调用对应闹钟API
*      ├─ 未同步 → 注册回调等待同步完成
*      └─ 将闹钟信息存入SharedPreferences("RefreshServiceData")
*/
class RefreshService : Service() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Bound clients in the same process, such as RefreshServiceManager, unwrap this binder to
     * reach the service instance directly.
     */
    class LocalBinder(val service: RefreshService) : Binder()

    private val binder = LocalBinder(this)

    /**
     * Lazy because the context that getSharedPreferences needs is only ready after the service is
     * attached.
     */
    val prefs = lazy { getSharedPreferences("RefreshServiceData", MODE_PRIVATE) }

    // 状态：标记闹钟是否已设置
    var isRunning = false

    /**
     * The channel id must match the one created in onCreate for the notification to show on API 26
     * and above.
     */
    fun createNotification() : Notification {
        val builder = NotificationCompat.Builder(this, "RefreshServiceChannel")
        return with(builder) {
            setContentTitle("欢喜桌面数据刷新服务")
            setContentText("服务运行中，将在凌晨2点为您刷新桌面数据")
            setSmallIcon(R.mipmap.ic_my_launcher)
        }.build()
    }
    override fun onBind(intent: Intent?): IBinder = binder

    // 服务创建时初始化前台通知
    override fun onCreate() {
        super.onCreate()

        // Any RefreshService instance that ServiceRegistry still holds is asked to stop before
        // this one goes to the foreground.
        ServiceRegistry.getService(RefreshService::class.java)?.stopSelf()
        // 创建通知渠道
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    "RefreshServiceChannel",
                    "Refresh Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT)
                val manager = getSystemService(NotificationManager::class.java)
                manager.createNotificationChannel(channel)
            }

            // Channel creation and startForeground share one try block, so a failure in either is
            // only printed.
            startForeground(1, createNotification())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        ServiceRegistry.unregister(this)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("RefreshService", "onStartCommand, time synced: ${TimeSync.isBehindMiniStamp()}")
        // When an alarm is already set, the call is still queued into TimeSync.pending rather than
        // dropped.
        if (TimeSync.isBehindMiniStamp() && !isRunning) {
            // 时间校准已完成且尚未设置闹钟
            scheduleDailyRefresh()
        } else {
            // 否则注册就绪回调
            TimeSync.pending.add { scheduleDailyRefresh() }
        }

        ServiceRegistry.register(this)
        return START_STICKY
    }

    /**
     * 设置每日定时刷新任务
     *
     * 以今天凌晨3点为界，在凌晨2点的随机分、秒设置刷新闹钟
     */
    fun scheduleDailyRefresh() {
        // Corrected now: the device clock alone until AppStartup.instance exists, then shifted by
        // ForeverConfig.diffTime; scheduleAlarm computes the same value.
        val stamp = when (AppStartup.instance == null) {
            true -> System.currentTimeMillis()
            else -> ForeverConfig.diffTime + System.currentTimeMillis()
        }

        // 计算今天凌晨3点的时间
        val alarmTime = Calendar.getInstance().apply {
            timeInMillis = stamp
            set(Calendar.HOUR_OF_DAY, 3)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // 在凌晨2点随机的分、秒触发刷新，请求码为2000。
        Intent("ansh0.ehgo4.ex1k8.ACTION_REFRESH").apply {
            var startTime = Calendar.getInstance().apply {
                timeInMillis = stamp
                set(Calendar.HOUR_OF_DAY, 2)
                set(Calendar.MINUTE, Random.nextInt(0, 59))
                set(Calendar.SECOND, Random.nextInt(0, 59))
                set(Calendar.MILLISECOND, 0)
            }
            // 随机时间已过，或已进入今天凌晨2点至3点的刷新时段（如刚刷新完）时，顺延到第二天
            if (startTime.timeInMillis <= stamp || stamp >= alarmTime.timeInMillis - 3600000L) {
                // Example: at 01:30 the cutoff is 03:00 minus one hour, which is 02:00, so a pick
                // of 02:17:05 stays today. At 02:30 the pick moves to tomorrow even if it is
                // 02:45. At 10:00 any pick has already passed and also moves to tomorrow.
                startTime.add(Calendar.DATE, 1);
            }

            // Request code 2000 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a new
            // schedule replaces the earlier alarm instead of adding one.
            this@RefreshService.scheduleAlarm(this, startTime.timeInMillis, 2000)
        }

        // When the refresh alarm fires, the flag is cleared and the next night is scheduled.
        ListenerRegistry.refreshCallback = { isRunning = false; startRefresh() }
    }

    fun startRefresh() = scheduleDailyRefresh()


    /**
     * 设置系统闹钟
     *
     * 处理逻辑：
     * 1. 检查时间同步状态
     * 2. 根据Android版本使用对应API
     * 3. 记录到SharedPreferences
     *
     * @param intent 要触发的Intent
     * @param timeMillis 触发时间(毫秒时间戳)
     * @param requestCode PendingIntent请求码
     */
    fun scheduleAlarm(intent: Intent, timeMillis: Long, requestCode: Int) {
        // Until the time is synced, the request is queued with its arguments and retried from
        // TimeSync.pending.
        if (TimeSync.isBehindMiniStamp().not()) {
            TimeSync.pending.add { scheduleAlarm(intent, timeMillis, requestCode) }
            return
        }

        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        // The intent is redirected to RefreshInvokeService, which runs the listeners for its
        // action when the alarm fires.
        val pendingIntent = PendingIntent.getService(
            this,
            requestCode,
            intent.setClass(this, RefreshInvokeService::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val calendar = Calendar.getInstance().apply { this.timeInMillis = timeMillis }
        val stamp = when (AppStartup.instance == null) {
            true -> System.currentTimeMillis()
            else -> ForeverConfig.diffTime + System.currentTimeMillis()
        }

        // A time at or before now is moved one day later rather than firing at once.
        if (timeMillis <= stamp) {
            calendar.add(Calendar.DATE, 1)
        }

        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val shortFormatter = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        var pendingTime = shortFormatter.format(calendar.timeInMillis)
        // AlarmManager runs on the device clock, so the corrected time is shifted back by diffTime.
        val triggerAt = if (AppStartup.instance == null) calendar.timeInMillis else calendar.timeInMillis - ForeverConfig.diffTime

        try {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                    // From API 31 the app needs permission for exact alarms; without it an inexact
                    // window is used.
                    val canExact = alarmManager.canScheduleExactAlarms()
                    if (canExact) {
                        AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
                    } else {
                        // Type 0 is RTC_WAKEUP; the window starts at triggerAt and lasts 610,000
                        // ms.
                        alarmManager.setWindow(0, triggerAt, 61 * 10000L, pendingIntent)
                    }
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
                else -> alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent)
            }

            // Set only after the alarm call returns; if the call throws, the catch leaves
            // isRunning as it was.
            isRunning = true

            Log.d("RefreshService", "setAlarm! AlarmTime: ${formatter.format(calendar.timeInMillis)} intent:${intent} requestCode:${requestCode}")
            // 存储闹钟信息到SharedPreferences
            if (intent.action == "ansh0.ehgo4.ex1k8.ACTION_REFRESH" || intent.action == "ansh0.ehgo4.ex1k8.ACTION_REBOOT") {
                // Refresh alarms write RefreshTimestamp and RefreshTime, and reboot alarms write
                // RebootTimestamp and RebootTime; other actions store nothing.
                prefs.value.edit().apply {
                    val key = if (intent.action == "ansh0.ehgo4.ex1k8.ACTION_REFRESH") "RefreshTimestamp" else "RebootTimestamp"
                    val time = if (intent.action == "ansh0.ehgo4.ex1k8.ACTION_REFRESH") "RefreshTime" else "RebootTime"
                    putString(key, pendingTime); putLong(time, calendar.timeInMillis); apply()
                }
            }
        } catch (e: Exception) {
            // Failures are only logged, so the caller gets no sign that no alarm was set.
            Log.e("RefreshService", "setAlarm failed: $e", null)
        }
    }
}
