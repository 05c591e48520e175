/*
 * Handles item clicks in the picture viewer by driving the ShowPictureActivity's pager and
 * slideshow settings. The slideshow branch checks which top-grid entry is selected. Entry 0
 * toggles autoplay and hides the info panel. Any other entry sets the slide delay and moves the
 * checkmark to the clicked row.
 */
package app.picture

import android.view.View
import androidx.leanback.widget.Presenter
import ansh0.ehgo4.ex1k8.filemanager.ui.picture.ShowPictureActivity
import app.util2.OnItemClickListener
import app.ui.callbacks.fadeOut

/**
 * action 0 handles clicks that jump the picture pager; any other value handles the row that toggles
 * autoplay or picks the slide delay.
 */
class PictureItemListener(
    private val activity: ShowPictureActivity,
    private val action: Int): OnItemClickListener {

    override fun onItemClick(container: View,
                             holder: Presenter.ViewHolder?,
                             item: Any?,
                             position: Int) {
        when (action) {
            0 -> {
                // Pager items sit one ahead of list positions, so position 0 shows pager item 1.
                activity.binding.picturePager.setCurrentItem(position + 1, false)
            }
            else -> {
                val dbHolder = (holder as PictureViewHolder?)
                with(activity) {
                    // Top-grid entry 0 toggles the slideshow, with isFileRoot as the on/off flag.
                    // Any other entry means the click came from the delay list.
                    when (binding.topGrid.selectedPosition) {
                        0 -> {
                            if (isFileRoot) {
                                isFileRoot = false
                                binding.infoPanel.fadeOut(visibility = View.GONE)
                                updateMode(0, true)
                                binding.picturePager.isAutoLoop(false)
                                binding.picturePager.stop()
                            } else {
                                isFileRoot = true
                                // When the slideshow starts from list position 0, the pager is
                                // first moved to item 1, matching the one-ahead offset of the jump
                                // branch.
                                if (position == 0) {
                                    binding.picturePager.setCurrentItem(1, true)
                                }
                                binding.picturePager.isAutoLoop(true)
                                binding.picturePager.start()
                                binding.infoPanel.fadeOut(visibility = View.GONE)
                                updateMode(0, true)
                            }
                        }
                        else -> {
                            // Positions 0, 1 and 2 give delays of 3, 5 and 10. A later row keeps
                            // the current delay but still updates menuIndex and the checkmark.
                            delay = when (position) {
                                0 -> 3L
                                1 -> 5L
                                2 -> 10L
                                else -> delay
                            }
                            binding.setDelay(delay)

                            menuIndex = position
                            // The previously stored row is unchecked before the clicked one is
                            // checked and stored, so one row shows as checked. The !! throws if
                            // holder is null.
                            adapter?.holder?.binding?.checkBox?.isChecked = false
                            dbHolder!!.binding.checkBox.isChecked = true
                            adapter?.holder = dbHolder
                        }
                    }
                }
            }
        }
    }

}
