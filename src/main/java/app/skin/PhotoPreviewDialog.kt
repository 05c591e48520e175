/*
 * Shows a banner preview of a list of photo paths, starting at a chosen photo, with the app state,
 * weather and quick menu drawn over it. The caller must set photoPaths, startPosition and mode
 * before the dialog is shown. When there are no paths, init dismisses the dialog at once. The
 * weather collection and AllAppUpdater start only after the dialog's lifecycle reaches STARTED.
 */
package app.skin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.core.AppHelper
import app.databinding.ActivityPreviewSkinBinding
import app.item.ActionRunner
import ansh0.ehgo4.ex1k8.R
import app.wifi.settings.MultiClickListener
import com.tv.base.ui.BaseDialogDBFragment

class PhotoPreviewDialog : BaseDialogDBFragment<ActivityPreviewSkinBinding>() {

    /**
     * This is read in init; if it is null or empty, the dialog dismisses itself before anything is
     * bound.
     */
    @JvmField
    var photoPaths: ArrayList<String>? = null

    /**
     * A zero-based index into photoPaths. init adds one before passing it to the banner, so 0
     * selects banner item 1.
     */
    @JvmField
    var startPosition = 0

    /** The photo paths as the title click (MultiClickListener kind 2) reads them. */
    val wallpapers: ArrayList<String>?
        get() = photoPaths

    /**
     * The banner's Navigator adapter gets only the flag mode == 2. SkinItemClickListener sets this
     * field to 2.
     */
    @JvmField
    var mode = 2

    init {
        setStyle(STYLE_NORMAL, R.style.SwitchSkinTheme)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ActivityPreviewSkinBinding {
        return ActivityPreviewSkinBinding.inflate(layoutInflater, null, false, parent)
    }

    override fun init() {
        if (photoPaths.isNullOrEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // The non-null assertion on photoPaths further down holds because the empty check above
        // has already returned.
        binding.setAppState(AppHelper.appState)
        // 天气预报
        lifecycleScope.launchWhenStarted {
            CollectWeatherInfo(this@PhotoPreviewDialog).collectWeather()
        }
        // AllAppUpdater, built with this dialog, is itself the coroutine block that runs once the
        // dialog is started.
        lifecycleScope.launchWhenStarted(AllAppUpdater(this@PhotoPreviewDialog))
        // 设置菜单
        binding.quickMenu.bindLifecycleOwner(this@PhotoPreviewDialog)
        // 禁用自动循环
        binding.banner.isAutoLoop(false)
        // 初始化轮播适配器
        binding.banner
            .setAdapter(
                Navigator(
                    photoPaths!!,
                    mode == 2
                )
            )
        // 设置轮播当前位置
        binding.banner.setCurrentItem(startPosition + 1, false)
        // 设置Banner预加载页面数量
        binding.banner.viewPager2.offscreenPageLimit = 10
        binding.titleView.setOnKeyListener(WKeyListener(0, this))
        // 点击标题
        binding.titleView.setOnClickListener(MultiClickListener(2, this))
        // Posting defers ActionRunner kind 8 until the title view's message queue runs it, after
        // init has finished.
        binding.titleView.post(
            ActionRunner(
                8,
                this
            )
        )
    }
}
