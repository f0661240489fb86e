/*
 * Holds one compile-time int constant per named string entry, so code can refer to a string by a
 * fixed identifier instead of by its text. Nothing here runs: there are no methods, and the
 * private constructor blocks instances, so every use is a static field read. Each field is a
 * static final int set from a literal, so Java inlines the value into any class that reads it when
 * that class is compiled. A changed value therefore reaches callers only after they are
 * recompiled. Values rise strictly down the list, so no two names share an identifier.
 */
package com.talrera.voicebroadcast;

/**
 * Declared final, so the constant table cannot be subclassed and every lookup goes straight to
 * these fields.
 */
public final class R$string {
  /**
   * Private and empty, so no instance can be made from outside and the int fields are the class's
   * only use.
   */
  private R$string() {
  }

  /**
   * Lowest value in the table. The ids follow the same order as the names are listed, with
   * uppercase names before lowercase ones, which is why N_A comes first.
   */
  public static final int N_A = 2131755008;
  /**
   * The six TrackType_ fields take consecutive values, 2131755009 through 2131755014, one per name
   * in listed order from audio to video.
   */
  public static final int TrackType_audio = 2131755009;
  public static final int TrackType_metadata = 2131755010;
  public static final int TrackType_subtitle = 2131755011;
  public static final int TrackType_timedtext = 2131755012;
  public static final int TrackType_unknown = 2131755013;
  public static final int TrackType_video = 2131755014;
  public static final int TxtThisImageError = 2131755015;
  /**
   * The VideoView_ fields run without a break from 2131755016 to 2131755029, grouped by their
   * second name part (ar_, error_text_, player_, render_). Within ar_, 16_9 sorts before 4_3
   * because '1' comes before '4'.
   */
  public static final int VideoView_ar_16_9_fit_parent = 2131755016;
  public static final int VideoView_ar_4_3_fit_parent = 2131755017;
  public static final int VideoView_ar_aspect_fill_parent = 2131755018;
  public static final int VideoView_ar_aspect_fit_parent = 2131755019;
  public static final int VideoView_ar_aspect_wrap_content = 2131755020;
  public static final int VideoView_ar_match_parent = 2131755021;
  public static final int VideoView_error_text_invalid_progressive_playback = 2131755022;
  public static final int VideoView_error_text_unknown = 2131755023;
  public static final int VideoView_player_AndroidMediaPlayer = 2131755024;
  public static final int VideoView_player_IjkExoMediaPlayer = 2131755025;
  public static final int VideoView_player_IjkMediaPlayer = 2131755026;
  public static final int VideoView_render_none = 2131755027;
  public static final int VideoView_render_surface_view = 2131755028;
  public static final int VideoView_render_texture_view = 2131755029;
  /**
   * The value jumps from 2131755029 to 2131755057 here, a step of 28. An id cannot be computed by
   * adding an offset to a neighbouring field, so always read the named field.
   */
  public static final int act_rule = 2131755057;
  public static final int add_address = 2131755058;
  public static final int add_new_addr = 2131755059;
  public static final int agroa_tip1 = 2131755060;
  public static final int agroa_yue = 2131755061;
  /**
   * app_name (2131755066), appname_flavor (2131755081) and my_app_name (2131755329) are three
   * separate identifiers. Swapping one for another reads a different entry even though the names
   * look alike.
   */
  public static final int app_name = 2131755066;
  /**
   * appeal_1 to appeal_5 are consecutive, 2131755068 to 2131755072, so the digit suffix and the id
   * rise together. appeal_hint then follows at 2131755073, so the numbered run simply ends at 5.
   */
  public static final int appeal_1 = 2131755068;
  public static final int appeal_2 = 2131755069;
  public static final int appeal_3 = 2131755070;
  public static final int appeal_4 = 2131755071;
  public static final int appeal_5 = 2131755072;
  public static final int appeal_hint = 2131755073;
  public static final int appeal_hint_2 = 2131755074;
  public static final int appeal_length_10 = 2131755075;
  public static final int appeal_no_three = 2131755076;
  public static final int appeal_not_empty = 2131755077;
  public static final int appeal_tip2 = 2131755078;
  public static final int appeal_tip3 = 2131755079;
  public static final int appeal_video_tips = 2131755080;
  public static final int appname_flavor = 2131755081;
  public static final int award_blind = 2131755082;
  public static final int award_mix = 2131755083;
  public static final int award_select = 2131755084;
  public static final int baji_over_time = 2131755086;
  public static final int baji_time = 2131755087;
  public static final int baojia_tip = 2131755088;
  public static final int baojia_total = 2131755089;
  public static final int bei_an_hao = 2131755090;
  public static final int bei_an_name = 2131755091;
  public static final int bind_phone = 2131755092;
  public static final int bind_success = 2131755093;
  public static final int blind_sel = 2131755094;
  /**
   * The value steps from 2131755094 to 2131755101 here, another break in the sequence.
   */
  public static final int buy_coin_lebi = 2131755101;
  public static final int cache_not_enough = 2131755102;
  /**
   * cancel (2131755103) and dialog_cancel (2131755148) are distinct ids, and so are their entries.
   * The same holds for save and dialog_save, and for sure and ensure further down.
   */
  public static final int cancel = 2131755103;
  public static final int cancel_account_content = 2131755104;
  public static final int cancel_account_tip = 2131755105;
  public static final int cannot_send_empty = 2131755106;
  public static final int cash_exp_tips = 2131755107;
  public static final int catch_count = 2131755108;
  /**
   * The failure fields are spelled with an underscore before the digits (msg_01), while the
   * success fields below are not (msg01). A field reference must match the declared spelling
   * exactly or the caller does not compile.
   */
  public static final int catch_fail_msg_01 = 2131755109;
  public static final int catch_fail_msg_02 = 2131755110;
  public static final int catch_fail_msg_03 = 2131755111;
  public static final int catch_gashapon_record_empty = 2131755112;
  public static final int catch_gashapon_record_empty2 = 2131755113;
  public static final int catch_lipstick_record_empty = 2131755114;
  public static final int catch_lipstick_record_empty2 = 2131755115;
  public static final int catch_record_empty = 2131755116;
  public static final int catch_success_msg01 = 2131755117;
  public static final int catch_success_msg02 = 2131755118;
  public static final int catch_success_msg03 = 2131755119;
  public static final int change_bi_zhou_or_yue = 2131755120;
  public static final int change_phone = 2131755121;
  public static final int chong_lebi = 2131755127;
  public static final int coin_name = 2131755129;
  public static final int coin_punit = 2131755130;
  public static final int commit_success = 2131755131;
  public static final int consignee = 2131755132;
  public static final int convert_point_tips = 2131755133;
  public static final int convert_tips = 2131755134;
  public static final int count_select = 2131755135;
  /**
   * coupon through coupon_left_times take the consecutive values 2131755136 to 2131755139.
   */
  public static final int coupon = 2131755136;
  public static final int coupon_exp = 2131755137;
  public static final int coupon_free_play = 2131755138;
  public static final int coupon_left_times = 2131755139;
  public static final int create_order = 2131755143;
  public static final int current_versions = 2131755144;
  public static final int date_dura = 2131755145;
  public static final int delete = 2131755147;
  public static final int dialog_cancel = 2131755148;
  public static final int dialog_live_room_prompt = 2131755149;
  public static final int dialog_notifi_tip = 2131755150;
  public static final int dialog_save = 2131755151;
  public static final int doll_chip_count = 2131755152;
  public static final int doll_compose = 2131755153;
  public static final int doll_compose_tip = 2131755154;
  public static final int dolls_order = 2131755155;
  public static final int edit = 2131755156;
  public static final int end_out = 2131755157;
  public static final int ensure = 2131755158;
  public static final int error_data = 2131755160;
  public static final int every_cost = 2131755162;
  public static final int exp_cash_price = 2131755163;
  public static final int exp_coin_price = 2131755164;
  public static final int fanpai_count = 2131755168;
  public static final int fanpai_daojishi = 2131755169;
  public static final int feedback = 2131755170;
  public static final int feedback_hint_dd = 2131755171;
  public static final int feedback_hint_duimian = 2131755172;
  public static final int feedback_no_empty = 2131755173;
  public static final int fragment_room = 2131755174;
  public static final int free_postage = 2131755175;
  public static final int game_start_error = 2131755176;
  public static final int game_ww_price = 2131755177;
  public static final int gashapon_catch_head = 2131755178;
  public static final int gashapon_play_coin = 2131755179;
  public static final int gashapon_rule = 2131755180;
  public static final int gashapon_yue = 2131755181;
  public static final int get_code_network_error = 2131755182;
  public static final int get_code_too_much = 2131755183;
  public static final int give_a_mark = 2131755184;
  public static final int gk_over_time = 2131755185;
  public static final int go_to_catch_dolls = 2131755186;
  public static final int gold = 2131755187;
  public static final int gold_change_tip = 2131755188;
  public static final int gold_convert = 2131755189;
  /**
   * gold_tip1 to gold_tip4 are consecutive, 2131755190 to 2131755193, with gold_total right after
   * at 2131755194.
   */
  public static final int gold_tip1 = 2131755190;
  public static final int gold_tip2 = 2131755191;
  public static final int gold_tip3 = 2131755192;
  public static final int gold_tip4 = 2131755193;
  public static final int gold_total = 2131755194;
  public static final int grasp = 2131755195;
  public static final int guaka_record_text = 2131755199;
  public static final int guakai_baojia_again_tips = 2131755200;
  public static final int guakai_baojia_tips = 2131755201;
  public static final int happy_coin = 2131755202;
  public static final int have_bind_phone = 2131755203;
  /**
   * After have_bind_phone at 2131755203 the next value is 2131755229, a step of 26. The input_
   * fields then run without a break to 2131755237.
   */
  public static final int input_addr_please = 2131755229;
  public static final int input_code_only_once = 2131755230;
  public static final int input_code_please = 2131755231;
  public static final int input_golf_change = 2131755232;
  public static final int input_invitation_code = 2131755233;
  public static final int input_name_please = 2131755234;
  public static final int input_nick = 2131755235;
  public static final int input_phone_number_please = 2131755236;
  public static final int input_receive_addr = 2131755237;
  public static final int inv_tips = 2131755238;
  public static final int invite_friend = 2131755239;
  public static final int invite_others = 2131755240;
  public static final int is_delete_addr = 2131755241;
  public static final int jump_to_wx = 2131755245;
  public static final int kdhjf = 2131755246;
  public static final int kefu_nick = 2131755247;
  public static final int kefu_prefix = 2131755248;
  public static final int live_read_tips = 2131755258;
  public static final int live_time = 2131755259;
  public static final int load_end = 2131755260;
  public static final int load_failed = 2131755261;
  public static final int loading = 2131755262;
  public static final int login_agree = 2131755263;
  public static final int login_award_tip1 = 2131755264;
  public static final int login_oppo = 2131755265;
  public static final int login_policy = 2131755266;
  public static final int login_xieyi = 2131755267;
  public static final int loudspk_wwj = 2131755268;
  public static final int main_topic_more = 2131755269;
  /**
   * The value steps from 2131755269 to 2131755290 here, and from 2131755292 to 2131755329 two
   * fields later.
   */
  public static final int max_cmt = 2131755290;
  public static final int mix_sel = 2131755292;
  public static final int my_app_name = 2131755329;
  public static final int my_appeal_order = 2131755330;
  public static final int my_appeal_status = 2131755331;
  public static final int my_appeal_time = 2131755332;
  public static final int my_id = 2131755333;
  public static final int nick_sensitive = 2131755334;
  public static final int nick_tip = 2131755335;
  public static final int no_add = 2131755336;
  public static final int no_dolls = 2131755337;
  public static final int not_bind_phone = 2131755338;
  public static final int old_pay = 2131755339;
  public static final int order_doll_count = 2131755340;
  public static final int order_doll_freight = 2131755341;
  public static final int order_exp = 2131755342;
  public static final int order_no = 2131755343;
  public static final int order_number = 2131755344;
  public static final int order_time = 2131755345;
  public static final int pay_vip = 2131755354;
  public static final int phone_login = 2131755356;
  public static final int phone_number = 2131755357;
  public static final int playing_game = 2131755358;
  public static final int please_input_nick = 2131755359;
  public static final int please_select_addr = 2131755360;
  public static final int presale = 2131755361;
  public static final int presale_long = 2131755362;
  public static final int presale_time = 2131755363;
  /**
   * This is the widest step in the table, from presale_time at 2131755363 to 2131755442, a
   * difference of 79.
   */
  public static final int putdolltips = 2131755442;
  public static final int putdolltips2 = 2131755443;
  public static final int quick_pay_1 = 2131755444;
  public static final int quick_pay_2 = 2131755445;
  public static final int receive_name_check = 2131755446;
  public static final int refuse_live = 2131755447;
  public static final int rights_reserved = 2131755448;
  public static final int rmb_6 = 2131755449;
  public static final int save = 2131755451;
  public static final int save_fail = 2131755452;
  public static final int save_success = 2131755453;
  public static final int select_dolls = 2131755455;
  /**
   * The setting_key_ fields hold ids like every other field here. The class holds only ints, so no
   * key text appears in it.
   */
  public static final int setting_key_filter_size = 2131755456;
  public static final int setting_key_filter_time = 2131755457;
  public static final int setting_key_mobile_network_download = 2131755458;
  public static final int setting_key_mobile_network_play = 2131755459;
  public static final int share_invite_code1 = 2131755460;
  public static final int share_invite_code2 = 2131755461;
  public static final int share_oppo = 2131755462;
  public static final int sina_weibo = 2131755463;
  public static final int str_all_doll_desc = 2131755465;
  public static final int str_chat_send = 2131755466;
  public static final int str_modify_addr_tip = 2131755467;
  public static final int str_share_tips = 2131755468;
  public static final int str_system_msg_tip = 2131755469;
  public static final int string_loadging_tips = 2131755470;
  public static final int string_network_error = 2131755471;
  public static final int string_pay_rmb_tip = 2131755472;
  public static final int string_processing_pic = 2131755473;
  public static final int string_request_failed = 2131755474;
  public static final int string_search = 2131755475;
  public static final int string_upload_image_path_failed = 2131755476;
  public static final int style_doll_price = 2131755477;
  public static final int style_room_tips = 2131755478;
  public static final int sure = 2131755479;
  public static final int sure_baojia_tip = 2131755480;
  public static final int sure_baojia_tips = 2131755481;
  public static final int sure_tip2 = 2131755482;
  public static final int sure_tip3 = 2131755483;
  public static final int sure_tip4 = 2131755484;
  public static final int sure_tips = 2131755485;
  /**
   * tab_Invalid sorts before tab_do because the uppercase 'I' comes before 'd', and its id
   * (2131755487) is one below tab_do's (2131755488), which fits the name-ordered numbering.
   */
  public static final int tab_Invalid = 2131755487;
  public static final int tab_do = 2131755488;
  public static final int tab_doed = 2131755489;
  public static final int tip_input_error = 2131755490;
  public static final int tips_act_doll = 2131755491;
  public static final int total_catch_count = 2131755492;
  public static final int ungrasp = 2131755493;
  public static final int unknow_tips = 2131755494;
  public static final int unknow_type = 2131755495;
  public static final int unorder = 2131755496;
  public static final int user_agreement = 2131755497;
  public static final int vip_end_time = 2131755498;
  public static final int want_to_log = 2131755499;
  public static final int wawa_catch_head = 2131755500;
  public static final int wawa_catch_room = 2131755501;
  public static final int wawa_is_coming = 2131755502;
  public static final int wawalist_count = 2131755503;
  public static final int wawamain_count = 2131755504;
  public static final int welfare_time = 2131755505;
  public static final int welfare_time_2 = 2131755506;
  /**
   * The numbered pair ww_detail_room_empty1 and 2 takes the adjacent values 2131755507 and
   * 2131755508.
   */
  public static final int ww_detail_room_empty1 = 2131755507;
  public static final int ww_detail_room_empty2 = 2131755508;
  public static final int ww_room_people = 2131755509;
  public static final int ww_time_down = 2131755510;
  public static final int ww_weixiu_tip = 2131755511;
  public static final int ww_yue = 2131755512;
  public static final int wx_number = 2131755513;
  public static final int wx_public_number = 2131755514;
  public static final int young_charge = 2131755515;
  public static final int young_desc = 2131755516;
  public static final int young_open = 2131755517;
  /**
   * Highest value in the table, 2131755518. The file spans 510 from N_A's 2131755008 up to this
   * one.
   */
  public static final int zhouka_tip_string = 2131755518;
}
