package app.maintenance

import android.view.View
import ansh0.ehgo4.ex1k8.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Context element of a coroutine scope kept in a view's autodispose tag: the scope ends when the view is detached. */
class ViewScopeElement(val view: View) : AbstractCoroutineContextElement(Key), View.OnAttachStateChangeListener {
    companion object Key : CoroutineContext.Key<ViewScopeElement>

    init { view.addOnAttachStateChangeListener(this) }

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        (v.getTag(R.id.autodispose_view_tag) as? CoroutineScope)?.cancel()
        v.setTag(R.id.autodispose_view_tag, null)
    }
}

typealias ViewAutoDisposeInterceptor = ViewScopeElement
