package app.home2

import app.databinding.HomeMenuBaseBinding

/**
 * Posted after the home page moved focus: kind 0 gives the app row focus again when a recreated
 * page is ready; kinds 1 and 2 (after the promote row or the app row took focus) set up the app
 * row's item listeners.
 */
class AppRowHolder(private val fragment: HomeFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0 && fragment.isViewCreate()) {
            (fragment.binding as HomeMenuBaseBinding).topGrid.requestFocus()
        }
        fragment.promoteFocus?.setupListeners()
    }
}
