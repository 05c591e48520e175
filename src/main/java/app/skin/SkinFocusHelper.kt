/*
 * Handles focus and direction keys for the skin grid in SwitchSkinActivity. updateFocus shows the
 * old view's selected mark only when old and new focus are the same view. onDirectionKey shakes
 * the origin's titleText: horizontally for ids 0 and 2, vertically for id 1. For id 3 it moves
 * focus to focusView when that view has children, then hides the mark on the grid's selected item.
 */
package app.skin

import android.view.View
import android.view.animation.AnimationUtils
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.work.w_2
import com.tv.libflow.widget.OnBackKeyListener
import ansh0.ehgo4.ex1k8.set.fragment.skin.SwitchSkinActivity
import ansh0.ehgo4.ex1k8.R

class SkinFocusHelper(
    activity: SwitchSkinActivity,
) :
    OnBackKeyListener {

    private val activityRef: SwitchSkinActivity = activity

    /**
     * Only old is changed here: moving from A to B hides A's mark and leaves B's as it was.
     */
    fun updateFocus(old: View?, focus: View?) {
        if (old != null) {
            // old must be a child of skinGrid holding an AlbumPhotoViewHolder, or the casts throw.
            val rvHolder =
                activityRef.binding.skinGrid.getChildViewHolder(old) as ItemBridgeAdapter.ViewHolder
            val bridge = rvHolder.viewHolder as AlbumPhotoViewHolder
            bridge.binding.image.selectedMark.visibility =
                if (old == focus) View.VISIBLE else View.GONE
        }
    }

    /**
     * Returns true for ids 0 to 3 and false for any other id, which tells the caller whether the
     * key was handled here.
     */
    override fun onDirectionKey(id: Int, origin: View): Boolean {
        when (id) {
            0, 2 -> {
                // 水平抖动标题
                val titleView = origin.findViewById<View>(R.id.titleText)
                if (titleView != null) {
                    // The animation is loaded only while w_2.a is null; after that, later shakes
                    // reuse it.
                    if (w_2.a == null) {
                        w_2.a = AnimationUtils.loadAnimation(
                            titleView.context,
                            R.anim.host_shake
                        )
                    }
                    // Clearing first makes a shake that is still running start over from its
                    // beginning.
                    titleView.clearAnimation()
                    titleView.startAnimation(w_2.a)
                }
                // Returns true even when the origin has no titleText view.
                return true
            }

            1 -> {
                // 垂直抖动标题
                val titleView = origin.findViewById<View>(R.id.titleText)
                if (titleView != null) {
                    // Like the horizontal case, this loads host_shake_y only while w_2.b is null.
                    if (w_2.b == null) {
                        w_2.b = AnimationUtils.loadAnimation(
                            titleView.context,
                            R.anim.host_shake_y
                        )
                    }
                    titleView.clearAnimation()
                    titleView.startAnimation(w_2.b)
                }
                return true
            }

            3 -> {
                // 焦点移出列表，隐藏当前项的选中标记
                activityRef.binding.focusView.let {
                    if (it.childCount > 0) {
                        it.requestFocus()
                    }
                }
                // The view at the selected position is null when that row is not laid out, so each
                // step is checked before the mark is hidden.
                val position = activityRef.binding.skinGrid.layoutManager?.findViewByPosition(
                    activityRef.binding.skinGrid.selectedPosition
                )
                if (position != null) {
                    val rvHolder = activityRef.binding.skinGrid.getChildViewHolder(position)
                    // Unlike in updateFocus, these type checks skip holders of other types instead
                    // of throwing.
                    if (rvHolder is ItemBridgeAdapter.ViewHolder) {
                        val bridge = rvHolder.viewHolder
                        if (bridge is AlbumPhotoViewHolder) {
                            bridge.binding.image.selectedMark.visibility = View.GONE
                        }
                    }
                }
                return true
            }

            else -> return false
        }
    }
}
