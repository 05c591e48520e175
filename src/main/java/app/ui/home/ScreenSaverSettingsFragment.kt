/*
 * Builds the screensaver settings list: a header, the interval entries from
 * TvHomeConfig.SCREENSAVER_TIME_ARRAY, a divider, a second header and two animation items, in that
 * order, all in one adapter. init fills the list, sets the title and back indicator and attaches
 * the click handler. Both init and onResume redraw every row through refreshState.
 */
package app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import app.common.BaseSettingsFragment
import app.common.ScreenSaverDivider
import app.common.ScreenSaverHeader
import app.databinding.FragmentSettingsBinding
import app.home.setting.ItemClickHandler
import app.item.ActionRunner
import app.util.ResourceUtils

class ScreenSaverSettingsFragment() : BaseSettingsFragment<FragmentSettingsBinding>() {
    /**
     * Without this constructor there are no arguments and reading title throws from
     * requireArguments; a bundle lacking the key gives an empty title.
     */
    constructor(title: String) : this() { arguments = Bundle().apply { putString("title", title) } }
    // The title lives in the arguments, so the page is rebuilt with it after its screen is recreated
    val title: String get() = requireArguments().getString("title").orEmpty()

    val adapter = SettingsAdapter()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingsBinding {
        return FragmentSettingsBinding.inflate(layoutInflater, container, false)
    }

    override fun init() {
        binding.gridView.verticalSpacing = ResourceUtils.dpToPxDefault(1, 8.0f, 0.5f).toInt()

        binding.setTitle(title)

        val backStackCount = activity?.supportFragmentManager?.backStackEntryCount
        // The back indicator shows only with two or more back stack entries; no activity gives
        // false.
        binding.setShowBack(backStackCount != null && backStackCount > 1)

        val items = ArrayList<Any>()
        items.add(ScreenSaverHeader(getString(R.string.screen_saver_time_interval)))
        items.addAll(TvHomeConfig.SCREENSAVER_TIME_ARRAY)
        items.add(ScreenSaverDivider())
        items.add(ScreenSaverHeader(getString(R.string.screen_saver_animation)))
        items.add(ScreenSaverAnimationItem(1))
        items.add(ScreenSaverAnimationItem(2))

        binding.gridView.adapter = adapter
        // Clearing first keeps a repeated init from duplicating rows.
        adapter.objectAdapter.clear()
        adapter.objectAdapter.addAll(0, items)
        adapter.notifyDataSetChanged()

        adapter.itemClickDelegate.listener = ItemClickHandler(2, this)

        refreshState()
    }

    override fun requestInitialFocus() {
        binding.gridView.requestFocus()
        // The runner runs later from the view's message queue, while notifyFocused below runs at
        // once.
        binding.gridView.post(ActionRunner(7, this))
        adapter.itemClickDelegate.notifyFocused()
    }

    /** Redraws the rows, so the checked interval and kind follow the stored settings. */
    fun refreshState() {
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    override fun onResume() {
        super.onResume()

        refreshState()
    }
}
