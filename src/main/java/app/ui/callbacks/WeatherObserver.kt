package app.ui.callbacks

import androidx.viewpager2.widget.ViewPager2

/** Moves the weather pager to [position] when posted; [kind] 2 moves without the scroll animation. */
class WeatherObserver(val pager: ViewPager2, val position: Int, val kind: Int) : Runnable {
    override fun run() {
        pager.setCurrentItem(position, kind != 2)
    }
}
