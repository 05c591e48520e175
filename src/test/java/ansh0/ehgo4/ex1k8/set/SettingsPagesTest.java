package ansh0.ehgo4.ex1k8.set;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import ansh0.ehgo4.ex1k8.TestServers;
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig;
import ansh0.ehgo4.ex1k8.lock.ThemeLockActivity;
import app.databinding.FragmentSettingsBinding;
import app.item.DesktopSettingsFragment;
import app.launch.intent.ActivityLauncher;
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

/** Settings pages (issue 5 job 7): the quick menu's type 5 opens the desktop settings page; a set PIN guards type 6. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void desktopPageOpensFromType5() {
        TestServers.api.put("/api/clientMenu", Map.of("cacheClean", false, "autoClean", false, "top", Arrays.asList(),
                "side", Arrays.asList(Map.of("toPageId", 21, "status", 1), Map.of("toPageId", 17, "status", 1), Map.of("toPageId", 10, "status", 0))));
        assertTrue(ActivityLauncher.openByType(RuntimeEnvironment.getApplication(), 5, null, null));
        Intent i = next();
        MainSettingActivity a = Robolectric.buildActivity(MainSettingActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DesktopSettingsFragment page = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof DesktopSettingsFragment) page = (DesktopSettingsFragment) f;
        assertNotNull(page);
        assertEquals("桌面设置", page.getBinding().titleView.getText().toString());
    }

    @Test
    public void lockedTypeAsksForPin() {
        TvHomeConfig.INSTANCE.saveThemeLockPass("1357");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainSettingActivity.class).putExtra("type", 5);
        MainSettingActivity a = Robolectric.buildActivity(MainSettingActivity.class, i).setup().get();
        ActivityLauncher.openByType(a, 6, null, null);
        Intent lock = shadowOf(a).getNextStartedActivity();
        assertEquals(ThemeLockActivity.class.getName(), lock.getComponent().getClassName());
        assertTrue(lock.getBooleanExtra("start_for_check_pass_key", false));
        TvHomeConfig.INSTANCE.saveThemeLockPass("");
    }
}
