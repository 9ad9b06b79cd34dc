/*
 * Publishes integer ids as public constants. The named fields are literal compile-time constants
 * inlined into callers, and only defaultDimen is assigned in a static block and read at runtime.
 */
package app.ids2;

public abstract class DimenIds {
    public static final int mbridge_video_common_alertview_bg_padding = 2131166771;
    public static final int mbridge_video_common_alertview_button_height = 2131166772;
    public static final int mbridge_video_common_alertview_button_margintop = 2131166773;
    public static final int mbridge_video_common_alertview_button_radius = 2131166774;
    public static final int mbridge_video_common_alertview_button_textsize = 2131166775;
    public static final int mbridge_video_common_alertview_button_width = 2131166776;
    public static final int mbridge_video_common_alertview_content_margintop = 2131166777;
    public static final int mbridge_video_common_alertview_content_size = 2131166778;
    public static final int mbridge_video_common_alertview_contentview_maxwidth = 2131166779;
    public static final int mbridge_video_common_alertview_contentview_minwidth = 2131166780;
    /**
     * The values run from 2131166771 to 2131166781 in steps of one, and defaultDimen's 2131165196
     * matches none of them.
     */
    public static final int mbridge_video_common_alertview_title_size = 2131166781;

    public static final int defaultDimen;

    static {
        defaultDimen = 2131165196;
    }
}
