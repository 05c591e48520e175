package app.databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.white.progressview.CircleProgressView

/** The reboot count-down dialog, bound by hand in ActionHandler: its button, progress ring and count-down text. */
class RebootDialogBinding(
    private val rootView: ConstraintLayout,
    @JvmField val button: Button,
    @JvmField val progressView: CircleProgressView,
    @JvmField val countdownText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}

typealias DialogCommonBinding = RebootDialogBinding
