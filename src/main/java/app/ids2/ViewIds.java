/*
 * Supplies int constants that callers use as view identifiers, in three runs: a consecutive block
 * of literal values under mbridge_ names, blank-line-separated blocks of id_ literals whose names
 * end in their own values, and names bound to entries of the app's R.id class. Nothing here runs
 * beyond class initialization and there is no mutable state; every member is a public static final
 * int. The literals stay fixed whatever numbers the resource build assigns, while the R-bound
 * names follow the build. No two literal fields in the class share a value, which matters wherever
 * callers branch on a view id.
 */
package app.ids2;

import com.launcher.launcher2022.R;

/**
 * Abstract and holding only static members, so new ViewIds() does not compile and fields are read
 * through the class name, as in ViewIds.bottomNav; that qualifier also separates
 * mbridge_bt_container here from the field of the same name in LayoutIds.
 */
public abstract class ViewIds {

    /**
     * The mbridge_ values step by one from 2131363143 here to 2131363326 at the end of the run,
     * rising in the same order as the names sorted by character code, so a name added in sorted
     * position would need either a value outside the run or a shift of every later value. As
     * constant expressions these literals are copied into calling classes by javac, so changing
     * one takes effect only after those callers are recompiled.
     */
    public static final int mbridge_alertview_close_button = 2131363143;
    public static final int mbridge_alertview_contentview = 2131363144;
    public static final int mbridge_alertview_continue_button = 2131363145;
    public static final int mbridge_alertview_titleview = 2131363146;
    public static final int mbridge_animation_click_view = 2131363147;
    public static final int mbridge_bottom_finger_bg = 2131363148;
    public static final int mbridge_bottom_icon_iv = 2131363149;
    public static final int mbridge_bottom_item_rl = 2131363150;
    public static final int mbridge_bottom_iv = 2131363151;
    public static final int mbridge_bottom_play_bg = 2131363152;
    public static final int mbridge_bottom_ration = 2131363153;
    public static final int mbridge_bottom_title_tv = 2131363154;
    /**
     * LayoutIds holds a field with this same name but value 2131558708, while this one is
     * 2131363155; static-importing both and using the simple name fails to compile as ambiguous,
     * so callers must name the class.
     */
    public static final int mbridge_bt_container = 2131363155;
    public static final int mbridge_bt_container_root = 2131363156;
    public static final int mbridge_center_view = 2131363157;
    public static final int mbridge_choice_frl = 2131363158;
    public static final int mbridge_choice_one_countdown_tv = 2131363159;
    public static final int mbridge_cta_layout = 2131363160;
    public static final int mbridge_ec_layout_center = 2131363161;
    public static final int mbridge_ec_layout_top = 2131363162;
    public static final int mbridge_full_animation_content = 2131363163;
    public static final int mbridge_full_animation_player = 2131363164;
    public static final int mbridge_full_iv_close = 2131363165;
    public static final int mbridge_full_pb_loading = 2131363166;
    public static final int mbridge_full_player_parent = 2131363167;
    public static final int mbridge_full_rl_close = 2131363168;
    public static final int mbridge_full_rl_playcontainer = 2131363169;
    public static final int mbridge_full_tv_display_content = 2131363170;
    public static final int mbridge_full_tv_display_description = 2131363171;
    public static final int mbridge_full_tv_display_icon = 2131363172;
    public static final int mbridge_full_tv_display_title = 2131363173;
    public static final int mbridge_full_tv_feeds_star = 2131363174;
    public static final int mbridge_full_tv_install = 2131363175;
    /**
     * Sorting goes by character, not by word: mbridge_bottom_item_rl takes 2131363150 and
     * mbridge_bottom_iv 2131363151 because, after the shared mbridge_bottom_i, the letter t comes
     * before v.
     */
    public static final int mbridge_interstitial_iv_close = 2131363176;
    public static final int mbridge_interstitial_pb = 2131363177;
    public static final int mbridge_interstitial_wv = 2131363178;
    public static final int mbridge_iv_adbanner = 2131363179;
    public static final int mbridge_iv_adbanner_bg = 2131363180;
    public static final int mbridge_iv_appicon = 2131363181;
    public static final int mbridge_iv_close = 2131363182;
    public static final int mbridge_iv_flag = 2131363183;
    public static final int mbridge_iv_icon = 2131363184;
    public static final int mbridge_iv_iconbg = 2131363185;
    public static final int mbridge_iv_link = 2131363186;
    public static final int mbridge_iv_logo = 2131363187;
    public static final int mbridge_iv_pause = 2131363188;
    public static final int mbridge_iv_play = 2131363189;
    public static final int mbridge_iv_playend_pic = 2131363190;
    public static final int mbridge_iv_sound = 2131363191;
    public static final int mbridge_iv_sound_animation = 2131363192;
    public static final int mbridge_iv_vastclose = 2131363193;
    public static final int mbridge_iv_vastok = 2131363194;
    /**
     * The capital L is part of the identifier and Java names are case-sensitive, so a reference
     * spelled mbridge_layout_bottomlayout does not resolve to this field.
     */
    public static final int mbridge_layout_bottomLayout = 2131363195;
    public static final int mbridge_ll_loading = 2131363196;
    public static final int mbridge_ll_playerview_container = 2131363197;
    public static final int mbridge_lv_desc_tv = 2131363198;
    public static final int mbridge_lv_icon_iv = 2131363199;
    public static final int mbridge_lv_item_rl = 2131363200;
    public static final int mbridge_lv_iv = 2131363201;
    public static final int mbridge_lv_iv_bg = 2131363202;
    public static final int mbridge_lv_iv_burl = 2131363203;
    public static final int mbridge_lv_iv_cover = 2131363204;
    public static final int mbridge_lv_sv_starlevel = 2131363205;
    public static final int mbridge_lv_title_tv = 2131363206;
    public static final int mbridge_lv_tv_install = 2131363207;
    public static final int mbridge_more_offer_ll_item = 2131363208;
    public static final int mbridge_moreoffer_hls = 2131363209;
    public static final int mbridge_my_big_img = 2131363210;
    public static final int mbridge_native_ec_controller = 2131363211;
    public static final int mbridge_native_ec_layer_layout = 2131363212;
    public static final int mbridge_native_ec_layout = 2131363213;
    public static final int mbridge_native_ec_rl = 2131363214;
    public static final int mbridge_native_endcard_feed_btn = 2131363215;
    public static final int mbridge_native_order_camp_controller = 2131363216;
    public static final int mbridge_native_order_camp_feed_btn = 2131363217;
    public static final int mbridge_native_pb = 2131363218;
    public static final int mbridge_native_rl_root = 2131363219;
    public static final int mbridge_nativex_webview_layout = 2131363220;
    public static final int mbridge_nativex_webview_layout_webview = 2131363221;
    public static final int mbridge_order_view_h_lv = 2131363222;
    public static final int mbridge_order_view_iv_close = 2131363223;
    public static final int mbridge_order_view_lv = 2131363224;
    public static final int mbridge_order_viewed_tv = 2131363225;
    public static final int mbridge_playercommon_ll_loading = 2131363226;
    public static final int mbridge_playercommon_ll_sur_container = 2131363227;
    public static final int mbridge_playercommon_rl_root = 2131363228;
    /**
     * mbridge_progress, mbridge_progressBar and mbridge_progressBar1 are three separate fields
     * with values 2131363229, 2131363230 and 2131363231; a name that is a prefix of another sorts
     * first, which sets this order.
     */
    public static final int mbridge_progress = 2131363229;
    public static final int mbridge_progressBar = 2131363230;
    public static final int mbridge_progressBar1 = 2131363231;
    public static final int mbridge_reward_bottom_layout = 2131363232;
    public static final int mbridge_reward_bottom_widget = 2131363233;
    public static final int mbridge_reward_choice_one_like_iv = 2131363234;
    /**
     * mbridge_more_offer_ll_item has the lower value 2131363208 and mbridge_moreoffer_hls
     * 2131363209 because the underscore (character code 95) comes before the letter o (111) when
     * the names are compared.
     */
    public static final int mbridge_reward_click_tv = 2131363235;
    public static final int mbridge_reward_cta_layout = 2131363236;
    public static final int mbridge_reward_desc_tv = 2131363237;
    public static final int mbridge_reward_end_card_item_iv = 2131363238;
    public static final int mbridge_reward_end_card_item_title_tv = 2131363239;
    public static final int mbridge_reward_end_card_like_tv = 2131363240;
    public static final int mbridge_reward_end_card_more_offer_rl = 2131363241;
    public static final int mbridge_reward_end_card_offer_title_rl = 2131363242;
    public static final int mbridge_reward_header_layout = 2131363243;
    public static final int mbridge_reward_icon_riv = 2131363244;
    public static final int mbridge_reward_logo_iv = 2131363245;
    public static final int mbridge_reward_popview = 2131363246;
    public static final int mbridge_reward_root_container = 2131363247;
    public static final int mbridge_reward_scale_webview_layout = 2131363248;
    public static final int mbridge_reward_segment_progressbar = 2131363249;
    public static final int mbridge_reward_stars_mllv = 2131363250;
    public static final int mbridge_reward_title_tv = 2131363251;
    public static final int mbridge_rl_content = 2131363252;
    public static final int mbridge_rl_mediaview_root = 2131363253;
    public static final int mbridge_rl_playing_close = 2131363254;
    public static final int mbridge_sound_switch = 2131363255;
    public static final int mbridge_splash_feedback = 2131363256;
    public static final int mbridge_splash_iv_foregroundimage = 2131363257;
    public static final int mbridge_splash_iv_icon = 2131363258;
    public static final int mbridge_splash_iv_image = 2131363259;
    public static final int mbridge_splash_iv_image_bg = 2131363260;
    public static final int mbridge_splash_iv_link = 2131363261;
    public static final int mbridge_splash_landscape_foreground = 2131363262;
    public static final int mbridge_splash_layout_appinfo = 2131363263;
    public static final int mbridge_splash_layout_foreground = 2131363264;
    public static final int mbridge_splash_topcontroller = 2131363265;
    public static final int mbridge_splash_tv_adcircle = 2131363266;
    public static final int mbridge_splash_tv_adrect = 2131363267;
    public static final int mbridge_splash_tv_app_desc = 2131363268;
    public static final int mbridge_splash_tv_appinfo = 2131363269;
    public static final int mbridge_splash_tv_click = 2131363270;
    public static final int mbridge_splash_tv_permission = 2131363271;
    public static final int mbridge_splash_tv_privacy = 2131363272;
    public static final int mbridge_splash_tv_skip = 2131363273;
    public static final int mbridge_splash_tv_title = 2131363274;
    public static final int mbridge_sv_starlevel = 2131363275;
    public static final int mbridge_tag_icon = 2131363276;
    public static final int mbridge_tag_title = 2131363277;
    public static final int mbridge_temp_container = 2131363278;
    /**
     * Uppercase letters sort before the underscore, so mbridge_textView (2131363279) precedes
     * mbridge_text_layout (2131363280): after mbridge_text, V is character 86 and the underscore
     * 95.
     */
    public static final int mbridge_textView = 2131363279;
    public static final int mbridge_text_layout = 2131363280;
    public static final int mbridge_textureview = 2131363281;
    public static final int mbridge_title_layout = 2131363282;
    public static final int mbridge_top_control = 2131363283;
    public static final int mbridge_top_finger_bg = 2131363284;
    public static final int mbridge_top_icon_iv = 2131363285;
    public static final int mbridge_top_item_rl = 2131363286;
    public static final int mbridge_top_iv = 2131363287;
    public static final int mbridge_top_play_bg = 2131363288;
    public static final int mbridge_top_ration = 2131363289;
    public static final int mbridge_top_title_tv = 2131363290;
    public static final int mbridge_tv_appdesc = 2131363291;
    public static final int mbridge_tv_apptitle = 2131363292;
    public static final int mbridge_tv_count = 2131363293;
    public static final int mbridge_tv_cta = 2131363294;
    public static final int mbridge_tv_desc = 2131363295;
    public static final int mbridge_tv_flag = 2131363296;
    public static final int mbridge_tv_install = 2131363297;
    public static final int mbridge_tv_number = 2131363298;
    public static final int mbridge_tv_number_layout = 2131363299;
    public static final int mbridge_tv_reward_status = 2131363300;
    public static final int mbridge_tv_title = 2131363301;
    public static final int mbridge_tv_vasttag = 2131363302;
    public static final int mbridge_tv_vasttitle = 2131363303;
    public static final int mbridge_vec_btn = 2131363304;
    public static final int mbridge_vec_iv_close = 2131363305;
    public static final int mbridge_vec_iv_icon = 2131363306;
    public static final int mbridge_vec_tv_desc = 2131363307;
    public static final int mbridge_vec_tv_title = 2131363308;
    public static final int mbridge_vfpv = 2131363309;
    public static final int mbridge_vfpv_fl = 2131363310;
    public static final int mbridge_video_common_alertview_cancel_button = 2131363311;
    public static final int mbridge_video_common_alertview_confirm_button = 2131363312;
    public static final int mbridge_video_common_alertview_contentview = 2131363313;
    public static final int mbridge_video_common_alertview_contentview_scrollview = 2131363314;
    public static final int mbridge_video_common_alertview_private_action_button = 2131363315;
    public static final int mbridge_video_common_alertview_titleview = 2131363316;
    public static final int mbridge_video_progress_bar = 2131363317;
    public static final int mbridge_video_templete_container = 2131363318;
    public static final int mbridge_video_templete_progressbar = 2131363319;
    public static final int mbridge_video_templete_videoview = 2131363320;
    public static final int mbridge_video_templete_webview_parent = 2131363321;
    /**
     * mbridge_video_templete_webview_parent at 2131363321 comes before mbridge_videoview_bg at
     * 2131363322 for the same reason: after mbridge_video the underscore sorts ahead of v.
     */
    public static final int mbridge_videoview_bg = 2131363322;
    public static final int mbridge_view_cover = 2131363323;
    public static final int mbridge_viewgroup_ctaroot = 2131363324;
    public static final int mbridge_windwv_close = 2131363325;
    /**
     * Last of the run: 2131363326 − 2131363143 + 1 gives 184 numbers for the 184 mbridge_ fields,
     * so no value inside the range is skipped or used twice.
     */
    public static final int mbridge_windwv_content_rl = 2131363326;

