package app.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** dialog_set_wifi_password: the password field, its tip, the error line, the confirm button and the network title. */
class WifiPasswordBinding(
    private val rootView: ConstraintLayout,
    @JvmField val passwordInput: EditText,
    @JvmField val hintText: TextView,
    @JvmField val errorView: TextView,
    @JvmField val confirmButton: TextView,
    @JvmField val titleView: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
