/*
 * Gives the presenters shorter binding names through type aliases, which add no classes, so a
 * value typed with either name is the same binding. The extension setters assign a binding's
 * variable field and then call invalidateAll, so the next rebind picks up the new value.
 */
package app.databinding

import ansh0.ehgo4.ex1k8.filemanager.model.FileTabInfo
import ansh0.ehgo4.ex1k8.weather.model.BaseRegionInfo
import ansh0.ehgo4.ex1k8.weather.model.Forecast
import app.common.CommonItemData
import ansh0.ehgo4.ex1k8.search.model.DataItem
import ansh0.ehgo4.ex1k8.data.model.AppBean

// The names the settings/home presenters use for the item bindings, each the binding
// DataBinderMapperImpl creates for that layout (so DataBindingUtil.inflate's result fits).
typealias ItemEthernetBinding = ItemSettingEthernetBinding          // item_setting_ethernet
typealias ItemSubPromoteBinding = OperationStateBinding2            // item_sub_home_operation
typealias ItemForecastBinding = WeatherForecastBinding              // item_cast
typealias ItemCityInfoBinding = RegionBinding                       // item_city_info
typealias ItemAddCityBinding = ItemManaAddBinding                   // item_mana_add
typealias ItemPictureBinding = ItemPicturesLayoutBinding            // item_pictures_layout
typealias ItemSetTabBinding = ItemTabTextLayoutBinding              // item_tab_text_layout
typealias ItemFileTabBinding = FileTabBinding                       // item_file_tab_layout
typealias ItemSearchDataBinding = SearchItemBinding                 // item_search_recommend
typealias ItemCommonSetBinding = ThumbnailItemBinding               // item_setting_common
typealias ItemSetSpaceBinding = ItemSettingLineBinding              // item_setting_line
typealias ItemSubTitleBinding = ItemSettingSubtitleBinding          // item_setting_subtitle
typealias ItemSwitchBinding = ItemSettingSwitchBinding              // item_setting_switch
typealias ItemAppBinding = AppInfoLayoutBinding                     // item_app_selected
typealias ItemAppGridBinding = AppInfoHorizontalBinding             // item_app_selected_horizontal
typealias ItemAppEntryBinding = ItemAppInBinding                    // item_app_in

/**
 * Example: setForecast(null) stores null and still requests a rebind; what the views then show
 * depends on that binding's own executeBindings.
 */
fun WeatherForecastBinding.setForecast(value: Forecast?) { forecast = value; invalidateAll() }
fun RegionBinding.setRegionInfo(value: BaseRegionInfo?) { region = value; invalidateAll() }
fun FileTabBinding.setFileTab(value: FileTabInfo?) { fileTab = value; invalidateAll() }
fun SearchItemBinding.setInfo(value: DataItem?) { item = value; invalidateAll() }
/**
 * Kotlin resolves setInfo by receiver type, so SearchItemBinding and ThumbnailItemBinding each get
 * their own setInfo with a different value type.
 */
fun ThumbnailItemBinding.setInfo(value: CommonItemData?) { item = value; invalidateAll() }
/**
 * These two call the binding's own setAppInfo instead of assigning a field, so whatever dirty
 * marking that setter does applies.
 */
fun AppInfoLayoutBinding.setApp(value: AppBean?) = setAppInfo(value)
fun AppInfoHorizontalBinding.setApp(value: AppBean?) = setAppInfo(value)
