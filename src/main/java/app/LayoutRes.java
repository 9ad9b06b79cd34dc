/*
 * Holds int IDs of layout resources as static fields so other code can refer to layouts through
 * this class. The fields come in three kinds: literal constants, blank finals filled in the static
 * initializer, and fields copied from the generated R class. Only the R-backed fields follow the
 * resource table when it is rebuilt. The other two kinds must be kept equal to the built IDs by
 * hand.
 */
package app;

import com.launcher.launcher2022.R;

/**
 * Abstract and made up only of static members, so callers read its fields through the class name.
 */
public abstract class LayoutRes {

	/**
	 * Literal initializers make these compile-time constants, so javac copies each value into the
	 * caller's bytecode, and a changed value here reaches callers only once they are recompiled.
	 * The values rise by one per name with no gaps from 0x7F0D0132 to 0x7F0D0160. If one entry in
	 * the resource table moves, every later ID shifts, and these must be rewritten together.
	 */
	public static final int mbridge_activity = 0x7F0D0132;
	public static final int mbridge_alertview_layout = 0x7F0D0133;
	public static final int mbridge_bt_container = 0x7F0D0134;
	public static final int mbridge_cm_alertview = 0x7F0D0135;
	public static final int mbridge_cm_feedback_notice_layout = 0x7F0D0136;
	public static final int mbridge_cm_feedbackview = 0x7F0D0137;
	public static final int mbridge_cm_loading_layout = 0x7F0D0138;
	public static final int mbridge_interstitial_activity = 0x7F0D0139;
	public static final int mbridge_more_offer_activity = 0x7F0D013A;
	public static final int mbridge_nativex_fullbasescreen = 0x7F0D013B;
	public static final int mbridge_nativex_fullscreen_top = 0x7F0D013C;
	public static final int mbridge_nativex_mbmediaview = 0x7F0D013D;
	public static final int mbridge_nativex_playerview = 0x7F0D013E;
	public static final int mbridge_order_layout_item = 0x7F0D013F;
	public static final int mbridge_order_layout_list_landscape = 0x7F0D0140;
	public static final int mbridge_order_layout_list_portrait = 0x7F0D0141;
	public static final int mbridge_playercommon_player_view = 0x7F0D0142;
	public static final int mbridge_reward_activity_video_templete = 0x7F0D0143;
	public static final int mbridge_reward_activity_video_templete_transparent = 0x7F0D0144;
	public static final int mbridge_reward_clickable_cta = 0x7F0D0145;
	public static final int mbridge_reward_end_card_layout_landscape = 0x7F0D0146;
	public static final int mbridge_reward_end_card_layout_landscape_1302 = 0x7F0D0147;
	public static final int mbridge_reward_end_card_layout_portrait = 0x7F0D0148;
	public static final int mbridge_reward_end_card_layout_portrait_1302 = 0x7F0D0149;
	public static final int mbridge_reward_end_card_more_offer_item = 0x7F0D014A;
	public static final int mbridge_reward_endcard_h5 = 0x7F0D014B;
	public static final int mbridge_reward_endcard_native_half_landscape = 0x7F0D014C;
	public static final int mbridge_reward_endcard_native_half_portrait = 0x7F0D014D;
	public static final int mbridge_reward_endcard_native_hor = 0x7F0D014E;
	public static final int mbridge_reward_endcard_native_land = 0x7F0D014F;
	public static final int mbridge_reward_endcard_vast = 0x7F0D0150;
	public static final int mbridge_reward_layer_floor = 0x7F0D0151;
	public static final int mbridge_reward_layer_floor_302 = 0x7F0D0152;
	public static final int mbridge_reward_layer_floor_5002010 = 0x7F0D0153;
	public static final int mbridge_reward_layer_floor_802 = 0x7F0D0154;
	public static final int mbridge_reward_layer_floor_902 = 0x7F0D0155;
	public static final int mbridge_reward_layer_floor_904 = 0x7F0D0156;
	public static final int mbridge_reward_layer_floor_bottom = 0x7F0D0157;
	public static final int mbridge_reward_layer_floor_half_portrait = 0x7F0D0158;
	public static final int mbridge_reward_more_offer_view = 0x7F0D0159;
	public static final int mbridge_reward_videoend_cover = 0x7F0D015A;
	public static final int mbridge_reward_videoview_item = 0x7F0D015B;
	public static final int mbridge_reward_view_tag_item = 0x7F0D015C;
	public static final int mbridge_same_choice_one_layout_landscape = 0x7F0D015D;
	public static final int mbridge_same_choice_one_layout_portrait = 0x7F0D015E;
	public static final int mbridge_splash_landscape = 0x7F0D015F;
	public static final int mbridge_splash_portrait = 0x7F0D0160;

	/**
	 * Declared without an initializer, these are blank finals and not compile-time constants.
	 * Callers therefore read them at run time and cannot use them as switch case labels. Each name
	 * spells out its own value, as layout_7f0d0074 holds 0x7f0d0074.
	 */
	public static final int layout_7f0d0074;
	public static final int layout_7f0d0080;
	public static final int layout_7f0d00b4;
	public static final int layout_7f0d00e2;
	public static final int layout_7f0d00e3;
	public static final int layout_7f0d00e5;
	public static final int layout_7f0d01f1;

	static {
		// Java requires each blank final to be assigned exactly once in this block, so leaving out
		// a line is a compile error rather than a silent zero.
		layout_7f0d0074 = 0x7f0d0074;
		layout_7f0d0080 = 0x7f0d0080;
		layout_7f0d00b4 = 0x7f0d00b4;
		layout_7f0d00e2 = 0x7f0d00e2;
		layout_7f0d00e3 = 0x7f0d00e3;
		layout_7f0d00e5 = 0x7f0d00e5;
		layout_7f0d01f1 = 0x7f0d01f1;
	}

	// Names callers read, each the generated R value of the resource it names.
	public static final int activity_upgrade_premium = R.layout.activity_upgrade_premium;
	/**
	 * Like activity_upgrade_premium, this takes its value from R, so it stays correct when the
	 * resource table is rebuilt, unlike the hard-coded IDs above.
	 */
	public static final int nativeAdLayout = R.layout.native_ad_layout;
}
