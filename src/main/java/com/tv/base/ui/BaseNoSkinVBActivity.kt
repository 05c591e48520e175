/*
 * Activity base that builds its view binding lazily through createBinding, sets the binding's root
 * as content in onCreate, and then calls init.
 */
package com.tv.base.ui

import android.os.Bundle
import androidx.viewbinding.ViewBinding

/**
 * Same as [BaseVBActivity], for pages that keep their own background instead of the skin.
 */
abstract class BaseNoSkinVBActivity<VB : ViewBinding?> : BaseActivity() {

    val bindingLazy = lazy { createBinding(this) }

    @Suppress("UNCHECKED_CAST")
    val binding: VB
        get() = bindingLazy.value as VB

    abstract fun createViewBinding(): VB

    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding forces the lazy, so createViewBinding runs here unless binding was read
        // earlier.
        setContentView(binding!!.root)
        init()
    }

    companion object {
        @JvmStatic
        fun createBinding(activity: BaseNoSkinVBActivity<*>): Any? = activity.createViewBinding()
    }
}
