/*
 * Holds a storage device's display name, icon resource and mount path; setting storageInfo
 * notifies data binding observers of a fixed property id.
 */
package ansh0.ehgo4.ex1k8.filemanager.model

import androidx.databinding.BaseObservable
import java.io.Serializable

data class DeviceInfo(
    var name: String?,
    var icon: Int,
    var path: String
) : BaseObservable(), Serializable {
    var storageInfo = ""
        set(value) {
            field = value
            notifyPropertyChanged(75)
        }
}
