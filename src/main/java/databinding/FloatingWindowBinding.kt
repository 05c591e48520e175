package databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ansh0.ehgo4.ex1k8.R

/** View binding of layout_floating_speed: the download and upload speed lines. */
class FloatingWindowBinding(
    private val rootView: LinearLayout,
    @JvmField val downloadText: TextView,
    @JvmField val uploadText: TextView
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FloatingWindowBinding {
            val view = inflater.inflate(R.layout.layout_floating_speed, null, false)
            return FloatingWindowBinding(view as LinearLayout, view.findViewById(R.id.tv_download_speed), view.findViewById(R.id.tv_upload_speed))
        }
    }
}
