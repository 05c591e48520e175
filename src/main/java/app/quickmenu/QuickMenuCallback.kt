package app.quickmenu

import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import app.home.BaseHomeFragment

/**
 * A home page's quick-menu callbacks: an even kind moves focus down into the page (DOWN past the
 * menu), an odd kind closes the no-network tip.
 */
class QuickMenuCallback(private val fragment: BaseHomeFragment<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        if (kind % 2 == 0) {
            fragment.onShowPromote()
            return true
        }
        return (fragment.activity as? HomeActivity)?.dismissNetTipDialog()
    }
}
