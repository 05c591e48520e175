package app.ui.animation

import ansh0.ehgo4.ex1k8.MainApplication
import com.tv.base.widget.StateView
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

/** The StateView's refresh event: when the network comes back, a shown StateView refreshes. */
suspend fun observeRefresh(stateView: StateView) {
    MainApplication.networkState.drop(1).filter { it && stateView.isShown }.collect { stateView.refresh(true) }
}
