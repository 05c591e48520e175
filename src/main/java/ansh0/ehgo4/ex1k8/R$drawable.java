/*
 * Holds drawable resource IDs, all beginning 0x7f08. In the usual Android layout that leaves the
 * low 16 bits as the entry index within the drawable type. Each field is a compile-time constant
 * that javac copies into callers, so a changed value reaches only classes that are recompiled.
 * Several names form numbered runs with consecutive values, so a frame index can be added to the
 * first member of a run. Many _horizontal variants sit one above their plain twin, for example
 * bg_loading at 0x7f080077 and bg_loading_horizontal at 0x7f080078, but ic_add (0x7f08010d) and
 * ic_add_horizontal (0x7f080111) do not.
 */
package ansh0.ehgo4.ex1k8;

public final class R$drawable {
  public static final int animator_down_tip = 0x7f08004f;

  public static final int bg_15white_12r = 0x7f080050;

  public static final int bg_app_group_add = 0x7f080052;

  public static final int bg_app_group_add_horizontal = 0x7f080053;

  public static final int bg_app_manager_operation = 0x7f080056;

  public static final int bg_app_select = 0x7f080057;

  public static final int bg_black35_r4 = 0x7f080059;

  public static final int bg_cast = 0x7f080062;

  public static final int bg_city_mana_focus = 0x7f080063;

  public static final int bg_content_select = 0x7f080064;

  public static final int bg_content_select_horizontal = 0x7f080065;

  public static final int bg_deep_container = 0x7f080066;

  public static final int bg_deep_view = 0x7f080067;

  /**
   * bg_guide1 to bg_guide3 are consecutive, 0x7f08006d to 0x7f08006f, so page p from 0 to 2 maps
   * to bg_guide1 + p.
   */
  public static final int bg_guide1 = 0x7f08006d;

  public static final int bg_guide2 = 0x7f08006e;

  public static final int bg_guide3 = 0x7f08006f;

  public static final int bg_home = 0x7f080070;

  public static final int bg_home_ai_item_title = 0x7f080071;

  public static final int bg_home_app_bottom = 0x7f080072;

  public static final int bg_home_grid_operation = 0x7f080073;

  public static final int bg_home_normal_item_subtitle = 0x7f080075;

  public static final int bg_home_normal_item_title = 0x7f080076;

  public static final int bg_loading = 0x7f080077;

  public static final int bg_loading_horizontal = 0x7f080078;

  public static final int bg_net_tip = 0x7f08007a;

  public static final int bg_network_detect_content = 0x7f08007b;

  public static final int bg_network_loading = 0x7f08007c;

  public static final int bg_network_loading_fail = 0x7f08007d;

  public static final int bg_network_loading_finish = 0x7f08007e;

  public static final int bg_notice_bottom = 0x7f08007f;

  public static final int bg_notice_top = 0x7f080080;

  public static final int bg_picture_bottom = 0x7f080081;

  public static final int bg_picture_tip = 0x7f080082;

  public static final int bg_promotion_loading = 0x7f080084;

  /**
   * bg_qr_code (0x7f080085) and bg_qrcode (0x7f080087) are different entries despite their similar
   * names, and bg_qr_no_net sits between them at 0x7f080086.
   */
  public static final int bg_qr_code = 0x7f080085;

  public static final int bg_qr_no_net = 0x7f080086;

  public static final int bg_qrcode = 0x7f080087;

  public static final int bg_qrcode_placeholder = 0x7f080088;

  public static final int bg_screen_exit_tip = 0x7f080089;

  public static final int bg_set = 0x7f08008a;

  public static final int bg_simple_weather = 0x7f08008c;

  public static final int bg_simple_weather_c = 0x7f08008d;

  public static final int bg_sys_app_title = 0x7f08008e;

  public static final int bg_theme_lock = 0x7f080091;

  public static final int bg_video_bottom = 0x7f080093;

  public static final int bg_wind = 0x7f080094;

  public static final int change_mode_loading = 0x7f08009d;

  public static final int city_add_bg = 0x7f08009f;

  /**
   * clear_1 through clear_5 run from 0x7f0800a0 to 0x7f0800a4, so clear_1 + (n - 1) gives clear_n
   * for n from 1 to 5. clear_animation follows at 0x7f0800a5, so n = 6 lands on it and not on a
   * sixth frame.
   */
  public static final int clear_1 = 0x7f0800a0;

