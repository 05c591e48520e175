/*
 * Serves many kinds of leanback rows from one Presenter class, where the integer type passed at
 * construction picks both the layout and holder that onCreateViewHolder builds and the bind
 * routine that onBindViewHolder runs. The two methods must agree, because each bind branch casts
 * or checks the holder made by the create branch with the same number. A presenter therefore
 * handles a single item kind for its whole life, and every item it gets must be of the kind its
 * branch expects. Types 0 through 17 have their own cases, and any other value falls through to
 * the app entry layout in both methods.
 */
package app.wifi.settings

import app.maintenance.ImageBindingAdapter
import com.bumptech.glide.Glide
import app.home.FocusHighlightListener
import app.home.ApkInstallHelper as JumpHelper
import app.home2.PromoteViewHolder
import app.appmanager.helpers.SubPromoteViewHolder
import config.KeyEventItem as AppEntry
import app.apps.AppEntryViewHolder
import app.apps.AppGridViewHolder
import app.apps.AppViewHolder
import app.databinding.ItemAddCityBinding
import app.databinding.ItemAppBinding
import app.databinding.ItemAppEntryBinding
import app.databinding.ItemAppGridBinding
import app.databinding.ItemCityInfoBinding
import app.databinding.ItemCommonSetBinding
import app.databinding.ItemEthernetBinding
import app.databinding.ItemFileTabBinding
import app.databinding.ItemForecastBinding
import app.databinding.ItemIndicatorBinding
import app.databinding.ItemPictureBinding
import app.databinding.ItemAlbumPhotoBinding as ItemPosterBinding
import app.databinding.OperationStateItemBinding as ItemPromoteBinding
import app.databinding.ItemSearchDataBinding
import app.databinding.ItemSetSpaceBinding
import app.databinding.ItemSetTabBinding
import app.databinding.ItemSubPromoteBinding
import app.databinding.ItemSubTitleBinding
import app.databinding.ItemSwitchBinding
import app.databinding.*
import app.filemanager.ui.adapter.ItemPictureViewHolder
import app.filemanager.ui.adapter.ItemTabViewHolder
import app.filemanager.ui.file.FileTabViewHolder
import app.poster.PosterViewHolder
import app.poster.model.PosterFile
import app.presenter.BasePresenter
import app.search.ui.DataItemViewHolder
import app.common.CommonItemData
import app.set.fragment.CommonSetHolder
import app.common.WifiHeaderItem as JumpItemInfo
import app.set.fragment.SpaceHolder
import app.set.fragment.SubTitleHolder
import app.set.fragment.SubTitleItemInfo
import app.set.fragment.SwitchHolder
import app.item.SwitchItemData as SwitchItemInfo
import app.util.InflaterUtils
import app.weather.ui.AddViewHolder
import app.weather.ui.CastViewHolder
import app.weather.ui.CityInfoViewHolder
import app.weather.ui.IndicatorViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.filemanager.model.FileTabInfo
import ansh0.ehgo4.ex1k8.search.model.DataItem
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import ansh0.ehgo4.ex1k8.ui.home.SubPromoteInfo
import ansh0.ehgo4.ex1k8.weather.model.BaseRegionInfo
import ansh0.ehgo4.ex1k8.weather.model.Forecast
import java.io.File

/**
 * type is read on every create and bind call and never changes, so a mismatch between the type and
 * the list's items shows up only when a row is bound.
 */
class MultiTypeAdapter(val type: Int) : BasePresenter() {
    constructor(adapter: ItemBridgeAdapter, type: Int) : this(type)

    /**
     * Casts without checking, so any item that is not a header item, including null, or any holder
     * other than EthernetViewHolder makes the bind throw instead of being skipped.
     */
    private fun bindJumpItem(viewHolder: Presenter.ViewHolder?, item: Any?) {
        item as JumpItemInfo
        viewHolder as EthernetViewHolder
        viewHolder.binding.setInfo(item)
        // Set on every bind so that a recycled row takes the enabled state of its new item and
        // does not keep the previous one's.
        viewHolder.binding.root.isEnabled = item.enabled
        viewHolder.binding.executePendingBindings()
    }

