/*
 * Reacts to focus changes on several widgets through one View.OnFocusChangeListener. kind chooses
 * the behaviour, and target holds the object acted on, which each branch casts itself. The
 * branches show or hide the soft keyboard, refresh an album photo item's data binding, or delegate
 * to FocusScaleTextview or SearchNumView. Others record focus state or the focused view on dialogs
 * and home fragments, or mirror focus into a view's selected state.
 */
package app.ui.callbacks

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.appmanager.helpers.AppGroupDialogFragment
import app.appmanager.helpers.AppGroupDialogFragment2
import app.appmanager.helpers.AppGroupDialogFragment2 as AppGroupDialogFragment3
import app.databinding.ItemAlbumPhotoBindingBase
import app.databinding.ItemAlbumPhotoSinkBinding
import app.databinding.ThemeLockBinding
import app.home.focus.HomeNormalClockContentFragment
import app.home.focus.HomePromoteFragment
import com.tv.base.widget.FocusScaleTextview
import com.tv.base.widget.search.SearchNumView

class FocusChangeHandler(
    private val kind: Int,
    private val target: Any?,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                // Gaining focus shows the keyboard for the EditText with flag 1 (SHOW_IMPLICIT).
                // Losing focus hides the keyboard through that field's window token.
                val manager = view.context.getSystemService("input_method") as InputMethodManager
                val editText: View = target as EditText
                if (hasFocus) {
                    manager.showSoftInput(editText, 1)
                } else {
                    manager.hideSoftInputFromWindow(editText.windowToken, 0)
                }
            }

            1 -> {
                val contentHolder = target as ItemAlbumPhotoBindingBase
                if (hasFocus) {
                    // On each gain of focus the highlight is set to GONE (8) and then VISIBLE (0),
                    // so it always ends visible.
                    contentHolder.contentHolder.highlightView.visibility = 8
                    contentHolder.contentHolder.highlightView.visibility = 0
                }

                // The same target is cast to the generated subclass. This sets mFocused, marks the
                // binding dirty under its own lock, notifies property 69 and requests a rebind so
                // the views pick up the change.
                val binding = contentHolder as ItemAlbumPhotoSinkBinding
                binding.mFocused = hasFocus
                synchronized(binding) {
                    binding.mDirtyFlags = binding.mDirtyFlags or 4L
                }
                binding.notifyPropertyChanged(69)
                binding.requestRebind()
                // Passes a scale of 1.08 and the focus state to setFocusScale on every change,
                // both gain and loss.
                view.setFocusScale(1.08f, hasFocus)
            }

            2 -> {
                FocusScaleTextview.handleFocusChange(target as FocusScaleTextview, view, hasFocus)
            }

            3 -> {
                SearchNumView.handleFocusChange(target as SearchNumView, view, hasFocus)
            }

            4 -> {
                (target as AppGroupDialogFragment).focused = hasFocus
            }

            5 -> {
                // Only gaining focus selects the last list item. Losing focus leaves the selection
                // as it is.
                if (hasFocus) {
                    (target as AppGroupDialogFragment2).list.selectLast()
                }
            }

            6 -> {
                if (hasFocus) {
                    (target as AppGroupDialogFragment3).list.selectLast()
                }
            }

            7 -> {
                // The focused view is recorded on gain and is not cleared when focus is lost.
                if (hasFocus) {
                    (target as HomeNormalClockContentFragment).focusedView = view
                }
            }

            8 -> {
                if (hasFocus) {
                    (target as HomePromoteFragment).focusedView = view
                }
            }

            // Kind 10 and every unlisted kind (9 included) both mirror focus into a selected
            // state. The unlisted kinds apply it to the ThemeLockBinding's done button.
            10 -> {
                (target as TextView)
                    .setSelected(hasFocus)
            }

            else -> {
                (target as ThemeLockBinding)
                    .pinFocusView.setSelected(hasFocus)
            }
        }
    }
}

// The lock screen's done button marks itself selected while it has focus.
private val ThemeLockBinding.pinFocusView get() = doneButton
