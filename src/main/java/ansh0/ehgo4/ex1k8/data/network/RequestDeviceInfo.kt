/*
 * Awaits the service's device-info call, returning its body or throwing on failure.
 */
package ansh0.ehgo4.ex1k8.data.network

import ansh0.ehgo4.ex1k8.data.model.DeviceInfoResponse
import retrofit2.await

suspend inline fun requestDeviceInfo(): DeviceInfoResponse = AppNetwork.appService.getDeviceInfo().await()
