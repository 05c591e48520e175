/*
 * Holds the views of one access point row: state icon, progress wheel, title, summary and signal
 * icon. The caller finds these views and passes them in, and it sets their contents directly.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.tv.base.widget.ProgressWheel

/** item_view_setting_wifi, bound by hand in app.home.setting.MultiTypeAdapter: one access point row. */
class ItemWifiBinding(
    private val rootView: ConstraintLayout,
    @JvmField val stateIcon: AppCompatImageView,
    @JvmField val progress: ProgressWheel,
    @JvmField val title: TextView,
    @JvmField val summary: TextView,
    @JvmField val signalIcon: ImageView,
) : ViewBinding {
    /**
     * The ConstraintLayout passed to the constructor is the root.
     */
    override fun getRoot(): View = rootView
}
