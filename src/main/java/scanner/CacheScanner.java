/*
 * Walks storage to find cleanable files and reports each hit to CacheCleanActivity as it goes.
 * Recursive APK, junk and combined walks, plus one breadth-first walk, classify entries by name
 * and path rules, add each hit's size to a per-category running total, store it in an activity
 * list and post an update through the activity's handler or the TaggedWrapper. The cancelled and
 * stopped flags are polled between entries so a walk ends early once either is set. The
 * constructor also looks up the package manager's size method by reflection for ScanTask to call.
 */
package scanner;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import ansh0.ehgo4.ex1k8.MainApplication;
import ansh0.ehgo4.ex1k8.clean.CacheCleanActivity;

import app.logs.LogUploader;
import app.support.TaggedWrapper;
import app.cache.clean.CacheItem;
import app.cache.clean.ResultTask;
import app.cache.clean.SizeUpdateTask;

import com.bumptech.glide.g_2;

import storage.CacheHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedList;

public final class CacheScanner {

	/**
	 * Returns the external storage directory only while its state is "mounted", otherwise null, so
	 * callers must handle null; the CacheHelper singleton is created lazily under the class lock
	 * first.
	 */
	public static File getExternalRoot() {
		synchronized (CacheHelper.class) {
			if (CacheHelper.instance == null) {
				CacheHelper.instance = new CacheHelper(0);
			}
		}
		CacheHelper.instance.getClass();
		String externalStorageState = Environment.getExternalStorageState();
		if (!TextUtils.isEmpty(externalStorageState) && externalStorageState.equals("mounted")) {
			return Environment.getExternalStorageDirectory();
		}
		return null;
	}

	/**
	 * apkTotal, cacheTotal and junkTotal are running byte sums that only grow during a scan; each
	 * post carries the sum after adding the current item.
	 */
	public long apkTotal;
	/**
	 * Every walk polls both cancelled and stopped; ScanTask's closing progress step tests only
	 * cancelled.
	 */
	public boolean cancelled;
	public long cacheTotal;
	public final Context context;
	public long junkTotal;
	public final boolean reflectFailed;
	/**
	 * Null when the reflective lookup failed, in which case reflectFailed is true.
	 */
	public final Method sizeMethod;
	public boolean stopped;
	public boolean scanFinished;

	public CacheScanner(Context context) {
		this.context = context;
		Method method = null;
		boolean failed = false;
		try {
			// getPackageSizeInfo is a hidden PackageManager method, so it is found by reflection
			// on the runtime class; any Throwable is logged and recorded rather than thrown.
			method = context.getPackageManager().getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
		} catch (Throwable th) {
			MainApplication mainApplication = LogUploader.application;
			Log.e(null, "HHH", th);
			failed = true;
		}
		this.sizeMethod = method;
		this.reflectFailed = failed;
	}

	/**
	 * Uses the text after the last dot, compared case-insensitively: "Game.APK" gives "APK" and
	 * passes, "a.tar.apk" gives "apk", a name without a dot fails. A match is still rejected when
	 * the g_2.q0 string is null or contains "Dangbei_DownLoader".
	 */
	public static boolean isApkFile(File file) {
		String name = file.getName();
		if (name != null && name.length() > 0) {
			int lastIndexOf = name.lastIndexOf(".");
			if (lastIndexOf == -1) {
				return false;
			}
			String substring = name.substring(lastIndexOf + 1);
			if (substring.equalsIgnoreCase("apk") || substring.equalsIgnoreCase("dangbei")) {
				String path = g_2.q0(file);
				return path != null && !path.contains("Dangbei_DownLoader");
			}
			return false;
		}
		return false;
	}

	/**
	 * The log checks are substring tests, not suffixes, so "app.log.1" and "crashlog.txt" both
	 * match; next comes the exact <external root>/DCIM/.thumbnails path, then any zero-length
	 * file, and File.length() is also 0 for a file that does not exist.
	 */
	public static boolean isJunkFile(File file) {
		String name = file.getName();
		if (name != null && name.length() > 0) {
			if (name.contains(".log") || name.contains("log.txt")) {
				return true;
			}
			File externalRoot = getExternalRoot();
			if (externalRoot != null && file.getAbsolutePath().equals(externalRoot.getAbsolutePath() + "/DCIM/.thumbnails")) {
				return true;
			}
			return file.length() == 0;
		}
		return false;
	}

	/**
	 * Chooses the unit by binary thresholds and prints one decimal: 512 gives "512.0-B", 1536
	 * gives 1536/1024 = "1.5-KB", 3221225472 gives "3.0-G"; zero alone is "0-KB".
	 */
	public static String formatSize(long bytes) {
		NumberFormat decimalFormat = new DecimalFormat("#.0");
		if (bytes == 0) {
			return "0-KB";
		}
		if (bytes < 1024) {
			return decimalFormat.format(bytes) + "-B";
		}
		if (bytes < 1048576) {
			double value = bytes;
			Double.isNaN(value);
			Double.isNaN(value);
			return decimalFormat.format(value / 1024.0d) + "-KB";
		} else if (bytes < 1073741824) {
			double value = bytes;
			Double.isNaN(value);
			Double.isNaN(value);
			return decimalFormat.format(value / 1048576.0d) + "-MB";
		} else {
			double value = bytes;
			Double.isNaN(value);
			Double.isNaN(value);
			return decimalFormat.format(value / 1.073741824E9d) + "-G";
		}
	}

