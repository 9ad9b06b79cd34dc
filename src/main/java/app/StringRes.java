/*
 * Gathers int IDs of string resources as static fields so other code can pass them wherever a
 * string resource ID is expected. Most values are hard-coded, either as literal constants or as
 * blank finals set in the static initializer, and must match the IDs in the built resource table.
 * One field instead copies its value from the generated R class and so follows any rebuild.
 */
package app;

import com.launcher.launcher2022.R;

/**
 * Abstract with only static members; none of its fields need an instance.
 */
public abstract class StringRes {

	/**
	 * These are compile-time constants, so their literal values are inlined into calling code, and
	 * a caller compiled against an old value keeps it until rebuilt. The 43 values run without
	 * gaps from 0x7f140319 to 0x7f140343 in the same order as the names. A table change that moves
	 * one ID therefore moves every later one too.
	 */
	public static final int mbridge_cm_feedback_btn_text = 0x7f140319;
	public static final int mbridge_cm_feedback_dialog_close_close = 0x7f14031a;
	public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f14031b;
	public static final int mbridge_cm_feedback_dialog_content_fraud = 0x7f14031c;
	public static final int mbridge_cm_feedback_dialog_content_misleading = 0x7f14031d;
	public static final int mbridge_cm_feedback_dialog_content_not_play = 0x7f14031e;
	public static final int mbridge_cm_feedback_dialog_content_other = 0x7f14031f;
	public static final int mbridge_cm_feedback_dialog_content_por_violence = 0x7f140320;
	public static final int mbridge_cm_feedback_dialog_content_sound_problems = 0x7f140321;
	public static final int mbridge_cm_feedback_dialog_privacy_des = 0x7f140322;
	public static final int mbridge_cm_feedback_dialog_submit_notice = 0x7f140323;
	public static final int mbridge_cm_feedback_dialog_title = 0x7f140324;
	public static final int mbridge_download_notify_cancel = 0x7f140325;
	public static final int mbridge_download_notify_continue = 0x7f140326;
	public static final int mbridge_download_notify_download_failed = 0x7f140327;
	public static final int mbridge_download_notify_download_finish_to_install = 0x7f140328;
	public static final int mbridge_download_notify_download_interrupt = 0x7f140329;
	public static final int mbridge_download_notify_downloading = 0x7f14032a;
	public static final int mbridge_download_notify_ins = 0x7f14032b;
	public static final int mbridge_download_notify_ins_progress_des = 0x7f14032c;
	public static final int mbridge_download_notify_network_error = 0x7f14032d;
	public static final int mbridge_download_notify_open = 0x7f14032e;
	public static final int mbridge_download_notify_open_progress_des = 0x7f14032f;
	public static final int mbridge_download_notify_pause = 0x7f140330;
	public static final int mbridge_download_notify_prefix_download = 0x7f140331;
	public static final int mbridge_download_notify_prefix_pause = 0x7f140332;
	public static final int mbridge_download_notify_start_download = 0x7f140333;
	public static final int mbridge_download_notify_update_finish_to_install = 0x7f140334;
	public static final int mbridge_download_notify_update_package = 0x7f140335;
	public static final int mbridge_reward_appdesc = 0x7f140336;
	public static final int mbridge_reward_apptitle = 0x7f140337;
	public static final int mbridge_reward_clickable_cta_btntext = 0x7f140338;
	public static final int mbridge_reward_endcard_ad = 0x7f140339;
	public static final int mbridge_reward_endcard_vast_notice = 0x7f14033a;
	public static final int mbridge_reward_heat_count_unit = 0x7f14033b;
	public static final int mbridge_reward_install = 0x7f14033c;
	/**
	 * Mixed-case digits such as 0x7f14033D denote the same number as lowercase, since Java hex
	 * literals ignore case.
	 */
	public static final int mbridge_reward_video_view_reward_time_complete = 0x7f14033D;
	public static final int mbridge_reward_video_view_reward_time_left = 0x7f14033E;
	public static final int mbridge_reward_video_view_reward_time_left_skip_time = 0x7f14033F;
	public static final int mbridge_reward_viewed_text_str = 0x7f140340;
	public static final int mbridge_splash_count_time_can_skip = 0x7f140341;
	public static final int mbridge_splash_count_time_can_skip_not = 0x7f140342;
	public static final int mbridge_splash_count_time_can_skip_s = 0x7f140343;

