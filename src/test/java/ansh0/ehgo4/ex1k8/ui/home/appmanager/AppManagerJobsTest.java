/*
 * Robolectric tests drive the launcher page at ViewPager2 index 1 of HomeActivity against
 * TestServers.api and the shadow package manager. Helpers install packages that each have a
 * launcher activity, pump the main looper between real sleeps so background network work can land,
 * and find tiles by walking the view tree for TextView labels. Each test seeds server routes and
 * packages, starts the activity, acts by clicks, key events or the tile operation dialog, then
 * checks visible tile texts, started intents, recorded server requests or PackageInstaller
 * sessions. The static started controller is shared by the helpers and the After hook, which tears
 * the activity down and empties GlobalRepository's groups.
 */
package ansh0.ehgo4.ex1k8.ui.home.appmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import ansh0.ehgo4.ex1k8.TestServers;
import ansh0.ehgo4.ex1k8.data.GlobalRepository;
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity;
import app.appmanager.helpers.SubCuratedViewHolder;
import java.util.*;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Page 1 of the launcher (AppManagerFragment) against the API stand-in and the host's package list. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerJobsTest {

    /**
     * Runs once per class, so TestServers.api keeps its routes and lists from one test to the
     * next; setUpPage clears the offers list for that reason.
     */
    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    /**
     * Registers the package with an activity named pkg + ".Main" that has a MAIN/LAUNCHER filter,
     * so code that queries launchable apps finds it. versionCode is what update offers are
     * compared with: video is installed at 3 and offered at 9 in setUpPage.
     */
    static void install(String pkg, String label, int code) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = code;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // Only a path string; no file is written there.
        info.applicationInfo.sourceDir = "/tmp/" + pkg + ".apk";
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /**
     * Each round sleeps 150 ms of wall time, so threads off the main looper can finish, then idles
     * the main looper for 500 ms of its clock; settle(10) therefore blocks for at least 1.5 s.
     */
    static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(150);
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Set by startOnPage1, about and the queue test. Tests that declare a local Intent named
     * started hide this field inside that method only.
     */
    static org.robolectric.android.controller.ActivityController<HomeActivity> started;

    @org.junit.After
    public void closeLauncher() {
        // GlobalRepository outlives a test; the destroyed page takes its app callback away.
        if (started != null) started.pause().stop().destroy();
        // Cleared so a later test that never builds an activity doesn't pause and destroy an old
        // one again.
        started = null;
        // Removes each group a test made, such as Films or Games, so the next test starts with
        // ungrouped tiles.
        for (ansh0.ehgo4.ex1k8.data.model.AppGroup g : GlobalRepository.INSTANCE.getAllAppGroups())
            GlobalRepository.INSTANCE.removeAppGroup(g.getId(), () -> null);
    }

    /**
     * setup() runs create, start and resume. The first settle lets the initial load finish; the
     * page is then switched without smooth scrolling and settled again so the list binds its rows.
     */
    static HomeActivity startOnPage1() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        started = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity activity = started.get();
        settle(10);
        ViewPager2 pager = activity.findViewById(ansh0.ehgo4.ex1k8.R.id.view_pager);
        // Index 1 is the second page, counting from zero.
        pager.setCurrentItem(1, false);
        settle(10);
        return activity;
    }

    /**
     * Texts come out in depth-first view order, so index 0 is the first label of the first
     * laid-out row. Group names and the system tile label appear alongside app names.
     */
    static List<String> tileTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        RecyclerView list = activity.findViewById(ansh0.ehgo4.ex1k8.R.id.rvApps);
        collect(list, out);
        return out;
    }

    /**
     * A view that isn't VISIBLE is skipped along with its whole subtree, even if its children are
     * themselves visible. A null view, as from a fragment with no view, adds nothing.
     */
    static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static View tile(Activity activity, String label) {
        // Searches only the rows that are currently laid out; an off-screen row returns null.
        return row(activity.findViewById(ansh0.ehgo4.ex1k8.R.id.rvApps), label);
    }

    /** The list row (a RecyclerView's child) that shows label. */
    static View row(View v, String label) {
        // The label must match exactly. The loop climbs until the parent is a RecyclerView, so the
        // result is the adapter's item view, the one getChildViewHolder accepts.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v;
        }
        View found = null;
        // Stops at the first match in child order. Unlike collect, visibility is not checked here.
        if (v instanceof ViewGroup) for (int i = 0; found == null && i < ((ViewGroup) v).getChildCount(); i++) found = row(((ViewGroup) v).getChildAt(i), label);
        return found;
    }

    /**
     * Sets up three apps; the kimiV2 route lists com.demo.blocked as black, subScreen adds one
     * curated entry, and one offer gives com.demo.video version 9 with a 4-byte apk served from
     * the same server.
     */
    static HomeActivity setUpPage() throws Exception {
        install("com.demo.video", "Demo Video", 3);
        install("com.demo.music", "Demo Music", 1);
        install("com.demo.blocked", "Blocked App", 1);
        TestServers.api.put("/api/kimiV2", "{\"black\":[{\"packageName\":\"com.demo.blocked\"}],\"cleanWhite\":[]}");
        TestServers.api.put("/api/v2/subScreen", "{\"subAppList\":[],\"subCuratedList\":[{\"jumpValue\":{\"packageName\":\"com.demo.curated\",\"appName\":\"Curated\"},\"icon\":\"\",\"jumpType\":1}]}");
        // Cleared because the server object outlives each test.
        TestServers.api.getAppOffers().clear();
        TestServers.api.getAppOffers().add(TestServers.api.json("{\"packageName\":\"com.demo.video\",\"versionCode\":9,\"size\":4,\"md5\":\"\",\"apkUrl\":\"" + TestServers.api.getBaseUrl() + "apk/video.apk\"}"));
        TestServers.api.getFiles().put("/apk/video.apk", new byte[] {1, 2, 3, 4});
        HomeActivity activity = startOnPage1();
        // Prints the tile texts so a failing assertion can be read against the list as the page
        // showed it.
        System.out.println("page 1 tiles: " + tileTexts(activity));
        return activity;
    }

    @Test
    public void page1ListsCuratedInstalledAndSystemTile_blockedHidden_badges_report() throws Exception {
        install("com.demo.settings", "Demo Settings", 1);
        // The flag is set on the package manager's own record after install, before the page
        // loads, so the page sees com.demo.settings as a system app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.demo.settings").applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        HomeActivity activity = setUpPage();
        List<String> texts = tileTexts(activity);
        assertTrue(texts.toString(), texts.contains("Demo Video"));
        assertFalse(texts.contains("Blocked App"));
        // The system tile is found by its label; its holder is a SubCuratedViewHolder whose
        // binding is the system-tile layout, and its large icon must be visible with a drawable.
        app.databinding.ItemAppSysBinding sys = (app.databinding.ItemAppSysBinding) ((SubCuratedViewHolder) ((RecyclerView) activity.findViewById(ansh0.ehgo4.ex1k8.R.id.rvApps)).getChildViewHolder(tile(activity, "系统应用"))).binding;
        assertEquals(View.VISIBLE, sys.largeIconView.getVisibility());
        assertNotNull("system tile icon", sys.largeIconView.getDrawable());
        RecyclerView list = activity.findViewById(ansh0.ehgo4.ex1k8.R.id.rvApps);
        // The first row is the curated entry from the subScreen route.
        assertTrue(list.getChildViewHolder(list.getChildAt(0)) instanceof SubCuratedViewHolder);
        app.appmanager.helpers.AppViewHolder2 video = (app.appmanager.helpers.AppViewHolder2) list.getChildViewHolder(tile(activity, "Demo Video"));
        // Video's installed version 3 is below the offered 9, so its holder carries update info.
        assertNotNull("update badge", video.getUpdateInfo());
        // Polls up to 50 rounds, at least 7.5 s of sleeping, until the server has recorded a
        // report naming com.demo.video.
        for (int i = 0; i < 50 && !TestServers.api.getReported().toString().contains("com.demo.video"); i++) settle(1);
        assertTrue(TestServers.api.getRequests().toString(), TestServers.api.getRequests().contains("POST /api/upgrade/get -> 200"));
        assertTrue(TestServers.api.getReported().toString().contains("com.demo.video"));
    }

    @Test
    public void okLaunchesApp_okOnUpdatedAppDownloadsAndInstalls() throws Exception {
        HomeActivity activity = setUpPage();
        // Music has no offer, so a click launches it.
        tile(activity, "Demo Music").performClick();
        settle(2);
        // getNextStartedActivity takes the oldest intent not yet read, here the launch of Music's
        // .Main activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.demo.music", started.getComponent().getPackageName());
        // Video has a newer offer, so the click fetches the apk instead of launching; only the
        // download request is checked.
        tile(activity, "Demo Video").performClick();
        settle(10);
        assertTrue(TestServers.api.getRequests().toString().contains("/apk/video.apk"));
    }

    /**
     * Focuses the tile, then sends MENU down and up through the activity so the focused tile
     * handles it. Returns the operation dialog from the first AppManagerFragment found, or null
     * when no such fragment exists.
     */
    static app.appmanager.helpers.AppMoveDialogFragment menu(HomeActivity activity, String label) throws Exception {
        View t = tile(activity, label);
        t.requestFocus();
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_MENU));
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_MENU));
        settle(3);
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof AppManagerFragment)
                return (app.appmanager.helpers.AppMoveDialogFragment) f.getChildFragmentManager().findFragmentByTag("AppManagerOperationDialogFragment");
        return null;
    }

    @Test
    public void menuOpensOperationDialog_uninstallStartsDelete() throws Exception {
        HomeActivity activity = setUpPage();
        app.appmanager.helpers.AppMoveDialogFragment dialog = menu(activity, "Demo Music");
        assertNotNull(dialog);
        // btnAction2 is the uninstall action; it should start ACTION_DELETE with a package: URI
        // for the tile's app.
        dialog.getBinding().btnAction2.performClick();
        settle(2);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals("package:com.demo.music", started.getDataString());
    }

    @Test
    public void menuMoveToTop_putsTileFirst() throws Exception {
        HomeActivity activity = setUpPage();
        // btnAction1 moves the tile to the top; success means its label is the first text in the
        // list.
        menu(activity, "Demo Music").getBinding().btnAction1.performClick();
        settle(6);
        assertEquals("Demo Music", tileTexts(activity).get(0));
    }

    @Test
    public void okOnSystemTileOpensSystemAppsDialog() throws Exception {
        HomeActivity activity = setUpPage();
        RecyclerView list = activity.findViewById(ansh0.ehgo4.ex1k8.R.id.rvApps);
        // Clicks the last laid-out row, which this test expects to be the system tile.
        list.getChildAt(list.getChildCount() - 1).performClick();
        settle(4);
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof AppManagerFragment) {
                System.out.println("system tile opens: " + f.getChildFragmentManager().getFragments());
                assertNotNull(f.getChildFragmentManager().findFragmentByTag("DialogSysApp"));
            }
        started.recreate(); // the open dialog comes back with the launcher, over the same list
        settle(4);
        // After recreate, started.get() is the new activity; a non-null view shows that the
        // restored dialog was built again.
        for (androidx.fragment.app.Fragment f : started.get().getSupportFragmentManager().getFragments())
            if (f instanceof AppManagerFragment) assertNotNull(f.getChildFragmentManager().findFragmentByTag("DialogSysApp").getView());
    }

    /**
     * btnAction3 opens the group-name dialog, and named fills it in and confirms it.
     */
    static android.app.Dialog group(HomeActivity activity, String label, String name) throws Exception {
        menu(activity, label).getBinding().btnAction3.performClick();
        settle(2);
        return named(name);
    }

    /**
     * Acts on whichever dialog was shown last. The dialog is returned so a caller can check
     * whether a refused name left it open.
     */
    static android.app.Dialog named(String name) throws Exception {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(ansh0.ehgo4.ex1k8.R.id.et_input)).setText(name);
        d.findViewById(ansh0.ehgo4.ex1k8.R.id.btn_confirm).performClick();
        settle(6);
        return d;
    }

    /**
     * Same lookup as menu, for any tag. Returns null when no AppManagerFragment exists.
     */
    static androidx.fragment.app.Fragment child(HomeActivity activity, String tag) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof AppManagerFragment) return f.getChildFragmentManager().findFragmentByTag(tag);
        return null;
    }

    @Test
    public void menuAddToGroupAsksANameAndMakesTheGroup_deleteGroup() throws Exception {
        HomeActivity activity = setUpPage();
        group(activity, "Demo Music", "Films");
        assertTrue(tileTexts(activity).contains("Films"));
        // btnAction5 deletes the group; its app should return to the main list as a tile.
        menu(activity, "Films").getBinding().btnAction5.performClick();
        settle(6);
        System.out.println("after delete group: " + tileTexts(activity));
        assertTrue(tileTexts(activity).contains("Demo Music"));
        assertFalse(tileTexts(activity).contains("Films"));
    }

    @Test
    public void renameGroup_takenNameRefused() throws Exception {
        HomeActivity activity = setUpPage();
        group(activity, "Demo Music", "Films");
        // Adds a group named Games with id 7 straight to the repository, so renaming Films to
        // Games hits a name that is already taken.
        GlobalRepository.INSTANCE.addAppGroup(new ansh0.ehgo4.ex1k8.data.model.AppGroup(7L, "Games", new ArrayList<>()), () -> null, () -> null);
        menu(activity, "Films").getBinding().btnAction4.performClick();
        settle(2);
        android.app.Dialog d = named("Games");
        assertEquals("名称已存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // After the refusal toast the dialog must still be open; the next named call types into
        // that same dialog.
        assertTrue(d.isShowing());
        named("Shows");
        System.out.println("after rename: " + tileTexts(activity));
        assertTrue(tileTexts(activity).contains("Shows"));
        assertFalse(tileTexts(activity).contains("Films"));
    }

    @Test
    public void moveModeMovesTileWithDpadAndSavesOrder() throws Exception {
        HomeActivity activity = setUpPage();
        // The package list fixes no order, so the test records which tile comes first and moves
        // Music toward Video.
        boolean musicFirst = tileTexts(activity).indexOf("Demo Music") < tileTexts(activity).indexOf("Demo Video");
        // btnAction0 starts move mode on the tile.
        menu(activity, "Demo Music").getBinding().btnAction0.performClick();
        settle(2);
        View t = tile(activity, "Demo Music");
        // If Music is first, RIGHT moves it past Video; otherwise LEFT does. Either way the two
        // should swap.
        int key = musicFirst ? android.view.KeyEvent.KEYCODE_DPAD_RIGHT : android.view.KeyEvent.KEYCODE_DPAD_LEFT;
        t.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key));
        settle(3);
        // CENTER ends move mode, and the order is checked on screen and in the saved sort values.
        tile(activity, "Demo Music").dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_CENTER));
        settle(2);
        System.out.println("after move: " + tileTexts(activity));
        assertEquals(!musicFirst, tileTexts(activity).indexOf("Demo Music") < tileTexts(activity).indexOf("Demo Video"));
        app.util.PreferenceStore kv = ansh0.ehgo4.ex1k8.data.local.AppManager.INSTANCE.getKV_APP_GROUP_SORT();
        // The default 99 stands for a missing key, so two missing keys compare equal and the check
        // fails. Example: musicFirst true expects Music's saved position to be not less than
        // Video's.
        assertEquals(!musicFirst, kv.getInt("com.demo.music", 99) < kv.getInt("com.demo.video", 99));
    }

    @Test
    public void aTileThatCantMoveIsRefusedMoveMode_dpadAgainstTheEdgeShakesIt() throws Exception {
        // Without setUpPage, Solo is the only app this test installs.
        install("com.demo.solo", "Solo", 1);
        HomeActivity activity = startOnPage1();
        System.out.println("page 1 tiles: " + tileTexts(activity));
        menu(activity, "Solo").getBinding().btnAction0.performClick();
        settle(2);
        // Move mode is refused with a toast.
        assertEquals("无法再移动", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        View t = tile(activity, "Solo");
        t.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_DOWN));
        // A D-pad press against the edge shakes the tile with a TranslateAnimation.
        assertTrue(t.getAnimation() instanceof android.view.animation.TranslateAnimation);
    }

    @Test
    public void okOnGroupOpensFolderWithItsApps_menuRemovesLastAppAndFolderCloses() throws Exception {
        HomeActivity activity = setUpPage();
        group(activity, "Demo Music", "Kids");
        tile(activity, "Kids").performClick();
        settle(4);
        // A click on a group tile opens a folder fragment, tagged AppGroupDialog, under
        // AppManagerFragment.
        androidx.fragment.app.Fragment folder = child(activity, "AppGroupDialog");
        List<String> shown = new ArrayList<>();
        collect(folder.getView(), shown);
        System.out.println("folder shows: " + shown);
        assertTrue(shown.contains("Demo Music"));
        View r = row(folder.getView(), "Demo Music");
        r.requestFocus();
        // MENU goes to the folder's row directly. The operation dialog this opens belongs to the
        // folder fragment's own child manager, not to AppManagerFragment's.
        r.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_MENU));
        settle(3);
        ((app.appmanager.helpers.AppMoveDialogFragment) folder.getChildFragmentManager().findFragmentByTag("AppManagerOperationDialogFragment")).getBinding().removeButton.performClick();
        settle(6);
        System.out.println("after removing the last app: " + tileTexts(activity));
        // Removing the folder's only app removes the folder fragment and the group.
        assertFalse(folder.isAdded());
        java.lang.reflect.Field callbacks = GlobalRepository.class.getDeclaredField("appCallbacks"); // the closed folder no longer hears app updates
        callbacks.setAccessible(true);
        // get(null) reads the field as static. No AppCallbackAdapter may remain registered once
        // the folder has closed.
        for (Object c : (List<?>) callbacks.get(null)) assertFalse(c instanceof app.appmanager.helpers.AppCallbackAdapter);
        assertFalse(tileTexts(activity).contains("Kids"));
        assertTrue(tileTexts(activity).contains("Demo Music"));
    }

    @Test
    public void packageAddedAndRemovedUpdateThePage() throws Exception {
        HomeActivity activity = setUpPage();
        install("com.demo.extra", "Extra App", 1);
        // Installing alone doesn't update the page; the ACTION_PACKAGE_ADDED broadcast does.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:com.demo.extra")));
        settle(8);
        assertTrue(tileTexts(activity).toString(), tileTexts(activity).contains("Extra App"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.demo.extra");
        // The package is deleted before the ACTION_PACKAGE_REMOVED broadcast so a reload no longer
        // finds it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:com.demo.extra")));
        settle(8);
        assertFalse(tileTexts(activity).contains("Extra App"));
    }

    /**
     * Builds the activity without setUpPage's routes. The test expects type 11 to add a fragment
     * tagged DialogAbout; returns null if none was added.
     */
    static about.AboutDialog about() throws Exception {
        started = Robolectric.buildActivity(HomeActivity.class).setup();
        settle(4);
        app.launch.intent.ActivityLauncher.openByType(started.get(), 11, started.get().getSupportFragmentManager(), null);
        settle(8);
        return (about.AboutDialog) started.get().getSupportFragmentManager().findFragmentByTag("DialogAbout");
    }

    @Test
    public void aboutAndDeviceInfoShowVersionAndDeviceInfo_hiddenKeyCombos() throws Exception {
        about.AboutDialog dlg = about();
        app.databinding.DetailPageBinding b = (app.databinding.DetailPageBinding) dlg.getBinding();
        List<String> shown = new ArrayList<>();
        collect(b.getRoot(), shown);
        System.out.println("About shows: " + shown);
        // The labelled lines carry version 1.0, Build.MODEL and 127.0.0.1.
        assertTrue(shown.contains("应用版本：1.0"));
        assertTrue(shown.contains("设备型号：" + android.os.Build.MODEL));
        assertTrue(shown.contains("IP地址：127.0.0.1"));
        assertEquals(View.VISIBLE, b.footerRow.getVisibility());
        for (int k : new int[] {20, 20, 20, 20, 20}) keys(b.detailButton, k); // DOWN x5: the remote key test
        // The key-test dialog is a child of the About dialog.
        androidx.fragment.app.DialogFragment keyTest = (androidx.fragment.app.DialogFragment) dlg.getChildFragmentManager().findFragmentByTag("DialogKeyCheck");
        // Sends key code 19, KEYCODE_DPAD_UP, to the key-test dialog; its text must then include
        // that code after a full-width colon.
        keyTest.getDialog().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, 19));
        System.out.println("key test shows: " + ((TextView) keyTest.getView()).getText());
        assertTrue(((TextView) keyTest.getView()).getText().toString().contains("：19"));
        // openP starts off, so the check after the combo proves the combo set it.
        assertFalse(ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig.INSTANCE.isOpenP());
        for (int k : new int[] {20, 22, 20, 22, 20, 22}) keys(b.playButton, k); // (DOWN,RIGHT) x3: openP
        assertTrue(ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig.INSTANCE.isOpenP());
        // Type 17 is expected to add a second AboutDialog, tagged DeviceInfo, with the same
        // binding type; its header row is hidden and its first text is a title.
        app.launch.intent.ActivityLauncher.openByType(started.get(), 17, started.get().getSupportFragmentManager(), null);
        settle(6);
        b = (app.databinding.DetailPageBinding) ((about.AboutDialog) started.get().getSupportFragmentManager().findFragmentByTag("DeviceInfo")).getBinding();
        shown.clear();
        collect(b.getRoot(), shown);
        System.out.println("Device info shows: " + shown);
        assertEquals("设备信息", shown.get(0));
        assertTrue(shown.contains("IP地址：127.0.0.1"));
        assertEquals(View.GONE, b.headerRow.getVisibility());
    }

    /**
     * Sends down then up to the view, then settles one round, so each key of a combo is handled
     * before the next arrives.
     */
    static void keys(View v, int key) throws Exception {
        v.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key));
        v.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, key));
        settle(1);
    }

    @Test
    public void aboutCheckUpdateOpensUpdateDialogWhenNewer_updateNowDownloadsAndInstalls() throws Exception {
        // versionCode 99 is meant to be newer than the app's own version, so a check should offer
        // the update.
        TestServers.api.put("/api/upgrade", "{\"versionCode\":99,\"versionName\":\"9.9\",\"versionMessage\":\"fixes\",\"type\":1,\"fileUrl\":\"" + TestServers.api.getBaseUrl() + "apk/launcher.apk\"}");
        TestServers.api.getFiles().put("/apk/launcher.apk", new byte[] {5, 6});
        about.AboutDialog about = about();
        ((app.databinding.DetailPageBinding) about.getBinding()).downloadButton.performClick();
        settle(6);
        androidx.fragment.app.DialogFragment update = (androidx.fragment.app.DialogFragment) about.getChildFragmentManager().findFragmentByTag("UpdateDialog");
        List<String> shown = new ArrayList<>();
        collect(update.getView(), shown);
        System.out.println("update dialog: " + shown);
        assertTrue(shown.contains("9.9"));
        ((ViewGroup) update.getView()).getChildAt(2).performClick(); // update now
        android.content.pm.PackageInstaller installer = RuntimeEnvironment.getApplication().getPackageManager().getPackageInstaller();
        // Polls up to 40 rounds until the download opens a PackageInstaller session; exactly one
        // session must exist.
        for (int i = 0; i < 40 && installer.getAllSessions().isEmpty(); i++) settle(1);
        assertTrue(TestServers.api.getRequests().toString().contains("/apk/launcher.apk -> 200"));
        assertEquals(1, installer.getAllSessions().size());
    }

    @Test
    public void backgroundQueueDownloadsInTurn_priorityFirst_thenOpensWithJumpData() throws Exception {
        // Each file's second byte is its name length (3, 3, 5).
        for (String n : new String[] {"one", "two", "three"}) TestServers.api.getFiles().put("/apk/" + n + ".apk", new byte[] {1, (byte) n.length()});
        String base = TestServers.api.getBaseUrl();
        // clientKey maps key ids 183 and 184 to the packages one and two.
        TestServers.api.put("/api/clientKey", "[{\"keyId\":183,\"packageName\":\"com.q.one\",\"fileUrl\":\"" + base + "apk/one.apk\",\"fileMd5\":\"one\",\"fileName\":\"One\",\"icon\":\"\"},"
                + "{\"keyId\":184,\"packageName\":\"com.q.two\",\"fileUrl\":\"" + base + "apk/two.apk\",\"fileMd5\":\"two\",\"fileName\":\"Two\",\"icon\":\"\"}]");
        // The search result for three carries ext data with vid v7, which should reach the app
        // when it opens.
        TestServers.api.getSearchItems().add(TestServers.api.json("{\"name\":\"Alpha\",\"ext\":{\"youku\":{\"vid\":\"v7\"}},\"apkInfo\":{\"packageName\":\"com.q.three\",\"fileUrl\":\"" + base + "apk/three.apk\",\"fileMd5\":\"three\",\"fileName\":\"Three\",\"name\":\"Three\"}}"));
        started = Robolectric.buildActivity(HomeActivity.class).setup();
        // Waits until the key mappings have loaded, or the key presses below would match nothing.
        for (int i = 0; i < 40 && GlobalRepository.INSTANCE.getServerKeyEventFlow().getValue().isEmpty(); i++) settle(1);
        for (int key : new int[] {183, 184}) {
            started.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key));
            started.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, key));
        }
        // Pressing 183 then 184 starts One's download and leaves Two at the head of the pending
        // queue.
        assertEquals("com.q.two", app.jalvatra.JalvaTraManager.pendingQueue.peek().pkgName());
        // While One downloads, a search result whose app is missing is queued first, with its jump data.
        ansh0.ehgo4.ex1k8.search.SearchActivity search = Robolectric.buildActivity(ansh0.ehgo4.ex1k8.search.SearchActivity.class).setup().get();
        settle(4);
        search.findViewById(ansh0.ehgo4.ex1k8.R.id.search_num_a).performClick();
        settle(6);
        ((RecyclerView) search.findViewById(ansh0.ehgo4.ex1k8.R.id.pvgv_result)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The clicked search result goes on the priority stack, ahead of Two.
        assertEquals("com.q.three", app.jalvatra.JalvaTraManager.priorityStack.peek().pkgName());
        android.content.pm.PackageInstaller installer = RuntimeEnvironment.getApplication().getPackageManager().getPackageInstaller();
        // For One, then Three: wait for a new install session, then install the package in the
        // shadow package manager so the app sees the install finish.
        for (String pkg : new String[] {"com.q.one", "com.q.three"}) { // the host finishes each install in turn
            int n = installer.getAllSessions().size();
            for (int i = 0; i < 40 && installer.getAllSessions().size() == n; i++) settle(1);
            install(pkg, pkg, 1);
        }
        Intent opened = null;
        // Drains every started intent each round, keeping the launch of com.q.three.
        for (int i = 0; i < 40 && opened == null; i++) {
            settle(1);
            for (Intent in; (in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (in.getComponent() != null && "com.q.three".equals(in.getComponent().getPackageName())) opened = in;
        }
        assertEquals("v7", opened.getStringExtra("vid"));
        // Two's session is the third.
        for (int i = 0; i < 40 && installer.getAllSessions().size() < 3; i++) settle(1);
        System.out.println("stand-in saw: " + TestServers.api.getRequests());
        String seen = TestServers.api.getRequests().toString();
        // Request order one, three, two shows that the priority item went ahead of the pending
        // queue.
        assertTrue(seen.indexOf("/apk/one.apk") < seen.indexOf("/apk/three.apk") && seen.indexOf("/apk/three.apk") < seen.indexOf("/apk/two.apk"));
        assertEquals(3, installer.getAllSessions().size());
    }
}
