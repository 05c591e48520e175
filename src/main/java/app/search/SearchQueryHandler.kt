package app.search

import kotlin.coroutines.Continuation

/** Failure handler of SearchViewModel.fetchPage: frees the next request and reports the error to the page. */
class SearchQueryHandler(private val query: String, private val viewModel: SearchViewModel, continuation: Continuation<*>?) {
    suspend fun invoke(error: Throwable) {
        viewModel.loading = false
        viewModel.pageState.errorEvent.send(error.message ?: "")
    }
}
