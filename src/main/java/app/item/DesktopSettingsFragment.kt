/*
 * Settings fragment that shows a grid, spaces its rows with ResourceUtils.dpToPxDefault, sets its
 * title and starts DesktopSettingsCollector in its lifecycle scope. refocus requests grid focus at
 * once and again through a posted ActionRunner, then resets the adapter's tracker.
 */
package app.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.settings.BaseFragment
import app.util.ResourceUtils
import app.databinding.FragmentSettingsBinding
import app.home.promote.d

class DesktopSettingsFragment : BaseFragment<FragmentSettingsBinding>() {
    val helper = DesktopSettingsAdapter(this)

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentSettingsBinding.inflate(layoutInflater, container, false)

    override fun init() {
        binding.gridView.verticalSpacing = ResourceUtils.dpToPxDefault(1, 8f, 0.5f).toInt()
        binding.setTitle("桌面设置")
        lifecycleScope.d(DesktopSettingsCollector(this, null))
    }

    override fun refocus() {
        if (!binding.gridView.hasFocus()) {
            binding.gridView.requestFocus()
            binding.gridView.post(ActionRunner(0, this))
        }
        helper.tracker.reset()
    }
}
