/*
 * Holds layout resource IDs, all beginning 0x7f0e, that can be passed to inflation calls such as
 * setContentView or LayoutInflater.inflate. As compile-time constants they are copied into calling
 * classes, so a changed value reaches a caller only after that caller is rebuilt. Many layouts
 * come as a plain and a _horizontal variant on consecutive IDs, keeping each pair one apart.
 */
package ansh0.ehgo4.ex1k8;

public final class R$layout {
  public static final int activity_app_manager = 0x7f0e001c;

  public static final int activity_cache_clean = 0x7f0e001d;

  public static final int activity_file_browser_layout = 0x7f0e001e;

  public static final int activity_file_home = 0x7f0e001f;

  public static final int activity_file_list_layout = 0x7f0e0020;

  public static final int activity_home = 0x7f0e0021;

  public static final int activity_main = 0x7f0e0022;

  public static final int activity_memory_clear = 0x7f0e0023;

  public static final int activity_preview_skin = 0x7f0e0024;

  public static final int activity_search = 0x7f0e0025;

  public static final int activity_set_main = 0x7f0e0026;

  public static final int activity_show_picture_layout = 0x7f0e0027;

  public static final int activity_switch_skin = 0x7f0e0028;

  public static final int activity_theme_lock = 0x7f0e0029;

  public static final int activity_upan_tip = 0x7f0e002a;

  public static final int dialog_about = 0x7f0e002c;

  public static final int dialog_add_app_group = 0x7f0e002d;

  public static final int dialog_agreement = 0x7f0e002e;

  /**
   * dialog_agreement, dialog_agreement_content and dialog_agreement_not_agree are consecutive at
   * 0x7f0e002e to 0x7f0e0030, each a separate layout.
   */
  public static final int dialog_agreement_content = 0x7f0e002f;

  public static final int dialog_agreement_not_agree = 0x7f0e0030;

  public static final int dialog_app_group = 0x7f0e0031;

  public static final int dialog_app_group_list = 0x7f0e0032;

  public static final int dialog_app_in = 0x7f0e0033;

  public static final int dialog_app_manager_operation = 0x7f0e0034;

  /**
   * dialog_app_select is 0x7f0e0035 and its _horizontal twin is 0x7f0e0036. The +1 step also holds
   * for fragment_app_manager, item_app_group, item_app_sub, item_app_sys and layout_app_info; for
   * example, item_app_sys is 0x7f0e0077 and item_app_sys_horizontal is 0x7f0e0078.
   */
  public static final int dialog_app_select = 0x7f0e0035;

  public static final int dialog_app_select_horizontal = 0x7f0e0036;

  public static final int dialog_auto_clean_success = 0x7f0e0037;

  public static final int dialog_bg_download = 0x7f0e0038;

  public static final int dialog_city_manager = 0x7f0e0039;

  public static final int dialog_grid_operation = 0x7f0e003b;

  public static final int dialog_key_check = 0x7f0e003c;

  public static final int dialog_memory_clean = 0x7f0e003d;

  /**
   * dialog_model_chang_loading (0x7f0e003e) and dialog_model_change (0x7f0e003f) are adjacent, and
   * the exact name is needed to pick either.
   */
  public static final int dialog_model_chang_loading = 0x7f0e003e;

  public static final int dialog_model_change = 0x7f0e003f;

  public static final int dialog_net_tip = 0x7f0e0040;

  public static final int dialog_network_detect = 0x7f0e0041;

  public static final int dialog_operation = 0x7f0e0042;

  public static final int dialog_picture = 0x7f0e0043;

  public static final int dialog_reboot = 0x7f0e0044;

  public static final int dialog_request_permission_tip = 0x7f0e0045;

  public static final int dialog_screensaver_static = 0x7f0e0046;

  public static final int dialog_screensaver_upload = 0x7f0e0047;

  public static final int dialog_set_wifi_password = 0x7f0e0048;

