/*
 * Builds and binds list rows for many unrelated settings and home lists through one leanback
 * presenter, choosing both the layout and the binding logic from the fixed viewType given at
 * construction. The adapter field is cast to the concrete adapter each viewType expects, so a
 * caller must pair them correctly or the cast throws ClassCastException. onCreateViewHolder
 * inflates a row and attaches any listeners that must exist only once per view. onBindViewHolder
 * then fills the row from the item and reads shared settings from TvHomeConfig and
 * MainApplication.backgroundPath. Several branches also write the checked row's position or holder
 * back into the owning adapter.
 */
package app.home.setting

import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import app.presenter.BasePresenter
import app.wifi.settings.HomeFragment
import app.wifi.settings.WifiSettingsItem
import app.wifi.AccessPoint
import app.ext.loadUrl
import app.ext.loadRes
import app.ext.loadFile
import app.ext.setTintedIcon
import app.setting.screensaver.ScreensaverChooseHolder
import app.setting.screensaver.SetScreensaverAdapter
import app.setting.screensaver.FlyItem
import app.setting.bootin.AppCheckChooseHolder
import app.skin.PosterViewHolder
import app.skin.SelectAdapter
import app.skin.AlbumPhotoViewHolder
import app.skin.AlbumPhotoAdapter
import app.skin.SkinItemClickListener
import app.skin.model.LocalPoster
import app.startup.AppInstallUtils
import app.ui.callbacks.FocusChangeHandler
import app.ui.tab.TabViewHolder
import app.ui.tab.TabAdapter
import app.ui.tab.TabItem
import app.home.ApkInstallHelper
import app.home.grid.PromoteViewHolder
import app.home.grid.PromoteLayoutListener
import app.home.grid.PromoteGridAdapter
import app.home.promote.HomeGridPromoteViewHolder
import app.home.promote.PromoteAdapter
import app.core.AppHelper
import app.weather.ui.CityViewHolder
import app.weather.ui.ManaCityAdapter
import app.databinding.ItemWifiBinding
import app.databinding.ItemFileBinding
import app.databinding.ItemPromoteBinding
import app.databinding.ItemPosterBinding
import app.databinding.ItemCityBinding
import app.databinding.ItemThemeBinding
import app.databinding.ItemAlbumPhotoSinkBinding as ItemAlbumPhotoBinding
import app.databinding.ItemSelectionTabBinding
import app.databinding.ItemAppCheckBinding
import app.databinding.ItemScreensaverChooseBinding
import app.databinding.ItemTabTextBinding
import app.filemanager.adapter.ItemTabViewHolder
import app.filemanager.adapter.SetSelectionAdapter
import app.filemanager.file.ItemFileViewHolder
import app.filemanager.file.FileItemAdapter
import app.filelist.loadApkIcon
import app.fileinfo.FileInfo

import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.data.model.ThemeInfo
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import ansh0.ehgo4.ex1k8.weather.model.Forecast
import ansh0.ehgo4.ex1k8.weather.model.Weather

import com.tv.base.widget.ProgressWheel

import android.net.NetworkInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * viewType never changes for an instance, so one presenter serves exactly one kind of row. adapter
 * is the owning ItemBridgeAdapter, which each branch casts to reach that list's settings and
 * selection fields.
 */
