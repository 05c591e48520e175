package app.appmanager.helpers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A tile of the app-manager grid gaining focus in the first row scrolls the page to its top. */
class TileFocusListener(private val adapter: AppListAdapter2, private val holder: RecyclerView.ViewHolder) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        ScrollToTopListener(0, adapter.listener.fragment).invoke(v, hasFocus, holder.absoluteAdapterPosition)
    }
}
