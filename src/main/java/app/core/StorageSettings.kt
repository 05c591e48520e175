/*
 * Observable storage settings for data binding. Only enabled notifies listeners; it also pushes
 * its value to MainApplication.pendingFlag first.
 */
package app.core

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import launcher.BR
import ansh0.ehgo4.ex1k8.MainApplication

class StorageSettings : BaseObservable() {
  companion object {
    @JvmField val presetIds: ArrayList<Int> = arrayListOf(1, 2, 3, 4, 5, 6, 7, 8)
  }

  @Bindable
  var enabled: Boolean = false
    set(value) {
      field = value
      MainApplication.pendingFlag.value = value
      notifyPropertyChanged(BR.enabled)
    }
  var ready: Boolean = false

  var isEthernet: Boolean = false

  var label: String = "外接存储"

  @JvmField var mode = 0
}
