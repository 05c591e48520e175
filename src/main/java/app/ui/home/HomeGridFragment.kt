/*
 * Shows a grid of screensaver files, a network error placeholder or an empty view, plus an image
 * built from the device's IP and port. init registers itemListener, sets up the four-column list,
 * starts five coroutines on lifecycleScope and calls refreshContentState, which picks the visible
 * layout from the file flow's current value and the connection state. onDestroyView undoes the
 * registration, and a dismiss callback, if one is set, runs after the dialog's own dismiss
 * handling.
 */
package app.ui.home

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import ansh0.ehgo4.ex1k8.R
import app.core.AppHelper
import app.databinding.FragmentHomeBinding
import app.item.ActionRunner
import app.maintenance.StartupTaskLambda
import app.cache.MathUtils
import app.screensaver.ScreensaverManager
import app.startup.ProviderFunction0
import app.ui.actions.ItemDiffCallback
import app.ui.callbacks.addSpacingDecoration
import app.upload.task.UploadTaskViewModel
import app.util.ResourceUtils
import com.efs.sdk.base.core.util.NetworkUtil
import com.tv.base.ui.BaseDialogVBFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeGridFragment : BaseDialogVBFragment<FragmentHomeBinding>() {

    init {
        // Style 0 is STYLE_NORMAL; it is set in the constructor because DialogFragment only
        // applies it before the dialog is created.
        setStyle(0, 2131951621)
    }

    val actionRunner = ActionRunner(6, this)

    val appCardLazy = lazy(AppCardHolder(this, 0))

    /** 上传任务列表 ViewModel */
    val viewModelHolder = lazy(ProviderFunction0(3))
    val viewModel: UploadTaskViewModel
        get() = viewModelHolder.value as UploadTaskViewModel

    /**
     * 初始化视图与订阅：适配器、间距、监听器等。
     */
    override fun init() {
        // Removed again in onDestroyView, so each view registers the listener once for its own
        // lifetime.
        viewModel.listeners.add(itemListener)

        lifecycleScope.launch(Dispatchers.Default) { StartupTaskLambda(1).invoke() }

        // 内容列表
        binding.recyclerView.apply {
            itemAnimator = null
            layoutManager = GridLayoutManager(requireContext(), 4)
            val application = AppHelper.getApplication()
            val spacing = 48f
            // Both spacing values derive from 48f, and the last argument must stay equal to the
            // span count of 4 above.
            addSpacingDecoration(
                ResourceUtils.applyDimension(application, 1, spacing, 0.5f).toInt(),
                ResourceUtils.dpToPxDefault(1, spacing, 0.5f).toInt(),
                4
            )
        }
        binding.recyclerView.adapter = adapter

        // launchWhenResumed blocks suspend while the fragment is below RESUMED; the lifecycle
        // collector below uses launchWhenCreated, so it keeps running from CREATED on.
        lifecycleScope.launchWhenResumed(HomeGridStateCollector(this, null))
        // 后台线程执行的任务
        lifecycleScope.launch(Dispatchers.Default, block = HomeGridBackgroundLoader(this, null))
        lifecycleScope.launchWhenCreated(HomeGridLifecycleCollector(this, null))
        lifecycleScope.launchWhenResumed(HomeGridListCollector(this, null))
        lifecycleScope.launchWhenResumed(HomeGridQrCodeCollector(this, null))

        // Sets the layouts at once from current values, before any collector has delivered an
        // update.
        refreshContentState()
    }

    val itemListener = HomeItemListener(0, this)

    val diffCallback = ItemDiffCallback(2)

    val adapterLazy = lazy(AppCardHolder(this, 1))
    private val adapter: AppRowHolder
        get() = adapterLazy.value as AppRowHolder

    /**
     * 根据屏保文件列表与网络状态刷新 UI：
     *  - 未连接网络且无屏保文件：展示网络错误占位
     *  - 有屏保文件：刷新网格
     *  - 否则展示空视图
     */
    fun refreshContentState() {
        // Reads a snapshot, not a subscription, so the layouts only change when this is called
        // again.
        val files = ScreensaverManager.screensaverFileFlow.value

        // Offline with null or empty files shows the error layout; offline with files still shows
        // the grid, and online with no files shows the empty view.
        if (!NetworkUtil.isConnected(AppHelper.getApplication()) && files.isNullOrEmpty()) {
            binding.contentLayout.visibility = View.INVISIBLE
            binding.networkErrorLayout.visibility = View.VISIBLE
            binding.listLayout.visibility = View.GONE
            return
        }

        binding.networkErrorLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        if (!files.isNullOrEmpty()) {
            adapter.setItems(files, diffCallback)
            binding.recyclerView.requestFocus()
            binding.emptyLayout.visibility = View.GONE
            binding.listLayout.visibility = View.VISIBLE
        } else {
            // Clearing the adapter keeps stale files from showing once the list becomes visible
            // again.
            adapter.removeAll()
            binding.listLayout.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.listeners.remove(itemListener)
        viewModel.stop()
    }

    private var dismissCallBack: (() -> Any)? = null

    /**
     * Runs when the dialog is dismissed (the screensaver settings keep "custom" when pictures are
     * there, and redraw their rows).
     */
    fun setDismissCallBack(callBack: () -> Any) {
        dismissCallBack = callBack
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismiss handling; its return value is ignored, and nothing happens
        // when none was set.
        dismissCallBack?.invoke()
    }

    companion object {

        /**
         * 生成二维码并显示局域网访问地址。
         */
        @JvmStatic
        fun HomeGridFragment.updateQrCode(view: ImageView) {
            val context = binding.rootLayout.context
            val hostIp = MathUtils.getDeviceIp(context)
            // With no IP, the placeholder background is shown and the image cleared, so no URL
            // with a missing host is built.
            if (hostIp.isNullOrEmpty()) {
                binding.qrCodeBackground
                    .setBackgroundResource(R.drawable.placeholder_qr_code)
                binding.qrCodeImage.setImageBitmap(null)
                return
            }
            binding.qrCodeBackground
                .setBackgroundResource(R.drawable.bg_qr_code)
            // 191 dp converted to pixels and rounded by adding 0.5 before truncating: at density
            // 1.5, 286.5 + 0.5 gives 287.
            val pxValue = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                191f,
                view.context.resources.displayMetrics
            ) + 0.5f).toInt()
            val host = "$hostIp:${viewModel.port.value}"
            val bitmap = com.bumptech.glide.g_2.G(pxValue, "http://$host")
            view.setImageBitmap(bitmap)
        }

    }
}
