package app.home2

import app.home.ApkInstallHelper

/**
 * Install-state callbacks of a promote tile (AppJumpHandler.handleInstallDefault): kind 0 install
 * started (download complete), 1 download started, 2 download failed (the tile shows its state
 * again). A null holder (tile not laid out) does nothing.
 */
class AppCardHolder(private val holder: PromoteViewHolder?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val binding = holder?.binding ?: return
        when (kind) {
            0 -> binding.setPosition(100)
            1 -> binding.setPosition(0)
            else -> binding.mPromoteInfo?.let { binding.setOffset(ApkInstallHelper.canJumpToPromote(it)) }
        }
        binding.executePendingBindings()
    }
}
