/*
 * Robolectric tests for notices the app shows in overlay windows, with notice and device data
 * served by TestServers.api. Each test writes the server's answer, triggers
 * NoticeManager.showNotice and related calls, lets work settle, then finds the notice among the
 * views the shadow WindowManager holds. Image, video and text notices come from /api/notice, and
 * the lock notice comes from the device record that ForeverConfig.checkDeviceInfo reads. The image
 * and video tests end with a back key that must clear NoticeManager.noticeView, while the lock
 * notice consumes back and stays until its record is gone.
 */
package ansh0.ehgo4.ex1k8

import android.view.KeyEvent
import android.view.View
import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import ansh0.ehgo4.ex1k8.notice.LockNoticeView
import ansh0.ehgo4.ex1k8.notice.ImageNoticeView
import ansh0.ehgo4.ex1k8.notice.VideoNoticeView
import ansh0.ehgo4.ex1k8.notice.ScrollTextNoticeView
import ansh0.ehgo4.ex1k8.widget.ScrollSurfaceView
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import org.robolectric.Robolectric
import com.tv.base.data.HttpHeader
import kotlinx.coroutines.runBlocking
import notices.NoticeManager
import app.notice.NoticeLooper
import app.maintenance.AppStartup
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.view.WindowManager
import android.content.Context

