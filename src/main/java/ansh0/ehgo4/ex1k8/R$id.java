/*
 * Holds view ID constants, every one beginning 0x7f0b, that layouts assign to views and that code
 * passes to lookups such as findViewById. An ID finds only a view whose layout declares that same
 * name, so similar names here, such as camelCase and snake_case twins, are unrelated values.
 * Several names form numbered runs with consecutive values that can be offset from the first
 * member. Some names also appear in R$layout or R$string with different values, so the class is
 * part of any lookup.
 */
package ansh0.ehgo4.ex1k8;

public final class R$id {
  public static final int agreement_content = 0x7f0b0054;

  public static final int agreement_title = 0x7f0b0055;

  public static final int appBannerIcon = 0x7f0b005f;

  public static final int appBannerIconShadow = 0x7f0b0060;

  public static final int appIcon = 0x7f0b0061;

  public static final int banner = 0x7f0b006d;

  public static final int bgVp = 0x7f0b0076;

  public static final int bg_blur = 0x7f0b0077;

  /**
   * blurView (0x7f0b007a) and blur_view (0x7f0b007b) are distinct, so a view declared with one is
   * not found by the other.
   */
  public static final int blurView = 0x7f0b007a;

  public static final int blur_view = 0x7f0b007b;

  /**
   * btn0 to btn9 run from 0x7f0b008b to 0x7f0b0094, so a digit d maps to btn0 + d; for d = 7 that
   * gives 0x7f0b0092, which is btn7. btnClean follows at 0x7f0b0095, so d = 10 steps past the
   * digits.
   */
  public static final int btn0 = 0x7f0b008b;

  public static final int btn1 = 0x7f0b008c;

  public static final int btn2 = 0x7f0b008d;

  public static final int btn3 = 0x7f0b008e;

  public static final int btn4 = 0x7f0b008f;

  public static final int btn5 = 0x7f0b0090;

  public static final int btn6 = 0x7f0b0091;

  public static final int btn7 = 0x7f0b0092;

  public static final int btn8 = 0x7f0b0093;

  public static final int btn9 = 0x7f0b0094;

  public static final int btnClean = 0x7f0b0095;

  public static final int btnConfirmRight = 0x7f0b0096;

  /**
   * btnDelete (0x7f0b0097), btnDeleteLeft, btnDeleteRight and btn_delete (0x7f0b00a1) are four
   * separate IDs, and each matches only the view declared with that exact name.
   */
  public static final int btnDelete = 0x7f0b0097;

  public static final int btnDeleteLeft = 0x7f0b0098;

  public static final int btnDeleteRight = 0x7f0b0099;

  public static final int btnReset = 0x7f0b009a;

  public static final int btnResetLeft = 0x7f0b009b;

  public static final int btnSKinDelete = 0x7f0b009c;

  public static final int btn_back = 0x7f0b009d;

  public static final int btn_cancel = 0x7f0b009e;

  public static final int btn_close_pass = 0x7f0b009f;

  public static final int btn_confirm = 0x7f0b00a0;

  public static final int btn_delete = 0x7f0b00a1;

  public static final int btn_forgot_pass = 0x7f0b00a3;

  public static final int btn_group = 0x7f0b00a4;

  public static final int btn_open = 0x7f0b00a5;

  public static final int btn_reset_pass = 0x7f0b00a6;

  public static final int btn_retry = 0x7f0b00a7;

  public static final int cb_checked = 0x7f0b00af;

  public static final int centerLayer = 0x7f0b00b1;

  public static final int checkbox = 0x7f0b00b6;

  public static final int cl_add_group = 0x7f0b00b9;

  public static final int cl_app_content = 0x7f0b00ba;

  public static final int cl_clock_style1 = 0x7f0b00bb;

  public static final int cl_clock_style4 = 0x7f0b00bc;

  public static final int cl_content = 0x7f0b00bd;

  public static final int cl_keyboard = 0x7f0b00be;

