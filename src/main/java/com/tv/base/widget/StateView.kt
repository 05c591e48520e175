/*
 * Shows one of several page states in place of content: a loading animation, or an error panel
 * with an image, tip text and up to two focusable action buttons. showWithType records the current
 * type and callback, switches the two child layouts and then ties side work to the type: a
 * connectivity receiver for the no-network state and a refresh timer for server and data errors.
 * Window attach and detach start and stop that side work from the stored type, so a view that is
 * re-added to a window picks it up again. Button clicks and D-pad presses that leave the buttons
 * are passed to the ExceptionCallback.
 */
package com.tv.base.widget

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.maintenance.ViewScopeElement
import app.ui.animation.ExceptionCallback
import app.ui.animation.NetworkReceiver
import app.ui.animation.StateViewRefreshTimer
import app.ui.animation.observeRefresh
import app.ui.callbacks.animateScaleAxes

import ansh0.ehgo4.ex1k8.R.drawable
import ansh0.ehgo4.ex1k8.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 支持加载、错误、重试的布局
 *
 */
class StateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Type codes for showWithType, and edge codes reported to ExceptionCallback.onSearchKey when a
     * D-pad press leaves the error buttons.
     */
    companion object {
        private const val TAG = "StateView"
        const val TYPE_LOADING = 0
        const val TYPE_NETWORK_ERROR = 1
        const val TYPE_SERVER_ERROR = 2
        const val TYPE_DATA_ERROR = 3             // 请求成功，数据错误
        const val TYPE_SEARCH_DATA_EMPTY = 4      // 搜索数据为空

        const val OVERSTEP_LEFT = 0
        const val OVERSTEP_TOP = 1
        const val OVERSTEP_RIGHT = 2
        const val OVERSTEP_BOTTOM = 3

        private const val COUNT_DOWN_INTERVAL = 10000L
        private const val MAX_RETRY_COUNT = 6
    }

    private val llLoading: LinearLayout
    private val lvLoading: LoadingView           // 加载动画
    private val tvLoadingTip: TextView

    private val llError: LinearLayout
    private val ivErrorBg: ImageView            // 错误图片
    private val tvErrorTip: TextView
    /**
     * 错误页的按钮tvErrorAction1,tvErrorAction2
     * 重试按钮   -- 服务器数据错误
     */
    val tvErrorAction1: TextView
    val tvErrorAction2: TextView
    /**
     * Null before the first showWithType and after hide, so the same type can then be shown again.
     */
    private var exceptionType: Int? = null

    /**
     * Non-null only while the receiver is registered with the context, so it also serves as the
     * registered flag.
     */
    private var networkReceiver: NetworkReceiver? = null
    private var countDownTimer: CountDownTimer? = null

    private var exceptionCallback: ExceptionCallback? = null  //当前页面异常界面的事件回调
    /**
     * Overwritten by each showWithType call and read by showServerDataError before it moves focus.
     */
    private var requestFocus:Boolean = true //是否需要重置焦点到异常页面的按钮上

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_state, this, true)
        llLoading = rootView.findViewById(R.id.llLoading)
        lvLoading = llLoading.findViewById(R.id.lvLoading)
        tvLoadingTip = llLoading.findViewById(R.id.tvLoadingTip)
        llError = rootView.findViewById(R.id.llError)
        ivErrorBg = llError.findViewById(R.id.ivErrorBg)
        tvErrorTip = llError.findViewById(R.id.tvErrorTip)
        tvErrorAction1 = llError.findViewById(R.id.tvErrorAction1)
        tvErrorAction2 = llError.findViewById(R.id.tvErrorAction2)
        // Both buttons share this view's focus and key handling, so onKey tells them apart by
        // reference.
        tvErrorAction1.onFocusChangeListener = this
        tvErrorAction2.onFocusChangeListener = this
        tvErrorAction1.setOnKeyListener(this)
        tvErrorAction2.setOnKeyListener(this)

        // 复用挂在View tag上的协程作用域，没有则新建
        val scopeTagKey = R.id.autodispose_view_tag
        // A scope already stored under this tag key is reused rather than replaced; SupervisorJob
        // keeps one failed child coroutine from cancelling the others.
        var scope = getTag(scopeTagKey) as? CoroutineScope
        if (scope == null) {
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + ViewScopeElement(this))
            setTag(scopeTagKey, scope)
        }

        // 刷新事件--StateView
        scope.launch { observeRefresh(this@StateView) }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Scales the focused button to 1.12 and back when it loses focus.
        v.animateScaleAxes(hasFocus, 1.12f)
    }

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down is handled; returning false for key-up leaves it to normal dispatch.
        if (event.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Left from the second button leaves the panel only when the first button is gone.
                // If tvErrorAction1 is visible, returning false lets the framework move focus to
                // it. In the network-error state tvErrorAction1 is gone, so the press is reported
                // to the callback as OVERSTEP_LEFT.
                if(v == tvErrorAction2) {
                    if (tvErrorAction1.visibility == View.GONE) {
                        exceptionCallback?.onSearchKey(OVERSTEP_LEFT)?:false
                    } else {
                        false
                    }
                }else {
                    exceptionCallback?.onSearchKey(OVERSTEP_LEFT)?:false
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // This mirrors the left case. In the server and data error states tvErrorAction2
                // is gone, so right from tvErrorAction1 goes to the callback as OVERSTEP_RIGHT.
                if(v == tvErrorAction1) {
                    if (tvErrorAction2.visibility == View.GONE) {
                        exceptionCallback?.onSearchKey(OVERSTEP_RIGHT)?:false
                    } else {
                        false
                    }
                }else {
                    exceptionCallback?.onSearchKey(OVERSTEP_RIGHT)?:false
                }
            }

            // Up and down always leave the button row. With no callback, the press is not
            // consumed.
            KeyEvent.KEYCODE_DPAD_UP -> exceptionCallback?.onSearchKey(OVERSTEP_TOP)?:false
            KeyEvent.KEYCODE_DPAD_DOWN -> exceptionCallback?.onSearchKey(OVERSTEP_BOTTOM)?:false

            else -> {
                false
            }
        }
    }

    /**
     * netState is only logged. Reloading is left to the callback, and nothing happens when none
     * was given.
     */
    fun refresh(netState: Boolean) {
        Log.i(TAG, "refresh: $netState")
        exceptionCallback?.onRefresh()
    }

    private fun registerReceiver() {
        Log.i(TAG, "registerReceiver")
        // 无网时监听网络回调
        if (exceptionType == TYPE_NETWORK_ERROR && networkReceiver == null) {
            val iff = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            val netReceiver = NetworkReceiver(this)
            // Android 13 added the overload that takes an export flag, so newer releases use it
            // and older ones use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(netReceiver, iff, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(netReceiver, iff)
            }
            networkReceiver = netReceiver
        }
    }

    /**
     * Shared by server and data errors. The caller sets the tip text first; this shows the refresh
     * button alone, wires it to refresh, and replaces any network receiver with the countdown.
     */
    private fun showServerDataError() {
        /**
         * 服务器错误, 数据错误 -- tvErrorAction1 重试按钮
         */
        llLoading.visibility = View.GONE
        llError.visibility = View.VISIBLE
        ivErrorBg.setImageResource(drawable.ic_data_fail)
        tvErrorAction1.visibility = View.VISIBLE
        tvErrorAction2.visibility = View.GONE
        tvErrorAction1.setText(R.string.refresh)
        tvErrorAction1.setOnClickListener { refresh(true) }
        if(requestFocus) tvErrorAction1.requestFocus()

        // A receiver left over from an earlier network-error state would otherwise stay registered
        // while this error is shown.
        unregisterReceiver()
        startCountDown()
    }

    private fun startCountDown() {
        // Cancelling first keeps at most one timer alive when errors are shown back to back.
        stopCountDown()
        // CountDownTimer.start returns the timer itself, so the field holds the running instance.
        countDownTimer = StateViewRefreshTimer(this).start()
    }

    private fun stopCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerReceiver()
        // Restores side work after re-attach. registerReceiver checks the type itself, while the
        // timer restarts only for server and data errors and only if none is held.
        if ((exceptionType == TYPE_SERVER_ERROR || exceptionType == TYPE_DATA_ERROR) && countDownTimer == null) {
            startCountDown()
        }
    }

    override fun onDetachedFromWindow() {
        // exceptionType is kept here, so a later onAttachedToWindow can rebuild the receiver and
        // timer.
        unregisterReceiver()
        stopCountDown()
        super.onDetachedFromWindow()
    }

    private fun unregisterReceiver() {
        Log.i(TAG, "unregisterReceiver")
        // Does nothing when no receiver is registered, so every state change can call it freely.
        networkReceiver?.let {
            context.unregisterReceiver(it)
        }
        networkReceiver = null
    }


    fun hide() {
        visibility = View.GONE
        lvLoading.hideLoading()
        unregisterReceiver()
        countDownTimer?.cancel()
        // Clearing the type stops a later showWithType with the previous type from being skipped
        // by its same-type check.
        exceptionType = null
    }

    /**
     * 显示异常样式
     * @param type int类型
     * @param callback 回调接口
     * @param requestFocus 是否需要重置焦点到异常页面的按钮上
     */
    fun showWithType(type: Int, callback: ExceptionCallback?, tip: String? = null, requestFocus:Boolean=true) {
        // Repeating the current type returns at once, so a new callback, tip or focus flag passed
        // with the same type is ignored.
        if (exceptionType == type) {
            return
        }
        Log.i(TAG, "setType: $type, $tip")
        visibility = View.VISIBLE
        exceptionType = type
        exceptionCallback = callback
        this.requestFocus = requestFocus
        when (type) {
            TYPE_LOADING -> {
                llLoading.visibility = View.VISIBLE
                llError.visibility = View.GONE
                // A blank tip leaves tvLoadingTip as it was rather than hiding it.
                if (!tip.isNullOrBlank()) {
                    tvLoadingTip.visibility = View.VISIBLE
                    tvLoadingTip.text = tip
                }
                lvLoading.showLoading()

                // Loading ends both connectivity listening and the refresh countdown.
                unregisterReceiver()
                stopCountDown()
            }
            TYPE_NETWORK_ERROR -> {
                /**
                 * 无网络 -- 取消tvErrorAction1 重试按钮
                 */
                llLoading.visibility = View.GONE
                llError.visibility = View.VISIBLE
                tvErrorTip.setText(R.string.network_error_tip)

                ivErrorBg.setImageResource(drawable.ic_no_network)
                // The no-network panel drops the refresh button and registers a connectivity
                // receiver below instead.
                tvErrorAction1.visibility = View.GONE

                registerReceiver()
                stopCountDown()
            }
            TYPE_SERVER_ERROR -> {
                tvErrorTip.setText(R.string.server_error_tip)
                showServerDataError()
            }
            TYPE_DATA_ERROR -> {
                tvErrorTip.setText(R.string.data_error_tip)
                showServerDataError()
            }
            TYPE_SEARCH_DATA_EMPTY -> {
                /**
                 * 搜索数据为空
                 */
                llLoading.visibility = View.GONE
                llError.visibility = View.VISIBLE
                tvErrorTip.setText(R.string.data_search_empty)
                ivErrorBg.setImageResource(drawable.ic_data_search_empty)
                tvErrorAction1.visibility = View.GONE
                tvErrorAction2.visibility = View.GONE
                stopCountDown()
            }
        }
    }

    /**
     * 显示加载样式
     * @param message 可选的提示消息
     */
    fun showLoading(message: String? = null) {
        // No callback is passed, so refresh and edge-key events go nowhere until an error type
        // supplies one.
        showWithType(TYPE_LOADING, null, message)
    }

    /**
     * True whenever the view is visible and not in the loading type, including a visible view that
     * has had no type set yet.
     */
    val isShowFail: Boolean
        get() = (exceptionType == null || exceptionType != TYPE_LOADING) && visibility == View.VISIBLE
}
