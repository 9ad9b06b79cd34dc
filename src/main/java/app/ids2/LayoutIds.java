/*
 * Gathers int constants that callers pass as layout resource identifiers, in three runs: literal
 * values under mbridge_ names, literal values under names that end in their own value, and names
 * bound to entries of the app's R.layout class. There are no methods and no mutable state; every
 * member is a public static final int. The literal runs keep their numbers whatever the resource
 * build assigns, while the R-bound names follow the build. Because the literals are constant
 * expressions, javac copies them into calling classes, so changing one takes effect only after
 * those callers are recompiled.
 */
package app.ids2;

import com.launcher.launcher2022.R;

/**
 * Abstract and holding only static members, so new LayoutIds() does not compile and fields are
 * read through the class name, as in LayoutIds.photoGridItem.
 */
public abstract class LayoutIds {

    /**
     * The mbridge_ values rise by one from 2131558706 here to 2131558752 at the end of the run, 47
     * numbers for 47 fields, in the same order as the names sorted by character code.
     */
    public static final int mbridge_activity = 2131558706;
    public static final int mbridge_alertview_layout = 2131558707;
    /**
     * ViewIds declares a field with this same name holding 2131363155, so the simple name alone is
     * ambiguous and callers must qualify it with the class they mean.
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
     * Names are compared character by character, not as numbers:
     * mbridge_reward_layer_floor_5002010 gets 2131558739, below mbridge_reward_layer_floor_802 at
     * 2131558740, because the digit 5 comes before 8.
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

    /**
     * Each layout_ name ends in its own value and the values rise down the list; all lie outside
     * the mbridge_ range 2131558706–2131558752, with 2131558884 the only one above it, so no two
     * literals in this class share a number.
     */
    public static final int layout_2131558439 = 2131558439;
    public static final int layout_2131558526 = 2131558526;
    public static final int layout_2131558562 = 2131558562;
    public static final int layout_2131558563 = 2131558563;
    public static final int layout_2131558565 = 2131558565;
    public static final int layout_2131558566 = 2131558566;
    public static final int layout_2131558572 = 2131558572;
    public static final int layout_2131558602 = 2131558602;
    public static final int layout_2131558603 = 2131558603;
    public static final int layout_2131558606 = 2131558606;
    public static final int layout_2131558607 = 2131558607;
    public static final int layout_2131558608 = 2131558608;
    public static final int layout_2131558609 = 2131558609;
    public static final int layout_2131558610 = 2131558610;
    public static final int layout_2131558614 = 2131558614;
    public static final int layout_2131558632 = 2131558632;
    public static final int layout_2131558644 = 2131558644;
    public static final int layout_2131558648 = 2131558648;
    public static final int layout_2131558650 = 2131558650;
    public static final int layout_2131558652 = 2131558652;
    public static final int layout_2131558654 = 2131558654;
    public static final int layout_2131558655 = 2131558655;
    public static final int layout_2131558659 = 2131558659;
    public static final int layout_2131558664 = 2131558664;
    public static final int layout_2131558884 = 2131558884;

    // Names callers read, each the generated R value of the resource it names.
    public static final int activityPhotoItem = R.layout.activity_photo_item;
    /**
     * Each layout named in this run must exist in R.layout or this class fails to compile, so
     * renaming or removing a layout resource means changing its line here too.
     */
    public static final int confirmDialog = R.layout.confirm_dialog;
    public static final int deleteDialog = R.layout.delete_dialog;
    public static final int dialogNewAlbum = R.layout.dialog_new_album;
    public static final int groupedChildItem = R.layout.grouped_child_item;
    public static final int groupedHeaderItem = R.layout.grouped_header_item;
    public static final int imagePreviewItem = R.layout.image_preview_item;
    public static final int mediaStripItem = R.layout.media_strip_item;
    public static final int photoGridItem = R.layout.photo_grid_item;
    public static final int wallpaperSheet = R.layout.wallpaper_sheet;
}
