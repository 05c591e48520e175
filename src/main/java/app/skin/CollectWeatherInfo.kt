/*
 * Collects GlobalRepository.weatherInfo and hands each value to BindWeatherInfo for the preview
 * dialog.
 */
package app.skin

import ansh0.ehgo4.ex1k8.data.GlobalRepository
import kotlinx.coroutines.flow.collect

class CollectWeatherInfo(
    dialog: PhotoPreviewDialog,
) {
    private val dialogRef: PhotoPreviewDialog = dialog

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collectWeather() {
        GlobalRepository.weatherInfo.collect(
            BindWeatherInfo(dialogRef)::bind
        )
    }
}