    /**
     * Unlike the casting binders, this returns quietly when the holder or item is of another kind,
     * leaving the recycled view showing whatever it last held.
     */
    private fun bindPromote(viewHolder: Presenter.ViewHolder?, item: Any?) {
        if(viewHolder !is PromoteViewHolder || item !is PromoteInfo) return
        viewHolder.binding.setInfo(item)
        // The binding receives the helper's verdict on whether this promote can be jumped to,
        // computed fresh for each item.
        viewHolder.binding.setJumpData(JumpHelper.canJumpToPromote(item))
        viewHolder.binding.setMode(1)
        viewHolder.binding.executePendingBindings()
    }

    private fun bindSubPromote(viewHolder: Presenter.ViewHolder?, item: Any?) {
        if(viewHolder !is SubPromoteViewHolder || item !is SubPromoteInfo) return
        viewHolder.binding.setInfo(item)
        val jumpValue = item.jumpValue
        // The jump check uses the item's jumpType together with its jumpValue, not the whole item
        // as bindPromote does.
        viewHolder.binding.setJumpData(JumpHelper.canJumpToApp(item.jumpType, jumpValue))
        viewHolder.binding.setMode(1)
        viewHolder.binding.executePendingBindings()
    }

    /**
     * A non-Forecast item is skipped, but once the item passes, the holder is cast unconditionally
     * and its binding is cast again to the forecast binding type.
     */
    private fun bindForecast(viewHolder: Presenter.ViewHolder?, item: Any?) {
        if (item !is Forecast) return
        viewHolder as CastViewHolder
        val binding = viewHolder.binding as ItemForecastBinding
        binding.setForecast(item)
        binding.executePendingBindings()
    }

    private fun bindCityInfo(viewHolder: Presenter.ViewHolder?, item: Any?) {
        // The same pattern as bindForecast: the item is checked, while the holder and its binding
        // are cast without a check.
        if (item !is BaseRegionInfo) return
        viewHolder as CityInfoViewHolder
        val binding = viewHolder.binding as ItemCityInfoBinding
        binding.setRegionInfo(item)
        binding.executePendingBindings()
    }

    /**
     * The item is a file path string wrapped in a File, and unlike the poster branch there is no
     * existence check before binding.
     */
    private fun bindPicture(viewHolder: Presenter.ViewHolder?, item: Any?) {
        viewHolder as ItemPictureViewHolder
        item as String
        val binding = viewHolder.binding as ItemPictureBinding
        binding.setFile(File(item))
        binding.executePendingBindings()
    }

    /**
     * Binds a plain string as the tab name, and any non-string item throws at the cast.
     */
    private fun bindTab(viewHolder: Presenter.ViewHolder?, item: Any?) {
        viewHolder as ItemTabViewHolder
        item as String
        val binding = viewHolder.binding as ItemSetTabBinding
        binding.setName(item)
        binding.executePendingBindings()
    }

    /**
     * The item must be a FileTabInfo, and the holder must be the one built for type 10.
     */
    private fun bindFileTab(viewHolder: Presenter.ViewHolder?, item: Any?) {
        viewHolder as FileTabViewHolder
        item as FileTabInfo
        val binding = viewHolder.binding as ItemFileTabBinding
        binding.setFileTab(item)
        binding.executePendingBindings()
    }

    private fun bindDataItem(viewHolder: Presenter.ViewHolder?, item: Any?) {
        // Only null is filtered here, so a non-null item of the wrong type still throws at the
        // cast below.
        if(item==null || viewHolder==null) return
        item as DataItem
        viewHolder as DataItemViewHolder
        val binding = viewHolder.binding as ItemSearchDataBinding
        binding.setInfo(item)
        binding.executePendingBindings()
    }

    /**
     * Serves type 12 rows, and the CommonSetHolder built in onCreateViewHolder is what makes the
     * cast hold.
     */
    private fun bindCommonItem(viewHolder: Presenter.ViewHolder?, item: Any?) {
        item as CommonItemData
        viewHolder as CommonSetHolder
        val binding = viewHolder.binding as ItemCommonSetBinding
        binding.setInfo(item)
        binding.executePendingBindings()
    }

    /**
     * Type 13 rows use the space layout, which this method leaves untouched whatever item arrives.
     */
    private fun bindEmpty(viewHolder: Presenter.ViewHolder?, item: Any?) {
    }

    /**
     * Serves type 14 rows, and the item and holder are both cast without a check.
     */
    private fun bindSubTitle(viewHolder: Presenter.ViewHolder?, item: Any?) {
        item as SubTitleItemInfo
        viewHolder as SubTitleHolder
        val binding = viewHolder.binding as ItemSubTitleBinding
        binding.setInfo(item)
        binding.executePendingBindings()
    }

