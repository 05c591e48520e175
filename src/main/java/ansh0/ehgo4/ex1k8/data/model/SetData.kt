/*
 * Carries two cleaning flags plus the side and top item lists.
 */
package ansh0.ehgo4.ex1k8.data.model

data class SetData(
    val cacheClean: Boolean,
    val autoClean: Boolean,
    val side: List<SetItemInfo>,
    val top: List<TopItemInfo>,
) {
    /**
     * True if any side item has toPageId 21; an empty side list gives false.
     */
    val hasNetSpeed: Boolean
        get() = side.any { it.toPageId == 21 }
}