  /**
   * Here the word order differs: dialog_sys_app is 0x7f0e0049 and dialog_sys_horizontal_app is
   * 0x7f0e004a. They are still adjacent, but a name built by appending _horizontal to
   * dialog_sys_app matches no field here.
   */
  public static final int dialog_sys_app = 0x7f0e0049;

  public static final int dialog_sys_horizontal_app = 0x7f0e004a;

  public static final int dialog_update = 0x7f0e004b;

  public static final int dialog_wifi_recheck = 0x7f0e004c;

  public static final int fragment_ai_content = 0x7f0e0057;

  public static final int fragment_app_manager = 0x7f0e0058;

  public static final int fragment_app_manager_horizontal = 0x7f0e0059;

  public static final int fragment_city_manager = 0x7f0e005a;

  public static final int fragment_content_layout = 0x7f0e005b;

  public static final int fragment_grid_content = 0x7f0e005c;

  public static final int fragment_home_local_volume = 0x7f0e005d;

  public static final int fragment_home_remote_push = 0x7f0e005e;

  public static final int fragment_network_detail = 0x7f0e005f;

  /**
   * fragment_normal_b_content, fragment_normal_clock_content and fragment_normal_content run from
   * 0x7f0e0060 to 0x7f0e0062. fragment_simple_b_content and fragment_simple_content sit at
   * 0x7f0e0065 and 0x7f0e0066.
   */
  public static final int fragment_normal_b_content = 0x7f0e0060;

  public static final int fragment_normal_clock_content = 0x7f0e0061;

  public static final int fragment_normal_content = 0x7f0e0062;

  public static final int fragment_old_content = 0x7f0e0063;

  public static final int fragment_set_content = 0x7f0e0064;

  public static final int fragment_simple_b_content = 0x7f0e0065;

  public static final int fragment_simple_content = 0x7f0e0066;

  public static final int fragment_user_guide = 0x7f0e0067;

  public static final int fragment_weather = 0x7f0e0068;

  public static final int item_album_img_skin = 0x7f0e0069;

  public static final int item_album_photo = 0x7f0e006a;

  public static final int item_album_photo_sink = 0x7f0e006b;

  public static final int item_app_group = 0x7f0e006c;

  public static final int item_app_group_horizontal = 0x7f0e006d;

  public static final int item_app_group_list = 0x7f0e006e;

  public static final int item_app_in = 0x7f0e006f;

  public static final int item_app_manager = 0x7f0e0070;

  public static final int item_app_manager_horizontal = 0x7f0e0071;

  /**
   * item_app_selected, its _horizontal twin and item_app_selected_tab run from 0x7f0e0072 to
   * 0x7f0e0074, so +1 from item_app_selected lands on the horizontal one and +2 on the tab.
   */
  public static final int item_app_selected = 0x7f0e0072;

  public static final int item_app_selected_horizontal = 0x7f0e0073;

  public static final int item_app_selected_tab = 0x7f0e0074;

  public static final int item_app_sub = 0x7f0e0075;

  public static final int item_app_sub_horizontal = 0x7f0e0076;

  public static final int item_app_sys = 0x7f0e0077;

  public static final int item_app_sys_horizontal = 0x7f0e0078;

  public static final int item_cast = 0x7f0e0079;

  public static final int item_city_info = 0x7f0e007a;

  public static final int item_file_layout = 0x7f0e007b;

  public static final int item_file_tab_layout = 0x7f0e007c;

  public static final int item_home_ai_operation = 0x7f0e007d;

  public static final int item_home_app_promote = 0x7f0e007e;

  public static final int item_home_app_promote_horizontal = 0x7f0e007f;

  public static final int item_home_grid_operation = 0x7f0e0080;

  /**
   * item_home_old_bottom (0x7f0e0081) comes before item_home_old_top (0x7f0e0082) because this
   * numbering follows name order, not screen position.
   */
  public static final int item_home_old_bottom = 0x7f0e0081;

