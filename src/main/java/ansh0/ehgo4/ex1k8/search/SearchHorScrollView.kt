package ansh0.ehgo4.ex1k8.search

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.HorizontalScrollView

/**
 * D-pad presses are not turned into scrolling here; the position changes through calls such as
 * smoothScrollTo.
 */
class SearchHorScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HorizontalScrollView(
    context,
    attrs,
    defStyle
) {

    // key events are not handled by the scroll view itself
    override fun executeKeyEvent(event: KeyEvent): Boolean {
        return false
    }
}
