/*
 * Redraws the skin screen from a new wallpaper list, but only while the grid's adapter is an
 * AlbumPhotoAdapter. A null or empty list hides the grid and shows the empty view. Otherwise the
 * title shows the count out of 10: three items give the set_wallpaper text followed by (3/10). The
 * list is then handed to the adapter together with the activity's scrollHelper.
 */
package app.skin

import android.view.View
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.set.fragment.skin.SwitchSkinActivity

class UpdateSelectionCount(
    activity: SwitchSkinActivity,
) {
    private val activityRef: SwitchSkinActivity = activity

    suspend fun update(list: MutableList<Any?>?) {
        val binding = activityRef.binding
        if (binding.skinGrid.adapter is AlbumPhotoAdapter) {
            if (list.isNullOrEmpty()) {
                binding.titleText.setText(R.string.set_wallpaper)
                binding.skinGrid.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.titleText.text =
                    activityRef.getString(R.string.set_wallpaper) + "(" + list.size + "/10)"
                binding.skinGrid.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
                // Focus is requested on focusView only while it has no children.
                if (binding.focusView.childCount <= 0) {
                    binding.focusView.requestFocus()
                }
                val adapter = binding.skinGrid.adapter as AlbumPhotoAdapter
                adapter.setItems(list, activityRef.scrollHelper)
            }
        }
    }
}
