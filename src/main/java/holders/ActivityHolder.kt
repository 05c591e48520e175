package holders

import app.search.SearchActivityKeyHandler
import com.tv.base.widget.search.SearchNumView
import com.tv.base.widget.search.SearchView

/**
 * The search keyboard's callback (kind 3, target the SearchView): the key's text is appended to the
 * search text and, as in SearchView.searchDel, the activity searches the new keyword by words.
 */
class ActivityHolder(private val kind: Int, private val target: Any) : SearchNumView.Callback {
    override fun onKey(text: String) {
        val searchView = target as SearchView
        val binding = SearchView.getBinding(searchView)
        binding.setSearchText((binding.searchText ?: "") + text)
        val handler = SearchView.getSearchTextChange(searchView) as SearchActivityKeyHandler?
        if (handler != null) {
            handler.activity.searchMode = false
            handler.activity.applySearchKeyword(binding.searchText, false)
        }
    }
}