  public static final int cl_logo = 0x7f0b00bf;

  public static final int cl_options = 0x7f0b00c0;

  public static final int cl_password = 0x7f0b00c1;

  public static final int cl_tip = 0x7f0b00c2;

  public static final int cleanConstraint = 0x7f0b00c3;

  public static final int commonImg = 0x7f0b00c8;

  public static final int commonName = 0x7f0b00c9;

  public static final int commonRight = 0x7f0b00ca;

  public static final int constraintApp = 0x7f0b00cc;

  public static final int constraintOperateTip = 0x7f0b00cd;

  public static final int constraintQrcode = 0x7f0b00ce;

  public static final int constraintSysApp = 0x7f0b00cf;

  public static final int constraint_container = 0x7f0b00d0;

  public static final int constraint_location = 0x7f0b00d1;

  public static final int contenInfo = 0x7f0b00d3;

  public static final int contenInfo1 = 0x7f0b00d4;

  public static final int contenInfo2 = 0x7f0b00d5;

  public static final int content = 0x7f0b00d6;

  /**
   * contentIv1/2, contentSubtitle1/2 and contentTitle1/2 each form a pair one apart, so a slot
   * index i of 0 or 1 picks contentTitle1 + i, and the same works for the other two pairs.
   */
  public static final int contentIv1 = 0x7f0b00d7;

  public static final int contentIv2 = 0x7f0b00d8;

  public static final int contentSubtitle1 = 0x7f0b00da;

  public static final int contentSubtitle2 = 0x7f0b00db;

  public static final int contentTitle = 0x7f0b00dc;

  public static final int contentTitle1 = 0x7f0b00dd;

  public static final int contentTitle2 = 0x7f0b00de;

  public static final int cpv = 0x7f0b00ea;

  /**
   * date_clock, date_clock1 and date_clock_style1 (0x7f0b00f0 to 0x7f0b00f2) are three separate
   * targets, one for each view declared with that name.
   */
  public static final int date_clock = 0x7f0b00f0;

  public static final int date_clock1 = 0x7f0b00f1;

  public static final int date_clock_style1 = 0x7f0b00f2;

  /**
   * The four deepView IDs run from 0x7f0b00f6 to 0x7f0b00f9 in name order: Apk, Cache, Deep, Tmp.
   */
  public static final int deepViewApk = 0x7f0b00f6;

  public static final int deepViewCache = 0x7f0b00f7;

  public static final int deepViewDeep = 0x7f0b00f8;

  public static final int deepViewTmp = 0x7f0b00f9;

  public static final int delete = 0x7f0b00fb;

  public static final int desc = 0x7f0b00fe;

  /**
   * device_id, device_id_low, tvDeviceId (0x7f0b0358) and tv_device_id (0x7f0b039c) are four
   * separate IDs.
   */
  public static final int device_id = 0x7f0b010c;

  public static final int device_id_low = 0x7f0b010d;

  public static final int edtContent = 0x7f0b0124;

  public static final int et_input = 0x7f0b0128;

  public static final int event_container = 0x7f0b0129;

  public static final int event_hgvOperation = 0x7f0b012a;

  public static final int event_page = 0x7f0b012b;

  public static final int files = 0x7f0b0160;

  public static final int filesContainer = 0x7f0b0161;

  public static final int finishLinear = 0x7f0b0163;

  /**
   * first, second, third, four and five are spread across the range (0x7f0b0164, 0x7f0b02f1,
   * 0x7f0b033b, 0x7f0b0174, 0x7f0b0166). Unlike btn0 to btn9, they cannot be reached by adding an
   * offset.
   */
  public static final int first = 0x7f0b0164;

  public static final int five = 0x7f0b0166;

  public static final int flContainerHorizontal = 0x7f0b0169;

  public static final int flLevel = 0x7f0b016a;

  public static final int flRightContent = 0x7f0b016b;

