/*
 * Passes the UpdateBody list to the upgrade-info call and awaits its body, throwing on failure.
 */
package ansh0.ehgo4.ex1k8.data.network

import ansh0.ehgo4.ex1k8.data.model.UpdateBody
import ansh0.ehgo4.ex1k8.data.model.UpdateResponse
import retrofit2.await

suspend inline fun requestAppUpgradeInfo(body: List<UpdateBody>): UpdateResponse = AppNetwork.appService.getAppUpdateInfo(body).await()