    /**
     * From here the id_ fields sit in blocks split by blank lines, each name ending in its own
     * value. Reading the first member of every block, then every second member, then every third
     * gives one rising sequence: 2131361806 to 2131362806, then 2131362807 to 2131364122, then
     * 2131364158 to 2131364443. The blocks therefore group fields by position in that sequence,
     * not by any shared value; 152 fields in all, 48 blocks of three and 4 of two.
     */
    public static final int id_2131361806 = 2131361806;
    public static final int id_2131362807 = 2131362807;
    public static final int id_2131364158 = 2131364158;

    /**
     * Neighbouring first members may be one apart, as 2131361806, 2131361807 and 2131361808 in the
     * first three blocks, or far apart, as the step to 2131361862 below; nothing in this class
     * depends on the size of the gaps.
     */
    public static final int id_2131361807 = 2131361807;
    public static final int id_2131362808 = 2131362808;
    public static final int id_2131364189 = 2131364189;

    public static final int id_2131361808 = 2131361808;
    public static final int id_2131362809 = 2131362809;
    public static final int id_2131364194 = 2131364194;

    public static final int id_2131361862 = 2131361862;
    public static final int id_2131362838 = 2131362838;
    public static final int id_2131364210 = 2131364210;

    public static final int id_2131361895 = 2131361895;
    public static final int id_2131362839 = 2131362839;
    public static final int id_2131364211 = 2131364211;