  /**
   * fl_container, frameContainer (0x7f0b0177) and frame_container (0x7f0b0181) are three different
   * IDs.
   */
  public static final int fl_container = 0x7f0b016c;

  public static final int fl_horizontal_container = 0x7f0b016d;

  public static final int fl_notice_dialog = 0x7f0b016e;

  public static final int fl_notice_video = 0x7f0b016f;

  public static final int fl_operation = 0x7f0b0170;

  public static final int four = 0x7f0b0174;

  public static final int fragmentAppManager = 0x7f0b0175;

  public static final int frameContainer = 0x7f0b0177;

  public static final int frameDefault = 0x7f0b0178;

  public static final int frameDns = 0x7f0b0179;

  public static final int frameFileInfo = 0x7f0b017a;

  public static final int frameGateway = 0x7f0b017b;

  public static final int frameIpv4 = 0x7f0b017c;

  public static final int frameMask = 0x7f0b017d;

  public static final int frameSetContainer = 0x7f0b017e;

  public static final int frameSub = 0x7f0b017f;

  public static final int frameWeather = 0x7f0b0180;

  public static final int frame_container = 0x7f0b0181;

  public static final int frame_delete = 0x7f0b0183;

  public static final int frame_loading = 0x7f0b0185;

  public static final int frame_pictures = 0x7f0b0186;

  public static final int frame_quick_menu = 0x7f0b0187;

  /**
   * frame_quick_menu and frame_quick_menu1 are adjacent at 0x7f0b0187 and 0x7f0b0188.
   * homeQuickMenu (0x7f0b01d7) is a third, separate ID.
   */
  public static final int frame_quick_menu1 = 0x7f0b0188;

  public static final int frame_search_recommend = 0x7f0b0189;

  public static final int frame_search_result = 0x7f0b018a;

  /**
   * The g_h_ and g_v_ IDs sort by their digit text: g_h_87 (0x7f0b0190) comes before g_h_90, and
   * g_h_90_style1 sits between g_h_90 and g_h_95.
   */
  public static final int g_h_13 = 0x7f0b018c;

  public static final int g_h_23 = 0x7f0b018d;

  public static final int g_h_48 = 0x7f0b018e;

  public static final int g_h_76 = 0x7f0b018f;

  public static final int g_h_87 = 0x7f0b0190;

  public static final int g_h_90 = 0x7f0b0191;

  public static final int g_h_90_style1 = 0x7f0b0192;

  public static final int g_h_95 = 0x7f0b0193;

  public static final int g_v_10 = 0x7f0b0194;

  public static final int g_v_10_style1 = 0x7f0b0195;

  public static final int g_v_27 = 0x7f0b0196;

  public static final int g_v_57 = 0x7f0b0197;

  public static final int g_v_72 = 0x7f0b0198;

  public static final int gifLoading = 0x7f0b0199;

  public static final int gl = 0x7f0b019a;

  public static final int gridView = 0x7f0b019f;

  public static final int guide_app_top = 0x7f0b01a9;

  public static final int guide_bg = 0x7f0b01aa;

  /**
   * guide_bootom (0x7f0b01ab) and guide_bottom (0x7f0b01ac) are distinct entries, and each
   * resolves only the view declared with that exact spelling.
   */
  public static final int guide_bootom = 0x7f0b01ab;

  public static final int guide_bottom = 0x7f0b01ac;

  public static final int guide_end = 0x7f0b01ad;

  public static final int guide_start = 0x7f0b01ae;

  public static final int guide_top = 0x7f0b01af;

  public static final int guide_weather = 0x7f0b01b0;

  public static final int hfv_pictures = 0x7f0b01c5;

  public static final int hgvContent = 0x7f0b01c6;

  public static final int hgvHomePromote = 0x7f0b01c7;