  public static final int item_home_old_top = 0x7f0e0082;

  public static final int item_home_tab = 0x7f0e0083;

  public static final int item_image_layout = 0x7f0e0084;

  public static final int item_indicator = 0x7f0e0085;

  public static final int item_main_layout = 0x7f0e0086;

  public static final int item_mana_add = 0x7f0e0087;

  public static final int item_mana_city = 0x7f0e0088;

  public static final int item_model = 0x7f0e0089;

  /**
   * The four item_notice_ layouts run from 0x7f0e008a to 0x7f0e008d in name order: back, image,
   * lock, video.
   */
  public static final int item_notice_back = 0x7f0e008a;

  public static final int item_notice_image = 0x7f0e008b;

  public static final int item_notice_lock = 0x7f0e008c;

  public static final int item_notice_video = 0x7f0e008d;

  public static final int item_pictures_layout = 0x7f0e008e;

  public static final int item_quick_menu = 0x7f0e008f;

  public static final int item_quick_weather = 0x7f0e0090;

  public static final int item_remote_push_rcv = 0x7f0e0091;

  public static final int item_search_recommend = 0x7f0e0092;

  public static final int item_selection_text_layout = 0x7f0e0094;

  public static final int item_setting_app = 0x7f0e0095;

  public static final int item_setting_choose = 0x7f0e0096;

  /**
   * The item_setting_ layouts take 0x7f0e0095 to 0x7f0e009b. item_view_setting_wifi at 0x7f0e009e
   * sorts apart from them because its name starts with item_view.
   */
  public static final int item_setting_common = 0x7f0e0097;

  public static final int item_setting_ethernet = 0x7f0e0098;

  public static final int item_setting_line = 0x7f0e0099;

  public static final int item_setting_subtitle = 0x7f0e009a;

  public static final int item_setting_switch = 0x7f0e009b;

  public static final int item_sub_home_operation = 0x7f0e009c;

  public static final int item_tab_text_layout = 0x7f0e009d;

  public static final int item_view_setting_wifi = 0x7f0e009e;

  /**
   * Layout 0x7f0e00a0, which is not the view ID of the same name in R$id at 0x7f0b0223; the two
   * are not interchangeable.
   */
  public static final int layout_app_info = 0x7f0e00a0;

  public static final int layout_app_info_horizontal = 0x7f0e00a1;

  /**
   * layout_app_state and its _horizontal twin at 0x7f0e00a2/0x7f0e00a3, and layout_operation_state
   * and its _right twin at 0x7f0e00af/0x7f0e00b0, are two separate pairs.
   */
  public static final int layout_app_state = 0x7f0e00a2;

  public static final int layout_app_state_horizontal = 0x7f0e00a3;

  public static final int layout_cb_picture = 0x7f0e00a4;

  public static final int layout_clean_loading = 0x7f0e00a5;

  public static final int layout_deep_view = 0x7f0e00a6;

  public static final int layout_floating_speed = 0x7f0e00a7;

  public static final int layout_fps = 0x7f0e00a8;

  public static final int layout_icon_title = 0x7f0e00a9;

  public static final int layout_icon_title_subtitle = 0x7f0e00aa;

  /**
   * A single layout at 0x7f0e00ae. The numbered layout_normal_item1 to 5 are view IDs in R$id, not
   * layouts.
   */
  public static final int layout_normal_item = 0x7f0e00ae;

  public static final int layout_operation_state = 0x7f0e00af;

  public static final int layout_operation_state_right = 0x7f0e00b0;

  public static final int layout_quick_menu = 0x7f0e00b1;

  public static final int layout_quick_menu_in_edit = 0x7f0e00b2;

  public static final int layout_simple_clock = 0x7f0e00b5;

  public static final int layout_skin_remove = 0x7f0e00b6;

  public static final int layout_weather_remove = 0x7f0e00bc;

  public static final int view_imageview = 0x7f0e010d;
}
