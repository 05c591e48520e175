package app.home

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter

/** The home row of app slots: holders of [viewHolderClass] made and bound by the subclass. */
abstract class FocusListenerHolder(val viewHolderClass: Class<*>, val focusListener: View.OnFocusChangeListener?) : AppListAdapter() {
    var actionCallback: AppInfoActionCallback? = null

    init {
        setOnItemFocusChangeListener(focusListener)
    }

    override fun createPresenter(): Presenter = PromoteAppPresenter(this)

    abstract fun bindItem(viewHolder: ConfirmLaunchTask, item: Any?)

    abstract fun createHolder(parent: ViewGroup): ConfirmLaunchTask
}
