/*
 * Moves focus when an edge key leaves a home grid. Kind 0 is the top grid and any other kind is
 * the bottom grid, as HomeFragment sets them up. Focus moves between the two grids and the quick
 * menu. From the top grid, code 3 also stops the divider animation and switches the activity to
 * page 1.
 */
package app.home2

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import ansh0.ehgo4.ex1k8.R
import app.databinding.HomeMenuBaseBinding
import app.home.BaseHomeFragment
import com.tv.libflow.widget.OnBackKeyListener
import okio.u_2

internal class OverstepHandler(private val owner: HomeFragment, private val kind: Int) : OnBackKeyListener {
	// keyCode is the border direction reported by the grid (1 and 3 are handled here)
	override fun onDirectionKey(keyCode: Int, v: View): Boolean {
		when (kind) {
			0 -> when (keyCode) {
				1 -> {
					// When the bottom row is empty, focus falls back to the quick menu so it still
					// lands somewhere.
					if ((owner.binding as HomeMenuBaseBinding).bottomGrid.childCount > 0) {
						(owner.binding as HomeMenuBaseBinding).bottomGrid.requestFocus()
					} else {
						(owner.binding as HomeMenuBaseBinding).quickMenu.fetchFocus()
					}
					return true
				}

				3 -> {
					val divider = (owner.binding as HomeMenuBaseBinding).topDivider
					BaseHomeFragment.stopAnimation(divider)
					val act = owner.activity
					if (act != null) {
						// The pager lookup only decides whether to switch, while switchPage goes
						// through homeActivity2, which is null when the activity is not a
						// HomeActivity.
						val pager = act.findViewById<ViewPager2?>(R.id.view_pager)
						if (pager != null) {
							val home = owner.homeActivity2
							home?.switchPage(1)
						}
					}
					return true
				}

				else -> u_2.shakeSideways(v)
			}

			else -> when (keyCode) {
				// From the bottom grid, code 1 goes to the quick menu and code 3 goes back up to
				// the top grid.
				1 -> {
					(owner.binding as HomeMenuBaseBinding).quickMenu.fetchFocus()
					return true
				}

				3 -> {
					(owner.binding as HomeMenuBaseBinding).topGrid.requestFocus()
					return true
				}

				else -> u_2.shakeSideways(v)
			}
		}
		// Unhandled key codes go to u_2.shakeSideways(v) and are still reported as consumed.
		return true
	}
}
