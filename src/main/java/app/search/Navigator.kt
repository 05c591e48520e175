package app.search

import com.tv.base.data.search.SearchResponse
import kotlin.coroutines.Continuation

/** Success handler of SearchViewModel.fetchPage: records the total and posts the page to searchStatus. */
class Navigator(private val query: String, private val viewModel: SearchViewModel, continuation: Continuation<*>?) {
    fun invoke(response: SearchResponse?) {
        val data = response?.data
        data?.vod?.let { viewModel.pageManager?.totalCount = it.total }
        viewModel.loading = false
        viewModel.searchStatus.postValue(data)
    }
}