  /**
   * hgvHomePromotePosition, hgvHomePromotePosition1 and hgvHomePromotePosition2 are consecutive
   * (0x7f0b01c8 to 0x7f0b01ca), so the unnumbered one plus n gives the nth for n of 1 or 2.
   */
  public static final int hgvHomePromotePosition = 0x7f0b01c8;

  public static final int hgvHomePromotePosition1 = 0x7f0b01c9;

  public static final int hgvHomePromotePosition2 = 0x7f0b01ca;

  public static final int hgvOperation = 0x7f0b01cb;

  public static final int hgvPosters = 0x7f0b01cc;

  public static final int hgvRightMenu = 0x7f0b01cd;

  /**
   * hgvTab (0x7f0b01ce), hgv_tab (0x7f0b01d4) and tab (0x7f0b0324) are three unrelated IDs.
   */
  public static final int hgvTab = 0x7f0b01ce;

  public static final int hgv_cast = 0x7f0b01cf;

  public static final int hgv_city = 0x7f0b01d0;

  public static final int hgv_district = 0x7f0b01d1;

  public static final int hgv_province = 0x7f0b01d2;

  public static final int hgv_selections = 0x7f0b01d3;

  public static final int hgv_tab = 0x7f0b01d4;

  public static final int homeQuickMenu = 0x7f0b01d7;

  public static final int home_root = 0x7f0b01d8;

  public static final int icon = 0x7f0b01de;

  public static final int imgLeftIcon = 0x7f0b01e6;

  public static final int imgNext = 0x7f0b01e7;

  public static final int imgStatus = 0x7f0b01e9;

  public static final int infoLayout = 0x7f0b01ed;

  public static final int ipAddress = 0x7f0b01f4;

  public static final int item_quickmenu_icon = 0x7f0b01f9;

  public static final int item_quickmenu_tv = 0x7f0b01fa;

  /**
   * home_root, item_root and sys_root are unrelated IDs (0x7f0b01d8, 0x7f0b01fb, 0x7f0b0323).
   */
  public static final int item_root = 0x7f0b01fb;

  public static final int ivBack = 0x7f0b01fe;

  public static final int ivImg = 0x7f0b0201;

  public static final int ivLock = 0x7f0b0202;

  public static final int ivNeedDownload = 0x7f0b0203;

  public static final int ivPoster = 0x7f0b0204;

  public static final int ivPreview = 0x7f0b0205;

  public static final int ivQr = 0x7f0b0206;

  public static final int ivRecommend = 0x7f0b0207;

  public static final int ivTest = 0x7f0b0208;

  public static final int ivTip = 0x7f0b0209;

  /**
   * ivTip, ivTipOne and ivTipTwo run from 0x7f0b0209 to 0x7f0b020b, separate from iv_tip at
   * 0x7f0b0218.
   */
  public static final int ivTipOne = 0x7f0b020a;

  public static final int ivTipTwo = 0x7f0b020b;

  public static final int ivUpdate = 0x7f0b020c;

  public static final int iv_bg = 0x7f0b020d;

  public static final int iv_clean = 0x7f0b020e;

  public static final int iv_delete = 0x7f0b020f;

  public static final int iv_ic = 0x7f0b0210;

  public static final int iv_icon = 0x7f0b0211;

  public static final int iv_location = 0x7f0b0213;

  public static final int iv_location_rectangle = 0x7f0b0214;

  public static final int iv_logo = 0x7f0b0215;

  public static final int iv_notice_image = 0x7f0b0216;

  public static final int iv_pic = 0x7f0b0217;

  public static final int iv_tip = 0x7f0b0218;

  public static final int iv_weather = 0x7f0b0219;

  public static final int iv_weather1 = 0x7f0b021a;

  public static final int iv_weather_style1 = 0x7f0b021b;

  public static final int layoutAppInfo = 0x7f0b0220;

  public static final int layoutDelete = 0x7f0b0221;

  public static final int layoutPushTip = 0x7f0b0222;

