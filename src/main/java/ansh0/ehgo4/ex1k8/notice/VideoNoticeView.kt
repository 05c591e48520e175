/*
 * Plays a video notice from a downloaded file and lets Back dismiss it. setData attaches the
 * shared player in PlayerHolder to this view's container, creating the player the first time. It
 * then sets key listeners, derives a cache key from the content URL and asks ApkDownloader to
 * fetch the file into the video cache, reporting through VideoNoticeCallback. startPlay needs the
 * file field to be set and plays that file. destroy clears this view's state, resets the shared
 * isShowed flag and releases the player.
 */
package ansh0.ehgo4.ex1k8.notice

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import ansh0.ehgo4.ex1k8.R
import app.floatwindow.NoticeCallback
import app.notice.VideoNoticeCallback
import app.notice.VideoNoticeHolder
import app.notice.VideoNoticeKeyListener
import android.view.View
import app.player.PlayerController
import app.cache.CacheManager
import media.PlayerHolder
import download.ApkDownloader
import java.io.File

class VideoNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseNoticeView<NoticeInfo>(context, attrs, defStyleAttr) {

    private val flNoticeVideo: FrameLayout
    private val actionView: LinearLayout
    /**
     * This class only ever assigns null here, in destroy; startPlay throws if the field is still
     * null.
     */
    @JvmField var file: File? = null
    @JvmField var noticeCallback: NoticeCallback? = null
    @JvmField var noticeInfo: NoticeInfo? = null
    init {
        val root = LayoutInflater.from(context).inflate(R.layout.item_notice_video, this, true)
        flNoticeVideo = root.findViewById(R.id.fl_notice_video)
        actionView = root.findViewById(R.id.ll_notice_action)
    }

    /**
     * 处理按键事件
     * @param event 按键事件
     * @return 如果事件被处理，则返回 true
     */
    private fun handleKeyEvent(event: KeyEvent): Boolean {
        when (event.keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    noticeInfo?.hideByUser = true
                    noticeCallback?.onHide()
                    return true
                }
            }
        }
        return false
    }
    /**
     * Returns true for every event, whether or not handleKeyEvent acted on it.
     */
    override fun dispatchGlobalKeyEvent(event: KeyEvent): Boolean {
        handleKeyEvent(event)
        return true
    }
    override fun setData(data: NoticeInfo, callback: NoticeCallback) {
        this.noticeInfo = data
        this.noticeCallback = callback
        val container = flNoticeVideo
        // There is one player for all notices: the first call builds it on this container, and
        // later calls move it here with attachTo.
        if (PlayerHolder.playerController == null) {
            PlayerHolder.playerController = PlayerController(container)
        } else {
            PlayerHolder.playerController?.attachTo(container)
        }
        initListeners()
        val url = data.content
        var cacheKey = ""
        if (!url.isNullOrBlank()) {
            // The cache key is the file name between the last '/' and the last '.', e.g.
            // ".../v/clip01.mp4" gives "clip01"; a name without an extension is used whole.
            val lastIndexOf = url.lastIndexOf('/')
            val endIndex = url.lastIndexOf('.')
            cacheKey = url.substring(lastIndexOf + 1, if (endIndex > lastIndexOf) endIndex else url.length)
        }
        // A blank key hides the notice instead of downloading. This happens with a null or blank
        // URL, or with one ending in '/', where substring(len, len) gives "".
        if (cacheKey.isBlank()) {
            callback.onHide()
        } else {
            // The same key serves as the task ID, the group and the cache file name.
            // CacheManager.mVideoCacheConfigure must already be set, or the !! throws.
            ApkDownloader.getInstance(context).download(
                url = url,
                taskId = cacheKey,
                group = cacheKey,
                timeout = -1L,
                destFile = CacheManager.mVideoCacheConfigure!!.getCacheFile(cacheKey),
                callback = VideoNoticeCallback(callback, this)
            )
        }
    }
    private fun initListeners() {
        setOnKeyListener(VideoNoticeKeyListener(this, 0))
        // 同时给播放器控件设置按键监听
        PlayerHolder.playerController?.playerController?.setOnKeyListener(VideoNoticeKeyListener(this, 1))
    }
    /**
     * Marks the shared player as playing, then registers a VideoNoticeHolder for this view in the
     * player's noticeViews before playing the file.
     */
    fun startPlay() {
        PlayerHolder.playerController?.isPlaying = true
        Log.e("ContextExt", "startPlay:$file", null)
        val file = this.file!!
        val listener = VideoNoticeHolder(this)
        PlayerHolder.playerController?.let {
            it.noticeViews.add(listener)
            it.play(file)
        }
    }
    /**
     * Resets isShowed for every instance, because it lives in the companion. It then drops this
     * view's data and clears the player's key listener, which refers to this view, before
     * releasing the player.
     */
    override fun destroy() {
        isShowed = false
        file = null
        noticeInfo = null
        noticeCallback = null
        // 清除视频播放相关的一些数据
        PlayerHolder.playerController?.playerController?.setOnKeyListener(null)
        PlayerHolder.playerController?.release()
        PlayerHolder.playerController?.isPlaying = false
    }
    companion object {
        /**
         * 视频通知是否已在播放
         */
        @JvmField
        var isShowed = false

        /**
         * Static entry points that route a key from this view or from the player view to
         * handleKeyEvent; view and keyCode are not used.
         */
        @JvmStatic
        fun onViewKey(noticeView: VideoNoticeView, view: View, keyCode: Int, event: KeyEvent) = noticeView.handleKeyEvent(event)

        @JvmStatic
        fun onPlayerViewKey(noticeView: VideoNoticeView, view: View, keyCode: Int, event: KeyEvent) = noticeView.handleKeyEvent(event)
    }
}
