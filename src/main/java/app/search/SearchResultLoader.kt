/*
 * Sends the view model's searchBody to the search endpoint and returns the response. A missing
 * body and a null response both throw ResponseThrowable with code -100, so a returned value is
 * never null.
 */
package app.search

import ansh0.ehgo4.ex1k8.data.network.AppNetwork
import ansh0.ehgo4.ex1k8.search.model.SearchBody
import com.tv.base.data.ResponseThrowable
import com.tv.base.data.search.SearchResponse

class SearchResultLoader(private val viewModel: SearchViewModel) {
    @Throws(ResponseThrowable::class)
    suspend fun load(): SearchResponse? {
        val body: SearchBody? = this.viewModel.searchBody
        if (body == null) {
            throw ResponseThrowable(-100, "no body")
        }
        return AppNetwork.fetchSearchResult(body) ?: throw ResponseThrowable(
            -100,
            "no body"
        )
    }
}
