package app.home.focus

import android.util.Log
import app.ui.callbacks.HomeState

class PromoteListUpdateLambda(private val fragment: HomeNormalClockContentFragment) {
    private suspend fun updatePromoteList(
        refreshItems: HomeState
    ) {
        // An empty list is ignored, and the grid keeps its current items.
        if (refreshItems.promoteList.isNotEmpty()) {
            // Measured before updateList. No children means this is the first fill, which is the
            // only case that moves default focus.
            val shouldEnterAnim =
                fragment.binding.menuGridView.getChildCount() <= 0
            fragment.promoteAdapter?.let {
                it.updateList(refreshItems.promoteList)
            }
            if (shouldEnterAnim) {
                try {
                    fragment.onShowPromote()
                } catch (th: Throwable) {
                    Log.e("HomeNormalClockContentFragment", "updateHomePromote", th)
                }
            }
        }
    }

    suspend operator fun invoke(p1: HomeState) =
        updatePromoteList(
            p1
        )
}
