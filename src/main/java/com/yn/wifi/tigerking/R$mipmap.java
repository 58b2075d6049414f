/*
 * Maps each drawable image name in the app's mipmap resource set to the fixed int ID used to look
 * that image up at runtime. Every value has the Android 0xPPTTEEEE layout: 0x7f is the app's
 * package byte, 0x0c is the mipmap type byte, and the low 16 bits are the entry index. The indexes
 * run contiguously from 0x0000 to 0x0135, one per field, in ascending order of the field names
 * compared as strings. Views, layouts and adapters pass these IDs to resource lookups. The code
 * never computes or changes them.
 */
package com.yn.wifi.tigerking;

/**
 * Holds only public static final int fields with constant initializers, so Java inlines each value
 * into every class that reads it. If an ID here changes, any class compiled against the old value
 * keeps the stale number until it is recompiled. A stale ID can then resolve to a different image
 * or to none. Each value has to match the entry at the same index in the packaged resource table.
 */
public final class R$mipmap {
  /**
   * The first entry takes index 0 because its name sorts first. Every later field's low 16 bits
   * equal its position in the sorted name list, so inserting or removing a name shifts the index
   * of every entry after it.
   */
  public static final int about_bg=0x7f0c0000;
  
  public static final int app_wifi_gps_indicator=0x7f0c0001;
  
  public static final int bg_calendar_page=0x7f0c0002;
  
  public static final int bg_date=0x7f0c0003;
  
  public static final int bg_fcwjc=0x7f0c0004;
  
  public static final int bg_home_top=0x7f0c0005;
  
  public static final int bg_net_speed=0x7f0c0006;
  
  public static final int bg_net_top=0x7f0c0007;
  
  public static final int bg_xhzq_top=0x7f0c0008;
  
  public static final int btn_ljcl=0x7f0c0009;
  
  public static final int btn_ljyh=0x7f0c000a;
  
  public static final int btn_net_speed_start=0x7f0c000b;
  
  public static final int btn_netspeed_icon=0x7f0c000c;
  
  public static final int btn_safe_test_again=0x7f0c000d;
  
  public static final int btn_safe_test_ing=0x7f0c000e;
  
  public static final int btn_safe_test_start=0x7f0c000f;
  
  public static final int btn_yjjs_bg=0x7f0c0010;
  
  public static final int camera_bg_top=0x7f0c0011;
  
  public static final int camera_default_pic=0x7f0c0012;
  
  public static final int check_box_no=0x7f0c0013;
  
  public static final int check_box_yes=0x7f0c0014;
  
  public static final int close=0x7f0c0015;
  
  public static final int deep_azb=0x7f0c0016;
  
  public static final int finish_bdcs=0x7f0c0017;
  
  public static final int finish_cjsd=0x7f0c0018;
  
  public static final int finish_finish=0x7f0c0019;
  
  public static final int finish_sdql=0x7f0c001a;
  
  public static final int finish_sjjw=0x7f0c001b;
  
  public static final int finish_wljs=0x7f0c001c;
  
  public static final int glide_error_img=0x7f0c001d;
  
  /**
   * Names in this numbered series sort as strings, not as numbers. So gw_0 through gw_11 get 0x1e,
   * 0x1f, then gw_10 = 0x20 and gw_11 = 0x21, and only then gw_2 = 0x22 up to gw_9 = 0x29. Adding
   * an offset to gw_0 does not give gw_n: gw_0 + 2 is 0x20, which is gw_10, not gw_2. Code that
   * picks one of these by a number has to map each number to its named constant explicitly.
   */
  public static final int gw_0=0x7f0c001e;
  
  public static final int gw_1=0x7f0c001f;
  
  public static final int gw_10=0x7f0c0020;
  
  public static final int gw_11=0x7f0c0021;
  
  public static final int gw_2=0x7f0c0022;
  
  public static final int gw_3=0x7f0c0023;
  
  public static final int gw_4=0x7f0c0024;
  
  public static final int gw_5=0x7f0c0025;
  
  public static final int gw_6=0x7f0c0026;
  