  /**
   * Same name as R$layout.layout_app_info, but this is the view ID 0x7f0b0223 while that one is
   * the layout 0x7f0e00a0, so passing this value to an inflater does not name a layout.
   * layoutAppInfo at 0x7f0b0220 is yet another ID.
   */
  public static final int layout_app_info = 0x7f0b0223;

  /**
   * layout_normal_item1 to layout_normal_item5 run from 0x7f0b0226 to 0x7f0b022a, so slot n from 1
   * to 5 maps to layout_normal_item1 + n - 1; for example, n = 4 gives 0x7f0b0229.
   */
  public static final int layout_normal_item1 = 0x7f0b0226;

  public static final int layout_normal_item2 = 0x7f0b0227;

  public static final int layout_normal_item3 = 0x7f0b0228;

  public static final int layout_normal_item4 = 0x7f0b0229;

  public static final int layout_normal_item5 = 0x7f0b022a;

  public static final int linearContainer = 0x7f0b0253;

  public static final int linearContent = 0x7f0b0254;

  public static final int linearNoPhoto = 0x7f0b0255;

  public static final int linear_fail = 0x7f0b0256;

  public static final int linear_setting = 0x7f0b0258;

  public static final int linear_tip = 0x7f0b0259;

  public static final int llData = 0x7f0b025e;

  public static final int llTitle = 0x7f0b0262;

  public static final int ll_content = 0x7f0b0263;

  public static final int ll_date = 0x7f0b0264;

  public static final int ll_info = 0x7f0b0265;

  public static final int ll_menu = 0x7f0b0266;

  public static final int ll_notice_action = 0x7f0b0267;

  public static final int ll_qrcode = 0x7f0b0268;

  public static final int ll_ret = 0x7f0b0269;

  public static final int loading = 0x7f0b026b;

  public static final int loading_anim = 0x7f0b026c;

  public static final int localVolumeRoot = 0x7f0b026d;

  public static final int menuTip = 0x7f0b0281;

  public static final int name = 0x7f0b0287;

  /**
   * Shares its name with R$string.next (0x7f120111). This value, 0x7f0b028c, names a view and not
   * a string resource.
   */
  public static final int next = 0x7f0b028c;

  /**
   * Likewise, open here is 0x7f0b029b while R$string.open is 0x7f12011d.
   */
  public static final int open = 0x7f0b029b;

  public static final int pagDownTip = 0x7f0b029e;

  public static final int pager = 0x7f0b02a1;

  /**
   * pbHorizontal (0x7f0b02a8) and pb_horizontal (0x7f0b02a9) are adjacent but unrelated targets.
   */
  public static final int pbHorizontal = 0x7f0b02a8;

  public static final int pb_horizontal = 0x7f0b02a9;

  public static final int photoSh = 0x7f0b02ab;

  public static final int pvgv_result = 0x7f0b02b8;

  public static final int pwStatus = 0x7f0b02b9;

  public static final int qrCode = 0x7f0b02ba;

  public static final int reboot_progress = 0x7f0b02bd;

  public static final int reboot_sec = 0x7f0b02be;

  public static final int rightMenuContainer = 0x7f0b02c5;

  public static final int rvApps = 0x7f0b02cb;

  public static final int rv_app_list = 0x7f0b02cc;

  /**
   * rvApps, rv_app_list, rv_list and rv_local_volume are four separate targets from 0x7f0b02cb to
   * 0x7f0b02ce.
   */
  public static final int rv_list = 0x7f0b02cd;

  public static final int rv_local_volume = 0x7f0b02ce;

  public static final int scroll = 0x7f0b02d2;

  public static final int scroll_view = 0x7f0b02d6;

  public static final int search_view = 0x7f0b02ef;

  public static final int second = 0x7f0b02f1;

  public static final int shadow = 0x7f0b02f7;

  public static final int simpleClock = 0x7f0b02fe;

