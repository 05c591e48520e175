/*
 * Wraps three untyped references and a mode into an Action whose invoke dispatches on that mode.
 * Mode 0 finishes adding a group on an AppManagerFragment. Any other mode hands an UpdateInfo to
 * the fragment reached through an adapter's listener.
 */
package app.appmanager.helpers

import android.app.Dialog
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.data.model.UpdateInfo
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment

class ActionCallback(
    owner: Any?,
    subject: Any?,
    extra: Any?,
    mode: Int
) : Action {
    val owner: Any?
    val subject: Any?
    val extra: Any?
    val mode: Int

    init {
        this.owner = owner
        this.subject = subject
        this.extra = extra
        this.mode = mode
    }

    override fun invoke(): Any? {
        // Only 0 selects the group path, so every other mode value takes the update path. Each
        // path casts its fields and throws if the caller passed mismatched types.
        when (mode) {
            0 -> onGroupAdded()
            else -> applyUpdateInfo()
        }

        return Unit
    }

    fun onGroupAdded() {
        val fragment = owner as AppManagerFragment
        fragment.scrollPending = true
        fragment.refreshAppList()
        (subject as Dialog).dismiss()
        val action: Action = extra as Action
        action.invoke()
    }

    fun applyUpdateInfo(): Unit {
        val adapter: AppListAdapter2 = owner as AppListAdapter2
        val listener: AppManagerListener = adapter.listener
        // The cast throws when subject is null or not an AppBean, so this path needs a bean even
        // though only extra is stored.
        checkNotNull(subject as AppBean)
        listener.fragment.updateInfo = extra as UpdateInfo
    }
}
