package app.adapter

import app.anim.FocusScaler
import app.barcode.BitGrid
import app.barcode.CodeWriter
import app.barcode.TaggedCodeWriter
import app.compat.CollectionInfoFactory
import app.compat.CompatDelegate
import app.compat.ViewLayoutHelper
import app.config.AppBeanCallback
import app.config.AppSelectHorizontalDialog
import app.config.AppSelectVerticalDialog
import app.coroutine.PendingCallContinuation
import app.databinding.AppManagerBaseBinding
import app.databinding.DeviceGridBaseBinding
import app.databinding.DialogAppSelectHorizontalBinding
import app.databinding.DialogLayoutBinding
import app.databinding.FileTabBinding2
import app.databinding.ForecastBaseBinding
import app.databinding.ItemCityBinding
import app.databinding.SearchPageBaseBinding
import app.filelist.FileListFragment
import app.func.Transform
import app.home3.HomeActionListener
import app.home3.HomeFragment
import app.homegrid.GridHomeFragment
import app.io.Observer
import app.log.AppLog
import app.network.call.CallFactory
import app.network.call.CallResponse
import app.network.call.CallbackHandler
import app.network.call.Request
import app.network.call.ResponseHandler
import app.network.call.ResultFuture
import app.state.AppStateHolder
import app.support.TaggedWrapper
import app.ui.FragmentActions
import app.ui.animation.ItemFocusListener
import app.util.ToastUtils
import app.weather.ui.CityItemViewHolder
import app.weather.ui.CityListFragment
import app.weather.ui.CityPickerDialog
import app.weather.ui.ForecastItemViewHolder

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.view.menu.A_2
import androidx.appcompat.view.menu.o_2
import androidx.appcompat.widget.A1_2
import androidx.fragment.app.DialogFragment
import androidx.leanback.app.BrowseFragment
import androidx.leanback.app.DetailsFragment
import androidx.leanback.app.GuidedStepFragment
import androidx.leanback.app.VerticalGridFragment
import androidx.leanback.widget.S0_2
import androidx.leanback.widget.T_2
import androidx.leanback.widget.r_2
import androidx.leanback.widget.t0_2
import androidx.leanback.widget.z0_2

import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.filemanager.ui.file.FileBrowserActivity
import ansh0.ehgo4.ex1k8.search.SearchActivity
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment

import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.bumptech.glide.manager.RequestManagerFragment
import com.google.common.collect.LinkedListMultimap
import com.google.common.collect.U4_2
import com.google.common.collect.Y4_2
import com.google.common.collect.Z4_2
import com.google.zxing.BarcodeFormat

import java.io.InputStream
import java.lang.reflect.Type

import retrofit2.HttpException

