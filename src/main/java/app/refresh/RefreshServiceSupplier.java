/*
 * One Function0 that does two RefreshService jobs, chosen by mode. Mode 0 returns the service's
 * private "RefreshServiceData" preferences.
 */
package app.refresh;

import ansh0.ehgo4.ex1k8.service.RefreshService;

public final class RefreshServiceSupplier implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final RefreshService service;

    public RefreshServiceSupplier(RefreshService refreshService, int result) {
        this.mode = result;
        this.service = refreshService;
    }

    @Override
    public final Object invoke() {
        int i = mode;
        RefreshService refreshService = this.service;
        // Any nonzero mode starts the daily refresh schedule unless the service reports it is
        // already running, and then returns Unit.
        if (i != 0) {
            if (!refreshService.isRunning()) {
                refreshService.scheduleDailyRefresh();
            }
            return kotlin.Unit.INSTANCE;
        }
        int i2 = RefreshService.INITIAL_STATE;
        return refreshService.getSharedPreferences("RefreshServiceData", 0);
    }
}
