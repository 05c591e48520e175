/*
 * Pushes the logo, brand name and brand color from a HomeInfo into the preview dialog's quick
 * menu. A null HomeInfo passes three nulls.
 */
package app.skin

import ansh0.ehgo4.ex1k8.ui.home.HomeInfo

class BindHomeLogo(
    dialog: PhotoPreviewDialog,
) {
    private val dialogRef: PhotoPreviewDialog = dialog

    fun bind(appState: HomeInfo?) {
        // Any Throwable from the update is caught and dropped, so bind never throws.
        try {
            dialogRef.binding.quickMenu.updateLogoName(
                appState?.logo,
                appState?.brandName,
                appState?.brandColor
            )
        } catch (e: Throwable) {
        }
    }
}
