package ansh0.ehgo4.ex1k8;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, except that it loads the app's own classes under {@code org.bouncycastle.} (the WPS helper
 * {@code org.bouncycastle.i18n.a_2}) into the sandbox like every other app class; Robolectric leaves that package
 * to the outer class loader, where no Android class can be linked.
 */
public class AppPackagesRunner extends RobolectricTestRunner {
    public AppPackagesRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        builder.packagesToNotAcquire.remove("org.bouncycastle.");
        return builder.build();
    }
}
