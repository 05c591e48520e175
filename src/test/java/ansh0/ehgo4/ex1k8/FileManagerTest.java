package ansh0.ehgo4.ex1k8;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import ansh0.ehgo4.ex1k8.filemanager.ui.GalvoViaActivity;
import ansh0.ehgo4.ex1k8.filemanager.ui.file.FileBrowserActivity;
import ansh0.ehgo4.ex1k8.filemanager.ui.file.FileListActivity;
import ansh0.ehgo4.ex1k8.filemanager.ui.picture.ShowPictureActivity;
import com.selvelix.app.filemanager.ui.home.HomeActivity;
import device.storage.MountStateListener;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

/** The file manager (issue 7): volumes, lists, pictures, remote push, USB tip. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    @BeforeClass
    public static void servers() { TestServers.start(); }

    static Application app() { return RuntimeEnvironment.getApplication(); }

    static void idle() { ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); }

    /** A removable drive with files on it, reported mounted as the system's volume callback would. */
    static File mountUsb() throws Exception {
        File usb = new File(app().getCacheDir(), "usb");
        new File(usb, "Movies/deep").mkdirs();
        for (String n : new String[] {"a.jpg", "b.jpg", "c.mp4", "d.txt", "Movies/deep/e.mp4"}) {
            Files.write(new File(usb, n).toPath(), new byte[] {1, 2, 3});
        }
        shadowOf(app().getSystemService(StorageManager.class)).addStorageVolume(
            new StorageVolumeBuilder("usb", usb, "USB", Process.myUserHandle(), "mounted").setIsPrimary(false).setIsRemovable(true).build());
        ShadowStatFs.registerStats(usb, 2048, 1024, 1024);
        new MountStateListener((MainApplication) app()).invoke(usb.getPath(), "mounted");
        idle();
        return usb;
    }

    static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Lets the app's IO work finish, up to 4 s, until the screen shows the text. */
    static TextView waitFor(Activity a, String text) throws InterruptedException {
        for (int i = 0; i < 20 && find(a.getWindow().getDecorView(), text) == null; i++) {
            Thread.sleep(200);
            idle();
        }
        return find(a.getWindow().getDecorView(), text);
    }

    static void click(Activity a, String text) throws InterruptedException {
        View v = waitFor(a, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    static Activity show(Class<? extends Activity> c, Intent i) {
        Activity a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        StartHost.print(a.getWindow().getDecorView(), "");
        return a;
    }

    @Test
    public void volumeGridOpensDrive() throws Exception {
        mountUsb();
        Activity home = show(HomeActivity.class, new Intent());
        assertNotNull(find(home.getWindow().getDecorView(), "本地存储"));
        assertNotNull(find(home.getWindow().getDecorView(), "可用4.19 MB/共8.39 MB"));
        click(home, "USB");
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(FileBrowserActivity.class.getName(), next.getComponent().getClassName());

        Activity browser = show(FileBrowserActivity.class, next);
        assertNotNull(waitFor(browser, "a.jpg"));
        StartHost.print(browser.getWindow().getDecorView(), "");
        click(browser, "Movies");
        Intent list = shadowOf(app()).getNextStartedActivity();
        assertEquals(FileListActivity.class.getName(), list.getComponent().getClassName());
        Activity sub = show(FileListActivity.class, list);
        assertNotNull(waitFor(sub, "deep"));

        click(browser, "c.mp4");
        assertEquals("org.videolan.vlc", shadowOf(app()).getNextStartedActivity().getPackage());
        click(browser, "a.jpg");
        Intent pic = shadowOf(app()).getNextStartedActivity();
        assertEquals(ShowPictureActivity.class.getName(), pic.getComponent().getClassName());
        Activity viewer = show(ShowPictureActivity.class, pic);
        viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertNotNull(waitFor(viewer, "幻灯片"));
    }

    @Test
    public void usbTipAfterStart() throws Exception {
        MainApplication.currentActivity = null; // a screen left by an earlier test
        ShadowLooper.idleMainLooper(51, TimeUnit.SECONDS);
        File usb = mountUsb();
        Intent tip = shadowOf(app()).getNextStartedActivity();
        assertEquals(GalvoViaActivity.class.getName(), tip.getComponent().getClassName());
        Activity a = show(GalvoViaActivity.class, tip);
        a.findViewById(ansh0.ehgo4.ex1k8.R.id.up_tip_right_btn).performClick();
        idle();
        assertEquals(FileBrowserActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remotePushReceivesFile() throws Exception {
        Activity home = show(HomeActivity.class, new Intent());
        click(home, "远程推送");
        String text = waitFor(home, ":7").getText().toString();
        String port = text.substring(text.lastIndexOf(':') + 1).trim();
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XX");
        try (OutputStream o = c.getOutputStream()) {
            o.write(("--XX\r\nContent-Disposition: form-data; name=\"file\"; filename=\"note.txt\"\r\n"
                + "Content-Type: text/plain\r\n\r\nhello\r\n--XX--\r\n").getBytes());
        }
        assertEquals(200, c.getResponseCode());
        assertNotNull(waitFor(home, "note.txt"));
        StartHost.print(home.getWindow().getDecorView(), "");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "HZmUpload/note.txt").exists());
    }

    @Test
    public void overlayPromptOnFirstVolumeTabClick() throws Exception {
        Activity home = show(HomeActivity.class, new Intent());
        click(home, "本地文件");
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app()).getNextStartedActivity().getAction());
        ShadowDialog.reset();
        click(home, "本地文件");
        assertNull(ShadowDialog.getLatestDialog());
    }
}
