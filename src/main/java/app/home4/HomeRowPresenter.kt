/*
 * Leanback presenter for a home row whose kind picks the tile type. Kind 0 inflates a
 * FileItemBinding tile bound to QuickMenuItem values, and any other kind inflates a
 * WeatherItemBinding tile bound to CurrentWeatherInfo. onCreateViewHolder wraps the inflated
 * binding in a view holder. onBindViewHolder feeds that holder the item and the shared
 * AppHelper.appState, then calls executePendingBindings so the views are current before it
 * returns.
 */
package app.home4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.Presenter
import app.core.AppHelper
import app.databinding.FileItemBinding
import app.databinding.WeatherItemBinding
import app.presenter.BasePresenter
import ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo

class HomeRowPresenter(mKind: Int) : BasePresenter() {

    val kind: Int = mKind

    override fun onCreateViewHolder(parent: ViewGroup?): Presenter.ViewHolder {
        val mInflater: LayoutInflater?
        return when (kind) {
            0 -> {
                mInflater = LayoutInflater.from(parent?.context)
                val binding: FileItemBinding = DataBindingUtil.inflate(
                    mInflater,
                    2131624079,
                    parent,
                    false
                )
                FileItemViewHolder(binding, binding.root)
            }

            else -> {
                mInflater = LayoutInflater.from(parent?.context)
                val binding: WeatherItemBinding = DataBindingUtil.inflate(
                    mInflater,
                    2131624080,
                    parent,
                    false
                )
                ItemViewHolder(binding, binding.root)
            }
        }
    }

    override fun onBindViewHolder(holder: Presenter.ViewHolder, item: Any?) {

        when (kind) {
            0 -> bindDetail(holder, item)
            else -> {
                // Items or holders of any other type are skipped, and the tile keeps its previous
                // values.
                if (item is CurrentWeatherInfo && holder is ItemViewHolder) {
                    (holder.binding as WeatherItemBinding).setWeatherInfo(item)
                    val binding = holder.binding as WeatherItemBinding
                    val state = AppHelper.appState
                    // Registering appState in slot 0 lets its change notifications reach
                    // WeatherItemBinding.onFieldChange. Bit 0x1 is set by hand because no state
                    // setter is used, so the next executeBindings also recomputes the background.
                    binding.updateRegistration(0, state)
                    binding.state = state
                    synchronized(binding) {
                        binding.mDirtyFlags = binding.mDirtyFlags or 1L
                    }
                    binding.notifyPropertyChanged(74)
                    binding.requestRebind()
                    (holder.binding as WeatherItemBinding).executePendingBindings()
                }
            }
        }
    }

    private fun bindDetail(holder: Presenter.ViewHolder, item: Any?) {
        // Follows the setter pattern used by the bindings: assign the item, OR bit 0x2 under the
        // binding's lock, notify property 45 and request a rebind. setState then passes the shared
        // app state before the bind is forced.
        if (item is QuickMenuItem && holder is FileItemViewHolder) {
            val binding = holder.binding as FileItemBinding
            binding.item = item
            synchronized(binding) {
                binding.mDirtyFlags = binding.mDirtyFlags or 2L
            }
            binding.notifyPropertyChanged(45)
            binding.requestRebind()
            (holder.binding as FileItemBinding).setState(AppHelper.appState)
            (holder.binding as FileItemBinding).executePendingBindings()
        }
    }

}
