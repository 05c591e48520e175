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

/** Settings pages and theme change (issue 5 jobs 2, 3, 6, 7): opened from ActivityLauncher types, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    @BeforeClass
    public static void servers() throws Exception {
        java.io.File hosts = java.io.File.createTempFile("hosts", "");
        java.nio.file.Files.write(hosts.toPath(), "127.0.0.1 api.tvhome.example www.baidu.com\n".getBytes());
        System.setProperty("jdk.net.hosts.file", hosts.getPath()); // the diagnosis' DNS step on loopback
        TestServers.start();
        TestServers.api.put("/api/clientMenu", "{'cacheClean':false,'autoClean':false,'top':[],'side':[{'toPageId':21,'status':1},{'toPageId':17,'status':1},{'toPageId':10,'status':0}]}");
        TestServers.api.put("/api/theme", "{'themeType':2,'themeList':[{'name':'A','preview':'','themeType':2},{'name':'B','preview':'','themeType':5}]}");
        for (int t = 1; t <= 8; t++) TestServers.api.getHomeByTheme().put(t, TestServers.api.json("{'appList':[],'promoteList':[],'themeType':" + t + "}"));
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The next started activity, past the start's own launcher-to-front intent. */
    static Intent next() {
        Intent i;
        while ((i = shadowOf(app()).getNextStartedActivity()) != null && Intent.ACTION_MAIN.equals(i.getAction())) { }
        return i;
    }

    static void settle(int ms) {
        for (int i = 0; i < ms / 100; i++) {
            try { Thread.sleep(100); } catch (InterruptedException ignored) { }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    static <T> T page(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    static MainSettingActivity open(int type) {
        assertTrue(ActivityLauncher.openByType(app(), type, null, null));
        Intent i = next();
        assertEquals(type, i.getIntExtra("type", 0));
        MainSettingActivity a = Robolectric.buildActivity(MainSettingActivity.class, i).setup().get();
        settle(1500);
        return a;
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void desktopPageShowsServerItemsAndOpensThem() {
        DesktopSettingsFragment page = page(open(5), DesktopSettingsFragment.class);
        assertEquals("桌面设置", page.getBinding().titleView.getText().toString());
        ViewGroup grid = page.getBinding().gridView;
        assertEquals(2, grid.getChildCount());
        assertTrue(texts(grid), texts(grid).startsWith("网速显示|"));
        grid.getChildAt(0).performClick();
        assertEquals(21, next().getIntExtra("type", 0));
    }

    @Test
    public void netSpeedToggleStartsAndStopsFloatingWindow() {
        ShadowSettings.setCanDrawOverlays(true);
        TvHomeConfig.INSTANCE.saveNetSpeed(false);
        View row = page(open(21), SpeedGridFragment.class).getBinding().gridView.getChildAt(0);
        row.performClick();
        assertTrue(TvHomeConfig.INSTANCE.isShowSpeed());
        Intent s = shadowOf(app()).getNextStartedService();
        assertEquals(FloatingWindowService.class.getName(), s.getComponent().getClassName());
        FloatingWindowService service = Robolectric.buildService(FloatingWindowService.class, s).create().startCommand(0, 1).get();
        settle(2500);
        assertTrue(texts(service.getFloatingView().getRoot()), texts(service.getFloatingView().getRoot()).matches("↓ .+\\|↑ .+\\|"));
        row.performClick();
        assertFalse(TvHomeConfig.INSTANCE.isShowSpeed());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void types6And7OpenAppsAndScreensaverPages() {
        TvHomeConfig.INSTANCE.saveThemeLockPass("");
        AppsFragment apps = page(open(6), AppsFragment.class);
        assertTrue(texts(apps.getView()), apps.getBinding().gridView.getChildCount() > 0);
        ScreenSaverSettingsFragment saver = page(open(7), ScreenSaverSettingsFragment.class);
        ViewGroup grid = saver.getBinding().gridView;
        assertTrue(texts(grid), texts(grid).contains("屏保间隔"));
        grid.getChildAt(3).performClick();
        assertEquals(30, TvHomeConfig.INSTANCE.getScreenSaverTime());
    }

    @Test
    public void lockedTypesOpenOnlyAfterRightPin() {
        TvHomeConfig.INSTANCE.saveThemeLockPass("1357");
        ActivityController<MainSettingActivity> c = Robolectric.buildActivity(MainSettingActivity.class,
                new Intent(app(), MainSettingActivity.class).putExtra("type", 5)).setup();
        String[] pins = {"2468", "1357", "1357"};
        for (int k = 0; k < 3; k++) {
            c.pause().resume();
            ActivityLauncher.openByType(c.get(), k < 2 ? 6 : 8, null, null);
            Intent lock = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(ThemeLockActivity.class.getName(), lock.getComponent().getClassName());
            assertTrue(lock.getBooleanExtra("start_for_check_pass_key", false));
            ThemeLockActivity l = Robolectric.buildActivity(ThemeLockActivity.class, lock).setup().get();
            for (char d : pins[k].toCharArray()) {
                l.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + d - '0'));
                l.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + d - '0'));
            }
            settle(2000);
            shadowOf(c.get()).receiveResult(lock, shadowOf(l).getResultCode(), null);
            Intent opened = next();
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
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        settle(3000);
        assertEquals(5, TvHomeConfig.INSTANCE.getHomeTheme());
        assertTrue(TestServers.api.getRequests().toString().contains("firstScreen?themeType=5"));
        androidx.viewpager2.widget.ViewPager2 pager = home.findViewById(R.id.view_pager);
        assertEquals(5, ((HomePagerAdapter) pager.getAdapter()).getTabType());
        c.pause().stop().destroy();
    }

    static boolean started(String pkg) {
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && pkg.equals(i.getComponent().getPackageName())) return true;
        return false;
    }

    static void install(String pkg) {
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
        settle(7000);
        assertTrue(started("com.boot.tv"));
        ansh0.ehgo4.ex1k8.MainApplication.Companion.getNetworkState().setValue(false);
        settle(300);
        ansh0.ehgo4.ex1k8.MainApplication.Companion.getNetworkState().setValue(true);
        settle(4500);
        assertTrue(started("com.boot.tv"));
    }

    @Test
    public void serverNetSpeedStartsFloatingWindowOnHome() {
        ShadowSettings.setCanDrawOverlays(true);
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
        MainSettingActivity a = open(5);
        for (int k = 0; k < 2; k++) {
            ActivityLauncher.openByType(a, 10, null, null);
            settle(6000);
            app.loading.LoadingDialog d = (app.loading.LoadingDialog) a.getSupportFragmentManager().findFragmentByTag("DialogNetDetect");
            String status = d.getBinding().statusText.getText().toString();
            System.out.println("net detect: " + status);
            assertEquals(app().getString(R.string.init_success), status);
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
        app().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.key.tv")));
        TvHomeConfig.INSTANCE.saveThemeLockPass("");
        MainSettingActivity a = open(5);
        ActivityLauncher.openByType(a, 9, null, null);
        settle(2000);
        app.config.AppSelectDialog d = (app.config.AppSelectDialog) a.getSupportFragmentManager().findFragmentByTag("DialogAppIn");
        ViewGroup keys = d.getBinding().rvApp;
        assertEquals(texts(keys), 10, keys.getChildCount());
        keys.getChildAt(2).performClick();
        settle(1500);
        app.config.AppSelectVerticalDialog picker = (app.config.AppSelectVerticalDialog) d.getChildFragmentManager().findFragmentByTag("DialogAppSelect");
        // The picker's grid holds the app but is not laid out here (height 0): its pick callback is called as a click would.
        picker.getAppCallback().accept(ansh0.ehgo4.ex1k8.data.GlobalRepository.INSTANCE.getAllAppFlow().getValue().get(0));
        settle(500);
        next();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_3));
        assertTrue(started("com.key.tv"));
        assertEquals(",,com.key.tv,,,,,,,", TvHomeConfig.INSTANCE.getKeyEventConfig()); // read back at the next start
    }
}
