/*
 * Awaits the service's checkUpdate call, returning its LauncherUpdateResponse or throwing on
 * failure.
 */
package ansh0.ehgo4.ex1k8.data.network

import ansh0.ehgo4.ex1k8.update.model.LauncherUpdateResponse
import retrofit2.await

suspend inline fun requestCheckUpdate(): LauncherUpdateResponse = AppNetwork.appService.checkUpdate().await()
