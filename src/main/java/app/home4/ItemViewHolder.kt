package app.home4

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter

/** Holder of the quick menu's weather card (WeatherItemBinding). */
class ItemViewHolder(val binding: ViewDataBinding, view: View) : Presenter.ViewHolder(view)
