/*
 * Awaits the service's about-info call, returning its body or throwing on failure.
 */
package ansh0.ehgo4.ex1k8.data.network

import ansh0.ehgo4.ex1k8.set.fragment.about.AboutRes
import retrofit2.await

suspend inline fun requestAboutInfo(): AboutRes = AppNetwork.appService.getAboutInfo().await()
