package ansh0.ehgo4.ex1k8.clean.deep;

/**
 * 深度清理的事件
 */
public enum DeepCleanManagerHelper$EmDeepClean {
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
