package app.home

import android.util.Log
import app.databinding.PromoteBinding
import app.home.focus.HomePromoteFragment

/**
 * HomePromoteFragment's posted focus steps: 0 keeps focus on the top slot, 1 on the first grid
 * item, 2 drops the grid's layout animation and marks the promotes shown, any other kind keeps
 * focus on the grid. A failure is logged, never thrown.
 */
class HomePromoteRunnable(private val fragment: HomePromoteFragment, private val kind: Int) : Runnable {
    override fun run() {
        try {
            if (!fragment.isViewCreate()) return
            val binding = fragment.binding as PromoteBinding
            when (kind) {
                0 -> if (!binding.topContainer.hasFocus()) binding.topContainer.requestFocus()
                1 -> {
                    binding.gridView.setSelectedPosition(0)
                    if (!binding.gridView.hasFocus()) binding.gridView.requestFocus()
                }
                2 -> {
                    binding.gridView.setLayoutAnimation(null)
                    binding.refreshPromotes()
                }
                else -> if (!binding.gridView.hasFocus()) binding.gridView.requestFocus()
            }
        } catch (error: Throwable) {
            Log.e("HomePromoteFragment", "homeDefaultFocus", error)
        }
    }
}
