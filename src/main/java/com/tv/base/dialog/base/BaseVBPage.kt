package com.tv.base.dialog.base

import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

/**
 * One page shown inside a dialog.BasePageDialog: it builds its binding into the dialog's frame and
 * is told when the dialog is created and torn down.
 */
abstract class BaseVBPage<B : ViewDataBinding> {
    val tag: String = javaClass.simpleName
    lateinit var lifecycleOwner: LifecycleOwner
    private var binding: B? = null

    abstract fun createBinding(parent: FrameLayout): B

    fun getBinding(): B = binding!!

    fun attach(owner: LifecycleOwner, parent: FrameLayout) {
        lifecycleOwner = owner
        binding = createBinding(parent).also { parent.addView(it.root) }
    }

    open fun onCreate() {}

    open fun onDestroy() {}
}
