/*
 * Awaits the service's hot-search call, returning its body or throwing on failure.
 */
package ansh0.ehgo4.ex1k8.data.network

import ansh0.ehgo4.ex1k8.search.model.HotSearchResponse
import retrofit2.await

suspend inline fun requestHotSearch(): HotSearchResponse = AppNetwork.appService.getHotSearch().await()