    private fun bindSwitch(viewHolder: Presenter.ViewHolder?, item: Any?) {
        item as SwitchItemInfo
        viewHolder as SwitchHolder
        val binding = viewHolder.binding as ItemSwitchBinding
        binding.setInfo(item)
        // A new listener is built on each bind and replaces the old one, so a recycled switch
        // reports the item it now shows, not the one it first showed.
        binding.switchView.setOnClickListener(ItemClickListener(16,item))
        (viewHolder.binding as ItemSwitchBinding).executePendingBindings()
    }

    /**
     * Dispatches on the fixed type. Example: a presenter built with type 4 sends every item to
     * bindForecast, while a presenter built with 42 reaches the else branch.
     */
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        when(type) {
            0->bindJumpItem(viewHolder,item)
            1->{
                // Both checks must pass, so a mismatched holder or item leaves the poster view as
                // it was.
                if(viewHolder is PosterViewHolder && item is PosterFile){
                    // A poster whose file is missing is not loaded, and the image view is cleared.
                    if(item.file.exists()) ImageBindingAdapter.loadImage(viewHolder.binding.ivPoster, item.file)
                    else Glide.with(viewHolder.binding.ivPoster).clear(viewHolder.binding.ivPoster)
                }
            }
            // Types 2 and 3 go to binders that check both types and return quietly.
            2->bindPromote(viewHolder,item)
            3->bindSubPromote(viewHolder,item)
            4->bindForecast(viewHolder,item)
            5->bindCityInfo(viewHolder,item)
            6->{
                // Non-string items are ignored. Among strings, "location" and "add" each get their
                // own icon, and any other string, such as "city", gets the third one.
                if(item !is String) return
                viewHolder as IndicatorViewHolder
                // Raw drawable resource ids for the location, add and default indicators
                (viewHolder.binding as ItemIndicatorBinding).ivIcon.setImageResource(
                    if(item == "location") 2131231036
                    else if(item == "add") 2131230994
                    else 2131231024
                )
            }
            // Only confirms that the holder is an AddViewHolder, since this row shows no item
            // data.
            7->{
                viewHolder as AddViewHolder
            }
            8->bindPicture(viewHolder,item)
            9->bindTab(viewHolder,item)
            10->bindFileTab(viewHolder,item)
            11->bindDataItem(viewHolder,item)
            12->bindCommonItem(viewHolder,item)
            13->bindEmpty(viewHolder,item)
            14->bindSubTitle(viewHolder,item)
            15->bindSwitch(viewHolder,item)
            16-> {
                // The focus listener is assigned after the binding is flushed and replaces any
                // earlier listener on the recycled root.
                if (viewHolder is AppViewHolder && item is AppBean) {
                    viewHolder.binding.setApp(item)
                    viewHolder.binding.executePendingBindings()
                    viewHolder.binding.root.onFocusChangeListener = FocusHighlightListener(6)
                }
            }
            17-> {
                // Mirrors type 16 with the grid holder and a different listener argument, so the
                // same AppBean can appear in list or grid form.
                if (viewHolder is AppGridViewHolder && item is AppBean) {
                    viewHolder.binding.setApp(item)
                    viewHolder.binding.executePendingBindings()
                    viewHolder.binding.root.onFocusChangeListener = FocusHighlightListener(7)
                }
            }
            else-> {
                // This branch sets the item without calling executePendingBindings, so the value
                // reaches the views on the binding's normal schedule rather than at once.
                if (viewHolder is AppEntryViewHolder && item is AppEntry) {
                    viewHolder.binding.setItem(item)
                }
            }
        }
    }

    // Layouts are inflated by their raw resource ids
    override fun onCreateViewHolder(group: ViewGroup?): Presenter.ViewHolder {
        // Every branch inflates with attachToParent false and returns the holder that the
        // same-numbered bind branch expects. Some branches get their inflater through
        // InflaterUtils.fromParent, and others get it from the parent's context.
        when(type) {
            0-> {
                // Type 0 builds the ethernet layout, whose holder bindJumpItem casts to.
                val binding: ItemEthernetBinding = DataBindingUtil.inflate(InflaterUtils.fromParent(group, "parent"), 2131624088, group, false)
                return EthernetViewHolder(binding)
            }
            1->{
                // Type 1 builds the poster holder that the onBindViewHolder branch tests with is.
                val binding: ItemPosterBinding = DataBindingUtil.inflate(InflaterUtils.fromParent(group, "parent"), 2131624042, group, false)
                return PosterViewHolder(binding)
            }
            2-> {
                val binding: ItemPromoteBinding = DataBindingUtil.inflate(InflaterUtils.fromParent(group, "parent"), 2131624061, group, false)
                return PromoteViewHolder(binding)
            }
            3-> {
                // This call uses the five-argument inflate, with the binding component passed as
                // null.
                val binding: ItemSubPromoteBinding = DataBindingUtil.inflate(InflaterUtils.fromParent(group, "parent"), 2131624092, group, false, null)
                return SubPromoteViewHolder(binding)
            }
            4-> {
                val binding: ItemForecastBinding = DataBindingUtil.inflate(LayoutInflater.from(group?.context), 2131624057, group, false)
                // The weather, picture, tab and search holders take the binding and its root view
                // separately, with the root always taken from the same binding.
                return CastViewHolder(binding,binding.root)
            }
            5-> {
                val binding: ItemCityInfoBinding = DataBindingUtil.inflate(LayoutInflater.from(group?.context), 2131624058, group, false)
                return CityInfoViewHolder(binding,binding.root)
            }
            6->{
                val binding: ItemIndicatorBinding = DataBindingUtil.inflate(LayoutInflater.from(group?.context), 2131624069, group, false)
                return IndicatorViewHolder(binding,binding.root)
            }
            7-> {
                // Type 7's holder is built here, and on bind only its type is checked.
                val binding: ItemAddCityBinding = DataBindingUtil.inflate(LayoutInflater.from(group?.context), 2131624071, group, false)
                return AddViewHolder(binding,binding.root)
            }
            8-> {
                val binding: ItemPictureBinding = DataBindingUtil.inflate(LayoutInflater.from(group?.context), 2131624078, group, false)
                return ItemPictureViewHolder(binding,binding.root)
            }
            9-> {
                val binding: ItemSetTabBinding = DataBindingUtil.inflate(LayoutInflater.from(group?.context), 2131624093, group, false)
                return ItemTabViewHolder(binding,binding.root)
            }
            10-> {
                val binding: ItemFileTabBinding = DataBindingUtil.inflate(LayoutInflater.from(group?.context), 2131624060, group, false)
                return FileTabViewHolder(binding,binding.root)
            }
            11-> {
                val binding: ItemSearchDataBinding = DataBindingUtil.inflate(LayoutInflater.from(group?.context), 2131624082, group, false)
                return DataItemViewHolder(binding,binding.root)
            }
            12->{
                val binding: ItemCommonSetBinding = DataBindingUtil.inflate(InflaterUtils.fromParent(group, "parent"), 2131624087, group, false)
                return CommonSetHolder(binding)
            }
            13->{
                // Type 13 builds the space holder, which bindEmpty never touches.
                val binding: ItemSetSpaceBinding = DataBindingUtil.inflate(InflaterUtils.fromParent(group, "parent"), 2131624089, group, false)
                return SpaceHolder(binding)
            }
            14->{
                val binding: ItemSubTitleBinding = DataBindingUtil.inflate(InflaterUtils.fromParent(group, "parent"), 2131624090, group, false)
                return SubTitleHolder(binding)
            }
            15->{
                // Type 15's switch holder exposes the switchView that bindSwitch attaches its
                // listener to.
                val binding: ItemSwitchBinding = DataBindingUtil.inflate(InflaterUtils.fromParent(group, "parent"), 2131624091, group, false)
                return SwitchHolder(binding)
            }
            16->{
                // Types 16 and 17 differ only in layout and holder class, and they share the
                // AppBean binding path.
                val binding: ItemAppBinding = DataBindingUtil.inflate(InflaterUtils.fromParent(group, "parent"), 2131624050, group, false, null)
                return AppViewHolder(binding)
            }
            17->{
                val binding: ItemAppGridBinding = DataBindingUtil.inflate(InflaterUtils.fromParent(group, "parent"), 2131624051, group, false, null)
                return AppGridViewHolder(binding)
            }
            else->{
                // Any type outside 0 to 17, negative values included, gets the app entry layout,
                // matching the else branch of onBindViewHolder.
                val binding: ItemAppEntryBinding = DataBindingUtil.inflate(InflaterUtils.fromParent(group, "parent"), 2131624047, group, false)
                return AppEntryViewHolder(binding)
            }
        }
    }
}
