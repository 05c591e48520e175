/*
 * Receives one package's size result from the package manager on behalf of a ScanTask and turns it
 * into a clean item and a progress step. On success it records the package's external cache
 * directory as a CacheItem, adds it to the activity's cleanItems and posts it; it then converts
 * the task's shared progress and total into a 0–25 percentage and posts a UI update only when that
 * raises the activity's scanCount. If the scanner is already cancelled or stopped, it reports the
 * scan as failed instead.
 */
package scanner;

import app.util.ResourceUtils;

import app.cache.clean.CacheItem;
import app.cache.clean.ResultTask;
import app.cache.clean.UiUpdateTask;

import ansh0.ehgo4.ex1k8.MainApplication;
import ansh0.ehgo4.ex1k8.clean.CacheCleanActivity;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import app.logs.LogUploader;

import holder.ActivityHolder;

import java.io.File;
import java.util.ArrayList;

public final class PackageSizeObserver extends IPackageStatsObserver.Stub {

	/**
	 * Shared with every other observer created by the same run; progress and total are read from
	 * it when each callback runs.
	 */
	public final ScanTask task;

	public PackageSizeObserver(ScanTask scanTask) {
		this.task = scanTask;
	}

	@Override
	public final void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
		ScanTask scanTask = this.task;
		CacheScanner cacheScanner = (CacheScanner)scanTask.owner;
		boolean cancelled = cacheScanner.cancelled;
		ActivityHolder activityHolder = (ActivityHolder)scanTask.data;
		// A callback can arrive after cancel or stop; onScanFailed is then called instead of
		// reporting anything.
		if (!cancelled && !cacheScanner.stopped) {
			MainApplication mainApplication = LogUploader.application;
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("cacheSize:");
			stringBuilder.append(packageStats.cacheSize);
			stringBuilder.append(" / externalCacheSize:");
			stringBuilder.append(packageStats.externalCacheSize);
			LogUploader.INSTANCE.logInfo("mGetPackageSizeInfoMethod", stringBuilder.toString());
			CacheScanner cacheScanner2 = (CacheScanner)scanTask.owner;
			if (succeeded) {
				long externalCacheSize = packageStats.externalCacheSize;
				// Zero passes this test, so a package with an empty external cache still yields an
				// item of size 0; only negative sizes are dropped.
				if (0 <= externalCacheSize) {
					CacheItem cacheItem = new CacheItem();
					cacheItem.size = externalCacheSize;
					StringBuilder stringBuilder2 = new StringBuilder();
					File externalRoot = CacheScanner.getExternalRoot();
					// Path is <external root>/Android/data/<package>/cache, e.g. ending in
					// /Android/data/com.example.app/cache; with no mounted storage the null root
					// is appended as the text "null".
					cacheItem.path = ResourceUtils.INSTANCE.appendStrings(stringBuilder2.append(externalRoot == null ? null : externalRoot.getAbsolutePath()).append("/Android/data/"), packageStats.packageName, "/cache");
					if (cacheScanner2.cancelled) {
						return;
					}
					CacheCleanActivity activity = (CacheCleanActivity)activityHolder.activity;
					ArrayList cleanItems = activity.cleanItems;
					if (cleanItems != null) {
						cleanItems.add(cacheItem);
					}
					activity.handler.post(new ResultTask(0, activityHolder, cacheItem));
				}
			}
			if (cacheScanner2.cancelled) {
				return;
			}
			// Uses the task's progress at the moment this callback runs, not this package's
			// position: progress 40 of total 100 gives (int)(25 × 0.4) = 10.
			int total = scanTask.total;
			int progress = scanTask.progress;
			double max = 25;
			double done = progress;
			Double.isNaN(done);
			double all = total;
			Double.isNaN(all);
			double ratio = done / all;
			Double.isNaN(max);
			// progress of this phase is capped at 25
			int percent = (int)(max * ratio);
			if (percent > 25) {
				percent = 25;
			}
			CacheCleanActivity cacheCleanActivity = (CacheCleanActivity)activityHolder.activity;
			// Only increases are stored and posted, so late or out-of-order callbacks cannot move
			// the bar back.
			if (percent > cacheCleanActivity.scanCount) {
				cacheCleanActivity.scanCount = percent;
				cacheCleanActivity.handler.post(new UiUpdateTask(activityHolder));
			}
			return;
		}
		activityHolder.onScanFailed();
	}
}
