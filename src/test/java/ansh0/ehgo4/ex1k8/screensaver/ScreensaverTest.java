/*
 * Checks when the screensaver activity is started and what it shows. servers plants an /api/screen
 * answer with two image URLs. The first test waits until ScreensaverManager holds that answer. It
 * then uses the looper's virtual clock to show that idle time counts from the last key press
 * rather than from start. The second opens the settings page through ActivityLauncher type 7,
 * picks the interval and uploads thirteen photos to the QR code's server, of which twelve are
 * kept. It then checks that the saver shows those twelve. saverStarted drains started intents
 * until it finds one with the screensaver action.
 */
package ansh0.ehgo4.ex1k8.screensaver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import ansh0.ehgo4.ex1k8.TestServers;
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig;
import ansh0.ehgo4.ex1k8.lock.ThemeLockActivity;
import ansh0.ehgo4.ex1k8.set.MainSettingActivity;
import app.launch.intent.ActivityLauncher;
import app.screensaver.ScreensaverManager;
import app.ui.home.HomeGridFragment;
import app.ui.home.ScreenSaverSettingsFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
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

/** Screensaver: /api/screen images after the idle minutes counted from the last key; any key closes it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensaverTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
        // Two background URLs, later matched by the banner's real count of 2.
        TestServers.api.put("/api/screen", Map.of("bgUrls", Arrays.asList("http://127.0.0.1:1/a.jpg", "http://127.0.0.1:1/b.jpg"),
                "intervalTime", 6, "showScreenTime", 5, "showScreen", 1, "isDate", 1));
    }

    static Intent saverStarted() {
        // Each call takes intents off the started-activity queue, so intents before the
        // screensaver one are dropped and a later call sees only newer starts.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if ("ansh0.ehgo4.ex1k8.action.SCREENSAVER".equals(i.getAction())) return i;
        return null;
    }

    @Test
    public void opensAfterIdleFromLastKeyAndKeyCloses() throws Exception {
        TvHomeConfig.INSTANCE.setScreenSaverType(1);
        // Five idle minutes before the saver opens.
        TvHomeConfig.INSTANCE.setScreenSaverTime(5);
        ThemeLockActivity home = Robolectric.buildActivity(ThemeLockActivity.class).setup().get();
        // The start fetches /api/screen once the app is online.
        for (int i = 0; i < 60 && ScreensaverManager.INSTANCE.getCurrentInfo() == null; i++) {
            Thread.sleep(200);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(ScreensaverManager.INSTANCE.getCurrentInfo());

        // A key one minute in restarts the idle count.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
        // Four minutes after the key is one short of five, so nothing has started even though five
        // minutes passed since start.
        assertNull(saverStarted());
        // 61 more seconds pass the five-minute mark after the key, and the screensaver intent is
        // sent.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        Intent started = saverStarted();
        assertNotNull(started);

        ActivityScreensaverStatic saver = Robolectric.buildActivity(ActivityScreensaverStatic.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(saver.isFinishing());
        assertEquals(2, saver.getBinding().getBanner().getRealCount());
        assertEquals(View.VISIBLE, saver.getBinding().getLayout().getVisibility());
        // Any key closes the saver; DPAD_CENTER is used here.
        saver.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(saver.isFinishing());
    }

    static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 50 rounds of 100 ms, stopping as soon as the condition holds; it returns without
        // failing, so callers assert afterwards.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Job 5: settings type 7 sets the interval; "custom" opens the upload dialog whose server takes 12 pictures for the saver. */
    @Test
    public void settingsIntervalAndCustomUploadFeedTheSaver() throws Exception {
        TvHomeConfig.INSTANCE.setScreenSaverType(1);
        assertTrue(ActivityLauncher.openByType(RuntimeEnvironment.getApplication(), 7, null, null));
        Intent open;
        // Launcher MAIN intents started earlier are skipped to reach the settings intent.
        while (Intent.ACTION_MAIN.equals((open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getAction())) { }
        MainSettingActivity a = Robolectric.buildActivity(MainSettingActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        ScreenSaverSettingsFragment page = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof ScreenSaverSettingsFragment) page = (ScreenSaverSettingsFragment) f;
        ViewGroup rows = page.getBinding().gridView;
        // Row 1 of the grid selects the interval that reads back as 5 minutes.
        rows.getChildAt(1).performClick();
        assertEquals(5, TvHomeConfig.INSTANCE.getScreenSaverTime());
        // Row 8 is the custom choice; it opens the upload dialog as a child fragment of the
        // settings page.
        rows.getChildAt(8).performClick();
        ShadowLooper.idleMainLooper();
        HomeGridFragment dialog = (HomeGridFragment) page.getChildFragmentManager().getFragments().get(0);
        settle(() -> dialog.getBinding().getQrCodeImage().getDrawable() != null);
        Bitmap qr = ((BitmapDrawable) dialog.getBinding().getQrCodeImage().getDrawable()).getBitmap();
        // The QR bitmap is read as a w by w square of pixels and decoded with ZXing into the
        // upload URL.
        int w = qr.getWidth(), px[] = new int[w * w];
        qr.getPixels(px, 0, w, 0, 0, w, w);
        int port = dialog.getViewModel().getPort().getValue();
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, w, px)))).getText();
        // The URL carries a dotted-quad IPv4 address and the port exposed by the dialog's view
        // model.
        assertTrue(url, url.matches("http://\\d+\\.\\d+\\.\\d+\\.\\d+:" + port));

        // Thirteen uploads with distinct names: p1 to p12 answer ok, and p13 answers full.
        for (int n = 1; n <= 13; n++) {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XX");
            try (OutputStream o = c.getOutputStream()) {
                o.write(("--XX\r\nContent-Disposition: form-data; name=\"file\"; filename=\"p" + n + ".jpg\"\r\nContent-Type: image/jpeg\r\n\r\nJPEG\r\n--XX--\r\n").getBytes());
            }
            assertEquals(n < 13 ? "ok" : "full", new String(c.getInputStream().readAllBytes()));
        }
        settle(() -> dialog.getBinding().getRecyclerView().getAdapter().getItemCount() == 12);
        assertEquals(12, dialog.getBinding().getRecyclerView().getAdapter().getItemCount());
        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        // Dismissing the dialog after uploads moves the saver type from 1 to 2.
        assertEquals(2, TvHomeConfig.INSTANCE.getScreenSaverType());

        // Same timing as the first test: a key, four quiet minutes, then 61 seconds, after which
        // the saver shows the 12 uploaded pictures instead of the two server images.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES);
        assertNull(saverStarted());
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        ActivityScreensaverStatic saver = Robolectric.buildActivity(ActivityScreensaverStatic.class, saverStarted()).setup().get();
        assertEquals(12, saver.getBinding().getBanner().getRealCount());
    }
}
