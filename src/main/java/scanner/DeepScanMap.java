/*
 * Maps each EmDeepScan constant's ordinal to a case number for switches: scan-all 10, APK 1, deep
 * file 2, residual 3; any ordinal not set stays 0.
 */
package scanner;

import ansh0.ehgo4.ex1k8.clean.deep.DeepCleanManagerHelper;

public abstract class DeepScanMap {
	public static final int[] scanIndex = new int[DeepCleanManagerHelper.EmDeepScan.values().length];

	static {
		// Each slot is guarded separately, so a NoSuchFieldError for one constant leaves only that
		// slot at 0.
		try {
			scanIndex[DeepCleanManagerHelper.EmDeepScan.EM_DEEP_SCAN_ALL.ordinal()] = 10;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			scanIndex[DeepCleanManagerHelper.EmDeepScan.EM_DEEP_SCAN_APK.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			scanIndex[DeepCleanManagerHelper.EmDeepScan.EM_DEEP_SCAN_DEEP_FILE.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			scanIndex[DeepCleanManagerHelper.EmDeepScan.EM_DEEP_SCAN_RESIDUAL.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
	}
}