  /**
   * stateLayout, stateLayoutContainer and stateView are consecutive at 0x7f0b0312 to 0x7f0b0314,
   * each its own view.
   */
  public static final int stateLayout = 0x7f0b0312;

  public static final int stateLayoutContainer = 0x7f0b0313;

  public static final int stateView = 0x7f0b0314;

  /**
   * stepDesc1/2 and stepTitle1/2 are pairs one apart (0x7f0b0318/0x7f0b0319 and
   * 0x7f0b031a/0x7f0b031b), so step s of 1 or 2 maps to stepTitle1 + s - 1.
   */
  public static final int stepDesc1 = 0x7f0b0318;

  public static final int stepDesc2 = 0x7f0b0319;

  public static final int stepTitle1 = 0x7f0b031a;

  public static final int stepTitle2 = 0x7f0b031b;

  public static final int switchCompat = 0x7f0b0321;

  public static final int switch_close = 0x7f0b0322;

  public static final int sys_root = 0x7f0b0323;

  public static final int tab = 0x7f0b0324;

  public static final int test = 0x7f0b0333;

  public static final int test1 = 0x7f0b0334;

  public static final int third = 0x7f0b033b;

  /**
   * time_clock, time_clock1 and time_clock_style1 take 0x7f0b033e to 0x7f0b0340, the same
   * three-way split used by the date and week clock views.
   */
  public static final int time_clock = 0x7f0b033e;

  public static final int time_clock1 = 0x7f0b033f;

  public static final int time_clock_style1 = 0x7f0b0340;

  public static final int tip = 0x7f0b0341;

  public static final int topLayout = 0x7f0b034a;

  public static final int tvAgree = 0x7f0b0352;

  public static final int tvBack = 0x7f0b0353;

  public static final int tvChannel = 0x7f0b0354;

  public static final int tvCity = 0x7f0b0355;

  public static final int tvContent = 0x7f0b0356;

  public static final int tvDefault = 0x7f0b0357;

  public static final int tvDeviceId = 0x7f0b0358;

  public static final int tvDns = 0x7f0b0359;

  public static final int tvExtra = 0x7f0b035d;

  /**
   * tvFinishSize, tvFinishTip and tvFinishUnit (0x7f0b035e to 0x7f0b0360) are separate from
   * finishLinear at 0x7f0b0163.
   */
  public static final int tvFinishSize = 0x7f0b035e;

  public static final int tvFinishTip = 0x7f0b035f;

  public static final int tvFinishUnit = 0x7f0b0360;

  public static final int tvGateway = 0x7f0b0361;

  public static final int tvIgnore = 0x7f0b0362;

  public static final int tvInfo = 0x7f0b0363;

  public static final int tvIp = 0x7f0b0364;

  public static final int tvIpv4 = 0x7f0b0365;

  public static final int tvLeftText = 0x7f0b0366;

  public static final int tvLength = 0x7f0b0367;

  public static final int tvLoadTip = 0x7f0b0368;

  public static final int tvLocation = 0x7f0b036a;

  /**
   * tvLocation, tvLocation1 and tvLocation_style1 are consecutive at 0x7f0b036a to 0x7f0b036c.
   * tvWeather and iv_weather have matching triples at 0x7f0b038c and 0x7f0b0219.
   */
  public static final int tvLocation1 = 0x7f0b036b;

  public static final int tvLocation_style1 = 0x7f0b036c;

  public static final int tvMac = 0x7f0b036d;

  public static final int tvMask = 0x7f0b036e;

  public static final int tvMessage = 0x7f0b036f;

  public static final int tvModel = 0x7f0b0370;

  public static final int tvNotAgree = 0x7f0b0371;

  public static final int tvOsVersion = 0x7f0b0372;

  public static final int tvPasswordError = 0x7f0b0373;

  public static final int tvPath = 0x7f0b0374;

  public static final int tvPrivacy = 0x7f0b0375;

  public static final int tvPrivacyAgreement = 0x7f0b0376;