  public static final int gw_7=0x7f0c0027;
  
  public static final int gw_8=0x7f0c0028;
  
  public static final int gw_9=0x7f0c0029;
  
  /**
   * The gw_no_ series starts right after gw_9 (0x29 to 0x2a), because '9' sorts before 'n'. It
   * repeats the same string ordering, so gw_no_10 and gw_no_11 (0x2c, 0x2d) fall between gw_no_1
   * and gw_no_2.
   */
  public static final int gw_no_0=0x7f0c002a;
  
  public static final int gw_no_1=0x7f0c002b;
  
  public static final int gw_no_10=0x7f0c002c;
  
  public static final int gw_no_11=0x7f0c002d;
  
  public static final int gw_no_2=0x7f0c002e;
  
  public static final int gw_no_3=0x7f0c002f;
  
  public static final int gw_no_4=0x7f0c0030;
  
  public static final int gw_no_5=0x7f0c0031;
  
  public static final int gw_no_6=0x7f0c0032;
  
  public static final int gw_no_7=0x7f0c0033;
  
  public static final int gw_no_8=0x7f0c0034;
  
  public static final int gw_no_9=0x7f0c0035;
  
  /**
   * Two names that share a prefix are ordered by their first differing character: 'l' sorts before
   * 'u', so the level_1 entry gets 0x36 and the up entry gets 0x37.
   */
  public static final int hh_finish_level_1=0x7f0c0036;
  
  public static final int hh_finish_up=0x7f0c0037;
  
  public static final int home_recommend=0x7f0c0038;
  
  public static final int icon_add=0x7f0c0039;
  
  public static final int icon_antian_bdcs=0x7f0c003a;
  
  public static final int icon_back=0x7f0c003b;
  
  /**
   * All six suffixes here are single digits, so string order and numeric order agree, and
   * icon_bg_1 through icon_bg_6 are contiguous from 0x3c to 0x41. Any new name that sorts between
   * them would break that run and shift the entries after it.
   */
  public static final int icon_bg_1=0x7f0c003c;
  
  public static final int icon_bg_2=0x7f0c003d;
  
  public static final int icon_bg_3=0x7f0c003e;
  
  public static final int icon_bg_4=0x7f0c003f;
  
  public static final int icon_bg_5=0x7f0c0040;
  
  public static final int icon_bg_6=0x7f0c0041;
  
  /**
   * icon_bottom_arrow follows icon_bg_6 because "bo" sorts after "bg". The character after
   * "icon_b" decides the order, not the length of the name.
   */
  public static final int icon_bottom_arrow=0x7f0c0042;
  
  public static final int icon_choose_pic_photograph=0x7f0c0043;
  
  public static final int icon_delay=0x7f0c0044;
  
  public static final int icon_delete=0x7f0c0045;
  
  public static final int icon_delete_user=0x7f0c0046;
  
  public static final int icon_diary=0x7f0c0047;
  
  public static final int icon_diary_bg_one=0x7f0c0048;
  
  public static final int icon_diary_cal=0x7f0c0049;
  
  public static final int icon_diary_default=0x7f0c004a;
  
  public static final int icon_diary_delete=0x7f0c004b;
  
  public static final int icon_diary_selected=0x7f0c004c;
  
  public static final int icon_down_speed=0x7f0c004d;
  
  public static final int icon_edit=0x7f0c004e;
  
  public static final int icon_empty=0x7f0c004f;
  
  public static final int icon_fcwjc_finish=0x7f0c0050;
  
  public static final int icon_fcwjc_tp=0x7f0c0051;
  
  /**
   * Runs 1 to 12, but string order puts icon_feel_10, _11 and _12 at 0x53 to 0x55, between
   * icon_feel_1 (0x52) and icon_feel_2 (0x56). So icon_feel_1 + 1 is icon_feel_10.
   */
  public static final int icon_feel_1=0x7f0c0052;
  
  public static final int icon_feel_10=0x7f0c0053;
  
  public static final int icon_feel_11=0x7f0c0054;
  