/** Notices over home: the device lock notice follows the stand-in's device record. */
@RunWith(RobolectricTestRunner::class)
class MiscNoticeTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = TestServers.start()
    }

    /**
     * Views added through the app's WindowManager, read from its shadow; each is the root of one
     * overlay window.
     */
    private fun overlays(): List<View> {
        val wm = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return (org.robolectric.shadow.api.Shadow.extract(wm) as org.robolectric.shadows.ShadowWindowManagerImpl).views
    }

    @Test
    fun lockedDeviceIsCoveredUntilUnlocked() {
        val api = TestServers.api
        // Records are keyed by the id after HttpHeader.getEncodedValue, so removing the same key
        // later takes the record away.
        val id = HttpHeader.getEncodedValue(ForeverConfig.deviceId)
        api.devices[id] = api.json(mapOf("deviceId" to ForeverConfig.deviceId, "state" to 1, "version" to 1, "hasLock" to 2,
            "qrCode" to "", "title" to "Device locked", "subTitle" to "Call us"))
        NoticeManager.showNotice()
        // checkDeviceInfo suspends, so runBlocking waits for it before settle lets the resulting
        // UI work run.
        runBlocking { ForeverConfig.checkDeviceInfo() }
        settle()
        // The lock view may be a window root or one of its direct children, so both levels are
        // searched, and nothing deeper.
        val lock = overlays().flatMap { listOf(it) + ((it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList()) }
            .firstOrNull { it is LockNoticeView }
        assertTrue(overlays().toString(), lock != null)
        val shown = screen(lock!!, "lock notice")
        assertTrue(shown, shown.contains("Device locked") && shown.contains(ForeverConfig.deviceId))
        // onKeyDown returns true for back, so the lock consumes the key and stays up.
        assertTrue(lock.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        // Without the record, the next check must remove the lock window.
        api.devices.remove(id)
        runBlocking { ForeverConfig.checkDeviceInfo() }
        settle()
        assertNull(overlays().firstOrNull { it is LockNoticeView || (it as? android.view.ViewGroup)?.getChildAt(0) is LockNoticeView })
    }

    @Test
    fun imageNoticeOverHomeUntilBack() {
        // nanoTime makes the image URL unique per run.
        TestServers.api.put("/api/notice", mapOf("type" to 1, "content" to "${TestServers.api.baseUrl}n${System.nanoTime()}.png", "extent" to 0, "showTimes" to 1))
        // The app's singletons outlive each test's Application: start from a fresh day.
        NoticeLooper.currentNotice = null
        AppStartup.isForeground = false
        Robolectric.buildActivity(android.app.Activity::class.java).setup()
        NoticeManager.showNotice()
        // Posts an empty message with what 0 to NoticeLooper.sHandler; settle then runs it
        // together with the image download.
        NoticeLooper.sHandler.sendEmptyMessage(0)
        settle()
        val window = overlays().firstOrNull { it.findViewById<View>(R.id.iv_notice_image) != null }
        assertTrue(overlays().toString(), window != null)
        screen(window!!, "image notice")
        // Walks up from the image view through its parents to the enclosing ImageNoticeView, which
        // receives the key.
        val notice = generateSequence(window.findViewById<View>(R.id.iv_notice_image)) { it.parent as? View }.first { it is ImageNoticeView }
        notice.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        settle(1)
        // Back must both clear noticeView and take the window off the WindowManager.
        assertNull(NoticeManager.noticeView)
        assertTrue(overlays().none { it.findViewById<View>(R.id.iv_notice_image) != null })
    }

    /**
     * The same steps as the image test, namely the server answer, reset static notice state, a
     * built activity, showNotice and a message to sHandler, then settle; returns the overlay
     * roots.
     */
    private fun serverNotice(notice: Map<String, Any>): List<View> {
        TestServers.api.put("/api/notice", notice)
        NoticeLooper.currentNotice = null
        AppStartup.isForeground = false
        Robolectric.buildActivity(android.app.Activity::class.java).setup()
        NoticeManager.showNotice()
        NoticeLooper.sHandler.sendEmptyMessage(0)
        settle()
        return overlays()
    }

    @Test
    fun videoNoticeDownloadedAndPlayedUntilBack() {
        val name = "v${System.nanoTime()}"
        // 64 zero bytes are served at the video's path; the notice must download them to a local
        // file.
        TestServers.api.files["/$name.mp4"] = ByteArray(64)
        val window = serverNotice(mapOf("type" to 2, "content" to "${TestServers.api.baseUrl}$name.mp4", "extent" to 0, "showTimes" to 1))
            .first { it.findViewById<View>(R.id.fl_notice_video) != null }
        screen(window, "video notice")
        val video = generateSequence(window.findViewById<View>(R.id.fl_notice_video)) { it.parent as? View }.first { it is VideoNoticeView } as VideoNoticeView
        // The download exists, VideoNoticeView.isShowed is set, and below, the player shadow's
        // videoPath must be that local file, not the URL.
        assertTrue(video.file!!.exists() && VideoNoticeView.isShowed)
        assertTrue(org.robolectric.Shadows.shadowOf(media.PlayerHolder.playerController!!.playerController).videoPath == video.file!!.path)
        // The request log entry for the file must end in -> 200.
        assertTrue(TestServers.api.requests.any { it.endsWith("/$name.mp4 -> 200") })
        // Back reaches the video notice through its dispatchGlobalKeyEvent.
        video.dispatchGlobalKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        settle(1)
        assertNull(NoticeManager.noticeView)
    }

    @Test
    fun scrollingTextNoticeShownAtTop() {
        // With position 1, the text child below must sit with Gravity.TOP.
        serverNotice(mapOf("type" to 3, "content" to "Hello ${System.nanoTime()}", "extent" to 0, "showTimes" to 1, "position" to 1))
        val strip = NoticeManager.noticeView as ScrollTextNoticeView
        screen(strip, "text notice")
        val text = strip.getChildAt(0) as ScrollSurfaceView
        // The strip may be a window root itself or wrapped in one.
        assertTrue(overlays().any { it === strip || it === strip.parent })
        // A width above 0 shows the text was measured.
        assertTrue(text.mTextWidth > 0 && (text.layoutParams as android.widget.FrameLayout.LayoutParams).gravity == android.view.Gravity.TOP)
        // Showing the notice stores a last-show time keyed by the current notice's hashCode.
        assertTrue(TvHomeConfig.getNoticeLastShowTime(NoticeLooper.currentNotice.hashCode()) > 0)
    }
}
