/*
 * Holds string resource IDs, all beginning 0x7f12, that code can pass to getString or to views
 * that accept a string resource. The value names a string and is not its text. Related messages
 * often sit on consecutive IDs, and some names repeat names in R$id with different values, so the
 * class must match the call.
 */
package ansh0.ehgo4.ex1k8;

public final class R$string {
  public static final int about_title = 0x7f12001b;

  /**
   * The action_ labels are ten consecutive IDs from 0x7f12001d (add_app) to 0x7f120026
   * (uninstall), in name order.
   */
  public static final int action_add_app = 0x7f12001d;

  public static final int action_add_group = 0x7f12001e;

  public static final int action_cancel = 0x7f12001f;

  public static final int action_delete_group = 0x7f120020;

  public static final int action_move = 0x7f120021;

  public static final int action_press = 0x7f120022;

  public static final int action_remove_from_group = 0x7f120023;

  public static final int action_rename_group = 0x7f120024;

  public static final int action_top = 0x7f120025;

  public static final int action_uninstall = 0x7f120026;

  public static final int agree_go = 0x7f120027;

  public static final int album_no_data = 0x7f120028;

  public static final int album_no_network = 0x7f120029;

  public static final int album_remove = 0x7f12002a;

  public static final int album_title_back_wall = 0x7f12002b;

  public static final int album_title_my = 0x7f12002c;

  public static final int album_title_photo_frame = 0x7f12002d;

  /**
   * album_upload_tip and its _one, _picture, _two and _two_picture forms are five consecutive IDs,
   * 0x7f12002e to 0x7f120032.
   */
  public static final int album_upload_tip = 0x7f12002e;

  public static final int album_upload_tip_one = 0x7f12002f;

  public static final int album_upload_tip_picture = 0x7f120030;

  public static final int album_upload_tip_two = 0x7f120031;

  public static final int album_upload_tip_two_picture = 0x7f120032;

  public static final int app_in = 0x7f120034;

  public static final int app_manager_menu_custom_hint = 0x7f120035;

  public static final int app_manager_sort_save_hint = 0x7f120036;

  public static final int app_manager_uninstall_finished = 0x7f120037;

  public static final int app_name = 0x7f120038;

  public static final int app_remove = 0x7f120039;

  public static final int app_replace = 0x7f12003a;

  public static final int app_replace_remove = 0x7f12003b;

  public static final int app_restore = 0x7f12003c;

  public static final int app_upgrade_latest = 0x7f12003d;

  public static final int auto_clean_cleanup = 0x7f12003e;

  public static final int auto_clean_success = 0x7f12003f;

  public static final int back_download_wait_tip = 0x7f120042;

  /**
   * cancel (0x7f12004a), action_cancel (0x7f12001f) and reboot_cancel (0x7f120138) are three
   * separate strings.
   */
  public static final int cancel = 0x7f12004a;

  public static final int cancel_default_city = 0x7f12004b;

  public static final int check_update = 0x7f12004c;

  public static final int city_add = 0x7f12004d;

  public static final int city_add_tip = 0x7f12004e;

  public static final int city_error_max = 0x7f12004f;

  public static final int city_error_tip = 0x7f120050;

  public static final int city_manager = 0x7f120051;

  public static final int clean_result_size = 0x7f120052;

  public static final int cleaned = 0x7f120053;

  public static final int cleaned_fail = 0x7f120054;

  public static final int cleaning = 0x7f120055;

  public static final int common_known = 0x7f120056;

  public static final int concat_or = 0x7f120057;

  /**
   * day, hour and minute are not adjacent (0x7f12005e, 0x7f1200b6, 0x7f1200ea), and just and today
   * sit elsewhere too, so a table of time units has to list each ID by name.
   */
  public static final int day = 0x7f12005e;

  public static final int device_clean_up = 0x7f12005f;

  /**
   * The eleven device_info_ strings run from 0x7f120060 to 0x7f12006a. device_info_title, at
   * 0x7f120069, sits among them in name order rather than first.
   */
  public static final int device_info_app_version = 0x7f120060;