  public static final int icon_feel_12=0x7f0c0055;
  
  public static final int icon_feel_2=0x7f0c0056;
  
  public static final int icon_feel_3=0x7f0c0057;
  
  public static final int icon_feel_4=0x7f0c0058;
  
  public static final int icon_feel_5=0x7f0c0059;
  
  public static final int icon_feel_6=0x7f0c005a;
  
  public static final int icon_feel_7=0x7f0c005b;
  
  public static final int icon_feel_8=0x7f0c005c;
  
  public static final int icon_feel_9=0x7f0c005d;
  
  /**
   * icon_feel_default comes after icon_feel_9 (0x5d to 0x5e) because the letter 'd' sorts after
   * every digit. The default entry therefore sits at the end of the numbered run, not before it.
   */
  public static final int icon_feel_default=0x7f0c005e;
  
  public static final int icon_fgzh=0x7f0c005f;
  
  public static final int icon_history=0x7f0c0060;
  
  public static final int icon_home=0x7f0c0061;
  
  public static final int icon_home_selected=0x7f0c0062;
  
  public static final int icon_huoshan=0x7f0c0063;
  
  public static final int icon_huoshan_selected=0x7f0c0064;
  
  public static final int icon_left_diary=0x7f0c0065;
  
  public static final int icon_ljql_finish=0x7f0c0066;
  
  public static final int icon_login_check_no=0x7f0c0067;
  
  public static final int icon_login_check_yes=0x7f0c0068;
  
  public static final int icon_logo=0x7f0c0069;
  
  public static final int icon_mine_about_us=0x7f0c006a;
  
  public static final int icon_mine_detailed=0x7f0c006b;
  
  public static final int icon_mine_feedback=0x7f0c006c;
  
  public static final int icon_mine_pri=0x7f0c006d;
  
  public static final int icon_mine_sdk=0x7f0c006e;
  
  public static final int icon_mine_updata=0x7f0c006f;
  
  public static final int icon_mine_user=0x7f0c0070;
  
  public static final int icon_ml_number=0x7f0c0071;
  
  public static final int icon_ml_phonenumber=0x7f0c0072;
  
  public static final int icon_ml_rignt_enter=0x7f0c0073;
  
  public static final int icon_ml_ring=0x7f0c0074;
  
  public static final int icon_ml_start=0x7f0c0075;
  
  public static final int icon_ml_style=0x7f0c0076;
  
  public static final int icon_ml_top=0x7f0c0077;
  
  public static final int icon_ml_zd=0x7f0c0078;
  
  public static final int icon_mul=0x7f0c0079;
  
  public static final int icon_mul_selected=0x7f0c007a;
  
  public static final int icon_net_type=0x7f0c007b;
  
  public static final int icon_netspeed_delete=0x7f0c007c;
  
  public static final int icon_netspeed_ph=0x7f0c007d;
  
  public static final int icon_netspped_modle=0x7f0c007e;
  
  public static final int icon_netspped_name=0x7f0c007f;
  
  public static final int icon_password=0x7f0c0080;
  
  public static final int icon_password_tp=0x7f0c0081;
  
  public static final int icon_pro_push=0x7f0c0082;
  
  public static final int icon_report=0x7f0c0083;
  
  public static final int icon_right_diary=0x7f0c0084;
  
  public static final int icon_rxkt=0x7f0c0085;
  
  public static final int icon_rxkt_right=0x7f0c0086;
  
  public static final int icon_rxtx=0x7f0c0087;
  
  public static final int icon_safe_aq=0x7f0c0088;
  
  public static final int icon_shoe_comment_dimens_close=0x7f0c0089;
  
  public static final int icon_sjjs=0x7f0c008a;
  
  public static final int icon_sjjs_def=0x7f0c008b;
  
  public static final int icon_sjjs_finish=0x7f0c008c;
  
  /**
   * Plain and _big_ style icons form two separate runs, 0x8d to 0x90 and 0x91 to 0x94, because
   * "icon_style_1" to "_4" all sort before "icon_style_big". Index n in one run maps to index n in
   * the other by adding 4, but only while both runs keep four entries.
   */
  public static final int icon_style_1=0x7f0c008d;
  
