package app.ui.focus

import app.util.FocusScopes

/** The focus mover the scope setups (ActionHandler 9 and 10) link their scopes into. */
object FocusTarget {
    @JvmField
    val DEFAULT = FocusScopes()
}
