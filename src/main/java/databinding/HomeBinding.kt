package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import ansh0.ehgo4.ex1k8.R

/**
 * View binding of activity_file_home: the tab grid, the page pager, the version line and the
 * remote-push upload tip.
 */
class HomeBinding(
    private val rootView: View,
    @JvmField val grid: HorizontalGridView,
    @JvmField val pager: ViewPager2,
    @JvmField val version: TextView,
    @JvmField val remotePushTip: RemotePushTip
) : ViewBinding {

    /** The upload tip: its container, the progress text and bar. */
    class RemotePushTip(@JvmField val tipContainer: View, @JvmField val tipText: TextView, @JvmField val tipProgress: ProgressBar)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HomeBinding {
            val root = inflater.inflate(R.layout.activity_file_home, null, false)
            return HomeBinding(
                root,
                root.findViewById(R.id.file_home_tabs),
                root.findViewById(R.id.pager),
                root.findViewById(R.id.file_home_version),
                RemotePushTip(
                    root.findViewById(R.id.remote_push_tip_container),
                    root.findViewById(R.id.remote_push_tip_text),
                    root.findViewById(R.id.remote_push_tip_progress)
                )
            )
        }
    }
}
