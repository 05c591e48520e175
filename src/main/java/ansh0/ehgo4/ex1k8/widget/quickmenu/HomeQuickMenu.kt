/*
 * A TV home-screen view that shows a grid row of shortcut items, optionally ending with a weather
 * card. bindLifecycleOwner connects it to USB state, the weather flow and the item-config flow.
 * buildRightMenuData turns the configured top items into QuickMenuItem objects, and updateData
 * appends weather and hands the whole list to the adapter through a diff callback. Wi-Fi level
 * changes arrive through WifiStateHolder.pool while the view is attached. updateWifi and
 * updateFile change the existing item and its bound view holder in place instead of rebuilding the
 * list, and focusView animates a label's width on focus.
 */
package ansh0.ehgo4.ex1k8.widget.quickmenu

import ansh0.ehgo4.ex1k8.R
import app.maintenance.ImageBindingAdapter

import app.util.ResourceUtils

import app.home.ItemDiffCallback

import app.core.AppHelper

import app.launch.intent.WifiStateHolder

import app.home4.QuickMenuAdapter
import app.home4.QuickMenuClickListener
import app.home4.QuickMenuHolder
import app.home4.QuickMenuItem
import app.home4.FileItemViewHolder
import app.home4.ItemViewHolder

import app.databinding.MenuBindingBase
import app.databinding.QuickMenuBinding
import app.databinding.FileItemBinding
import app.databinding.WeatherItemBinding

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.graphics.toColorInt
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo
import ansh0.ehgo4.ex1k8.data.model.TopItemInfo

import com.tv.base.data.search.ApkInfo
import com.tv.base.widget.GradientTextView

import okio.u_2