  public static final int tvQrcodeTip = 0x7f0b0377;

  public static final int tvRemove = 0x7f0b0378;

  public static final int tvReplace = 0x7f0b0379;

  public static final int tvRestore = 0x7f0b037a;

  public static final int tvRightText = 0x7f0b037b;

  public static final int tvSize = 0x7f0b037d;

  public static final int tvStartText = 0x7f0b037e;

  public static final int tvSub = 0x7f0b037f;

  public static final int tvSubLeftText = 0x7f0b0380;

  public static final int tvSubTitle = 0x7f0b0381;

  public static final int tvSure = 0x7f0b0382;

  public static final int tvTab = 0x7f0b0383;

  public static final int tvTip = 0x7f0b0384;

  /**
   * tvTitle (0x7f0b0385) and tv_title (0x7f0b03c0) are separate, and which one a view answers to
   * depends on the name its layout declares.
   */
  public static final int tvTitle = 0x7f0b0385;

  public static final int tvUpdate = 0x7f0b0386;

  public static final int tvUser = 0x7f0b0387;

  public static final int tvUserAgreement = 0x7f0b0388;

  public static final int tvVersion = 0x7f0b0389;

  public static final int tvWallpaperTitle = 0x7f0b038b;

  public static final int tvWeather = 0x7f0b038c;

  public static final int tvWeather1 = 0x7f0b038d;

  public static final int tvWeather_style1 = 0x7f0b038e;

  public static final int tvWifiMac = 0x7f0b038f;

  public static final int tv_action = 0x7f0b0390;

  public static final int tv_add_group = 0x7f0b0391;

  public static final int tv_all_app_title = 0x7f0b0392;

  public static final int tv_clean_result = 0x7f0b0394;

  public static final int tv_close_subtitle = 0x7f0b0396;

  public static final int tv_close_title = 0x7f0b0397;

  public static final int tv_date = 0x7f0b0398;

  public static final int tv_debug_fps = 0x7f0b0399;

  public static final int tv_delete_group = 0x7f0b039b;

  public static final int tv_device_id = 0x7f0b039c;

  public static final int tv_download_speed = 0x7f0b039d;

  public static final int tv_forgot_subtitle = 0x7f0b039f;

  public static final int tv_forgot_title = 0x7f0b03a0;

  public static final int tv_group_name = 0x7f0b03a1;

  public static final int tv_lock_title = 0x7f0b03a3;

  public static final int tv_move = 0x7f0b03a4;

  public static final int tv_password = 0x7f0b03a6;

  public static final int tv_remove_from_group = 0x7f0b03a7;

  public static final int tv_rename = 0x7f0b03a8;

  public static final int tv_reset_subtitle = 0x7f0b03a9;

  public static final int tv_reset_title = 0x7f0b03aa;

  public static final int tv_result_title = 0x7f0b03ab;

  public static final int tv_ret = 0x7f0b03ac;

  public static final int tv_shidu = 0x7f0b03b7;

  public static final int tv_size = 0x7f0b03b8;

  public static final int tv_temp = 0x7f0b03ba;

  public static final int tv_temp_rectangle = 0x7f0b03bb;

  public static final int tv_tianqi = 0x7f0b03bc;

  public static final int tv_time = 0x7f0b03bd;

  public static final int tv_tip = 0x7f0b03be;

  public static final int tv_tips = 0x7f0b03bf;

  public static final int tv_title = 0x7f0b03c0;

  public static final int tv_top = 0x7f0b03c2;

  public static final int tv_uninstall = 0x7f0b03c3;

  public static final int tv_upload_speed = 0x7f0b03c4;

  public static final int tv_weather = 0x7f0b03c5;

  public static final int tv_wendu = 0x7f0b03c6;

  public static final int tv_wind = 0x7f0b03c7;

  public static final int txtClock = 0x7f0b03c8;

  /**
   * Shares its name with R$string.update; this view ID is 0x7f0b03ce, against 0x7f120199 there.
   */
  public static final int update = 0x7f0b03ce;

