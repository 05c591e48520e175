package app.databinding

// MultiTypeAdapter's names for its row bindings, each the binding DataBinderMapperImpl creates
// for the layout the presenter inflates.
typealias ItemScreensaverChooseBinding = ItemSettingChooseBinding   // item_setting_choose
typealias ItemPosterBinding = ItemAlbumImgSkinBinding               // item_album_img_skin
typealias ItemPromoteBinding = OperationStateRightBinding2          // item_home_grid_operation
typealias ItemCityBinding = ForecastItemBinding                     // item_mana_city
typealias ItemSelectionTabBinding = ItemSelectionTextLayoutBinding  // item_selection_text_layout
typealias ItemFileBinding = FileSizeBinding                         // item_file_layout
typealias ItemTabTextBinding = ItemAppSelectedTabBinding            // item_app_selected_tab
typealias ItemAppCheckBinding = AppCheckItemBinding                 // item_setting_app
