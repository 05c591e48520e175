package app.viewmodel

import app.search.Navigator
import app.search.SearchQueryHandler
import app.search.SearchResultLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.Continuation

/**
 * The request block SearchViewModel.fetchPage launches: loads one page with [loader] and hands
 * the reply to [onSuccess], or a failure to [onError].
 */
class PagedRequestTask(
    private val viewModel: BaseViewModel,
    private val isFirstPage: Boolean,
    private val loader: SearchResultLoader,
    private val onSuccess: Navigator,
    private val onError: SearchQueryHandler,
    private val flow: MutableSharedFlow<*>,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            onSuccess.invoke(loader.load())
        } catch (e: Throwable) {
            onError.invoke(e)
        }
    }
}