	/**
	 * Breadth-first walk. Directories whose absolute path contains a dot are not queued. A
	 * directory that cannot be listed is skipped and the rest of the queue is still visited.
	 */
	public final void scanAllFiles(File file,  TaggedWrapper taggedWrapper) {
		if (this.cancelled || this.stopped) {
			return;
		}

		// A plain file given as the root is checked directly instead of being listed.
		if (file.isFile()) {
			scanCacheFile(file, taggedWrapper);
			return;
		}

		LinkedList linkedList = new LinkedList();
		linkedList.add(file);

		// Flags are re-read before each directory is listed; the children already in hand still
		// reach scanCacheFile, which checks the flags itself.
		while (!linkedList.isEmpty() && !this.cancelled && !this.stopped) {
			File dir = (File)linkedList.removeFirst();
			File[] listFiles = dir.listFiles();
			if (listFiles == null) {
				continue;
			}
			for (File child : listFiles) {
				if (child.isDirectory()) {
					if (!child.getAbsolutePath().contains(".")) {
						linkedList.add(child);
					}
				} else {
					scanCacheFile(child, taggedWrapper);
				}
			}
		}
	}

	/**
	 * Depth-first; a directory whose absolute path contains a dot is dropped with everything under
	 * it, so folders like Android/data/com.example.app are never entered.
	 */
	public final void scanApkDir(File file,  TaggedWrapper taggedWrapper) {
		if (file.isDirectory()) {
			if (file.getAbsolutePath().contains(".")) {
				return;
			}

			try {
				// Pauses 10 ms per directory visited, so a large tree costs at least that per
				// folder; an interrupt is swallowed and the walk goes on.
				Thread.currentThread();
				Thread.sleep(10);
			} catch (InterruptedException ignored) {
			}

			File[] listFiles = file.listFiles();
			if (listFiles != null) {
				for (File child : listFiles) {
					if (this.cancelled || this.stopped) {
						return;
					}
					// Plain files always recurse (the else branch classifies them); dotted
					// directories are filtered here as well as on entry.
					if (!child.isDirectory() || !child.getAbsolutePath().contains(".")) {
						scanApkDir(child, taggedWrapper);
					}
				}
			}
		} else if (this.cancelled || this.stopped || !isApkFile(file)) {
			return;
		} else {
			CacheItem cacheItem = new CacheItem();
			cacheItem.path = g_2.q0(file);
			cacheItem.size = file.length();
			// The total is raised before the cancellation check, so a cancelled scan can hold one
			// size that was never posted.
			this.apkTotal += cacheItem.size;
			if (this.cancelled) {
				return;
			}
			CacheCleanActivity cacheCleanActivity = (CacheCleanActivity) taggedWrapper.getTarget();
			ArrayList selectedFiles = cacheCleanActivity.selectedFiles;
			if (selectedFiles != null) {
				selectedFiles.add(cacheItem);
			}
			// Tag 0 marks an APK hit; the running apkTotal is sent so the receiver sees the
			// cumulative size, not just this file's.
			cacheCleanActivity.handler.post(new SizeUpdateTask(taggedWrapper, this.apkTotal, cacheItem, 0));
		}
	}

	/**
	 * Same depth-first walk as scanApkDir with junk rules; unlike it, the starting directory is
	 * not rejected for a dotted path, only dotted child directories are skipped.
	 */
	public final void scanJunkDir(File file,  TaggedWrapper taggedWrapper) {
		if (file.isDirectory()) {
			try {
				Thread.currentThread();
				Thread.sleep(10);
			} catch (InterruptedException ignored) {
			}
			String name = file.getName().toLowerCase();
			String path = file.getPath().toLowerCase();
			// A folder named micromsg in any letter case is skipped with all its contents; this
			// runs before the cache-name rule, so it takes priority.
			if (name.equals("micromsg")) {
				return;
			}
			// A folder ending in cache, log or temp (case-insensitive) outside any dangbei path is
			// reported as one item and not entered: "/sdcard/web/WebCache" is reported,
			// "/sdcard/dangbei/webcache" is walked into.
			if (!path.contains("dangbei") && (name.endsWith("cache") || name.endsWith("log") || name.endsWith("temp"))) {
				CacheItem cacheItem = new CacheItem();
				cacheItem.path = g_2.q0(file);
				cacheItem.size = file.length();
				this.junkTotal += cacheItem.size;
				taggedWrapper.postItem(cacheItem, this.junkTotal);
				return;
			}
			File[] listFiles = file.listFiles();
			if (listFiles != null) {
				for (File child : listFiles) {
					if (this.cancelled || this.stopped) {
						return;
					}
					if (!child.isDirectory() || !child.getAbsolutePath().contains(".")) {
						scanJunkDir(child, taggedWrapper);
					}
				}
			}
		} else if (this.cancelled || this.stopped || !isJunkFile(file)) {
			return;
		} else {
			CacheItem cacheItem2 = new CacheItem();
			cacheItem2.path = g_2.q0(file);
			cacheItem2.size = file.length();
			this.junkTotal += cacheItem2.size;
			taggedWrapper.postItem(cacheItem2, this.junkTotal);
		}
	}

