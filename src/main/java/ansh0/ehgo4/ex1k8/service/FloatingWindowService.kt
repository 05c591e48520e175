/*
 * Shows a small overlay in the bottom-right corner, fed by the traffic monitor from
 * Launcher.getInstance(). onCreate adds the view, and onStartCommand attaches SpeedObserver
 * instances to the monitor's two LiveData streams, seeds the baselines and posts updateTask.
 * onDestroy stops the monitor and removes the view. The service is its own LifecycleOwner, so the
 * observers follow the lifecycle events it raises.
 */
package ansh0.ehgo4.ex1k8.service

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.net.TrafficStats
import android.os.Build
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import databinding.FloatingWindowBinding
import app.refresh.ServiceRegistry
import app.refresh.SpeedObserver
import traffic.Launcher
import app.ui.callbacks.hide

class FloatingWindowService : Service(), LifecycleOwner {

    companion object {
        const val INITIAL_STATE = 0
    }

    // 流量监视器实例
    private val monitor = Launcher.getInstance()
    /**
     * Drives the observers' lifecycle: LiveData delivers to them only after ON_START and removes
     * them on ON_DESTROY.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    // 懒加载悬浮窗视图
    val floatingView by lazy { FloatingWindowBinding.inflate(LayoutInflater.from(this)) }
    private lateinit var windowManager: WindowManager

    // 生命周期方法
    override fun onCreate() {
        super.onCreate()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)

        // 初始化窗口管理器
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val layoutFlag =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    WindowManager.LayoutParams.TYPE_PHONE
                }

        // 配置悬浮窗参数
        val params =
                WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        layoutFlag,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        PixelFormat.TRANSLUCENT
                )

        // With END and BOTTOM gravity, x and y count inward from the right and bottom edges, so
        // the view sits 16 px from each; the flags above keep it from taking focus or touches.
        params.gravity = Gravity.END or Gravity.BOTTOM
        params.x = 16
        params.y = 16

        // If addView throws, the error is only printed and the service keeps running without a
        // visible window.
        try {
            // 添加悬浮窗视图
            windowManager.addView(floatingView.root, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)

        // 停止监视器
        monitor.stop()

        // 移除悬浮窗视图
        val view = floatingView.root
        view.hide()
        // The attach check covers a failed addView in onCreate, so removeView is not called for a
        // view the manager never added.
        if (view.isAttachedToWindow) {
            windowManager.removeView(view)
        }
        ServiceRegistry.unregister(this)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ServiceRegistry.register(this)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)

        // 配置监视器观察者
        monitor.speedLiveData.observe(this, SpeedObserver(this, 0))
        monitor.trafficLiveData.observe(this, SpeedObserver(this, 1))

        // 初始化流量统计基准值
        monitor.apply {
            // Baselines are taken just before updateTask is posted, so its first reading measures
            // from this moment.
            lastRxBytes = TrafficStats.getTotalRxBytes()
            lastTxBytes = TrafficStats.getTotalTxBytes()
            lastTime = System.currentTimeMillis()
        }

        // 启动定时更新任务
        monitor.handler.apply {
            // Removing first leaves a single pending run of updateTask when onStartCommand is
            // called again.
            removeCallbacks(monitor.updateTask)
            post(monitor.updateTask)
        }

        return START_STICKY
    }
}
