package com.tv.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

/**
 * Fragment with a data binding and a view model (the first type argument, created on first
 * read). [init] runs once the view exists; the view model's loading and page-state events are
 * shown through the open show/dismiss functions.
 */
abstract class BaseDBFragment<VM : BaseViewModel?, DB : ViewDataBinding?> : Fragment() {

    private var dataBinding: DB? = null

    @Suppress("UNCHECKED_CAST")
    val binding: DB
        get() = dataBinding as DB

    private var model: VM? = null

    @Suppress("UNCHECKED_CAST")
    val viewModel: VM
        get() {
            if (model == null) {
                model = BaseViewModel.create(this)
            }
            return model as VM
        }

    fun viewModelIsInitialized(): Boolean = model != null

    fun isViewCreate(): Boolean = view != null

    /** Whether focus sits inside this page; cleared when the page's root holds no focus. */
    var hasFocusState: Boolean = false
        private set

    fun setFocusState(focused: Boolean) {
        hasFocusState = focused
    }

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DB

    abstract fun init()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dataBinding = createViewBinding(inflater, container)
        return dataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.lifecycleOwner = viewLifecycleOwner
        init()
        val vm = viewModel ?: return
        vm.loadingChange.showDialog.observe(viewLifecycleOwner) { showLoading(it) }
        vm.loadingChange.dismissDialog.observe(viewLifecycleOwner) { dismissLoading() }
        viewLifecycleOwner.lifecycleScope.launch { for (tip in vm.pageState.emptyEvent) showFailDataInfo(tip) }
        viewLifecycleOwner.lifecycleScope.launch { for (tip in vm.pageState.errorEvent) showFailInfo(tip) }
    }

    open fun showLoading(tip: String) {}

    open fun dismissLoading() {}

    open fun showFailInfo(tip: String) {}

    open fun showFailDataInfo(tip: String) {}
}
