package app.picture

import android.view.View
import androidx.leanback.widget.z0_2
import ansh0.ehgo4.ex1k8.filemanager.ui.picture.ShowPictureActivity
import app.util2.OnItemClickListener
import app.ui.callbacks.fadeOut

/**
 * action 0 handles clicks that jump the banner; any other value handles the row that toggles
 * autoplay or picks the slide delay.
 */
class PictureItemListener(
    private val activity: ShowPictureActivity,
    private val action: Int): OnItemClickListener {

    override fun onItemClick(container: View,
                             holder: z0_2?,
                             item: Any?,
                             position: Int) {
        when (action) {
            0 -> {
                // Banner items sit one ahead of list positions, so position 0 shows banner item 1.
                activity.binding.banner.setCurrentItem(position + 1, false)
            }
            else -> {
                val dbHolder = (holder as PictureViewHolder?)
                with(activity) {
                    when (binding.thumbList.selectedPosition) {
                        0 -> {
                            if (autoPlay) {
                                autoPlay = false
                                binding.controlsView.fadeOut(visibility = View.GONE)
                                updateOverlay(0, true)
                                binding.banner.isAutoLoop(false)
                                binding.banner.stop()
                            } else {
                                autoPlay = true
                                if (position == 0) {
                                    binding.banner.setCurrentItem(1, true)
                                }
                                binding.banner.isAutoLoop(true)
                                binding.banner.start()
                                binding.controlsView.fadeOut(visibility = View.GONE)
                                updateOverlay(0, true)
                            }
                        }
                        else -> {
                            // Positions 0, 1 and 2 pick 3, 5 or 10 seconds; any other position
                            // keeps the current delay but still becomes selected.
                            delaySeconds = when (position) {
                                0 -> 3L
                                1 -> 5L
                                2 -> 10L
                                else -> delaySeconds
                            }
                            binding.setDelay(delaySeconds)

                            selectedPosition = position
                            // The previous box is unchecked before this one is checked, keeping a
                            // single delay checked.
                            selectedItem?.holder?.binding?.checkBox?.isChecked = false
                            dbHolder!!.binding.checkBox.isChecked = true
                            selectedItem?.holder = dbHolder
                        }
                    }
                }
            }
        }
    }

}
