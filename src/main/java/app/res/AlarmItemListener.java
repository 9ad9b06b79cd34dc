/*
 * Holds a fixed table of int identifiers as static final fields of an abstract class that declares
 * no methods, so callers only ever read values from it. The fields fall into two groups: eight
 * resourceIdN fields with no initializer, filled in by the static block at the end, and a run of
 * mbridge_ fields, each given a literal in its declaration. The literal-initialized fields are
 * constant variables, so the compiler copies their values into any class that reads them, and such
 * reads never trigger this class's initialization. Reading any resourceIdN instead loads and
 * initializes this class first and then fetches the value at run time.
 */
package app.res;

/**
 * Being abstract, the class cannot be created with new even though it keeps the implicit
 * constructor; a subclass could still extend it, but every member is static, so no instance is
 * ever needed to read a value.
 */
public abstract class AlarmItemListener {
	/**
	 * These are blank finals, so Java requires each of the eight to be assigned exactly once
	 * before the static initializer finishes; dropping or duplicating an assignment in the block
	 * below is a compile error. They are declared out of numeric order (3 through 8, then 1 and
	 * 2). Declaration order has no effect here because no field is read while the class
	 * initializes.
	 */
	public static final int resourceId3;
    public static final int resourceId4;
    public static final int resourceId5;
    public static final int resourceId6;
    public static final int resourceId7;
    public static final int resourceId8;
    /**
     * Because these fields are not constant expressions, none of the resourceIdN fields can serve
     * as a case label in a switch or as an annotation element value; only the literal-initialized
     * mbridge_ fields below qualify for that.
     */
    public static final int resourceId1;
    public static final int resourceId2;

