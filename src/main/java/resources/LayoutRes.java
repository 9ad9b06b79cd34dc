/*
 * Holds integer layout resource ids: two blank finals, defaultLayoutA and defaultLayoutB, set in
 * the static initializer, and 47 prefixed compile-time constants that run without gaps from
 * 2131558706 to 2131558752 in name order. The prefixed values are inlined into the classes that
 * read them, while the two defaults are read from this class once it has been initialized.
 */
package resources;

/**
 * Abstract with only static members, so it cannot be instantiated directly.
 */
public abstract class LayoutRes {
    public static final int defaultLayoutA;
    public static final int defaultLayoutB;
    public static final int mbridge_activity = 2131558706;
    public static final int mbridge_alertview_layout = 2131558707;
    /**
     * Shares its name with the bt_container view id in IdRes, 2131363155, but holds a different
     * value; both are plain ints, so the compiler does not catch one passed for the other.
     */
    public static final int mbridge_bt_container = 2131558708;
    public static final int mbridge_cm_alertview = 2131558709;
    public static final int mbridge_cm_feedback_notice_layout = 2131558710;
    public static final int mbridge_cm_feedbackview = 2131558711;
    public static final int mbridge_cm_loading_layout = 2131558712;
    public static final int mbridge_interstitial_activity = 2131558713;
    public static final int mbridge_more_offer_activity = 2131558714;
    public static final int mbridge_nativex_fullbasescreen = 2131558715;
    public static final int mbridge_nativex_fullscreen_top = 2131558716;
    public static final int mbridge_nativex_mbmediaview = 2131558717;
    public static final int mbridge_nativex_playerview = 2131558718;
    public static final int mbridge_order_layout_item = 2131558719;
    public static final int mbridge_order_layout_list_landscape = 2131558720;
    public static final int mbridge_order_layout_list_portrait = 2131558721;
    public static final int mbridge_playercommon_player_view = 2131558722;
    public static final int mbridge_reward_activity_video_templete = 2131558723;
    public static final int mbridge_reward_activity_video_templete_transparent = 2131558724;
    public static final int mbridge_reward_clickable_cta = 2131558725;
    public static final int mbridge_reward_end_card_layout_landscape = 2131558726;
    /**
     * Each _1302 variant is a separate id one above its unsuffixed counterpart: 2131558727 against
     * 2131558726 for landscape.
     */
    public static final int mbridge_reward_end_card_layout_landscape_1302 = 2131558727;
    public static final int mbridge_reward_end_card_layout_portrait = 2131558728;
    public static final int mbridge_reward_end_card_layout_portrait_1302 = 2131558729;
    public static final int mbridge_reward_end_card_more_offer_item = 2131558730;
    public static final int mbridge_reward_endcard_h5 = 2131558731;
    public static final int mbridge_reward_endcard_native_half_landscape = 2131558732;
    public static final int mbridge_reward_endcard_native_half_portrait = 2131558733;
    public static final int mbridge_reward_endcard_native_hor = 2131558734;
    public static final int mbridge_reward_endcard_native_land = 2131558735;
    public static final int mbridge_reward_endcard_vast = 2131558736;
    public static final int mbridge_reward_layer_floor = 2131558737;
    public static final int mbridge_reward_layer_floor_302 = 2131558738;
    /**
     * The numbered floor layouts sort by the text of their suffix, not its numeric value, so
     * _5002010 (2131558739) lies between _302 (2131558738) and _802 (2131558740).
     */
    public static final int mbridge_reward_layer_floor_5002010 = 2131558739;
    public static final int mbridge_reward_layer_floor_802 = 2131558740;
    public static final int mbridge_reward_layer_floor_902 = 2131558741;
    public static final int mbridge_reward_layer_floor_904 = 2131558742;
    public static final int mbridge_reward_layer_floor_bottom = 2131558743;
    public static final int mbridge_reward_layer_floor_half_portrait = 2131558744;
    public static final int mbridge_reward_more_offer_view = 2131558745;
    public static final int mbridge_reward_videoend_cover = 2131558746;
    public static final int mbridge_reward_videoview_item = 2131558747;
    public static final int mbridge_reward_view_tag_item = 2131558748;
    public static final int mbridge_same_choice_one_layout_landscape = 2131558749;
    public static final int mbridge_same_choice_one_layout_portrait = 2131558750;
    public static final int mbridge_splash_landscape = 2131558751;
    public static final int mbridge_splash_portrait = 2131558752;

    static {
        defaultLayoutA = 2131558517;
        defaultLayoutB = 2131558601;
    }
}
