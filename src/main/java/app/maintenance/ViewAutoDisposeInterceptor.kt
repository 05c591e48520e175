/*
 * Ties a view's coroutine scope to its window attachment: the element registers itself as the
 * view's attach listener when built and, on detach, cancels the CoroutineScope stored under the
 * autodispose tag.
 */
package app.maintenance

import android.view.View
import ansh0.ehgo4.ex1k8.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** Cancels the scope kept in view's autodispose tag when the view is detached from its window. */
class ViewAutoDisposeInterceptor(view: View) : AbstractCoroutineContextElement(Key), View.OnAttachStateChangeListener {
    companion object Key : CoroutineContext.Key<ViewAutoDisposeInterceptor>

    init {
        view.addOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        (v.getTag(R.id.autodispose_view_tag) as? CoroutineScope)?.cancel()
        // A tag value that is not a CoroutineScope is not cancelled, but it is still cleared here.
        v.setTag(R.id.autodispose_view_tag, null)
    }
}
