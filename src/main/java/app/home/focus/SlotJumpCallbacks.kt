package app.home.focus

import app.databinding.PromoteItemBinding
import kotlin.jvm.internal.Ref

/** The slot binding a callback acts on: given directly or through the Ref a click filled in; null does nothing. */
private fun slotBinding(target: Any?): PromoteItemBinding? =
    (if (target is Ref.ObjectRef<*>) target.element else target) as? PromoteItemBinding

/**
 * Download progress of a promote slot, kept on its binding. kind names the page: 0
 * HomePromoteFragment2, 1 HomeNormalClockContentFragment, 2 HomePromoteFragment.
 */
class SlotProgressCallback(private val target: Any?, private val kind: Int) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        slotBinding(target)?.showProgress(progress)
    }
}

/**
 * Install steps of a promote slot, kept on its binding. Kinds 0-2 are HomePromoteFragment2's, 3-5
 * HomeNormalClockContentFragment's, 6-8 HomePromoteFragment's; within each, the install start,
 * the download start and the failure.
 */
class SlotStateCallback(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val binding = slotBinding(target) ?: return
        when (kind % 3) {
            0 -> binding.onJumpStart()
            1 -> binding.onJumpSuccess()
            else -> binding.onJumpFailed()
        }
    }
}