	/**
	 * Blank finals with no initializer get their values in the static block below. They are
	 * therefore not compile-time constants and cannot appear as switch case labels. Each name
	 * spells out its own value, as string_7f1404c9 holds 0x7f1404c9.
	 */
	public static final int string_7f1404c9;
	public static final int string_7f1404d1;
	public static final int string_7f1404d7;
	public static final int string_7f1404d8;
	public static final int string_7f1404d9;
	public static final int string_7f1404db;
	public static final int string_7f14067e;
	public static final int string_7f1407c9;

	/**
	 * A second group of blank finals, declared in ascending order from 0x7f140002 to 0x7f1404c4
	 * with gaps between them, and filled in the same static block after the first group.
	 */
	public static final int string_7f140002;
	public static final int string_7f140003;
	public static final int string_7f140042;
	public static final int string_7f140046;
	public static final int string_7f140047;
	public static final int string_7f140048;
	public static final int string_7f140049;
	public static final int string_7f14004a;
	public static final int string_7f14004c;
	public static final int string_7f14004d;
	public static final int string_7f14004f;
	public static final int string_7f1400de;
	public static final int string_7f14026e;
	public static final int string_7f1403af;
	public static final int string_7f14044e;
	public static final int string_7f140458;
	public static final int string_7f1404ad;
	public static final int string_7f1404ae;
	public static final int string_7f1404b2;
	public static final int string_7f1404b8;
	public static final int string_7f1404ba;
	public static final int string_7f1404bb;
	public static final int string_7f1404bc;
	public static final int string_7f1404be;
	public static final int string_7f1404c3;
	public static final int string_7f1404c4;

	static {
		// Each blank final must be assigned exactly once in this block before class initialization
		// finishes, or compilation fails. The order of the assignments has no effect, since none
		// of them reads another field.
		string_7f1404c9 = 0x7f1404c9;
		string_7f1404d1 = 0x7f1404d1;
		string_7f1404d7 = 0x7f1404d7;
		string_7f1404d8 = 0x7f1404d8;
		string_7f1404d9 = 0x7f1404d9;
		string_7f1404db = 0x7f1404db;
		string_7f14067e = 0x7f14067e;
		string_7f1407c9 = 0x7f1407c9;
		// The second group starts here, with values assigned in the same order the fields are
		// declared.
		string_7f140002 = 0x7f140002;
		string_7f140003 = 0x7f140003;
		string_7f140042 = 0x7f140042;
		string_7f140046 = 0x7f140046;
		string_7f140047 = 0x7f140047;
		string_7f140048 = 0x7f140048;
		string_7f140049 = 0x7f140049;
		string_7f14004a = 0x7f14004a;
		string_7f14004c = 0x7f14004c;
		string_7f14004d = 0x7f14004d;
		string_7f14004f = 0x7f14004f;
		string_7f1400de = 0x7f1400de;
		string_7f14026e = 0x7f14026e;
		string_7f1403af = 0x7f1403af;
		string_7f14044e = 0x7f14044e;
		string_7f140458 = 0x7f140458;
		string_7f1404ad = 0x7f1404ad;
		string_7f1404ae = 0x7f1404ae;
		string_7f1404b2 = 0x7f1404b2;
		string_7f1404b8 = 0x7f1404b8;
		string_7f1404ba = 0x7f1404ba;
		string_7f1404bb = 0x7f1404bb;
		string_7f1404bc = 0x7f1404bc;
		string_7f1404be = 0x7f1404be;
		string_7f1404c3 = 0x7f1404c3;
		string_7f1404c4 = 0x7f1404c4;
	}

	// Names callers read, each the generated R value of the resource it names.
	public static final int premiumActivated = R.string.premiumActivated;
}
