package ansh0.ehgo4.ex1k8

import android.content.Intent
import android.view.KeyEvent
import androidx.recyclerview.widget.RecyclerView
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.set.fragment.skin.SwitchSkinActivity
import app.skin.WallpaperFiles
import app.skin.PhotoPreviewDialog
import app.wifi.settings.getItemRealPosition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** Wallpaper screen (type 16): album photos, a photo uploaded from a phone, MENU restores the default. */
@RunWith(RobolectricTestRunner::class)
class MiscSkinTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = TestServers.start()
    }

    @Test
    fun albumUploadAndRestoreDefault() {
        TestServers.api.put("/api/bgPicList", mapOf("picList" to listOf("http://127.0.0.1:${TestServers.api.port}/bg1.jpg")))
        // mkdirs comes first because writeBytes needs the wallpaper directory to exist.
        File(WallpaperFiles.getWallpaperDir().apply { mkdirs() }, "a.jpg").writeBytes(ByteArray(10))
        val controller = Robolectric.buildActivity(SwitchSkinActivity::class.java, Intent()).setup()
        val activity = controller.get()
        settle()
        var shown = screen(activity.window.decorView, "wallpaper")
        // The text that screen returns doubles as the failure message, so a failed match prints
        // what was on screen.
        assertTrue(shown, shown.contains("(1/10)"))
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.skin_grid).adapter!!.itemCount)
        // A phone posts a photo to the QR code's server.
        val port = activity.viewModel.presenter().port.value
        val c = URL("http://127.0.0.1:$port/").openConnection() as HttpURLConnection
        c.doOutput = true
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XX")
        // A hand-built multipart body with boundary XX and one part named file, carrying b.jpg;
        // the checks below expect that name in the wallpaper directory and the counter at (2/10).
        c.outputStream.use { it.write("--XX\r\nContent-Disposition: form-data; name=\"file\"; filename=\"b.jpg\"\r\nContent-Type: image/jpeg\r\n\r\nJPEG\r\n--XX--\r\n".toByteArray()) }
        assertEquals(200, c.responseCode)
        settle()
        shown = screen(activity.window.decorView, "after upload")
        assertTrue(File(WallpaperFiles.getWallpaperDir(), "b.jpg").exists())
        assertTrue(shown, shown.contains("(2/10)"))
        // Delete a photo with its delete button.
        activity.findViewById<RecyclerView>(R.id.skin_grid).getChildAt(0).findViewById<android.view.View>(R.id.btn_delete).performClick()
        settle(2)
        shown = screen(activity.window.decorView, "after delete")
        // Of a.jpg and b.jpg, the file behind the grid's first child is gone, leaving one, and the
        // counter drops back to (1/10).
        assertEquals(1, WallpaperFiles.getWallpaperDir().list()!!.size)
        assertTrue(shown, shown.contains("(1/10)"))
        // MENU clears TvHomeConfig.wallpaper and shows the wallpaper_set_to_default toast.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
        assertEquals("", TvHomeConfig.wallpaper)
        assertEquals(activity.getString(R.string.wallpaper_set_to_default), ShadowToast.getTextOfLatestToast())
        controller.destroy()
    }

    @Test
    fun onlineWallpaperPreviewAndSet() {
        val url = "${TestServers.api.baseUrl}bg2.jpg"
        TestServers.api.put("/api/bgPicList", mapOf("picList" to listOf(url)))
        val activity = Robolectric.buildActivity(SwitchSkinActivity::class.java, Intent()).setup().get()
        settle()
        screen(activity.window.decorView, "online wallpapers")
        val list = activity.findViewById<RecyclerView>(R.id.wallpaper_list)
        // Two items come from one server entry: position 0 is the default poster and position 1 is
        // bg2, per the activation checks at the end.
        assertEquals(2, list.adapter!!.itemCount)
        // A click on the server poster at position 1 opens the preview dialog tagged
        // PreviewSkinDialog.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle(2)
        val preview = activity.supportFragmentManager.findFragmentByTag("PreviewSkinDialog") as PhotoPreviewDialog
        screen(preview.binding.root, "preview")
        // The banner opens on the clicked poster, real position 1, not on the default at 0.
        assertEquals(1, preview.binding.banner.getItemRealPosition())
        // Confirming through the title view stores the poster URL, shows wallpaper_success and
        // finishes the activity in one step.
        preview.binding.titleView.performClick()
        assertEquals(url, TvHomeConfig.wallpaper)
        assertEquals(activity.getString(R.string.wallpaper_success), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        settle()
        // The poster list follows cacheFlow: the set poster is marked, the default no longer.
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.isActivated)
        assertFalse(list.findViewHolderForAdapterPosition(0)!!.itemView.isActivated)
    }
}
