/*
 * Robolectric tests that drive the file manager's screens against a fake removable drive, then
 * check which screens, toasts, dialogs and files result. mountUsb builds the drive under the app's
 * cache folder, registers it with the shadow StorageManager and StatFs, then delivers the mount
 * event itself, and several tests start from it. Screens are built with show, searched by text
 * with find and waitFor, and clicked with click, each of which advances the paused main looper by
 * 2 s through idle. Screens a click starts are read back one intent per getNextStartedActivity
 * call from the shadow Application, then built in turn with show.
 */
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
import ansh0.ehgo4.ex1k8.clean.CacheCleanActivity;
import app.cache.clean.CacheItem;
import java.io.File;
import java.util.ArrayList;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

/** The file manager: volumes, lists, pictures, remote push, USB tip. */
@RunWith(AppPackagesRunner.class)
public class FileManagerTest {
    /**
     * TestServers.start runs once for the class, before any test in it.
     */
    @BeforeClass
    public static void servers() { TestServers.start(); }

    static Application app() { return RuntimeEnvironment.getApplication(); }

    /**
     * Advances the paused main looper clock by 2 s and runs every task due in that span, so posted
     * and delayed UI work up to 2 s ahead has run.
     */
    static void idle() { ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); }

    /** A removable drive with files on it, reported mounted as the system's volume callback would. */
    static File mountUsb() throws Exception {
        // The drive lives under the app's cache folder, so real files back every listing the app
        // reads from it.
        File usb = new File(app().getCacheDir(), "usb");
        new File(usb, "Movies/deep").mkdirs();
        // Five 3-byte files: two pictures, two videos (one nested two levels down in Movies/deep)
        // and one text file; the tests below look for these names.
        for (String n : new String[] {"a.jpg", "b.jpg", "c.mp4", "d.txt", "Movies/deep/e.mp4"}) {
            Files.write(new File(usb, n).toPath(), new byte[] {1, 2, 3});
        }
        // Registers a non-primary, removable volume labelled USB in state mounted, so the app's
        // volume listing sees it.
        shadowOf(app().getSystemService(StorageManager.class)).addStorageVolume(
            new StorageVolumeBuilder("usb", usb, "USB", Process.myUserHandle(), "mounted").setIsPrimary(false).setIsRemovable(true).build());
        // 2048 blocks in total, 1024 free and 1024 available; at the shadow's 4096-byte block size
        // that is 8,388,608 and 4,194,304 bytes, the 8.39 MB and 4.19 MB asserted in
        // volumeGridOpensDrive.
        ShadowStatFs.registerStats(usb, 2048, 1024, 1024);
        // Delivers the mount directly, as the system's volume callback would; the cast needs the
        // test Application to be a MainApplication.
        new MountStateListener((MainApplication) app()).invoke(usb.getPath(), "mounted");
        idle();
        return usb;
    }

    /**
     * Depth-first search from v for the first TextView whose text contains the given text, so a
     * fragment like :7 matches a whole line; returns null when no view matches.
     */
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
        // Polls up to 20 times, sleeping 200 ms and then idling, which gives background IO up to 4
        // s of real time; it stops early once the text appears.
        for (int i = 0; i < 20 && find(a.getWindow().getDecorView(), text) == null; i++) {
            Thread.sleep(200);
            idle();
        }
        // One last search, so the result is null if the text never appeared.
        return find(a.getWindow().getDecorView(), text);
    }

    static void click(Activity a, String text) throws InterruptedException {
        View v = waitFor(a, text);
        // Fails with the text as the message if it never showed up; the loop below then climbs
        // from the TextView to the nearest ancestor with a click listener, such as its row.
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    static Activity show(Class<? extends Activity> c, Intent i) {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // attached before any search.
        Activity a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        StartHost.print(a.getWindow().getDecorView(), "");
        return a;
    }

    /**
     * Home lists local storage and the drive with the StatFs sizes from mountUsb; USB opens
     * FileBrowserActivity, a folder there opens FileListActivity, and files go by type to an
     * outside video package or to ShowPictureActivity.
     */
    @Test
    public void volumeGridOpensDrive() throws Exception {
        mountUsb();
        Activity home = show(HomeActivity.class, new Intent());
        assertNotNull(find(home.getWindow().getDecorView(), "本地存储"));
        assertNotNull(find(home.getWindow().getDecorView(), "可用4.19 MB/共8.39 MB"));
        // Matching is by containment, so the first view whose text contains USB is the one
        // clicked.
        click(home, "USB");
        // Each getNextStartedActivity call takes the next intent off the shadow's list, so these
        // reads must follow the order of the clicks.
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

        // The browser is still alive after FileListActivity is built, so its file rows stay
        // clickable; the video goes out as an intent addressed by package.
        click(browser, "c.mp4");
        assertEquals("org.videolan.vlc", shadowOf(app()).getNextStartedActivity().getPackage());
        click(browser, "a.jpg");
        Intent pic = shadowOf(app()).getNextStartedActivity();
        assertEquals(ShowPictureActivity.class.getName(), pic.getComponent().getClassName());
        Activity viewer = show(ShowPictureActivity.class, pic);
        // The menu key opens the viewer's menu, whose quoted label is awaited below.
        viewer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertNotNull(waitFor(viewer, "幻灯片"));
    }

    /**
     * Opens the browser straight on a drive path through the device_path extra, without going
     * through home.
     */
    static Activity browse(File usb) {
        return show(FileBrowserActivity.class, new Intent(app(), FileBrowserActivity.class).putExtra("device_path", usb.getPath()));
    }

    /**
     * Builds a bare PackageInfo; flags go to ApplicationInfo.flags, where 1 is FLAG_SYSTEM, so
     * pkg(name, 1) makes a system app.
     */
    static android.content.pm.PackageInfo pkg(String name, int flags) {
        android.content.pm.PackageInfo p = new android.content.pm.PackageInfo();
        p.packageName = name;
        p.applicationInfo = new android.content.pm.ApplicationInfo();
        p.applicationInfo.packageName = name;
        p.applicationInfo.flags = flags;
        return p;
    }

    /**
     * Focusing the video tab must list videos at every depth: e.mp4 sits in Movies/deep, two
     * levels below the root.
     */
    @Test
    public void videoTabFindsVideosInSubFolders() throws Exception {
        Activity browser = browse(mountUsb());
        // The label is not focusable itself, so the loop below climbs to the focusable tab that
        // holds it.
        View tab = waitFor(browser, "视频");
        while (!tab.isFocusable()) tab = (View) tab.getParent();
        tab.requestFocus(); // a tab shows its page when focused
        assertNotNull(waitFor(browser, "e.mp4"));
        StartHost.print(browser.getWindow().getDecorView(), "");
    }

    @Test
    public void focusedPicturePreviewsItsSize() throws Exception {
        File usb = mountUsb();
        // Overwrites the 3-byte a.jpg with a real 40 by 30 JPEG (image type 1 is TYPE_INT_RGB) so
        // its size can be read; the preview is expected to read width x height, 40x30.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, 1), "jpg", new File(usb, "a.jpg"));
        Activity browser = browse(usb);
        View row = waitFor(browser, "a.jpg");
        while (!row.isFocusable()) row = (View) row.getParent();
        row.requestFocus();
        assertNotNull(waitFor(browser, "40x30"));
        StartHost.print(browser.getWindow().getDecorView(), "");
    }

    /**
     * With the document package absent, a document click only raises a toast; once installed, the
     * same click starts ACTION_VIEW addressed to that package, and an .apk click opens a package
     * installer session.
     */
    @Test
    public void documentTipsWithoutWpsOpensInWps_apkGoesToTheInstaller() throws Exception {
        File usb = mountUsb();
        Files.write(new File(usb, "x.apk").toPath(), new byte[] {1});
        Activity browser = browse(usb);
        click(browser, "d.txt");
        assertEquals("暂不支持打开文档，请前往应用中心下载WPS", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Installing the package is the only change between the two clicks on d.txt.
        shadowOf(app().getPackageManager()).installPackage(pkg("cn.wps.moffice_i18n_TV", 0));
        click(browser, "d.txt");
        Intent wps = shadowOf(app()).getNextStartedActivity();
        assertEquals("cn.wps.moffice_i18n_TV " + Intent.ACTION_VIEW, wps.getPackage() + " " + wps.getAction());
        click(browser, "x.apk");
        // A non-empty session list shows the apk went to PackageInstaller rather than to an
        // activity.
        assertFalse(app().getPackageManager().getPackageInstaller().getAllSessions().isEmpty());
    }

    @Test
    public void slideshowRunsAtTheChosenDelay() throws Exception {
        // Three picture paths that do not exist on disk; only the pager position is checked.
        ArrayList<String> pics = new ArrayList<>(java.util.Arrays.asList("/p/1.jpg", "/p/2.jpg", "/p/3.jpg"));
        ShowPictureActivity v = (ShowPictureActivity) show(ShowPictureActivity.class,
            new Intent().putStringArrayListExtra("pictures", pics).putExtra("path", "/p/1.jpg"));
        v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idle();
        v.getBinding().topGrid.getChildAt(1).requestFocus(); // the "时长" row, as RIGHT would
        idle();
        click(v, "5秒");
        v.getBinding().topGrid.getChildAt(0).requestFocus();
        idle();
        click(v, "开始幻灯片"); // and 2 s pass
        // click already idled 2 s after starting, so this brings the clock to 4.5 s, when the
        // pager must be on item 1; one more second, 5.5 s in all, must reach item 2.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(1, v.getBinding().picturePager.getCurrentItem());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(2, v.getBinding().picturePager.getCurrentItem());
    }

    /**
     * Only com.other.app, non-system with 4096 bytes of external cache, may be listed; neither
     * 8192-byte package, the FLAG_SYSTEM one nor the other non-system one, may appear.
     */
    @Test
    public void cacheScanListsUserAppsCaches() throws Exception {
        // The expected cache path lies under external storage, so that storage is first reported
        // as mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app().getPackageManager()).addPackage(pkg("com.other.app", 0), stats("com.other.app", 4096));
        shadowOf(app().getPackageManager()).addPackage(pkg("com.sys.app", 1), stats("com.sys.app", 8192));
        shadowOf(app().getPackageManager()).addPackage(pkg("com.dangbeimarket", 0), stats("com.dangbeimarket", 8192));
        // openByType with type 13 is expected to start CacheCleanActivity, whose intent is read
        // back and built.
        app.launch.intent.ActivityLauncher.openByType(app(), 13, null, null);
        CacheCleanActivity a = (CacheCleanActivity) show(CacheCleanActivity.class, shadowOf(app()).getNextStartedActivity());
        // Waits until scanCount reaches 25 or 20 rounds of 200 ms have passed, whichever comes
        // first.
        for (int i = 0; i < 20 && a.scanCount < 25; i++) { Thread.sleep(200); idle(); }
        StringBuilder found = new StringBuilder();
        // Each item adds its size, its path and a semicolon, the exact form the assertion below
        // searches for.
        for (CacheItem c : a.cleanItems) found.append(c.size).append(c.path).append(';');
        System.out.println("cache scan: " + found);
        assertTrue(found.toString().contains("4096" + Environment.getExternalStorageDirectory() + "/Android/data/com.other.app/cache;"));
        assertFalse(found.toString().contains("8192"));
    }

    /**
     * Only externalCacheSize is set; every other size keeps its default.
     */
    static android.content.pm.PackageStats stats(String name, long cache) {
        android.content.pm.PackageStats s = new android.content.pm.PackageStats(name);
        s.externalCacheSize = cache;
        return s;
    }

    @Test
    public void usbTipAfterStart() throws Exception {
        MainApplication.currentActivity = null; // a screen left by an earlier test
        // Moves the looper clock 51 s ahead so timed start-up work has run before the drive
        // mounts; the tip screen must then be the next started activity.
        ShadowLooper.idleMainLooper(51, TimeUnit.SECONDS);
        File usb = mountUsb();
        Intent tip = shadowOf(app()).getNextStartedActivity();
        assertEquals(GalvoViaActivity.class.getName(), tip.getComponent().getClassName());
        Activity a = show(GalvoViaActivity.class, tip);
        // The tip's right-hand button must open the drive in FileBrowserActivity.
        a.findViewById(ansh0.ehgo4.ex1k8.R.id.up_tip_right_btn).performClick();
        idle();
        assertEquals(FileBrowserActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A file posted twice over HTTP to the port home shows must land in HZmUpload under external
     * storage, appear as a row, then leave both disk and screen after the delete button.
     */
    @Test
    public void remotePushReceivesFile() throws Exception {
        Activity home = show(HomeActivity.class, new Intent());
        click(home, "远程推送");
        // Waits for text containing :7 and takes what follows its last colon as the port; a line
        // ending in :7788 gives 7788.
        String text = waitFor(home, ":7").getText().toString();
        String port = text.substring(text.lastIndexOf(':') + 1).trim();
        for (int n = 0; n < 2; n++) { // the phone sends the same file twice
            // A hand-built multipart body with boundary XX holding one part named file, filename
            // note.txt and content hello, closed by --XX--.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=XX");
            try (OutputStream o = c.getOutputStream()) {
                o.write(("--XX\r\nContent-Disposition: form-data; name=\"file\"; filename=\"note.txt\"\r\n"
                    + "Content-Type: text/plain\r\n\r\nhello\r\n--XX--\r\n").getBytes());
            }
            // Reading the response code sends the request and waits for the reply; the sleep and
            // idle then give the app time to post its row.
            assertEquals(200, c.getResponseCode());
            Thread.sleep(300);
            idle();
        }
        assertNotNull(waitFor(home, "note.txt"));
        StartHost.print(home.getWindow().getDecorView(), "");
        File note = new File(Environment.getExternalStorageDirectory(), "HZmUpload/note.txt");
        assertTrue(note.exists());
        click(home, "删除");
        // The file is polled for up to 4 s, since its removal may finish after the click returns.
        for (int i = 0; i < 20 && note.exists(); i++) { Thread.sleep(200); idle(); }
        assertFalse(note.exists());
        TextView row = find(home.getWindow().getDecorView(), "note.txt");
        // The row may be removed or only hidden; either passes.
        assertTrue(row == null || !row.isShown());
    }

    /**
     * The first click on the quoted tab asks for the overlay permission; the positive button opens
     * the system overlay settings, and a second click must not ask again.
     */
    @Test
    public void overlayPromptOnFirstVolumeTabClick() throws Exception {
        Activity home = show(HomeActivity.class, new Intent());
        click(home, "本地文件");
        android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app()).getNextStartedActivity().getAction());
        // Clears the shadow's latest dialog, so a null below means the second click showed none.
        ShadowDialog.reset();
        click(home, "本地文件");
        assertNull(ShadowDialog.getLatestDialog());
    }
}
