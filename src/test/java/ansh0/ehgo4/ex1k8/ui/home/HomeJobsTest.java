/*
 * Robolectric tests of the launcher home: theme layouts, the agreement flow, the permission queue
 * that ends with RefreshService, the device lock check, network changes, the quick menu, app
 * cards, promotions, wallpapers and saved slot picks. servers() fills TestServers once with a
 * first-screen body per theme, where theme 2 has three app cards, plus a menu and a terms text.
 * Most tests start HomeActivity through home(theme, agreed) and use settle() to let HTTP replies
 * and delayed main-thread work land. Tests that change a server body or config save the old value
 * and put it back in finally. key() sends keys through the view root, so focus moves as it does on
 * a device.
 */
package ansh0.ehgo4.ex1k8.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;
import ansh0.ehgo4.ex1k8.R;
import ansh0.ehgo4.ex1k8.TestServers;
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig;
import ansh0.ehgo4.ex1k8.service.RefreshService;
import ansh0.ehgo4.ex1k8.ui.home.agreement.AgreementActivity;
import app.databinding.AgreementBinding;
import app.home.HomePagerAdapter;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/** The launcher's home jobs and the quick-menu row, run against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
        byte[] apk = "demo apk".getBytes();
        TestServers.api.getFiles().put("/apk/demo.apk", apk);
        // The hex MD5 of the served bytes is sent as the card's fileMd5, so the download matches
        // its checksum.
        String md5 = String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(apk)));
        // The prefix ends at 'themeType':, so appending t and "}" closes each body. For t = 3 this
        // gives ...'themeType':3}.
        String home = "{'appList':[],'subBgType':1,'bgType':1,'clockStyle':0,'clockPosition':0,'sortNum':0,'promoteList':[],'themeType':";
        for (int t = 1; t <= 8; t++) TestServers.api.getHomeByTheme().put(t, TestServers.api.json(home + t + "}"));
        // Theme 2 gets three cards: a Demo app with jumpType 1 and download details, an empty slot
        // (hasData 0), and an all-apps tile with jumpType 3. Tests use children 0, 1 and 2 in that
        // order.
        TestServers.api.getHomeByTheme().put(2, TestServers.api.json(home.replace("'appList':[]", "'appList':[{'hasData':1,'hasLock':0,'name':'Demo','jumpType':1,'jumpValue':{'packageName':'com.demo.tv','versionCode':1,'apkUrl':'" + TestServers.api.getBaseUrl() + "apk/demo.apk','fileMd5':'" + md5 + "'}},{'hasData':0,'hasLock':0,'jumpType':0},{'hasData':1,'hasLock':0,'name':'All apps','jumpType':3}]") + "2}"));
        // The quick menu shows the server's `top` items: search (2), themes (8) and the network icon (4).
        TestServers.api.put("/api/clientMenu", "{'cacheClean':false,'autoClean':false,'side':[],'top':[{'toPageId':2,'status':1},{'toPageId':8,'status':1},{'toPageId':4,'status':1},{'toPageId':5,'status':0}]}");
        // The "user" terms text, which firstRunOpensAgreementWhichNeedsAgree expects to see in the
        // user agreement dialog.
        TestServers.api.getTexts().put("user", "Plain user terms");
    }

    /** The permission queue is the app's own state: an earlier test's unanswered request would hold it. */
    @org.junit.Before
    public void permissionQueueIdle() {
        app.maintenance.PermissionSettingsKt.getPendingRequests().clear();
        app.maintenance.PermissionSettingsKt.setPermissionRequesting(false);
    }

    static void settle(int ms) {
        // Each 100 ms step sleeps real time for background threads, then runs the main looper 100
        // ms forward. Values under 100 do nothing.
        for (int i = 0; i < ms / 100; i++) {
            try { Thread.sleep(100); } catch (InterruptedException ignored) { }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    static HomeActivity home(int theme, boolean agreed) {
        // Both values are stored before the build, because the activity reads them while starting.
        // The 2.5 s settle lets the first-screen reply arrive.
        TvHomeConfig.INSTANCE.setHomeTheme(theme);
        TvHomeConfig.INSTANCE.setCompletedAgreement(agreed);
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(2500);
        return a;
    }

    static String texts(View v) {
        // Depth-first text of each TextView followed by '|'. A group with TextViews "A" and "B"
        // gives "A|B|".
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static DialogFragment dialog(androidx.fragment.app.FragmentManager fm, Class<?> type) {
        // Searches each fragment, then its child fragment manager, depth-first. It returns the
        // first instance of the type, or null once every manager has been searched.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return (DialogFragment) f;
            DialogFragment d = dialog(f.getChildFragmentManager(), type);
            if (d != null) return d;
        }
        return null;
    }

    /** A remote key through the window's input queue, which also moves focus as the device does. */
    static void key(FragmentActivity a, int code) {
        key(a.getWindow().getDecorView(), code);
    }

    static void key(View decor, int code) {
        long t = android.os.SystemClock.uptimeMillis();
        // The window is marked focused before each key, and both events share the same timestamp
        // t. settle(300) afterwards lets focus moves and posted handlers run.
        decor.getViewRootImpl().windowFocusChanged(true);
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
        decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, code, 0));
        settle(300);
    }

    @Test
    public void pageZeroFollowsThemeType() {
        HomeActivity a = home(3, true);
        // The first-screen request must carry the stored theme as themeType.
        assertTrue(TestServers.api.getRequests().toString().contains("firstScreen?themeType=3"));
        ViewPager2 pager = a.findViewById(R.id.view_pager);
        HomePagerAdapter adapter = (HomePagerAdapter) pager.getAdapter();
        assertEquals(3, adapter.getTabType());
        // Page 0 is the theme's home fragment and page 1 is the app manager.
        assertTrue(adapter.getFragmentPosition(0) instanceof app.home.promote.HomeFragment);
        assertTrue(adapter.getFragmentPosition(1) instanceof ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment);
    }

    @Test
    public void firstRunOpensAgreementWhichNeedsAgree() {
        // The agreement is not yet accepted, so the start is expected to open AgreementActivity.
        home(1, false);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The start's own launcher-to-front intent may come first.
        while (next != null && !AgreementActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        AgreementActivity ag = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
        AgreementBinding b = (AgreementBinding) ag.getBinding();
        // Back must not close the agreement screen.
        ag.onBackPressed();
        assertFalse(ag.isFinishing());
        // Disagree must only open a notice dialog, not finish the screen.
        b.disagreeView.performClick();
        settle(300);
        assertNotNull(dialog(ag.getSupportFragmentManager(), app.agreement.AgreementNotDialog.class));
        b.userAgreementView.performClick();
        settle(1500);
        StringBuilder shown = new StringBuilder();
        // Texts are gathered from every dialog fragment's window, because the terms appear in a
        // dialog and not in the activity view.
        for (Fragment f : ag.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment) shown.append(texts(((DialogFragment) f).getDialog().getWindow().getDecorView()));
        assertTrue(shown.toString(), shown.toString().contains("Plain user terms"));
        // Only Agree stores the accepted agreement and finishes the screen.
        b.agreeView.performClick();
        settle(300);
        assertTrue(TvHomeConfig.INSTANCE.isCompletedAgreement());
        assertTrue(ag.isFinishing());
    }

    @Test
    public void privacyTextFallsBackToBundledCopyWhenServerHasNone() {
        // With no privacy text on the server, the dialog must show the bundled copy. The removed
        // text is put back right after the click has settled.
        String privacy = TestServers.api.getTexts().remove("privacy"); // the stand-in answers 404
        TvHomeConfig.INSTANCE.setCompletedAgreement(false);
        AgreementActivity ag = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        ((AgreementBinding) ag.getBinding()).privacyPolicyView.performClick();
        settle(1500);
        TestServers.api.getTexts().put("privacy", privacy);
        DialogFragment d = dialog(ag.getSupportFragmentManager(), app.agreement.AgreementDialogFragment.class);
        String shown = texts(d.getDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("隐私协议") && shown.contains("不会出售给第三方"));
    }

    @Test
    public void permissionCheckStartsRefreshServiceThreeSecondsAfterResume() {
        TvHomeConfig.INSTANCE.setCompletedAgreement(true);
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowApplication sh = shadowOf((Application) RuntimeEnvironment.getApplication());
        // A device where every asked right is already granted: the check passes and RefreshService starts.
        sh.grantPermissions(app.permission.PermissionHelper.INSTANCE.defaultPermissions().toArray(new String[0]));
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Service starts from the home start are cleared, so only later starts are counted.
        sh.clearStartedServices();
        // Nothing may start in the first 2 s after resume. After a further 1.5 s, 3.5 s in total,
        // RefreshService must have started, which matches a check about 3 s after resume.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(sh.peekNextStartedService());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent s;
        boolean refresh = false;
        while ((s = sh.getNextStartedService()) != null) refresh |= s.getComponent().getClassName().equals(RefreshService.class.getName());
        assertTrue(refresh);
    }

    static View lockView() {
        // Looks through the views added to the WindowManager. It returns a LockNoticeView added
        // directly or as a group's first child, or null.
        for (View v : org.robolectric.shadow.api.Shadow.<org.robolectric.shadows.ShadowWindowManagerImpl>extract(RuntimeEnvironment.getApplication().getSystemService(android.view.WindowManager.class)).getViews()) {
            if (v instanceof ansh0.ehgo4.ex1k8.notice.LockNoticeView) return v;
            if (v instanceof ViewGroup && ((ViewGroup) v).getChildAt(0) instanceof ansh0.ehgo4.ex1k8.notice.LockNoticeView) return ((ViewGroup) v).getChildAt(0);
        }
        return null;
    }

    static void deviceRecord(int hasLock) {
        String id = ansh0.ehgo4.ex1k8.data.kv.ForeverConfig.INSTANCE.getDeviceId();
        // The device record is keyed by the encoded device id, as the server looks it up. The
        // hasLock value decides whether the lock view is shown.
        TestServers.api.getDevices().put(com.tv.base.data.HttpHeader.INSTANCE.getEncodedValue(id), TestServers.api.json("{'deviceId':'" + id + "','state':1,'version':1,'hasLock':" + hasLock + ",'title':'Device locked'}"));
    }

    @Test
    public void storageGrantedStartChecksTheDeviceWhoseLockRecordCoversTheScreen() {
        ShadowApplication sh = shadowOf((Application) RuntimeEnvironment.getApplication());
        sh.grantPermissions(app.permission.PermissionHelper.INSTANCE.defaultPermissions().toArray(new String[0]));
        // A record with hasLock 2 must cover the screen with a lock view that shows the device id
        // and market.
        deviceRecord(2);
        home(1, true);
        settle(2000);
        assertTrue(TestServers.api.getRequests().toString().contains("/api/v2/verify"));
        String shown = lockView() == null ? "no lock view" : texts(lockView());
        assertTrue(shown, shown.contains(ansh0.ehgo4.ex1k8.data.kv.ForeverConfig.INSTANCE.getDeviceId()) && shown.contains(ansh0.ehgo4.ex1k8.data.kv.ForeverConfig.INSTANCE.getMarket()));
        // The next start with an unlocked record (hasLock 0) takes the lock away.
        deviceRecord(0);
        home(1, true);
        settle(2000);
        assertNull(lockView());
    }

    /** The system's permission dialog the activity asked for: answered with one result for each permission asked. */
    static String answerPermissionDialog(HomeActivity a, int result) {
        // Skips for-result starts until the REQUEST_PERMISSIONS intent. It then answers that
        // intent with one code per requested name, 0 for granted and -1 for denied, and returns
        // the names as text, e.g. "[android.permission.SYSTEM_ALERT_WINDOW]".
        org.robolectric.shadows.ShadowActivity.IntentForResult asked;
        do asked = shadowOf(a).getNextStartedActivityForResult();
        while (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(asked.intent.getAction()));
        String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, result);
        shadowOf(a).receiveResult(asked.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        return java.util.Arrays.toString(names);
    }

    static int verifies() {
        // split with limit -1 keeps trailing empty pieces, so the length is the number of verify
        // requests plus one. No requests gives 1, and two requests give 3. Only differences
        // between calls are compared.
        return TestServers.api.getRequests().toString().split("/api/v2/verify", -1).length;
    }

    @Test
    public void ungrantedRightsAreAskedInTurnAndRefreshServiceStartsAtTheEnd() {
        ShadowApplication sh = shadowOf((Application) RuntimeEnvironment.getApplication());
        HomeActivity a = home(1, true);
        settle(1000);
        sh.clearStartedServices();
        // Overlay refused (no settings page to send the user to): storage is asked next; granting it runs the device check.
        assertEquals("[android.permission.SYSTEM_ALERT_WINDOW]", answerPermissionDialog(a, -1));
        int before = verifies();
        // The rights are granted before the dialog is answered, so the check after the answer
        // finds them granted.
        sh.grantPermissions(app.permission.PermissionHelper.INSTANCE.defaultPermissions().toArray(new String[0]));
        assertEquals(app.permission.PermissionHelper.INSTANCE.defaultPermissions().toString(), answerPermissionDialog(a, 0));
        settle(1000);
        assertTrue(verifies() > before);
        // RefreshService must wait until the last right, the exact alarm, has been answered.
        assertNull(sh.peekNextStartedService());
        assertEquals("[android.permission.SCHEDULE_EXACT_ALARM]", answerPermissionDialog(a, -1));
        assertEquals(RefreshService.class.getName(), sh.getNextStartedService().getComponent().getClassName());
    }

    /** The action of the system settings page the launcher opened last, or null. */
    static String settingsPageOpened(HomeActivity a) {
        String action = null;
        // Drains every started activity and keeps the last action that starts with
        // "android.settings.", or null if there is none.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getAction() != null && i.getAction().startsWith("android.settings.")) action = i.getAction();
        }
        return action;
    }

    @Test
    public void backFromARefusedRightsSettingsPageTheQueueGoesOn() {
        // A box with the system's settings pages: each right's own page and the app's details page resolve.
        for (String action : new String[] {android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS}) {
            android.content.pm.ResolveInfo page = new android.content.pm.ResolveInfo();
            page.activityInfo = new android.content.pm.ActivityInfo();
            page.activityInfo.packageName = "com.android.settings";
            page.activityInfo.name = "com.android.settings.SubSettings";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(action), page);
        }
        ShadowApplication sh = shadowOf((Application) RuntimeEnvironment.getApplication());
        TvHomeConfig.INSTANCE.setHomeTheme(1);
        TvHomeConfig.INSTANCE.setCompletedAgreement(true);
        org.robolectric.android.controller.ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity a = c.get();
        settle(3500);
        sh.clearStartedServices();
        // Overlay refused: after the toast its settings page opens; granted there and back, storage is asked next.
        assertEquals("[android.permission.SYSTEM_ALERT_WINDOW]", answerPermissionDialog(a, -1));
        settle(1200);
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settingsPageOpened(a));
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        // Leaving and returning through pause, stop, restart and resume stands for the user coming
        // back from the settings page.
        c.pause().stop().restart().resume();
        // Storage refused, its page opened, back without granting: no device check, the exact alarm is asked next.
        int before = verifies();
        assertEquals(app.permission.PermissionHelper.INSTANCE.defaultPermissions().toString(), answerPermissionDialog(a, -1));
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settingsPageOpened(a));
        c.pause().stop().restart().resume();
        settle(1000);
        // Storage was refused and not granted on its page, so no device check may follow.
        assertEquals(before, verifies());
        assertEquals("[android.permission.SCHEDULE_EXACT_ALARM]", answerPermissionDialog(a, -1));
        assertEquals(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, settingsPageOpened(a));
        assertNull(sh.peekNextStartedService());
        c.pause().stop().restart().resume();
        assertEquals(RefreshService.class.getName(), sh.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void networkChangeIsPostedAndNetworkUpRefreshes() {
        home(2, true);
        Application app = RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService("connectivity");
        android.net.NetworkInfo up = cm.getActiveNetworkInfo();
        // A disconnected Wi-Fi network info replaces the active one, and the broadcast reports the
        // change.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.DISCONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        settle(1000);
        assertEquals(false, ansh0.ehgo4.ex1k8.MainApplication.Companion.getNetworkState().getValue());
        // Requests are cleared so the check below sees only what the network's return triggers.
        TestServers.api.getRequests().clear();
        shadowOf(cm).setActiveNetworkInfo(up);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        settle(2000);
        assertEquals(true, ansh0.ehgo4.ex1k8.MainApplication.Companion.getNetworkState().getValue());
        String seen = TestServers.api.getRequests().toString();
        // When the network returns, the time, menu and sub-screen requests are expected again.
        assertTrue(seen, seen.contains("/time?") && seen.contains("/api/clientMenu") && seen.contains("/api/v2/subScreen"));
    }

    @Test
    public void quickMenuShowsServerTopItemsAndOpensThem() {
        HomeActivity a = home(2, true);
        String row = texts(a.findViewById(R.id.hgvRightMenu));
        // The top items with status 1, search (2), themes (8) and network (4), are shown in server
        // order. Settings (5) has status 0 and must not appear.
        assertTrue(row, row.startsWith("搜索|主题|"));
        assertFalse(row, row.contains("设置"));
        View search = ((ViewGroup) a.findViewById(R.id.hgvRightMenu)).getChildAt(0);
        search.performClick();
        settle(500);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The start's permission dialog (3 s after resume) may come first.
        if (next != null && next.getComponent() == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ansh0.ehgo4.ex1k8.search.SearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void appCardsOkAndLongPress() {
        HomeActivity a = home(2, true);
        ViewGroup row = a.findViewById(R.id.hgvHomePromote);
        // The empty slot, child 1, shows the add-app label, and clicking it opens the vertical app
        // picker.
        assertTrue(texts(row), texts(row).contains("添加应用"));
        row.getChildAt(1).performClick();
        settle(800);
        assertNotNull(dialog(a.getSupportFragmentManager(), app.config.AppSelectVerticalDialog.class));
        // A long press on the server app card opens its operation dialog.
        row.getChildAt(0).performLongClick();
        settle(800);
        assertNotNull(dialog(a.getSupportFragmentManager(), app.config.OperationDialogFragment.class));
        // OK on the server app that is not installed: downloaded from the stand-in, then the install starts.
        row.getChildAt(0).performClick();
        settle(3000);
        assertTrue(TestServers.api.getRequests().toString().contains("/apk/demo.apk"));
        assertFalse(a.getPackageManager().getPackageInstaller().getAllSessions().isEmpty());
        // The all-apps tile goes to page 1; BACK returns to page 0 and never finishes the launcher.
        ViewPager2 pager = a.findViewById(R.id.view_pager);
        // The all-apps tile is child 2.
        row.getChildAt(2).performClick();
        settle(800);
        assertEquals(1, pager.getCurrentItem());
        key(a, KeyEvent.KEYCODE_BACK);
        settle(500);
        assertEquals(0, pager.getCurrentItem());
        // A second BACK on page 0 must leave the launcher running.
        key(a, KeyEvent.KEYCODE_BACK);
        assertFalse(a.isFinishing());
    }

    static void installApp() {
        // Installs com.x.tv with a MAIN/LAUNCHER activity, so it appears in app lists and its
        // launch intent resolves.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.x.tv";
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = "com.x.tv";
        info.applicationInfo.sourceDir = "/tmp/com.x.tv.apk";
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        android.content.ComponentName main = new android.content.ComponentName("com.x.tv", "com.x.tv.Main");
        pm.addActivityIfNotPresent(main);
        android.content.IntentFilter f = new android.content.IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, f);
    }

    @Test
    public void downPastLastRowReachesPageOne() {
        installApp();
        HomeActivity a = home(2, true);
        ViewPager2 pager = a.findViewById(R.id.view_pager);
        HomePagerAdapter adapter = (HomePagerAdapter) pager.getAdapter();
        // Focus starts on page 0. DPAD_DOWN from its last row must move the pager to page 1 and
        // put focus there.
        assertTrue(adapter.getFragmentPosition(0).getView().hasFocus());
        key(a, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(adapter.getFragmentPosition(1).getView().hasFocus());
    }

    @Test
    public void everyThemeTypeStartsItsLayout() {
        // Index t - 1 holds the fragment class expected on page 0 for theme t.
        Class<?>[] pages = {app.home.focus.HomePromoteFragment.class, app.home2.HomeFragment.class, app.home.promote.HomeFragment.class,
                app.home3.HomeFragment.class, app.home.focus.HomePromoteFragment2.class, app.home.fragment.HomePromoFragment.class,
                app.home.HomeFragment4.class, app.home.focus.HomeNormalClockContentFragment.class};
        for (int t = 1; t <= 8; t++) {
            ViewPager2 pager = home(t, true).findViewById(R.id.view_pager);
            androidx.fragment.app.Fragment page = ((HomePagerAdapter) pager.getAdapter()).getFragmentPosition(0);
            assertEquals(pages[t - 1], page.getClass());
            // The page must be resumed and have a view, not just be created.
            assertTrue("theme " + t, page.isResumed() && page.getView() != null);
        }
    }

    @Test
    public void userGuidePagesByKeysThenOfflineNetTip() {
        // The guide for theme 2 and the network guide are marked unseen, so home(2, true) shows
        // both.
        TvHomeConfig.INSTANCE.setCompletedUserGuideGuide(false, 2);
        TvHomeConfig.INSTANCE.setNetUserGuideGuide(false);
        HomeActivity a = home(2, true);
        app.home.UserGuideDialog g = (app.home.UserGuideDialog) a.getSupportFragmentManager().findFragmentByTag("UserGuideFragment");
        View d = g.getDialog().getWindow().getDecorView();
        ViewPager2 vp = g.getBinding().viewPager;
        // Center moves the guide forward a page, and BACK moves it back.
        key(d, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(1, vp.getCurrentItem());
        key(d, KeyEvent.KEYCODE_BACK);
        assertEquals(0, vp.getCurrentItem());
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) a.getSystemService("connectivity");
        // The network is removed before the guide ends, so finishing it must open the network tip
        // dialog.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Three more Center presses from page 0 finish the guide.
        for (int i = 0; i < 3; i++) key(d, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(g.isAdded());
        // Only theme 2's guide is marked complete.
        assertTrue(TvHomeConfig.INSTANCE.getCompletedUserGuide(2) && !TvHomeConfig.INSTANCE.getCompletedUserGuide(3));
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("NetTipDialogFragment"));
    }

    @Test
    public void wifiSwitchedOnAtCreate() {
        android.net.wifi.WifiManager w = (android.net.wifi.WifiManager) RuntimeEnvironment.getApplication().getSystemService("wifi");
        // Wi-Fi is off before the start, and the home create must switch it on.
        w.setWifiEnabled(false);
        home(1, true);
        assertTrue(w.isWifiEnabled());
    }

    @Test
    public void promoteOkByJumpType() {
        com.google.gson.JsonElement old = TestServers.api.getHomeByTheme().get(2), old3 = TestServers.api.getHomeByTheme().get(3);
        com.google.gson.JsonObject h = old.deepCopy().getAsJsonObject(), h3 = old3.deepCopy().getAsJsonObject();
        // The Demo card's jumpValue JSON is reused for the app promotion, so it downloads the same
        // apk.
        String app = h.getAsJsonArray("appList").get(0).getAsJsonObject().get("jumpValue").toString();
        // Theme 2 gets an image promotion (jumpType 2) and an app promotion (jumpType 1). Theme 3
        // gets one jumpType 3 promotion, which must move the pager to page 1.
        h.add("promoteList", TestServers.api.json("[{'hasLock':0,'jumpType':2,'jumpImg':'" + TestServers.api.getBaseUrl() + "img/p.png','sortNum':0},{'hasLock':0,'jumpType':1,'sortNum':1,'jumpValue':" + app + "}]"));
        h3.add("promoteList", TestServers.api.json("[{'hasLock':0,'jumpType':3,'sortNum':0}]"));
        TestServers.api.getHomeByTheme().put(2, h);
        TestServers.api.getHomeByTheme().put(3, h3);
        try {
            HomeActivity a = home(2, true);
            ViewGroup row = a.findViewById(R.id.hgvHomePromotePosition);
            row.getChildAt(0).performClick();
            settle(800);
            // The image promotion must open a picture dialog.
            assertNotNull(dialog(a.getSupportFragmentManager(), app.home.PictureDialog.class));
            TestServers.api.getRequests().clear();
            row.getChildAt(1).performClick();
            settle(3000);
            // The app promotion for an app that is not installed must fetch its apk.
            assertTrue(TestServers.api.getRequests().toString().contains("/apk/demo.apk"));
            ViewPager2 pager = home(3, true).findViewById(R.id.view_pager);
            View page = ((HomePagerAdapter) pager.getAdapter()).getFragmentPosition(0).getView();
            ((ViewGroup) page.findViewById(R.id.hgvHomePromotePosition)).getChildAt(0).performClick();
            settle(800);
            assertEquals(1, pager.getCurrentItem());
        } finally {
            TestServers.api.getHomeByTheme().put(2, old);
            TestServers.api.getHomeByTheme().put(3, old3);
        }
    }

    @Test
    public void defaultWallpaperIsTheBackgroundWithItsBlurredCopy() {
        TvHomeConfig.INSTANCE.setWallpaper("default");
        try {
            ansh0.ehgo4.ex1k8.widget.HomeGlideBlurImgAnimation bg = ((app.databinding.HomeBaseBinding2) home(1, true).getBinding()).blurView;
            // The default wallpaper must fill both the sharp view and the blurred view.
            assertNotNull(bg.getNormalView().getDrawable());
            assertNotNull(bg.getBlurView().getDrawable());
        } finally {
            TvHomeConfig.INSTANCE.setWallpaper("");
        }
    }

    @Test
    public void wallpaperUrlOrFileOrFirstScreenColourOrImageIsTheBackground() throws Exception {
        // The decoded bytes are served at two image URLs and also written as a local file, so the
        // same image can come from each source.
        byte[] png = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        String url = TestServers.api.getBaseUrl() + "img/bg.png";
        TestServers.api.getFiles().put("/img/bg.png", png);
        TestServers.api.getFiles().put("/img/first.png", png);
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "bg.png");
        java.nio.file.Files.write(file.toPath(), png);
        com.google.gson.JsonElement old = TestServers.api.getHomeByTheme().get(1);
        com.google.gson.JsonObject h = old.deepCopy().getAsJsonObject();
        try {
            // The wallpaper as URL or local file, then (no wallpaper) the first screen's image: each shown with its blurred copy.
            for (String w : new String[]{url, file.getPath(), ""}) {
                TvHomeConfig.INSTANCE.setWallpaper(w);
                h.addProperty("bgImg", TestServers.api.getBaseUrl() + "img/first.png");
                TestServers.api.getHomeByTheme().put(1, h);
                TestServers.api.getRequests().clear();
                HomeActivity a = home(1, true);
                // The first-screen image may be fetched only when the wallpaper is empty.
                assertEquals(w, w.isEmpty(), TestServers.api.getRequests().toString().contains("/img/first.png"));
                ansh0.ehgo4.ex1k8.widget.HomeGlideBlurImgAnimation bg = ((app.databinding.HomeBaseBinding2) a.getBinding()).blurView;
                assertTrue(w, bg.getNormalView().getDrawable() != null && bg.getBlurView().getDrawable() != null);
                ViewPager2 pager = a.findViewById(R.id.view_pager);
                // Moving to page 1 must fade the sharp view to alpha 0, leaving the blurred copy.
                pager.setCurrentItem(1);
                settle(800);
                assertEquals(w, 0f, bg.getNormalView().getAlpha(), 0f);
            }
            // The first screen's colour (bgType 2).
            h.addProperty("bgType", 2);
            h.addProperty("bgColor", "#123456");
            ansh0.ehgo4.ex1k8.widget.HomeGlideBlurImgAnimation bg = ((app.databinding.HomeBaseBinding2) home(1, true).getBinding()).blurView;
            assertEquals(0xFF123456, ((android.graphics.drawable.ColorDrawable) bg.getNormalView().getBackground()).getColor());
        } finally {
            TvHomeConfig.INSTANCE.setWallpaper("");
            TestServers.api.getHomeByTheme().put(1, old);
        }
    }

    /** Stands in for the plugin host's channel method: com.demo.tv belongs to another channel. */
    public static Boolean channelOk(String pkg) {
        return !"com.demo.tv".equals(pkg);
    }

    static int promoteOffset(androidx.recyclerview.widget.RecyclerView row) {
        // The first row item's view holder is reached through leanback's ItemBridgeAdapter holder,
        // and its binding's mOffset is read.
        Object h = ((androidx.leanback.widget.ItemBridgeAdapter.ViewHolder) row.getChildViewHolder(row.getChildAt(0))).getViewHolder();
        return ((app.home2.PromoteViewHolder) h).getBinding().mOffset;
    }

    @Test
    public void promoteBadgeFollowsPackageAddRemoveAndChannelMismatchUninstalls() throws Exception {
        com.google.gson.JsonElement old = TestServers.api.getHomeByTheme().get(2);
        com.google.gson.JsonObject h = old.deepCopy().getAsJsonObject();
        h.add("promoteList", TestServers.api.json("[{'hasLock':0,'jumpType':1,'sortNum':0,'jumpValue':" + h.getAsJsonArray("appList").get(0).getAsJsonObject().get("jumpValue") + "}]"));
        TestServers.api.getHomeByTheme().put(2, h);
        Application app = RuntimeEnvironment.getApplication();
        // The channel is asked of the plugin host: files/plugins/host.apk, class hostClass, static method pluginIdKey.
        java.io.File host = new java.io.File(app.getFilesDir(), "plugins/host.apk");
        host.getParentFile().mkdirs();
        // An empty host file is written at files/plugins/host.apk. PluginManager is pointed at
        // this class and at the method name channelOk.
        java.nio.file.Files.write(host.toPath(), new byte[0]);
        plugin.PluginManager.INSTANCE.setHostClass(HomeJobsTest.class.getName());
        plugin.PluginManager.INSTANCE.getPluginIdKey().setValue("channelOk");
        try {
            HomeActivity a = home(2, true);
            androidx.recyclerview.widget.RecyclerView row = a.findViewById(R.id.hgvHomePromotePosition);
            // The offset is 0 before the package is installed and must become 1 after
            // PACKAGE_ADDED.
            assertEquals(0, promoteOffset(row));
            PackageInfo info = new PackageInfo();
            info.packageName = "com.demo.tv";
            info.versionCode = 1;
            shadowOf(app.getPackageManager()).installPackage(info);
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.demo.tv")));
            settle(500);
            assertEquals(1, promoteOffset(row));
            row.getChildAt(0).performClick();
            settle(500);
            // On a channel mismatch, the click must show the mismatch toast and start
            // ACTION_DELETE for the package.
            assertEquals(app.getString(R.string.home_channel_not_match), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null && !Intent.ACTION_DELETE.equals(next.getAction())) next = shadowOf(app).getNextStartedActivity();
            assertEquals("package:com.demo.tv", next.getDataString());
            shadowOf(app.getPackageManager()).deletePackage("com.demo.tv");
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:com.demo.tv")));
            settle(500);
            // After PACKAGE_REMOVED the offset must drop back to 0.
            assertEquals(0, promoteOffset(row));
        } finally {
            plugin.PluginManager.INSTANCE.setHostClass("");
            TestServers.api.getHomeByTheme().put(2, old);
        }
    }

    static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search that returns the first view of the type, checking the root itself
        // first, or null.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void clockStyle3HeaderOfThemes6And7ShowsTheLunarDate() {
        app.launch.intent.LunarUtils lunar = new app.launch.intent.LunarUtils();
        for (int t = 6; t <= 7; t++) {
            com.google.gson.JsonElement old = TestServers.api.getHomeByTheme().get(t);
            com.google.gson.JsonObject h = old.deepCopy().getAsJsonObject();
            // clockStyle 3 must make the clock on themes 6 and 7 show LunarUtils' text for the
            // current date.
            h.addProperty("clockStyle", 3);
            TestServers.api.getHomeByTheme().put(t, h);
            try {
                ViewPager2 pager = home(t, true).findViewById(R.id.view_pager);
                View page = ((HomePagerAdapter) pager.getAdapter()).getFragmentPosition(0).getView();
                ansh0.ehgo4.ex1k8.widget.NlTextClockView clock = find(page, ansh0.ehgo4.ex1k8.widget.NlTextClockView.class);
                lunar.setCalendar(java.util.Calendar.getInstance());
                assertEquals("theme " + t, lunar.toString(), clock.getText().toString());
                assertTrue("theme " + t, clock.isShown());
            } finally {
                TestServers.api.getHomeByTheme().put(t, old);
            }
        }
    }

    @Test
    public void gridPromotePickIsSavedAndRestoredAfterRestart() {
        com.google.gson.JsonElement old3 = TestServers.api.getHomeByTheme().get(3);
        com.google.gson.JsonObject h3 = old3.deepCopy().getAsJsonObject();
        h3.add("promoteList", TestServers.api.json("[{'hasLock':0,'jumpType':2,'jumpImg':'x','sortNum':0}]"));
        TestServers.api.getHomeByTheme().put(3, h3);
        try {
            installApp();
            ViewPager2 pager = home(3, true).findViewById(R.id.view_pager);
            Fragment page = ((HomePagerAdapter) pager.getAdapter()).getFragmentPosition(0);
            ((ViewGroup) page.getView().findViewById(R.id.hgvHomePromotePosition)).getChildAt(0).performLongClick();
            settle(800);
            DialogFragment op = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("OperationDialogFragment");
            // The restore button is hidden until the slot has been replaced.
            assertFalse(op.getView().findViewById(R.id.operation_restore).isShown());
            op.getView().findViewById(R.id.operation_replace).performClick();
            settle(1500);
            assertTrue(page.getChildFragmentManager().findFragmentByTag("DialogAppSelect") instanceof app.config.AppSelectVerticalDialog);
            pick(page.requireActivity(), app.config.AppSelectVerticalDialog.class);
            // Each saved slot is stored as "slot:package," so the picked app ends the config.
            assertTrue(TvHomeConfig.INSTANCE.getHomeGridConfig(), TvHomeConfig.INSTANCE.getHomeGridConfig().endsWith(":com.x.tv,"));
            // A new process: the slot map is read back from home_grid_configs.
            app.home.promote.HomeFragment.gridConfig.clear();
            pager = home(3, true).findViewById(R.id.view_pager);
            page = ((HomePagerAdapter) pager.getAdapter()).getFragmentPosition(0);
            View slot = ((ViewGroup) page.getView().findViewById(R.id.hgvHomePromotePosition)).getChildAt(0);
            // Called only to drain the queued starts. An empty name matches no started intent, so
            // it returns false.
            launched("");
            slot.performClick();
            settle(500);
            assertTrue(launched("com.x.tv"));
            slot.performLongClick();
            settle(800);
            op = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("OperationDialogFragment");
            op.getView().findViewById(R.id.operation_restore).performClick();
            settle(300);
            // Restore must remove the slot's entry, which leaves the config empty here.
            assertEquals("", TvHomeConfig.INSTANCE.getHomeGridConfig());
        } finally {
            TestServers.api.getHomeByTheme().put(3, old3);
            TvHomeConfig.INSTANCE.setHomeGridConfig("");
            app.home.promote.HomeFragment.gridConfig.clear();
        }
    }

    @Test
    public void theme4GridPickIsSavedAndLaunchedAfterRestart() {
        com.google.gson.JsonElement old4 = TestServers.api.getHomeByTheme().get(4);
        com.google.gson.JsonObject h4 = old4.deepCopy().getAsJsonObject();
        h4.add("promoteList", TestServers.api.json("[{'hasLock':0,'jumpType':2,'jumpImg':'x','sortNum':0}]"));
        TestServers.api.getHomeByTheme().put(4, h4);
        try {
            installApp();
            ViewPager2 pager = home(4, true).findViewById(R.id.view_pager);
            Fragment page = ((HomePagerAdapter) pager.getAdapter()).getFragmentPosition(0);
            ((ViewGroup) page.getView().findViewById(R.id.info_main)).getChildAt(0).performLongClick();
            settle(800);
            DialogFragment op = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("OperationDialogFragment");
            op.getView().findViewById(R.id.operation_replace).performClick();
            settle(1500);
            pick(page.requireActivity(), app.config.AppSelectVerticalDialog.class);
            // Slot 0 of theme 4 is saved as "0:com.x.tv,".
            assertEquals("0:com.x.tv,", TvHomeConfig.INSTANCE.getHomeGridConfig());
            // A new process: the slot map is read back from home_grid_configs.
            app.home3.HomeFragment.gridConfigs.clear();
            pager = home(4, true).findViewById(R.id.view_pager);
            page = ((HomePagerAdapter) pager.getAdapter()).getFragmentPosition(0);
            launched("");
            ((ViewGroup) page.getView().findViewById(R.id.info_main)).getChildAt(0).performClick();
            settle(500);
            assertTrue(launched("com.x.tv"));
        } finally {
            TestServers.api.getHomeByTheme().put(4, old4);
            TvHomeConfig.INSTANCE.setHomeGridConfig("");
            app.home3.HomeFragment.gridConfigs.clear();
        }
    }

    static void pick(FragmentActivity a, Class<? extends DialogFragment> type) {
        // Clicks the first app row of the picker and settles 800 ms.
        DialogFragment d = dialog(a.getSupportFragmentManager(), type);
        ((ViewGroup) d.getView().findViewById(R.id.rv_app)).getChildAt(0).performClick();
        settle(800);
    }

    static boolean launched(String pkg) {
        // Drains started activities until one names the package, either as its package or as its
        // component's package. Intents up to the match are consumed.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (pkg.equals(i.getPackage()) || i.getComponent() != null && pkg.equals(i.getComponent().getPackageName())) return true;
        return false;
    }

    @Test
    public void replacedAppCardIsSavedPerModeAndRestored() {
        installApp();
        try {
            ViewGroup row = home(2, true).findViewById(R.id.hgvHomePromote);
            // Long-press the server app: the popup removes it; long-press again: its other button opens the picker.
            row.getChildAt(0).performLongClick();
            settle(800);
            app.config.OperationDialogFragment op = (app.config.OperationDialogFragment) dialog(((FragmentActivity) row.getContext()).getSupportFragmentManager(), app.config.OperationDialogFragment.class);
            ((app.databinding.ArrowBinding) op.getBinding()).restoreButton.performClick();
            settle(500);
            row.getChildAt(0).performLongClick();
            settle(800);
            op = (app.config.OperationDialogFragment) dialog(((FragmentActivity) row.getContext()).getSupportFragmentManager(), app.config.OperationDialogFragment.class);
            ((app.databinding.ArrowBinding) op.getBinding()).openButton.performClick();
            settle(800);
            pick((FragmentActivity) row.getContext(), app.config.AppSelectVerticalDialog.class);
            assertTrue(texts(row), texts(row).startsWith("com.x.tv|"));
            // Mode 6 uses the horizontal picker, on an empty slot.
            ViewGroup row6 = home(6, true).findViewById(R.id.hgvHomePromote);
            row6.getChildAt(1).performClick();
            settle(800);
            pick((FragmentActivity) row6.getContext(), app.config.AppSelectHorizontalDialog.class);
            // Theme 6's config is comma-separated by slot, so the pick for slot 1 appears at index
            // 1.
            assertEquals("com.x.tv", TvHomeConfig.INSTANCE.getHomeConfig(6).split(",")[1]);
            // A new launcher shows the saved choice of its mode and OK launches it.
            row = home(2, true).findViewById(R.id.hgvHomePromote);
            assertTrue(texts(row), texts(row).startsWith("com.x.tv|"));
            launched("");
            row.getChildAt(0).performClick();
            settle(500);
            assertTrue(launched("com.x.tv"));
        } finally {
            TvHomeConfig.INSTANCE.setHomeConfig("", 2);
            TvHomeConfig.INSTANCE.setHomeConfig("", 6);
        }
    }

    @Test
    public void themes6And7OfferTheUpdateAndOpenTheBootAppOnceHomeIsReady() {
        installApp();
        TvHomeConfig.INSTANCE.setBootIn("com.x.tv");
        for (int t = 6; t <= 7; t++) TvHomeConfig.INSTANCE.setCompletedUserGuideGuide(true, t);
        // The upgrade reply has type 2, the version and message shown in the dialog text, and no
        // file details.
        TestServers.api.put("/api/upgrade", "{'packageName':'ansh0.ehgo4.ex1k8','type':2,'versionCode':99,'versionMessage':'Sharper','versionName':'9.8'}");
        try {
            for (int t = 6; t <= 7; t++) {
                TvHomeConfig.INSTANCE.setHomeTheme(t);
                TvHomeConfig.INSTANCE.setCompletedAgreement(true);
                settle(1500); // launchers of earlier tests follow the theme first
                HomeActivity.Companion.setHomeReady(false); // a fresh start
                launched("");
                org.robolectric.android.controller.ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
                settle(7000); // the boot app opens 4 s after home is ready
                DialogFragment d = (DialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("UpdateDialog");
                assertTrue("theme " + t, d != null && texts(d.getView()).startsWith("9.8|Sharper|"));
                assertTrue("theme " + t, launched("com.x.tv"));
                // Only theme 7 is recreated, and the update dialog with its text must come back.
                if (t == 7) { // the offer is shown again, with its text, when the launcher is recreated
                    c.recreate();
                    settle(2000);
                    d = (DialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("UpdateDialog");
                    assertTrue("recreated", d != null && texts(d.getView()).startsWith("9.8|Sharper|"));
                }
                // Each launcher is taken down before the next theme starts.
                c.pause().stop().destroy();
            }
        } finally {
            for (int t = 6; t <= 7; t++) TvHomeConfig.INSTANCE.setCompletedUserGuideGuide(false, t);
            TestServers.api.getData().remove("/api/upgrade");
            TvHomeConfig.INSTANCE.setBootIn("");
        }
    }
}
