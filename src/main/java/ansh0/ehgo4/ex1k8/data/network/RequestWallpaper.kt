/*
 * Awaits the service's wallpaper call, returning its body or throwing on failure.
 */
package ansh0.ehgo4.ex1k8.data.network

import ansh0.ehgo4.ex1k8.set.fragment.skin.WallpaperResponse
import retrofit2.await

suspend inline fun requestWallpaper(): WallpaperResponse = AppNetwork.appService.getWallpaper().await()
