package app.support

import ads.AdCallback
import android.content.ClipDescription
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.L0_2
import androidx.appcompat.widget.z0_2
import androidx.leanback.R
import androidx.leanback.app.DetailsFragment
import androidx.leanback.app.PlaybackFragment
import androidx.leanback.widget.l_2
import androidx.leanback.widget.q_2
import anim.ViewAnimations
import app.config.AppBeanCallback
import app.config.AppSelectVerticalDialog
import app.network.call.CallFactory
import app.network.call.CallResponse
import app.network.call.CallbackHandler
import app.network.call.Request
import app.network.call.ResponseHandler
import app.network.call.ResponseParser
import app.network.call.ResultFuture
import app.ui.ClipUriData
import app.util2.CancellableContinuation
import app.cache.clean.CacheItem
import app.cache.clean.SizeUpdateTask
import app.cache.clean.UiUpdateTask
import callbacks.ActivityCallbacks
import app.weather.ui.CityListFragment
import app.weather.ui.CityPickerDialog
import com.google.common.collect.U4_2
import com.google.common.collect.V4_2
import com.google.common.reflect.K_2
import compat.HandlerFactory
import coroutine.ContinuationIntrinsics
import app.databinding.ActivityLayoutBinding
import app.databinding.DialogAppSelectVerticalBinding
import app.databinding.DialogLayoutBinding
import datasource.DataSource
import datasource.DataSourceApi20
import datasource.DataSourceApi29
import datasource.DataSourceApi30
import datasource.DataSourceLegacy
import edit.EditTextHelper
import events.Observer
import holder.ActivityHolder
import home.HomeFragment
import keys.OnBackKeyListener
import app.home.ActivityLauncher
import layout.Controller
import layout.WindowLayout
import migration.SchemaMigration
import okhttp3.U_2
import org.bouncycastle.util.c_2
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import pool.BufferPool
import result.ResultCallback
import retrofit2.HttpException
import server.HttpSession
import stream.ResettableStream
import text.EditableFactory
import text.TextWatcherAdapter
import app.util.ToastUtils
import ansh0.ehgo4.ex1k8.clean.CacheCleanActivity
import ansh0.ehgo4.ex1k8.data.model.AppBean
import writer.ResponseWriter
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.Optional
import java.util.TreeMap
import kotlin.coroutines.Continuation

/**
 * Holds a target object chosen by [kind] and forwards each callback to it.
 */
