// Stands in for the data-binding runtime library (androidx.databinding:databinding-runtime), which no registry here serves.
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

object ViewDataBindingKtx {
    private val CREATE_STATE_FLOW_LISTENER = WeakListener.CreateWeakListener { binding, localFieldId ->
        StateFlowListener(binding, localFieldId).listener
    }

    @JvmStatic
    fun updateStateFlowRegistration(viewDataBinding: ViewDataBinding, localFieldId: Int, observable: Flow<*>?): Boolean {
        viewDataBinding.mInStateFlowRegisterObserver = true
        try {
            return viewDataBinding.updateRegistration(localFieldId, observable, CREATE_STATE_FLOW_LISTENER)
        } finally {
            viewDataBinding.mInStateFlowRegisterObserver = false
        }
    }

    /** Collects the flow while the binding's lifecycle owner is started; each value rebinds local field localFieldId. */
    private class StateFlowListener(binder: ViewDataBinding, localFieldId: Int) : WeakListener.ObservableReference<Flow<*>> {
        private var lifecycleOwnerRef: WeakReference<LifecycleOwner>? = null
        private var observerJob: Job? = null
        val listener = WeakListener<Flow<*>>(binder, localFieldId, this)

        override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
            if (lifecycleOwnerRef?.get() === lifecycleOwner) return
            observerJob?.cancel()
            if (lifecycleOwner == null) {
                lifecycleOwnerRef = null
                return
            }
            lifecycleOwnerRef = WeakReference(lifecycleOwner)
            listener.target?.let { startCollection(lifecycleOwner, it) }
        }

        override fun addListener(target: Flow<*>) {
            lifecycleOwnerRef?.get()?.let { startCollection(it, target) }
        }

        override fun removeListener(target: Flow<*>) {
            observerJob?.cancel()
            observerJob = null
        }

        private fun startCollection(owner: LifecycleOwner, flow: Flow<*>) {
            observerJob?.cancel()
            observerJob = owner.lifecycleScope.launch(Dispatchers.Main.immediate) {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect {
                        listener.binder?.handleFieldChange(listener.mLocalFieldId, listener.target, 0)
                    }
                }
            }
        }
    }
}
