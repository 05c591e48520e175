/*
 * Builds a second Resources from the application's assets, a copy of its display metrics and its
 * configuration. By reflection, it raises the hidden noncompatDensityDpi from 160 to 240 when it
 * is exactly 160. It then launches three coroutines on the given scope that load drawables through
 * that object. One runs BackgroundDrawableLoader; the other two store the failure and loading
 * backgrounds in MainApplication.failIcon and loadingIcon.
 */
package app.core

import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.NinePatchDrawable
import android.util.DisplayMetrics
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R

class DensityOverrideTask(private val scope: CoroutineScope, private val application: MainApplication) {
  //此处创建新的 resources 并完成DENSITY_OVERRIDE，再用它加载背景图
  fun run() {
    // The copy keeps the application's own metrics object out of the changes below.
    val dm: DisplayMetrics = DisplayMetrics().also {
      it.setTo(application.resources.displayMetrics)
    }
    val r: Resources = Resources(
      application.assets,
      dm,
      application.resources.configuration
    ).also {
      // Fills the metrics object held by the new Resources, which is the one the reflection reads
      // and writes.
      it.displayMetrics.setTo(dm)

      //覆写密度：160 改为 240
      //noinspection DiscouragedPrivateApi
      runCatching {
        // Any reflection failure is swallowed, leaving the density as it was.
        val noncompatDensityDpiField = it.displayMetrics.javaClass
          .getDeclaredField("noncompatDensityDpi")
        noncompatDensityDpiField.isAccessible = true
        // Only exactly 160 is replaced; null or another value, say 320, is left alone.
        val noncompatDensityDpi = noncompatDensityDpiField.get(it.displayMetrics) as Int?
        noncompatDensityDpi?.takeIf { dpi -> dpi == 160 }?.also { _ ->
          runCatching {
            val dpi = 240
            val field = it.displayMetrics.javaClass
              .getDeclaredField("noncompatDensityDpi")
            field.isAccessible = true
            field.set(it.displayMetrics, dpi)
          }
        }
      }
    }

    // The three launches run independently, so neither icon field is set when run returns.
    this@DensityOverrideTask.scope.launch(block = BackgroundDrawableLoader(r))
    this@DensityOverrideTask.scope.launch {
      MainApplication.failIcon = runCatching {
        // A failed load leaves failIcon null through getOrNull.
        val drawable = ResourcesCompat.getDrawable(r, R.drawable.bg_failure, null)
        if (drawable is NinePatchDrawable) {
          // Negative insets grow the drawable outward by its nine-patch padding: left 4, top 2,
          // bottom 3 gives insets -4, -2, -4, -3.
          Rect().let { rect ->
            drawable.getPadding(rect)
            //右侧内缩沿用左侧 padding
            InsetDrawable(
              drawable,
              -rect.left,
              -rect.top,
              -rect.left,
              -rect.bottom
            )
          }
        } else {
          // Any other drawable type, or null, is stored unchanged.
          drawable
        }
      }.getOrNull()
    }

    this@DensityOverrideTask.scope.launch {
      // Pixels from r's metrics, truncated, are added to each inset: quad 8 and left padding 4
      // give -12 on the left and right.
      val padding1 = r.getDimension(R.dimen.quad).toInt()
      MainApplication.loadingIcon = runCatching {
        val drawable = ResourcesCompat.getDrawable(r, R.drawable.bg_loading, null)
        if (drawable is NinePatchDrawable) {
          Rect().let { rect ->
            drawable.getPadding(rect)
            //右侧内缩沿用左侧 padding
            InsetDrawable(
              drawable,
              -padding1 - rect.left,
              -padding1 - rect.top,
              -padding1 - rect.left,
              -padding1 - rect.bottom
            )
          }
        } else {
          drawable
        }
      }.getOrNull()
    }
  }
}
