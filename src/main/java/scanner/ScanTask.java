/*
 * Runnable that lists the installed apps, asks the package manager for each eligible app's sizes
 * through the scanner's reflected method, and leaves reporting to one PackageSizeObserver per app.
 * It first replaces the activity's cleanItems, keeps total and a 1-based progress in fields the
 * observers read, and raises scanCount to 25 once the loop ends unless the scan was cancelled or
 * the count is already there.
 */
package scanner;

import android.content.pm.ApplicationInfo;

import ansh0.ehgo4.ex1k8.clean.CacheCleanActivity;

import holder.ActivityHolder;

import app.cache.clean.UiUpdateTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runnable that scans the installed apps' cache sizes (kind 0). Its other kind, WorkManager's own
 * foreground-service start merged in here, was never reached and is dropped.
 */
public final class ScanTask implements Runnable {

	// 0 scans the installed apps
	public final int kind;
	/**
	 * owner holds the CacheScanner and data the ActivityHolder; both are cast back in run() and in
	 * PackageSizeObserver.
	 */
	public final Object owner;
	/**
	 * Written by run(); observers read total and progress to compute the 0–25 percentage.
	 */
	public int total;
	public int progress;
	public final Object data;

	public ScanTask(CacheScanner cacheScanner,  ActivityHolder activityHolder) {
		this.kind = 0;
		this.owner = cacheScanner;
		this.total = 0;
		this.progress = 0;
		this.data = activityHolder;
	}

	@Override
	public final void run() {
		Object data = this.data;
		Object target = this.owner;

		switch (this.kind) {
			case 0: {
				CacheScanner cacheScanner = (CacheScanner) target;
				ActivityHolder activityHolder = (ActivityHolder) data;
				ArrayList arrayList = new ArrayList();
				CacheCleanActivity cacheCleanActivity = (CacheCleanActivity) activityHolder.activity;
				// A fresh list replaces earlier results before any callback from this run can add
				// to it.
				cacheCleanActivity.cleanItems = arrayList;
				try {
					List<ApplicationInfo> installedApplications = cacheScanner.context.getPackageManager().getInstalledApplications(8193);
					this.total = installedApplications.size();
					Iterator<ApplicationInfo> it = installedApplications.iterator();
					int i = 0;
					while (it.hasNext()) {
						ApplicationInfo applicationInfo = it.next();
						i++;
						// progress counts every app, skipped ones included, so it reaches total
						// even though system apps are filtered out.
						this.progress = i;
						if (cacheScanner.cancelled || cacheScanner.stopped) {
							break;
						}
						// skip system apps, updated system apps and the market itself
						int flags = applicationInfo.flags;
						if ((flags & 1) != 0 || (flags & 128) != 0 || applicationInfo.packageName.equals("com.dangbeimarket")) {
							continue;
						}
						// Each call gets its own observer but the same task; results come back
						// through onGetStatsCompleted, not as a return value.
						cacheScanner.sizeMethod.invoke(cacheScanner.context.getPackageManager(), applicationInfo.packageName, new PackageSizeObserver(this));
					}
					// Makes the phase end at 25 even when callbacks have not raised it that far; a
					// stopped but not cancelled scan still takes this step.
					if (cacheScanner.cancelled || cacheCleanActivity.scanCount >= 25) {
						return;
					}
					cacheCleanActivity.scanCount = 25;
					cacheCleanActivity.handler.post(new UiUpdateTask(activityHolder));
					return;
				} 
				catch (Exception e) 
				{
					// Any exception while listing apps or invoking the size method ends the loop
					// and reports failure, unless the scan was already cancelled.
					if (!cacheScanner.cancelled) {
						activityHolder.onScanFailed();
					}
				}
				return;
			}
		}
	}
}
