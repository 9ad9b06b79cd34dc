/*
 * Publishes integer ids as public static constants in three groups that differ in how their values
 * are set. The mbridge_ fields hold int literals, so they are compile-time constants copied into
 * each reading class. The twelve ordinal-named fields from defaultDrawable to duodenaryDrawable
 * are blank finals filled by the static block and read once the class is initialized. The last
 * seven fields take their values from the generated R class imported above rather than from
 * literals. Nothing else in the class holds state or runs code.
 */
package app.ids2;

import com.launcher.launcher2022.R;

/**
 * Abstract with no declared constructor, so it is never instantiated here but can be subclassed.
 * Every member is static, so callers use the class name alone.
 */
public abstract class DrawableIds {
    /**
     * Each field in this run is initialized with an int literal and so is a constant variable.
     * javac writes the number straight into every caller, callers may use it as a switch case
     * label, and a changed value takes effect in a caller only once that caller is recompiled.
     */
    public static final int mbridge_arrow_down_white = 2131231849;
    public static final int mbridge_arrow_down_white_blackbg = 2131231850;
    public static final int mbridge_arrow_up_black = 2131231851;
    public static final int mbridge_arrow_up_white = 2131231852;
    public static final int mbridge_banner_close = 2131231853;
    public static final int mbridge_bottom_media_control = 2131231854;
    public static final int mbridge_cm_alertview_bg = 2131231855;
    public static final int mbridge_cm_alertview_cancel_bg = 2131231856;
    public static final int mbridge_cm_alertview_cancel_bg_nor = 2131231857;
    public static final int mbridge_cm_alertview_cancel_bg_pressed = 2131231858;
    public static final int mbridge_cm_alertview_confirm_bg = 2131231859;
    public static final int mbridge_cm_alertview_confirm_bg_nor = 2131231860;
    public static final int mbridge_cm_alertview_confirm_bg_pressed = 2131231861;
    public static final int mbridge_cm_backward = 2131231862;
    public static final int mbridge_cm_backward_disabled = 2131231863;
    public static final int mbridge_cm_backward_nor = 2131231864;
    public static final int mbridge_cm_backward_selected = 2131231865;
    public static final int mbridge_cm_browser = 2131231866;
    public static final int mbridge_cm_btn_shake = 2131231867;
    public static final int mbridge_cm_circle_50black = 2131231868;
    public static final int mbridge_cm_end_animation = 2131231869;
    public static final int mbridge_cm_exits = 2131231870;
    public static final int mbridge_cm_exits_nor = 2131231871;
    public static final int mbridge_cm_exits_selected = 2131231872;
    public static final int mbridge_cm_feedback_btn_bg = 2131231873;
    public static final int mbridge_cm_feedback_choice_btn_bg = 2131231874;
    public static final int mbridge_cm_feedback_choice_btn_bg_nor = 2131231875;
    public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 2131231876;
    public static final int mbridge_cm_feedback_dialog_view_bg = 2131231877;
    public static final int mbridge_cm_feedback_dialog_view_btn_bg = 2131231878;
    public static final int mbridge_cm_forward = 2131231879;
    public static final int mbridge_cm_forward_disabled = 2131231880;
    public static final int mbridge_cm_forward_nor = 2131231881;
    public static final int mbridge_cm_forward_selected = 2131231882;
    public static final int mbridge_cm_head = 2131231883;
    public static final int mbridge_cm_highlight = 2131231884;
    public static final int mbridge_cm_progress = 2131231885;
    public static final int mbridge_cm_progress_drawable = 2131231886;
    public static final int mbridge_cm_progress_icon = 2131231887;
    public static final int mbridge_cm_refresh = 2131231888;
    public static final int mbridge_cm_refresh_nor = 2131231889;
    public static final int mbridge_cm_refresh_selected = 2131231890;
    public static final int mbridge_cm_tail = 2131231891;
    public static final int mbridge_demo_star_nor = 2131231892;
    public static final int mbridge_demo_star_sel = 2131231893;
    public static final int mbridge_finger_media_control = 2131231894;
    public static final int mbridge_icon_click_circle = 2131231895;
    public static final int mbridge_icon_click_hand = 2131231896;
    public static final int mbridge_icon_play_bg = 2131231897;
    public static final int mbridge_interstitial_close = 2131231898;
    public static final int mbridge_interstitial_over = 2131231899;
    public static final int mbridge_native_advanced_close_icon = 2131231900;
    public static final int mbridge_native_bg_loading_camera = 2131231901;
    public static final int mbridge_nativex_close = 2131231902;
    public static final int mbridge_nativex_cta_land_nor = 2131231903;
    public static final int mbridge_nativex_cta_land_pre = 2131231904;
    public static final int mbridge_nativex_cta_por_nor = 2131231905;
    public static final int mbridge_nativex_cta_por_pre = 2131231906;
    public static final int mbridge_nativex_full_land_close = 2131231907;
    public static final int mbridge_nativex_full_protial_close = 2131231908;
    public static final int mbridge_nativex_fullview_background = 2131231909;
    public static final int mbridge_nativex_pause = 2131231910;
    public static final int mbridge_nativex_play = 2131231911;
    public static final int mbridge_nativex_play_bg = 2131231912;
    public static final int mbridge_nativex_play_progress = 2131231913;
    /**
     * The numbered sound fields take consecutive values, from 2131231914 on sound1 to 2131231921
     * on sound8, one per numbered name.
     */
    public static final int mbridge_nativex_sound1 = 2131231914;
    public static final int mbridge_nativex_sound2 = 2131231915;
    public static final int mbridge_nativex_sound3 = 2131231916;
    public static final int mbridge_nativex_sound4 = 2131231917;
    public static final int mbridge_nativex_sound5 = 2131231918;
    public static final int mbridge_nativex_sound6 = 2131231919;
    public static final int mbridge_nativex_sound7 = 2131231920;
    public static final int mbridge_nativex_sound8 = 2131231921;
    public static final int mbridge_nativex_sound_animation = 2131231922;
    public static final int mbridge_nativex_sound_bg = 2131231923;
    public static final int mbridge_nativex_sound_close = 2131231924;
    public static final int mbridge_nativex_sound_open = 2131231925;
    public static final int mbridge_order_layout_list_bg = 2131231926;
    public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 2131231927;
    public static final int mbridge_reward_close = 2131231928;
    public static final int mbridge_reward_close_ec = 2131231929;
    public static final int mbridge_reward_end_card_shape_bg = 2131231930;
    public static final int mbridge_reward_end_close_shape_oval = 2131231931;
    public static final int mbridge_reward_end_land_shape = 2131231932;
    public static final int mbridge_reward_end_pager_logo = 2131231933;
    public static final int mbridge_reward_end_shape_oval = 2131231934;
    public static final int mbridge_reward_flag_cn = 2131231935;
    public static final int mbridge_reward_flag_en = 2131231936;
    public static final int mbridge_reward_more_offer_default_bg = 2131231937;
    public static final int mbridge_reward_notice = 2131231938;
    public static final int mbridge_reward_popview_close = 2131231939;
    public static final int mbridge_reward_shape_choice = 2131231940;
    public static final int mbridge_reward_shape_choice_rl = 2131231941;
    public static final int mbridge_reward_shape_end_pager = 2131231942;
    public static final int mbridge_reward_shape_mf_selector = 2131231943;
    public static final int mbridge_reward_shape_mof_like_normal = 2131231944;
    public static final int mbridge_reward_shape_mof_like_pressed = 2131231945;
    public static final int mbridge_reward_shape_order = 2131231946;
    public static final int mbridge_reward_shape_order_history = 2131231947;
    public static final int mbridge_reward_shape_progress = 2131231948;
    public static final int mbridge_reward_shape_videoend_buttonbg = 2131231949;
    public static final int mbridge_reward_sound_close = 2131231950;
    public static final int mbridge_reward_sound_open = 2131231951;
    /**
     * The two_title fields come in _land and _por pairs for each name stem, except _zh and
     * _zh_trad below, which have a single id each.
     */
    public static final int mbridge_reward_two_title_arabia_land = 2131231952;
    public static final int mbridge_reward_two_title_arabia_por = 2131231953;
    public static final int mbridge_reward_two_title_en_land = 2131231954;
    public static final int mbridge_reward_two_title_en_por = 2131231955;
    public static final int mbridge_reward_two_title_france_land = 2131231956;
    public static final int mbridge_reward_two_title_france_por = 2131231957;
    public static final int mbridge_reward_two_title_germany_land = 2131231958;
    public static final int mbridge_reward_two_title_germany_por = 2131231959;
    public static final int mbridge_reward_two_title_japan_land = 2131231960;
    public static final int mbridge_reward_two_title_japan_por = 2131231961;
    public static final int mbridge_reward_two_title_korea_land = 2131231962;
    public static final int mbridge_reward_two_title_korea_por = 2131231963;
    public static final int mbridge_reward_two_title_russian_land = 2131231964;
    public static final int mbridge_reward_two_title_russian_por = 2131231965;
    public static final int mbridge_reward_two_title_zh = 2131231966;
    public static final int mbridge_reward_two_title_zh_trad = 2131231967;
    public static final int mbridge_reward_user = 2131231968;
    public static final int mbridge_reward_vast_end_close = 2131231969;
    public static final int mbridge_reward_vast_end_ok = 2131231970;
    public static final int mbridge_reward_video_icon = 2131231971;
    public static final int mbridge_reward_video_progress_bg = 2131231972;
    public static final int mbridge_reward_video_progressbar_bg = 2131231973;
    public static final int mbridge_reward_video_time_count_num_bg = 2131231974;
    public static final int mbridge_shape_btn = 2131231975;
    public static final int mbridge_shape_corners_bg = 2131231976;
    public static final int mbridge_shape_line = 2131231977;
    public static final int mbridge_shape_splash_circle_14 = 2131231978;
    public static final int mbridge_shape_splash_corners_14 = 2131231979;
    public static final int mbridge_shape_splash_rightbottom_corners_10 = 2131231980;
    public static final int mbridge_slide_hand = 2131231981;
    public static final int mbridge_slide_rightarrow = 2131231982;
    public static final int mbridge_splash_ad_right_bottom_corner_en = 2131231983;
    public static final int mbridge_splash_ad_right_bottom_corner_zh = 2131231984;
    public static final int mbridge_splash_btn_arrow_right = 2131231985;
    public static final int mbridge_splash_btn_circle = 2131231986;
    public static final int mbridge_splash_btn_finger = 2131231987;
    public static final int mbridge_splash_btn_go = 2131231988;
    public static final int mbridge_splash_btn_light = 2131231989;
    public static final int mbridge_splash_button_bg_gray = 2131231990;
    public static final int mbridge_splash_button_bg_gray_55 = 2131231991;
    public static final int mbridge_splash_button_bg_green = 2131231992;
    public static final int mbridge_splash_close_bg = 2131231993;
    public static final int mbridge_splash_m_circle = 2131231994;
    public static final int mbridge_splash_notice = 2131231995;
    public static final int mbridge_splash_pop_ad = 2131231996;
    public static final int mbridge_splash_pop_ad_en = 2131231997;
    public static final int mbridge_splash_popview_close = 2131231998;
    public static final int mbridge_splash_popview_default = 2131231999;
    public static final int mbridge_video_common_full_star = 2131232000;
    public static final int mbridge_video_common_full_while_star = 2131232001;
    /**
     * The run ends here. Values climb by one per line from 2131231849 on mbridge_arrow_down_white
     * to 2131232002 on this field, so no value repeats within the run.
     */
    public static final int mbridge_video_common_half_star = 2131232002;

