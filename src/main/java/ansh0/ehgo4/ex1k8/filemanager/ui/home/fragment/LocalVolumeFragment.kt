/*
 * Shows the device list from the shared HomeViewModel as a four-column grid. The binding is
 * inflated once per fragment instance, and each call to onCreateView reuses it. The adapter starts
 * empty and is refilled whenever the view model's device list emits while the view is resumed.
 * After each refill, the grid takes focus unless the host activity's intent sets inLocal to false.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui.home.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo
import com.selvelix.app.filemanager.ui.home.HomeItemCallback
import com.selvelix.app.filemanager.ui.home.HomeViewModel
import databinding.FragmentLocalVolumeBinding
import androidx.databinding.DataBindingUtil
import ansh0.ehgo4.ex1k8.R
import kotlinx.coroutines.flow.collectLatest
import recycler.BindingAdapter
import app.ui.callbacks.addSpacingDecoration
import app.util.ResourceUtils

class LocalVolumeFragment : HomeTabFragment() {

    /**
     * Scoped to the host activity, so this fragment gets the same HomeViewModel instance as any
     * other fragment in that activity that asks for it.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Lazy and kept for the fragment's lifetime, so a recreated view returns this same layout
     * tree.
     */
    private val binding: FragmentLocalVolumeBinding by lazy { FragmentLocalVolumeBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()

        val adapter = BindingAdapter<DeviceInfo>(
            dataList = mutableListOf(),
            inflate = { inflater, parent, attach -> DataBindingUtil.inflate(inflater, R.layout.item_main_layout, parent, attach) },
            context = context,
            callback = HomeItemCallback(1, this)
        )

        with(binding.recyclerView) {
            itemAnimator = null
            this.adapter = adapter
            layoutManager = GridLayoutManager(context, 4)
            // Because the RecyclerView is reused across onCreateView calls, this guard stops a
            // second spacing decoration from stacking on the first.
            if (itemDecorationCount == 0) addSpacingDecoration(
                ResourceUtils.dpToPxDefault(1, 47f, 0.5F).toInt(),
                ResourceUtils.dpToPxDefault(1, 70f, 0.5F).toInt(),
                4
            )
        }

        Log.i(null, "LocalVolume:${homeViewModel.emptyState.value.size}", null)

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Collection starts each time the view reaches RESUMED and is cancelled when the view
            // drops below it. collectLatest abandons an unfinished refill when a newer list
            // arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                homeViewModel.emptyState.collectLatest {
                    // Gives the adapter its own copy of the emitted list, then redraws everything.
                    adapter.dataList = it.toMutableList()
                    adapter.notifyDataSetChanged()
                    activity?.intent?.let { intent ->
                        if (intent.getBooleanExtra("inLocal", true)) {
                            binding.recyclerView.requestFocus()
                        }
                    }
                }
            }
        }
        return binding.root
    }
}
