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
import app.player.PlayerController
import app.cache.CacheConfig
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
    var file: File? = null
    var noticeCallback: NoticeCallback? = null
    var noticeInfo: NoticeInfo? = null
    init {
        val root = LayoutInflater.from(context).inflate(R.layout.notice_video_layout, this, true)
        flNoticeVideo = root.findViewById(R.id.fl_notice_video)
        actionView = root.findViewById(R.id.action_group)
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
                    noticeCallback?.onDismiss()
                    return true
                }
            }
        }
        return false
    }
    override fun dispatchGlobalKeyEvent(event: KeyEvent): Boolean {
        handleKeyEvent(event)
        return true
    }
    override fun setData(data: NoticeInfo, callback: NoticeCallback) {
        this.noticeInfo = data
        this.noticeCallback = callback
        val container = flNoticeVideo
        // A single controller in PlayerHolder is shared; later notices move it into this container
        // instead of creating another.
        if (PlayerHolder.playerController == null) {
            PlayerHolder.playerController = PlayerController(container)
        } else {
            PlayerHolder.playerController?.attachTo(container)
        }
        // Runs after the controller exists, so its inner player view also gets the key listener.
        initListeners()
        val url = data.content
        var cacheKey = ""
        if (!url.isNullOrBlank()) {
            // The cache key is the file name between the last '/' and the last '.', e.g.
            // ".../v/clip01.mp4" gives "clip01". The name is expected to carry an extension.
            val lastIndexOf = url.lastIndexOf('/')
            val endIndex = url.lastIndexOf('.')
            cacheKey = url.substring(lastIndexOf + 1, endIndex)
        }
        // A null or blank URL leaves the key empty and the notice is dismissed without
        // downloading.
        if (cacheKey.isBlank()) {
            callback.onDismiss()
        } else {
            ApkDownloader.getInstance(context).download(
                url = url,
                taskId = cacheKey,
                group = cacheKey,
                timeout = -1L,
                destFile = CacheConfig.mVideoCacheConfigure.getCacheFile(cacheKey),
                callback = VideoNoticeCallback(callback, this)
            )
        }
    }
    private fun initListeners() {
        setOnKeyListener { _, _, event -> handleKeyEvent(event) }
        // 同时给播放器控件设置按键监听
        PlayerHolder.playerController?.playerController?.setOnKeyListener { _, _, event -> handleKeyEvent(event) }
    }
    /**
     * file must be set before this is called; it is read with !!.
     */
    fun startPlay() {
        PlayerHolder.playerController?.isPlaying = true
        Log.e("ContextExt", "startPlay:$file", null)
        val file = this.file!!
        val listener = VideoNoticeHolder(this)
        PlayerHolder.playerController?.let {
            it.listeners.add(listener)
            it.play(file)
        }
    }
    /**
     * The key listener is cleared before release so the shared controller holds no reference back
     * to this view.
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
        var isShowed = false
            private set
    }
}
