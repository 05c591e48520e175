/*
 * Holds the same ordinal-to-case table as DeepCleanTypeIndex (cache 1, residual 2, APK 3, deep
 * file 4), but fills a local array first and stores it in the static field only at the end of the
 * static initializer.
 */
package app.cache.clean;

import ansh0.ehgo4.ex1k8.clean.deep.DeepCleanManagerHelper;

public abstract class DeepCleanTypeMap {
	public static final int[] $SwitchMap$ansh0$ehgo4$ex1k8$clean$deep$DeepCleanManagerHelper$EmDeepClean;

	static {
		int[] map = new int[DeepCleanManagerHelper.EmDeepClean.values().length];
		// A NoSuchFieldError for one constant skips only its slot, which then stays 0.
		try {
			map[DeepCleanManagerHelper.EmDeepClean.EM_DEEP_CLEAN_CACHE.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			map[DeepCleanManagerHelper.EmDeepClean.EM_DEEP_CLEAN_RESIDUAL.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			map[DeepCleanManagerHelper.EmDeepClean.EM_DEEP_CLEAN_APK.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			map[DeepCleanManagerHelper.EmDeepClean.EM_DEEP_CLEAN_DEEP_FILE.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {
		}
		$SwitchMap$ansh0$ehgo4$ex1k8$clean$deep$DeepCleanManagerHelper$EmDeepClean = map;
	}
}