    public static final int id_2131362089 = 2131362089;
    public static final int id_2131362957 = 2131362957;
    public static final int id_2131364214 = 2131364214;

    public static final int id_2131362090 = 2131362090;
    public static final int id_2131362990 = 2131362990;
    public static final int id_2131364215 = 2131364215;

    public static final int id_2131362097 = 2131362097;
    public static final int id_2131363103 = 2131363103;
    public static final int id_2131364216 = 2131364216;

    public static final int id_2131362191 = 2131362191;
    public static final int id_2131363105 = 2131363105;
    public static final int id_2131364219 = 2131364219;

    public static final int id_2131362192 = 2131362192;
    public static final int id_2131363110 = 2131363110;
    public static final int id_2131364221 = 2131364221;

    public static final int id_2131362224 = 2131362224;
    /**
     * The second members jump from 2131363110 in the block above to 2131363412 here, stepping over
     * the whole mbridge_ run 2131363143–2131363326, so no id_ field repeats an mbridge_ value.
     */
    public static final int id_2131363412 = 2131363412;
    public static final int id_2131364222 = 2131364222;

    public static final int id_2131362225 = 2131362225;
    public static final int id_2131363413 = 2131363413;
    public static final int id_2131364226 = 2131364226;

    public static final int id_2131362283 = 2131362283;
    public static final int id_2131363414 = 2131363414;
    public static final int id_2131364227 = 2131364227;