class TaggedDelegate(@JvmField val kind: Int, @JvmField var target: Any?) :
    CodeWriter, Transform, AppBeanCallback, HomeActionListener,
    FragmentActions, r_2, T_2, S0_2,
    t0_2, A_2, A1_2, com.bumptech.glide.manager.o_2, Observer, CallbackHandler, ResponseHandler,
    ItemFocusListener {

    /**
     * Kind 22 starts with no target; every other kind gets its own TaggedCodeWriter.
     */
    constructor(kind: Int) : this(kind, if (kind == 22) null else TaggedCodeWriter(0))

    companion object {
        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, hierarchical: Boolean): TaggedDelegate {
            // Below API 21 the platform obtain has no selectionMode parameter, so that argument is
            // dropped.
            return if (Build.VERSION.SDK_INT >= 21) {
                TaggedDelegate(0, CollectionInfoFactory.obtain(rowCount, columnCount, selectionMode, hierarchical))
            } else {
                TaggedDelegate(0, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical))
            }
        }
    }

    override fun apply(input: Any?): Any {
        return when (kind) {
            20 -> (((target as com.google.common.collect.j_2).d as Y4_2).e as LinkedListMultimap<Any?, Any?>).get(input)
            else -> (((target as U4_2).d as Y4_2).e as Z4_2<Any?, Any?, Any?>).row(input)
        }
    }

    override fun adaptCall(factory: CallFactory): Any {
        // The future is returned right away; it completes later through the enqueued callback.
        val result = ResultFuture(factory)
        factory.enqueue(TaggedWrapper(24, result))
        return result
    }

    override fun showAppSelectDialog() {
        val homeFragment = target as GridHomeFragment
        val wrapper = TaggedWrapper(5, homeFragment)
        // Mode 6 uses the horizontal dialog; every other mode uses the vertical one. Both share
        // one tag.
        if (AppStateHolder.getAppState().mode == 6) {
            val childFragmentManager = homeFragment.childFragmentManager
            var dialog = childFragmentManager.findFragmentByTag("DialogAppSelect")
            // An existing fragment under the tag is reused only if it is the matching type. A
            // reused dialog keeps the listener it was given when first created.
            if (dialog !is AppSelectHorizontalDialog) {
                AppLog.d("AndroidAutoSize", "NO CACHE")
                val created = AppSelectHorizontalDialog()
                dialog = created
                created.pickListener = wrapper
            }
            // This avoids showing a dialog that is already attached a second time.
            if (!dialog.isAdded) {
                (dialog as DialogFragment).show(childFragmentManager, "DialogAppSelect")
            }
        } else {
            val childFragmentManager = homeFragment.childFragmentManager
            var dialog = childFragmentManager.findFragmentByTag("DialogAppSelect")
            if (dialog !is AppSelectVerticalDialog) {
                AppLog.d("AndroidAutoSize", "NO CACHE")
                val created = AppSelectVerticalDialog()
                dialog = created
                created.pickListener = wrapper
            }
            if (!dialog.isAdded) {
                (dialog as DialogFragment).show(childFragmentManager, "DialogAppSelect")
            }
        }
    }

    override fun restoreDefault() {
        val f = target as GridHomeFragment
        val promoteInfo = f.promoteInfo
        if (promoteInfo != null) {
            val map = GridHomeFragment.gridConfig
            val index = f.slotIndex
            // If slotIndex is null, the "" entry is removed instead. The toast below shows even
            // when nothing was removed.
            val key = if (promoteInfo != null && index != null) index.toString() else ""
            map.remove(key)
            GridHomeFragment.saveHomeGridConfig()
        }
        ToastUtils.show(f.requireContext(), "已恢复为默认配置", 0)
    }

    override fun encode(contents: String, format: BarcodeFormat?, width: Int, height: Int, hints: LinkedHashMap<*, *>?): BitGrid {
        // Any format other than UPC_A is rejected, including a null format.
        if (format != BarcodeFormat.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        
        var value = contents
        val length = contents.length
        
        if (length == 11) {
            // append the UPC-A check digit
            var sum = 0
            for (i in 0 until 11) {
                // Characters are not checked to be digits; each one counts as its char code minus
                // 48.
                val digit = contents[i].toInt() - 48
                sum += if (i % 2 == 0) digit * 3 else digit
            }
            value = contents + ((1000 - sum) % 10)
        } else if (length != 12) {
            throw IllegalArgumentException("Requested contents should be 11 or 12 digits long, but got ${contents.length}")
        }

        // UPC-A is written as EAN-13 with a leading zero
        return (target as TaggedCodeWriter).encode("0$value", BarcodeFormat.EAN_13, width, height, hints)
    }

    override fun f(direction: Int, focused: View?): View? {
        return when (kind) {
            11 -> {
                val f = target as BrowseFragment
                var v = focused
                val showHeaders = f.L
                val headersFragmentView = f.c
                
                // 33/130 are View.FOCUS_UP/FOCUS_DOWN and 17/66 are FOCUS_LEFT/FOCUS_RIGHT.
                // Returning null blocks the focus move.
                if (headersFragmentView != null && v !== headersFragmentView && direction == 33) {
                    v = f.c
                } else if (f.c != null && f.c!!.hasFocus() && direction == 130) {
                    v = if (f.L && f.J) f.C.b else f.B.getView()
                } else {
                    // A layout direction of 1 is right-to-left, so the meaning of left and right
                    // swaps.
                    val layoutDirection = ViewLayoutHelper.getLayoutDirection(v)
                    // 17 = left, 66 = right, swapped for right-to-left layouts
                    val forward = if (layoutDirection == 1) 66 else 17
                    val backward = if (layoutDirection == 1) 17 else 66
                    
                    if (f.L && direction == forward) {
                        // Horizontal moves are acted on only while scroll state is 0, which is
                        // idle.
                        if (f.C.b.getScrollState() == 0) {
                            f.A.a()
                        }
                    } else if (direction == backward) {
                        if (f.C.b.getScrollState() == 0 && !f.A.a() && f.B != null && f.B!!.getView() != null) {
                            v = f.B.getView()
                        }
                    } else if (direction != 130 || !f.J) {
                        v = null
                    }
                }
                v
            }
            else -> {
                val f = target as DetailsFragment
                var v = focused
                val gridView = f.Q.b
                
                // While the grid has focus, moving up goes to the header view, but only if it can
                // take focus.
                if (gridView != null && f.Q.b.hasFocus()) {
                    if (direction == 33) {
                        val headersFragment = f.c
                        if (headersFragment != null && headersFragment.hasFocusable()) {
                            v = f.c
                        }
                    }
                } else if (f.c != null && f.c!!.hasFocus() && direction == 130) {
                    if (f.Q.b != null) {
                        v = f.Q.b
                    }
                }
                v
            }
        }
    }

    override fun accept(appBean: AppBean) {
        val f = target as HomeFragment
        val promoteInfo = f.promoteInfo
        if (promoteInfo != null) {
            val map = HomeFragment.gridConfigs
            val index = f.slotIndex
            // This maps the slot index to the package name. A null slotIndex stores under "".
            map.put(if (promoteInfo == null || index == null) "" else index.toString(), appBean.pkgName)
            HomeFragment.saveGridConfig()
        }
        ToastUtils.show(f.requireContext(), "已替换为${appBean.label}", 0)
    }

    override fun onTransitionState(container: View, viewHolder: z0_2?, item: Any?, selected: Boolean, position: Int) {
        when (kind) {
            2 -> {
                FocusScaler.scale(container, selected, 1.12f)
                if (selected) {
                    val f = target as AppManagerFragment
                    (f.binding as AppManagerBaseBinding).scrollView.smoothScrollTo(
                        (f.binding as AppManagerBaseBinding).scrollView.getScrollX(),
                        0
                    )
                }
            }
            7 -> {
                val f = target as CityPickerDialog
                if (selected) {
                    (f.binding as DialogLayoutBinding).viewProvinceBg.setSelected(false)
                    (f.binding as DialogLayoutBinding).viewCityBg.setSelected(false)
                    (f.binding as DialogLayoutBinding).viewDistrictBg.setSelected(true)
                }
                FocusScaler.scaleOnFocus(1.12f, 4, container, selected)
                FocusScaler.scaleOnFocus(1.12f, 4, (f.binding as DialogLayoutBinding).viewDistrictBg, selected)
            }
            8 -> {
                if (selected && item is String) {
                    val f = target as CityListFragment
                    f.anchorView = container
                    CityListFragment.updateOverlayFor(f, item)
                }
                if (viewHolder is CityItemViewHolder) {
                    FocusScaler.scaleOnFocus(1.12f, 4, (viewHolder.binding as ItemCityBinding).frameContainer, selected)
                } else if (viewHolder is ForecastItemViewHolder) {
                    FocusScaler.scaleOnFocus(1.12f, 4, (viewHolder.binding as ForecastBaseBinding).frameContainer, selected)
                }
            }
            23 -> {
                val f = target as FileBrowserActivity
                // The pager follows the selected position without animation, and focus leaves the
                // previous anchor.
                if (position != (f.binding as DeviceGridBaseBinding).pager.getCurrentItem() && selected) {
                    (f.binding as DeviceGridBaseBinding).pager.setCurrentItem(position, false)
                    f.anchorView?.clearFocus()
                    f.anchorView = container
                }
            }
            24 -> {
                FocusScaler.scaleOnFocus(1.03f, 4, container, selected)
                if (selected) {
                    val f = target as FileListFragment
                    (f.binding as FileTabBinding2).hideView.removeCallbacks(f.getPreviewTask())
                    f.getPreviewTask().position = position
                    f.getPreviewTask().item = item
                    (f.binding as FileTabBinding2).hideView.postDelayed(f.getPreviewTask(), 200L)
                }
            }
            else -> {
                val f = target as AppSelectHorizontalDialog
                // Selecting a different tab refilters the apps; reselecting the current tab
                // scrolls the list back to the top.
                if (f.selectedTab != position) {
                    AppSelectHorizontalDialog.filterApps(f)
                } else {
                    (f.binding as DialogAppSelectHorizontalBinding).recyclerApps.smoothScrollToPosition(0)
                }
            }
        }
    }

    override fun k() {
        val f = target as GuidedStepFragment
        throw NullPointerException()
    }

    fun onSearchKey(key: Int): Boolean {
        if (key == 0) {
            val f = target as SearchActivity
            if ((f.binding as SearchPageBaseBinding).searchScroll.getScrollX() > 0 && 
                (f.binding as SearchPageBaseBinding).stateView.isShowFail()) {
                f.restoreFocusState()
            } else {
                (f.binding as SearchPageBaseBinding).searchView.requestFocus()
            }
            return true
        }
        // Key 0 is always consumed, and key 2 is reported as handled without any action. All other
        // keys return false.
        return key == 2
    }

    fun onVerticalGridSelect(index: Int) {
        if (index == 0) {
            val f = target as VerticalGridFragment
            throw NullPointerException()
        }
    }

    override fun onFailure(call: Request, error: Throwable) {
        (target as PendingCallContinuation<Any?>).resumeWith(kotlin.Result.failure(error))
    }

    override fun s(subMenu: o_2): Boolean {
        val callback = (target as CompatDelegate).window.getCallback()
        // The event is still reported as handled when the window has no callback.
        if (callback != null) {
            callback.onMenuOpened(108, subMenu)
        }
        return true
    }

    override fun readFully(length: Int, target: ByteArray): Int {
        var totalRead = 0
        var read = 0
        // The loop stops early only at end of stream, so a partial read returns a short count
        // instead of throwing. A length of 0 returns 0 without touching the stream.
        while (totalRead < length) {
            read = (this.target as InputStream).read(target, totalRead, length - totalRead)
            if (read == -1) break
            totalRead += read
        }
        // The end-of-file exception is thrown only when nothing at all was read before end of
        // stream.
        if (totalRead == 0 && read == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return totalRead
    }

    override fun b(menu: o_2, allMenusAreClosing: Boolean) {
        (target as CompatDelegate).closeActionMenu(menu)
    }

    override fun readUnsignedShort(): Int {
        // This is big-endian: the left call runs first and its byte becomes the high byte. For
        // example, bytes 0xFF then 0xD8 give 0xFFD8 = 65496. readShort yields 0..255, so no sign
        // bits leak in.
        return (readShort().toInt() shl 8) or readShort().toInt()
    }

    override fun skip(value: Long): Long {
        // A negative count skips nothing and returns 0.
        if (value < 0) return 0L
        var remaining = value
        while (remaining > 0) {
            val count = (this.target as InputStream).skip(remaining)
            // InputStream.skip may return 0 before end of stream. Reading one byte tells a stall
            // apart from a real end, and still makes one byte of progress.
            if (count <= 0) {
                if ((this.target as InputStream).read() == -1) {
                    break
                }
                remaining--
            } else {
                remaining -= count
            }
        }
        // This is the number of bytes actually skipped, which is less than requested only at end
        // of stream.
        return value - remaining
    }

    override fun readShort(): Short {
        val value = (this.target as InputStream).read()
        if (value == -1) {
            throw DefaultImageHeaderParser.Reader.EndOfFileException()
        }
        return value.toShort()
    }

    override fun getType(): Type {
        return target as Type
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 19 adds its fragment to the description.
            19 -> super.toString() + "{fragment=" + (target as RequestManagerFragment) + "}"
            else -> super.toString()
        }
    }

    override fun onResponse(call: Request, response: CallResponse) {
        // Non-2xx responses resume the caller with an HttpException instead of a value. A
        // successful body is passed through even if it is null.
        if (response.rawResponse.isSuccessful) {
            (target as PendingCallContinuation<Any?>).resumeWith(kotlin.Result.success(response.body))
        } else {
            (target as PendingCallContinuation<Any?>).resumeWith(kotlin.Result.failure(HttpException(response)))
        }
    }
}
