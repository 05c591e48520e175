/*
 * Open base for menu entries: strings default to empty, and numbers default to -1.
 */
package ansh0.ehgo4.ex1k8.data.model

open class SetItemInfo(
    val icon: String? = "",
    val menu: String? = "",
    val toPageId: Int = -1,
    val status: Int = -1,
) {
    companion object {
        const val STATUS_VALID = 1
    }
}
