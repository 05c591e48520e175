package ansh0.ehgo4.ex1k8.clean.deep;

/**
 * 深度扫描的事件
 */
public enum DeepCleanManagerHelper$EmDeepScan {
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
