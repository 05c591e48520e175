package ansh0.ehgo4.ex1k8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig;
import java.util.concurrent.TimeUnit;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The program's start: Robolectric creates MainApplication from the manifest and its onCreate runs its jobs. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Test
    public void startRunsTheStartupJobs() throws Exception {
        assertEquals(MainApplication.class, RuntimeEnvironment.getApplication().getClass());
        // ForeverConfig.init made and stored the device id; the start stamp is taken.
        assertFalse(ForeverConfig.INSTANCE.getDeviceId().isEmpty());
        assertTrue(MainApplication.Companion.getElapsedStartTime() > 0);
        // GlobalRepository's start fetches reached the API stand-in.
        for (int i = 0; i < 50 && !asked("/api/clientMenu"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertTrue(TestServers.api.getRequests().toString(), asked("/api/clientMenu"));
    }

    private static boolean asked(String path) {
        synchronized (TestServers.api.getRequests()) {
            for (String line : TestServers.api.getRequests()) if (line.contains(path)) return true;
        }
        return false;
    }
}