    /**
     * Each mbridge_ value is exactly one greater than the value of the field before it. The run
     * starts at 0x7f080469 here and ends at 0x7f080502, covering 154 fields with no gaps or
     * repeats. Inserting a field between two others without shifting every later value would
     * produce a repeated value.
     */
    public static final int mbridge_arrow_down_white				= 0x7f080469;
    public static final int mbridge_arrow_down_white_blackbg		= 0x7f08046a;
    public static final int mbridge_arrow_up_black					= 0x7f08046b;
    public static final int mbridge_arrow_up_white					= 0x7f08046c;
    public static final int mbridge_banner_close					= 0x7f08046d;
    public static final int mbridge_bottom_media_control			= 0x7f08046e;
    public static final int mbridge_cm_alertview_bg					= 0x7f08046f;
    public static final int mbridge_cm_alertview_cancel_bg			= 0x7f080470;
    public static final int mbridge_cm_alertview_cancel_bg_nor		= 0x7f080471;
    public static final int mbridge_cm_alertview_cancel_bg_pressed	= 0x7f080472;
    public static final int mbridge_cm_alertview_confirm_bg			= 0x7f080473;
    public static final int mbridge_cm_alertview_confirm_bg_nor		= 0x7f080474;
    public static final int mbridge_cm_alertview_confirm_bg_pressed	= 0x7f080475;
    public static final int mbridge_cm_backward						= 0x7f080476;
    public static final int mbridge_cm_backward_disabled			= 0x7f080477;
    public static final int mbridge_cm_backward_nor					= 0x7f080478;
    public static final int mbridge_cm_backward_selected			= 0x7f080479;
    public static final int mbridge_cm_browser						= 0x7f08047a;
    public static final int mbridge_cm_btn_shake					= 0x7f08047b;
    public static final int mbridge_cm_circle_50black				= 0x7f08047c;
    public static final int mbridge_cm_end_animation				= 0x7f08047d;
    public static final int mbridge_cm_exits						= 0x7f08047e;
    public static final int mbridge_cm_exits_nor					= 0x7f08047f;
    public static final int mbridge_cm_exits_selected				= 0x7f080480;
    public static final int mbridge_cm_feedback_btn_bg				= 0x7f080481;
    public static final int mbridge_cm_feedback_choice_btn_bg		= 0x7f080482;
    public static final int mbridge_cm_feedback_choice_btn_bg_nor 	= 0x7f080483;
    public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f080484;
    public static final int mbridge_cm_feedback_dialog_view_bg		= 0x7f080485;
    public static final int mbridge_cm_feedback_dialog_view_btn_bg	= 0x7f080486;
    public static final int mbridge_cm_forward						= 0x7f080487;
    public static final int mbridge_cm_forward_disabled				= 0x7f080488;
    public static final int mbridge_cm_forward_nor					= 0x7f080489;
    public static final int mbridge_cm_forward_selected				= 0x7f08048a;
    public static final int mbridge_cm_head							= 0x7f08048b;
    public static final int mbridge_cm_highlight					= 0x7f08048c;
    public static final int mbridge_cm_progress						= 0x7f08048d;
    public static final int mbridge_cm_progress_drawable			= 0x7f08048e;
    public static final int mbridge_cm_progress_icon				= 0x7f08048f;
    public static final int mbridge_cm_refresh						= 0x7f080490;
    public static final int mbridge_cm_refresh_nor					= 0x7f080491;
    public static final int mbridge_cm_refresh_selected				= 0x7f080492;
    public static final int mbridge_cm_tail							= 0x7f080493;
    public static final int mbridge_demo_star_nor					= 0x7f080494;
    public static final int mbridge_demo_star_sel					= 0x7f080495;
    public static final int mbridge_finger_media_control			= 0x7f080496;
    public static final int mbridge_icon_click_circle				= 0x7f080497;
    public static final int mbridge_icon_click_hand					= 0x7f080498;
    public static final int mbridge_icon_play_bg					= 0x7f080499;
    public static final int mbridge_interstitial_close				= 0x7f08049a;
    public static final int mbridge_interstitial_over				= 0x7f08049b;
    public static final int mbridge_native_advanced_close_icon		= 0x7f08049c;
    public static final int mbridge_native_bg_loading_camera		= 0x7f08049d;
    public static final int mbridge_nativex_close					= 0x7f08049e;
	public static final int mbridge_nativex_cta_land_nor			= 0x7f08049f;
    public static final int mbridge_nativex_cta_land_pre			= 0x7f0804a0;
    public static final int mbridge_nativex_cta_por_nor				= 0x7f0804a1;
    public static final int mbridge_nativex_cta_por_pre				= 0x7f0804a2;
    public static final int mbridge_nativex_full_land_close			= 0x7f0804a3;
    public static final int mbridge_nativex_full_protial_close		= 0x7f0804a4;
    public static final int mbridge_nativex_fullview_background		= 0x7f0804a5;
    public static final int mbridge_nativex_pause					= 0x7f0804a6;
    public static final int mbridge_nativex_play					= 0x7f0804a7;
    public static final int mbridge_nativex_play_bg					= 0x7f0804a8;
    public static final int mbridge_nativex_play_progress			= 0x7f0804a9;
    /**
     * The eight numbered sound fields take consecutive values from 0x7f0804aa to 0x7f0804b1, so
     * any one equals mbridge_nativex_sound1 plus its number minus one. For example, sound5 is
     * 0x7f0804aa + 4 = 0x7f0804ae.
     */
    public static final int mbridge_nativex_sound1					= 0x7f0804aa;
    public static final int mbridge_nativex_sound2					= 0x7f0804ab;
    public static final int mbridge_nativex_sound3					= 0x7f0804ac;
    public static final int mbridge_nativex_sound4					= 0x7f0804ad;
    public static final int mbridge_nativex_sound5					= 0x7f0804ae;
    public static final int mbridge_nativex_sound6					= 0x7f0804af;
    public static final int mbridge_nativex_sound7					= 0x7f0804b0;
    public static final int mbridge_nativex_sound8					= 0x7f0804b1;
    public static final int mbridge_nativex_sound_animation			= 0x7f0804b2;
    public static final int mbridge_nativex_sound_bg				= 0x7f0804b3;
    public static final int mbridge_nativex_sound_close				= 0x7f0804b4;
    public static final int mbridge_nativex_sound_open				= 0x7f0804b5;
    public static final int mbridge_order_layout_list_bg			= 0x7f0804b6;
    public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f0804b7;
    public static final int mbridge_reward_close					= 0x7f0804b8;
    public static final int mbridge_reward_close_ec					= 0x7f0804b9;
    public static final int mbridge_reward_end_card_shape_bg		= 0x7f0804ba;
    public static final int mbridge_reward_end_close_shape_oval		= 0x7f0804bb;
    public static final int mbridge_reward_end_land_shape			= 0x7f0804bc;
    public static final int mbridge_reward_end_pager_logo			= 0x7f0804bd;
    public static final int mbridge_reward_end_shape_oval			= 0x7f0804be;
    public static final int mbridge_reward_flag_cn					= 0x7f0804bf;
    public static final int mbridge_reward_flag_en					= 0x7f0804c0;
    public static final int mbridge_reward_more_offer_default_bg	= 0x7f0804c1;
    public static final int mbridge_reward_notice					= 0x7f0804c2;
    public static final int mbridge_reward_popview_close			= 0x7f0804c3;

