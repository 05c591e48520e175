package app.appmanager.helpers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A long press on an app (kind 0) or group (kind 1) tile opens its operation dialog, as MENU does. */
class LongClickListener(
    private val adapter: AppListAdapter2,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val tile = holder as BaseAppViewHolder
        val bean = tile.bean ?: return false
        v.post(ImageLocationRunnable(v, tile, adapter, tile.absoluteAdapterPosition, bean))
        return true
    }
}
