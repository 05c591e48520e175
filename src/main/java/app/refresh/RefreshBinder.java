/*
 * Binder that holds a RefreshService, so a client bound to it can reach that service object
 * directly.
 */
package app.refresh;

import android.os.Binder;

import ansh0.ehgo4.ex1k8.service.RefreshService;

public final class RefreshBinder extends Binder {
    public final RefreshService service;

    public RefreshBinder(RefreshService refreshService) {
        this.service = refreshService;
    }
}
