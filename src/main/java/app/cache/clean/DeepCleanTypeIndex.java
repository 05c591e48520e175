/*
 * Builds, once at class initialization, a table from each EmDeepClean constant's ordinal to a
 * fixed case number (cache 1, residual 2, APK 3, deep file 4), so switches can use constant
 * integers; any ordinal left unassigned stays 0.
 */
package app.cache.clean;

import ansh0.ehgo4.ex1k8.clean.deep.DeepCleanManagerHelper;

public abstract class DeepCleanTypeIndex {
	/**
	 * Indexed by ordinal(); the length follows EmDeepClean.values(), so a constant added to the
	 * enum gets a slot holding 0.
	 */
	public static final int[] $SwitchMap$ansh0$ehgo4$ex1k8$clean$deep$DeepCleanManagerHelper$EmDeepClean;
	static {
		int[] map = new int[DeepCleanManagerHelper.EmDeepClean.values().length];
		$SwitchMap$ansh0$ehgo4$ex1k8$clean$deep$DeepCleanManagerHelper$EmDeepClean = map;
		// Each entry has its own try, so a NoSuchFieldError for a constant absent at run time
		// skips only that slot and the rest still load.
		try {
			map[DeepCleanManagerHelper.EmDeepClean.EM_DEEP_CLEAN_CACHE.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {}
		try {
			DeepCleanTypeIndex.$SwitchMap$ansh0$ehgo4$ex1k8$clean$deep$DeepCleanManagerHelper$EmDeepClean[DeepCleanManagerHelper.EmDeepClean.EM_DEEP_CLEAN_RESIDUAL.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {}
		try {
			DeepCleanTypeIndex.$SwitchMap$ansh0$ehgo4$ex1k8$clean$deep$DeepCleanManagerHelper$EmDeepClean[DeepCleanManagerHelper.EmDeepClean.EM_DEEP_CLEAN_APK.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {}
		try {
			DeepCleanTypeIndex.$SwitchMap$ansh0$ehgo4$ex1k8$clean$deep$DeepCleanManagerHelper$EmDeepClean[DeepCleanManagerHelper.EmDeepClean.EM_DEEP_CLEAN_DEEP_FILE.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {}
	}
}
