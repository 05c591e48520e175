package app.appmanager.helpers

import androidx.recyclerview.widget.RecyclerView

/** Download progress of an app tile's update (percent). */
class ViewHolderCallback(private val holder: RecyclerView.ViewHolder, private val kind: Int) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        (holder as? AppViewHolder2)?.setProgress(progress)
    }
}

/**
 * The update states of an app tile: 0 the install started (download done), 1 the download
 * starts, 2 the download failed. The progress bar shows only while downloading.
 */
class ViewHolderAction(private val holder: RecyclerView.ViewHolder, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val tile = holder as? AppViewHolder2 ?: return
        when (kind) {
            0 -> tile.setProgress(100)
            1 -> tile.setProgress(0)
            else -> tile.setProgress(-1)
        }
    }
}
