package ansh0.ehgo4.ex1k8.clean.deep;

public final class DeepCleanManagerHelper {

    /**
     * 深度清理的事件
     */
    public enum EmDeepClean {
        // 全部
        EM_DEEP_SCAN_ALL,
        // 缓存
        EM_DEEP_CLEAN_CACHE,
        // 残留文件
        EM_DEEP_CLEAN_RESIDUAL,
        // apk文件
        EM_DEEP_CLEAN_APK,
        /**
         * Ordinals follow declaration order, so add new constants after this one.
         */
        EM_DEEP_CLEAN_DEEP_FILE
    }

    /**
     * 深度扫描的事件
     */
    public enum EmDeepScan {
        // 全部
        EM_DEEP_SCAN_ALL,
        // 缓存
        EM_DEEP_SCAN_CACHE,
        // 残留文件
        EM_DEEP_SCAN_RESIDUAL,
        // apk文件
        EM_DEEP_SCAN_APK,
        /**
         * Ordinals follow declaration order; reordering shifts every later constant's ordinal value.
         */
        EM_DEEP_SCAN_DEEP_FILE
    }
}
