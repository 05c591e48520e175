package app.home.promote

import android.util.Log
import app.databinding.HomeQuickMenuBinding

/**
 * The promote grid page's posted focus steps: 0 keeps focus on the first item of the first grid,
 * 1 on the second grid, 2 on the first grid, any other kind drops the second grid's layout
 * animation and marks the grids shown. A failure is logged, never thrown.
 */
class PromoteFocusRunnable(private val fragment: HomeFragment, private val kind: Int) : Runnable {
    override fun run() {
        try {
            if (!fragment.isViewCreate()) return
            val binding = fragment.binding as HomeQuickMenuBinding
            when (kind) {
                0 -> {
                    binding.hgvHomePromotePosition1.setSelectedPosition(0)
                    if (!binding.hgvHomePromotePosition1.hasFocus()) binding.hgvHomePromotePosition1.requestFocus()
                }
                1 -> if (!binding.hgvHomePromotePosition2.hasFocus()) binding.hgvHomePromotePosition2.requestFocus()
                2 -> if (!binding.hgvHomePromotePosition1.hasFocus()) binding.hgvHomePromotePosition1.requestFocus()
                else -> {
                    binding.hgvHomePromotePosition2.setLayoutAnimation(null)
                    binding.refreshViews()
                }
            }
        } catch (error: Throwable) {
            Log.e("HomeFragment", "homeDefaultFocus", error)
        }
    }
}
