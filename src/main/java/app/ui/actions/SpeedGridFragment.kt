/*
 * Hosts a one-row settings grid whose title is kept in the fragment arguments. During init, that
 * row's checked state is loaded from TvHomeConfig.isShowSpeed and clicks are routed to
 * SpeedItemClickListener. Focus goes to the grid once the fragment resumes.
 */
package app.ui.actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.common.BaseBindingFragment
import app.common.TypedPresenter
import app.databinding.FragmentSettingsBinding
import app.ui.FragmentRunnable
import app.util.ResourceUtils
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig

class SpeedGridFragment() : BaseBindingFragment<FragmentSettingsBinding>() {
    /**
     * Keeping the title in arguments, not a field, lets the no-arg constructor rebuild the
     * fragment on recreation with the same title.
     */
    constructor(title: String) : this() { arguments = Bundle().apply { putString("title", title) } }
    val title: String get() = requireArguments().getString("title").orEmpty()
    val adapter = SelectableAdapterHolder(0)
    /**
     * Lazy creation yields one instance, so the row whose checked state init sets is the same
     * object handed to the adapter.
     */
    val rowItem: TypedPresenter<Boolean> by lazy {
        ItemText("是否显示网速在 Home 主页工具中")
    }


    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?) =
        FragmentSettingsBinding.inflate(layoutInflater, group, false)

    override fun init() {
        // 8dp (TypedValue unit 1) spacing between rows, rounded
        binding.gridView.verticalSpacing = ResourceUtils.dpToPxDefault(1, 8.0f, 0.5f).toInt()
        binding.setTitle(title)
        // Show the back button only when there is something to go back to
        binding.setShowBack(activity?.supportFragmentManager?.backStackEntryCount ?: 0 > 1)
        binding.gridView.adapter = adapter
        // Checked state is set before setItems, so the first bind shows the stored value.
        rowItem.setChecked(TvHomeConfig.isShowSpeed)
        adapter.setItems(listOf(rowItem), ItemDiffCallback(0))
        adapter.setOnItemClickListener(SpeedItemClickListener(this))
    }

    override fun requestDefaultFocus() {
        binding.gridView.requestFocus()
        // The posted runnable runs only after the current message finishes, while selectLast below
        // runs immediately.
        binding.gridView.post(FragmentRunnable(3, this))
        adapter.selectLast()
    }

    override fun onResume() {
        super.onResume()
        checkDefaultFocus()

    }


}
