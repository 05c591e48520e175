package app.refresh;

import ansh0.ehgo4.ex1k8.service.RefreshService;

public final class RefreshServiceSupplier implements j4.a_2 {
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
        if (i != 0) {
            // Skips scheduling while an alarm is already set, so repeated calls do not stack daily
            // refreshes.
            if (!refreshService.alarmScheduled) {
                refreshService.scheduleDailyRefresh();
            }
            return W3.h_2.a;
        }
        // Mode 0 returns the private (mode 0) "RefreshServiceData" preferences instead of
        // scheduling.
        int i2 = RefreshService.REQUEST_CODE_BASE;
        return refreshService.getSharedPreferences("RefreshServiceData", 0);
    }
}
