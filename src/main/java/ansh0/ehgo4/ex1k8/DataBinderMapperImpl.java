/*
 * Turns a layout resource id plus an inflated root view, or an array of root views, into the
 * generated binding object the data binding framework asks for. The static layoutIds table
 * converts a layout id into an internal id. Both getDataBinder overloads look that id up, read the
 * tag on the first root view, require that tag to equal the one string expected for that layout,
 * and then construct the binding. The single-view overload covers every internal id and wraps one
 * view in an array for the seven layouts whose bindings are built from View[]; the array overload
 * covers only those seven. getLayoutId goes the other way, from a string to a layout id through
 * LayoutIdLookup.keys, and nothing in this class writes layoutIds after its static initializer.
 */
package ansh0.ehgo4.ex1k8;

import app.util.ResourceUtils;

import app.core.LayoutIdLookup;

import app.databinding.CacheCleanBinding;
import app.databinding.DeviceListBinding;
import app.databinding.DeviceNameBinding;
import app.databinding.HomeBinding3;
import app.databinding.ActivityMainBinding;
import app.databinding.ActivityMemoryClearBinding;
import app.databinding.ActivityPreviewSkinBinding;
import app.databinding.SearchPageBinding;
import app.databinding.ActivitySetMainBinding;
import app.databinding.ActivityShowPictureLayoutBinding;
import app.databinding.ActivitySwitchSkinBinding;
import app.databinding.ActivityGalvoViaBinding;
import app.databinding.WeatherDetailBinding;
import app.databinding.AppManagerItemBinding;
import app.databinding.JalvaTraBindingImpl;
import app.databinding.DialogCityManagerBinding;
import app.databinding.DialogGridOperationBinding;
import app.databinding.DialogKeyCheckBinding;
import app.databinding.MiriLinBinding;
import app.databinding.DialogNetTipBinding;
import app.databinding.DialogOperationBinding;
import app.databinding.DialogScreensaverUploadBinding;
import app.databinding.DialogUpdateBinding;
import app.databinding.DialogWifiRecheckBinding;
import app.databinding.HomeMenuBinding;
import app.databinding.AppManagerFragmentBinding;
import app.databinding.AppManagerScrollBinding;
import app.databinding.FragmentCityManagerBinding;
import app.databinding.FragmentContentLayoutBinding;
import app.databinding.HomeFocusBinding;
import app.databinding.StateLayoutBinding;
import app.databinding.FragmentNetworkDetailBinding;
import app.databinding.HomeContentBinding;
import app.databinding.HomeFragmentBinding;
import app.databinding.HomeQuickMenuPromoteBinding;
import app.databinding.HomeGuidelineBinding;
import app.databinding.FragmentSetContentBinding;
import app.databinding.SimpleClockBinding;
import app.databinding.HomeSimpleClockBinding;
import app.databinding.WeatherBinding;
import app.databinding.ItemAlbumImgSkinBinding;
import app.databinding.ItemAlbumPhotoBinding;
import app.databinding.ItemAlbumPhotoSinkBinding;
import app.databinding.AppIconItemBinding;
import app.databinding.AppItemBinding5;
import app.databinding.ItemAppInBinding;
import app.databinding.AppInfoBinding3;
import app.databinding.AppItemHorizontalBinding;
import app.databinding.AppInfoLayoutBinding;
import app.databinding.AppInfoHorizontalBinding;
import app.databinding.ItemAppSelectedTabBinding;
import app.databinding.AppInfoStateBinding;
import app.databinding.AppInfoStateHorizontalBinding;
import app.databinding.ItemAppSysBinding;
import app.databinding.AppItemBinding;
import app.databinding.WeatherForecastBinding;
import app.databinding.RegionBinding;
import app.databinding.FileSizeBinding;
import app.databinding.FileTabBinding;
import app.databinding.OperationStateItemBinding;
import app.databinding.AppInfoPanelBinding;
import app.databinding.ItemHomeAppPromoteHorizontalBinding;
import app.databinding.OperationStateRightBinding2;
import app.databinding.OperationStateBinding;
import app.databinding.OperationStateSingleBinding;
import app.databinding.ItemImageLayoutBinding;
import app.databinding.ItemIndicatorBinding;
import app.databinding.DeviceInfoItemBinding;
import app.databinding.ItemManaAddBinding;
import app.databinding.ForecastItemBinding;
import app.databinding.ItemModelBinding;
import app.databinding.DetailPanelBinding;
import app.databinding.ItemPicturesLayoutBinding;
import app.databinding.FileItemBinding;
import app.databinding.WeatherItemBinding;
import app.databinding.SearchItemBinding;
import app.databinding.ItemSelectionTextLayoutBinding;
import app.databinding.AppCheckItemBinding;
import app.databinding.ItemSettingChooseBinding;
import app.databinding.ThumbnailItemBinding;
import app.databinding.ItemSettingEthernetBinding;
import app.databinding.ItemSettingLineBinding;
import app.databinding.ItemSettingSubtitleBinding;
import app.databinding.ItemSettingSwitchBinding;
import app.databinding.OperationStateBinding2;
import app.databinding.ItemTabTextLayoutBinding;
import app.databinding.AppInfoLayoutBinding2;
import app.databinding.MediaItemBinding;
import app.databinding.AppIconBinding;
import app.databinding.LayoutAppStateHorizontalBinding;
import app.databinding.LoadingTitleBinding;
import app.databinding.IconTitleBinding;
import app.databinding.IconTitleSubtitleBinding;
import app.databinding.OperationStateRightBinding;
import app.databinding.LayoutOperationStateBinding;
import app.databinding.LayoutOperationStateRightBinding;
import app.databinding.MenuBinding;
import app.databinding.LayoutQuickMenuInEditBinding;
import app.databinding.HomeFragmentBinding2;
import app.databinding.LayoutSkinRemoveBinding;
import app.databinding.LayoutWeatherRemoveBinding;
import app.databinding.LayoutLoadingFailBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layout resource ids to binding classes for the data binding framework. Each
 * supported layout is keyed once in layoutIds and given an internal id from 1 to 102.
 * getDataBinder switches on that internal id, so the table and the switch cases must change
 * together. Layouts missing from the table are left to the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to internal binding indices.
    public static final SparseIntArray layoutIds = new SparseIntArray(102);

    static {
        // Keys are added in ascending order, so each put lands at the end of the sorted key array
        // and nothing is shifted. Internal ids start at 1 because SparseIntArray.get returns 0 for
        // a missing key, and both lookups treat 0 as "not handled here". The capacity of 102
        // equals the number of entries. A repeated key would overwrite the earlier internal id, so
        // keys must stay unique.
        layoutIds.put(2131623965, 1);
        // Lookups use binary search over the sorted keys, so finding any of the 102 entries takes
        // at most seven comparisons, since 2^7 = 128 is the first power of two above 102.
        layoutIds.put(2131623966, 2);
        // Keys need not be consecutive. The value between this key and the previous one is not
        // stored, so layoutIds.get returns 0 for it and both getDataBinder overloads return null
        // for it without reading any tag.
        layoutIds.put(2131623968, 3);
        layoutIds.put(2131623969, 4);
        layoutIds.put(2131623970, 5);
        layoutIds.put(2131623971, 6);
        layoutIds.put(2131623972, 7);
        layoutIds.put(2131623973, 8);
        layoutIds.put(2131623974, 9);
        layoutIds.put(2131623975, 10);
        layoutIds.put(2131623976, 11);
        layoutIds.put(2131623978, 12);
        layoutIds.put(2131623980, 13);
        // Internal ids stay consecutive even where keys jump, here by eight from the previous key.
        // The switch in getDataBinder is written against the internal ids, never against the keys.
        layoutIds.put(2131623988, 14);
        layoutIds.put(2131623992, 15);
        layoutIds.put(2131623993, 16);
        layoutIds.put(2131623995, 17);
        layoutIds.put(2131623996, 18);
        layoutIds.put(2131623997, 19);
        layoutIds.put(2131624000, 20);
        layoutIds.put(2131624002, 21);
        layoutIds.put(2131624007, 22);
        layoutIds.put(2131624011, 23);
        layoutIds.put(2131624012, 24);
        // Internal id 25 selects case 25, which accepts only the tag layout/fragment_ai_content_0
        // and builds HomeMenuBinding. The key, this value and that case must stay aligned for the
        // layout to be routed correctly.
        layoutIds.put(2131624023, 25);
        layoutIds.put(2131624024, 26);
        layoutIds.put(2131624025, 27);
        layoutIds.put(2131624026, 28);
        layoutIds.put(2131624027, 29);
        layoutIds.put(2131624028, 30);
        layoutIds.put(2131624030, 31);
        layoutIds.put(2131624031, 32);
        layoutIds.put(2131624032, 33);
        layoutIds.put(2131624033, 34);
        layoutIds.put(2131624034, 35);
        layoutIds.put(2131624035, 36);
        layoutIds.put(2131624036, 37);
        layoutIds.put(2131624037, 38);
        layoutIds.put(2131624038, 39);
        layoutIds.put(2131624040, 40);
        layoutIds.put(2131624041, 41);
        layoutIds.put(2131624042, 42);
        layoutIds.put(2131624043, 43);
        layoutIds.put(2131624044, 44);
        layoutIds.put(2131624045, 45);
        layoutIds.put(2131624047, 46);
        layoutIds.put(2131624048, 47);
        layoutIds.put(2131624049, 48);
        layoutIds.put(2131624050, 49);
        layoutIds.put(2131624051, 50);
        layoutIds.put(2131624052, 51);
        layoutIds.put(2131624053, 52);
        layoutIds.put(2131624054, 53);
        layoutIds.put(2131624055, 54);
        layoutIds.put(2131624056, 55);
        layoutIds.put(2131624057, 56);
        layoutIds.put(2131624058, 57);
        layoutIds.put(2131624059, 58);
        layoutIds.put(2131624060, 59);
        layoutIds.put(2131624061, 60);
        layoutIds.put(2131624062, 61);
        layoutIds.put(2131624063, 62);
        layoutIds.put(2131624064, 63);
        // Changing a value here without touching the switch redirects the layout. Giving this key
        // 63 instead of 64, for example, would make it expect the tag
        // layout/item_home_grid_operation_0 and build OperationStateRightBinding2.
        layoutIds.put(2131624065, 64);
        layoutIds.put(2131624066, 65);
        layoutIds.put(2131624068, 66);
        layoutIds.put(2131624069, 67);
        layoutIds.put(2131624070, 68);
        layoutIds.put(2131624071, 69);
        layoutIds.put(2131624072, 70);
        layoutIds.put(2131624073, 71);
        layoutIds.put(2131624076, 72);
        layoutIds.put(2131624078, 73);
        layoutIds.put(2131624079, 74);
        layoutIds.put(2131624080, 75);
        layoutIds.put(2131624082, 76);
        layoutIds.put(2131624084, 77);
        layoutIds.put(2131624085, 78);
        layoutIds.put(2131624086, 79);
        layoutIds.put(2131624087, 80);
        layoutIds.put(2131624088, 81);
        layoutIds.put(2131624089, 82);
        layoutIds.put(2131624090, 83);
        layoutIds.put(2131624091, 84);
        layoutIds.put(2131624092, 85);
        layoutIds.put(2131624093, 86);
        // Internal id 87 is the first of seven ids (87 to 90, 95, 96 and 99) that the View[]
        // overload of getDataBinder also accepts. Renumbering any of them means editing both
        // overloads, not just the switch.
        layoutIds.put(2131624096, 87);
        layoutIds.put(2131624097, 88);
        layoutIds.put(2131624098, 89);
        layoutIds.put(2131624099, 90);
        layoutIds.put(2131624102, 91);
        layoutIds.put(2131624105, 92);
        layoutIds.put(2131624106, 93);
        layoutIds.put(2131624110, 94);
        // Ids 91 to 94 between the previous View[] entry and this one are single-view only. The
        // View[] overload's if chain skips them, and 95 and 96 resume the View[] set.
        layoutIds.put(2131624111, 95);
        layoutIds.put(2131624112, 96);
        layoutIds.put(2131624113, 97);
        layoutIds.put(2131624114, 98);
        layoutIds.put(2131624117, 99);
        layoutIds.put(2131624118, 100);
        // A new layout can take the next unused internal id, 103, whatever its key, because
        // nothing relies on internal ids following key order. It still needs its own case in the
        // switch. If R.layout.layout_loading_fail below equalled a key already put, put would
        // replace that key's id with 102, and that layout would then be checked against case 102's
        // tag.
        layoutIds.put(2131624124, 101);
        // The base module's layout_loading_fail (that module has no mapper of its own here); put
        // sorts its key in wherever its id falls.
        layoutIds.put(R.layout.layout_loading_fail, 102);
    }

    /**
     * The framework calls this to gather further mappers to consult. The list returned here is
     * empty, so a layout id whose key is absent from layoutIds reaches no other mapper through
     * this class.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // None of the library modules in this build has a mapper of its own.
        ArrayList arrayList = new ArrayList(0);
        // A new empty list is built on each call rather than shared, so a caller that adds to it
        // cannot change what later calls return.
        return arrayList;
    }

    /**
     * Builds a binding for a layout inflated as a single root view, in three steps: table lookup,
     * tag presence check, then exact tag match for that internal id. An unknown layout id returns
     * null without touching the view. A null tag throws RuntimeException, and a mismatched tag
     * throws IllegalArgumentException. Example: layoutId 2131623969 gives internal id 4, so the
     * tag must be layout/activity_home_0, and the result is a new HomeBinding3 around that view.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The looked-up value is used only to pick a case below.
        int internalId = layoutIds.get(layoutId);
        // Testing for greater than zero also sends any non-positive value to the final return
        // null. Every stored value lies between 1 and 102, so each known layout passes this test.
        if (internalId > 0) {
            // The tag is read once, before the switch, so the null check below covers every case
            // and each case compares the same object.
            Object tag = view.getTag();
            if (tag == null) {
                // A known layout whose root view has no tag fails here with a general
                // RuntimeException before any per-layout message is built. An unknown layout with
                // a null tag never gets this far.
                throw new RuntimeException("view must have a tag");
            }
            // Every case from 1 to 102 ends in a return or a throw, so no case falls through into
            // the next. Each case pairs one expected tag string with one binding class.
            switch (internalId) {
                case 1:
                    // Calling equals on the literal rather than on the tag means a tag that is not
                    // a String compares false and takes the exception path instead of causing a
                    // ClassCastException. The match is exact: layout/activity_cache_clean_0
                    // passes, while layout/activity_cache_clean_1, or the same name without the
                    // layout/ prefix, throws.
                    if (!"layout/activity_cache_clean_0".equals(tag)) {
                        // The received tag and the message text are both handed to
                        // ResourceUtils.concatWith to form the exception message. This runs only
                        // when the check fails, so a matching tag costs a single string
                        // comparison.
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for activity_cache_clean is invalid. Received: "));
                    }
                    // The root view itself is passed to the binding constructor; cases 1 to 86 all
                    // use this single-view form.
                    return new CacheCleanBinding(view);
                case 2:
                    if (!"layout/activity_file_browser_layout_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for activity_file_browser_layout is invalid. Received: "));
                    }
                    // The class built here does not follow the layout name in the tag. The pairing
                    // is fixed solely by this case, so renaming either the tag string or the class
                    // must be reflected here.
                    return new DeviceListBinding(view);
                case 3:
                    if (!"layout/activity_file_list_layout_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for activity_file_list_layout is invalid. Received: "));
                    }
                    // Each message text names the layout of its own case. When copying a case to
                    // add a layout, the expected tag, the name inside the message and the class
                    // must all be updated together, or a failure would name the wrong layout.
                    return new DeviceNameBinding(view);
                case 4:
                    if (!"layout/activity_home_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for activity_home is invalid. Received: "));
                    }
                    return new HomeBinding3(view);
                case 5:
                    if (!"layout/activity_main_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for activity_main is invalid. Received: "));
                    }
                    return new ActivityMainBinding(view);
                case 6:
                    if (!"layout/activity_memory_clear_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for activity_memory_clear is invalid. Received: "));
                    }
                    return new ActivityMemoryClearBinding(view);
                case 7:
                    if (!"layout/activity_preview_skin_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for activity_preview_skin is invalid. Received: "));
                    }
                    return new ActivityPreviewSkinBinding(view);
                case 8:
                    if (!"layout/activity_search_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for activity_search is invalid. Received: "));
                    }
                    return new SearchPageBinding(view);
                case 9:
                    if (!"layout/activity_set_main_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for activity_set_main is invalid. Received: "));
                    }
                    return new ActivitySetMainBinding(view);
                case 10:
                    if (!"layout/activity_show_picture_layout_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for activity_show_picture_layout is invalid. Received: "));
                    }
                    return new ActivityShowPictureLayoutBinding(view);
                case 11:
                    if (!"layout/activity_switch_skin_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for activity_switch_skin is invalid. Received: "));
                    }
                    return new ActivitySwitchSkinBinding(view);
                case 12:
                    // If a view inflated from another layout arrives with this id, for example
                    // with tag layout/activity_main_0, the comparison fails. The message text then
                    // names activity_upan_tip, the layout requested through layoutId, while the
                    // tag passed with it is the one actually found on the view.
                    if (!"layout/activity_upan_tip_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for activity_upan_tip is invalid. Received: "));
                    }
                    return new ActivityGalvoViaBinding(view);
                case 13:
                    if (!"layout/dialog_about_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for dialog_about is invalid. Received: "));
                    }
                    return new WeatherDetailBinding(view);
                case 14:
                    if (!"layout/dialog_app_manager_operation_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for dialog_app_manager_operation is invalid. Received: "));
                    }
                    return new AppManagerItemBinding(view);
                case 15:
                    if (!"layout/dialog_bg_download_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for dialog_bg_download is invalid. Received: "));
                    }
                    return new JalvaTraBindingImpl(view);
                case 16:
                    if (!"layout/dialog_city_manager_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for dialog_city_manager is invalid. Received: "));
                    }
                    // Similar layout names get distinct cases: dialog_city_manager here and
                    // fragment_city_manager at case 28 each accept only their own tag. A view from
                    // one passed with the other's layout id throws.
                    return new DialogCityManagerBinding(view);
                case 17:
                    if (!"layout/dialog_grid_operation_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for dialog_grid_operation is invalid. Received: "));
                    }
                    return new DialogGridOperationBinding(view);
                case 18:
                    if (!"layout/dialog_key_check_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for dialog_key_check is invalid. Received: "));
                    }
                    return new DialogKeyCheckBinding(view);
                case 19:
                    if (!"layout/dialog_memory_clean_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for dialog_memory_clean is invalid. Received: "));
                    }
                    return new MiriLinBinding(view);
                case 20:
                    if (!"layout/dialog_net_tip_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for dialog_net_tip is invalid. Received: "));
                    }
                    return new DialogNetTipBinding(view);
                case 21:
                    if (!"layout/dialog_operation_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for dialog_operation is invalid. Received: "));
                    }
                    return new DialogOperationBinding(view);
                case 22:
                    if (!"layout/dialog_screensaver_upload_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for dialog_screensaver_upload is invalid. Received: "));
                    }
                    return new DialogScreensaverUploadBinding(view);
                case 23:
                    if (!"layout/dialog_update_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for dialog_update is invalid. Received: "));
                    }
                    return new DialogUpdateBinding(view);
                case 24:
                    if (!"layout/dialog_wifi_recheck_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for dialog_wifi_recheck is invalid. Received: "));
                    }
                    return new DialogWifiRecheckBinding(view);
                case 25:
                    if (!"layout/fragment_ai_content_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for fragment_ai_content is invalid. Received: "));
                    }
                    return new HomeMenuBinding(view);
                case 26:
                    if (!"layout/fragment_app_manager_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for fragment_app_manager is invalid. Received: "));
                    }
                    return new AppManagerFragmentBinding(view);
                case 27:
                    if (!"layout/fragment_app_manager_horizontal_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for fragment_app_manager_horizontal is invalid. Received: "));
                    }
                    // This horizontal variant has its own key and internal id, separate from
                    // fragment_app_manager at case 26. Which one runs depends only on the layoutId
                    // the caller passes; the view's tag must then agree with it.
                    return new AppManagerScrollBinding(view);
                case 28:
                    if (!"layout/fragment_city_manager_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for fragment_city_manager is invalid. Received: "));
                    }
                    return new FragmentCityManagerBinding(view);
                case 29:
                    if (!"layout/fragment_content_layout_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for fragment_content_layout is invalid. Received: "));
                    }
                    return new FragmentContentLayoutBinding(view);
                case 30:
                    if (!"layout/fragment_grid_content_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for fragment_grid_content is invalid. Received: "));
                    }
                    return new HomeFocusBinding(view);
                case 31:
                    if (!"layout/fragment_home_remote_push_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for fragment_home_remote_push is invalid. Received: "));
                    }
                    return new StateLayoutBinding(view);
                case 32:
                    if (!"layout/fragment_network_detail_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for fragment_network_detail is invalid. Received: "));
                    }
                    return new FragmentNetworkDetailBinding(view);
                case 33:
                    if (!"layout/fragment_normal_b_content_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for fragment_normal_b_content is invalid. Received: "));
                    }
                    return new HomeContentBinding(view);
                case 34:
                    if (!"layout/fragment_normal_clock_content_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for fragment_normal_clock_content is invalid. Received: "));
                    }
                    return new HomeFragmentBinding(view);
                case 35:
                    if (!"layout/fragment_normal_content_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for fragment_normal_content is invalid. Received: "));
                    }
                    return new HomeQuickMenuPromoteBinding(view);
                case 36:
                    if (!"layout/fragment_old_content_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for fragment_old_content is invalid. Received: "));
                    }
                    return new HomeGuidelineBinding(view);
                case 37:
                    if (!"layout/fragment_set_content_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for fragment_set_content is invalid. Received: "));
                    }
                    return new FragmentSetContentBinding(view);
                case 38:
                    if (!"layout/fragment_simple_b_content_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for fragment_simple_b_content is invalid. Received: "));
                    }
                    return new SimpleClockBinding(view);
                case 39:
                    if (!"layout/fragment_simple_content_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for fragment_simple_content is invalid. Received: "));
                    }
                    return new HomeSimpleClockBinding(view);
                case 40:
                    if (!"layout/fragment_weather_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for fragment_weather is invalid. Received: "));
                    }
                    return new WeatherBinding(view);
                case 41:
                    if (!"layout/item_album_img_skin_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_album_img_skin is invalid. Received: "));
                    }
                    return new ItemAlbumImgSkinBinding(view);
                case 42:
                    if (!"layout/item_album_photo_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_album_photo is invalid. Received: "));
                    }
                    return new ItemAlbumPhotoBinding(view);
                case 43:
                    if (!"layout/item_album_photo_sink_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_album_photo_sink is invalid. Received: "));
                    }
                    return new ItemAlbumPhotoSinkBinding(view);
                case 44:
                    if (!"layout/item_app_group_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_app_group is invalid. Received: "));
                    }
                    return new AppIconItemBinding(view);
                case 45:
                    if (!"layout/item_app_group_horizontal_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_app_group_horizontal is invalid. Received: "));
                    }
                    return new AppItemBinding5(view);
                case 46:
                    if (!"layout/item_app_in_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_app_in is invalid. Received: "));
                    }
                    return new ItemAppInBinding(view);
                case 47:
                    if (!"layout/item_app_manager_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_app_manager is invalid. Received: "));
                    }
                    return new AppInfoBinding3(view);
                case 48:
                    if (!"layout/item_app_manager_horizontal_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_app_manager_horizontal is invalid. Received: "));
                    }
                    return new AppItemHorizontalBinding(view);
                case 49:
                    if (!"layout/item_app_selected_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_app_selected is invalid. Received: "));
                    }
                    return new AppInfoLayoutBinding(view);
                case 50:
                    if (!"layout/item_app_selected_horizontal_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_app_selected_horizontal is invalid. Received: "));
                    }
                    return new AppInfoHorizontalBinding(view);
                case 51:
                    if (!"layout/item_app_selected_tab_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_app_selected_tab is invalid. Received: "));
                    }
                    return new ItemAppSelectedTabBinding(view);
                case 52:
                    if (!"layout/item_app_sub_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_app_sub is invalid. Received: "));
                    }
                    return new AppInfoStateBinding(view);
                case 53:
                    if (!"layout/item_app_sub_horizontal_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_app_sub_horizontal is invalid. Received: "));
                    }
                    return new AppInfoStateHorizontalBinding(view);
                case 54:
                    if (!"layout/item_app_sys_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_app_sys is invalid. Received: "));
                    }
                    return new ItemAppSysBinding(view);
                case 55:
                    if (!"layout/item_app_sys_horizontal_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_app_sys_horizontal is invalid. Received: "));
                    }
                    return new AppItemBinding(view);
                case 56:
                    if (!"layout/item_cast_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_cast is invalid. Received: "));
                    }
                    return new WeatherForecastBinding(view);
                case 57:
                    if (!"layout/item_city_info_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_city_info is invalid. Received: "));
                    }
                    return new RegionBinding(view);
                case 58:
                    if (!"layout/item_file_layout_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_file_layout is invalid. Received: "));
                    }
                    return new FileSizeBinding(view);
                case 59:
                    if (!"layout/item_file_tab_layout_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_file_tab_layout is invalid. Received: "));
                    }
                    return new FileTabBinding(view);
                case 60:
                    if (!"layout/item_home_ai_operation_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_home_ai_operation is invalid. Received: "));
                    }
                    return new OperationStateItemBinding(view);
                case 61:
                    if (!"layout/item_home_app_promote_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_home_app_promote is invalid. Received: "));
                    }
                    return new AppInfoPanelBinding(view);
                case 62:
                    if (!"layout/item_home_app_promote_horizontal_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_home_app_promote_horizontal is invalid. Received: "));
                    }
                    return new ItemHomeAppPromoteHorizontalBinding(view);
                case 63:
                    if (!"layout/item_home_grid_operation_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_home_grid_operation is invalid. Received: "));
                    }
                    return new OperationStateRightBinding2(view);
                case 64:
                    if (!"layout/item_home_old_bottom_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_home_old_bottom is invalid. Received: "));
                    }
                    return new OperationStateBinding(view);
                case 65:
                    if (!"layout/item_home_old_top_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_home_old_top is invalid. Received: "));
                    }
                    return new OperationStateSingleBinding(view);
                case 66:
                    if (!"layout/item_image_layout_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_image_layout is invalid. Received: "));
                    }
                    return new ItemImageLayoutBinding(view);
                case 67:
                    if (!"layout/item_indicator_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_indicator is invalid. Received: "));
                    }
                    return new ItemIndicatorBinding(view);
                case 68:
                    if (!"layout/item_main_layout_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_main_layout is invalid. Received: "));
                    }
                    return new DeviceInfoItemBinding(view);
                case 69:
                    if (!"layout/item_mana_add_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_mana_add is invalid. Received: "));
                    }
                    return new ItemManaAddBinding(view);
                case 70:
                    if (!"layout/item_mana_city_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_mana_city is invalid. Received: "));
                    }
                    return new ForecastItemBinding(view);
                case 71:
                    if (!"layout/item_model_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_model is invalid. Received: "));
                    }
                    return new ItemModelBinding(view);
                case 72:
                    if (!"layout/item_notice_lock_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_notice_lock is invalid. Received: "));
                    }
                    return new DetailPanelBinding(view);
                case 73:
                    if (!"layout/item_pictures_layout_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_pictures_layout is invalid. Received: "));
                    }
                    return new ItemPicturesLayoutBinding(view);
                case 74:
                    if (!"layout/item_quick_menu_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_quick_menu is invalid. Received: "));
                    }
                    return new FileItemBinding(view);
                case 75:
                    if (!"layout/item_quick_weather_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_quick_weather is invalid. Received: "));
                    }
                    return new WeatherItemBinding(view);
                case 76:
                    if (!"layout/item_search_recommend_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_search_recommend is invalid. Received: "));
                    }
                    return new SearchItemBinding(view);
                case 77:
                    if (!"layout/item_selection_text_layout_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_selection_text_layout is invalid. Received: "));
                    }
                    return new ItemSelectionTextLayoutBinding(view);
                case 78:
                    if (!"layout/item_setting_app_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_setting_app is invalid. Received: "));
                    }
                    return new AppCheckItemBinding(view);
                case 79:
                    if (!"layout/item_setting_choose_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_setting_choose is invalid. Received: "));
                    }
                    return new ItemSettingChooseBinding(view);
                case 80:
                    if (!"layout/item_setting_common_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_setting_common is invalid. Received: "));
                    }
                    return new ThumbnailItemBinding(view);
                case 81:
                    if (!"layout/item_setting_ethernet_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_setting_ethernet is invalid. Received: "));
                    }
                    return new ItemSettingEthernetBinding(view);
                case 82:
                    if (!"layout/item_setting_line_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_setting_line is invalid. Received: "));
                    }
                    return new ItemSettingLineBinding(view);
                case 83:
                    if (!"layout/item_setting_subtitle_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_setting_subtitle is invalid. Received: "));
                    }
                    return new ItemSettingSubtitleBinding(view);
                case 84:
                    if (!"layout/item_setting_switch_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_setting_switch is invalid. Received: "));
                    }
                    return new ItemSettingSwitchBinding(view);
                case 85:
                    if (!"layout/item_sub_home_operation_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_sub_home_operation is invalid. Received: "));
                    }
                    return new OperationStateBinding2(view);
                case 86:
                    if (!"layout/item_tab_text_layout_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for item_tab_text_layout is invalid. Received: "));
                    }
                    // Cases 1 to 86 share one shape: reject a wrong tag, then build from the
                    // single view. From case 87 on, the layouts that also have a View[] path
                    // change that shape.
                    return new ItemTabTextLayoutBinding(view);
                case 87:
                    // Here the positive test comes first and the throw follows. For any given tag
                    // the outcome is the same as in the negated-test cases above.
                    if ("layout/layout_app_info_0".equals(tag)) {
                        // This binding class is constructed from a View[], so the single view is
                        // wrapped in a new one-element array and the same constructor serves both
                        // overloads. Example: layoutId 2131624096 gives internal id 87, the tag
                        // must be layout/layout_app_info_0, and the result is an
                        // AppInfoLayoutBinding2 over {view}.
                        return new AppInfoLayoutBinding2(new View[]{view});
                    }
                    // Reached only when the tag differs from layout/layout_app_info_0, including a
                    // tag that is not a String.
                    throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_app_info is invalid. Received: "));
                case 88:
                    if ("layout/layout_app_info_horizontal_0".equals(tag)) {
                        // The array overload below repeats this exact tag check for id 88, so a
                        // change to the expected string must be made in both places.
                        return new MediaItemBinding(new View[]{view});
                    }
                    throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_app_info_horizontal is invalid. Received: "));
                case 89:
                    if ("layout/layout_app_state_0".equals(tag)) {
                        return new AppIconBinding(new View[]{view});
                    }
                    throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_app_state is invalid. Received: "));
                case 90:
                    if ("layout/layout_app_state_horizontal_0".equals(tag)) {
                        return new LayoutAppStateHorizontalBinding(new View[]{view});
                    }
                    throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_app_state_horizontal is invalid. Received: "));
                case 91:
                    if (!"layout/layout_deep_view_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_deep_view is invalid. Received: "));
                    }
                    // Internal ids 91 to 94 return to the single-view constructor and have no
                    // branch in the View[] overload, so they can be bound only through this
                    // method.
                    return new LoadingTitleBinding(view);
                case 92:
                    if (!"layout/layout_icon_title_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_icon_title is invalid. Received: "));
                    }
                    return new IconTitleBinding(view);
                case 93:
                    if (!"layout/layout_icon_title_subtitle_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_icon_title_subtitle is invalid. Received: "));
                    }
                    return new IconTitleSubtitleBinding(view);
                case 94:
                    if (!"layout/layout_normal_item_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_normal_item is invalid. Received: "));
                    }
                    return new OperationStateRightBinding(view);
                case 95:
                    if ("layout/layout_operation_state_0".equals(tag)) {
                        // Like cases 87 to 90, id 95 wraps the view in a one-element array, and
                        // the View[] overload has a matching branch for it.
                        return new LayoutOperationStateBinding(new View[]{view});
                    }
                    throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_operation_state is invalid. Received: "));
                case 96:
                    if ("layout/layout_operation_state_right_0".equals(tag)) {
                        return new LayoutOperationStateRightBinding(new View[]{view});
                    }
                    throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_operation_state_right is invalid. Received: "));
                case 97:
                    if (!"layout/layout_quick_menu_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_quick_menu is invalid. Received: "));
                    }
                    return new MenuBinding(view);
                case 98:
                    if (!"layout/layout_quick_menu_in_edit_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_quick_menu_in_edit is invalid. Received: "));
                    }
                    return new LayoutQuickMenuInEditBinding(view);
                case 99:
                    if ("layout/layout_simple_clock_0".equals(tag)) {
                        // Internal id 99 is the last of the seven View[] ids. Its tag string is
                        // duplicated in the final else branch of the array overload.
                        return new HomeFragmentBinding2(new View[]{view});
                    }
                    throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_simple_clock is invalid. Received: "));
                case 100:
                    if (!"layout/layout_skin_remove_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_skin_remove is invalid. Received: "));
                    }
                    return new LayoutSkinRemoveBinding(view);
                case 101:
                    if (!"layout/layout_weather_remove_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_weather_remove is invalid. Received: "));
                    }
                    return new LayoutWeatherRemoveBinding(view);
                case 102:
                    // Case 102 is reached through the key R.layout.layout_loading_fail rather than
                    // a fixed number, so its routing follows whatever value that constant holds.
                    if (!"layout/layout_loading_fail_0".equals(tag)) {
                        throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_loading_fail is invalid. Received: "));
                    }
                    return new LayoutLoadingFailBinding(view);
                // Not reached with the current table, whose values are exactly 1 to 102. An
                // internal id added to the table without a matching case ends up here and yields
                // null instead of an error.
                default:
                    return null;
            }
        }
        // Reached when internalId is 0, meaning layoutId is not a key in layoutIds. For example,
        // layoutId 0, or any id in a gap between keys, returns null here.
        return null;
    }

    /**
     * Maps a string to a layout id through LayoutIdLookup.keys. The result is a plain int, and 0
     * is returned when the string is null or has no entry.
     */
    @Override
    public final int getLayoutId(String str) {
        // Declared separately so the condition below can assign it inside the expression and test
        // it for null in the same step.
        Integer num;
        // The null test on str runs first, so the lookup is never made for a null argument. The
        // value found is cast to Integer, so an entry of another type would throw
        // ClassCastException here. A string mapped to an Integer returns that value unboxed; an
        // unmapped string returns 0.
        return (str == null || (num = (Integer) LayoutIdLookup.keys.get(str)) == null) ? 0 : num.intValue();
    }

    /**
     * Builds a binding from several root views. Only internal ids 87 to 90, 95, 96 and 99 produce
     * a binding. Any other id returns null, but only after the null-tag check on the first view,
     * so such an id with an untagged first view still throws.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int layoutId) {
        int internalId;
        // The empty-array test comes first, so viewArr[0] below is never read from an empty array,
        // and the internal id is looked up only for a non-empty array. viewArr itself must not be
        // null, since its length is read immediately.
        if (viewArr.length == 0 || (internalId = layoutIds.get(layoutId)) <= 0) {
            return null;
        }
        // Only the first view's tag is checked. Views after index 0 reach the binding without any
        // tag check by this method.
        Object tag = viewArr[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // An if chain over the seven ids takes the place of a switch. Each branch checks the same
        // tag string as the matching case in the single-view overload and passes the array it
        // received to the constructor.
        if (internalId == 87) {
            if (!"layout/layout_app_info_0".equals(tag)) {
                throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_app_info is invalid. Received: "));
            }
            // Example: with two root views whose first tag is layout/layout_app_info_0 and a
            // layoutId of 2131624096, internal id 87 leads here and the binding receives both
            // views.
            return new AppInfoLayoutBinding2(viewArr);
        } else if (internalId == 88) {
            if (!"layout/layout_app_info_horizontal_0".equals(tag)) {
                throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_app_info_horizontal is invalid. Received: "));
            }
            return new MediaItemBinding(viewArr);
        } else if (internalId == 89) {
            if (!"layout/layout_app_state_0".equals(tag)) {
                throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_app_state is invalid. Received: "));
            }
            return new AppIconBinding(viewArr);
        } else if (internalId == 90) {
            if (!"layout/layout_app_state_horizontal_0".equals(tag)) {
                throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_app_state_horizontal is invalid. Received: "));
            }
            return new LayoutAppStateHorizontalBinding(viewArr);
        } else if (internalId == 95) {
            if (!"layout/layout_operation_state_0".equals(tag)) {
                throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_operation_state is invalid. Received: "));
            }
            return new LayoutOperationStateBinding(viewArr);
        } else if (internalId == 96) {
            if (!"layout/layout_operation_state_right_0".equals(tag)) {
                throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_operation_state_right is invalid. Received: "));
            }
            return new LayoutOperationStateRightBinding(viewArr);
        } else if (internalId != 99) {
            return null;
        } else {
            // Internal id 99 is the only value that can reach this point. A matching tag builds
            // HomeFragmentBinding2 from the full array, and any other tag falls through to the
            // throw below.
            if ("layout/layout_simple_clock_0".equals(tag)) {
                return new HomeFragmentBinding2(viewArr);
            }
            throw new IllegalArgumentException(ResourceUtils.concatWith(tag, "The tag for layout_simple_clock is invalid. Received: "));
        }
    }
}
