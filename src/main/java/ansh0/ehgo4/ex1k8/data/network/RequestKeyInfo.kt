/*
 * Awaits the service's key-info call, returning its body or throwing on failure.
 */
package ansh0.ehgo4.ex1k8.data.network

import ansh0.ehgo4.ex1k8.data.model.KeyInfoResponse
import retrofit2.await

suspend inline fun requestKeyInfo(): KeyInfoResponse = AppNetwork.appService.getKeyInfo().await()
