/*
 * Robolectric tests that drive the launcher's settings screens, theme switching, quick-menu row,
 * boot-app and update flows against the local HTTP servers that TestServers starts once per class.
 * Most tests open a page through ActivityLauncher.openByType and take the started Intent with
 * next(). They then build that activity and call settle(), which advances real time and the main
 * looper together so HTTP replies and posted work land before the assertions. The helpers texts()
 * and item() walk the view tree and find rows by their visible text. TvHomeConfig and the server's
 * response maps are shared by all tests in the process, so several tests put back the lock PIN or
 * server response they changed.
 */
package ansh0.ehgo4.ex1k8.set;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import ansh0.ehgo4.ex1k8.R;
import ansh0.ehgo4.ex1k8.TestServers;
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig;
import ansh0.ehgo4.ex1k8.lock.ThemeLockActivity;
import ansh0.ehgo4.ex1k8.service.FloatingWindowService;
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity;
import app.apps.AppsFragment;
import app.databinding.DialogModelChangeBinding;
import app.home.HomePagerAdapter;
import app.home.setting.ModelChangeDialog;
import app.item.DesktopSettingsFragment;
import app.launch.intent.ActivityLauncher;
import app.ui.actions.SpeedGridFragment;
import app.ui.home.ScreenSaverSettingsFragment;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/** Settings pages and theme change: opened from ActivityLauncher types, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    @BeforeClass
    public static void servers() throws Exception {
        // A temporary hosts file maps both host names to loopback. Setting jdk.net.hosts.file
        // makes the JDK resolver read that file, so name lookups made during the tests reach the
        // local servers and not real DNS.
        java.io.File hosts = java.io.File.createTempFile("hosts", "");
        java.nio.file.Files.write(hosts.toPath(), "127.0.0.1 api.tvhome.example www.baidu.com\n".getBytes());
        System.setProperty("jdk.net.hosts.file", hosts.getPath()); // the diagnosis' DNS step on loopback
        TestServers.start();
        // The menu has an empty top row and three side entries with page ids 21, 17 and 10, and
        // the last one has status 0. desktopPageShowsServerItemsAndOpensThem expects exactly two
        // grid items from this list.
        TestServers.api.put("/api/clientMenu", "{'cacheClean':false,'autoClean':false,'top':[],'side':[{'toPageId':21,'status':1},{'toPageId':17,'status':1},{'toPageId':10,'status':0}]}");
        // Two themes are offered, with themeType 2 and 5. The theme tests click the second entry
        // and expect theme 5 afterwards.
        TestServers.api.put("/api/theme", "{'themeType':2,'themeList':[{'name':'A','preview':'','themeType':2},{'name':'B','preview':'','themeType':5}]}");
        // Each theme from 1 to 8 gets a minimal first-screen body with no apps or promotions,
        // keyed by its number. Any theme the launcher switches to therefore gets a reply.
        for (int t = 1; t <= 8; t++) TestServers.api.getHomeByTheme().put(t, TestServers.api.json("{'appList':[],'promoteList':[],'themeType':" + t + "}"));
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next started activity, past the start's own launcher-to-front intent. */
    static Intent next() {
        Intent i;
        // Drains the started-activity queue and skips every ACTION_MAIN intent. It returns the
        // first other intent, or null once the queue is empty. Skipped intents are consumed and
        // cannot be read again.
        while ((i = shadowOf(app()).getNextStartedActivity()) != null && Intent.ACTION_MAIN.equals(i.getAction())) { }
        return i;
    }

    static void settle(int ms) {
        // Works in 100 ms steps. Each step sleeps real time so background threads can finish, then
        // moves the main looper's clock by the same 100 ms so posted and delayed work runs. The
        // step count uses integer division: settle(250) runs two steps, and any value under 100
        // runs none.
        for (int i = 0; i < ms / 100; i++) {
            try { Thread.sleep(100); } catch (InterruptedException ignored) { }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    static <T> T page(FragmentActivity a, Class<T> type) {
        // Only the activity's top-level fragments are searched, not child fragment managers. It
        // returns the first instance of the type, or null.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    static MainSettingActivity open(int type) {
        // openByType must report success, and the started intent must carry the same id in its
        // "type" extra. Only then is MainSettingActivity built from that exact intent and settled
        // for 1.5 s so the page's server data loads.
        assertTrue(ActivityLauncher.openByType(app(), type, null, null));
        Intent i = next();
        assertEquals(type, i.getIntExtra("type", 0));
        MainSettingActivity a = Robolectric.buildActivity(MainSettingActivity.class, i).setup().get();
        settle(1500);
        return a;
    }

    static String texts(View v) {
        // Depth-first: each TextView adds its text plus '|', then its children follow in order. A
        // group holding TextViews "A" and "B" yields "A|B|". Assertions match on this string with
        // startsWith or contains.
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void desktopPageShowsServerItemsAndOpensThem() {
        DesktopSettingsFragment page = page(open(5), DesktopSettingsFragment.class);
        assertEquals("桌面设置", page.getBinding().titleView.getText().toString());
        ViewGroup grid = page.getBinding().gridView;
        // Two grid items are expected for the three side entries served in servers().
        assertEquals(2, grid.getChildCount());
        assertTrue(texts(grid), texts(grid).startsWith("网速显示|"));
        // The first item is the net-speed entry. Clicking it must start a page whose type is 21,
        // the first side entry's toPageId.
        grid.getChildAt(0).performClick();
        assertEquals(21, next().getIntExtra("type", 0));
    }

    @Test
    public void netSpeedToggleStartsAndStopsFloatingWindow() {
        // Overlay drawing is allowed, and the stored flag starts off, so the first click turns the
        // speed display on.
        ShadowSettings.setCanDrawOverlays(true);
        TvHomeConfig.INSTANCE.saveNetSpeed(false);
        View row = page(open(21), SpeedGridFragment.class).getBinding().gridView.getChildAt(0);
        row.performClick();
        assertTrue(TvHomeConfig.INSTANCE.isShowSpeed());
        // Robolectric only records service starts. The service is therefore built by hand from the
        // recorded intent and taken through create and startCommand.
        Intent s = shadowOf(app()).getNextStartedService();
        assertEquals(FloatingWindowService.class.getName(), s.getComponent().getClassName());
        FloatingWindowService service = Robolectric.buildService(FloatingWindowService.class, s).create().startCommand(0, 1).get();
        settle(2500);
        // After 2.5 s the floating view must show exactly two texts: the first starts with "↓ "
        // and the second with "↑ ", each followed by some text.
        assertTrue(texts(service.getFloatingView().getRoot()), texts(service.getFloatingView().getRoot()).matches("↓ .+\\|↑ .+\\|"));
        // The second click on the same row turns the flag off, and the service is expected to stop
        // itself.
        row.performClick();
        assertFalse(TvHomeConfig.INSTANCE.isShowSpeed());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void types6And7OpenAppsAndScreensaverPages() {
        // With the PIN empty, types 6 and 7 open straight away. lockedTypesOpenOnlyAfterRightPin
        // shows that type 6 goes through ThemeLockActivity when a PIN is set.
        TvHomeConfig.INSTANCE.saveThemeLockPass("");
        AppsFragment apps = page(open(6), AppsFragment.class);
        assertTrue(texts(apps.getView()), apps.getBinding().gridView.getChildCount() > 0);
        ScreenSaverSettingsFragment saver = page(open(7), ScreenSaverSettingsFragment.class);
        ViewGroup grid = saver.getBinding().gridView;
        assertTrue(texts(grid), texts(grid).contains("屏保间隔"));
        // The fourth item of the screensaver grid is expected to store 30 as the screensaver time.
        grid.getChildAt(3).performClick();
        assertEquals(30, TvHomeConfig.INSTANCE.getScreenSaverTime());
    }

    @Test
    public void settingsPagesKeepTheirTitleWhenRecreated() {
        // Each type is started directly with a "hint" extra of "Page <type>". After recreate the
        // hint must still be shown, except for type 4, whose page shows the wifi_manage string
        // instead.
        for (int type : new int[]{4, 6, 7, 21}) {
            ActivityController<MainSettingActivity> c = Robolectric.buildActivity(MainSettingActivity.class,
                    new Intent(app(), MainSettingActivity.class).putExtra("type", type).putExtra("hint", "Page " + type)).setup();
            settle(500);
            // recreate destroys the activity and builds a new one from its saved state, so the
            // title must survive that state round trip.
            c.recreate();
            settle(1000);
            String shown = texts(c.get().findViewById(android.R.id.content));
            assertTrue(shown, shown.contains(type == 4 ? app().getString(ansh0.ehgo4.ex1k8.R.string.wifi_manage) : "Page " + type));
        }
    }

    @Test
    public void lockedTypesOpenOnlyAfterRightPin() {
        TvHomeConfig.INSTANCE.saveThemeLockPass("1357");
        ActivityController<MainSettingActivity> c = Robolectric.buildActivity(MainSettingActivity.class,
                new Intent(app(), MainSettingActivity.class).putExtra("type", 5)).setup();
        // Three rounds: the wrong PIN for type 6, the right PIN for type 6, then the right PIN for
        // type 8. The condition k < 2 picks type 6 for the first two rounds.
        String[] pins = {"2468", "1357", "1357"};
        for (int k = 0; k < 3; k++) {
            c.pause().resume();
            ActivityLauncher.openByType(c.get(), k < 2 ? 6 : 8, null, null);
            Intent lock = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(ThemeLockActivity.class.getName(), lock.getComponent().getClassName());
            // The lock screen is opened in check mode, flagged by the start_for_check_pass_key
            // extra.
            assertTrue(lock.getBooleanExtra("start_for_check_pass_key", false));
            ThemeLockActivity l = Robolectric.buildActivity(ThemeLockActivity.class, lock).setup().get();
            for (char d : pins[k].toCharArray()) {
                // Each digit becomes KEYCODE_0 plus its value, because the digit key codes are
                // consecutive. For example '3' gives KEYCODE_0 + 3, which is KEYCODE_3.
                l.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + d - '0'));
                l.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + d - '0'));
            }
            settle(2000);
            // The lock screen's result code is handed back to the settings activity as its result
            // for the lock intent, so the launcher decides from it whether the page opens.
            shadowOf(c.get()).receiveResult(lock, shadowOf(l).getResultCode(), null);
            Intent opened = next();
            // The wrong PIN opens nothing, and the right PIN opens type 6. The type 8 round is
            // checked after the loop through the dialog's fragment tag.
            if (k == 0) assertNull(opened);
            if (k == 1) assertEquals(6, opened.getIntExtra("type", 0));
        }
        settle(1000); // type 8 after the right PIN: the theme list opens over the settings screen
        assertNotNull(c.get().getSupportFragmentManager().findFragmentByTag("DialogModelChange"));
        TvHomeConfig.INSTANCE.saveThemeLockPass("");
    }

    @Test
    public void themeListPickRelaysHomeInChosenTheme() {
        TvHomeConfig.INSTANCE.setHomeTheme(2);
        TvHomeConfig.INSTANCE.setCompletedAgreement(true);
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = c.get();
        settle(2500);
        ActivityLauncher.openByType(home, 8, null, null);
        settle(1500);
        ModelChangeDialog d = (ModelChangeDialog) home.getSupportFragmentManager().findFragmentByTag("DialogModelChange");
        ViewGroup list = ((DialogModelChangeBinding) d.getBinding()).themeList;
        // The dialog lists the two themes served by /api/theme.
        assertEquals(2, list.getChildCount());
        // The second entry has themeType 5. Picking it must store theme 5, request the first
        // screen for theme 5 and switch the pager adapter's tab type to 5.
        list.getChildAt(1).performClick();
        settle(3000);
        assertEquals(5, TvHomeConfig.INSTANCE.getHomeTheme());
        assertTrue(TestServers.api.getRequests().toString().contains("firstScreen?themeType=5"));
        androidx.viewpager2.widget.ViewPager2 pager = home.findViewById(R.id.view_pager);
        assertEquals(5, ((HomePagerAdapter) pager.getAdapter()).getTabType());
        // The launcher is taken down at the end so it does not keep reacting to theme changes made
        // by later tests.
        c.pause().stop().destroy();
    }

    static boolean started(String pkg) {
        // Drains queued activity starts until one targets a component in the given package.
        // Intents up to and including the match are consumed, and the rest stay queued.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && pkg.equals(i.getComponent().getPackageName())) return true;
        return false;
    }

    static void install(String pkg) {
        // Registers the package with an activity named pkg + ".Main" that has a MAIN/LAUNCHER
        // filter, so launch-intent lookups for the package resolve.
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = "";
        android.content.ComponentName main = new android.content.ComponentName(pkg, pkg + ".Main");
        shadowOf(app().getPackageManager()).installPackage(info);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        android.content.IntentFilter f = new android.content.IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, f);
    }

    @Test
    public void bootAppLaunchesWhenHomeReadyAndWhenNetworkReturns() {
        install("com.boot.tv");
        TvHomeConfig.INSTANCE.setBootIn("com.boot.tv");
        TvHomeConfig.INSTANCE.setCompletedAgreement(true);
        TvHomeConfig.INSTANCE.setHomeTheme(2);
        HomeActivity.Companion.setHomeReady(false); // a fresh process: home not yet ready
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The 7 s wait covers the home start and the delay before the boot app is opened.
        settle(7000);
        assertTrue(started("com.boot.tv"));
        // The network goes down and comes back. The first started() call already drained the
        // earlier launch, so a second launch must be new and caused by the network returning.
        ansh0.ehgo4.ex1k8.MainApplication.Companion.getNetworkState().setValue(false);
        settle(300);
        ansh0.ehgo4.ex1k8.MainApplication.Companion.getNetworkState().setValue(true);
        settle(4500);
        assertTrue(started("com.boot.tv"));
    }

    @Test
    public void serverNetSpeedStartsFloatingWindowOnHome() {
        ShadowSettings.setCanDrawOverlays(true);
        // The stored operation flag starts false. After the home start, the test expects
        // hasNetSpeed() to be true and a FloatingWindowService start among all recorded service
        // starts.
        TvHomeConfig.INSTANCE.saveHasOperationNetSpeed(false);
        TvHomeConfig.INSTANCE.setCompletedAgreement(true);
        Robolectric.buildActivity(HomeActivity.class).setup();
        settle(2500);
        assertTrue(TvHomeConfig.INSTANCE.hasNetSpeed());
        boolean speed = false;
        for (Intent s; (s = shadowOf(app()).getNextStartedService()) != null; )
            speed |= s.getComponent().getClassName().equals(FloatingWindowService.class.getName());
        assertTrue(speed);
    }

    @Test
    public void networkDiagnosisRunsThreeStepsAndCloses() {
        // Type 5 only supplies a settings activity to host the diagnosis dialog.
        MainSettingActivity a = open(5);
        // Two rounds run the diagnosis: the first closes the dialog with its close button, the
        // second with its exit button. Either button must remove the DialogNetDetect fragment.
        for (int k = 0; k < 2; k++) {
            ActivityLauncher.openByType(a, 10, null, null);
            settle(6000);
            app.loading.LoadingDialog d = (app.loading.LoadingDialog) a.getSupportFragmentManager().findFragmentByTag("DialogNetDetect");
            String status = d.getBinding().statusText.getText().toString();
            System.out.println("net detect: " + status);
            assertEquals(app().getString(R.string.init_success), status);
            // The progress indicator's background must have been created from done_icon, which
            // marks the finished state.
            assertEquals(R.drawable.done_icon, shadowOf(d.getBinding().networkDetectProgress.getBackground()).getCreatedFromResId());
            assertTrue(TestServers.api.getRequests().toString().contains("/time"));
            assertEquals(View.VISIBLE, d.getBinding().exitButton.getVisibility());
            (k == 0 ? d.getBinding().closeButton : d.getBinding().exitButton).performClick();
            settle(300);
            assertNull(a.getSupportFragmentManager().findFragmentByTag("DialogNetDetect"));
        }
    }

    @Test
    public void digitKeyOpensAppAssignedInShortcutDialog() {
        install("com.key.tv");
        // PACKAGE_ADDED is broadcast after the install so the launcher's app list includes the new
        // package.
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.key.tv")));
        TvHomeConfig.INSTANCE.saveThemeLockPass("");
        MainSettingActivity a = open(5);
        ActivityLauncher.openByType(a, 9, null, null);
        settle(2000);
        app.config.AppSelectDialog d = (app.config.AppSelectDialog) a.getSupportFragmentManager().findFragmentByTag("DialogAppIn");
        ViewGroup keys = d.getBinding().rvApp;
        // The shortcut dialog lists ten key slots.
        assertEquals(texts(keys), 10, keys.getChildCount());
        // The child at index 2 is the slot for digit key 3, which the key event below presses.
        keys.getChildAt(2).performClick();
        settle(1500);
        // The app picker opens as a child fragment of the shortcut dialog, not of the activity.
        app.config.AppSelectVerticalDialog picker = (app.config.AppSelectVerticalDialog) d.getChildFragmentManager().findFragmentByTag("DialogAppSelect");
        ((ViewGroup) picker.getView().findViewById(R.id.rv_app)).getChildAt(0).performClick();
        settle(500);
        // Drains the activity starts recorded so far, so started() below sees only the launch
        // caused by the key press.
        next();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3));
        assertTrue(started("com.key.tv"));
        // The config is ten comma-separated slots indexed from 0, here with the package in slot 2.
        // That gives two empty slots before it and seven after, which makes nine commas in all.
        assertEquals(",,com.key.tv,,,,,,,", TvHomeConfig.INSTANCE.getKeyEventConfig()); // read back at the next start
    }

    @Test
    public void themeChangeWhoseFirstScreenFailsFallsBackToLocalMode() {
        TvHomeConfig.INSTANCE.setHomeTheme(2);
        TvHomeConfig.INSTANCE.setCompletedAgreement(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(2500);
        // The removed body is kept and put back after the toast appears, so later tests still get
        // a theme 5 reply.
        com.google.gson.JsonElement five = TestServers.api.getHomeByTheme().remove(5); // the stand-in answers an error for theme 5
        ActivityLauncher.openByType(home, 8, null, null);
        settle(1500);
        ModelChangeDialog d = (ModelChangeDialog) home.getSupportFragmentManager().findFragmentByTag("DialogModelChange");
        ((DialogModelChangeBinding) d.getBinding()).themeList.getChildAt(1).performClick();
        settle(3000);
        TestServers.api.getHomeByTheme().put(5, five);
        // A failed first screen must show this toast, close the loading dialog and reset the home
        // info to HomeViewModel's default.
        assertEquals("数据获取失败，切换到本地模式", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("DialogChangeLoading"));
        assertEquals(app.home.HomeViewModel.Companion.defaultHomeInfo(), app.home.HomeViewModel.Companion.getHomeInfoState().getValue());
    }

    static String md5(byte[] b) throws Exception {
        // Signum 1 makes BigInteger read the 16-byte digest as positive. %032x zero-pads the
        // result to 32 hex digits, so a digest whose first byte is 0x0a still starts with "0a".
        return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(b)));
    }

    @Test
    public void launcherUpdateAtStartShowsDialogOrInstallsSilently() throws Exception {
        TvHomeConfig.INSTANCE.setCompletedAgreement(true);
        for (int m = 0; m <= 8; m++) TvHomeConfig.INSTANCE.setCompletedUserGuideGuide(true, m);
        // Update type 1 must show a dialog whose third child starts the download. Type 4 must
        // download and install with no dialog.
        for (int type : new int[] {1, 4}) {
            byte[] apk = ("launcher " + type).getBytes();
            TestServers.api.getFiles().put("/apk/up" + type + ".apk", apk);
            // The upgrade reply carries the MD5 and length of the exact bytes served at its
            // fileUrl.
            TestServers.api.put("/api/upgrade", "{'fileMd5':'" + md5(apk) + "','fileSize':" + apk.length + ",'fileUrl':'" + TestServers.api.getBaseUrl()
                    + "apk/up" + type + ".apk','packageName':'ansh0.ehgo4.ex1k8','type':" + type + ",'versionCode':99,'versionMessage':'Faster','versionName':'9.9'}");
            // Marks the launcher as not ready, so each build behaves like a fresh start and runs
            // the update check.
            HomeActivity.Companion.setHomeReady(false);
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            settle(3000);
            app.update.dialog.UpdateDialogFragment d = (app.update.dialog.UpdateDialogFragment) home.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
            if (type == 1) {
                assertTrue(texts(d.getView()), texts(d.getView()).startsWith("9.9|Faster|"));
                ((ViewGroup) d.getView()).getChildAt(2).performClick();
                settle(3000);
            } else assertNull(d);
            assertTrue(TestServers.api.getRequests().toString().contains("/apk/up" + type + ".apk"));
            // Installer sessions build up across the loop: one after type 1, then two after type
            // 4, because the first session is still recorded.
            assertEquals(type == 1 ? 1 : 2, home.getPackageManager().getPackageInstaller().getAllSessions().size());
        }
        // The upgrade reply is removed so later launcher starts in this class find no update.
        TestServers.api.getData().remove("/api/upgrade");
    }

    static View item(ViewGroup row, String label) {
        // Returns the first child whose text string starts with the label. If none matches, it
        // throws an AssertionError that lists the row's texts.
        for (int i = 0; i < row.getChildCount(); i++) if (texts(row.getChildAt(i)).startsWith(label)) return row.getChildAt(i);
        throw new AssertionError(label + " not in " + texts(row));
    }

    @Test
    public void quickMenuItemsOpenTheirTargets() {
        // The shared prefix keeps the side entries of servers(), so only the top row differs
        // between the two replies.
        String menu = "{'cacheClean':false,'autoClean':false,'side':[{'toPageId':21,'status':1},{'toPageId':17,'status':1},{'toPageId':10,'status':0}],'top':[";
        TestServers.api.getFiles().put("/apk/cast.apk", "cast".getBytes());
        // The top items are page ids 1, 3, 5, 14, 16, 20 and 12. Only id 3 carries a package name
        // and a download URL.
        TestServers.api.put("/api/clientMenu", menu + "{'toPageId':1,'status':1},{'toPageId':3,'status':1,'packageName':'com.cast.tv','fileUrl':'"
                + TestServers.api.getBaseUrl() + "apk/cast.apk','fileName':'cast.apk'},{'toPageId':5,'status':1},{'toPageId':14,'status':1},{'toPageId':16,'status':1},{'toPageId':20,'status':1},{'toPageId':12,'status':1}]}");
        TvHomeConfig.INSTANCE.setCompletedAgreement(true);
        TvHomeConfig.INSTANCE.saveThemeLockPass("");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(3000);
        // Once the launcher has loaded its menu, the reply goes back to an empty top row for later
        // tests.
        TestServers.api.put("/api/clientMenu", menu + "]}");
        ViewGroup row = home.findViewById(R.id.hgvRightMenu);
        System.out.println("quick menu: " + texts(row));
        // The labels and target classes pair up by index: the first label must open the first
        // class, and so on.
        String[] labels = {"传文件", "设置", "加速", "壁纸", "主题锁"};
        Class<?>[] targets = {com.selvelix.app.filemanager.ui.home.HomeActivity.class, MainSettingActivity.class, ansh0.ehgo4.ex1k8.clear.MemoryClearActivity.class,
                ansh0.ehgo4.ex1k8.set.fragment.skin.SwitchSkinActivity.class, ThemeLockActivity.class};
        for (int k = 0; k < labels.length; k++) {
            item(row, labels[k]).performClick();
            assertEquals(labels[k], targets[k].getName(), next().getComponent().getClassName());
        }
        // The last child of the row is clicked as the weather card and must open
        // WeatherMainActivity.
        row.getChildAt(row.getChildCount() - 1).performClick(); // the weather card
        assertEquals(ansh0.ehgo4.ex1k8.weather.ui.WeatherMainActivity.class.getName(), next().getComponent().getClassName());
        item(row, "投屏").performClick(); // not installed: its download is queued from the stand-in
        settle(2000);
        assertTrue(TestServers.api.getRequests().toString().contains("/apk/cast.apk"));
        // Once the package is installed, the same cast item must launch it and no longer download
        // it.
        install("com.cast.tv");
        item(row, "投屏").performClick();
        assertTrue(started("com.cast.tv"));
    }

    @Test
    public void quickMenuNetworkPageShowsItsOwnName() {
        TvHomeConfig.INSTANCE.setCompletedAgreement(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(2500);
        item(home.findViewById(R.id.hgvRightMenu), "网络").performClick();
        // The network item's started intent is taken with next() and used to build the settings
        // page.
        MainSettingActivity a = Robolectric.buildActivity(MainSettingActivity.class, next()).setup().get();
        settle(1500);
        String shown = texts(page(a, app.wifi.settings.WifiSettingsFragment.class).getView());
        assertTrue(shown, shown.startsWith("无线网络|"));
    }

    static int icon(ViewGroup row, String label) {
        // Returns the resource id the item's icon drawable was created from. The lookup throws
        // through item() when the label is missing.
        return shadowOf(((android.widget.ImageView) item(row, label).findViewById(R.id.item_quickmenu_icon)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void quickMenuWifiAndUsbIconsFollowSystemState() {
        TvHomeConfig.INSTANCE.setCompletedAgreement(true);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app().getSystemService("connectivity");
        // The current network info is saved before being cleared, so it can be restored when Wi-Fi
        // connects.
        android.net.NetworkInfo up = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(2500);
        ViewGroup row = home.findViewById(R.id.hgvRightMenu);
        assertEquals(R.drawable.slt_top_no_net, icon(row, "网络"));
        assertEquals(R.drawable.ic_top_file, icon(row, "传文件"));
        // Wi-Fi connects: the system's connectivity broadcast, with a connected Wi-Fi at -50 dBm
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        // A Wi-Fi connection with network id 1 and a signal of -50 dBm is reported together with
        // the restored active network.
        shadowOf(info).setNetworkId(1);
        shadowOf(info).setRssi(-50);
        shadowOf((android.net.wifi.WifiManager) app().getSystemService("wifi")).setConnectionInfo(info);
        shadowOf(cm).setActiveNetworkInfo(up);
        app().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        settle(1500);
        assertEquals(R.drawable.ic_top_wifi, icon(row, "网络"));
        // A USB drive is mounted, as the system's volume callback reports it
        java.io.File usb = new java.io.File(app().getCacheDir(), "usb");
        usb.mkdirs();
        // Adds a removable, non-primary volume in the "mounted" state, backed by a directory under
        // the cache dir.
        shadowOf(app().getSystemService(android.os.storage.StorageManager.class)).addStorageVolume(new org.robolectric.shadows.StorageVolumeBuilder(
                "usb", usb, "USB", android.os.Process.myUserHandle(), "mounted").setIsPrimary(false).setIsRemovable(true).build());
        // The mount listener is called directly with the volume path and state, and the row must
        // then show a USB icon.
        new device.storage.MountStateListener((ansh0.ehgo4.ex1k8.MainApplication) app()).invoke(usb.getPath(), "mounted");
        settle(1000);
        assertEquals(R.drawable.ic_top_upan, icon(row, "U盘"));
    }

    static boolean checked(View row) {
        // The CheckBox is the row's fourth child, at index 3.
        return ((android.widget.CheckBox) ((ViewGroup) row).getChildAt(3)).isChecked();
    }

    @Test
    public void bootAppListAfterThePinSavesThePickedAppOrNone() {
        install("com.boot.pick");
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.boot.pick")));
        TvHomeConfig.INSTANCE.setBootIn("com.boot.pick");
        TvHomeConfig.INSTANCE.saveThemeLockPass("2580");
        MainSettingActivity a = open(5);
        ActivityLauncher.openByType(a, 6, null, null);
        // With a PIN set, type 6 starts ThemeLockActivity and not the page itself.
        Intent lock = shadowOf(a).getNextStartedActivity();
        ThemeLockActivity l = Robolectric.buildActivity(ThemeLockActivity.class, lock).setup().get();
        for (char d : "2580".toCharArray()) {
            l.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + d - '0'));
            l.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + d - '0'));
        }
        settle(2000);
        shadowOf(a).receiveResult(lock, shadowOf(l).getResultCode(), null);
        // The PIN is cleared once the right PIN has been entered, so later tests start without a
        // lock.
        TvHomeConfig.INSTANCE.saveThemeLockPass("");
        // After the accepted PIN, the next non-main start is the app list page.
        MainSettingActivity list = Robolectric.buildActivity(MainSettingActivity.class, next()).setup().get();
        settle(1500);
        ViewGroup grid = page(list, AppsFragment.class).getBinding().gridView;
        // The list holds a "no boot app" row and one row per app. The stored boot package makes
        // that app's row checked at first.
        View none = item(grid, "不设置开机启动应用"), app = item(grid, "com.boot.pick");
        assertTrue(checked(app) && !checked(none));
        none.performClick();
        settle(300);
        // Choosing "none" stores an empty boot package and moves the check mark to that row.
        assertEquals("", TvHomeConfig.INSTANCE.getBootIn());
        assertTrue(checked(none) && !checked(app));
        app.performClick();
        assertEquals("com.boot.pick", TvHomeConfig.INSTANCE.getBootIn());
        HomeActivity.Companion.setHomeReady(false); // a new start opens it once home is ready
        Robolectric.buildActivity(HomeActivity.class).setup();
        settle(5000);
        assertTrue(started("com.boot.pick"));
    }
}
