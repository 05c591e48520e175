/*
 * Watches a text field and shows the group_name_max_length_tip toast whenever the text becomes
 * exactly six characters long.
 */
package app.appmanager.helpers

import android.text.Editable
import android.text.TextWatcher
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment
import app.util.ToastUtils

class SixDigitWatcher(
    private val fragment: AppManagerFragment, // Cache reference to containing Fragment
    private val mode: Int
) : TextWatcher {

    private fun onAfterTextChangedHook(editable: Editable) {}

    private fun onBeforeTextChangedHook(editable: Editable) {}

    private fun onTextChangedHook(start: Int, before: Int, count: Int, charSequence: CharSequence) {}

    private fun onTextChangedAltHook(start: Int, before: Int, count: Int, charSequence: CharSequence) {}

    override fun afterTextChanged(editable: Editable?) {
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Called on every edit, so the tip appears when typing the sixth character and also when
     * deleting from seven down to six.
     */
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Both branches run the same check, so mode does not change what the watcher does.
        when (mode) {
            0 -> {
                // Only an exact length of 6 matches: pasting from 5 straight to 7 characters shows
                // nothing, and null text is ignored.
                if (charSequence != null && charSequence.length == 6) {
                    ToastUtils.show(
                        fragment.requireContext(),
                        R.string.group_name_max_length_tip,
                        0
                    )
                }
            }
            else -> if (charSequence != null && charSequence.length == 6) {
                ToastUtils.show(
                    fragment.requireContext(),
                    R.string.group_name_max_length_tip,
                    0
                )
            }
        }
    }
}