  public static final int device_info_channel = 0x7f120061;

  public static final int device_info_eth_mac = 0x7f120062;

  public static final int device_info_id = 0x7f120063;

  public static final int device_info_ip = 0x7f120064;

  public static final int device_info_key_code = 0x7f120065;

  public static final int device_info_model = 0x7f120066;

  public static final int device_info_plugin_version = 0x7f120067;

  public static final int device_info_release = 0x7f120068;

  public static final int device_info_title = 0x7f120069;

  public static final int device_info_wireless_mac = 0x7f12006a;

  /**
   * download_apk_info_fail, download_fail and download_process are 0x7f12006b to 0x7f12006d.
   * downloading follows at 0x7f12006f, after download_wps_tip.
   */
  public static final int download_apk_info_fail = 0x7f12006b;

  public static final int download_fail = 0x7f12006c;

  public static final int download_process = 0x7f12006d;

  public static final int download_wps_tip = 0x7f12006e;

  public static final int downloading = 0x7f12006f;

  public static final int duration = 0x7f120070;

  public static final int fail_tip = 0x7f1200a4;

  public static final int file_clean = 0x7f1200a5;

  public static final int file_info = 0x7f1200a6;

  public static final int file_size = 0x7f1200a7;

  public static final int group_add_prefix = 0x7f1200a8;

  public static final int group_add_suffix = 0x7f1200a9;

  /**
   * group_name_empty_tip, group_name_max_length_tip and group_name_rule_tip are consecutive,
   * 0x7f1200aa to 0x7f1200ac, while name_exists_tip sits apart at 0x7f1200f4.
   */
  public static final int group_name_empty_tip = 0x7f1200aa;

  public static final int group_name_max_length_tip = 0x7f1200ab;

  public static final int group_name_rule_tip = 0x7f1200ac;

  public static final int group_no_app_tip = 0x7f1200ad;

  public static final int guide_agreement = 0x7f1200ae;

  public static final int guide_agreement_title = 0x7f1200af;

  public static final int home_all_apps = 0x7f1200b0;

  public static final int home_channel_not_match = 0x7f1200b1;

  public static final int home_reinstall = 0x7f1200b2;

  public static final int home_set = 0x7f1200b3;

  public static final int home_tab_title_local = 0x7f1200b4;

  public static final int home_tab_title_push = 0x7f1200b5;

  public static final int hour = 0x7f1200b6;

  public static final int humidity = 0x7f1200b7;

  /**
   * install_fail, install_success, installed_app and installing run from 0x7f1200ba to 0x7f1200bd.
   */
  public static final int install_fail = 0x7f1200ba;

  public static final int install_success = 0x7f1200bb;

  public static final int installed_app = 0x7f1200bc;

  public static final int installing = 0x7f1200bd;

  public static final int introduce = 0x7f1200be;

  public static final int just = 0x7f1200bf;

  /**
   * key_back, key_menu and key_ok are consecutive at 0x7f1200c0 to 0x7f1200c2.
   */
  public static final int key_back = 0x7f1200c0;

  public static final int key_menu = 0x7f1200c1;

  public static final int key_ok = 0x7f1200c2;

  public static final int local_storage = 0x7f1200e9;

  public static final int minute = 0x7f1200ea;

  public static final int model_ai = 0x7f1200eb;

  public static final int model_changing = 0x7f1200ec;

  public static final int model_grid = 0x7f1200ed;

  public static final int model_normal = 0x7f1200ee;

  public static final int model_simple = 0x7f1200ef;

  public static final int modify_time = 0x7f1200f0;

  public static final int more = 0x7f1200f1;

  public static final int move_blocked_all_direction = 0x7f1200f2;

  public static final int my_wallpaper = 0x7f1200f3;

  public static final int name_exists_tip = 0x7f1200f4;

  /**
   * network_config_default_gateway to network_config_subnet_mask are six IDs from 0x7f1200f5 to
   * 0x7f1200fa.
   */
  public static final int network_config_default_gateway = 0x7f1200f5;

