package app.home

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ansh0.ehgo4.ex1k8.R
import app.databinding.DialogNetTipBinding

/**
 * The "no network" tip, shown once after the user guide while offline, placed just below rect
 * (the quick menu's network icon).
 */
class NetTipDialogFragment : DialogFragment() {
    var rect: NetTipRect? = null

    /** The tip's views, bound in onCreateView. */
    var binding: DialogNetTipBinding? = null

    /** Closes the tip; posted 3 s after the tip is placed. */
    val hideRunnable = Runnable { dismissAllowingStateLoss() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return DialogNetTipBinding(inflater.inflate(R.layout.dialog_net_tip, container, false)).also { binding = it }.root
    }

    override fun onStart() {
        super.onStart()
        val anchor = rect ?: return
        val window = dialog?.window ?: return
        val params = window.attributes
        params.gravity = Gravity.TOP or Gravity.START
        params.x = anchor.x
        params.y = anchor.y + anchor.height
        window.attributes = params
    }
}
