/*
 * Shows a settings-style list screen whose title comes from the fragment arguments, filled with
 * one leading header entry followed by every app from the repository's app flow. Each emission of
 * that flow rebuilds the whole list, reattaches the adapter and calls refresh(), which also runs
 * on every resume. restoreFocus moves focus back into the list after navigation.
 */
package app.apps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.model.AppBean
import app.common.BaseFragment
import app.databinding.FragmentSettingsBinding
import app.config.DimensionSupplier
import app.home.setting.ItemClickHandler
import app.skin.SelectAdapter as AppAdapter
import app.util.ResourceUtils
import kotlinx.coroutines.launch

class AppsFragment() : BaseFragment<FragmentSettingsBinding>() {
    /**
     * The title is kept in the arguments Bundle, so the no-arg constructor the system uses when
     * recreating the fragment still finds it.
     */
    constructor(title: String) : this() { arguments = Bundle().apply { putString("title", title) } }
    /**
     * A missing title argument yields an empty string rather than null.
     */
    private val title: String get() = requireArguments().getString("title").orEmpty()
    // The boot app list: the "none" row first, then the installed apps; the boot app's row is checked
    private val header: AppBean by lazy { DimensionSupplier(6)() as AppBean }

    private val adapter = AppAdapter(11)
    override fun init() {
        binding.q.apply {
            setVerticalSpacing(
                    ResourceUtils.dpToPxDefault(1, 8f, 0.5f).toInt()
            )
        }

        binding.title = title
        adapter.setOnItemClickListener(ItemClickHandler(15, adapter))
        // Only offer a back button when there is something to go back to
        binding.showBackButton =
            activity?.supportFragmentManager?.backStackEntryCount ?: 0 > 1

            // The collect never returns on its own; it ends when the lifecycle scope is cancelled
            // as the fragment is destroyed.
            lifecycleScope.launch {
                // 监听数据流
                GlobalRepository.allAppFlow.collect { allApps ->

                    val list = mutableListOf<AppBean>().apply {
                        add(header)
                        addAll(allApps)
                    }
                    binding.q.adapter = adapter
                    adapter.setData(list)
                    adapter.notifyDataSetChanged()
                    refresh()
                }

            }

    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSettingsBinding {
        return FragmentSettingsBinding.inflate(layoutInflater, container)
    }

    override fun restoreFocus() {
        binding.q.apply {
            requestFocus()
            // Posted so it runs after pending layout, which is after selectLast() below has
            // already run.
            post { runRestoringSelectedView() }
        }
        adapter.selectLast()
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

}
