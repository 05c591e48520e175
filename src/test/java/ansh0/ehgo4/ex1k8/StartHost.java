/*
 * Prints the launcher activity's view tree after start-up and asserts nothing. It returns after
 * one line when the package has no launcher intent or the launcher class is not on the test
 * classpath. print walks the decor view depth first, giving one line per visible view with its
 * class, its id entry name if it resolves, and any non-empty text.
 */
package ansh0.ehgo4.ex1k8;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/**
 * Starts the program as the device would: Robolectric creates the Application named in the
 * manifest, the launcher intent starts its activity, the main looper runs a few seconds, and what
 * the screen shows is printed. Run: mvn test -Dtest=StartHost
 */
@RunWith(RobolectricTestRunner.class)
public class StartHost {

    @BeforeClass
    public static void servers() {
        TestServers.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null || intent.getComponent() == null) {
            System.out.println("no launcher activity");
            return;
        }
        Class<? extends Activity> activityClass;
        try {
            // Only a missing class is caught; asSubclass throws ClassCastException if the named
            // class is not an Activity.
            activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("launcher activity not in the build: " + intent.getComponent().getClassName());
            return;
        }
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        // Another three seconds let the activity's own posted work run before the tree is printed.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("activity: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    static void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // An id with no resource entry name leaves the line without its #name part instead
                // of aborting the walk.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
            }
        }
        // A TextView with empty text prints only its class and id.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level adds two spaces: the decor view prints flush left, its children at
                // two spaces, their children at four.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
