/*
 * Each holder only keeps the data binding its presenter inflated beside the row view, so the
 * presenter can fill it in later.
 */
package app.weather.ui

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter

/** Row holders of the weather page's grids (app.wifi.settings.MultiTypeAdapter types 4 to 7). */
class CastViewHolder(val binding: ViewDataBinding, view: View) : Presenter.ViewHolder(view)

class CityInfoViewHolder(val binding: ViewDataBinding, view: View) : Presenter.ViewHolder(view)

class IndicatorViewHolder(val binding: ViewDataBinding, view: View) : Presenter.ViewHolder(view)

class AddViewHolder(val binding: ViewDataBinding, view: View) : Presenter.ViewHolder(view)