  public static final int icon_style_2=0x7f0c008e;
  
  public static final int icon_style_3=0x7f0c008f;
  
  public static final int icon_style_4=0x7f0c0090;
  
  public static final int icon_style_big_1=0x7f0c0091;
  
  public static final int icon_style_big_2=0x7f0c0092;
  
  public static final int icon_style_big_3=0x7f0c0093;
  
  public static final int icon_style_big_4=0x7f0c0094;
  
  public static final int icon_tp=0x7f0c0095;
  
  public static final int icon_up_speed=0x7f0c0096;
  
  public static final int icon_user=0x7f0c0097;
  
  /**
   * Same layout as the icon_feel_ run: 1 through 12 plus a trailing default. icon_weather_10 to
   * _12 sit at 0x99 to 0x9b, and icon_weather_2 starts at 0x9c.
   */
  public static final int icon_weather_1=0x7f0c0098;
  
  public static final int icon_weather_10=0x7f0c0099;
  
  public static final int icon_weather_11=0x7f0c009a;
  
  public static final int icon_weather_12=0x7f0c009b;
  
  public static final int icon_weather_2=0x7f0c009c;
  
  public static final int icon_weather_3=0x7f0c009d;
  
  public static final int icon_weather_4=0x7f0c009e;
  
  public static final int icon_weather_5=0x7f0c009f;
  
  public static final int icon_weather_6=0x7f0c00a0;
  
  public static final int icon_weather_7=0x7f0c00a1;
  
  public static final int icon_weather_8=0x7f0c00a2;
  
  public static final int icon_weather_9=0x7f0c00a3;
  
  public static final int icon_weather_default=0x7f0c00a4;
  
  public static final int icon_wfbb=0x7f0c00a5;
  
  public static final int icon_wfbb_finish=0x7f0c00a6;
  
  public static final int icon_wifi_bodyguard=0x7f0c00a7;
  
  public static final int icon_wifi_bodyguard_warn=0x7f0c00a8;
  
  public static final int icon_wifi_contected=0x7f0c00a9;
  
  public static final int icon_wifi_uncontect=0x7f0c00aa;
  
  public static final int icon_wlzd=0x7f0c00ab;
  
  public static final int icon_wlzd_top=0x7f0c00ac;
  
  public static final int icon_x_close=0x7f0c00ad;
  
  public static final int icon_xhqd=0x7f0c00ae;
  
  public static final int icon_xhzq_finish=0x7f0c00af;
  
  public static final int icon_yuan=0x7f0c00b0;
  
  public static final int icon_znbm=0x7f0c00b1;
  
  public static final int im_dingding=0x7f0c00b2;
  
  public static final int im_douyin=0x7f0c00b3;
  
  public static final int im_weixin=0x7f0c00b4;
  
  public static final int im_zhifubao=0x7f0c00b5;
  
  public static final int iv_accept_call=0x7f0c00b6;
  
  public static final int iv_arrow_right=0x7f0c00b7;
  
  public static final int iv_back_white=0x7f0c00b8;
  
  public static final int iv_black_fock=0x7f0c00b9;
  
  public static final int iv_call_selected=0x7f0c00ba;
  
  public static final int iv_complate=0x7f0c00bb;
  
  public static final int iv_history_dc=0x7f0c00bc;
  
  public static final int iv_nol_apk=0x7f0c00bd;
  
  public static final int iv_push_n=0x7f0c00be;
  
  public static final int iv_push_s=0x7f0c00bf;
  
  public static final int iv_refuse_call=0x7f0c00c0;
  
  public static final int iv_setting=0x7f0c00c1;
  
  public static final int iv_splash=0x7f0c00c2;
  
  public static final int iv_switch_no=0x7f0c00c3;
  
  public static final int iv_switch_yes=0x7f0c00c4;
  
  public static final int iv_time_n=0x7f0c00c5;
  
  public static final int iv_time_s=0x7f0c00c6;
  