  public static final int network_config_dns_server = 0x7f1200f6;

  public static final int network_config_ipv4 = 0x7f1200f7;

  public static final int network_config_pwd_hint = 0x7f1200f8;

  public static final int network_config_remove_network = 0x7f1200f9;

  public static final int network_config_subnet_mask = 0x7f1200fa;

  public static final int network_detect_back = 0x7f1200fc;

  public static final int network_detect_retry = 0x7f1200fd;

  public static final int network_detect_success = 0x7f1200fe;

  public static final int network_detect_title = 0x7f1200ff;

  /**
   * Each check stage has a checking string and an error string one apart: dns
   * 0x7f120100/0x7f120101, router 0x7f120105/0x7f120106, server 0x7f120107/0x7f120108.
   */
  public static final int network_dns_checking = 0x7f120100;

  public static final int network_dns_error = 0x7f120101;

  public static final int network_info_null = 0x7f120104;

  public static final int network_router_checking = 0x7f120105;

  public static final int network_router_error = 0x7f120106;

  public static final int network_server_checking = 0x7f120107;

  public static final int network_server_error = 0x7f120108;

  public static final int network_setting_eth = 0x7f12010a;

  public static final int network_setting_wifi = 0x7f12010b;

  public static final int network_speed_switch = 0x7f12010c;

  public static final int network_speed_title = 0x7f12010d;

  public static final int network_state_connecte_failed = 0x7f12010e;

  public static final int new_group = 0x7f12010f;

  public static final int new_group_hint = 0x7f120110;

  /**
   * Same name as R$id.next but a different value. Printed as a number, 0x7f120111 shows as
   * 2131886353, which shows the ID was used where its text was wanted.
   */
  public static final int next = 0x7f120111;

  public static final int no_app = 0x7f120112;

  public static final int not_agree_back = 0x7f120113;

  public static final int not_agree_exit = 0x7f120114;

  public static final int not_agree_tip = 0x7f120115;

  public static final int not_open = 0x7f120116;

  public static final int now_update = 0x7f120117;

  /**
   * The four online_volume_ strings are consecutive, 0x7f120119 to 0x7f12011c.
   */
  public static final int online_volume_empty = 0x7f120119;

  public static final int online_volume_open_fail_tip = 0x7f12011a;

  public static final int online_volume_tip = 0x7f12011b;

  public static final int online_volume_uninstalled = 0x7f12011c;

  public static final int open = 0x7f12011d;

  public static final int open_upan_fail = 0x7f12011e;

  public static final int picture_operate_tip = 0x7f120120;

  public static final int picture_play_mode_close = 0x7f120121;

  public static final int picture_play_mode_cur = 0x7f120122;

  public static final int picture_play_mode_start = 0x7f120123;

  /**
   * picture_time_10, picture_time_3 and picture_time_5 are 0x7f120124, 0x7f120125 and 0x7f120126.
   * Name text puts 10 before 3, so the numeric order 3, 5, 10 is not the ID order.
   */
  public static final int picture_time_10 = 0x7f120124;

  public static final int picture_time_3 = 0x7f120125;

  public static final int picture_time_5 = 0x7f120126;

  /**
   * play_audio_fail, play_picture_fail and play_video_fail are consecutive, 0x7f120127 to
   * 0x7f120129.
   */
  public static final int play_audio_fail = 0x7f120127;

  public static final int play_picture_fail = 0x7f120128;

  public static final int play_video_fail = 0x7f120129;

  public static final int pre_update = 0x7f12012a;

  public static final int preview = 0x7f12012c;

  public static final int privacy_agreement = 0x7f12012d;

  public static final int privacy_agreement1 = 0x7f12012e;

  /**
   * process_cleared, process_cleared_fail and process_clearing at 0x7f12012f to 0x7f120131 follow
   * the same order as cleaned, cleaned_fail and cleaning at 0x7f120053 to 0x7f120055.
   */
  public static final int process_cleared = 0x7f12012f;