  public static final int clear_2 = 0x7f0800a1;

  public static final int clear_3 = 0x7f0800a2;

  public static final int clear_4 = 0x7f0800a3;

  public static final int clear_5 = 0x7f0800a4;

  public static final int clear_animation = 0x7f0800a5;

  public static final int divider_v_12_alpha_0 = 0x7f0800a6;

  public static final int divider_v_16_alpha_0 = 0x7f0800a7;

  /**
   * down_00000 to down_00017 are eighteen consecutive IDs, 0x7f0800a8 to 0x7f0800b9. For frame k
   * in 0..17 the ID is down_00000 + k; for example, k = 10 gives 0x7f0800b2, which is down_00010.
   * Frame 18 would be 0x7f0800ba, outside this run.
   */
  public static final int down_00000 = 0x7f0800a8;

  public static final int down_00001 = 0x7f0800a9;

  public static final int down_00002 = 0x7f0800aa;

  public static final int down_00003 = 0x7f0800ab;

  public static final int down_00004 = 0x7f0800ac;

  public static final int down_00005 = 0x7f0800ad;

  public static final int down_00006 = 0x7f0800ae;

  public static final int down_00007 = 0x7f0800af;

  public static final int down_00008 = 0x7f0800b0;

  public static final int down_00009 = 0x7f0800b1;

  public static final int down_00010 = 0x7f0800b2;

  public static final int down_00011 = 0x7f0800b3;

  public static final int down_00012 = 0x7f0800b4;

  public static final int down_00013 = 0x7f0800b5;

  public static final int down_00014 = 0x7f0800b6;

  public static final int down_00015 = 0x7f0800b7;

  public static final int down_00016 = 0x7f0800b8;

  /**
   * Last frame of the run: 0x7f0800b9 minus down_00000 is 0x11, which is 17.
   */
  public static final int down_00017 = 0x7f0800b9;

  public static final int float_panel_corner_white15 = 0x7f08010b;

  public static final int ic_add = 0x7f08010d;

  public static final int ic_add_320 = 0x7f08010e;

  public static final int ic_add_big = 0x7f08010f;

  /**
   * ic_add_h (0x7f080110) and ic_add_horizontal (0x7f080111) are separate entries, so swapping one
   * name for the other picks a different drawable.
   */
  public static final int ic_add_h = 0x7f080110;

  public static final int ic_add_horizontal = 0x7f080111;

  public static final int ic_add_weather = 0x7f080112;

  public static final int ic_apk_icon = 0x7f080113;

  /**
   * The plain and _horizontal variants here and for ic_app_update sit on consecutive IDs:
   * 0x7f080114/0x7f080115 and 0x7f080116/0x7f080117.
   */
  public static final int ic_app_need_download = 0x7f080114;

  public static final int ic_app_need_download_horizontal = 0x7f080115;

  public static final int ic_app_update = 0x7f080116;

  public static final int ic_app_update_horizontal = 0x7f080117;

  public static final int ic_apps = 0x7f080118;

  public static final int ic_apps_horizontal = 0x7f080119;

  public static final int ic_arrow_down = 0x7f08011a;

  public static final int ic_arrow_left = 0x7f08011b;

  public static final int ic_arrow_right = 0x7f08011c;

  public static final int ic_arrow_up = 0x7f08011d;

  public static final int ic_back = 0x7f08011e;

  public static final int ic_backspace = 0x7f08011f;

  /**
   * The ic_big_ entries span ten consecutive IDs from 0x7f080120 (apk) to 0x7f080129 (word), in
   * name order rather than any file-type grouping.
   */
  public static final int ic_big_apk = 0x7f080120;

  public static final int ic_big_excel = 0x7f080121;

  public static final int ic_big_folder = 0x7f080122;

  public static final int ic_big_music = 0x7f080123;

  public static final int ic_big_pdf = 0x7f080124;

  public static final int ic_big_ppt = 0x7f080125;

  public static final int ic_big_txt = 0x7f080126;

  public static final int ic_big_unknow = 0x7f080127;

  public static final int ic_big_video = 0x7f080128;

  public static final int ic_big_word = 0x7f080129;

  public static final int ic_cache_deep = 0x7f08012a;

  public static final int ic_cahce_apk = 0x7f08012b;

