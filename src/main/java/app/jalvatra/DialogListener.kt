package app.jalvatra

/** Told when the download dialog closes, so the next queued download can start. */
interface DialogListener {
    fun onDismiss()
}
