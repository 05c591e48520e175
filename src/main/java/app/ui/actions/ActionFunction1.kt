/*
 * Provides one one-argument function type whose behaviour is chosen by a kind fixed at
 * construction. invoke casts the argument to the type that kind expects, so passing the wrong type
 * throws ClassCastException. Kinds 0 and 3 start the floating window service from a fragment or
 * the home activity when overlay drawing is allowed. The other kinds map focus to a scale,
 * interpolate a float, resolve cached APK file paths, run a passed lambda, or return the argument
 * as a string.
 */
package app.ui.actions

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import app.ui.callbacks.interpolate
import app.cache.ApkFileInfo
import ansh0.ehgo4.ex1k8.service.FloatingWindowService
import ansh0.ehgo4.ex1k8.service.RefreshService
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import app.refresh.ServiceRegistry
import com.tv.base.widget.FocusScaleTextview

class ActionFunction1(private val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(param: Any?): Any? = when (kind) {
        0 -> {
            val fragment = param as androidx.fragment.app.Fragment
            // Below API 23 overlay permission needs no runtime grant, so canDrawOverlays is
            // checked only on newer versions.
            if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(fragment.requireContext())) {
                val serviceClass = FloatingWindowService::class.java
                // Skips startService while the registry already holds an instance of the service.
                if (ServiceRegistry.instance.getService(serviceClass) == null) {
                    val serviceIntent = Intent(fragment.requireContext(), serviceClass)
                    fragment.requireContext().startService(serviceIntent)
                }
            } else {
                Log.w(
                    "HomeActivity",
                    "No overlay permission, can't start FloatingWindowService.",
                    null as Throwable?
                )
            }
            Unit
        }
        1 -> interpolate(param as Float)
        // Focused gives 1.1, unfocused gives 1.
        2 -> FocusScaleTextview.onFocusChanged(param as Boolean)
        3 -> {
            val activity = param as HomeActivity
            if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(activity)) {
                val serviceClass = FloatingWindowService::class.java
                if (ServiceRegistry.instance.getService(serviceClass) == null) {
                    activity.startService(Intent(activity, serviceClass))
                }
                Unit
            } else {
                Log.w(
                    "HomeActivity",
                    "No overlay permission, can't start FloatingWindowService.",
                    null as Throwable?
                )
            }
            Unit
        }
        4 -> {
            // A null info or a missing cache configuration falls back to the empty string.
            val apkInfo = param as ApkFileInfo?
            apkInfo?.let { app.cache.CacheManager.mApkFileCacheConfigure?.getCacheFile(it.key) } ?: ""
        }
        5 -> {
            param as Int
            Unit
        }
        6 -> {
            val apkInfo = param as ApkFileInfo?
            apkInfo?.let { app.cache.CacheManager.mUpdateCacheConfigure?.getCacheFile(it.key) } ?: ""
        }
        7 -> {
            param as Int
            Unit
        }
        8 -> {
            (param as (() -> Any?)).let { it() }
            Unit
        }
        9 -> {
            (param as (() -> Any?)).let { it() }
            Unit
        }
        10, 11, 12, 13 -> {
            param as RefreshService
            Unit
        }
        // Kind 14 needs a non-null String, while the else branch also accepts null.
        14 -> param as String
        else -> param as String?
    }
}

// The text view's scale for a focus state (FocusScaleTextview scales a focused view to 1.1).
private fun FocusScaleTextview.Companion.onFocusChanged(hasFocus: Boolean) = if (hasFocus) 1.1f else 1f
