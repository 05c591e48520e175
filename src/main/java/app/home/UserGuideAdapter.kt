package app.home

import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * The user guide pages, one full-screen image each. A page that holds focus pages the guide with
 * the same rules as the pager itself (onKey is UserGuideDialog.handleKeyPaging).
 */
class UserGuideAdapter(private val pageIds: IntArray, private val onKey: (Int) -> Unit) :
    RecyclerView.Adapter<UserGuideAdapter.PageHolder>() {

    class PageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode != KeyEvent.KEYCODE_BACK) {
                onKey(keyCode)
                true
            } else {
                false
            }
        }
        return PageHolder(imageView)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.imageView.setImageResource(pageIds[position])
    }

    override fun getItemCount(): Int = pageIds.size
}
