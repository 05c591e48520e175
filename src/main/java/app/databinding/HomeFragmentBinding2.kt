/*
 * Drives a home header that has a main block and an alternate clock-and-weather block. setHomeInfo
 * and setWeatherInfo store their value, OR a bit into mDirtyFlags under the lock and request a
 * rebind. executeBindings then snapshots and clears the flags and updates only the views whose
 * inputs changed. Bit 0x2 means weather, 0x4 home info and 0x8 a full rebind from invalidateAll.
 * While it computes, executeBindings ORs extra bits into its local copy to record which branch
 * each value took, and later steps read those bits. The weather views are written in main and
 * alternate pairs that get identical values.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

import ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo
import ansh0.ehgo4.ex1k8.ui.home.HomeInfo
import ansh0.ehgo4.ex1k8.widget.NlTextClockView
import app.maintenance.ImageBindingAdapter as ImageLoader

import com.tv.base.widget.TextClockView

import eightbitlab.com.blurview.CornerBlurImageView

public class HomeFragmentBinding2 private constructor(roots: Array<View>, bindings: Array<Any?>) : WeatherHeaderBinding(
    null,
    roots[0],
    bindings[9] as ConstraintLayout,
    bindings[0] as ConstraintLayout,
    bindings[13] as AppCompatImageView,
    bindings[5] as AppCompatImageView,
    bindings[10] as CornerBlurImageView,
    bindings[1] as CornerBlurImageView,
    bindings[12] as TextClockView,
    bindings[3] as TextClockView,
    bindings[15] as LinearLayout,
    bindings[7] as ConstraintLayout,
    bindings[8] as TextView,
    bindings[16] as TextView,
    bindings[14] as TextView,
    bindings[6] as TextView,
    bindings[2] as View,
    bindings[11] as View,
    bindings[4] as NlTextClockView
) {
    var mDirtyFlags = -1L

    /**
     * mapBindings gathers 24 views across the roots. Slots 17 to 23 come from the ids in
     * sViewsWithIds and are not passed to the base.
     */
    public constructor(roots: Array<View>) : this(roots, ViewDataBinding.mapBindings(null, roots, 24, null, sViewsWithIds))

    init {
        clockLayout.tag = null
        altClockLayout.tag = null
        weatherIcon.tag = null
        altWeatherIcon.tag = null
        clockBlur.tag = null
        altClockBlur.tag = null
        timeClock.tag = null
        altTimeClock.tag = null
        weatherLayout.tag = null
        altWeatherLayout.tag = null
        altCityText.tag = null
        cityText.tag = null
        weatherText.tag = null
        altWeatherText.tag = null
        altBackground.tag = null
        clockBackground.tag = null
        altDateClock.tag = null
        setRootTag(roots)
        // invalidateAll sets mDirtyFlags to exactly 0x8, so the first executeBindings applies the
        // clock style, the weather and the clock setup together.
        invalidateAll()
    }

    /**
     * Stores the home info and marks bit 0x4, which executeBindings reads for the clock style,
     * backgrounds and visibility.
     */
    override fun setHomeInfo(var1: HomeInfo?) {
        homeInfo = var1
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }

        notifyPropertyChanged(32)
        super.requestRebind()
    }

    /**
     * Stores the weather info and marks bit 0x2, which covers every weather view pair.
     */
    override fun setWeatherInfo(var1: CurrentWeatherInfo?) {
        weatherInfo = var1
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }

        notifyPropertyChanged(94)
        super.requestRebind()
    }

    /**
     * Only observable slot 0 with field id 0 is handled; it sets bit 0x1, which hasPendingBindings
     * then reports. Any other slot or field returns false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        var result = false
        if (localFieldId != 0) {
            return false
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
                result = true
            }
        }
        return result
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }

    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }

        requestRebind()
    }

    public override fun executeBindings() {
        // The flags are read and cleared in one locked step. A setter that runs during binding
        // therefore marks a fresh bit that triggers the next pass instead of being wiped.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }

        val info = weatherInfo
        val home = homeInfo

        // 0x2: weather info changed, 0x8: full rebind
        val weatherChanged = dirtyFlags and 0xaL
        var clockVisible = true
        var altVisibility = 0
        val weatherVisibility: Int
        val hasWeather: Boolean
        if (weatherChanged != 0L) {
            hasWeather = info != null
            val noWeather = info == null
            if (weatherChanged != 0L) {
                // With weather present, bits 0x200, 0x20 and 0x80000 are added (524832), which
                // enables the image, city and weather-line reads below. Without weather, 0x100,
                // 0x10 and 0x40000 are added instead (262416).
                dirtyFlags = dirtyFlags or (if (hasWeather) 524832L else 262416L)
            }
            if ((dirtyFlags and 0xaL) != 0L) {
                dirtyFlags = dirtyFlags or (if (noWeather) 128L else 64L)
            }
            // 8 is View.GONE and 0 is View.VISIBLE, so every weather view hides when there is no
            // weather info.
            weatherVisibility = if (noWeather) 8 else 0
        } else {
            weatherVisibility = 0
            hasWeather = false
        }

        // 0x4: home info changed, 0x8: full rebind
        val homeChanged = dirtyFlags and 0xcL
        val clockVisibility: Int
        val background: Drawable?
        val blurVisibility: Int
        if (homeChanged != 0L) {
            // A null home info counts as style 0. Style 2 shows the blur and uses a different
            // background drawable. Style 3 hides the main clock and shows the alternate clock, its
            // blur and its background. Any other style shows only the main clock.
            val clockStyle = home?.clockStyle ?: 0
            val isStyleTwo = clockStyle == 2
            val isStyleThree = clockStyle == 3
            if (clockStyle == 3) {
                clockVisible = false
            }
            if (homeChanged != 0L) {
                // As with the weather flags, these ORs only record in the local flag copy which
                // style branch was taken.
                dirtyFlags = dirtyFlags or (if (isStyleTwo) 34816L else 17408L)
            }
            if ((dirtyFlags and 0xcL) != 0L) {
                dirtyFlags = dirtyFlags or (if (isStyleThree) 8192L else 4096L)
            }
            if ((dirtyFlags and 0xcL) != 0L) {
                dirtyFlags = dirtyFlags or (if (clockVisible) 131072L else 65536L)
            }
            blurVisibility = if (isStyleTwo) 0 else 8
            val context = clockBackground.context
            val backgroundRes = if (isStyleTwo) 2131231262 else 2131231261
            background = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, backgroundRes)
            altVisibility = if (isStyleThree) 0 else 8
            clockVisibility = if (clockVisible) 0 else 8
        } else {
            clockVisibility = 0
            background = null
            blurVisibility = 0
        }

        // The image is read only when the weather-present branch set 0x200, so it stays null on
        // the no-weather path.
        var image = if ((dirtyFlags and 0x200L) != 0L && info != null) info.weatherImg else null
        var weatherLine: String?
        if ((dirtyFlags and 0x80000L) != 0L) {
            var weather: String? = null
            var temp: String? = null
            if (info != null) {
                temp = info.temp
                weather = info.weather
            }
            // For weather "Sunny" and temp "21", the line reads "Sunny 21°C".
            weatherLine = "$weather $temp\u00b0C"
        } else {
            weatherLine = null
        }

        var city: String? = if ((0x20L and dirtyFlags) != 0L && info != null) info.city else null

        val weatherBound = 0xaL and dirtyFlags
        // Without weather, both city texts and both weather texts show "--" and both icons load an
        // empty image. When neither weather nor a full rebind is flagged, all three values are
        // nulled and no weather view is written.
        if (weatherBound != 0L) {
            if (!hasWeather) {
                city = "--"
            }
            if (!hasWeather) {
                image = ""
            }
            if (!hasWeather) {
                weatherLine = "--"
            }
        } else {
            city = null
            weatherLine = null
            image = null
        }

        // The clock views update on a home info change or a full rebind. The alternate layout,
        // alternate blur and alternate background share one visibility value.
        if ((dirtyFlags and 0xcL) != 0L) {
            clockLayout.visibility = clockVisibility
            altClockLayout.visibility = altVisibility
            clockBlur.visibility = blurVisibility
            altClockBlur.visibility = altVisibility
            altBackground.visibility = altVisibility
            clockBackground.background = background
        }

        if (weatherBound != 0L) {
            weatherIcon.visibility = weatherVisibility
            ImageLoader.loadImage(weatherIcon, image)
            altWeatherIcon.visibility = weatherVisibility
            ImageLoader.loadImage(altWeatherIcon, image)
            weatherLayout.visibility = weatherVisibility
            altWeatherLayout.visibility = weatherVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(altCityText, city)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(cityText, city)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(weatherText, weatherLine)
            weatherText.visibility = weatherVisibility
            androidx.databinding.adapters.TextViewBindingAdapter.setText(altWeatherText, weatherLine)
            altWeatherText.visibility = weatherVisibility
        }

        // The clock views are set up only when bit 0x8 is present, which only invalidateAll sets,
        // not on later data changes.
        if ((dirtyFlags and 8L) != 0L) {
            com.bumptech.glide.e_2.B(timeClock)
            com.bumptech.glide.e_2.B(altTimeClock)
            altDateClock.setDu("")
        }

    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // These ids locate the views for slots 17 to 23 by id rather than by binding tag.
            sViewsWithIds.put(2131427754, 17)
            sViewsWithIds.put(2131427569, 18)
            sViewsWithIds.put(2131427760, 19)
            sViewsWithIds.put(2131427859, 20)
            sViewsWithIds.put(2131427568, 21)
            sViewsWithIds.put(2131428355, 22)
            sViewsWithIds.put(2131427860, 23)
        }
    }

}
