package app.compat

import android.util.Log
import android.view.View
import androidx.leanback.widget.Presenter
import app.databinding.FileItemBinding
import app.databinding.WeatherItemBinding
import app.home.FocusListenerHolder
import app.home4.FileItemViewHolder
import app.home4.ItemViewHolder
import app.home4.QuickMenuItem
import app.ui.animation.ItemFocusListener
import app.ui.callbacks.animateScaleAxes
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu
import dalvik.system.DexClassLoader
import java.io.File

/**
 * Multi-purpose implementation of several callback interfaces. [kind] selects the behaviour
 * where a method depends on it, and [payload] holds the single object the instance wraps.
 */
class TaggedWrapper(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : ItemFocusListener {

    constructor(application: MainApplication, clazz: String, file: File) :
            this(20, loadPluginClass(application, clazz, file))

    override fun onTransitionState(
        view: View,
        viewHolder: Presenter.ViewHolder?,
        item: Any?,
        focused: Boolean,
        index: Int,
    ) {
        // Kind 3 delegates to the holder's listener and scales the view; every other kind expects
        // a HomeQuickMenu payload.
        when (kind) {
            3 -> {
                val holder = payload as FocusListenerHolder
                val listener = holder.focusListener
                if (listener != null) {
                    listener.onFocusChange(view, focused)
                }
                view.animateScaleAxes(focused, 1.12f);
            }

            else -> {
                if (focused) {
                    view.setBackgroundDrawable(MainApplication.successIcon);
                } else {
                    view.setBackgroundDrawable(null);
                }
                val menu = payload as HomeQuickMenu
                if (item is QuickMenuItem && viewHolder is FileItemViewHolder) {
                    if (focused) {
                        // Only focusing an item of type 4 calls hideNetTip.
                        if (item.type == 4) {
                            val hideNetTip = menu.hideNetTip
                            if (hideNetTip != null) {
                                hideNetTip()
                            }
                        }
                    }
                    val b = viewHolder.getBinding() as FileItemBinding;
                    menu.focusView(b.title, focused);
                    if (focused) {
                        // Focused icons are fully opaque and unfocused ones dimmed to 0.6.
                        b.icon.alpha = 1f;
                    } else {
                        b.icon.alpha = 0.6f;
                    }
                    b.icon.refreshDrawableState();
                    b.icon.invalidate();
                }
                if (item is CurrentWeatherInfo && viewHolder is ItemViewHolder) {
                    val b = viewHolder.getBinding() as WeatherItemBinding;
                    menu.focusView(b.content, focused, 3);
                }
            }
        }
    }

    fun invokeStatic(methodName: String, vararg parameterValues: Any?): Any? {
        // The payload is null when the plugin class failed to load; calls then return null instead
        // of throwing.
        val c1 = payload as Class<*>?
        if (c1 == null) {
            return null
        }
        return try {
            c1.methods.first { it.name == methodName && it.parameterTypes.size == parameterValues.size }
                .invoke(null, *parameterValues)
        } catch (th: Throwable) {
            Log.w("PluginManager", "invokeStaticM", th)
            null
        }
    }

    companion object {
        private fun loadPluginClass(
            application: MainApplication,
            clazz: String,
            file: File,
        ): Class<*>? {
            // A blank class name or a missing file yields null, and any failure while loading is
            // logged and also yields null.
            if (clazz.isBlank() || !file.exists()) {
                return null
            }
            return try {
                // The file is made read-only before a class loader is built on it; recent Android
                // versions refuse dynamic code loading from writable files.
                file.setReadOnly()
                val classLoader: ClassLoader? = DexClassLoader(file.absolutePath, application.codeCacheDir.absolutePath, null, application.classLoader)
                Log.w(
                    "PluginManager",
                    ("try to load Class: $clazz in ${file.absolutePath}")
                )
                if (classLoader == null) {
                    Log.w("PluginManager", "loadClass: create classLoader failed")
                    null
                } else {
                    classLoader.loadClass(clazz)
                }
            } catch (e: Throwable) {
                Log.e("PluginManager", "loadClassFail:", e)
                null
            }
        }
    }
}

// The quick-menu item views under the names used above (item_quick_menu: icon, label; weather item: city).
private fun FileItemViewHolder.getBinding() = binding
private fun ItemViewHolder.getBinding() = binding
private val FileItemBinding.title get() = text
private val FileItemBinding.icon get() = itemQuickmenuIcon
private val WeatherItemBinding.content get() = cityText
