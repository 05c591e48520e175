package com.tv.base.ui

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * Activity whose content is the root of the binding from [createViewBinding]; [init] runs once the
 * content is set.
 */
abstract class BaseVBActivity<VB : ViewBinding?> : BaseActivity() {

    val bindingLazy = lazy { createBinding(this) }

    @Suppress("UNCHECKED_CAST")
    val binding: VB
        get() = bindingLazy.value as VB

    abstract fun createViewBinding(): VB

    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding!!.root)
        init()
    }

    companion object {
        @JvmStatic
        fun createBinding(activity: BaseVBActivity<*>): Any? = activity.createViewBinding()
    }
}
