package app.wifi.settings

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.databinding.WifiPasswordBinding

/** The keyboard's done key confirms the password like the confirm button. */
class PasswordImeListener(val binding: WifiPasswordBinding) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        binding.confirmButton.performClick()
        return true
    }
}
