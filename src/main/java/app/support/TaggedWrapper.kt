/*
 * Adapts one stored target to several callback interfaces, with each method casting `target` to
 * the concrete type it needs. These are a city list fragment for direction keys, a home fragment
 * for app replacement, a city picker or app-select dialog for focus transitions, a cache-clean
 * activity for handler posts, and an HTTP session for the body length. Only `onTransitionState`
 * consults `kind`; every other method casts without checking, so a target of the wrong type throws
 * ClassCastException.
 */
package app.support

import android.util.Log
import android.view.View
import androidx.leanback.widget.Presenter
import app.cache.clean.CacheItem
import app.cache.clean.SizeUpdateTask
import app.cache.clean.UiUpdateTask
import app.config.AppBeanCallback
import app.config.AppSelectVerticalDialog
import app.databinding.ActivityLayoutBinding
import app.databinding.DialogAppSelectVerticalBinding
import app.databinding.DialogLayoutBinding
import app.ui.animation.ItemFocusListener
import app.ui.callbacks.setFocusScale
import app.util.ToastUtils
import app.weather.ui.CityListFragment
import app.weather.ui.CityPickerDialog
import fi.iki.elonen.NanoHTTPD.IHTTPSession
import app.home.promote.HomeFragment
import com.tv.libflow.widget.OnBackKeyListener
import ansh0.ehgo4.ex1k8.clean.CacheCleanActivity
import ansh0.ehgo4.ex1k8.data.model.AppBean

/**
 * Holds a target object chosen by [kind] and forwards each callback to it.
 */
class TaggedWrapper(val kind: Int, val target: Any?) : AppBeanCallback, OnBackKeyListener, ItemFocusListener {

    /**
     * Code 0 returns false so the key is not consumed; codes 1 and 3 move focus to the primary or
     * secondary list only when it is visible, and they, like any other code, report the key as
     * handled.
     */
    override fun onDirectionKey(i: Int, view: View): Boolean {
        val fragment = this.target as CityListFragment
        return when (i) {
            0 -> {
                false
            }
            1 -> {
                if ((fragment.binding as ActivityLayoutBinding).primaryList.visibility == View.VISIBLE) {
                    (fragment.binding as ActivityLayoutBinding).primaryFocus.requestFocus()
                }
                true
            }
            3 -> {
                if ((fragment.binding as ActivityLayoutBinding).secondaryList.visibility == View.VISIBLE) {
                    (fragment.binding as ActivityLayoutBinding).secondaryPanel.focusView.requestFocus()
                }
                true
            }
            else -> true
        }
    }

    override fun accept(appBean: AppBean) {
        val fragment = this.target as HomeFragment
        // The grid entry is written and saved only while promoteInfo is set, keyed by the focused
        // index as text (index 3 gives key "3"); the toast appears either way.
        if (fragment.promoteInfo != null) {
            HomeFragment.gridConfig[if (fragment.promoteInfo != null && fragment.focusedIndex != null) fragment.focusedIndex.toString() else ""] = appBean.pkgName
            HomeFragment.saveHomeGridConfig()
        }
        ToastUtils.show(fragment.requireContext(), "已替换为" + appBean.label, 0)
    }

    override fun onTransitionState(view: View, viewHolder: Presenter.ViewHolder?, item: Any?, hasFocus: Boolean, position: Int) {
        // Kind 8 means the target is the city picker; any other kind treats it as the vertical
        // app-select dialog.
        when (kind) {
            8 -> {
                val dialog = this.target as CityPickerDialog
                // Gaining focus highlights only the city column's background.
                if (hasFocus) {
                    (dialog.binding as DialogLayoutBinding).viewProvinceBg.setSelected(false)
                    (dialog.binding as DialogLayoutBinding).viewCityBg.setSelected(true)
                    (dialog.binding as DialogLayoutBinding).viewAreaBg.setSelected(false)
                }
                // The item and the city background both receive the same 1.12 factor together with
                // the focus flag.
                view.setFocusScale(1.12f, hasFocus)
                (dialog.binding as DialogLayoutBinding).viewCityBg.setFocusScale(1.12f, hasFocus)
                return
            }
            else -> {
                val dialog = this.target as AppSelectVerticalDialog
                // Focusing a different tab refilters the app list, while refocusing the selected
                // tab scrolls the list back to its first item.
                if (dialog.selectedTab != position) {
                    AppSelectVerticalDialog.filterApps(dialog)
                } else {
                    (dialog.binding as DialogAppSelectVerticalBinding).appList.smoothScrollToPosition(0)
                }
                return
            }
        }
    }

    fun postItem(cacheItem: CacheItem, delayMillis: Long) {
        val activity = this.target as CacheCleanActivity
        // The item is recorded only if the activity's list exists, but the size task is posted
        // regardless.
        activity.cacheItems?.add(cacheItem)
        activity.handler.post(SizeUpdateTask(this, delayMillis, cacheItem, 1))
    }

    /**
     * Posts a UI refresh on the activity's handler after the given delay.
     */
    fun scheduleRefresh(delayMillis: Long) {
        (target as CacheCleanActivity).handler.postDelayed(UiUpdateTask(this), delayMillis)
    }

    fun getContentLength(): Long {
        var contentLength = -1L
        try {
            // A missing or non-numeric header makes parseLong throw NumberFormatException, leaving
            // -1; "512" yields 512.
            contentLength = java.lang.Long.parseLong((target as IHTTPSession).headers["content-length"] as String?)
        } catch (unused: NumberFormatException) {
        }
        return contentLength
    }

    /**
     * Session wrappers always get kind 0, and construction logs the method, headers, URI,
     * parameters and query string.
     */
    constructor(session: IHTTPSession) : this(0, session) {
        Log.e("Wy", "NanoHttpdContext11 : " + session.method)
        Log.e("Wy", "NanoHttpdContext22 : " + session.headers.toString())
        Log.e("Wy", "NanoHttpdContext33 : " + session.uri)
        Log.e("Wy", "NanoHttpdContext44 : " + session.parameters.toString())
        Log.e("Wy", "NanoHttpdContext55 : " + session.queryParameterString)
    }
}

// The vertical app picker's app list.
private val DialogAppSelectVerticalBinding.appList get() = rvApp
