package app.jalvatra

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.appstore.bgdownload.JalvaTraRoot
import app.ui.ViewHelper
import eightbitlab.com.blurview.RenderScriptBlur

class JalvaTraTask(
    private val root: JalvaTraRoot,
    private val action: Int
):Runnable{
    override fun run() {
        // Actions: 0 shows the error, 1 sets up the blur and slides it in, 3 hides the dialog, any
        // other value hides the blur view.
        when(action){
            0->{
                val errorMessage = root.getBinding().root.resources.getString(R.string.download_fail)
                root.showError()
            }
            1->{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val window = root.jalvaTraDialog.window
                    var decorView: View? = window?.decorView
                    // The cast fails when the dialog has no window or content view.
                    val rootView = decorView?.findViewById<View>(android.R.id.content) as ViewGroup
                    var windowBackground: Drawable? = decorView?.background
                    val blurView = root.getBinding().blurView
                    blurView.setupWith(
                        rootView, RenderScriptBlur(blurView.context))
                        .setFrameClearDrawable(windowBackground)// 使用窗口背景而不是固定颜色
                        .setBlurRadius(20f)
                    // The outline comes from the background, so the blur is clipped to its shape.
                    blurView.outlineProvider = ViewOutlineProvider.BACKGROUND

                    ViewHelper.applyOutline(blurView)
                }

                // 从底部滑入
                val blurView = root.getBinding().blurView
                // Stop any running slide so the new one starts from the offscreen position.
                blurView.animate().cancel()
                blurView.clearAnimation()
                val bottom = blurView.bottom
                // Offset is height plus bottom, e.g. 200 + 1080 = 1280 px below, fully offscreen,
                // then back to 0 in 300 ms.
                blurView.translationY = (blurView.height + bottom).toFloat()
                blurView.animate().translationY(0f).setDuration(300L).start()
            }
            2->{
                root.hideBlurView()
            }
            3->{
                root.jalvaTraDialog.dismiss()
            }
            4->{ root.hideBlurView()}
            else -> {
                root.hideBlurView()
            }
        }
    }
}
