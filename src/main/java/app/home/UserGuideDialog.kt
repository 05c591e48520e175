/*
 * Shows a full-screen guide as a key-driven ViewPager2. Confirm and direction keys move forward,
 * Back moves backward, and stepping past the last page dismisses the dialog. Keys reach
 * handleKeyPaging from the pager's key listener, from the dialog's key listener for Back only, and
 * through the adapter, which receives the same function. Starting registers a listener with
 * DialogRegistry, stopping marks the guide complete for the current app mode, and dismissal runs
 * an optional callback.
 */
package app.home

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import app.core.AppHelper
import app.databinding.DialogUserGuideBinding
import app.startup.ProviderFunction0
import registry.DialogRegistry
import com.tv.base.ui.BaseDialogVBFragment

class UserGuideDialog : BaseDialogVBFragment<DialogUserGuideBinding>() {
    init {
        setStyle(0, R.style.DialogFullScreen)
    }

    /**
     * On the first page Back is ignored and any confirm or direction key goes to page 1. With 3
     * pages at index 2, Right gives 3, which equals the count, so the dialog is dismissed instead
     * of paging.
     */
    fun handleKeyPaging(keyCode: Int) {
        val vp = binding.viewPager
        val adapter = vp.adapter ?: return
        val totalPages = adapter.itemCount
        val currentIndex = vp.currentItem
        val nextIndex: Int
        if (currentIndex == 0) {
            // 第一页：只有确认键或方向键才跳转到第二页
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                keyCode == KeyEvent.KEYCODE_ENTER ||
                keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                keyCode == KeyEvent.KEYCODE_DPAD_DOWN
            ) {
                nextIndex = 1
            } else {
                return
            }
        } else {
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // 确认键或方向键向后翻页
                    nextIndex = currentIndex + 1
                }
                KeyEvent.KEYCODE_BACK -> {
                    // 返回键向前翻页
                    nextIndex = currentIndex - 1
                }
                else -> return
            }
        }
        if (nextIndex < 0) {
            return
        } else if (nextIndex == totalPages) {
            dismissAllowingStateLoss()
        } else {
            // false switches pages without the scroll animation.
            vp.setCurrentItem(nextIndex, false)
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogUserGuideBinding {
        val view = inflater.inflate(R.layout.fragment_user_guide, container, false) as ViewPager2

        // The inflated root is the pager itself, so it fills both binding slots.
        return DialogUserGuideBinding(view, view)
    }

    /**
     * Page ids come from ProviderFunction0 kind 9 and are cast to IntArray when the adapter is
     * built.
     */
    val pageIds = lazy(ProviderFunction0(9))

    private var dismissCallBack: (() -> Any)? = null

    /**
     * Run once the guide is closed (HomeActivity shows the offline network tip from it).
     */
    fun setDismissCallBack(callBack: () -> Any) {
        dismissCallBack = callBack
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback runs after the framework's own dismissal handling.
        dismissCallBack?.invoke()
    }

    override fun init() {
        binding.viewPager.apply {
            // Keeps one neighbouring page on each side created.
            offscreenPageLimit = 1
            adapter = UserGuideAdapter(pageIds.value as IntArray, ::handleKeyPaging)
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    handleKeyPaging(keyCode)
                    true
                } else {
                    false
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = getDialog()
        // The dialog-level listener consumes Back before it can cancel the dialog and turns it
        // into a step back; other keys fall through to the views.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) { // 处理返回键事件
                    handleKeyPaging(keyCode)
                    return@setOnKeyListener true
                }
            }
            false
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Focus returns to the pager on each resume so its key listener receives remote keys.
        binding.viewPager.requestFocus()
    }

    override fun onStart() {
        super.onStart()
        DialogRegistry.listeners.add(UserGuideDialogListener(this))
    }

    override fun onStop() {
        super.onStop()
        // The guide is marked complete on every stop, including when the app is backgrounded
        // before the last page.
        TvHomeConfig.setCompletedUserGuideGuide(true, AppHelper.appState.mode)
    }
}
