package app.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Page of the settings screens: its view is the root of the binding from [createViewBinding],
 * [init] runs once the view exists, and each page names the focus step it overrides.
 */
abstract class BaseFragment<VB : ViewBinding?> : Fragment() {

    private var viewBinding: VB? = null

    @Suppress("UNCHECKED_CAST")
    val binding: VB
        get() = viewBinding as VB

    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun init()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = createViewBinding(inflater, container)
        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    open fun requestDefaultFocus() {}

    open fun requestInitialFocus() {}

    open fun refocus() {}

    /** Rebuilds the page from its current data. */
    open fun refresh() {}

    open fun restoreFocus() {}

    open fun release() {}

    /**
     * Asks the page for its default focus only while nothing in it has focus.
     */
    fun checkDefaultFocus() {
        if (view?.hasFocus() != true) {
            requestDefaultFocus()
        }
    }
}