    public static final int id_2131362321 = 2131362321;
    public static final int id_2131363416 = 2131363416;
    public static final int id_2131364228 = 2131364228;

    public static final int id_2131362380 = 2131362380;
    public static final int id_2131363420 = 2131363420;
    public static final int id_2131364229 = 2131364229;

    public static final int id_2131362381 = 2131362381;
    public static final int id_2131363428 = 2131363428;
    public static final int id_2131364230 = 2131364230;

    public static final int id_2131362417 = 2131362417;
    public static final int id_2131363431 = 2131363431;
    public static final int id_2131364231 = 2131364231;

    public static final int id_2131362423 = 2131362423;
    public static final int id_2131363433 = 2131363433;
    public static final int id_2131364232 = 2131364232;

    public static final int id_2131362424 = 2131362424;
    public static final int id_2131363441 = 2131363441;
    public static final int id_2131364236 = 2131364236;

    public static final int id_2131362425 = 2131362425;
    public static final int id_2131363448 = 2131363448;
    public static final int id_2131364238 = 2131364238;

    public static final int id_2131362426 = 2131362426;
    public static final int id_2131363511 = 2131363511;
    public static final int id_2131364239 = 2131364239;

    public static final int id_2131362427 = 2131362427;
    public static final int id_2131363522 = 2131363522;
    public static final int id_2131364241 = 2131364241;

