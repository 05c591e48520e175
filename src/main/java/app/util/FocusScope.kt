package app.util

import android.view.View

/**
 * Keeps focus inside [view] (a part of [root]): FocusScopes.moveFocus sends focus that would leave
 * it at a linked edge to the linked scope. [position] is the focusable its finder picks first.
 */
open class FocusScope(var position: Int) {
    lateinit var view: View
    lateinit var root: View

    /** Picks the view to focus when focus enters this scope. */
    var finder = FocusRule(0)
        private set

    private val listeners = ArrayList<View.OnFocusChangeListener>()

    /** Takes the entry position of [scope]. */
    fun setScope(scope: FocusScope) {
        position = scope.position
    }

    fun useFinder(rule: FocusRule) {
        rule.scope = this
        finder = rule
    }

    /** Told with [view] and true when focus enters the scope, false when it leaves. */
    fun addListener(listener: View.OnFocusChangeListener) {
        listeners.add(listener)
    }

    /** Whether [child] is [view] or lies inside it. */
    operator fun contains(child: View?): Boolean {
        var v: Any? = child
        while (v is View) {
            if (v === view) return true
            v = v.parent
        }
        return false
    }

    companion object {
        /** A scope over [view] in [root]; a null finder picks the first focusable. */
        fun attach(view: View, root: View, finder: FocusRule?, listener: View.OnFocusChangeListener?): FocusScope {
            val scope = FocusScope(0)
            scope.view = view
            scope.root = root
            scope.useFinder(finder ?: FocusRule(0))
            listener?.let { scope.addListener(it) }
            root.viewTreeObserver.addOnGlobalFocusChangeListener { oldFocus, newFocus ->
                val had = oldFocus in scope
                val has = newFocus in scope
                if (has) scope.finder.remembered = newFocus
                if (had != has) scope.listeners.forEach { it.onFocusChange(view, has) }
            }
            return scope
        }
    }
}

/**
 * Picks the view to focus in a scope: kind 0 the focusable at the scope's position (the first by
 * default), 1 the last, 2 the one focused last in the scope (the first when there is none).
 */
class FocusRule(val kind: Int) {
    internal var scope: FocusScope? = null
    internal var remembered: View? = null

    /** Searches the scope's view, or [root] when the rule belongs to no scope. */
    fun findView(root: View): View? {
        val views = (scope?.view ?: root).getFocusables(View.FOCUS_FORWARD)
        val remembered = remembered
        return when {
            views.isEmpty() -> null
            kind == 1 -> views.last()
            kind == 2 && remembered != null && remembered.isShown && scope?.contains(remembered) != false -> remembered
            kind == 0 -> views.getOrNull(scope?.position ?: 0) ?: views.first()
            else -> views.first()
        }
    }

    /** Focuses the view [findView] picks and returns it (null when none took focus). */
    fun requestFocus(root: View): View? = findView(root)?.takeIf { it.requestFocus() }

    /** Forgets the remembered view. */
    fun reset() {
        remembered = null
    }
}
