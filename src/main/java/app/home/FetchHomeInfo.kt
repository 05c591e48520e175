package app.home

import kotlinx.coroutines.CoroutineScope

/**
 * The theme-change step that fetches page 0's home info again; homeEvent then tells the activity
 * to rebuild its pages. continuation is unused.
 */
class FetchHomeInfo(private val viewModel: HomeViewModel, private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchHomeInfo()
        viewModel.homeEvent.postValue(null)
    }
}
