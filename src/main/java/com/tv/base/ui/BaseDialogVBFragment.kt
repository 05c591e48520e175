package com.tv.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Dialog fragment whose view is the root of the binding from [createViewBinding]; [init] runs
 * once the view exists.
 */
abstract class BaseDialogVBFragment<VB : ViewBinding?> : DialogFragment() {

    private var viewBinding: VB? = null

    @Suppress("UNCHECKED_CAST")
    val binding: VB
        get() = viewBinding as VB

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun init()

    /** Whether the dialog itself takes key events; an input dialog leaves them to its views. */
    var isHandleKeyEvent = true
        private set

    fun setHandleKeyEvent(handle: Boolean) {
        isHandleKeyEvent = handle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = createViewBinding(inflater, container)
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }
}