  public static final int iv_warn=0x7f0c00c7;
  
  /**
   * load sorts before loading because a string that is a prefix of another sorts first. That gives
   * 0xc8 and 0xc9.
   */
  public static final int load=0x7f0c00c8;
  
  public static final int loading=0x7f0c00c9;
  
  public static final int mine_about=0x7f0c00ca;
  
  public static final int mine_down=0x7f0c00cb;
  
  public static final int mine_feedback=0x7f0c00cc;
  
  public static final int mine_permiss_setting=0x7f0c00cd;
  
  public static final int mine_protocol=0x7f0c00ce;
  
  public static final int mine_right=0x7f0c00cf;
  
  public static final int mine_share=0x7f0c00d0;
  
  public static final int mine_top_bg=0x7f0c00d1;
  
  public static final int mine_up=0x7f0c00d2;
  
  public static final int netspeed_history_empty=0x7f0c00d3;
  
  public static final int password_delete=0x7f0c00d4;
  
  public static final int password_edit=0x7f0c00d5;
  
  public static final int password_empty=0x7f0c00d6;
  
  public static final int password_name=0x7f0c00d7;
  
  public static final int password_password=0x7f0c00d8;
  
  public static final int password_remarks=0x7f0c00d9;
  
  /**
   * All four suffixes are single digits, so password_type_1 to _4 are contiguous at 0xda to 0xdd
   * and numeric order matches ID order.
   */
  public static final int password_type_1=0x7f0c00da;
  
  public static final int password_type_2=0x7f0c00db;
  
  public static final int password_type_3=0x7f0c00dc;
  
  public static final int password_type_4=0x7f0c00dd;
  
  public static final int pic_3dkt=0x7f0c00de;
  
  public static final int pic_bpf=0x7f0c00df;
  
  public static final int pic_changfa=0x7f0c00e0;
  
  public static final int pic_emo=0x7f0c00e1;
  
  public static final int pic_fsh=0x7f0c00e2;
  
  public static final int pic_fugu=0x7f0c00e3;
  
  public static final int pic_liuchang=0x7f0c00e4;
  
  public static final int pic_liuhai=0x7f0c00e5;
  
  public static final int pic_meng=0x7f0c00e6;
  
  public static final int pic_mmf=0x7f0c00e7;
  
  public static final int pic_prs=0x7f0c00e8;
  
  public static final int pic_quangang=0x7f0c00e9;
  
  public static final int pic_quanri=0x7f0c00ea;
  
  public static final int pic_riman=0x7f0c00eb;
  
  public static final int pic_tianshi=0x7f0c00ec;
  
  public static final int pic_zengfa=0x7f0c00ed;
  
  public static final int pic_zhifu=0x7f0c00ee;
  
  public static final int pop_egzh=0x7f0c00ef;
  
  public static final int pop_rxkt=0x7f0c00f0;
  
  public static final int pop_rxtx=0x7f0c00f1;
  
  public static final int pop_znbm=0x7f0c00f2;
  
  public static final int rb_choose=0x7f0c00f3;
  
  public static final int rb_no_choose=0x7f0c00f4;
  
  public static final int rxmh_selected=0x7f0c00f5;
  
  /**
   * This run has thirteen numbered entries, 0 through 12, while the gw_ and yx_ runs stop at 11.
   * String order places sp_10, sp_11 and sp_12 at 0xf8 to 0xfa, right after sp_0 and sp_1, with
   * sp_2 at 0xfb.
   */
  public static final int sp_0=0x7f0c00f6;
  
  public static final int sp_1=0x7f0c00f7;
  
  public static final int sp_10=0x7f0c00f8;
  
  public static final int sp_11=0x7f0c00f9;
  
  public static final int sp_12=0x7f0c00fa;
  
  public static final int sp_2=0x7f0c00fb;
  
  public static final int sp_3=0x7f0c00fc;
  
  public static final int sp_4=0x7f0c00fd;
  
  public static final int sp_5=0x7f0c00fe;
  
  public static final int sp_6=0x7f0c00ff;
  