  public static final int process_cleared_fail = 0x7f120130;

  public static final int process_clearing = 0x7f120131;

  public static final int reboot_cancel = 0x7f120138;

  public static final int reboot_launcher_tip = 0x7f120139;

  public static final int reboot_tip = 0x7f12013a;

  public static final int recommend_search = 0x7f12013b;

  public static final int remote_push_del = 0x7f12013d;

  /**
   * remote_push_desc_1 and _2 are 0x7f12013e and 0x7f12013f, and remote_push_step_title1 and 2 are
   * 0x7f120147 and 0x7f120148, so step s of 1 or 2 maps to the first of each pair plus s - 1.
   */
  public static final int remote_push_desc_1 = 0x7f12013e;

  public static final int remote_push_desc_2 = 0x7f12013f;

  public static final int remote_push_file_lost = 0x7f120140;

  public static final int remote_push_ip_fail = 0x7f120141;

  public static final int remote_push_nonetwork = 0x7f120142;

  public static final int remote_push_not_open_type = 0x7f120143;

  public static final int remote_push_open = 0x7f120144;

  public static final int remote_push_record_del_fail = 0x7f120145;

  public static final int remote_push_record_not_exist = 0x7f120146;

  public static final int remote_push_step_title1 = 0x7f120147;

  public static final int remote_push_step_title2 = 0x7f120148;

  public static final int remote_push_tip = 0x7f120149;

  public static final int remote_tip_error = 0x7f12014a;

  public static final int remote_tip_text_format = 0x7f12014b;

  public static final int request_permission_file = 0x7f12014d;

  public static final int request_permission_launcher = 0x7f12014e;

  public static final int request_permission_tip = 0x7f12014f;

  public static final int request_permission_tip_title = 0x7f120150;

  public static final int resolution = 0x7f120151;

  public static final int restart_launcher = 0x7f120152;

  public static final int save = 0x7f120153;

  public static final int scanned = 0x7f120155;

  public static final int scanning = 0x7f120156;

  public static final int screen_saver_exit = 0x7f120157;

  /**
   * screensaver_close to screensaver_unit run from 0x7f120158 to 0x7f12015d. screen_saver_exit,
   * with an extra underscore in its name, sits just before at 0x7f120157.
   */
  public static final int screensaver_close = 0x7f120158;

  public static final int screensaver_in_time = 0x7f120159;

  public static final int screensaver_theme = 0x7f12015a;

  public static final int screensaver_type_custom = 0x7f12015b;

  public static final int screensaver_type_static = 0x7f12015c;

  public static final int screensaver_unit = 0x7f12015d;

  public static final int set_default_city = 0x7f120160;

  public static final int set_wallpaper = 0x7f120161;

  public static final int signer = 0x7f120162;

  public static final int start_download = 0x7f12016b;

  public static final int start_install = 0x7f12016c;

  /**
   * The eight state_ strings run from 0x7f12016d to 0x7f120174 in name order: connected,
   * connecting, disconnected, paired, pairing, retrying, saved, scanning.
   */
  public static final int state_connected = 0x7f12016d;

  public static final int state_connecting = 0x7f12016e;

  public static final int state_disconnected = 0x7f12016f;

  public static final int state_paired = 0x7f120170;

  public static final int state_pairing = 0x7f120171;

  public static final int state_retrying = 0x7f120172;

  public static final int state_saved = 0x7f120173;

  public static final int state_scanning = 0x7f120174;

  public static final int sure = 0x7f120176;

  public static final int system_app = 0x7f120177;

  /**
   * Each tab_ kind has a plain string and a _no string one apart; for example, tab_video is
   * 0x7f120184 and tab_video_no is 0x7f120185. tab_duration_name and tab_slide_name, at 0x7f12017e
   * and 0x7f120181, break the pairing, so the pairs are not at a fixed stride.
   */
  public static final int tab_all = 0x7f120178;

  public static final int tab_all_no = 0x7f120179;