  public static final int ic_cahce_rubbish = 0x7f08012c;

  public static final int ic_cahce_tmp = 0x7f08012d;

  public static final int ic_clean_loading = 0x7f08012e;

  public static final int ic_clear_finish_big = 0x7f08012f;

  public static final int ic_common = 0x7f080130;

  public static final int ic_connect_net_tip = 0x7f080131;

  public static final int ic_delete = 0x7f080134;

  public static final int ic_folder = 0x7f080135;

  public static final int ic_jx = 0x7f080137;

  /**
   * ic_local_focus and ic_local_normal (0x7f08013a, 0x7f08013b) sit apart from selector_ic_local
   * at 0x7f0801ee. The same split holds for ic_usb_focus, ic_usb_normal and selector_ic_usb.
   */
  public static final int ic_local_focus = 0x7f08013a;

  public static final int ic_local_normal = 0x7f08013b;

  public static final int ic_location = 0x7f08013c;

  public static final int ic_lock = 0x7f08013d;

  public static final int ic_menu = 0x7f08013e;

  public static final int ic_music = 0x7f08013f;

  public static final int ic_network_checking = 0x7f080140;

  public static final int ic_network_device = 0x7f080141;

  /**
   * Each network stage has a checked and an uncheck drawable on consecutive IDs: dns
   * 0x7f080142/0x7f080143, router 0x7f080145/0x7f080146, server 0x7f080147/0x7f080148.
   */
  public static final int ic_network_dns_checked = 0x7f080142;

  public static final int ic_network_dns_uncheck = 0x7f080143;

  public static final int ic_network_error = 0x7f080144;

  public static final int ic_network_router_checked = 0x7f080145;

  public static final int ic_network_router_uncheck = 0x7f080146;

  public static final int ic_network_server_checked = 0x7f080147;

  public static final int ic_network_server_uncheck = 0x7f080148;

  public static final int ic_network_success = 0x7f080149;

  public static final int ic_no = 0x7f08014a;

  public static final int ic_operate_left = 0x7f080151;

  public static final int ic_operate_right = 0x7f080152;

  public static final int ic_pdf = 0x7f080153;

  public static final int ic_pic_icon = 0x7f080154;

  /**
   * ic_picture_mode_checkbox_focused (0x7f080155) and selector_picture_mode_checkbox (0x7f0801f0)
   * are separate IDs. A view given the selector ID resolves that entry, not the focused icon
   * directly.
   */
  public static final int ic_picture_mode_checkbox_focused = 0x7f080155;

  public static final int ic_ppt = 0x7f080157;

  public static final int ic_preview = 0x7f080158;

  public static final int ic_promotion_update = 0x7f080159;

  /**
   * ic_rank_1 and ic_rank_2 are consecutive, 0x7f08015a and 0x7f08015b, so rank r of 1 or 2 maps
   * to ic_rank_1 + r - 1.
   */
  public static final int ic_rank_1 = 0x7f08015a;

  public static final int ic_rank_2 = 0x7f08015b;

  public static final int ic_set_about = 0x7f08015f;

  public static final int ic_set_app_in = 0x7f080160;

  public static final int ic_set_boot_in = 0x7f080162;

  public static final int ic_set_clean = 0x7f080163;

  public static final int ic_set_device_info = 0x7f080164;

  public static final int ic_set_model = 0x7f080165;

  public static final int ic_set_net_detect = 0x7f080166;

  public static final int ic_set_net_speed = 0x7f080167;

  public static final int ic_set_network = 0x7f080168;

  public static final int ic_set_next = 0x7f080169;

  public static final int ic_set_reboot = 0x7f08016a;

  public static final int ic_set_screensaver = 0x7f08016b;

  public static final int ic_set_sys_setting = 0x7f08016c;

  public static final int ic_time_divder_clock_style1 = 0x7f08016d;

  public static final int ic_tip = 0x7f08016e;

  public static final int ic_top_cast = 0x7f08016f;

  public static final int ic_top_clear = 0x7f080170;

  public static final int ic_top_ethernet = 0x7f080171;

  public static final int ic_top_file = 0x7f080172;

  /**
   * ic_top_no_net and ic_top_no_net_focus are 0x7f080173 and 0x7f080174. slt_top_no_net at
   * 0x7f080224 is a third, separate entry.
   */
  public static final int ic_top_no_net = 0x7f080173;

