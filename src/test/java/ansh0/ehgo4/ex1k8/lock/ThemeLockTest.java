/*
 * Drives the theme lock activity through its binding and key events. open passes the check flag in
 * the start_for_check_pass_key extra and idles the looper. keys sends a down and an up event for
 * each code, then runs a second of looper time. With no PIN stored, an ordinary open shows the
 * input panel for setting one; with a PIN stored, it shows the menu. A check open asks for the
 * PIN, clears wrong entries and returns RESULT_OK on a match.
 */
package ansh0.ehgo4.ex1k8.lock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig;
import app.databinding.ThemeLockBinding;
import ansh0.ehgo4.ex1k8.TestServers;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Theme lock: set the PIN with keys or the pad, verify to remove, refuse a wrong PIN. */
@RunWith(RobolectricTestRunner.class)
public class ThemeLockTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    static ThemeLockActivity open(boolean check) {
        Intent i = new Intent().putExtra("start_for_check_pass_key", check);
        ThemeLockActivity a = Robolectric.buildActivity(ThemeLockActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    static void keys(Activity a, int... codes) {
        for (int c : codes) {
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, c));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, c));
        }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void setWithPadThenRemoveWithKeys() {
        // The PIN is cleared first, so the ordinary open shows the input panel.
        TvHomeConfig.INSTANCE.saveThemeLockPass("");
        ThemeLockActivity a = open(false);
        ThemeLockBinding b = (ThemeLockBinding) a.getBinding();
        assertEquals(View.VISIBLE, b.inputPanel.getVisibility());
        b.num2.performClick(); b.num7.performClick(); b.num0.performClick(); b.num5.performClick();
        assertEquals("2705", b.inputText.getText().toString());
        // The left action saves the four digits as the PIN and echoes them in the result text.
        b.leftActionLayout.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2705", TvHomeConfig.INSTANCE.getThemeLockPass());
        assertEquals(View.VISIBLE, b.resultPanel.getVisibility());
        assertTrue(b.resultText.getText().toString().contains("2705"));

        a = open(false);
        b = (ThemeLockBinding) a.getBinding();
        assertEquals(View.VISIBLE, b.menuPanel.getVisibility());
        // The first menu row starts removal, which asks for the current PIN by key entry.
        b.firstOptionRow.performClick();
        // 1111 does not match 2705: the PIN stays stored and a tip text is shown.
        keys(a, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_1);
        assertEquals("2705", TvHomeConfig.INSTANCE.getThemeLockPass());
        assertEquals(a.getString(2131886475), b.tipText.getText().toString());
        // Typing the stored PIN clears the lock, and the result text changes.
        keys(a, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_5);
        assertEquals("", TvHomeConfig.INSTANCE.getThemeLockPass());
        assertEquals(a.getString(2131886472), b.resultText.getText().toString());
    }

    @Test
    public void checkForCallerRefusesWrongPin() {
        TvHomeConfig.INSTANCE.saveThemeLockPass("4321");
        ThemeLockActivity a = open(true);
        // A wrong PIN keeps the activity open and empties the input for another try.
        keys(a, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4);
        assertFalse(a.isFinishing());
        assertEquals("", ((ThemeLockBinding) a.getBinding()).inputText.getText().toString());
        keys(a, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_1);
        // Two seconds of looper time pass before the result code and finishing are read.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
