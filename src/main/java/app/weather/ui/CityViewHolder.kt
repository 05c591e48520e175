package app.weather.ui

import android.view.View
import androidx.leanback.widget.Presenter
import app.databinding.ItemCityBinding

/** A city row of the city grid (MultiTypeAdapter kind 7). */
class CityViewHolder(val binding: ItemCityBinding, view: View) : Presenter.ViewHolder(view)
