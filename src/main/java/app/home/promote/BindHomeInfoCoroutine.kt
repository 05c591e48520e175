package app.home.promote

import ansh0.ehgo4.ex1k8.ui.home.HomeInfo
import androidx.lifecycle.lifecycleScope
import app.home.HomeViewModel
import app.util.ResourceUtils

/**
 * Binds the HomeInfo data to the home fragment's grid adapters.
 * Splits the promotion list into a first and a second part and sets up both grids.
 *
 * @param a The owning fragment
 */
class BindHomeInfoCoroutine(
    private val a: HomeFragment
) {
    fun run(info: HomeInfo?) {
        // Update logo and brand in the quick menu
        if (a.isViewCreate()) {
            a.binding.quickMenu.updateLogoName(
                info?.logo,
                info?.brandName,
                info?.brandColor
            )
        }

        // Set spacing for grid views
        a.binding.horizontalGridOne.setHorizontalSpacing(
            ResourceUtils.dpToPxDefault(1, 48f, 0.5f).toInt()
        )
        a.binding.horizontalGridOne.setVerticalSpacing(0)
        a.binding.horizontalGridTwo.setHorizontalSpacing(
            ResourceUtils.dpToPxDefault(1, 48f, 0.5f).toInt()
        )
        a.binding.horizontalGridTwo.setVerticalSpacing(0)

        // This is read before any adapter is set, so onShowPromote fires only when the first grid
        // had no children at bind time.
        val isEmpty = a.binding.horizontalGridOne.childCount <= 0

        // Process promotions from GlobalViewModel
        val promoteList = HomeViewModel.homeInfoState.value?.promoteList
        // The promotions come from GlobalViewModel, not from the info argument. A null or empty
        // list leaves both grids unchanged.
        if (promoteList != null && promoteList.isNotEmpty()) {
            val total = promoteList.size
            val startFirst = 0
            // Example: with 9 promotions the first list is [0,3) and the second is [3,7), so items
            // past index 6 are not shown. With 2 promotions the second list is [2,2), which is
            // empty.
            val endFirst = minOf(3, total)
            val secondList = promoteList.subList(minOf(3, total), minOf(7, total))
            val firstList = promoteList.subList(startFirst, endFirst)

            // Initialize second promote adapter if needed
            if (total > 3 && a.secondPromoteHelper == null) {
                // Variant 0 selects PromoteBindingBase for the second grid, which
                // ShowOperationDialogAction offsets by 3. The first grid uses variant 1.
                a.secondPromoteHelper = PromoteGridAdapter(a.lifecycleScope, 0).apply {
                    setOnItemKeyListener(a.firstLazyProvider.value)
                    setOnItemClickListener(a.secondLazyProvider.value)
                    setOnItemLongClickListener(PromoteLongClickListener(a, 0))
                }
                a.binding.horizontalGridTwo.setAdapter(a.secondPromoteHelper)
            }

            // Initialize first promote adapter
            if (a.firstPromoteHelper == null) {
                a.firstPromoteHelper = PromoteGridAdapter(a.lifecycleScope, 1).apply {
                    setOnItemKeyListener(a.firstLazyProvider.value)
                    setOnItemClickListener(a.secondLazyProvider.value)
                    setOnItemLongClickListener(PromoteLongClickListener(a, 1))
                }
                a.binding.horizontalGridOne.setAdapter(a.firstPromoteHelper)
            }

            // Set item lists
            a.firstPromoteHelper?.let { it.setItems(firstList, a.diffCallback) }
            a.secondPromoteHelper?.setItems(secondList, a.diffCallback)

            if (isEmpty) {
                a.onShowPromote()
            }
        }
    }
}
