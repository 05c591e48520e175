package app.wifi.settings

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.databinding.WifiPasswordBinding

/** Typing in the password field hides the error shown by the last confirm. */
class PasswordWatcher(val binding: WifiPasswordBinding, val fragment: WifiPasswordDialogFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.errorView.visibility = View.GONE
    }
}
