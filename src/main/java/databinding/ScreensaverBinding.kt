package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.youth.banner.Banner
import screensaver.ScreensaverBannerAdapter

/**
 * View binding of dialog_screensaver_static: the image banner and the clock/date row.
 */
class ScreensaverBinding(private val rootView: FrameLayout, val banner: Banner<String, ScreensaverBannerAdapter>, val layout: LinearLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
