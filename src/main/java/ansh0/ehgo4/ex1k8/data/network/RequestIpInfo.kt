/*
 * Awaits the service's IP-info call, returning its body or throwing on failure.
 */
package ansh0.ehgo4.ex1k8.data.network

import ansh0.ehgo4.ex1k8.data.model.IpInfoResponse
import retrofit2.await

suspend inline fun requestIpInfo(): IpInfoResponse = AppNetwork.appService.getIpInfo().await()