    public static final int id_2131362429 = 2131362429;
    public static final int id_2131363544 = 2131363544;
    public static final int id_2131364245 = 2131364245;

    public static final int id_2131362431 = 2131362431;
    public static final int id_2131363572 = 2131363572;
    public static final int id_2131364247 = 2131364247;

    public static final int id_2131362541 = 2131362541;
    public static final int id_2131363573 = 2131363573;
    public static final int id_2131364248 = 2131364248;

    public static final int id_2131362571 = 2131362571;
    public static final int id_2131363574 = 2131363574;
    public static final int id_2131364249 = 2131364249;

    public static final int id_2131362695 = 2131362695;
    public static final int id_2131363575 = 2131363575;
    public static final int id_2131364250 = 2131364250;

    public static final int id_2131362762 = 2131362762;
    public static final int id_2131363576 = 2131363576;
    public static final int id_2131364251 = 2131364251;

    public static final int id_2131362771 = 2131362771;
    public static final int id_2131363577 = 2131363577;
    public static final int id_2131364252 = 2131364252;

    public static final int id_2131362777 = 2131362777;
    public static final int id_2131363578 = 2131363578;
    /**
     * As compile-time constants these can serve as case labels in a switch over a view id; javac
     * rejects two labels with equal values, so a new literal must not reuse any number already
     * declared in this class.
     */
    public static final int id_2131364253 = 2131364253;

