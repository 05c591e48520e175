package base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.tv.base.ui.BaseVBActivity
import device.storage.StorageRepository
import storage.StorageListener

/**
 * A screen showing one storage device: onPathRemoved hears every unmounted or removed path while
 * the screen exists.
 */
abstract class BaseDeviceActivity<B : ViewDataBinding> : BaseVBActivity<B>(), StorageListener {

    abstract fun onPathRemoved(path: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StorageRepository.listeners.add(this)
    }

    override fun onDestroy() {
        StorageRepository.listeners.remove(this)
        super.onDestroy()
    }

    override fun onStorageEvent(type: Int, path: String) {
        if (type == 2) {
            onPathRemoved(path)
        }
    }
}
