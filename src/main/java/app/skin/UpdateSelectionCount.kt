package app.skin

import android.view.View
import app.tv.launcher.R
import ansh0.ehgo4.ex1k8.set.fragment.skin.SwitchSkinActivity

class UpdateSelectionCount(
    activity: SwitchSkinActivity,
) {
    private val activityRef: SwitchSkinActivity = activity

    suspend fun update(list: MutableList<Any?>?) {
        val binding = activityRef.binding
        // Does nothing unless photoList currently uses an AlbumPhotoAdapter.
        if (binding.photoList.adapter is AlbumPhotoAdapter) {
            if (list.isNullOrEmpty()) {
                binding.titleText.setText(R.string.home_wallpaper)
                binding.photoList.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.titleText.text =
                    activityRef.getString(R.string.home_wallpaper) + "(" + list.size + "/10)"
                binding.photoList.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
                // Focus goes to focusView only when it has no children.
                if (binding.focusView.childCount <= 0) {
                    binding.focusView.requestFocus()
                }
                val adapter = binding.photoList.adapter as AlbumPhotoAdapter
                adapter.setItems(list, activityRef.scrollHelper)
            }
        }
    }
}
