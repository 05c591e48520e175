/*
 * Passes the SearchBody to the search-result call and awaits its body, throwing on failure.
 */
package ansh0.ehgo4.ex1k8.data.network

import ansh0.ehgo4.ex1k8.search.model.SearchBody
import com.tv.base.data.search.SearchResponse
import retrofit2.await

suspend inline fun requestSearchResult(body: SearchBody): SearchResponse =  AppNetwork.appService.getSearchResult(body).await()
