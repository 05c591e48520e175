/*
 * Binds one weather tile: an icon, a city, a temperature, and a container background that depends
 * on the storage settings' mode. The presenter sets the weather info through setWeatherInfo (bit
 * 0x2) and registers the settings object in observable slot 0, whose change notifications set 0x1
 * or 0x4; invalidateAll sets 0x8. executeBindings copies and clears the flags under the lock, then
 * ORs branch bits into its local copy so that the city, image and temperature are read only on the
 * branch that needs them.
 */
package app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding

import ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo
import app.core.StorageSettings
import app.maintenance.ImageBindingAdapter as ImageLoader

public class WeatherItemBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(null, root, 1) {
    @JvmField
    var weatherInfo: CurrentWeatherInfo? = null

    @JvmField
    var state: StorageSettings? = null

    /** Public here: HomeRowPresenter registers the state (slot 0) when it binds the tile. */
    public override fun updateRegistration(localFieldId: Int, observable: androidx.databinding.Observable?): Boolean =
        super.updateRegistration(localFieldId, observable)

    /**
     * Public so the presenter can schedule a rebind after it sets the state and the dirty bits
     * itself.
     */
    public override fun requestRebind() = super.requestRebind()

    val iconView: AppCompatImageView = bindings[2] as AppCompatImageView
    val cityText: TextView = bindings[4] as TextView
    val tempText: TextView = bindings[3] as TextView
    val container: LinearLayout = bindings[1] as LinearLayout

    /**
     * Exposed so the presenter can OR bits in under the binding's lock. The value -1 marks every
     * bit dirty until init calls invalidateAll.
     */
    @JvmField
    var mDirtyFlags = -1L

    /**
     * mapBindings gathers 5 tagged views, so no id map is passed.
     */
    public constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 5, null, null))

    init {
        iconView.tag = null
        (bindings[0] as FrameLayout).tag = null
        cityText.tag = null
        tempText.tag = null
        container.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Marks bit 0x2, so the icon, city and temperature are recomputed on the next executeBindings.
     */
    fun setWeatherInfo(var1: CurrentWeatherInfo?) {
        weatherInfo = var1
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(45)
        requestRebind()
    }

    /**
     * Slot 0 holds the registered settings object: field id 0 sets 0x1 and field 49 sets 0x4, and
     * both recompute the background. Anything else returns false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
        } else {
            if (fieldId != 49) {
                return false
            }
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
        }
        return true
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }

    }

    public override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 8L }
        requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }

        val appState = state
        val info = weatherInfo

        // 0x1 / 0x4: state or its mode changed, 0x8: full rebind
        val stateChanged = dirtyFlags and 0xdL
        val backgroundRes: Int
        if (stateChanged != 0L) {
            // A null state counts as mode 0, and only mode 2 selects the alternate background
            // drawable.
            val isModeTwo = (appState?.mode ?: 0) == 2
            if (stateChanged != 0L) {
                dirtyFlags = dirtyFlags or (if (isModeTwo) 32768L else 16384L)
            }
            backgroundRes = if (isModeTwo) 2131231245 else 2131231244
        } else {
            backgroundRes = 0
        }

        // 0x2: weather info changed
        val infoChanged = dirtyFlags and 0xaL
        val hasInfo: Boolean
        if (infoChanged != 0L) {
            hasInfo = info != null
            if (infoChanged != 0L) {
                // With info, bits 0x80, 0x200 and 0x800 are added (2688) so that the city, image
                // and temperature are read. Without info, 0x40, 0x100 and 0x400 are added (1344)
                // and those reads are skipped.
                dirtyFlags = dirtyFlags or (if (hasInfo) 2688L else 1344L)
            }
        } else {
            hasInfo = false
        }

        var city: String?
        var hasCity: Boolean
        if ((0x80L and dirtyFlags) != 0L) {
            city = info?.city
            hasCity = (city?.length ?: 0) > 0
        } else {
            city = null
            hasCity = false
        }

        var image = if ((dirtyFlags and 0x200L) != 0L && info != null) info.weatherImg else null

        val temp: String?
        var hasTemp = true
        if ((dirtyFlags and 0x800L) != 0L) {
            temp = info?.temp
            // An empty or null temperature clears hasTemp, so the tile later shows "--".
            if ((temp?.length ?: 0) <= 0) {
                hasTemp = false
            }
        } else {
            temp = null
            hasTemp = false
        }

        val infoBound = dirtyFlags and 0xaL
        val showTemp: Boolean
        var showCity = false
        if (infoBound != 0L) {
            // Without info, the city is blanked and the icon loads an empty image.
            if (!hasInfo) {
                hasCity = false
            }
            if (!hasInfo) {
                image = ""
            }
            val tempShown = if (hasInfo) hasTemp else false
            if (infoBound != 0L) {
                // Bit 0x20 marks a non-empty city and 0x2000 a temperature to show; the next steps
                // read those bits.
                dirtyFlags = dirtyFlags or (if (hasCity) 0x20L else 0x10L)
            }
            if ((dirtyFlags and 0xaL) != 0L) {
                dirtyFlags = dirtyFlags or (if (tempShown) 0x2000L else 0x1000L)
            }
            showTemp = tempShown
            showCity = hasCity
        } else {
            image = null
            showTemp = false
        }

        if ((dirtyFlags and 0x20L) != 0L && info != null) {
            city = info.city
        }

        // For temp "18", this yields "18°C".
        val tempLine = if ((dirtyFlags and 0x2000L) != 0L) {
            "${if (info != null) info.temp else temp}\u00b0C"
        } else {
            null
        }

        val bound = 0xaL and dirtyFlags
        val cityValue: String?
        val tempValue: String?
        if (bound != 0L) {
            // Worked case: city "Oslo" with temp "" gives cityText "Oslo" and tempText "--", and
            // null info gives "" and "--".
            tempValue = if (!showTemp) "--" else tempLine
            cityValue = if (showCity) city else ""
        } else {
            cityValue = null
            tempValue = null
        }

        if (bound != 0L) {
            ImageLoader.loadImage(iconView, image)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(cityText, cityValue)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tempText, tempValue)
        }

        if ((dirtyFlags and 0xdL) != 0L) {
            // backgroundRes is 0 only when the state bits are clear, and in that case this line is
            // skipped.
            container.setBackgroundResource(backgroundRes)
        }

    }

    companion object {
        @JvmField
        val sLayoutId: Int = 0
    }
}
