package app.home3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.Presenter
import androidx.lifecycle.LifecycleCoroutineScope
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import app.adapter.AppListAdapter
import app.databinding.PromoteItemBinding2
import app.presenter.ItemPresenter

/**
 * The home3 page's promote row: grid tiles (item_home_grid_operation, PromoteItemHolder) that
 * PromoteBinder fills from the home info; lifecycleScope is the owning fragment's.
 */
class HomeFetchRoutine(val lifecycleScope: LifecycleCoroutineScope) : AppListAdapter() {
    override fun createPresenter(): ItemPresenter = object : ItemPresenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = PromoteItemHolder(
            DataBindingUtil.inflate<PromoteItemBinding2>(LayoutInflater.from(parent.context), R.layout.item_home_grid_operation, parent, false)
        )

        override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
            val binding = (viewHolder as PromoteItemHolder).binding
            binding.promoteInfo = item as? PromoteInfo
            binding.invalidateAll()
            binding.executePendingBindings()
        }
    }
}
