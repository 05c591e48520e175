/*
 * Robolectric tests for SearchActivity against TestServers.api, whose recommend answer and search
 * item list each test sets up through start. start writes three hot names and 70 results named
 * Alpha 1 to Alpha 70, all tied to one app package, then builds the screen. Tests type on the
 * screen's own keyboard with type, read the results grid through results, and check both adapter
 * counts and the server's request log, whose entries read like POST /api/home/search/v4 -> 200.
 */
package ansh0.ehgo4.ex1k8

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import ansh0.ehgo4.ex1k8.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.widget.TextView
import androidx.core.view.children
import androidx.leanback.widget.BaseGridView
import com.google.gson.JsonPrimitive
import com.tv.base.widget.search.SearchNumView

/** Search screen (quick menu type 2): hot list, then results of letters typed on its keyboard. */
@RunWith(RobolectricTestRunner::class)
class MiscSearchTest {
    companion object {
        @BeforeClass @JvmStatic fun servers() = TestServers.start()
    }

    private val api = TestServers.api

    private fun start(): SearchActivity {
        // Two left entries and one right entry, so the hot list holds 3 items in all.
        api.put("/api/recommend", mapOf("left" to listOf(mapOf("name" to "Hot A"), mapOf("name" to "Hot C")), "right" to listOf(mapOf("name" to "Hot B"))))
        api.searchItems.clear()
        // Each item needs the same app package, which openResultOffersInstallThenLaunchesApp
        // installs partway through.
        for (i in 1..70) api.searchItems.add(api.json(mapOf("name" to "Alpha $i", "ext" to mapOf("youku" to mapOf("vid" to "v$i")),
            "apkInfo" to mapOf("packageName" to "com.youku.tv", "fileName" to "Youku", "name" to "Youku", "fileSize" to 1))))
        val activity = Robolectric.buildActivity(SearchActivity::class.java, Intent()).setup().get()
        settle()
        return activity
    }

    private fun type(a: SearchActivity, key: String) {
        // Clicks the keyboard child whose text equals key exactly.
        a.findViewById<SearchNumView>(R.id.search_keyboard).children.first { (it as TextView).text == key }.performClick()
        settle()
    }

    private fun results(a: SearchActivity) = a.findViewById<RecyclerView>(R.id.pvgv_result)

    @Test
    fun hotListThenKeyboardSearch() {
        val activity = start()
        val hot = activity.findViewById<RecyclerView>(R.id.vgv_recommend)
        assertEquals(3, hot.adapter!!.itemCount)
        activity.findViewById<android.view.View>(R.id.search_num_a).performClick()
        settle()
        val shown = screen(activity.window.decorView, "search A")
        // At least one search POST must have returned 200; the request log is the failure message.
        assertTrue(api.requests.toString(), api.requests.any { it.startsWith("POST /api/home/search/v4 -> 200") })
        val results = activity.findViewById<RecyclerView>(R.id.pvgv_result)
        assertTrue(shown, results.adapter!!.itemCount > 0)
    }

    @Test
    fun pickingHotItemSearchesIt() {
        val activity = start()
        // Added after start; the assertion below expects it to be the only match for Hot A among
        // the 71 items.
        api.searchItems.add(api.json(mapOf("name" to "Hot A film")))
        val before = api.requests.count { it.startsWith("POST /api/home/search/v4 -> 200") }
        activity.findViewById<RecyclerView>(R.id.vgv_recommend).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        val shown = screen(activity.window.decorView, "hot item picked")
        // The screen must show Hot A followed by a closing curly quote, along with exactly one
        // result.
        assertTrue(shown, shown.contains("Hot A\u201d") && results(activity).adapter!!.itemCount == 1)
        assertEquals(before + 1, api.requests.count { it.startsWith("POST /api/home/search/v4 -> 200") })
    }

    @Test
    fun pagesLoadAsFocusMovesDownAndEmptyResult() {
        val activity = start()
        type(activity, "A")
        // The first page holds 60 of the 70 items.
        assertEquals(60, results(activity).adapter!!.itemCount)
        val before = api.requests.count { it.startsWith("POST /api/home/search/v4") }
        (results(activity) as BaseGridView).selectedPosition = 45
        settle()
        assertEquals(70, results(activity).adapter!!.itemCount)
        assertEquals(before + 1, api.requests.count { it.startsWith("POST /api/home/search/v4") })
        // Typing Z after A must end in the empty-result string shown in stateView.
        type(activity, "Z")
        val shown = screen(activity.findViewById(R.id.stateView), "no result")
        assertTrue(shown, shown.contains(activity.getString(R.string.data_search_empty)))
    }

    @Test
    fun failedSearchOffersRetry() {
        val activity = start()
        // A bare string among the objects makes the search fail, so the error state with its retry
        // action is shown.
        api.searchItems.add(JsonPrimitive("broken"))
        type(activity, "A")
        val retry = activity.findViewById<TextView>(R.id.tvErrorAction1)
        screen(activity.findViewById(R.id.stateView), "search failed")
        assertTrue(retry.isShown)
        // Removing it leaves the 70 valid items, so retry must give the first page of 60.
        api.searchItems.removeAt(api.searchItems.size - 1)
        retry.performClick()
        settle()
        assertEquals(60, results(activity).adapter!!.itemCount)
    }

    @Test
    fun openResultOffersInstallThenLaunchesApp() {
        val activity = start()
        type(activity, "A")
        // Clicks the first result row; it runs once before the app is installed and once after.
        val first = { results(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        first()
        // Without the package, the click only shows an install toast naming the app.
        assertEquals("请安装Youku观看", ShadowToast.getTextOfLatestToast())
        val pm = shadowOf(activity.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = "com.youku.tv" })
        // Registers a MAIN/LAUNCHER activity so the package has a launch target.
        pm.addActivityIfNotPresent(ComponentName("com.youku.tv", "com.youku.tv.Main"))
        pm.addIntentFilterForActivity(ComponentName("com.youku.tv", "com.youku.tv.Main"),
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        first()
        val started = shadowOf(activity.application).nextStartedActivity
        // Accepts either an explicit component or a package-only intent.
        assertEquals("com.youku.tv", started.component?.packageName ?: started.`package`)
    }
}
