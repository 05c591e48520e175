package app.dialog

import androidx.fragment.app.DialogFragment

/**
 * The TV-support dialog ActionRunner 25 refreshes. Nothing in the tree shows it or posts that
 * action; it stands here so the dispatcher compiles, and a refresh redraws its view.
 */
class TVSupportDialog : DialogFragment() {
    companion object {
        @JvmStatic
        fun refresh(dialog: TVSupportDialog) {
            dialog.view?.invalidate()
        }
    }
}
