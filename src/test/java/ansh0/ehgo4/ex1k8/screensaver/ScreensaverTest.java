package ansh0.ehgo4.ex1k8.screensaver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import ansh0.ehgo4.ex1k8.TestServers;
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig;
import ansh0.ehgo4.ex1k8.lock.ThemeLockActivity;
import app.screensaver.ScreensaverManager;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Screensaver (issue 5 job 4): /api/screen images after the idle minutes counted from the last key; any key closes it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensaverTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
        TestServers.api.put("/api/screen", Map.of("bgUrls", Arrays.asList("http://127.0.0.1:1/a.jpg", "http://127.0.0.1:1/b.jpg"),
                "intervalTime", 6, "showScreenTime", 5, "showScreen", 1, "isDate", 1));
    }

    static Intent saverStarted() {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if ("ansh0.ehgo4.ex1k8.action.SCREENSAVER".equals(i.getAction())) return i;
        return null;
    }

    @Test
    public void opensAfterIdleFromLastKeyAndKeyCloses() throws Exception {
        TvHomeConfig.INSTANCE.setScreenSaverType(1);
        TvHomeConfig.INSTANCE.setScreenSaverTime(5);
        ThemeLockActivity home = Robolectric.buildActivity(ThemeLockActivity.class).setup().get();
        // The start fetches /api/screen once the app is online.
        for (int i = 0; i < 60 && ScreensaverManager.INSTANCE.getCurrentInfo() == null; i++) {
            Thread.sleep(200);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(ScreensaverManager.INSTANCE.getCurrentInfo());

        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
        assertNull(saverStarted());
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        Intent started = saverStarted();
        assertNotNull(started);

        ActivityScreensaverStatic saver = Robolectric.buildActivity(ActivityScreensaverStatic.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(saver.isFinishing());
        assertEquals(2, saver.getBinding().getBanner().getRealCount());
        assertEquals(View.VISIBLE, saver.getBinding().getLayout().getVisibility());
        saver.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(saver.isFinishing());
    }
}
