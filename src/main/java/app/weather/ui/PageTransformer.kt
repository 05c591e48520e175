package app.weather.ui

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/** Fades the weather pages in and out as they slide. */
class PageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = if (abs(position) >= 1f) 0f else 1f - abs(position)
    }
}
