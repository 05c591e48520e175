/*
 * Dialog fragment base that keeps its binding in a resettable lazy. onCreateView returns the
 * binding's root, and onViewCreated sets the view lifecycle owner and then runs init.
 * onDestroyView swaps in a fresh lazy, so the next view gets a new binding.
 */
package com.tv.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 * Dialog fragment with a data binding, made on first read by [provide]; [init] runs once the
 * view exists.
 */
abstract class BaseDialogDBFragment<DB : ViewDataBinding?> : DialogFragment() {

    var bindingLazy = lazy { provide(this) }
        private set

    @Suppress("UNCHECKED_CAST")
    val binding: DB
        get() = bindingLazy.value as DB

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DB

    abstract fun init()

    /**
     * Ignores the given container, because provide always inflates with a null parent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        binding?.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.lifecycleOwner = viewLifecycleOwner
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this reset, a dialog shown again would reuse the destroyed view's binding.
        bindingLazy = lazy { provide(this) }
    }

    companion object {
        @JvmStatic
        fun provide(fragment: BaseDialogDBFragment<*>): Any? = fragment.createViewBinding(fragment.layoutInflater, null)
    }
}
