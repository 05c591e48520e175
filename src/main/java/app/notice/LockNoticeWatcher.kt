package app.notice

import ansh0.ehgo4.ex1k8.data.model.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import notices.NoticeManager

/**
 * Collects ForeverConfig.lockInfo: a locked device (hasLock == 2) gets the lock notice over
 * everything, an unlocked one has it taken away.
 */
class LockNoticeWatcher(continuation: Any?) : FlowCollector<DeviceInfo?> {
    override suspend fun emit(value: DeviceInfo?) = withContext(Dispatchers.Main) {
        if (value != null && value.deviceLocked()) NoticeManager.showLock(value) else NoticeManager.hideLock()
    }
}
