package keys

import android.view.KeyEvent
import android.view.View
import com.tv.base.widget.search.SearchView

/** Keys on the search box's buttons: kind 0 the left button's, any other the right button's. */
class SearchKeyListener(private val searchView: SearchView, private val kind: Int) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean =
        if (kind == 0) SearchView.performLeftUpKey(searchView, view, keyCode, event)
        else SearchView.performRightUpKey(searchView, view, keyCode, event)
}
