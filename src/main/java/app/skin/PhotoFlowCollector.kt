/*
 * Collects MainApplication.cacheFlow and passes each value to a PromoteViewHolder built from the
 * given scope and adapter. The constructor takes a SelectAdapter, which is imported here under the
 * alias ConfirmLaunchTask.
 */
package app.skin

import ansh0.ehgo4.ex1k8.MainApplication
import app.skin.SelectAdapter as ConfirmLaunchTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

/**
 * 在给定的协程作用域中收集 MainApplication 的流
 */
class PhotoFlowCollector(
    viewModel: ConfirmLaunchTask,
) {
    private val viewModelRef: ConfirmLaunchTask = viewModel

    /**
     * Suspends until the flow completes or the caller's coroutine is cancelled.
     */
    suspend fun collect(scope: CoroutineScope) {
        MainApplication.cacheFlow.collect(
            PromoteViewHolder(
                scope,
                viewModelRef,
            )
        )
    }
}
