package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The theme-change step that fetches the sub-screen data and the new theme's first screen again,
 * then hands onLoaded whether the first screen came (false: local mode) on the main thread.
 * continuation is unused.
 */
class LoadAppList(
    private val viewModel: HomeViewModel,
    private val onLoaded: (Any?) -> Any?,
    private val continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val loaded = fetchHomeSubBoolean(viewModel) && viewModel.fetchHomeInfo()
        withContext(Dispatchers.Main) { onLoaded(loaded) }
    }
}
