package ansh0.ehgo4.ex1k8.filemanager.ui

import device.storage.StorageRepository

/** Tells the volume screens that storage became readable: the volumes are read again. */
object WifiTransferWorkerJob {
    fun notifyRefreshDeviceFragmentIndicator() {
        StorageRepository.refreshStorageVolumes()
    }
}
