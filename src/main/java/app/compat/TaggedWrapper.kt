package app.compat

import adapt.AppStateManager
import adapt.ResultListener
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.z0_2
import androidx.profileinstaller.ProfileInstallReceiver
import anim.animateScaleAxes
import buffer.BufferPool
import callback.ItemCallbacks
import codec.Encoder
import codec.Options
import com.bumptech.glide.manager.o_2
import core.AppContext
import app.databinding.FileItemBinding
import app.databinding.WeatherItemBinding
import drawable.ResourcesWrapper
import engine.CacheProvider
import engine.ConfigHolder
import engine.DecodeTask
import engine.ResourceBundleImpl
import engine.ResourceHandle
import engine.ResourceSet
import factory.ClassLoaderAware
import app.home.FocusListenerHolder
import font.FontEntry
import font.FontFamilyEntry
import app.home4.FileItemViewHolder
import app.home4.ItemViewHolder
import app.home4.QuickMenuItem
import layout.IncludedLayouts
import lifecycle.ActivityCallbacks
import me.jessyan.autosize.unit.Subunits
import model.ModelHolder
import app.network.call.ApiMethodCall
import app.network.call.CallResponse
import app.network.call.CallbackHandler
import app.network.call.Request
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.V_2
import okio.u_2
import provider.FontSource
import retrofit2.HttpException
import store.EntryStore
import strings.StringUtils
import text.TextViewHelper
import transcode.ResourceTranscoder
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo
import ansh0.ehgo4.ex1k8.data.network.api.AppService
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu
import typeface.TypefaceCache
import app.util2.CancellableContinuation
import util.StyleAccessor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.util.Collections
import java.util.Stack
import java.util.concurrent.ConcurrentHashMap
import kotlin.KotlinNullPointerException

/**
 * Multi-purpose implementation of several callback interfaces. [kind] selects the behaviour
 * where a method depends on it, and [payload] holds the single object the instance wraps.
 */
