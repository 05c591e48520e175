package app.home

import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter

/** Holder of an app slot (its card or row binding). */
open class ConfirmLaunchTask(val binding: ViewDataBinding) : Presenter.ViewHolder(binding.root)

class AppCardHolder(binding: ViewDataBinding) : ConfirmLaunchTask(binding)

class AppRowHolder(binding: ViewDataBinding) : ConfirmLaunchTask(binding)
