/*
 * Kotlin no-argument function object that, each time it is invoked, builds a new helper bound to
 * the given CacheCleanActivity; the kind fixed in the constructor picks which helper.
 */
package app.cache.clean;

import ansh0.ehgo4.ex1k8.clean.CacheCleanActivity;

import app.item.ActionRunner;

import scanner.CacheScanner;

public final class ScannerProvider implements kotlin.jvm.functions.Function0<Object> {

	/**
	 * Set once in the constructor; invoke() never caches, so every call yields a fresh object.
	 */
	public final int kind;
	public final CacheCleanActivity activity;

	public ScannerProvider(CacheCleanActivity cacheCleanActivity, int kind) {
		this.kind = kind;
		this.activity = cacheCleanActivity;
	}

	// kind 0 creates the cache scanner, any other kind the action runner
	@Override
	public final Object invoke() {
		int kind = this.kind;
		int state = CacheCleanActivity.INITIAL_STATE;
		CacheCleanActivity cacheCleanActivity = this.activity;
		switch (kind) {
			case 0:
				return new CacheScanner(cacheCleanActivity);
			default:
				return new ActionRunner(20, cacheCleanActivity);
		}
	}
}
