/*
 * Holds integer view id constants in two groups: fourteen blank finals, idOne through idFourteen,
 * assigned in the static initializer, and 184 prefixed compile-time constants with literal values.
 * The prefixed constants are inlined into any class that reads them, while the fourteen named ids
 * are loaded from this class once it is initialized. No value repeats within the class, and none
 * equals a value in ColorRes or LayoutRes.
 */
package resources;

/**
 * Abstract with only static members, so it cannot be instantiated directly.
 */
public abstract class IdRes {
    /**
     * The fourteen named fields are declared alphabetically by spelled-out number (idEight,
     * idEleven, idFive and so on), not in numeric order; their values still rise with the number
     * in the name, from idOne at 2131362457 to idFourteen at 2131364433.
     */
    public static final int idEight;
    public static final int idEleven;
    public static final int idFive;
    public static final int idFour;
    /**
     * idFourteen is exactly one above idThirteen, 2131364433 against 2131364432, the only adjacent
     * pair among the named ids after idSeven.
     */
    public static final int idFourteen;
    public static final int idNine;
    public static final int idOne;
    /**
     * idSeven, at 2131362463, closes the consecutive run that starts at idOne; idEight jumps to
     * 2131362467, so 2131362464 to 2131362466 appear nowhere in this class.
     */
    public static final int idSeven;
    public static final int idSix;
    /**
     * idTen, 2131363001, lies below the prefixed block (2131363143 to 2131363326) and idEleven,
     * 2131363531, lies above it, so no named id shares a value with a prefixed one.
     */
    public static final int idTen;
    public static final int idThirteen;
    public static final int idThree;
    public static final int idTwelve;
    public static final int idTwo;
    /**
     * The prefixed block runs without gaps from 2131363143 to 2131363326, 184 values, each one
     * above the previous in name order.
     */
    public static final int mbridge_alertview_close_button = 2131363143;
    public static final int mbridge_alertview_contentview = 2131363144;
    public static final int mbridge_alertview_continue_button = 2131363145;
    /**
     * These four alertview ids are separate from the six video_common_alertview ids further down;
     * close_button here and cancel_button there are different ids.
     */
    public static final int mbridge_alertview_titleview = 2131363146;
    public static final int mbridge_animation_click_view = 2131363147;
    /**
     * The bottom_ ids, 2131363148 to 2131363154, mirror the top_ ids suffix by suffix, and each
     * top_ value is the matching bottom_ value plus 136: for example, bottom_iv is 2131363151 and
     * top_iv is 2131363287.
     */
    public static final int mbridge_bottom_finger_bg = 2131363148;
    public static final int mbridge_bottom_icon_iv = 2131363149;
    public static final int mbridge_bottom_item_rl = 2131363150;
    public static final int mbridge_bottom_iv = 2131363151;
    public static final int mbridge_bottom_play_bg = 2131363152;
    public static final int mbridge_bottom_ration = 2131363153;
    public static final int mbridge_bottom_title_tv = 2131363154;
    /**
     * Shares its name with the bt_container constant in LayoutRes but holds a different value,
     * 2131363155 against 2131558708; both are plain ints, so passing one where the other is
     * expected still compiles.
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
    /**
     * full_tv_install, lv_tv_install and tv_install are three distinct ids, 2131363175, 2131363207
     * and 2131363297; a shared suffix does not make them interchangeable.
     */
    public static final int mbridge_full_tv_install = 2131363175;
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
     * progress, progressBar and progressBar1 are three consecutive ids, 2131363229 to 2131363231;
     * the trailing 1 marks a different id, not an alias.
     */
    public static final int mbridge_progress = 2131363229;
    public static final int mbridge_progressBar = 2131363230;
    public static final int mbridge_progressBar1 = 2131363231;
    public static final int mbridge_reward_bottom_layout = 2131363232;
    public static final int mbridge_reward_bottom_widget = 2131363233;
    public static final int mbridge_reward_choice_one_like_iv = 2131363234;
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
    /**
     * The splash_ view ids run from 2131363256 to 2131363274 and share no value with the
     * splash_landscape and splash_portrait entries in LayoutRes.
     */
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
    /**
     * sv_starlevel, 2131363275, and lv_sv_starlevel, 2131363205, are separate ids despite the
     * shared suffix.
     */
    public static final int mbridge_sv_starlevel = 2131363275;
    public static final int mbridge_tag_icon = 2131363276;
    public static final int mbridge_tag_title = 2131363277;
    public static final int mbridge_temp_container = 2131363278;
    /**
     * textView, text_layout and textureview are consecutive, 2131363279 to 2131363281, and sort in
     * that order because the characters after text compare as V before _ before u, so the capital
     * letter matters.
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
    /**
     * The six video_common_alertview ids, 2131363311 to 2131363316, include contentview_scrollview
     * and private_action_button, which have no counterpart among the four plain alertview ids.
     */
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
    public static final int mbridge_videoview_bg = 2131363322;
    public static final int mbridge_view_cover = 2131363323;
    public static final int mbridge_viewgroup_ctaroot = 2131363324;
    public static final int mbridge_windwv_close = 2131363325;
    /**
     * The last prefixed id is 2131363326; the next named value above it is idEleven at 2131363531.
     */
    public static final int mbridge_windwv_content_rl = 2131363326;

    static {
        // Assignments start at idFive and run to idFourteen before idOne through idFour; the order
        // has no effect, because no line reads another field.
        idFive = 2131362461;
        idSix = 2131362462;
        idSeven = 2131362463;
        idEight = 2131362467;
        idNine = 2131362696;
        idTen = 2131363001;
        idEleven = 2131363531;
        idTwelve = 2131363704;
        idThirteen = 2131364432;
        idFourteen = 2131364433;
        // idOne through idFour come last in the block yet hold the four lowest values, 2131362457
        // to 2131362460.
        idOne = 2131362457;
        idTwo = 2131362458;
        idThree = 2131362459;
        idFour = 2131362460;
    }
}
