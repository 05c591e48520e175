package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ansh0.ehgo4.ex1k8.R
import app.core.StorageSettings

/**
 * View binding of activity_upan_tip: the message names the mounted drive (appState.label); the
 * right button opens it, the left one closes the tip.
 */
class UpanTipBinding(
    private val rootView: View,
    @JvmField val message: TextView,
    @JvmField val upTipLeftBtn: Button,
    @JvmField val upTipRightBtn: Button
) : ViewBinding {

    var appState: StorageSettings? = null
        set(value) {
            field = value
            message.text = value?.label
        }

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): UpanTipBinding {
            val root = inflater.inflate(R.layout.activity_upan_tip, null, false)
            return UpanTipBinding(
                root,
                root.findViewById(R.id.up_tip_message),
                root.findViewById(R.id.up_tip_left_btn),
                root.findViewById(R.id.up_tip_right_btn)
            )
        }
    }
}
