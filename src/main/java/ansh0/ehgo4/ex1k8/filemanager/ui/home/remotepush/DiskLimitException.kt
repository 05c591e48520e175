package ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush

import java.io.IOException

/**
 * An upload that would take the received files past the remote-push quota.
 */
class DiskLimitException(message: String) : IOException(message)