	/**
	 * Combined walk: every directory reached is first posted with its path as a kind-1 ResultTask,
	 * then the same folder-name rule as scanJunkDir applies, and each file is tried as junk, then
	 * APK, then cache.
	 */
	public final void scanCacheDir(File file,  TaggedWrapper taggedWrapper) {
		CacheCleanActivity cacheCleanActivity = (CacheCleanActivity) taggedWrapper.getTarget();
		if (file.isDirectory()) {
			try {
				Thread.currentThread();
				Thread.sleep(10);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (this.cancelled || this.stopped) {
				return;
			}
			String absolutePath = file.getAbsolutePath();
			// Posted before the folder is classified, so folders reported as junk also appear in
			// this path stream.
			cacheCleanActivity.handler.post(new ResultTask(1, taggedWrapper, absolutePath == null ? "" : absolutePath));
			String name = file.getName().toLowerCase();
			String path = file.getPath().toLowerCase();
			if (!path.contains("dangbei") && (name.endsWith("cache") || name.endsWith("log") || name.endsWith("temp"))) {
				CacheItem cacheItem = new CacheItem();
				cacheItem.path = g_2.q0(file);
				cacheItem.size = file.length();
				this.junkTotal += cacheItem.size;
				taggedWrapper.postItem(cacheItem, this.junkTotal);
				return;
			}
			File[] listFiles = file.listFiles();
			if (listFiles != null) {
				for (File child : listFiles) {
					if (this.cancelled || this.stopped) {
						return;
					}
					if (!child.isDirectory() || !child.getAbsolutePath().contains(".")) {
						scanCacheDir(child, taggedWrapper);
					}
				}
			}
		} else {
			if (this.cancelled || this.stopped) {
				return;
			}
			// Order matters: a zero-length "x.apk" counts as junk, not APK, and a file that is
			// neither falls through to the cache-name rule.
			if (isJunkFile(file)) {
				CacheItem cacheItem2 = new CacheItem();
				cacheItem2.path = g_2.q0(file);
				cacheItem2.size = file.length();
				this.junkTotal += cacheItem2.size;
				if (this.cancelled) {
					return;
				}
				taggedWrapper.postItem(cacheItem2, this.junkTotal);
			} else if (isApkFile(file)) {
				CacheItem cacheItem3 = new CacheItem();
				cacheItem3.path = g_2.q0(file);
				cacheItem3.size = file.length();
				this.apkTotal += cacheItem3.size;
				if (this.cancelled) {
					return;
				}
				ArrayList selectedFiles = cacheCleanActivity.selectedFiles;
				if (selectedFiles != null) {
					selectedFiles.add(cacheItem3);
				}
				cacheCleanActivity.handler.post(new SizeUpdateTask(taggedWrapper, this.apkTotal, cacheItem3, 0));
			} else {
				scanCacheFile(file, taggedWrapper);
			}
		}
	}

	/**
	 * Suffix tests here are case-sensitive, unlike the lowercased folder rules, so "Cache" does
	 * not count and "thumbs" must match exactly. Any g_2.q0 string containing "com." is excluded:
	 * "/sdcard/com.foo/a.tmp" is ignored while "/sdcard/x/a.tmp" is added to cacheTotal.
	 */
	public final void scanCacheFile(File file,  TaggedWrapper taggedWrapper) {
		if (this.cancelled || this.stopped) {
			return;
		}

		String path = g_2.q0(file);
		String name = file.getName();
		if (path.contains("com.dangbeimarket")) {
			return;
		}
		if (!path.contains("com.") && (name.endsWith("cache") || name.endsWith("tmp") || name.endsWith("temp") || name.endsWith("log") || name.equals("thumbs"))) {
			CacheItem cacheItem = new CacheItem();
			cacheItem.size = file.length();
			cacheItem.path = g_2.q0(file);
			this.cacheTotal += cacheItem.size;
			CacheCleanActivity cacheCleanActivity = (CacheCleanActivity) taggedWrapper.getTarget();
			ArrayList cacheFiles = cacheCleanActivity.cacheFiles;
			if (cacheFiles != null) {
				cacheFiles.add(cacheItem);
			}
			// Tag 2 marks a cache hit, against 0 for APK hits elsewhere in this class.
			cacheCleanActivity.handler.post(new SizeUpdateTask(taggedWrapper, this.cacheTotal, cacheItem, 2));
		}
	}
}
