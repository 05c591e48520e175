/*
 * Shows a full-screen screensaver as an auto-looping, fading image banner with an optional date
 * area, fed by ScreensaverManager's pending info. Any key press, touch or loss of the foreground
 * finishes it.
 */
package ansh0.ehgo4.ex1k8.screensaver

import ansh0.ehgo4.ex1k8.screensaver.model.ScreensaverInfo
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.tv.base.ui.BaseVBActivity
import com.tv.base.widget.TextClockView
import com.youth.banner.Banner
import com.youth.banner.transformer.AlphaPageTransformer
import databinding.ScreensaverBinding
import screensaver.ScreensaverBannerAdapter
import app.screensaver.ScreensaverManager
import app.ui.callbacks.setVisible
import androidx.viewbinding.ViewBindings

class ActivityScreensaverStatic :
    BaseVBActivity<ScreensaverBinding?>() {
    /**
     * Views are looked up in a fixed order and id is advanced before each lookup, so when one is
     * missing the thrown message names that view; the two clock views must exist but are not kept
     * in the binding.
     */
    override fun createViewBinding(): ScreensaverBinding {
        val view: View = layoutInflater.inflate(2131624006, null, false)
        var id = 2131427437
        val banner = ViewBindings.findChildViewById<View>(view, 2131427437) as Banner<String, ScreensaverBannerAdapter>?
        if (banner != null) {
            id = 2131427940
            val layout = ViewBindings.findChildViewById<View>(view, 2131427940) as LinearLayout?
            if (layout != null) {
                id = 2131428296
                if ((ViewBindings.findChildViewById<View>(view, 2131428296) as TextClockView?) != null) {
                    id = 2131428354
                    if ((ViewBindings.findChildViewById<View>(view, 2131428354) as TextClockView?) != null) {
                        return ScreensaverBinding(view as FrameLayout, banner, layout)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun init() {
        val fromMyself = intent.getBooleanExtra("fromMyself", false)
        // Unless the fromMyself extra is true, the manager is told to show the screensaver first;
        // either way the data comes from its pending info, and a null one finishes both the
        // manager and the activity.
        if (!fromMyself) {
            ScreensaverManager.showScreensaver(this, true)
        }
        val info: ScreensaverInfo? = ScreensaverManager.pendingInfo
        if (info == null) {
            ScreensaverManager.finishScreensaver()
            finish()
            return
        }
        Log.i("ScreensaverManager", "static setData", null)
        // Visibility reads currentInfo rather than the pending info used below, and defaults to
        // shown when it is null.
        binding!!.layout.setVisible(
            ScreensaverManager.currentInfo?.showDate() ?: true
        )
        binding!!.banner.isAutoLoop(true)
        binding!!.banner.setScrollTime(1500) // 图片切换时间
        val transformer = AlphaPageTransformer()
        binding!!.banner.setPageTransformer(transformer)
        binding!!.banner.setLoopTime(info.intervalTime.toLong()) // 图片切换间隔
        val assetSize = info.bgUrls.size
        if (assetSize > 1) {
            // randomly select a index and start.
            val startIndex = (0 until assetSize).random()
            binding!!.banner.setStartPosition(startIndex + 1)
        }
        val adapter = ScreensaverBannerAdapter(info.bgUrls)
        binding!!.banner.setAdapter(adapter)
    }

    public override fun onStop() {
        // Finishing on stop means the screensaver is not resumed once another screen covers it.
        super.onStop()
        finish()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Any key press closes the screensaver, but the event is still passed on; touches below
        // close it and are consumed.
        if (event.action == KeyEvent.ACTION_DOWN) {
            finish()
        }
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        finish()
        return true
    }
}
