/*
 * Requests wallpapers from AppNetwork and stores the picture list in the view model's photoList,
 * but only for a successful response whose list is not empty.
 */
package app.skin

import ansh0.ehgo4.ex1k8.data.network.AppNetwork

class WallpaperFetcher(
    viewModel: SkinViewModel,
) {
    private val viewModelRef: SkinViewModel = viewModel

    suspend fun fetch(): Boolean {
        val response = AppNetwork.fetchWallpaper()
        if (response?.isSuccess == true) {
            if (response.data?.picList?.isNotEmpty() == true) {
                viewModelRef.photoList.value = response.data?.picList
            }
        }
        // Returns true whatever the response was, so a failed or empty fetch leaves photoList
        // unchanged.
        return true
    }
}