class TaggedWrapper(val kind: Int, val target: Any?) : AppBeanCallback, ActivityCallbacks, OnBackKeyListener, L0_2, q_2, l_2, z0_2,
    com.bumptech.glide.load.data.g_2, Observer, CallbackHandler, ResponseHandler, ResponseParser {
    /**
     * Only state 0 acts here. pendingShow is set just on the first transition to shown, so
     * repeated calls do not set it again.
     */
    fun markShown(state: Int) {
        if (state == 0) {
            val controller: Controller = this.target as Controller
            if (!controller.shown) {
                controller.host.pendingShow = true
                controller.shown = true
            }
        }
    }

    fun registerCallback(callback: ResultCallback) {
        (this.target as DataSourceLegacy).registerCallback(callback)
    }

    /**
     * Writes the value big-endian, high byte first, because write(int) keeps only the low 8 bits
     * of its argument. For example, 0x0A0B0C0D becomes the bytes 0A 0B 0C 0D.
     */
    fun writeInt(value: Int) {
        val result = this.target as ByteArrayOutputStream
        result.write(value ushr 24)
        result.write(value ushr 16)
        result.write(value ushr 8)
        result.write(value)
    }

    override fun enqueueCall(call: CallFactory<*>): Any {
        val future: ResultFuture<*> = ResultFuture<Any?>(call)
        call.enqueue(ActivityHolder(27, future))
        return future
    }

    override fun apply(t: Any?): Any? {
        return ((this.target as U4_2).d as V4_2).d.column(t)
    }

    override fun b() {
        (this.target as ResettableStream).release()
    }

    override fun c(menu: androidx.appcompat.view.menu.o_2, item: MenuItem) {
        (this.target as androidx.appcompat.view.menu.i_2).f.removeCallbacksAndMessages(menu)
    }

    override fun onKeyFocus(i: Int, view: View): Boolean {
        val fragment = this.target as CityListFragment
        // Case 0 reports the event as not handled. Cases 1, 3 and every other value report it as
        // handled, even when no focus moves.
        return when (i) {
            0 -> {
                false
            }
            1 -> {
                // Focus moves only when the target list is visible. Otherwise the event is still
                // consumed.
                if ((fragment.getBinding() as ActivityLayoutBinding).primaryList.visibility == View.VISIBLE) {
                    (fragment.getBinding() as ActivityLayoutBinding).primaryFocus.requestFocus()
                }
                true
            }
            3 -> {
                if ((fragment.getBinding() as ActivityLayoutBinding).secondaryList.visibility == View.VISIBLE) {
                    (fragment.getBinding() as ActivityLayoutBinding).secondaryPanel.focusView.requestFocus()
                }
                true
            }
            else -> true
        }
    }

    override fun h(direction: Int, rect: Rect?): Boolean {
        return false
    }

    override fun e(menu: androidx.appcompat.view.menu.o_2, item: androidx.appcompat.view.menu.q_2) {
        val popup = this.target as androidx.appcompat.view.menu.i_2
        // Passing null drops every pending runnable on this handler, not only those posted for
        // this menu.
        popup.f.removeCallbacksAndMessages(null)
        val list = popup.h
        val size = list.size
        var index = 0
        // Linear search for the entry whose b is this menu. index becomes -1 when no entry
        // matches.
        while (true) {
            if (index >= size) {
                index = -1
                break
            } else if (menu === (list[index] as androidx.appcompat.view.menu.h_2).b) {
                break
            } else {
                index++
            }
        }
        if (index == -1) {
            return
        }
        val nextIndex = index + 1
        val next: androidx.appcompat.view.menu.h_2? =
            if (nextIndex < list.size) list[nextIndex] as androidx.appcompat.view.menu.h_2 else null
        // The menu is passed as the token, so removeCallbacksAndMessages(menu) in c() cancels this
        // pending runnable. The runnable runs 200 ms after now on the uptime clock.
        popup.f.postAtTime(androidx.appcompat.view.menu.g_2(this, next, item, menu), menu, SystemClock.uptimeMillis() + 200)
    }

    override fun optionalOf(t: Any?): Any {
        return Optional.ofNullable<Any>((this.target as ResponseParser).optionalOf(t as U_2?))
    }

    override fun accept(appBean: AppBean) {
        val fragment = this.target as HomeFragment
        // The replacement is saved only when promoteInfo is set. The toast is shown in every case.
        if (fragment.promoteInfo != null) {
            HomeFragment.replacedApps[if (fragment.promoteInfo != null && fragment.promotePosition != null) fragment.promotePosition.toString() else ""] = appBean.pkgName
            HomeFragment.saveReplacedApps()
        }
        ToastUtils.show(fragment.requireContext(), "已替换为" + appBean.label, 0)
    }

    override fun onItemSelected(view: View, viewHolder: androidx.leanback.widget.z0_2?, item: Any?, hasFocus: Boolean, position: Int) {
        when (kind) {
            8 -> {
                val dialog = this.target as CityPickerDialog
                if (hasFocus) {
                    (dialog.getBinding() as DialogLayoutBinding).viewProvinceBg.setSelected(false)
                    (dialog.getBinding() as DialogLayoutBinding).viewCityBg.setSelected(true)
                    (dialog.getBinding() as DialogLayoutBinding).viewAreaBg.setSelected(false)
                }
                ViewAnimations.scaleOnFocus(1.12f, 4, view, hasFocus)
                ViewAnimations.scaleOnFocus(1.12f, 4, (dialog.getBinding() as DialogLayoutBinding).viewCityBg, hasFocus)
                return
            }
            else -> {
                val dialog = this.target as AppSelectVerticalDialog
                // A new position refreshes the selection. Selecting the current position again
                // scrolls the list back to the top.
                if (dialog.currentPosition != position) {
                    AppSelectVerticalDialog.updateSelection(dialog)
                } else {
                    (dialog.getBinding() as DialogAppSelectVerticalBinding).appList.smoothScrollToPosition(0)
                }
                return
            }
        }
    }

    fun postItem(cacheItem: CacheItem, delayMillis: Long) {
        val activity = this.target as CacheCleanActivity
        // When cacheItems is null the item is not stored, but the size update task is still
        // posted.
        activity.cacheItems?.add(cacheItem)
        activity.handler.post(SizeUpdateTask(this, delayMillis, cacheItem, 1))
    }

    /**
     * Migrations are keyed by start version, then by end version in a TreeMap, so the end versions
     * stay sorted. A later migration with the same start and end replaces the earlier one after
     * logging a warning.
     */
    fun addMigrations(vararg migrations: SchemaMigration) {
        for (migration in migrations) {
            val start = migration.startVersion
            val map = this.target as LinkedHashMap<Int, TreeMap<Int, SchemaMigration>>
            var endMap = map[start]
            if (endMap == null) {
                endMap = TreeMap()
                map[start] = endMap
            }
            val end = migration.endVersion
            if (endMap.containsKey(end)) {
                val existing = endMap[end]
                android.util.Log.w("ROOM", "Overriding migration $existing with $migration")
            }
            endMap[end] = migration
        }
    }

    fun getSource(): DataSource {
        return (target as DataSourceLegacy).getSource()
    }

    /**
     * Returns true only when a root-level tag is being inflated while another live parser is still
     * positioned on an include start tag.
     */
    public fun isIncludeTag(attrs: AttributeSet): Boolean {
        if (attrs !is XmlPullParser) {
            return false
        }

        val parser = attrs

        if (parser.depth != 1) {
            // Deeper tags are nested in another tag, so this tag can't stand for an `include`
            return false
        }

        // Look for the latest pushed parser that is still inside a tag
        val xmls = this.target as ArrayDeque<WeakReference<XmlPullParser>>
        var needsAppInclude: XmlPullParser? = null
        // Clears stale entries from the top of the stack: parsers that were garbage collected, and
        // parsers that already reached an end tag or the end of the document.
        while (!xmls.isEmpty()) {
            val xmlPeek: WeakReference<XmlPullParser> = xmls.peek()
            val appXml = xmlPeek.get()
            if (appXml == null) {
                // Null xml, lets pop and look at the next
                xmls.pop()
            } else {
                try {
                    // A parser at END_TAG or END_DOCUMENT is no longer inside a tag, so it cannot
                    // be the one holding an include.
                    if (appXml.eventType != XmlPullParser.END_TAG && appXml.eventType != XmlPullParser.END_DOCUMENT) {
                        needsAppInclude = appXml
                        break
                    }
                } catch (e: XmlPullParserException) {
                    // Ignore, and let's go the next one
                }
                // At the end of the document or a tag, pop and look at the next on the stack
                xmls.pop()
            }
        }

        // Store the current xml
        xmls.push(WeakReference(parser))

        // The current parser was just pushed, so it is excluded here to keep it from matching
        // itself.
        val hasAppInclude = (needsAppInclude != null && parser !== needsAppInclude &&
                try {
                    needsAppInclude.eventType == XmlPullParser.START_TAG && "include" == needsAppInclude.name
                } catch (e: XmlPullParserException) {
                    false
                })

        return hasAppInclude
    }

    fun scheduleRefresh(delayMillis: Long) {
        (target as CacheCleanActivity).handler.post(UiUpdateTask(this))
    }

    /**
     * Returns -1 when the content-length header is missing or not a number. parseLong(null) also
     * throws NumberFormatException.
     */
    fun getContentLength(): Long {
        var contentLength = -1L
        try {
            contentLength = java.lang.Long.parseLong((target as HttpSession).headers["content-length"] as String?)
        } catch (unused: NumberFormatException) {
        }
        return contentLength
    }

    fun createView2(state: Int): View? {
        if (state == 0) {
            return View((this.target as Controller).host.rootView.context)
        }
        return null
    }

    override fun onFailure(call: Request<*>, t: Throwable) {
        ResponseWriter.fail(this.target as ResultFuture<*>, t)
    }

    override fun onResponse(call: Request<*>, response: CallResponse<*>) {
        // A response flagged unsuccessful fails the future with an HttpException built from the
        // whole response. Otherwise the body completes the future.
        val successful = response.rawResponse.h()
        val future = this.target as ResultFuture<Any?>
        if (successful) {
            ResponseWriter.complete(future, response.body)
        } else {
            ResponseWriter.failHttp(future, HttpException(response))
        }
    }

    override fun j(view: View) {
        val fragment = this.target as DetailsFragment
        // Nothing happens when the view already holds focus within L, so repeated focus events are
        // ignored.
        if (view === fragment.L.focusedChild) {
            return
        }
        if (view.id == R.id.details_fragment_root) {
            if (fragment.k() != null) {
                fragment.k()?.animateIn()
            }
            fragment.c(true)
        } else if (view.id == R.id.video_surface_container) {
            if (fragment.k() != null) {
                fragment.k()?.animateOut()
            }
            fragment.c(false)
        } else {
            fragment.c(true)
        }
    }

    override fun y(rect: Rect) {
        rect.top = (this.target as WindowLayout).computeTopInset(null, rect)
    }

    override fun z(motionEvent: MotionEvent): Boolean {
        return (this.target as PlaybackFragment).d(motionEvent)
    }

    /**
     * Exceptions from write are rethrown as RuntimeException, with the original kept as the cause.
     */
    fun writeBytes(bArray: ByteArray) {
        try {
            (this.target as ByteArrayOutputStream).write(bArray)
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    /**
     * A null key fails at !!, and that exception is caught and rewrapped like any write failure.
     */
    fun writeKey(shortVal: c_2?) {
        try {
            (this.target as ByteArrayOutputStream).write(shortVal!!.getEncoded())
        } catch (e: Exception) {
            throw RuntimeException(e.message, e)
        }
    }

    /** Enqueues a copy of the wrapped call and suspends [continuation] until it completes. */
    fun await(continuation: Continuation<Any?>): Any? {
        // The cancellation hook is registered before the call is enqueued, so a cancellation can
        // reach the call while the request is still in flight. A clone of the wrapped call is
        // enqueued, not the wrapped call itself.
        val cancellable = CancellableContinuation(1, ContinuationIntrinsics.intercepted(continuation))
        cancellable.initCancellability()
        val call = (this.target as CallFactory<*>).cloneCall()
        cancellable.invokeOnCancellation(ActivityLauncher(7, call))
        (call as CallFactory<*>).enqueue(AdCallback(cancellable, 0))
        return cancellable.getResult()
    }

    override fun k(): Any {
        val resettableStream = this.target as ResettableStream
        resettableStream.reset()
        return resettableStream
    }

    override fun getGenericType(): Type {
        return this.target as Type
    }

    companion object {
        /**
         * Only kinds 10, 16 and 23 get a dedicated target. Every other kind gets a
         * ByteArrayOutputStream.
         */
        private fun createTarget(kind2: Int): Any {
            return when (kind2) {
                10 -> LinkedHashMap<Any?, Any?>()
                16 -> ArrayDeque<Any?>()
                23 -> createMainHandler()
                else -> ByteArrayOutputStream()
            }
        }

        private fun createMainHandler(): Handler {
            val loop: Looper = Looper.getMainLooper()
            // On API 28 and above the async handler comes from createAsync. Below that, the
            // three-argument Handler constructor is tried by reflection with async set to true.
            if (Build.VERSION.SDK_INT >= 28) {
                return HandlerFactory.createAsync(loop)
            }
            try {
                return Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(loop, null, true)
            } catch (e: IllegalAccessException) {
                android.util.Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e as Throwable)
            } catch (e: InstantiationException) {
                android.util.Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e as Throwable)
            } catch (e: NoSuchMethodException) {
                android.util.Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e as Throwable)
            } catch (e: InvocationTargetException) {
                // Unchecked causes are rethrown unchanged. Checked causes are wrapped so the
                // caller only ever sees unchecked exceptions.
                when (val cause = e.cause) {
                    is RuntimeException -> {
                        throw cause
                    }
                    is Error -> {
                        throw cause
                    }
                    else -> {
                        throw RuntimeException(cause)
                    }
                }
            }
            // Reached when the reflective constructor cannot be found or invoked. The handler
            // returned here is a plain synchronous one.
            return Handler(loop)
        }

        private fun createEditTextHelper(editText: EditText): EditTextHelper {
            val helper = EditTextHelper(false)
            helper.editText = editText
            helper.textWatcher = TextWatcherAdapter(editText)
            editText.addTextChangedListener(helper.textWatcher)
            // Double-checked locking, so that one shared EditableFactory is created at most once,
            // even across threads.
            if (EditableFactory.instance == null) {
                synchronized(
                    EditableFactory.lock
                ) {
                    if (EditableFactory.instance == null) {
                        EditableFactory.instance = EditableFactory()
                    }
                }
            }
            editText.setEditableFactory(EditableFactory.instance)
            return helper
        }

        private fun createDataSource(source: DataSource?): Any {
            // Picks the wrapper for the highest matching API level, checking 30, then 29, then 20,
            // and falling back to the legacy source.
            return if (Build.VERSION.SDK_INT >= 30) {
                DataSourceApi30(source)
            } else if (Build.VERSION.SDK_INT >= 29) {
                DataSourceApi29(source)
            } else if (Build.VERSION.SDK_INT >= 20) {
                DataSourceApi20(source)
            } else DataSourceLegacy(source)
        }
    }

    constructor(inheritedKind: Int) : this(inheritedKind, createTarget(inheritedKind)) {
    }

    constructor(editText: EditText) : this(4, createEditTextHelper(editText)) {
    }

    constructor(inputStream: InputStream, pool: BufferPool?) : this(18, ResettableStream(inputStream, pool).also {
        // The mark limit is 5 * 1024 * 1024 = 5,242,880 bytes. The stream is marked at
        // construction, and k() calls reset on the same stream.
        it.mark(5 * 1024 * 1024)
    })

    /**
     * ClipUriData is used on API 25 and above, and K_2 is used below that.
     */
    constructor(uri: Uri?, description: ClipDescription?, localLinkUri: Uri?) : this(2, if (Build.VERSION.SDK_INT >= 25) {
        ClipUriData(uri, description, localLinkUri)
    } else {
        K_2(uri, description, localLinkUri, 1)
    })

    constructor(source: DataSource?) : this(1, createDataSource(source)) {
    }

    constructor(session: HttpSession) : this(0, session) {
        Log.e("Wy", "NanoHttpdContext11 : " + session.method)
        Log.e("Wy", "NanoHttpdContext22 : " + session.headers.toString())
        Log.e("Wy", "NanoHttpdContext33 : " + session.uri)
        Log.e("Wy", "NanoHttpdContext44 : " + session.getParams().toString())
        Log.e("Wy", "NanoHttpdContext55 : " + session.queryString)
    }
}