    public static final int id_2131362778 = 2131362778;
    public static final int id_2131363579 = 2131363579;
    public static final int id_2131364256 = 2131364256;

    public static final int id_2131362780 = 2131362780;
    public static final int id_2131363580 = 2131363580;
    public static final int id_2131364266 = 2131364266;

    public static final int id_2131362781 = 2131362781;
    public static final int id_2131363581 = 2131363581;
    public static final int id_2131364268 = 2131364268;

    public static final int id_2131362782 = 2131362782;
    public static final int id_2131363643 = 2131363643;
    public static final int id_2131364269 = 2131364269;

    public static final int id_2131362783 = 2131362783;
    public static final int id_2131363704 = 2131363704;
    public static final int id_2131364271 = 2131364271;

    public static final int id_2131362786 = 2131362786;
    public static final int id_2131363740 = 2131363740;
    public static final int id_2131364272 = 2131364272;

    public static final int id_2131362788 = 2131362788;
    public static final int id_2131363743 = 2131363743;
    public static final int id_2131364273 = 2131364273;

    public static final int id_2131362789 = 2131362789;
    public static final int id_2131363745 = 2131363745;
    public static final int id_2131364274 = 2131364274;

    public static final int id_2131362790 = 2131362790;
    public static final int id_2131363753 = 2131363753;
    public static final int id_2131364275 = 2131364275;

    public static final int id_2131362791 = 2131362791;
    public static final int id_2131363846 = 2131363846;
    public static final int id_2131364276 = 2131364276;

    public static final int id_2131362792 = 2131362792;
    public static final int id_2131363917 = 2131363917;
    public static final int id_2131364277 = 2131364277;

    public static final int id_2131362793 = 2131362793;
    public static final int id_2131363934 = 2131363934;
    public static final int id_2131364278 = 2131364278;

    public static final int id_2131362794 = 2131362794;
    public static final int id_2131363935 = 2131363935;
    public static final int id_2131364284 = 2131364284;

    public static final int id_2131362795 = 2131362795;
    public static final int id_2131364001 = 2131364001;
    public static final int id_2131364334 = 2131364334;

    public static final int id_2131362796 = 2131362796;
    public static final int id_2131364044 = 2131364044;
    public static final int id_2131364357 = 2131364357;

    public static final int id_2131362798 = 2131362798;
    public static final int id_2131364064 = 2131364064;
    public static final int id_2131364358 = 2131364358;

    public static final int id_2131362800 = 2131362800;
    public static final int id_2131364065 = 2131364065;
    public static final int id_2131364442 = 2131364442;

    public static final int id_2131362801 = 2131362801;
    public static final int id_2131364080 = 2131364080;
    /**
     * 2131364443 is the highest literal in the class and the last third member; the third members
     * number 48, four fewer than the first and second members, which is why the blocks that follow
     * hold only two entries.
     */
    public static final int id_2131364443 = 2131364443;

    public static final int id_2131362803 = 2131362803;
    public static final int id_2131364087 = 2131364087;