class TaggedWrapper(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : ActivityCallbacks,
    ResourceTranscoder,
    Encoder,
    ClassLoaderAware,
    ItemCallbacks,
    o_2,
    EventListener.Factory,
    CallbackHandler,
    ResultListener {

    constructor(application: MainApplication, clazz: String, file: File) :
            this(20, loadPluginClass(application, clazz, file))

    /**
     * The map is copied, so later changes to y.values do not reach this instance.
     */
    constructor(y: ConfigHolder) : this(
        14,
        Collections.unmodifiableMap(HashMap(y.values)),
    )

    constructor(kind: Int) : this(kind, payloadFor(kind))

    constructor(view: TextView) : this(6, TextViewHelper(view))

    override fun notifyActivityChanged(o: Any?, activity: Activity, flag: Boolean?) {
        val stopped = try {
            // If the field cannot be read, any activity that is neither finishing nor destroyed
            // counts as stopped, so the method returns before delegating.
            Activity::class.java.getDeclaredField("mStopped").apply { isAccessible = true }
                .getBoolean(activity)
        } catch (_: Throwable) {
            !activity.isFinishing && !activity.isDestroyed
        }
        val resumed = try {
            Activity::class.java.getDeclaredMethod("isResumed").apply { isAccessible = true }
                .invoke(activity) as Boolean
        } catch (_: Throwable) {
            !activity.isFinishing && !activity.isDestroyed
        }

        // A stopped activity is never passed on to the payload listener.
        if (stopped) {
            return
        }

        // Display metrics are read before and after delegating, so a change is detected only when
        // the payload listener altered them for this activity.
        val scaledDensity: Float = activity.resources.displayMetrics.scaledDensity
        val density: Float = activity.resources.displayMetrics.density
        val densityDpi: Int = activity.resources.displayMetrics.densityDpi

        AppStateManager.getInstance()
        (payload as ResultListener).notifyActivityChanged(o, activity, flag);

        val scaledDensity2: Float = activity.resources.displayMetrics.scaledDensity
        val density2: Float = activity.resources.displayMetrics.density
        val densityDpi2: Int = activity.resources.displayMetrics.densityDpi

        if (scaledDensity2 != scaledDensity || densityDpi2 != densityDpi || density2 != density) {
            android.support.v4.media.b_2.h(AppStateManager.getInstance().targets.get(o))
        }
    }

    /**
     * A null handle is passed through as null rather than wrapped.
     */
    override fun wrapResources(b: ResourceHandle?, options: Options?): ResourceHandle? =
        if (b == null) null else ResourcesWrapper(payload as Resources, b)

    override fun onProfileInstallResult(resultCode: Int, serializable: Serializable?) {
        val resultName = when (resultCode) {
            7 -> "RESULT_IO_EXCEPTION"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            2 -> "RESULT_ALREADY_INSTALLED"
            8 -> "RESULT_PARSE_EXCEPTION"
            1 -> "RESULT_INSTALL_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with serializable as the cause, so for these it
        // must be a Throwable or null. Unknown codes log an empty message.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", resultName, serializable as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultName)
        }
        (payload as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun create(request: Call): EventListener =
        payload as EventListener

    /**
     * Locks this instance, not the set itself.
     */
    @Synchronized
    fun removeFromPool(v: V_2) {
        (payload as LinkedHashSet<Any>).remove(v)
    }

    fun createTypeface(
        context: Context, e: FontFamilyEntry?, resources: Resources, i: Int,
    ): Typeface? {
        // e must not be null. When no entry matches, no typeface is created.
        val entry: FontEntry = pickBest(e!!.entries(), i, StyleAccessor(2)) as FontEntry? ?: return null
        val fontResourceId = entry.resourceId()
        val filePath = entry.fileName()
        val typeface =
            TypefaceCache.impl.createFromResources(context, resources, fontResourceId, filePath, i)
        if (typeface != null) {
            val key = TypefaceCache.createResourceUid(resources, fontResourceId, filePath, 0, i)
            TypefaceCache.cache.put(key, typeface)
        }
        // getNativeInstance returns 0 for a null typeface or when the field cannot be read; such
        // typefaces are not mapped to their family.
        val nativeInstance = getNativeInstance(typeface)
        if (nativeInstance != 0L) {
            (payload as ConcurrentHashMap<Long, FontFamilyEntry>)[nativeInstance] = e
        }
        return typeface
    }

    override fun encodeStream(data: Any?, file: File, options: Options): Boolean {
        val inputStream = data as InputStream
        val pool = payload as BufferPool
        var outputStream: OutputStream? = null
        var success = false

        // The 64 KiB buffer is borrowed from the pool and returned in finally, whether or not the
        // copy succeeds.
        val buffer = pool.get(ByteArray::class.java, 65536) as ByteArray
        try {
            val fileOutputStream = FileOutputStream(file)
            outputStream = fileOutputStream
            while (true) {
                val read = inputStream.read(buffer)
                // Success is reported only after the whole input reaches end of stream and the
                // file is closed.
                if (read != -1) {
                    fileOutputStream.write(buffer, 0, read)
                } else {
                    fileOutputStream.close()
                    success = true
                    break
                }
            }
        } catch (e: IOException) {
            // Log level 3 is Log.DEBUG, so failures are silent unless debug logging is enabled for
            // this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // This close covers the failure path; after a successful copy, closing a
            // FileOutputStream again has no effect.
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e2: IOException) {
                }
            }
            pool.put(buffer)
        }
        return success
    }

    fun createFromSources(
        context: Context,
        sources: Array<FontSource>,
        i: Int,
    ): Typeface? {
        // An empty source array yields null without touching the content resolver.
        if (sources.size < 1) {
            return null
        }
        val selectSource = selectSource(i, sources)
        var stream: InputStream? = null
        return try {
            stream = context.getContentResolver().openInputStream(selectSource.uri)
            createFromStream(context, stream)
        } catch (e: IOException) {
            null
        } finally {
            // Runs even when opening failed, in which case stream is still null.
            u_2.d(stream)
        }
    }

    override fun onFocusChanged(
        view: View,
        viewHolder: z0_2,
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

    fun createFromStream(context: Context, stream: InputStream?): Typeface? {
        // The stream is copied to a temporary file because Typeface.createFromFile needs a path;
        // the file is deleted in finally once the typeface has been built.
        val tmpFile = u_2.m(context) ?: return null
        return try {
            if (!u_2.g(tmpFile, stream)) {
                return null
            }
            Typeface.createFromFile(tmpFile.getPath())
        } catch (e: RuntimeException) {
            null
        } finally {
            tmpFile.delete()
        }
    }

    override fun buildModel(): Any? = when (kind) {
        // Kind 4 builds a DecodeTask; every other kind expects a ResourceSet payload.
        4 -> DecodeTask(
            (payload as ModelHolder).cacheProvider as CacheProvider,
            (payload as ModelHolder).pool as IncludedLayouts,
        )

        else -> (payload as ResourceSet).let {
            ResourceBundleImpl(
                it.diskCacheExecutor, it.sourceExecutor, it.sourceUnlimitedExecutor,
                it.animationExecutor, it.engineJobListener, it.resourceListener, it.pool,
            )
        }
    }

    fun createFromResources(
        context: Context,
        resources: Resources,
        resId: Int,
        name: String,
        style: Int,
    ): Typeface? {
        val tmpFile = u_2.m(context) ?: return null
        return try {
            if (!u_2.f(tmpFile, resources, resId)) {
                return null
            }
            Typeface.createFromFile(tmpFile.getPath())
        } catch (e: RuntimeException) {
            null
        } finally {
            tmpFile.delete()
        }
    }

    override fun onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    fun selectSource(i: Int, sources: Array<FontSource>): FontSource =
        pickBest(sources, i, StyleAccessor(1)) as FontSource

    override fun onFailure(call: Request, t: Throwable) {
        (payload as CancellableContinuation<Any>).resumeWith(Result.failure(t))
    }

    override fun onResponse(call: Request, response: CallResponse) {
        val isSuccessful = response.raw.isSuccessful()
        val cont = payload as CancellableContinuation<Any>
        if (isSuccessful) {
            val body = response.body
            // A successful HTTP response with no body is turned into a failure naming the called
            // method. The request must carry an ApiMethodCall tag, or the !! throws.
            if (body == null) {
                val invocation = ApiMethodCall::class.java.cast(
                    call.request().tags.get(ApiMethodCall::class.java)
                )!!
                val sb = StringBuilder("Response from ")
                val method = invocation.method
                sb.append(AppService::class.java.name)
                sb.append('.')
                sb.append(method.name)
                sb.append(" was null but response body type was declared as non-null")
                cont.resumeWith(Result.failure(KotlinNullPointerException(sb.toString())))
            } else {
                cont.resumeWith(Result.success(body))
            }
        } else {
            // Any non-2xx response resumes the continuation with an HttpException.
            cont.resumeWith(Result.failure(HttpException(response)))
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
            com.bumptech.glide.f_2.h(c1, methodName, *parameterValues)
        } catch (th: Throwable) {
            AppContext.application
            Log.w("PluginManager", "invokeStaticM", null)
            null
        }
    }

    // Only acquires and releases the payload's monitor.
    fun synchronizeOnPayload() {
        synchronized(payload as okhttp3.h_2) {
        }
    }

    override fun toString(): String = when (kind) {
        15 -> super.toString() + "{fragment=" + (payload as com.bumptech.glide.manager.w_2) + "}"
        else -> super.toString()
    }

    companion object {
        /**
         * Kinds 1, 8, 16 and 21 get a fresh container of their own; every other kind gets
         * Subunits.NONE.
         */
        private fun payloadFor(kind: Int): Any? = when (kind) {
            1 -> LinkedHashSet<Any?>()
            8 -> EntryStore()
            16 -> Stack<Any?>()
            21 -> ConcurrentHashMap<Any, Any>()
            else -> Subunits.NONE
        }

        /** Picks the entry closest to the requested weight (bit 0) and italic flag (bit 1) of [i]. */
        @JvmStatic
        fun pickBest(os: Array<*>, i: Int, w: StyleAccessor): Any? {
            // Bit 0 of i selects weight 700, otherwise 400; bit 1 requests italic.
            val targetWeight: Int = when ((i and 1) == 0) {
                true  -> 400
                false -> 700
            }
            val z = (i and 2) != 0
            var bestScore = Int.MAX_VALUE
            var obj: Any? = null

            for (o in os) {
                // Weight distance is doubled so any weight difference outweighs an italic
                // mismatch. Example: for i = 3, a 700 upright entry scores 1 and a 400 italic
                // entry scores 600.
                val abs: Int = (Math.abs(w.weight(o) - targetWeight) * 2) + if (w.isItalic(o) == z) 0 else 1
                // A strict comparison keeps the earliest of equally scored entries. An empty array
                // yields null.
                if (obj == null || bestScore > abs) {
                    obj = o
                    bestScore = abs
                }
            }
            return obj
        }

        @JvmStatic
        fun getNativeInstance(typeface: Typeface?): Long {
            if (typeface == null) {
                return 0
            }
            return try {
                val declaredField = Typeface::class.java.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                (declaredField.get(typeface) as Number).toLong();
            } catch (e: NoSuchFieldException) {
                android.util.Log.e(
                    "TypefaceCompatBaseImpl",
                    "Could not retrieve font from family.",
                    e,
                );
                0L;
            } catch (e: IllegalAccessException) {
                android.util.Log.e(
                    "TypefaceCompatBaseImpl",
                    "Could not retrieve font from family.",
                    e,
                );
                0L;
            }
        }

        private fun loadPluginClass(
            application: MainApplication,
            clazz: String,
            file: File,
        ): Class<*>? {
            // A blank class name or a missing file yields null, and any failure while loading is
            // logged and also yields null.
            if (StringUtils.isBlank(clazz) || !file.exists()) {
                return null
            }
            return try {
                // The file is made read-only before a class loader is built on it; recent Android
                // versions refuse dynamic code loading from writable files.
                file.setReadOnly()
                val classLoader = com.bumptech.glide.e_2.j(application, file)
                AppContext.application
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
                AppContext.application
                Log.e("PluginManager", "loadClassFail:", e)
                null
            }
        }
    }
}