    /**
     * These twelve blank finals have no initializers, so none is a constant variable. None can be
     * a switch case label, and each is fetched from this class at run time after the static block
     * has run.
     */
    public static final int defaultDrawable;
    public static final int secondaryDrawable;
    public static final int tertiaryDrawable;
    public static final int quaternaryDrawable;
    public static final int quinaryDrawable;
    public static final int senaryDrawable;
    public static final int septenaryDrawable;
    public static final int octonaryDrawable;
    public static final int nonaryDrawable;
    public static final int denaryDrawable;
    public static final int undenaryDrawable;
    public static final int duodenaryDrawable;

    static {
        // The static block assigns every blank final exactly once, as Java requires before class
        // initialization completes; leaving one out fails to compile. The values ascend with the
        // ordinal names but with gaps: defaultDrawable is 2131231744 and secondaryDrawable
        // 2131231747, a step of three.
        defaultDrawable = 2131231744;
        secondaryDrawable = 2131231747;
        tertiaryDrawable = 2131231762;
        quaternaryDrawable = 2131231763;
        // quaternaryDrawable at 2131231763 to quinaryDrawable at 2131231773 is a step of ten, so
        // the ordinal fields are not a contiguous block the way the mbridge_ fields are.
        quinaryDrawable = 2131231773;
        senaryDrawable = 2131231776;
        septenaryDrawable = 2131231779;
        octonaryDrawable = 2131231781;
        // nonaryDrawable's 2131231795 is the largest of the first nine values and still below the
        // mbridge_ run, which starts at 2131231849. None of the first nine can therefore equal a
        // named field.
        nonaryDrawable = 2131231795;
        // The last three values lie above the mbridge_ run, which ends at 2131232002.
        // undenaryDrawable 2131232384 and duodenaryDrawable 2131232385 differ by one.
        denaryDrawable = 2131232186;
        undenaryDrawable = 2131232384;
        duodenaryDrawable = 2131232385;
    }

    // Names callers read, each the generated R value of the resource it names.
    public static final int favoriteOff = R.drawable.favorite_off;
    /**
     * Like favoriteOff above, this field copies an R.drawable field when the class initializes.
     * Whether callers get the number inlined or read it at run time depends on whether the
     * matching R field is itself a constant variable. Recompiling this class against a regenerated
     * R picks up any new value, unlike the literal fields.
     */
    public static final int favoriteOn = R.drawable.favorite_on;
    public static final int muteIcon = R.drawable.mute_icon;
    public static final int pauseIcon = R.drawable.pause_icon;
    /**
     * If R.drawable has no field with this name, this class fails to compile; the same holds for
     * every field in this group.
     */
    public static final int placeholderDrawable = R.drawable.placeholder_drawable;
    public static final int playIcon = R.drawable.play_icon;
    /**
     * This is the class's last member; no code here relates these R-backed fields to the literal
     * ones above.
     */
    public static final int unmuteIcon = R.drawable.unmute_icon;
}
