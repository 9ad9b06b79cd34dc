/*
 * Holds int layout resource IDs as static final fields, so callers can refer to layouts by name.
 * Three kinds of field sit side by side: blank finals set in a static initializer, fields with
 * literal values, and fields copied from the generated R class. The literal-valued fields are
 * compile-time constants. The blank finals are read at run time, and reading one first triggers
 * initialization of this class.
 */
package app.res;

import com.launcher.launcher2022.R;

/**
 * Declares only static members, so no instance of this abstract class would carry any state of its
 * own.
 */
public abstract class LayoutRes {
    /**
     * Each of layoutIdA through layoutIdO is a blank final that gets its value exactly once in the
     * static block below. That makes them not constant expressions, so they cannot serve as switch
     * case labels. Adding another one here needs a matching assignment there, or compilation
     * fails.
     */
    public static final int layoutIdA;
    public static final int layoutIdB;
    public static final int layoutIdC;
    public static final int layoutIdD;
    public static final int layoutIdE;
    public static final int layoutIdF;
    public static final int layoutIdG;
    public static final int layoutIdH;
    public static final int layoutIdI;
    public static final int layoutIdJ;
    public static final int layoutIdK;
    public static final int layoutIdL;
    public static final int layoutIdM;
    public static final int layoutIdN;
    public static final int layoutIdO;
    /**
     * Literal initializers make these compile-time constants, which the compiler copies into each
     * caller's bytecode. Changing a value here has no effect on already-compiled callers until
     * they are rebuilt. The values rise by one per line, from 2131558706 through 2131558752,
     * across 47 entries.
     */
    public static final int mbridge_activity = 2131558706;
    public static final int mbridge_alertview_layout = 2131558707;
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
        layoutIdA = 2131558440;
        layoutIdB = 2131558442;
        layoutIdC = 2131558505;
        layoutIdD = 2131558600;
        layoutIdE = 2131558604;
        layoutIdF = 2131558605;
        layoutIdG = 2131558611;
        layoutIdH = 2131558615;
        layoutIdI = 2131558616;
        layoutIdJ = 2131558617;
        layoutIdK = 2131558618;
        layoutIdL = 2131558621;
        layoutIdM = 2131558647;
        layoutIdN = 2131558653;
        layoutIdO = 2131558657;
    }

    // Names callers read, each the generated R value of the resource it names.
    public static final int alarmItem = R.layout.alarm_item;
    /**
     * Each of these holds whatever value its R.layout counterpart has, so passing either name
     * gives the same ID.
     */
    public static final int fragmentAlarm = R.layout.fragment_alarm;
    public static final int fragmentEditAlarm = R.layout.fragment_edit_alarm;
    public static final int fragmentEditAlarmHost = R.layout.fragment_edit_alarm_host;
    public static final int fragmentLabel = R.layout.fragment_label;
    public static final int fragmentRepeat = R.layout.fragment_repeat;
    public static final int fragmentSnooze = R.layout.fragment_snooze;
    public static final int historyItem = R.layout.history_item;
    public static final int selectionItem = R.layout.selection_item;
}
