/*
 * Bundles two nullable lists: promotion entries and curated entries.
 */
package ansh0.ehgo4.ex1k8.ui.home

data class HomeSubInfo(
    val subAppList: List<SubPromoteInfo>?, //运营位
    val subCuratedList: List<SubCuratedInfo>?
)
