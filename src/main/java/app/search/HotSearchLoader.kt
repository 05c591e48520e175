/*
 * Fetches the hot-search response, merges its left and right item lists into one flat list and
 * posts that list to the view model's searchResults. load() throws a ResponseThrowable with code
 * -101 when the response is null or not successful. Otherwise it returns true only if a non-empty
 * list was posted.
 */
package app.search

import ansh0.ehgo4.ex1k8.data.network.AppNetwork
import ansh0.ehgo4.ex1k8.search.model.DataItem
import ansh0.ehgo4.ex1k8.search.model.HotSearchData
import ansh0.ehgo4.ex1k8.search.model.HotSearchResponse
import com.tv.base.data.ResponseThrowable
import kotlin.math.min

class HotSearchLoader(private val viewModel: SearchViewModel) {
    @Throws(ResponseThrowable::class)
    suspend fun load(): Boolean {
        val hotItems: HotSearchResponse? = AppNetwork.fetchHotSearch()
        var isLoading = false
        if (hotItems?.isSuccess == true) {
            if (hotItems.data != null) {
                val left: MutableList<DataItem>? =
                    (hotItems.data as HotSearchData?)!!.left.toMutableList()
                val right: MutableList<DataItem>? =
                    (hotItems.data as HotSearchData?)?.right?.toMutableList()
                val items: MutableList<DataItem> = ArrayList<DataItem>()
                // The outer branch is taken unless left is null or empty while right has items;
                // that case falls to the else below and posts right alone. Inside, a non-empty
                // left with an empty or null right posts left alone, and when both are empty
                // nothing is added.
                if ((left != null && !left.isEmpty()) || right == null || right.isEmpty()) {
                    if (left != null && !left.isEmpty() && (right == null || right.isEmpty())) {
                        items.addAll(left)
                    } else if (left != null && !left.isEmpty() && right != null && !right.isEmpty()) {
                        // interleave both columns, then append the rest of the longer one
                        val leftSize = left.size
                        val rightSize = right.size
                        // Example: left [a, b, c] and right [x] give a, x, b, c, because the pairs
                        // stop at the shorter size and the rest of left is appended after them.
                        for (i in 0..<min(leftSize, rightSize)) {
                            items.add(left.get(i))
                            items.add(right.get(i))
                        }
                        if (leftSize > rightSize) {
                            for (i in rightSize..<leftSize) {
                                items.add(left.get(i))
                            }
                        } else if (leftSize < rightSize) {
                            for (i in leftSize..<rightSize) {
                                items.add(right.get(i))
                            }
                        }
                    }
                } else {
                    items.addAll(right)
                }
                // An empty merged list posts nothing, so callers get false and searchResults keeps
                // its previous value.
                if (!items.isEmpty()) {
                    this.viewModel.searchResults.postValue(items)
                    isLoading = true
                }
            }
        } else {
            throw ResponseThrowable(-101, "")
        }
        return isLoading
    }
}
