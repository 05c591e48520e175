/*
 * Holds one VideoView shared by the video notices and moves it into whichever FrameLayout is
 * passed to attachTo. Construction wires the prepared, completion and error listeners to this
 * controller and attaches to the first container; play records the file and sets its path.
 */
package app.player

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import app.notice.VideoNoticeHolder
import java.io.File

/**
 * The video player shared by the video notices; it moves into the container of the notice that
 * shows it.
 */
class PlayerController(container: FrameLayout) {
    @JvmField val playerController = VideoView(container.context)
    @JvmField val noticeViews: MutableList<VideoNoticeHolder> = ArrayList()
    @JvmField var currentFile: File? = null
    @JvmField var playEnabled = true
    @JvmField var playing = false
    var isPlaying = false

    init {
        playerController.setOnPreparedListener(VideoPreparedListener(this))
        playerController.setOnCompletionListener(VideoCompletionListener(this))
        playerController.setOnErrorListener(VideoErrorListener(this))
        attachTo(container)
    }

    fun attachTo(container: FrameLayout) {
        (playerController.parent as? ViewGroup)?.removeView(playerController)
        container.addView(playerController, FrameLayout.LayoutParams(-1, -1))
    }

    fun play(file: File) {
        currentFile = file
        playerController.setVideoPath(file.path)
    }

    fun release() {
        playing = false
        playerController.stopPlayback()
    }
}
