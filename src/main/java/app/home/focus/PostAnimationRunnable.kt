package app.home.focus

import android.util.Log
import app.databinding.HomeBinding

/**
 * HomePromoteFragment2's posted focus steps: 0 drops the grid's layout animation and expands the
 * layout, 1 keeps focus on the top slot, 2 on the first grid item, any other kind keeps focus on
 * the grid. A failure is logged, never thrown.
 */
class PostAnimationRunnable(private val fragment: HomePromoteFragment2, private val kind: Int) : Runnable {
    override fun run() {
        try {
            if (!fragment.isViewCreate()) return
            val binding = fragment.binding as HomeBinding
            when (kind) {
                0 -> {
                    binding.gridView.setLayoutAnimation(null)
                    binding.expand()
                }
                1 -> if (!binding.topContainer.hasFocus()) binding.topContainer.requestFocus()
                2 -> {
                    binding.gridView.setSelectedPosition(0)
                    if (!binding.gridView.hasFocus()) binding.gridView.requestFocus()
                }
                else -> if (!binding.gridView.hasFocus()) binding.gridView.requestFocus()
            }
        } catch (error: Throwable) {
            Log.e("HomePromoteFragment2", "homeDefaultFocus", error)
        }
    }
}
