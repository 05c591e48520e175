package keys

import android.view.View
import com.tv.base.widget.search.SearchView

/** Clicks of the search box's buttons: kind 0 the delete button, any other the clear button. */
class SearchClickListener(private val searchView: SearchView, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) SearchView.performDeleteClick(searchView, view) else SearchView.performClearClick(searchView, view)
    }
}
