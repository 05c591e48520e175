package app.home3

import ansh0.ehgo4.ex1k8.R

/**
 * Install-state callbacks of a promote tile (AppJumpHandler.handleInstallDefault): kind 0 install
 * started, 1 download started, 2 download failed; the tile shows the matching text. A null holder
 * (tile not laid out) does nothing.
 */
class PromoteHolderCallback(private val holder: PromoteItemHolder?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val binding = holder?.binding ?: return
        binding.setTitleResId(
            when (kind) {
                0 -> R.string.start_install
                1 -> R.string.start_download
                else -> R.string.download_fail
            }
        )
        binding.executePendingBindings()
    }
}
