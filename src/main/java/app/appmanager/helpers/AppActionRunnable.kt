package app.appmanager.helpers

import android.view.View
import app.databinding.AppItemBinding3

/**
 * Picks the operation dialog's buttons: 0 move and 1 move to top for every tile (not move to top
 * for the first one), 2 uninstall and 3 add to group for an app, 4 rename and 5 delete for a group.
 */
class AppActionRunnable(private val isGroup: Boolean, private val isFirst: Boolean) : (AppItemBinding3) -> Unit {
    override fun invoke(binding: AppItemBinding3) {
        binding.btnAction1.visibility = if (isFirst) View.GONE else View.VISIBLE
        binding.btnAction2.visibility = if (isGroup) View.GONE else View.VISIBLE
        binding.btnAction3.visibility = if (isGroup) View.GONE else View.VISIBLE
        binding.btnAction4.visibility = if (isGroup) View.VISIBLE else View.GONE
        binding.btnAction5.visibility = if (isGroup) View.VISIBLE else View.GONE
    }
}
