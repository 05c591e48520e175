package app.player

import android.view.ViewGroup
import android.widget.VideoView
import app.notice.VideoNoticeHolder
import java.io.File

/**
 * The one video player the notices share: playerController is its view, listeners the notices
 * showing it.
 */
class PlayerController(container: ViewGroup) {
    @JvmField
    val playerController = VideoView(container.context)

    @JvmField
    val listeners = ArrayList<VideoNoticeHolder>()

    @JvmField
    var currentFile: File? = null

    /** Set while a notice wants playback; a prepare that completes after it is cleared does not start. */
    @JvmField
    var isPlaying = false

    /** True from the start of playback until release. */
    @JvmField
    var playing = false

    init {
        playerController.setOnPreparedListener(VideoPreparedListener(this))
        playerController.setOnCompletionListener(VideoCompletionListener(this))
        playerController.setOnErrorListener(VideoErrorListener(this))
        attachTo(container)
    }

    fun attachTo(container: ViewGroup) {
        (playerController.parent as? ViewGroup)?.removeView(playerController)
        container.addView(playerController, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun play(file: File) {
        currentFile = file
        playerController.setVideoPath(file.absolutePath)
    }

    fun release() {
        playing = false
        playerController.stopPlayback()
    }
}
