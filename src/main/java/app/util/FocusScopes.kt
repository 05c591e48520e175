package app.util

import android.view.View

/**
 * Moves focus for a key mapped to a direction: 0 up, 1 down, 2 left, 3 right; 4 (back) and
 * 5 (confirm) are not focus moves. Returns whether focus moved.
 */
class FocusScopes {
    fun moveFocus(direction: Int, view: View): Boolean {
        val focusDirection = when (direction) {
            0 -> View.FOCUS_UP
            1 -> View.FOCUS_DOWN
            2 -> View.FOCUS_LEFT
            3 -> View.FOCUS_RIGHT
            else -> return false
        }
        val next = view.focusSearch(focusDirection)
        // At a linked edge of a scope, focus goes to the linked scope instead of leaving.
        for (link in links) {
            if (link.direction == direction && view in link.from && next !in link.from) {
                return link.to.finder.requestFocus(link.root) != null
            }
        }
        return next?.requestFocus() == true
    }

    private class Link(val from: FocusScope, val direction: Int, val root: View, val to: FocusScope)

    private val links = ArrayList<Link>()

    companion object {
        /** A scope over [view] in [root]; see FocusScope.attach. */
        fun create(view: View, root: View, finder: FocusRule?, listener: View.OnFocusChangeListener?): FocusScope =
            FocusScope.attach(view, root, finder, listener)

        /** In [scopes], focus leaving [from] in [direction] goes to [to], picked by its finder in [root]. */
        fun link(scopes: FocusScopes, from: FocusScope, direction: Int, root: View, to: FocusScope) {
            scopes.links.add(Link(from, direction, root, to))
        }

        /** A page-level scope over [view] in [root] whose finder returns to the view focused last. */
        fun activityScope(view: View, root: View): FocusScope = FocusScope.attach(view, root, FocusRule(2), null)
    }
}
