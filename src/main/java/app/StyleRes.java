/*
 * Holds style resource IDs as static ints: four literal constants and one blank final set at class
 * initialization.
 */
package app;

public abstract class StyleRes {

	public static final int mbridge_common_activity_style = 0x7F150502;
	public static final int mbridge_reward_theme = 0x7F150503;
	public static final int mbridge_transparent_common_activity_style = 0x7F150504;
	public static final int mbridge_transparent_theme = 0x7F150505;

	public static final int style_7f15012a;

	static {
		style_7f15012a = 0x7f15012a;
	}

}
