package app.home2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.Presenter
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import app.adapter.AppListAdapter
import app.databinding.PromoteDetailBinding
import app.home.ApkInstallHelper
import app.presenter.ItemPresenter

/**
 * The home2 page's promote row (bottom grid): tiles of item_home_ai_operation (PromoteViewHolder)
 * that ApplyHomeInfoCoroutine fills from the home info; each tile shows whether its promote can be
 * opened now (ApkInstallHelper.canJumpToPromote).
 */
class PromoteAdapter : AppListAdapter() {
    override fun createPresenter(): ItemPresenter = object : ItemPresenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = PromoteViewHolder(
            DataBindingUtil.inflate<PromoteDetailBinding>(LayoutInflater.from(parent.context), R.layout.item_home_ai_operation, parent, false)
        )

        override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
            val binding = (viewHolder as PromoteViewHolder).binding
            binding.mPromoteInfo = item as? PromoteInfo
            binding.invalidateAll()
            if (item is PromoteInfo) binding.setOffset(ApkInstallHelper.canJumpToPromote(item))
            binding.executePendingBindings()
        }
    }
}
