/*
 * Holds item state for the item screen: a lazily built value from a DeferredProvider, and one
 * companion flow shared by all instances that starts as an empty list. findPage turns an integer
 * item type into a CommonItemData carrying that same type. Only types 21, 17 and 18 fill the name
 * from a string resource; the other listed types leave both text fields empty.
 */
package app.item

import app.viewmodel.BaseViewModel
import ansh0.ehgo4.ex1k8.MainApplication
import app.common.CommonItemData
import kotlinx.coroutines.flow.MutableStateFlow

class ItemViewModel : BaseViewModel() {

    val itemsLazy = lazy(DeferredProvider(0, null))

    companion object {
        // In the companion, so every ItemViewModel sees the same flow rather than one per
        // instance.
        val _emptyItems = MutableStateFlow<List<Any?>>(emptyList())

        // Refers to the same MutableStateFlow object, so a value set through either name is seen
        // through the other.
        val itemData = _emptyItems

        // Any type not listed gives null. For example, findPage(5) returns null, while findPage(6)
        // returns an item whose type is 6.
        fun findPage(itemType: Int): CommonItemData? {
            return when (itemType) {
                -1 -> CommonItemData("", "", -1)
                4 -> CommonItemData("", "", 4)
                13 -> CommonItemData("", "", 13)
                21 -> {
                    // Needs MainApplication.instance to be set first; the !! throws
                    // NullPointerException if it is still null.
                    val name = MainApplication.instance!!.getString(2131886349)
                    CommonItemData("", name, 21)
                }
                17 -> {
                    val name = MainApplication.instance!!.getString(2131886185)
                    CommonItemData("", name, 17)
                }
                18 -> {
                    val name = MainApplication.instance!!.getString(2131886418)
                    CommonItemData("", name, 18)
                }
                6 -> CommonItemData("", "", 6)
                7 -> CommonItemData("", "", 7)
                8 -> CommonItemData("", "", 8)
                9 -> CommonItemData("", "", 9)
                10 -> CommonItemData("", "", 10)
                11 -> CommonItemData("", "", 11)
                else -> null
            }
        }
    }
}
