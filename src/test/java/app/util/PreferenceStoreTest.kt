/*
 * Checks PreferenceStore under Robolectric, with MMKV initialized for the test application before
 * each test. The first test writes values through one store and reads them back through prefs of a
 * second store with the same name. The second test seeds a platform SharedPreferences file. It
 * expects a new store of that name to carry over its entries and leave the old file empty.
 */
package app.util

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's settings store: values written survive a new store of the same name; old files move in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferenceStoreTest {
    private lateinit var context: Context

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        // MMKV must be initialized before any instance is opened, so this runs ahead of every
        // store built in the tests.
        MMKV.initialize(context)
    }

    @Test
    fun valuesSurviveANewStore() {
        val store = PreferenceStore(context, "permanent_config")
        store.putString("home_theme_name", "clock")
        store.putBoolean("auto_clean", false)
        store.putLong("reboot_time", 42L)
        store.putInt("home_theme", 3)

        // This is a fresh store object, so the values can only come from what the first store
        // saved.
        val again = PreferenceStore(context, "permanent_config").prefs
        // Each default differs from the stored value (null, true, 0), so a read that falls back to
        // its default fails.
        assertEquals("clock", again.getString("home_theme_name", null))
        assertFalse(again.getBoolean("auto_clean", true))
        assertEquals(42L, again.getLong("reboot_time", 0L))
        assertEquals(3, again.getInt("home_theme", 0))
    }

    @Test
    fun oldSharedPreferencesMoveIntoTheStoreAndAreCleared() {
        val old = context.getSharedPreferences("forever_config", Context.MODE_PRIVATE)
        // commit writes synchronously, so the old file is complete before the store opens it.
        old.edit().putString("uuid", "abc").putBoolean("agreed", true).commit()

        val store = PreferenceStore(context, "forever_config").prefs
        assertEquals("abc", store.getString("uuid", null))
        assertTrue(store.getBoolean("agreed", false))
        // all is empty only once every key has been removed from the old preferences.
        assertTrue(old.all.isEmpty())
    }
}