    /**
     * The blank line above does not break the numbering: mbridge_reward_popview_close ends at
     * 0x7f0804c3 and this field continues with 0x7f0804c4.
     */
    public static final int mbridge_reward_shape_choice				= 0x7f0804c4;
    public static final int mbridge_reward_shape_choice_rl			= 0x7f0804c5;
    public static final int mbridge_reward_shape_end_pager			= 0x7f0804c6;
    public static final int mbridge_reward_shape_mf_selector		= 0x7f0804c7;
    public static final int mbridge_reward_shape_mof_like_normal	= 0x7f0804c8;
    public static final int mbridge_reward_shape_mof_like_pressed	= 0x7f0804c9;
    public static final int mbridge_reward_shape_order				= 0x7f0804ca;
    public static final int mbridge_reward_shape_order_history		= 0x7f0804cb;
    public static final int mbridge_reward_shape_progress			= 0x7f0804cc;
    public static final int mbridge_reward_shape_videoend_buttonbg	= 0x7f0804cd;
    public static final int mbridge_reward_sound_close				= 0x7f0804ce;
    public static final int mbridge_reward_sound_open				= 0x7f0804cf;
    /**
     * The two_title entries come in _land and _por pairs for each name, with adjacent values and
     * _land first; for example, en_land is 0x7f0804d2 and en_por is 0x7f0804d3. The _zh and
     * _zh_trad entries at the end of the group have no such pair and simply take the next two
     * values, 0x7f0804de and 0x7f0804df.
     */
    public static final int mbridge_reward_two_title_arabia_land	= 0x7f0804d0;
    public static final int mbridge_reward_two_title_arabia_por		= 0x7f0804d1;
    public static final int mbridge_reward_two_title_en_land		= 0x7f0804d2;
    public static final int mbridge_reward_two_title_en_por			= 0x7f0804d3;
    public static final int mbridge_reward_two_title_france_land	= 0x7f0804d4;
    public static final int mbridge_reward_two_title_france_por		= 0x7f0804d5;
    public static final int mbridge_reward_two_title_germany_land	= 0x7f0804d6;
    public static final int mbridge_reward_two_title_germany_por	= 0x7f0804d7;
    public static final int mbridge_reward_two_title_japan_land		= 0x7f0804d8;
    public static final int mbridge_reward_two_title_japan_por		= 0x7f0804d9;
    public static final int mbridge_reward_two_title_korea_land		= 0x7f0804da;
    public static final int mbridge_reward_two_title_korea_por		= 0x7f0804db;
    public static final int mbridge_reward_two_title_russian_land	= 0x7f0804dc;
    public static final int mbridge_reward_two_title_russian_por	= 0x7f0804dd;
    public static final int mbridge_reward_two_title_zh				= 0x7f0804de;
    public static final int mbridge_reward_two_title_zh_trad		= 0x7f0804df;
    public static final int mbridge_reward_user						= 0x7f0804e0;
    public static final int mbridge_reward_vast_end_close			= 0x7f0804e1;
    public static final int mbridge_reward_vast_end_ok				= 0x7f0804e2;
    public static final int mbridge_reward_video_icon				= 0x7f0804e3;
    public static final int mbridge_reward_video_progress_bg		= 0x7f0804e4;
    public static final int mbridge_reward_video_progressbar_bg		= 0x7f0804e5;
    public static final int mbridge_reward_video_time_count_num_bg	= 0x7f0804e6;
    /**
     * From here the shape, slide and splash fields carry on the same single-step sequence. For
     * example, mbridge_splash_ad_right_bottom_corner_en is 0x7f0804ef and its _zh partner is
     * 0x7f0804f0.
     */
    public static final int mbridge_shape_btn						= 0x7f0804e7;
    public static final int mbridge_shape_corners_bg				= 0x7f0804e8;
    public static final int mbridge_shape_line						= 0x7f0804e9;
    public static final int mbridge_shape_splash_circle_14			= 0x7f0804ea;
    public static final int mbridge_shape_splash_corners_14			= 0x7f0804eb;
    public static final int mbridge_shape_splash_rightbottom_corners_10 = 0x7f0804ec;
    public static final int mbridge_slide_hand						= 0x7f0804ed;
    public static final int mbridge_slide_rightarrow				= 0x7f0804ee;
    public static final int mbridge_splash_ad_right_bottom_corner_en = 0x7f0804ef;
    public static final int mbridge_splash_ad_right_bottom_corner_zh = 0x7f0804f0;
    public static final int mbridge_splash_btn_arrow_right			= 0x7f0804f1;
    public static final int mbridge_splash_btn_circle				= 0x7f0804f2;
    public static final int mbridge_splash_btn_finger				= 0x7f0804f3;
    public static final int mbridge_splash_btn_go					= 0x7f0804f4;
    public static final int mbridge_splash_btn_light				= 0x7f0804f5;
    public static final int mbridge_splash_button_bg_gray			= 0x7f0804f6;
    public static final int mbridge_splash_button_bg_gray_55		= 0x7f0804f7;
    public static final int mbridge_splash_button_bg_green			= 0x7f0804f8;
    public static final int mbridge_splash_close_bg					= 0x7f0804f9;
    public static final int mbridge_splash_m_circle					= 0x7f0804fa;
    public static final int mbridge_splash_notice					= 0x7f0804fb;
    public static final int mbridge_splash_pop_ad					= 0x7f0804fc;
    public static final int mbridge_splash_pop_ad_en				= 0x7f0804fd;
    public static final int mbridge_splash_popview_close			= 0x7f0804fe;
    public static final int mbridge_splash_popview_default			= 0x7f0804ff;
    public static final int mbridge_video_common_full_star			= 0x7f080500;
    public static final int mbridge_video_common_full_while_star	= 0x7f080501;
    /**
     * This is the last mbridge_ field. Its value, 0x7f080502, is 0x99 (153) above the first
     * field's value of 0x7f080469, which matches 154 consecutive fields.
     */
    public static final int mbridge_video_common_half_star			= 0x7f080502;

