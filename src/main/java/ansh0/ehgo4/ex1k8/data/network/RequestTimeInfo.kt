/*
 * Awaits the service's time-info call, returning its body or throwing on failure.
 */
package ansh0.ehgo4.ex1k8.data.network

import ansh0.ehgo4.ex1k8.data.model.TimeResponse
import retrofit2.await

suspend inline fun requestTimeInfo(): TimeResponse = AppNetwork.appService.getTimeInfo().await()
