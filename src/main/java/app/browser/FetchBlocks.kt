/*
 * Fills a CacheBuilder with a file's details and then hands it on to the waiting preview. The
 * fetch blocks write the sizes, the duration and ready under the builder's lock. The cleanup takes
 * that same lock to read the callback, then calls onFileInfo on Dispatchers.Main. Music and video
 * share one reader, and all three kinds share one cleanup.
 */
package app.browser

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import app.fileinfo.FileInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads a picture's dimensions without decoding it. */
class PictureFetchBlock(
    private val loader: FileInfoLoader,
    private val devicePath: String,
    private val fileInfo: FileInfo
) : suspend (CacheBuilder) -> Unit {
    override suspend fun invoke(builder: CacheBuilder) {
        // inJustDecodeBounds makes decodeFile fill outWidth and outHeight without allocating
        // pixels. On a decode error the width is -1, and it is stored as it is.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(fileInfo.path, options)
        synchronized(builder) {
            builder.width = options.outWidth
            builder.height = options.outHeight
            // ready is written last inside the lock, so a reader holding the same lock sees it
            // only together with the sizes.
            builder.ready = true
        }
    }
}

/** Reads the duration, and a video's frame size, from the file's metadata. */
class VideoFetchBlock(
    private val loader: FileInfoLoader,
    private val devicePath: String,
    private val fileInfo: FileInfo
) : suspend (CacheBuilder) -> Unit {
    override suspend fun invoke(builder: CacheBuilder) {
        val retriever = MediaMetadataRetriever()
        try {
            // If setDataSource throws, the finally block still releases the retriever and ready
            // stays false.
            retriever.setDataSource(fileInfo.path)
            synchronized(builder) {
                // Missing or non-numeric metadata becomes 0, and the duration is in milliseconds.
                // An audio file has no video width or height, so both stay 0.
                builder.duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
                builder.width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
                builder.height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
                builder.ready = true
            }
        } finally {
            retriever.release()
        }
    }
}

typealias MusicFetchBlock = VideoFetchBlock

/** Hands the read details to the entry's current callback on the main thread. */
class PictureCleanup(private val fileInfo: FileInfo) : suspend (CacheBuilder) -> Unit {
    override suspend fun invoke(builder: CacheBuilder) {
        // The callback is read under the builder's lock; when it is null, nothing is delivered.
        val callback = synchronized(builder) { builder.callback }
        if (callback != null) {
            // Delivery switches to the main thread so the callback can update views.
            withContext(Dispatchers.Main) { callback.onFileInfo(fileInfo, builder) }
        }
    }
}

typealias MusicCleanup = PictureCleanup
typealias VideoCleanup = PictureCleanup
