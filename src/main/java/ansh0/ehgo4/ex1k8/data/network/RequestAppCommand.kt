/*
 * Awaits the service's app-command call, returning its body or throwing on failure.
 */
package ansh0.ehgo4.ex1k8.data.network

import ansh0.ehgo4.ex1k8.data.model.AppCommandResponse
import retrofit2.await

suspend inline fun requestAppCommand(): AppCommandResponse = AppNetwork.appService.getAppCommand().await()
