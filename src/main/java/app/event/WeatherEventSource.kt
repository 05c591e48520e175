package app.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.appmanager.helpers.MultiCaseFunction
import java.util.concurrent.atomic.AtomicBoolean

/** A LiveData event: each value set reaches one observer call (MultiCaseFunction forwards it). */
class WeatherEventSource : MutableLiveData<Any?>() {
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
        val forward = MultiCaseFunction(2, this, observer)
        super.observe(owner) { forward(it) }
    }

    override fun setValue(value: Any?) {
        pending.set(true)
        super.setValue(value)
    }
}