    public static final int id_2131362804 = 2131362804;
    public static final int id_2131364088 = 2131364088;

    public static final int id_2131362805 = 2131362805;
    public static final int id_2131364095 = 2131364095;

    /**
     * This block closes the first two sequences: 2131362806 is the last first member, one below
     * 2131362807 that opens the second members, and 2131364122 is the last second member, below
     * 2131364158 that opens the third.
     */
    public static final int id_2131362806 = 2131362806;
    public static final int id_2131364122 = 2131364122;

    // Names callers read, each the generated R value of the resource it names.
    public static final int actionSelected = R.id.actionSelected;
    /**
     * Each name here must exist in R.id or this class fails to compile; R.id keeps one value per
     * id name across all layout and menu resources, so a view declared with the id thumbnail in
     * two layouts matches ViewIds.thumbnail in both.
     */
    public static final int actionZoomIn = R.id.actionZoomIn;
    public static final int actionZoomOut = R.id.actionZoomOut;
    public static final int addToFolder = R.id.addToFolder;
    public static final int albumContainer = R.id.albumContainer;
    /**
     * albumContainer and albumsContainer differ by one letter yet are two separate R.id entries
     * with their own values, so a lookup with one never returns a view declared with the other.
     */
    public static final int albumsContainer = R.id.albumsContainer;
    public static final int bannerView = R.id.bannerView;
    public static final int bothScreensOption = R.id.bothScreensOption;
    public static final int bottomNav = R.id.bottomNav;
    public static final int cancelButton = R.id.cancelButton;
    public static final int cancelOption = R.id.cancelOption;
    public static final int cancelText = R.id.cancelText;
    public static final int confirmText = R.id.confirmText;
    public static final int dateText = R.id.dateText;
    public static final int dialogCancel = R.id.dialogCancel;
    public static final int dialogConfirm = R.id.dialogConfirm;
    public static final int durationText = R.id.durationText;
    public static final int editAlbumName = R.id.editAlbumName;
    public static final int exportItem = R.id.exportItem;
    public static final int favouriteContainer = R.id.favouriteContainer;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int galleryContainer = R.id.galleryContainer;
    public static final int headerText = R.id.headerText;
    public static final int homeScreenOption = R.id.homeScreenOption;
    public static final int itemImage = R.id.itemImage;
    public static final int itemRoot = R.id.itemRoot;
    public static final int lockScreenOption = R.id.lockScreenOption;
    public static final int navAlbums = R.id.navAlbums;
    public static final int navFavourite = R.id.navFavourite;
    public static final int navGallery = R.id.navGallery;
    public static final int photosContainer = R.id.photosContainer;
    public static final int recentContainer = R.id.recentContainer;
    public static final int removeButton = R.id.removeButton;
    public static final int selectedOverlay = R.id.selectedOverlay;
    public static final int stripCheckIcon = R.id.stripCheckIcon;
    public static final int stripDurationText = R.id.stripDurationText;
    public static final int stripOverlay = R.id.stripOverlay;
    public static final int stripPlayIcon = R.id.stripPlayIcon;
    public static final int stripThumbnail = R.id.stripThumbnail;
    public static final int textCancel = R.id.textCancel;
    public static final int textReady = R.id.textReady;
    public static final int thumbnail = R.id.thumbnail;
    /**
     * thumbnail and thumbnailImage are likewise distinct R.id entries; a lookup by either matches
     * only views declared with that exact name.
     */
    public static final int thumbnailImage = R.id.thumbnailImage;
    public static final int topBarShop = R.id.topBarShop;
    /**
     * The R-bound names are listed alphabetically, ending with wallpaperItem, but their values
     * come from the resource build, so unlike the literal runs their order here says nothing about
     * how the numbers compare, and nothing in this class relates them to the literals above.
     */
    public static final int wallpaperItem = R.id.wallpaperItem;
}
