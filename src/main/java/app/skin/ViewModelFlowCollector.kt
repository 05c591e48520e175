/*
 * Feeds each selection value into UpdateSelectionCount.update by bound reference; collectLatest
 * cancels an update still suspended when a newer selection arrives, and this call suspends while
 * the flow stays open.
 */
package app.skin

import ansh0.ehgo4.ex1k8.set.fragment.skin.SwitchSkinActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * ViewModel 流收集
 */
internal class ViewModelFlowCollector(private val activity: SwitchSkinActivity) {
    suspend operator fun invoke() {
        activity.viewModel.selectionFlow.collectLatest(UpdateSelectionCount(activity)::update)
    }
}