  public static final int ic_top_no_net_focus = 0x7f080174;

  public static final int ic_top_search = 0x7f080175;

  public static final int ic_top_set = 0x7f080176;

  public static final int ic_top_upan = 0x7f080177;

  public static final int ic_top_wallpaper = 0x7f080178;

  public static final int ic_top_wifi = 0x7f080179;

  public static final int ic_txt = 0x7f08017a;

  public static final int ic_update = 0x7f08017b;

  public static final int ic_usb_focus = 0x7f08017c;

  public static final int ic_usb_normal = 0x7f08017d;

  public static final int ic_video = 0x7f08017e;

  /**
   * The five ic_weather_bg_ IDs run from 0x7f08017f to 0x7f080183 in name order: cloudy, rainy,
   * smog, snowy, sunny.
   */
  public static final int ic_weather_bg_cloudy = 0x7f08017f;

  public static final int ic_weather_bg_rainy = 0x7f080180;

  public static final int ic_weather_bg_smog = 0x7f080181;

  public static final int ic_weather_bg_snowy = 0x7f080182;

  public static final int ic_weather_bg_sunny = 0x7f080183;

  public static final int ic_weather_error = 0x7f080184;

  public static final int ic_weather_location = 0x7f080185;

  public static final int ic_word = 0x7f080191;

  public static final int ic_xlsx = 0x7f080192;

  public static final int icon_no_checked_normal_model = 0x7f080197;

  /**
   * loading1_focus to loading5_focus are consecutive from 0x7f0801cb to 0x7f0801cf. loading_focus,
   * which has no digit, follows at 0x7f0801d0, so loading1_focus + 5 lands on it rather than on a
   * sixth frame.
   */
  public static final int loading1_focus = 0x7f0801cb;

  public static final int loading2_focus = 0x7f0801cc;

  public static final int loading3_focus = 0x7f0801cd;

  public static final int loading4_focus = 0x7f0801ce;

  public static final int loading5_focus = 0x7f0801cf;

  public static final int loading_focus = 0x7f0801d0;

  public static final int progress_horizontal_clean = 0x7f0801dd;

  public static final int progress_horizontal_focus = 0x7f0801de;

  public static final int remote_push_ip_bg = 0x7f0801df;

  public static final int remote_push_step_bg = 0x7f0801e0;

  public static final int selector_bg_city_add_item = 0x7f0801e6;

  public static final int selector_bg_city_manager = 0x7f0801e7;

  public static final int selector_bg_indicator = 0x7f0801e9;

  public static final int selector_bg_shadow = 0x7f0801ea;

  public static final int selector_ic_local = 0x7f0801ee;

  public static final int selector_ic_usb = 0x7f0801ef;

  public static final int selector_picture_mode_checkbox = 0x7f0801f0;

  public static final int shadow_34app = 0x7f0801f6;

  public static final int shadow_top = 0x7f0801f7;

  public static final int slt_bg_preview = 0x7f080209;

  public static final int slt_bg_white_30_r60 = 0x7f08020e;

  public static final int slt_bg_white_point = 0x7f08020f;

  public static final int slt_control_option_item_bg = 0x7f080212;

  public static final int slt_f_white_white15_r10 = 0x7f080213;

  public static final int slt_model_checkbox = 0x7f080217;

  /**
   * slt_select_app_1, its _horizontal twin, slt_select_app_2 and its twin take 0x7f080218 to
   * 0x7f08021b in that order.
   */
  public static final int slt_select_app_1 = 0x7f080218;

  public static final int slt_select_app_1_horizontal = 0x7f080219;

  public static final int slt_select_app_2 = 0x7f08021a;

  public static final int slt_select_app_2_horizontal = 0x7f08021b;

  public static final int slt_set_model = 0x7f08021c;

  /**
   * slt_simple_weather, _b and _c are consecutive at 0x7f08021d to 0x7f08021f. bg_simple_weather
   * and bg_simple_weather_c are separate IDs at 0x7f08008c and 0x7f08008d.
   */
  public static final int slt_simple_weather = 0x7f08021d;

  public static final int slt_simple_weather_b = 0x7f08021e;

  public static final int slt_simple_weather_c = 0x7f08021f;

  public static final int slt_top_no_net = 0x7f080224;

  public static final int slt_white_point = 0x7f080225;
}
