package app.search.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter

/** A search result tile (app.wifi.settings.MultiTypeAdapter type 11). */
class DataItemViewHolder(val binding: ViewDataBinding, view: View) : Presenter.ViewHolder(view)
