package app.download

import java.io.File

/**
 * Progress and result of one download. The downloader reports the end through [onComplete]; by
 * default that passes on to [onFinished] and then [onSuccess], so a subclass overrides the one it
 * needs.
 */
abstract class MediaCallbackBase {
    open fun isCanceled(): Boolean = false

    open fun onStart() {}

    open fun onProgress(current: Long, total: Long) {}

    open fun onComplete(file: File?) = onFinished(file)

    open fun onFinished(file: File?) = onSuccess(file)

    open fun onSuccess(file: File?) {}

    open fun onError(th: Throwable?) {}

    open fun onCancel() {}
}
