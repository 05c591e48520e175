package app.upload.task

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The LAN upload of a folder behind a QR code (ProviderFunction0 kind 3: screensavers, at most 12;
 * kind 5: wallpapers, at most 10; count gives the files already there): the port the code shows and
 * the listeners told when a phone posts.
 */
class UploadTaskViewModel(val dir: File, val maxCount: Int, val count: () -> Any?) {
    val port = MutableStateFlow(7777)
    val listeners: MutableList<() -> Unit> = CopyOnWriteArrayList()
}
