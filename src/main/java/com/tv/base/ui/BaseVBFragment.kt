/*
 * Fragment base that makes its view binding in onCreateView and returns the binding's root as the
 * view. It then calls initView, which is empty by default, from onViewCreated.
 */
package com.tv.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment whose view is the root of the binding from [createViewBinding]; [initView] runs once
 * the view exists.
 */
abstract class BaseVBFragment<VB : ViewBinding?> : Fragment() {

    /**
     * Kept after onDestroyView; the next onCreateView replaces it with a fresh binding.
     */
    private var viewBinding: VB? = null

    @Suppress("UNCHECKED_CAST")
    val binding: VB
        get() = viewBinding as VB

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun initView() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = createViewBinding(inflater, container)
        // A null binding gives a null view, and then onViewCreated and initView are not called.
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
