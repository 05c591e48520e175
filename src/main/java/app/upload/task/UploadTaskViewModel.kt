package app.upload.task

import app.skin.SkinUploadServer
import java.io.File

/**
 * The LAN upload of a folder behind a QR code (ProviderFunction0 kind 3: screensavers, at most 12;
 * kind 5: wallpapers, at most 10; count gives the files already there): the upload server whose port
 * the code shows and whose listeners are told when a phone posts.
 */
class UploadTaskViewModel(dir: File, maxCount: Int, val count: () -> Any?) : SkinUploadServer(dir, maxCount)