class MultiTypeAdapter(@JvmField val adapter: ItemBridgeAdapter, @JvmField val viewType: Int) :
    BasePresenter() {

    /**
     * Every branch that uses parent!! throws NullPointerException on a null parent. Each inflate
     * passes attachToRoot false because the list attaches the returned view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup?): Presenter.ViewHolder {
        when (viewType) {
            0 -> {
                val binding = DataBindingUtil.inflate<ItemThemeBinding>(
                    LayoutInflater.from(parent!!.context),
                    2131624073,
                    parent,
                    false
                )
                return ModelHolder(binding)
            }

            // This branch builds ItemWifiBinding by hand instead of inflating it. Each nested
            // check sets missingId before its lookup, so a failure reports the first absent view.
            // For example, if the frame exists but the state icon does not, the message names the
            // state icon's id. The FrameLayout is only checked; it is not passed to the binding.
            1 -> {
                val rootView = LayoutInflater.from(parent!!.context).inflate(2131624094, parent, false)
                // Same lookups as a generated view binding: the first missing child is reported by id.
                var missingId = 2131427690
                if (ViewBindings.findChildViewById<View>(rootView, 2131427690) as FrameLayout? != null) {
                    missingId = 2131427815
                    val stateIcon = ViewBindings.findChildViewById<View>(rootView, 2131427815) as AppCompatImageView?
                    if (stateIcon != null) {
                        missingId = 2131428025
                        val progress = ViewBindings.findChildViewById<View>(rootView, 2131428025) as ProgressWheel?
                        if (progress != null) {
                            missingId = 2131428198
                            val firstText = ViewBindings.findChildViewById<View>(rootView, 2131428198) as TextView?
                            if (firstText != null) {
                                missingId = 2131428224
                                val secondText = ViewBindings.findChildViewById<View>(rootView, 2131428224) as TextView?
                                if (secondText != null) {
                                    missingId = 2131428360
                                    val signalIcon = ViewBindings.findChildViewById<View>(rootView, 2131428360) as ImageView?
                                    if (signalIcon != null) {
                                        val binding = ItemWifiBinding(
                                            rootView as ConstraintLayout,
                                            stateIcon,
                                            progress,
                                            firstText,
                                            secondText,
                                            signalIcon
                                        )
                                        // The returned holder wraps the binding, and branch 1 of
                                        // onBindViewHolder accepts only holders of this type.
                                        return HomeFragment(binding)
                                    }
                                }
                            }
                        }
                    }
                }
                // This line is reached only when one of the lookups above returned null, and
                // missingId still holds that lookup's id.
                val resourceName = rootView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            2 -> {
                val binding = DataBindingUtil.inflate<ItemScreensaverChooseBinding>(
                    LayoutInflater.from(parent!!.context),
                    2131624086,
                    parent,
                    false
                )
                return ScreensaverChooseHolder(binding)
            }

            3 -> {
                val binding = DataBindingUtil.inflate<ItemPosterBinding>(
                    LayoutInflater.from(parent!!.context),
                    2131624041,
                    parent,
                    false
                )
                return PosterViewHolder(binding)
            }

            4 -> {
                val binding = DataBindingUtil.inflate<ItemAlbumPhotoBinding>(
                    LayoutInflater.from(parent!!.context),
                    2131624043,
                    parent,
                    false
                )
                // Letting descendants take focus first lets the poster frame, rather than the
                // container, receive focus. The handler attached below reacts to the frame's focus
                // changes.
                binding.clContent.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                val callback = FocusChangeHandler(1, binding)
                binding.flPoster.setOnFocusChangeListener(callback)
                return AlbumPhotoViewHolder(binding)
            }

            5 -> {
                val binding = DataBindingUtil.inflate<ItemPromoteBinding>(
                    LayoutInflater.from(parent!!.context),
                    2131624064,
                    parent,
                    false
                )
                val viewHolder = PromoteViewHolder(binding)
                // The layout listener is added once at creation instead of at bind time, so
                // recycled holders do not pile up listeners. This branch requires the adapter to
                // be a PromoteGridAdapter.
                val resizeCallback = PromoteLayoutListener(viewHolder, binding, adapter as PromoteGridAdapter)
                binding.container.addOnLayoutChangeListener(resizeCallback)
                return viewHolder
            }

            6 -> {
                // Type 6 hands both binding creation and binding itself to PromoteAdapter.
                val binding = (adapter as PromoteAdapter).createBinding(parent!!)
                return HomeGridPromoteViewHolder(binding)
            }

            7 -> {
                val binding = DataBindingUtil.inflate<ItemCityBinding>(
                    LayoutInflater.from(parent?.context),
                    2131624072,
                    parent,
                    false
                )
                // The holder receives both the binding and its root view.
                return CityViewHolder(binding, binding.root)
            }

            8 -> {
                val binding = DataBindingUtil.inflate<ItemSelectionTabBinding>(
                    LayoutInflater.from(parent?.context),
                    2131624084,
                    parent,
                    false
                )
                return ItemTabViewHolder(binding, binding.root)
            }

            9 -> {
                val binding = DataBindingUtil.inflate<ItemFileBinding>(
                    LayoutInflater.from(parent?.context),
                    2131624059,
                    parent,
                    false
                )
                return ItemFileViewHolder(binding, binding.root)
            }

            10 -> {
                val dataBinding = DataBindingUtil.inflate<ItemTabTextBinding>(
                    LayoutInflater.from(parent!!.context),
                    2131624052,
                    parent,
                    false
                )
                val root = dataBinding.root
                val layoutParams = root.layoutParams
                val config = adapter as TabAdapter
                // The width comes from the adapter's itemWidth, so every tab in the list gets the
                // same width. A null layoutParams skips the resize.
                layoutParams?.let {
                    it.width = config.itemWidth
                }
                // A textColorRes of 0 or below means no color was set, and the layout's own text
                // color is kept.
                if (config.textColorRes > 0) {
                    val color = ContextCompat.getColor(
                        root.context,
                        config.textColorRes
                    )
                    dataBinding.tvText.setTextColor(color)
                }
                return TabViewHolder(dataBinding)
            }

            else -> {
                // The else branch catches every viewType outside 0 to 10, including negative
                // values.
                val binding = DataBindingUtil.inflate<ItemAppCheckBinding>(
                    LayoutInflater.from(parent!!.context),
                    2131624085,
                    parent,
                    false
                )
                return AppCheckChooseHolder(binding)
            }
        }
    }

    /**
     * Branches 1, 3, 4, 5, 6, 7 and 10 check types with `is` and silently skip a mismatched holder
     * or item. Branches 0, 2, 8, 9 and else cast with `as` and throw ClassCastException instead.
     * Most branches call executePendingBindings so a recycled row shows its new data at once
     * rather than on the next frame.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        when (viewType) {
            0 -> {
                val info = item as ThemeInfo
                val holder = viewHolder as ModelHolder
                val binding = holder.binding

                // The stored value is read as a Number and narrowed to Int before it is compared
                // with the item's themeType.
                val userMode = (TvHomeConfig.userMode.value as Number).toInt()
                // 0 means no user choice: fall back to the device default
                val deviceMode = if (userMode == 0) {
                    app.home.HomeViewModel.currentThemeType()
                } else {
                    userMode
                }

                // Reading binding.checked right after setChecked returns the value just set. For
                // example, with userMode 0 and a device default of 2, only the item whose
                // themeType is 2 is checked.
                binding.setChecked(info.themeType == deviceMode)
                if (binding.checked) {
                    val modelAdapter = adapter as SetModelAdapter
                    // Every bind of the checked theme overwrites selectedPosition. Branches 3 and
                    // 4 differ: they set their position only while it is still negative.
                    modelAdapter.selectedPosition = modelAdapter.getPosition(info)
                }

                binding.tvName.text = info.name

                binding.ivPreview.loadUrl(info.preview, radiusRes = 2131165793)
                holder.binding.executePendingBindings()
            }

            1 -> {
                if (viewHolder is HomeFragment && item is AccessPoint) {
                    val binding = viewHolder.binding
                    binding.title.text = item.title

                    val detailedState = item.detailedState
                    val progress = binding.progress as ProgressWheel
                    val icon = binding.signalIcon as ImageView
                    val summary = binding.summary

                    val concreteAdapter = adapter as WifiSettingsItem
                    // A progress wheel replaces the signal icon during transient states and
                    // whenever the access point is disabled. A disabled point always shows a fixed
                    // string as its summary, whatever its state. For example, CONNECTING on an
                    // enabled point shows the wheel together with the item's own summary.
                    if (detailedState != null &&
                        (detailedState == NetworkInfo.DetailedState.SCANNING || detailedState == NetworkInfo.DetailedState.CONNECTING ||
                                detailedState == NetworkInfo.DetailedState.AUTHENTICATING || detailedState == NetworkInfo.DetailedState.OBTAINING_IPADDR ||
                                detailedState == NetworkInfo.DetailedState.DISCONNECTING) || item.isDisabled()
                    ) {
                        if (item.isDisabled())
                            WifiSettingsItem.setSummary(concreteAdapter, summary, AppHelper.context.getString(2131886510))
                        else
                            WifiSettingsItem.setSummary(concreteAdapter, summary, item.summary)
                        progress.visibility = View.VISIBLE
                        icon.visibility = View.GONE
                    } else {
                        progress.visibility = View.GONE
                        icon.visibility = View.VISIBLE
                        // Levels 2 and 3 share one icon and level 4 has its own. Any other value,
                        // including 0, 1 or anything above 4, falls to the default icon.
                        val signalLevel = when (item.level) {
                            2, 3 -> 2131231219
                            4 -> 2131231220
                            else -> 2131231218
                        }
                        icon.setImageResource(signalLevel)
                        WifiSettingsItem.setSummary(concreteAdapter, summary, item.summary)
                    }
                    // A non-null config takes precedence over security. A network with neither
                    // gets its icon hidden, and every path sets the visibility so a recycled row
                    // is reset.
                    val config = item.config
                    val imgView = binding.stateIcon as AppCompatImageView
                    if (config != null) {
                        setTintedIcon(2131231081, 2131099909, imgView)
                        imgView.visibility = View.VISIBLE
                    } else if (item.security != 0) {
                        setTintedIcon(2131231120, 2131099909, imgView)
                        imgView.visibility = View.VISIBLE
                    } else {
                        imgView.visibility = View.GONE
                    }
                }
            }

            2 -> {
                val holder = viewHolder as ScreensaverChooseHolder
                val binding = holder.binding
                val concreteAdapter = adapter as SetScreensaverAdapter
                // This list mixes Int time entries and FlyItem type entries under one holder. Any
                // other item type changes nothing except the pending bindings.
                if (item is Int) {
                    val builtin = item
                    val current = TvHomeConfig.screenSaverTime
                    binding.setChecked(item is Int && (current) == builtin)

                    val v = binding.root
                    // A value of 0 or below shows a fixed string. A positive value shows the
                    // number followed by a suffix string, so 5 becomes "5" plus that suffix.
                    val name = if (item <= 0)
                        v.context.getString(2131886424)
                    else
                        item.toString() + v.context.getString(2131886429)
                    binding.setName(name)

                    if (binding.checked) {
                        // indexOf compares by equals, so boxed Ints match by value. It returns the
                        // first match, or -1 if the item is absent.
                        concreteAdapter.selectedTimeIndex = concreteAdapter.dataAdapter().items.indexOf(item)
                    }
                } else if (item is FlyItem) {
                    val current = TvHomeConfig.screenSaverType
                    binding.setChecked(current == item.type)

                    val v = binding.root
                    // A type other than 1 or 2 leaves the name unset, so the binding keeps
                    // whatever name it already held.
                    val name = when (item.type) {
                        2 -> v.context.getString(2131886427)
                        1 -> v.context.getString(2131886428)
                        else -> null
                    }
                    if (name != null) {
                        binding.setName(name)
                    }

                    if (binding.checked) {
                        concreteAdapter.selectedTypeIndex = concreteAdapter.dataAdapter().items.indexOf(item)
                    }
                }
                holder.binding.executePendingBindings()
            }

            3 -> {
                if (viewHolder is PosterViewHolder && item is String) {
                    // A null background path matches no poster, so no row is checked.
                    val current = MainApplication.backgroundPath.value as String?
                    val binding = viewHolder.binding
                    binding.setChecked(current == item)
                    if (binding.checked) {
                        val selectAdapter = adapter as SelectAdapter
                        // Only the first checked row to bind sets selectedPosition. Later rebinds
                        // keep it until the adapter resets it to a negative value.
                        if (selectAdapter.selectedPosition < 0) {
                            selectAdapter.selectedPosition = selectAdapter.getPosition(item)
                        }
                    }
                    // The literal "default" entry loads a bundled drawable; every other string is
                    // treated as a URL.
                    if (item == "default") {
                        binding.ivPoster.loadRes(2131230832, 2131165270)
                    } else {
                        binding.ivPoster.loadUrl(item, radiusRes = 2131165270)
                    }
                    binding.executePendingBindings()
                }
            }

            4 -> {
                if (viewHolder is AlbumPhotoViewHolder) {
                    val binding = viewHolder.binding
                    // The delete button is hidden only when nothing in the row holds focus. When a
                    // view in the row is focused, its visibility is left unchanged.
                    if (binding.root.findFocus() == null) {
                        binding.deleteLayout.btnDelete.setVisibility(View.GONE)
                    }
                    // The click listeners are replaced on every bind so they capture the item
                    // currently shown, not one from an earlier use of the holder.
                    binding.deleteLayout.btnDelete.setOnClickListener(SkinItemClickListener(item, adapter as AlbumPhotoAdapter))
                    binding.flPoster.setOnClickListener(SkinItemClickListener(adapter as AlbumPhotoAdapter, item))
                    if (item is LocalPoster) {
                        val current = MainApplication.backgroundPath.value as String?
                        binding.setChecked(current == item.file.absolutePath)
                        if (binding.checked) {
                            val albumAdapter = adapter as AlbumPhotoAdapter
                            if (albumAdapter.selectedPosition < 0) {
                                albumAdapter.selectedPosition = albumAdapter.getPosition(item)
                            }
                        }
                        // A missing file clears what a recycled holder showed before.
                        if (item.file.exists()) {
                            binding.ivPoster.loadFile(item.file, 2131165270)
                        } else {
                            Glide.with(binding.ivPoster).clear(binding.ivPoster)
                        }
                    }
                }
            }

            5 -> {
                if (viewHolder is PromoteViewHolder && item is PromoteInfo) {
                    val binding = viewHolder.binding
                    binding.setInfo(item)
                    // canJump is recomputed on every bind from the install helper, while the mode
                    // is always 1 for this presenter.
                    binding.setCanJump(ApkInstallHelper.canJumpToPromote(item))
                    binding.setMode(1)
                    binding.executePendingBindings()
                }
            }

            6 -> {
                if (viewHolder is HomeGridPromoteViewHolder<*> && item is PromoteInfo) {
                    (adapter as PromoteAdapter).bindViewHolder(viewHolder, item)
                }
            }

            7 -> {
                if (item is String) {
                    val holder = viewHolder as CityViewHolder
                    val mCityCode = item
                    val concreteAdapter = adapter as ManaCityAdapter
                    // The "location" code marks the entry for the device location and is the only
                    // one showing the location icon.
                    if (mCityCode == "location")
                        holder.binding.ivLocation.visibility = View.VISIBLE
                    else
                        holder.binding.ivLocation.visibility = View.GONE
                    holder.binding.setCityName(concreteAdapter.repository.resolveCityName(mCityCode))
                    // A city missing from weatherMap yields null here. Null weather and an empty
                    // forecast list both fall to the else below.
                    val weather = concreteAdapter.repository.weatherMap[mCityCode] as Weather?
                    val forecasts = weather?.forecasts
                    if (!forecasts.isNullOrEmpty()) {
                        // Only the first forecast is shown. Setting null in the else branch clears
                        // a forecast left by a recycled row.
                        holder.binding.setForecast(forecasts[0])
                    } else {
                        holder.binding.setForecast(null as Forecast?)
                    }
                    holder.binding.executePendingBindings()
                }
            }

            8 -> {
                val holder = viewHolder as ItemTabViewHolder
                val name = item as String
                val binding = holder.binding
                val selectionAdapter = adapter as SetSelectionAdapter
                // The tab is checked when its position is the selected index.
                binding.cbTab.isChecked =
                    selectionAdapter.getPosition(item) == selectionAdapter.selectedIndex
                if (binding.cbTab.isChecked) {
                    selectionAdapter.checkedHolder = holder
                }
                holder.binding.setTabName(name)
                holder.binding.executePendingBindings()
            }

            9 -> {
                val holder = viewHolder as ItemFileViewHolder
                val info = item as FileInfo
                val binding = holder.binding
                // A null category becomes "" and falls to the default icon. Matching is
                // case-sensitive, so only the uppercase "FOLDER" is recognized for folders.
                when (info.category?.type ?: "") {
                    "apk" -> {
                        val owner = (adapter as FileItemAdapter).owner
                        if (owner != null) {
                            // The APK icon is loaded on the IO dispatcher within the owner's
                            // viewModelScope. Without an owner, a fixed icon is used instead.
                            owner.viewModelScope.launch(Dispatchers.IO) { loadApkIcon(info, binding.ivIc) }
                        } else {
                            binding.ivIc.loadRes(2131230995, 0)
                        }
                    }

                    "music" -> binding.ivIc.loadRes(2131231039, 0)
                    "video" -> binding.ivIc.loadRes(2131231102, 0)
                    "picture" -> binding.ivIc.loadFile(File(info.path), 2131165359, 2131231060)
                    "xlsx" -> binding.ivIc.loadRes(2131231122, 0)
                    "docx" -> binding.ivIc.loadRes(2131231121, 0)
                    "pdf" -> binding.ivIc.loadRes(2131231059, 0)
                    "txt" -> binding.ivIc.loadRes(2131231098, 0)
                    "ppt" -> binding.ivIc.loadRes(2131231063, 0)
                    "FOLDER" -> binding.ivIc.loadRes(2131231029, 0)
                    else -> binding.ivIc.loadRes(2131231050, 0)
                }
                holder.binding.setInfo(info)
                holder.binding.executePendingBindings()
            }

            10 -> {
                if (viewHolder is TabViewHolder && item is TabItem) {
                    val binding = viewHolder.binding
                    binding.setItem(item)
                    // The background resource is applied on every bind, so each tab item carries
                    // its own background.
                    binding.tvText.setBackgroundResource(item.backgroundRes)
                }
            }

            else -> {
                val item1 = item as AppBean
                val holder = viewHolder as AppCheckChooseHolder
                val binding = holder.binding

                binding.setBean(item1)

                val applyChild = TvHomeConfig.bootIn
                // An empty package is the "none" entry: checked when no boot app is set or it is no longer installed
                val childPackage = if (item1.pkgName.isEmpty()) {
                    if (applyChild.isNotEmpty())
                        !AppInstallUtils.isInstalled(AppHelper.context, applyChild)
                    else
                        true
                } else {
                    item1.pkgName == applyChild
                }
                binding.setChecked(childPackage)

                if (binding.checked) {
                    val concreteAdapter = adapter as SelectAdapter
                    // Each bind of the checked app entry overwrites selectedPosition on the
                    // adapter, which must be a SelectAdapter.
                    concreteAdapter.selectedPosition = concreteAdapter.getPosition(item1)
                }

                holder.binding.executePendingBindings()
            }
        }
    }
}
