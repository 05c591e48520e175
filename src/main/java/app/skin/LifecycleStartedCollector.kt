/*
 * Runs the selection-flow collector whenever the activity is at least STARTED, cancelling it below
 * that state and restarting it on return.
 */
package app.skin

import ansh0.ehgo4.ex1k8.set.fragment.skin.SwitchSkinActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 生命周期started状态收集
 */
internal class LifecycleStartedCollector(private val activity: SwitchSkinActivity) {
    suspend operator fun invoke() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ViewModelFlowCollector(activity).invoke()
        }
    }
}
