package app.home

import android.view.View
import ansh0.ehgo4.ex1k8.ui.home.HomeInfo
import app.ui.callbacks.setVisible

class HomeInfoVisibility(private val fragment: BaseHomeFragment<*>) {

    operator fun invoke(item: HomeInfo?) {
        // A null item or an unset flag both count as hidden. Nothing happens until a focused view
        // exists.
        val isVisible = item?.isShowScreen() == true
        fragment.focusedView?.let { view: View ->
            setVisible(view, isVisible)
        }
    }
}