  public static final int vLeft = 0x7f0b03d0;

  public static final int vRight = 0x7f0b03d1;

  public static final int v_anchor = 0x7f0b03d2;

  public static final int v_app_bg = 0x7f0b03d3;

  public static final int v_bg_sub = 0x7f0b03d4;

  public static final int v_clock_bg = 0x7f0b03d5;

  public static final int v_clock_rectangle_bg = 0x7f0b03d6;

  /**
   * v_dns, v_router and v_server each have a _loading partner one above: 0x7f0b03d7/0x7f0b03d8,
   * 0x7f0b03de/0x7f0b03df and 0x7f0b03e0/0x7f0b03e1.
   */
  public static final int v_dns = 0x7f0b03d7;

  public static final int v_dns_loading = 0x7f0b03d8;

  /**
   * v_p_1 to v_p_4 run from 0x7f0b03d9 to 0x7f0b03dc, so position n from 1 to 4 maps to v_p_1 + n
   * - 1. v_ret follows at 0x7f0b03dd, so n = 5 lands on it.
   */
  public static final int v_p_1 = 0x7f0b03d9;

  public static final int v_p_2 = 0x7f0b03da;

  public static final int v_p_3 = 0x7f0b03db;

  public static final int v_p_4 = 0x7f0b03dc;

  public static final int v_ret = 0x7f0b03dd;

  public static final int v_router = 0x7f0b03de;

  public static final int v_router_loading = 0x7f0b03df;

  public static final int v_server = 0x7f0b03e0;

  public static final int v_server_loading = 0x7f0b03e1;

  public static final int v_weather_bg = 0x7f0b03e2;

  /**
   * vgvAlbumContent to vgvWallpaper run from 0x7f0b03e5 to 0x7f0b03e8, and vgv_recommend follows
   * at 0x7f0b03e9 with a different naming style.
   */
  public static final int vgvAlbumContent = 0x7f0b03e5;

  public static final int vgvContent = 0x7f0b03e6;

  public static final int vgvPhoto = 0x7f0b03e7;

  public static final int vgvWallpaper = 0x7f0b03e8;

  public static final int vgv_recommend = 0x7f0b03e9;

  public static final int view = 0x7f0b03ed;

  public static final int viewQrcode = 0x7f0b03ee;

  public static final int viewSpace = 0x7f0b03ef;

  public static final int view_cast = 0x7f0b03f0;

  /**
   * The background views are not at a fixed offset from their hgv_ partners: view_city_bg and
   * view_district_bg are 0x221 above hgv_city and hgv_district, but view_province_bg is 0x226
   * above hgv_province. Pairing them must go by name.
   */
  public static final int view_city_bg = 0x7f0b03f1;

  public static final int view_district_bg = 0x7f0b03f2;

  /**
   * v_anchor (0x7f0b03d2) and view_focus_anchor (0x7f0b03f3) are separate IDs.
   */
  public static final int view_focus_anchor = 0x7f0b03f3;

  public static final int view_loading = 0x7f0b03f5;

  public static final int view_pager = 0x7f0b03f6;

  public static final int view_pager_content = 0x7f0b03f7;

  public static final int view_province_bg = 0x7f0b03f8;

  public static final int vp_content = 0x7f0b0400;

  public static final int weather_area = 0x7f0b0401;

  /**
   * weekClock (0x7f0b0402) sits directly before week_clock (0x7f0b0403) yet is a separate ID.
   * week_clock1 and week_clock_style1 follow at 0x7f0b0404 and 0x7f0b0405.
   */
  public static final int weekClock = 0x7f0b0402;

  public static final int week_clock = 0x7f0b0403;

  public static final int week_clock1 = 0x7f0b0404;

  public static final int week_clock_style1 = 0x7f0b0405;

  public static final int wifiLevel = 0x7f0b0408;
}