  public static final int tab_apk = 0x7f12017a;

  public static final int tab_apk_no = 0x7f12017b;

  public static final int tab_audio = 0x7f12017c;

  public static final int tab_audio_no = 0x7f12017d;

  public static final int tab_duration_name = 0x7f12017e;

  public static final int tab_picture = 0x7f12017f;

  public static final int tab_picture_no = 0x7f120180;

  public static final int tab_slide_name = 0x7f120181;

  public static final int tab_text = 0x7f120182;

  public static final int tab_text_no = 0x7f120183;

  public static final int tab_video = 0x7f120184;

  public static final int tab_video_no = 0x7f120185;

  /**
   * The theme_lock_ strings take 0x7f120186 to 0x7f120194, fifteen consecutive IDs, and
   * theme_locked_tip follows at 0x7f120195.
   */
  public static final int theme_lock_clear = 0x7f120186;

  public static final int theme_lock_close = 0x7f120187;

  public static final int theme_lock_close_done_tip = 0x7f120188;

  public static final int theme_lock_confirm = 0x7f120189;

  public static final int theme_lock_confirm_btn = 0x7f12018a;

  public static final int theme_lock_error_tip = 0x7f12018b;

  public static final int theme_lock_forgot = 0x7f12018c;

  public static final int theme_lock_reset = 0x7f12018d;

  public static final int theme_lock_reset_subtitle = 0x7f12018e;

  public static final int theme_lock_reset_tip = 0x7f12018f;

  public static final int theme_lock_set_done_tip = 0x7f120190;

  public static final int theme_lock_subtitle = 0x7f120191;

  public static final int theme_lock_tip = 0x7f120192;

  public static final int theme_lock_title = 0x7f120193;

  public static final int theme_lock_unlock_tip = 0x7f120194;

  public static final int theme_locked_tip = 0x7f120195;

  public static final int tip_return_home = 0x7f120196;

  public static final int today = 0x7f120197;

  public static final int upan_title = 0x7f120198;

  public static final int update = 0x7f120199;

  /**
   * user_agreement and user_agreement1 are adjacent at 0x7f12019a and 0x7f12019b, as are
   * privacy_agreement and privacy_agreement1 at 0x7f12012d and 0x7f12012e.
   */
  public static final int user_agreement = 0x7f12019a;

  public static final int user_agreement1 = 0x7f12019b;

  public static final int wallpaper = 0x7f1201a5;

  public static final int wallpaper_set_to_default = 0x7f1201a6;

  public static final int wallpaper_success = 0x7f1201a7;

  public static final int wallpaper_to_default_tip = 0x7f1201a8;

  public static final int wifi_check_password_try_again = 0x7f1201ad;

  public static final int wifi_connect_preparing = 0x7f1201ae;

  /**
   * The five wifi_disabled_ strings are consecutive, from 0x7f1201b1 to 0x7f1201b5.
   */
  public static final int wifi_disabled_association_reject = 0x7f1201b1;

  public static final int wifi_disabled_by_recommendation_provider = 0x7f1201b2;

  public static final int wifi_disabled_generic = 0x7f1201b3;

  public static final int wifi_disabled_network_failure = 0x7f1201b4;

  public static final int wifi_disabled_password_failure = 0x7f1201b5;

  public static final int wifi_fail_to_scan = 0x7f1201b7;

  public static final int wifi_failed_forget_message = 0x7f1201b8;

  public static final int wifi_failed_save_message = 0x7f1201b9;

  public static final int wifi_not_in_range = 0x7f1201bc;

  public static final int wifi_password_no_empty = 0x7f1201bd;

  public static final int wifi_prompt = 0x7f1201be;

  public static final int wifi_remembered = 0x7f1201bf;

  /**
   * wind (0x7f1201c7) and wind_unit (0x7f1201c8) are the last pair here. View IDs in R$id such as
   * tv_wind have unrelated values.
   */
  public static final int wind = 0x7f1201c7;

  public static final int wind_unit = 0x7f1201c8;
}
