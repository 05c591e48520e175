/*
 * Applies one emitted home state to HomeFragment: it updates the quick menu branding, creates the
 * grid adapter and its listeners the first time promote items arrive, and then replaces the items.
 * The promote list is read from the current state value rather than from the argument.
 */
package app.home3

import androidx.lifecycle.lifecycleScope
import ansh0.ehgo4.ex1k8.ui.home.HomeInfo
import app.home.HomeViewModel
import app.home.promote.PromoteLongClickListener
import app.home.setting.ItemClickHandler
import app.wifi.settings.WifiKeyListener

class PromoteBinder(private val fragment: HomeFragment) {
    suspend fun bind(initial: HomeInfo?) {
        if (fragment.isViewCreate()) {
            fragment.binding.quickMenu.updateLogoName(
                initial?.getLogo(),
                initial?.getBrandName(),
                initial?.getBrandColor(),
            )
        }
        // Checked before any items are set: an empty grid means this is the first fill, so focus
        // is moved into it afterward.
        val needAnimate = fragment.binding.gridView.childCount <= 0
        HomeViewModel.homeInfoState.value?.let { info ->
            val promoteList = info.getPromoteList()
            if (promoteList?.isNotEmpty() == true) {
                // The adapter and its key, long-click and click listeners are created only once,
                // and later emissions reuse it.
                if (fragment.promoteAdapter == null) {
                    val promoteAdapter = HomeFetchRoutine(fragment.lifecycleScope).apply {
                        setOnItemKeyListener(WifiKeyListener(fragment, 2))
                        setOnItemLongClickListener(PromoteLongClickListener(fragment, 2))
                        setOnItemClickListener(ItemClickHandler(8, fragment))
                    }
                    fragment.promoteAdapter = promoteAdapter
                    fragment.binding.gridView.adapter = fragment.promoteAdapter
                }
                fragment.promoteAdapter?.setItems(info.getPromoteList(), fragment.clickTracker)
                // The view cache is sized to the list so every tile view is kept instead of being
                // rebound while scrolling.
                fragment.binding.gridView.setItemViewCacheSize(info.getPromoteList().size)
                if (needAnimate) {
                    fragment.onShowPromote()
                }
            }
        }
    }
}
