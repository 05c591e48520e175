/*
 * Forwards each weather value, null included, to the preview dialog's binding so the layout can
 * show it.
 */
package app.skin

import ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo

class BindWeatherInfo(
    dialog: PhotoPreviewDialog,
) {
    private val dialogRef: PhotoPreviewDialog = dialog

    fun bind(it: CurrentWeatherInfo?) {
        dialogRef.binding.setWeatherInfo(it)
    }
}
