package ansh0.ehgo4.ex1k8.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.refresh.ServiceRegistry

/**
 * 管理应用前台刷新服务的组件，处理服务的生命周期和绑定关系。
 *
 * @param context 上下文
 * @param onConnected 服务连接回调
 * @param onDisconnected 服务断开回调
 */
class RefreshServiceManager(
        @JvmField val context: Context,
        private val onConnected: (RefreshService) -> Any?,
        private val onDisconnected: (RefreshService) -> Unit
) : ServiceConnection, LifecycleEventObserver {
    @JvmField var bound = false
    private var service: RefreshService? = null
    private var pendingTask: (() -> Unit)? = null

    /**
     * Binds at once if ServiceRegistry already holds a RefreshService. Otherwise the bind is queued
     * under the class name in ServiceRegistry.pending, and it is dropped if pending is null.
     */
    init {
        // The owner's ON_DESTROY unbinds, or drops the bind that is still queued.
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
        // 服务就绪后绑定服务
        var task: () -> Unit = {
            bound = context.bindService(Intent(context, RefreshService::class.java), this, Context.BIND_AUTO_CREATE)
        }
        pendingTask = task
        val taskMap = ServiceRegistry
        // 目标服务类
        val service: Class<*> = RefreshService::class.java
        if (taskMap.getService(service) != null) {
            task.invoke()
        } else {
            val map = taskMap.pending
            val size: MutableList<() -> Unit>? = map?.get(service.name)
            // An existing but empty list is replaced by a new one holding only this task.
            if (!size.isNullOrEmpty()) {
                size.add(task)
            } else {
                val task1 = task
                val taskList = mutableListOf<() -> Unit>(task1)
                map?.put(service.name, taskList)
            }
        }
    }

    /**
     * 服务连接成功回调
     *
     * 当系统通过绑定服务成功建立与 RefreshService 的连接时触发。从 IBinder
     * 对象中提取服务实例，并通过 onConnected 回调通知连接成功。
     *
     * @param name 服务组件名称（包含包名和类名）
     * @param binder 服务绑定的 IBinder 对象，包含 RefreshService 的引用
     */
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // The cast only succeeds for an in-process LocalBinder. Any other binder throws
        // ClassCastException.
        this.service = (binder as RefreshService.LocalBinder).service
        this.service?.let { onConnected(it) }
    }

    /**
     * 服务断开连接回调
     *
     * 当系统检测到 RefreshService 与绑定它的客户端连接断开时触发。 可能的触发原因包括：
     * - 服务进程被杀死
     * - 服务进程崩溃
     * - 系统资源不足
     *
     * 在此方法中，首先通过 onDisconnected 回调通知断开事件， 然后清空 service 引用，释放对服务的强引用。
     *
     * @param name 服务组件名称（包含包名和类名）
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        // bound stays true here, because the binding remains registered and can reconnect.
        this.service?.let { onDisconnected(it) }
        this.service = null
    }

    /**
     * 生命周期状态变化回调
     * 
     * 当绑定此 RefreshServiceManager 的组件的生命周期状态发生变化时触发。 根据不同的生命周期事件执行相应的操作：
     * - ON_DESTROY: 组件销毁时，如果服务已绑定，则解除绑定并通知服务断开
     * - 其他事件: 不进行任何操作
     *
     * @param source 生命周期所有者（如 Activity 或 Fragment）
     * @param event 生命周期事件类型
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // bound is false when bindService failed or the bind is still queued. Calling
                // unbindService in that case would throw IllegalArgumentException.
                pendingTask?.let { ServiceRegistry.pending?.get(RefreshService::class.java.name)?.remove(it) }
                pendingTask = null
                if (bound) {
                    // Called by hand because unbindService does not trigger onServiceDisconnected.
                    service?.let { onDisconnected(it) }
                    context.unbindService(this@RefreshServiceManager)
                    bound = false
                }
            }
            else -> {
                // 忽略其他生命周期事件
            }
        }
    }
}
