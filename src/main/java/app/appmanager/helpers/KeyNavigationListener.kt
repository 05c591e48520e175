/*
 * Handles D-pad keys on list tiles, either moving focus through the list or, in selection mode,
 * moving the selected tile itself. Type 0 serves plain holders and only navigates. Any other type
 * casts the holder to BaseAppViewHolder, throwing for other classes, and adds reordering and a
 * MENU action. Both record the holder's position in adapter.lastSortPosition on every key event,
 * key-ups included. Both act only on ACTION_DOWN and return false for other actions.
 */
package app.appmanager.helpers

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class KeyNavigationListener(
    private val holder: RecyclerView.ViewHolder,
    private val adapter: AppListAdapter2,
    private val type: Int
) : View.OnKeyListener {

    override fun onKey(item: View, keyCode: Int, event: KeyEvent): Boolean {
        var handled = false
        when(type) {
            0 -> {
                val adapterPos = holder.absoluteAdapterPosition
                adapter.lastSortPosition = adapterPos

                if (event.action == KeyEvent.ACTION_DOWN) {
                    val listener = adapter.listener

                    // On even repeat counts the list scrolls and the key is passed on
                    when (keyCode) {
                        // When no earlier position exists, focus leaves the list for the app grid.
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            val target = adapter.findPreviousPosition(adapterPos, false)
                            if (target == RecyclerView.NO_POSITION) listener.fragment.focusAppGrid()
                            else if (event.repeatCount % 2 == 0) { listener.scrollToPosition(target); return false }
                        }
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            val target = adapter.findPageEndPosition(adapterPos, false)
                            // At an edge the tile shakes instead of moving, and the key is still
                            // consumed.
                            if (target == RecyclerView.NO_POSITION) okio.u_2.shakeUpDown(item)
                            else if (event.repeatCount % 2 == 0) { listener.scrollToPosition(target); return false }
                        }
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            // Left has no finder: the previous index is used, and getItem
                            // returning null (for example -1 from position 0) marks the edge.
                            var target = adapterPos - 1
                            if (adapter.getItem(target) == null) target = RecyclerView.NO_POSITION
                            if (target == RecyclerView.NO_POSITION) okio.u_2.shakeSideways(item)
                            else if (event.repeatCount % 2 == 0) { listener.scrollToPosition(target); return false }
                        }
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            val target = adapter.findNextPosition(adapterPos, false)
                            if (target == RecyclerView.NO_POSITION) okio.u_2.shakeSideways(item)
                            else if (event.repeatCount % 2 == 0) { listener.scrollToPosition(target); return false }
                        }
                        else -> return false
                    }
                    // Odd repeat counts fall through to here and are consumed, so a held key moves
                    // on every other repeat. Counts 0, 2 and 4 scroll and pass the key on, while 1
                    // and 3 are swallowed.
                    handled = true
                }
            }
            else -> {
                // Any movable tile holder (app or group) takes the keys.
                val viewHolder = holder as BaseAppViewHolder
                val position = viewHolder.absoluteAdapterPosition
                adapter.lastSortPosition = position

                val bean = viewHolder.bean
                // Without a bean the key is left unhandled.
                if (bean != null && event.action == KeyEvent.ACTION_DOWN) {
                    if (adapter.selectionMode) {
                        // In selection mode the arrows move the selected app
                        when (keyCode) {
                            // BACK, ENTER and DPAD_CENTER all end the selection through
                            // setItemSelected(false).
                            KeyEvent.KEYCODE_BACK,
                            KeyEvent.KEYCODE_ENTER -> adapter.setItemSelected(viewHolder, false)
                            KeyEvent.KEYCODE_DPAD_UP -> {
                                // The move runs only when the holder reports the direction as
                                // enabled, and a null or false answer still consumes the key. The
                                // focus runnable is posted so it runs after sortApp returns. Its
                                // second argument is the direction, from 0 for up to 3 for right.
                                if (viewHolder.isTopEnabled() == true) {
                                    // Reordering passes true to the finders, while navigation
                                    // passes false.
                                    adapter.sortApp(position, adapter.findPreviousPosition(position, true))
                                    viewHolder.itemView.post(HolderFocusRunnable(viewHolder, 0))
                                }
                            }
                            KeyEvent.KEYCODE_DPAD_DOWN -> {
                                if (viewHolder.isBottomEnabled() == true) {
                                    adapter.sortApp(position, adapter.findPageEndPosition(position, true))
                                    viewHolder.itemView.post(HolderFocusRunnable(viewHolder, 1))
                                }
                            }
                            KeyEvent.KEYCODE_DPAD_LEFT -> {
                                if (viewHolder.isPreviousEnabled() == true) {
                                    // Left and right swap with the direct neighbour at position -
                                    // 1 or + 1.
                                    adapter.sortApp(position, position - 1)
                                    viewHolder.itemView.post(HolderFocusRunnable(viewHolder, 2))
                                }
                            }
                            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                                if (viewHolder.isNextEnabled() == true) {
                                    adapter.sortApp(position, position + 1)
                                    viewHolder.itemView.post(HolderFocusRunnable(viewHolder, 3))
                                }
                            }
                            KeyEvent.KEYCODE_DPAD_CENTER -> adapter.setItemSelected(viewHolder, false)
                            else -> return false
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                        // MENU schedules ImageLocationRunnable 200 ms later, with the position and
                        // bean captured now, and the key is consumed at once.
                        item.postDelayed(
                            ImageLocationRunnable(item, viewHolder, adapter, position, bean),
                            200L
                        )
                    } else {
                        // Outside selection mode the navigation is the same as in type 0, repeat
                        // halving included.
                        val listener = adapter.listener

                        when (keyCode) {
                            KeyEvent.KEYCODE_DPAD_UP -> {
                                val target = adapter.findPreviousPosition(position, false)
                                if (target == RecyclerView.NO_POSITION) listener.fragment.focusAppGrid()
                                else if (event.repeatCount % 2 == 0) { listener.scrollToPosition(target); return false }
                            }
                            KeyEvent.KEYCODE_DPAD_DOWN -> {
                                val target = adapter.findPageEndPosition(position, false)
                                if (target == RecyclerView.NO_POSITION) okio.u_2.shakeUpDown(item)
                                else if (event.repeatCount % 2 == 0) { listener.scrollToPosition(target); return false }
                            }
                            KeyEvent.KEYCODE_DPAD_LEFT -> {
                                var target = position - 1
                                if (adapter.getItem(target) == null) target = RecyclerView.NO_POSITION
                                if (target == RecyclerView.NO_POSITION) okio.u_2.shakeSideways(item)
                                else if (event.repeatCount % 2 == 0) { listener.scrollToPosition(target); return false }
                            }
                            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                                val target = adapter.findNextPosition(position, false)
                                if (target == RecyclerView.NO_POSITION) okio.u_2.shakeSideways(item)
                                else if (event.repeatCount % 2 == 0) { listener.scrollToPosition(target); return false }
                            }
                            else -> return false
                        }
                    }
                    handled = true
                }
            }
        }
        return handled
    }
}
