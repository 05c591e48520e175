package app.screensaver.files

import java.io.File

/**
 * One picture of the custom screensaver, a file in ScreensaverManager.getSaverDir().
 */
data class SaverFile(val file: File)
