package about

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ansh0.ehgo4.ex1k8.R

/** The hidden remote-key test: shows the code of each key pressed; BACK closes it. */
class KeyCheckDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            textSize = 28f
            text = getString(R.string.device_info_key_code)
        }

    override fun onStart() {
        super.onStart()
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) return@setOnKeyListener false
            if (event.action == KeyEvent.ACTION_DOWN) {
                (view as TextView).text = getString(R.string.device_info_key_code) + "：" + keyCode +
                    " (" + KeyEvent.keyCodeToString(keyCode) + ")"
            }
            true
        }
    }
}
