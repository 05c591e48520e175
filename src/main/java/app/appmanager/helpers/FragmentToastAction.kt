/*
 * Runs one fragment-bound action chosen by type. Types 0 to 4 show a toast from a string resource,
 * where 0 and 2 share one resource and 1 and 3 share another. Any other type refreshes the app
 * list.
 */
package app.appmanager.helpers

import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment
import app.util.ToastUtils

class FragmentToastAction(
    private val fragment: AppManagerFragment,
    private val type: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when(type) {
            0 -> {
                val context = fragment.requireContext()
                ToastUtils.show(context, 2131886252, 0)
                return Unit
            }
            1 -> {
                val context = fragment.requireContext()
                ToastUtils.show(context, 2131886324, 0)
                return Unit
            }
            2 -> {
                val context = fragment.requireContext()
                ToastUtils.show(context, 2131886252, 0)
                return Unit
            }
            3 -> {
                val context = fragment.requireContext()
                ToastUtils.show(context, 2131886324, 0)
                return Unit
            }
            4 -> {
                val context = fragment.requireContext()
                ToastUtils.show(context, 2131886258, 0)
                return Unit
            }
            else -> {
                // Every type outside 0 to 4, negative ones included, reaches this refresh.
                fragment.refreshAppList()
                return Unit
            }
        }
    }
}
