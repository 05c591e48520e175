/*
 * Activity base that makes its data binding in onCreate, sets the binding's root as content with
 * the activity as lifecycle owner, and runs init. After that it wires the view model's loading and
 * page-state events. The view model comes from BaseViewModel.create on the first read of
 * viewModel.
 */
package com.tv.base.ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

/**
 * Activity with a data binding and a view model (the first type argument). The view model's
 * loading and page-state events are shown through the open show/dismiss functions.
 */
abstract class BaseDBActivity<VM : BaseViewModel?, DB : ViewDataBinding?> : BaseActivity() {

    private var dataBinding: DB? = null

    /**
     * Read before onCreate, this is null; the unchecked cast does not throw.
     */
    @Suppress("UNCHECKED_CAST")
    val binding: DB
        get() = dataBinding as DB

    private var model: VM? = null

    @Suppress("UNCHECKED_CAST")
    val viewModel: VM
        get() {
            if (model == null) {
                // Created once and reused while non-null; every later read returns the cached
                // instance.
                model = BaseViewModel.create(this)
            }
            return model as VM
        }

    abstract fun createViewDataBinding(): DB

    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = createViewDataBinding()
        setContentView(binding!!.root)
        binding!!.lifecycleOwner = this
        // init runs after the content is set, so it may use the views; the observers below are
        // attached only after it returns.
        init()
        // A null view model skips all of the event wiring.
        val vm = viewModel ?: return
        vm.loadingChange.showDialog.observe(this) { showLoading(it) }
        vm.loadingChange.dismissDialog.observe(this) { dismissLoading() }
        // These loops run in lifecycleScope, so they are cancelled when the activity is destroyed.
        lifecycleScope.launch { for (tip in vm.pageState.emptyEvent) showFailDataInfo(tip) }
        lifecycleScope.launch { for (tip in vm.pageState.errorEvent) showFailInfo(tip) }
    }

    open fun showLoading(tip: String) {}

    open fun dismissLoading() {}

    open fun showFailInfo(tip: String) {}

    open fun showFailDataInfo(tip: String) {}
}
