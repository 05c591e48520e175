/*
 * Lock notice that shows a device's QR code, title, optional subtitle and identifying details: the
 * channel value, the wired and wireless MAC addresses, and the device ID. It implements NoticeView
 * directly rather than extending BaseNoticeView. It repeats that class's focus grab and key-down
 * handling, and it has no Back handling, so global key events are reported as unhandled. setData
 * fills every field and then calls onShow.
 */
package ansh0.ehgo4.ex1k8.notice

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import ansh0.ehgo4.ex1k8.data.model.DeviceInfo
import app.databinding.ItemNoticeLockBinding
import app.floatwindow.NoticeCallback
import app.floatwindow.NoticeView
import app.maintenance.ImageBindingAdapter
import app.ui.callbacks.hide
import app.ui.callbacks.setVisible
import app.util.DeviceUtils
import ansh0.ehgo4.ex1k8.MainApplication

class LockNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NoticeView<DeviceInfo> {

    private var noticeCallback: NoticeCallback? = null
    private var deviceInfo: DeviceInfo? = null
    private val binding: ItemNoticeLockBinding
    init {
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
        val inflater = LayoutInflater.from(context)
        binding = ItemNoticeLockBinding.inflate(inflater, this, true)
    }
    override fun dispatchGlobalKeyEvent(event: KeyEvent): Boolean {
        return false
    }
    override fun setData(data: DeviceInfo, callback: NoticeCallback) {
        ImageBindingAdapter.loadImage(binding.ivQr, data.qrCode)
        this.deviceInfo = data
        this.noticeCallback = callback
        binding.tvTitle.text = data.title
        // A null or empty subtitle sets its row to GONE so that it takes no space.
        if (!data.subTitle.isNullOrEmpty()) {
            binding.tvSubTitle.text = data.subTitle
            binding.tvSubTitle.visibility = View.VISIBLE
        } else {
            binding.tvSubTitle.visibility = View.GONE
        }
        val context = MainApplication.getInstance()
        // Three lines joined by '\n' go into one TextView; both MAC addresses are read again, with
        // isOk = false, on each setData call.
        val builder = StringBuffer()
            .append("渠道号：${ForeverConfig.market}")
            .append("\n有线MAC：${DeviceUtils.getMacAddress(isOk = false)}")
            .append("\n无线MAC：${DeviceUtils.getWifiMacAddress(context, isOk = false)}")
        binding.tvMac.text = builder.toString()
        val deviceId = "设备ID：${ForeverConfig.deviceId}"
        // On API 20 (KITKAT_WATCH) and below, the ID goes in deviceIdLow and tvDeviceId is hidden.
        // Above that the roles swap, so only one of the two views shows the ID.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            binding.deviceIdLow.text = deviceId
            binding.deviceIdLow.setVisible(true)
            binding.tvDeviceId.hide()
        } else {
            binding.tvDeviceId.text = deviceId
            binding.tvDeviceId.setVisible(true)
            binding.deviceIdLow.hide()
        }
        callback.onShow()
    }
    override fun destroy() = Unit
    /**
     * Every key-down is reported as handled, so keys get no default handling from this view.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }
}