class HomeQuickMenu @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Inflated with attachToParent true, so reading it adds the layout as a child of this view;
     * only the non-edit-mode path touches it.
     */
    private val binding: MenuBindingBase by lazy { createBinding(context, this) }

    /**
     * Used only in the layout editor preview, where no listeners, data or lifecycle hookups are
     * installed.
     */
    private val bindingInEdit: QuickMenuBinding by lazy { createBindingInEdit(context, this) }
    /**
     * Holds shortcut items only; the weather card is never stored here and is appended in
     * updateData.
     */
    private val menuItemList = mutableListOf<QuickMenuItem>()
    /**
     * Starts true so the default four-item layout still gets a weather card; a configured list
     * turns it on only if it contains an enabled page 12 entry.
     */
    private var hasWeather = true

    private val mRightMenuAdapter by lazy { provide(this) }
    /**
     * Assigned only in bindLifecycleOwner; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hideNetTip: () -> Any?
    private val mWifiLevelCall by lazy { QuickMenuHolder(this) }
    private val diffCallback = ItemDiffCallback(2)
    /**
     * Stays null until bindLifecycleOwner runs, so a downward overstep before then does nothing
     * but is still reported as handled.
     */
    private var bottomNextFocus: (() -> Any?)? = null
    private var homeTabFrame: View? = null

    companion object {
        const val TAG = "HomeQuickMenu"
        private const val JUMP_NETWORK_MODEL = 202
        
        private const val JUMP_CHANGE_MODEL = 200
        /**
         * Gradient strings are comma-separated entries, each a colour and a position separated by
         * one space, e.g. "#FF0000 0,#0000FF 1".
         */
        private const val COLOR_SPLIT = ","
        private const val COLOR_POSITION_SPLIT = " "

        @JvmStatic
        fun createBinding(context: Context, menu: HomeQuickMenu): MenuBindingBase =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_quick_menu, menu, true)

        @JvmStatic
        fun createBindingInEdit(context: Context, menu: HomeQuickMenu): QuickMenuBinding =
            QuickMenuBinding.inflate(LayoutInflater.from(context), menu)

        @JvmStatic
        fun provide(menu: HomeQuickMenu) = QuickMenuAdapter()

        /** A USB storage change redraws the file item. */
        @JvmStatic
        fun onStateChanged(menu: HomeQuickMenu, state: Boolean) = menu.updateFile()

        /** Direction 3 (down) hands focus to the page below; the other borders shake the view. */
        @JvmStatic
        fun handleOverstep(menu: HomeQuickMenu, view: View, direction: Int): Boolean {
            when (direction) {
                1 -> u_2.shakeUpDown(view)
                2 -> u_2.shakeSideways(view)
                3 -> menu.bottomNextFocus?.invoke()
                else -> u_2.shakeSideways(view)
            }
            // Always returns true, so every border overstep counts as consumed even when no focus
            // target is set.
            return true
        }

        @JvmStatic
        fun setGradientTextView(textView: GradientTextView, color: String?) {
            if (textView.isInEditMode || color.isNullOrEmpty()) return
            // The two blocks run independently, and a failure in either is only logged, so the
            // first can set a plain colour even when the second fails to build a gradient.
            runCatching {
                if (!color.contains(COLOR_SPLIT)) textView.setTextColor(color.toColorInt())
            }.onFailure { Log.e(TAG, "setGradientTextView", it) }
            runCatching {
                // Worked example: "#FF0000 0,#0000FF 1" yields colours [red, blue] and positions
                // [0.0, 1.0]. An entry with a missing or extra space makes get(0) or get(1) fail.
                color.split(COLOR_SPLIT).run {
                    val g = mutableListOf<Int>()
                    val p = mutableListOf<Float>()
                    forEach { i ->
                        i.split(COLOR_POSITION_SPLIT).run {
                            g.add(get(0).toColorInt())
                            p.add(get(1).toFloat())
                        }
                    }
                    // Both arrays are applied only after every entry parses, so one bad entry
                    // leaves the text view's previous gradient untouched.
                    textView.setColorList(g.toIntArray())
                    textView.setPositionList(p.toFloatArray())
                }
            }.onFailure { Log.e(TAG, Unit.toString(), it) }
        }
    }

    init {
        if (!isInEditMode) {
            binding.run {
                // Converts 40dp to pixels and rounds, e.g. density 1.5 gives 60 + 0.5 = 60.5,
                // truncated to 60 px.
                menuGrid.horizontalSpacing = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 40f, context.resources.displayMetrics
                ) + 0.5f).toInt()
                menuGrid.layoutManager?.isAutoMeasureEnabled = true
                // Only file-style holders react, by expanding or collapsing their text label
                // through focusView.
                mRightMenuAdapter.eventHelper.focusChangeListener = { holder, hasFocus ->
                    if (holder is FileItemViewHolder) {
                        focusView((holder.binding as FileItemBinding).text, hasFocus)
                    }
                }
                menuGrid.adapter = mRightMenuAdapter
                initListener()
                titleText.paint.isFakeBoldText = true
            }
        } else {
            bindingInEdit.run {
                menuGrid.horizontalSpacing = (TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 40f, context.resources.displayMetrics
                ) + 0.5f).toInt()
                menuGrid.layoutManager?.isAutoMeasureEnabled = true
                menuGrid.adapter = mRightMenuAdapter
            }
        }
    }

    fun updateLogoName(logo: String?, name: String?, subtitle: String?) {
        var temp: String? = name
        // A null or empty name is bound as an empty string, while logo and subtitle pass through
        // even when null.
        if (name.isNullOrEmpty()) temp = ""
        binding.logo = logo
        binding.name = temp
        binding.subtitle = subtitle
    }

    fun bindLifecycleOwner(
        owner: LifecycleOwner,
        nextBottomFocus: () -> Any? = { false },
        hideTip: () -> Any? = {},
        homeTabFrame: View? = null
    ) {
        this.bottomNextFocus = nextBottomFocus
        this.homeTabFrame = homeTabFrame
        // A null USB value counts as false; every change rebuilds the file item's icon and label
        // through updateFile.
        MainApplication.usbState.observe(owner) {
            onStateChanged(this, it == true)
        }
        binding.appState = AppHelper.appState
        // Each collector runs only while the owner is at least STARTED. Weather emissions go to
        // updateWeather, which may patch the card in place.
        owner.lifecycleScope.launchWhenStarted {
            GlobalRepository.weatherInfo.collect { updateWeather(it) }
        }
        owner.lifecycleScope.launchWhenStarted {
            // The emitted value is ignored; buildRightMenuData reads setItemData.value again and
            // rebuilds the whole list.
            GlobalRepository.setItemData.collect { buildRightMenuData() }
        }
        this.hideNetTip = hideTip
    }

    private fun initListener() {
        binding.menuGrid.setOverstepBorderListener { direction, view -> handleOverstep(this, view, direction) }
        mRightMenuAdapter.eventHelper.clickListener = QuickMenuClickListener(this)
    }

    fun buildRightMenuData() {
        // Children may draw outside this view's bounds, which the Android flags allow when both
        // are false.
        clipChildren = false
        clipToPadding = false
        menuItemList.clear()
        val data = GlobalRepository.setItemData.value.data
        // A null or empty config falls back to four items in the order 14, 1, 4, 5. Each of these
        // ids has a branch in generationMenuItem that returns a non-null item, so the !! calls
        // hold.
        if (data?.top.isNullOrEmpty()) {
            menuItemList.add(generationMenuItem(14)!!)
            menuItemList.add(generationMenuItem(1)!!)
            menuItemList.add(generationMenuItem(4)!!)
            menuItemList.add(generationMenuItem(5)!!)
        } else {
            hasWeather = false
            data?.top?.forEach {
                // Only entries with status 1 are shown. Unknown page ids map to null and are
                // dropped, and repeated ids are added once per entry.
                if (it.status == 1) {
                    // Page 12 is the weather entry, appended at the end of the list in updateData
                    if (12 == it.toPageId) {
                        hasWeather = true
                    } else {
                        generationMenuItem(it.toPageId, it)?.run { menuItemList.add(this) }
                    }
                }
            }
        }
        updateData()
    }

    private fun generationMenuItem(pageId: Int, info: TopItemInfo? = null): QuickMenuItem? {
        return when (pageId) {
            1 -> QuickMenuItem(
                label = getFileName(), type = 1, tint = R.color.quick_menu_tint, icon = getFileIcon()
            )
            2 -> QuickMenuItem(label = "搜索", type = 2, tint = R.color.quick_menu_tint, icon = R.drawable.ic_top_search)
            3 -> {
                // Without a configured package the default cast app is used
                val apkInfo = if (!info?.packageName.isNullOrEmpty()) {
                    ApkInfo(
                        info!!.fileUrl, info.fileMd5, info.fileSize, info.icon,
                        info.fileName, info.packageName, info.versionCode, info.versionName
                    )
                } else {
                    ApkInfo("", "", 0L, "", "", "com.gys.cast")
                }
                QuickMenuItem(
                    label = "投屏", type = 3, apkInfo = apkInfo, tint = R.color.quick_menu_tint, icon = R.drawable.ic_top_cast
                )
            }
            4 -> getNetItemInfo()
            5 -> QuickMenuItem(label = "设置", type = 5, tint = R.color.quick_menu_tint, icon = R.drawable.ic_top_set)
            8 -> QuickMenuItem(label = "主题", type = 8, tint = R.color.quick_menu_tint, icon = R.drawable.ic_set_model)
            14 -> QuickMenuItem(label = "加速", type = 14, tint = R.color.quick_menu_tint, icon = R.drawable.ic_top_clear)
            16 -> QuickMenuItem(label = "壁纸", type = 16, tint = R.color.quick_menu_tint, icon = R.drawable.ic_top_wallpaper)
            20 -> QuickMenuItem(
                label = ResourceUtils.getStringResource(R.string.theme_lock_title, "getString(...)"), type = 20,
                tint = R.color.quick_menu_tint, icon = R.drawable.ic_lock
            )
            else -> null
        }
    }

    fun fetchFocus() {
        // The focus request is posted so it runs after pending layout; restoreFocus runs right
        // away, before that request.
        binding.menuGrid.post { binding.menuGrid.requestFocus() }
        mRightMenuAdapter.eventHelper.restoreFocus()
    }

    fun updateWeather(info: CurrentWeatherInfo?) {
        // In-place path: used only when the adapter's last item is already a weather object. It
        // rebinds the visible weather card and returns whether or not a bound holder was found.
        if (info != null && hasWeather) {
            // Uses the same mode checks as updateData, so the card can be patched only in modes
            // where updateData would have added it.
            if (!u_2.hasOwnClockHeader(AppHelper.appState.mode) && 8 != AppHelper.appState.mode
                && mRightMenuAdapter.itemCount > 0
            ) {
                val index = mRightMenuAdapter.itemCount - 1
                if (mRightMenuAdapter.getItem(index) is CurrentWeatherInfo) {
                    binding.menuGrid.findViewHolderForAdapterPosition(index)
                        ?.let { (it as? ItemBridgeAdapter.ViewHolder)?.viewHolder }
                        ?.let { it as? ItemViewHolder }?.let { vh ->
                            (vh.binding as WeatherItemBinding).run {
                                setWeatherInfo(info)
                                executePendingBindings()
                            }
                        }
                    return
                }
            }
        }
        // Any other case rebuilds the list. For example, a null info makes updateData read
        // weatherInfo.value, and it adds no card when that value is null.
        updateData()
    }

    private fun getNetItemInfo(): QuickMenuItem {
        // A level of 0 or more selects the Wi-Fi icon; a negative level falls back to ethernet or
        // no-network.
        val level = WifiStateHolder.currentLevel()
        val icon: Int = getWifiIcon(level)
        // The -1 tint goes only with the no-network icon (no Wi-Fi level and no ethernet).
        val tint =
            if (icon == R.drawable.slt_top_no_net) -1 else R.color.quick_menu_tint
        return QuickMenuItem(label = "网络", type = 4, tint = tint, icon = icon)
    }

    fun getWifiIcon(level: Int): Int {
        // Example: level -1 with ethernet active gives ic_top_ethernet, and level 2 gives
        // ic_top_wifi whatever the ethernet state.
        val noSignalIcon = if (AppHelper.appState.isEthernet) R.drawable.ic_top_ethernet else R.drawable.slt_top_no_net
        return if (level >= 0) R.drawable.ic_top_wifi else noSignalIcon
    }

    private fun updateData() {
        val items = mutableListOf<Any>()
        items.addAll(menuItemList)
        // Weather is always appended after the shortcuts, which is why updateWeather looks for it
        // only at the last adapter position.
        if (hasWeather) {
            if (!u_2.hasOwnClockHeader(AppHelper.appState.mode) && 8 != AppHelper.appState.mode) {
                GlobalRepository.weatherInfo.value?.run {
                    items.add(this)
                }
            }
        }
        // With no items the grid cannot take focus, so focus navigation passes over it.
        if (items.isEmpty()) {
            binding.menuGrid.isFocusable = false
            binding.menuGrid.isFocusableInTouchMode = false
        } else {
            binding.menuGrid.isFocusable = true
            binding.menuGrid.isFocusableInTouchMode = true
        }
        mRightMenuAdapter.setItems(items, diffCallback)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        // Registers this menu and then pushes the current level to every pool entry, including
        // other attached menus.
        WifiStateHolder.pool.add(mWifiLevelCall)
        val level = WifiStateHolder.currentLevel()
        WifiStateHolder.pool.forEach {
            it.menu.updateWifi(level)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        WifiStateHolder.pool.remove(mWifiLevelCall)
    }

    fun updateWifi(level: Int) {
        val size = mRightMenuAdapter.itemCount
        var index = -1
        var menuItem: QuickMenuItem? = null
        // Scans every position and keeps the last type-4 item when several exist.
        for (i in 0 until size) {
            val item = mRightMenuAdapter.getItem(i)
            if (item is QuickMenuItem && item.type == 4) {
                index = i
                menuItem = item
            }
        }
        if (menuItem == null) return
        val iconId = getWifiIcon(level)
        // An unchanged icon returns early, leaving tint and view as they are.
        if (menuItem.icon == iconId) return
        menuItem.icon = iconId
        // The -1 tint is paired with the no-network icon, the same rule getNetItemInfo applies.
        menuItem.tint =
            if (iconId != R.drawable.slt_top_no_net) R.color.quick_menu_tint else -1
        // Only a holder currently bound at that position is redrawn; no adapter notification is
        // sent.
        binding.menuGrid.findViewHolderForAdapterPosition(index)?.let { it as? ItemBridgeAdapter.ViewHolder }
            ?.let {
                return@let it.viewHolder as? FileItemViewHolder
            }?.run {
                ImageBindingAdapter.loadImage(
                    menuItem.icon,
                    menuItem.tint,
                    (binding as FileItemBinding).itemQuickmenuIcon
                )
            }
    }

    /**
     * Returns the root view of the network item's bound holder, or null when there is no network
     * item or it is not currently bound.
     */
    fun getWifiView(): View? {
        mRightMenuAdapter.itemCount
        var index = -1
        var menuItem: QuickMenuItem? = null
        for (i in 0 until mRightMenuAdapter.itemCount) {
            val item = mRightMenuAdapter.getItem(i)
            if (item is QuickMenuItem && item.type == 4) {
                index = i
                menuItem = item
            }
        }
        if (menuItem == null) return null
        return binding.menuGrid.findViewHolderForAdapterPosition(index)?.let { it as? ItemBridgeAdapter.ViewHolder }
            ?.let {
                return@let it.viewHolder as? FileItemViewHolder
            }?.run {
                (binding as FileItemBinding).root
            }
    }

    private fun getFileIcon(): Int {
        // appState.ready chooses between the USB-drive and file-transfer icon and label.
        return if (AppHelper.appState.ready) R.drawable.ic_top_upan else R.drawable.ic_top_file
    }

    private fun getFileName(): String {
        return if (AppHelper.appState.ready) "U盘" else "传文件"
    }

    private fun updateFile() {
        val size = mRightMenuAdapter.itemCount
        var index = -1
        var menuItem: QuickMenuItem? = null
        for (i in 0 until size) {
            val item = mRightMenuAdapter.getItem(i)
            if (item is QuickMenuItem && item.type == 1) {
                index = i
                menuItem = item
            }
        }
        if (menuItem == null) return
        // Unlike updateWifi, there is no unchanged-value check, so every USB event rewrites icon
        // and label.
        menuItem.icon = getFileIcon()
        menuItem.label = getFileName()
        binding.menuGrid.findViewHolderForAdapterPosition(index)?.let { it as? ItemBridgeAdapter.ViewHolder }
            ?.let {
                return@let it.viewHolder as? FileItemViewHolder
            }?.run {
                ImageBindingAdapter.loadImage(
                    menuItem.icon,
                    menuItem.tint,
                    (binding as FileItemBinding).itemQuickmenuIcon
                )
                (binding as FileItemBinding).text.text = menuItem.label
                // A focused label is re-measured so its expanded width fits the new text.
                if ((binding as FileItemBinding).root.hasFocus()) {
                    focusView((binding as FileItemBinding).text, true)
                }
            }
    }

    fun showAnimationQuickMenu() {
        binding.menuGrid.requestFocus()
        binding.menuGrid.setSelectedPosition(0)
    }

    fun focusView(label: TextView?, hasFocus: Boolean, maxWidth: Int = Int.MAX_VALUE) {
        if (label == null) return
        // Tag and text are joined before the check, so it matches only when the text is empty and
        // the tag already holds the same state. For example, tag "true" with text "U盘" gives
        // "trueU盘", which never equals "true".
        val typeText = "${if (label.tag == null) "" else label.tag}${label.text}"
        if (typeText == hasFocus.toString()) return
        // The tag records the last focus state as the string "true" or "false".
        label.tag = hasFocus.toString()
        label.clearAnimation()
        var text = label.text.toString()
        if (text.isEmpty()) {
            label.visibility = View.GONE
            return
        }
        // maxWidth counts characters, not pixels; the default Int.MAX_VALUE never truncates.
        // Longer text is measured on its first maxWidth characters and set to marquee.
        if (text.length > maxWidth) {
            text = text.subSequence(0, maxWidth).toString()
            label.ellipsize = TextUtils.TruncateAt.MARQUEE
        }
        // Example: 80.4 px of text plus 12 px padding on each side gives 104.4, rounded to 104,
        // plus 1 is 105.
        val showWidth: Int =
            Math.round(
                label.paint.measureText(text)
                        + label.paddingStart
                        + label.paddingEnd
            ) + 1
        if (hasFocus) {
            val layoutParams = label.layoutParams
            // Animates from the current layout width to showWidth over 250 ms, and reassigns
            // layoutParams on each frame so the label is laid out again.
            val anim = ValueAnimator.ofInt(layoutParams.width, showWidth)
            label.layoutParams = layoutParams
            label.visibility = View.VISIBLE
            anim.addUpdateListener { animation ->
                label.layoutParams =
                    label.layoutParams.apply { width = animation.animatedValue as Int }
            }
            anim.duration = 250
            anim.start()
        } else {
            // Losing focus collapses the label at once, with width 0 and GONE and no animation.
            label.layoutParams = label.layoutParams.apply { width = 0 }
            label.visibility = View.GONE
        }
    }

}
