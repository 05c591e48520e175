package app.skin

import androidx.lifecycle.MutableLiveData
import app.core.AppHelper
import app.viewmodel.BaseViewModel
import app.sort.SortComparator
import app.wallpaper.WallpaperItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The wallpaper screen: the album photos of the wallpaper folder (WallpaperFiles.wallpaperState),
 * the online wallpapers (/api/bgPicList) and the upload server of the QR code.
 */
@Suppress("UNCHECKED_CAST")
class SkinViewModel : BaseViewModel() {
    val selectedWallpapers = WallpaperFiles.wallpaperState as StateFlow<List<Any?>?>
    val selectionFlow = WallpaperFiles.wallpaperState as StateFlow<MutableList<Any?>?>
    val photoList = MutableStateFlow<List<String>?>(null)
    val albumPaths: StateFlow<List<String>?> = photoList
    val qrVisibleFlow = MutableStateFlow(true)
    val qrIndexFlow = MutableStateFlow(0)
    val refreshEvent = MutableLiveData<Any?>()
    val skinConfigModule = SkinConfigModule()
    private val server = SkinUploadServer()

    /** A phone posted photos: the album is read again. */
    val listener: () -> Unit = {
        skinConfigModule.initConfig()
        refreshEvent.postValue(Unit)
    }

    fun presenter() = server

    fun acquireIp() = AppHelper.refreshNetworkState()

    suspend fun startWallpaperFetchTask() {
        server.start()
        WallpaperFetcher(this).fetch()
    }

    fun stopServer() = server.stop()

    fun cleanupResources() = stopServer()

    class SkinConfigModule {
        /** Reads the wallpaper folder into WallpaperFiles.wallpaperState (null when empty). */
        fun initConfig() {
            val files = WallpaperFiles.getWallpaperDir().listFiles()
            if (files.isNullOrEmpty()) {
                WallpaperFiles.wallpaperState.value = null
            } else {
                WallpaperFiles.wallpaperState.value = files.sortedWith(SortComparator(1)).map { WallpaperItem(it) }.toMutableList()
            }
        }
    }
}
