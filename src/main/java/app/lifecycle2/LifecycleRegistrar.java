/*
 * Re-registers the tracker held by LifecycleHolder as the application's activity lifecycle
 * callbacks, under a class-level lock so that concurrent refreshes cannot interleave.
 */
package app.lifecycle2;

import ansh0.ehgo4.ex1k8.MainApplication;
import app.core.ActivityLifecycleTracker;
import app.lifecycle.LifecycleHolder;

public abstract class LifecycleRegistrar
{
    public static final LifecycleHolder lifecycleCallbacks = LifecycleHolder.INSTANCE;
    
	public static final synchronized void refreshLifecycleCallbacks(MainApplication application) {
	    ActivityLifecycleTracker callbacks = LifecycleHolder.tracker;
        // Removing the tracker first keeps repeated refreshes from registering it twice.
        application.unregisterActivityLifecycleCallbacks(callbacks);
        application.registerActivityLifecycleCallbacks(callbacks);
    }
}