    // Assigned at class initialization, so these values are not inlined as compile-time constants
    static {
        // The assignments here run in ascending order of value, from resourceId1 to resourceId8,
        // rather than in declaration order. Since no assignment reads another field, reordering
        // these lines changes nothing at run time. None of the eight values falls inside the
        // 0x7f080469 to 0x7f080502 span used by the mbridge_ fields. Five of them, 0x7f0802f9
        // through 0x7f0803ea, lie below that span, and three, from 0x7f0805d2 up, lie above it.
        resourceId1 = 0x7f0802f9;
        // resourceId1 and resourceId2 are the only pair that differ by exactly one (0x7f0802f9 and
        // 0x7f0802fa). resourceId3 and resourceId4 differ by two (0x7f08037b and 0x7f08037d), and
        // the later gaps are wider.
        resourceId2 = 0x7f0802fa;
        resourceId3 = 0x7f08037b;
        resourceId4 = 0x7f08037d;
        // Any code that reads resourceId5 through resourceId8 gets these values only once this
        // block has run to completion. That happens during class initialization, on first access
        // to any of the resourceIdN fields.
        resourceId5 = 0x7f0803ea;
        resourceId6 = 0x7f0805d2;
        resourceId7 = 0x7f08069f;
        resourceId8 = 0x7f0806ef;
    }
}
