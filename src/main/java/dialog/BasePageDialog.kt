package dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.tv.base.dialog.base.BaseVBPage

/**
 * A dialog that shows one page (createPage) and is its lifecycle owner. Built on a context that is
 * no Activity, it becomes an application overlay window.
 */
abstract class BasePageDialog(context: Context) : Dialog(context), LifecycleOwner {
    val tag: String = javaClass.simpleName
    val lifecycleRegistry = LifecycleRegistry(this)
    private var page: BaseVBPage<*>? = null

    abstract fun createPage(): BaseVBPage<*>

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (context !is Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        }
        val frame = FrameLayout(context)
        setContentView(frame)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        page = createPage().also {
            it.attach(this, frame)
            it.onCreate()
        }
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun dismiss() {
        page?.onDestroy()
        page = null
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
        super.dismiss()
    }

    open fun onHomePressed() {}
}
