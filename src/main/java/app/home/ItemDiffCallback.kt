/*
 * Gives Leanback diff rules for three kinds of item, chosen by type: 0 for AppInfo, 1 for
 * SubPromoteInfo, and any other value for QuickMenuItem or CurrentWeatherInfo. Identity compares a
 * chosen set of visible fields. Content equality uses each class's equals. Items of mismatched
 * classes are never treated as the same.
 */
package app.home

import androidx.leanback.widget.DiffCallback
import ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo
import ansh0.ehgo4.ex1k8.ui.home.AppInfo
import ansh0.ehgo4.ex1k8.ui.home.SubPromoteInfo
import app.home4.QuickMenuItem
import app.launch.intent.AppJumpHandler

class ItemDiffCallback(val type: Int) : DiffCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (type) {
            0 -> {
                if (oldItem is AppInfo && newItem is AppInfo) {
                    // Identity here includes appState and the replacement bean, so a state change
                    // counts as a different item rather than as a content change.
                    return oldItem.hasLock == newItem.hasLock &&
                            oldItem.hasData == newItem.hasData &&
                            oldItem.icon == newItem.icon &&
                            oldItem.name == newItem.name &&
                            oldItem.replacedAppBean.value == newItem.replacedAppBean.value &&
                            oldItem.appState.value == newItem.appState.value
                }
                return false
            }

            // Promotions match when the poster, the jump type and the packageName read from each
            // jumpValue are all equal.
            1 -> {
                return oldItem is SubPromoteInfo && newItem is SubPromoteInfo &&
                        oldItem.posterImg == newItem.posterImg &&
                        oldItem.jumpType == newItem.jumpType &&
                        AppJumpHandler.getJsonString("packageName", oldItem.jumpValue)
                            .equals(AppJumpHandler.getJsonString("packageName", newItem.jumpValue))
            }

            else -> {
                // && binds tighter than ||, so this is true when either all the quick-menu fields
                // match or all the weather fields match.
                return oldItem is QuickMenuItem && newItem is QuickMenuItem &&
                        oldItem.type == newItem.type &&
                        oldItem.label == newItem.label ||
                        oldItem is CurrentWeatherInfo && newItem is CurrentWeatherInfo &&
                        oldItem.weatherImg == newItem.weatherImg &&
                        oldItem.weather == newItem.weather &&
                        oldItem.city == newItem.city &&
                        oldItem.temp == newItem.temp
            }

        }

    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> oldItem is AppInfo && newItem is AppInfo && oldItem == newItem
            1 -> oldItem is SubPromoteInfo && newItem is SubPromoteInfo && oldItem == newItem
            else ->
                oldItem is QuickMenuItem && newItem is QuickMenuItem && oldItem == newItem ||
                    oldItem is CurrentWeatherInfo && newItem is CurrentWeatherInfo && oldItem == newItem
        }
    }
}