  public static final int sp_7=0x7f0c0100;
  
  public static final int sp_8=0x7f0c0101;
  
  public static final int sp_9=0x7f0c0102;
  
  /**
   * The sp_no_ run also covers 0 to 12 and follows sp_9 directly. Here sp_no_10 to sp_no_12 take
   * 0x105 to 0x107, once the indexes have passed 0xff into a third hex digit.
   */
  public static final int sp_no_0=0x7f0c0103;
  
  public static final int sp_no_1=0x7f0c0104;
  
  public static final int sp_no_10=0x7f0c0105;
  
  public static final int sp_no_11=0x7f0c0106;
  
  public static final int sp_no_12=0x7f0c0107;
  
  public static final int sp_no_2=0x7f0c0108;
  
  public static final int sp_no_3=0x7f0c0109;
  
  public static final int sp_no_4=0x7f0c010a;
  
  public static final int sp_no_5=0x7f0c010b;
  
  public static final int sp_no_6=0x7f0c010c;
  
  public static final int sp_no_7=0x7f0c010d;
  
  public static final int sp_no_8=0x7f0c010e;
  
  public static final int sp_no_9=0x7f0c010f;
  
  public static final int text_new_version=0x7f0c0110;
  
  /**
   * Each selected/unselected pair is adjacent, with selected first ('s' before 'u'). The four
   * pairs, ordered by their middle letters gs, jt, qt, sc, run from 0x111 to 0x118.
   */
  public static final int type_gs_selected=0x7f0c0111;
  
  public static final int type_gs_unselected=0x7f0c0112;
  
  public static final int type_jt_selected=0x7f0c0113;
  
  public static final int type_jt_unselected=0x7f0c0114;
  
  public static final int type_qt_selected=0x7f0c0115;
  
  public static final int type_qt_unselected=0x7f0c0116;
  
  public static final int type_sc_selected=0x7f0c0117;
  
  public static final int type_sc_unselected=0x7f0c0118;
  
  public static final int video_popup=0x7f0c0119;
  
  public static final int wffx_bg_bottom=0x7f0c011a;
  
  public static final int wffx_bg_top=0x7f0c011b;
  
  public static final int wlcs_bg_top_1=0x7f0c011c;
  
  public static final int wlcs_icon_bottom=0x7f0c011d;
  
  /**
   * Twelve entries, 0 through 11, in the same string order as gw_: yx_10 and yx_11 are 0x120 and
   * 0x121, and yx_2 is 0x122.
   */
  public static final int yx_0=0x7f0c011e;
  
  public static final int yx_1=0x7f0c011f;
  
  public static final int yx_10=0x7f0c0120;
  
  public static final int yx_11=0x7f0c0121;
  
  public static final int yx_2=0x7f0c0122;
  
  public static final int yx_3=0x7f0c0123;
  
  public static final int yx_4=0x7f0c0124;
  
  public static final int yx_5=0x7f0c0125;
  
  public static final int yx_6=0x7f0c0126;
  
  public static final int yx_7=0x7f0c0127;
  
  public static final int yx_8=0x7f0c0128;
  
  public static final int yx_9=0x7f0c0129;
  
  public static final int yx_no_0=0x7f0c012a;
  
  public static final int yx_no_1=0x7f0c012b;
  
  public static final int yx_no_10=0x7f0c012c;
  
  public static final int yx_no_11=0x7f0c012d;
  
  public static final int yx_no_2=0x7f0c012e;
  
  public static final int yx_no_3=0x7f0c012f;
  
  public static final int yx_no_4=0x7f0c0130;
  
  public static final int yx_no_5=0x7f0c0131;
  
  public static final int yx_no_6=0x7f0c0132;
  
  public static final int yx_no_7=0x7f0c0133;
  
  public static final int yx_no_8=0x7f0c0134;
  
  /**
   * This is the highest mipmap index, 0x135. Within type 0x0c the IDs run contiguously from 0 to
   * here, and the next type byte, 0x0d, starts in the plurals table.
   */
  public static final int yx_no_9=0x7f0c0135;
}
