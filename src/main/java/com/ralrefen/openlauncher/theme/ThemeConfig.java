/*
 * Maps a theme's JSON onto nested sections such as badge, cc, notification, popup_touch, home,
 * dock, wallpaper and widget, and turns raw values into what views use. The static helpers are
 * shared by every section: color parses a colour string with a fallback, px converts dp to pixels,
 * packDrawable looks a drawable name up in the current pack through IconPackManager, and icon
 * prefers a pack drawable named like an app resource. Field names are Gson's keys, so renaming one
 * stops it being filled. Getters apply the conversions and defaults on every call.
 */
package com.ralrefen.openlauncher.theme;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;

import app.BaseApplication;
import util.DimensionUtils;

/**
 * The "theme" raw JSON of a theme package, read with Gson. Colours are "#AARRGGBB" strings,
 * sizes are dp, and images are drawable names in the theme package. Every section has a default,
 * so a theme may leave any of them out.
 */
public class ThemeConfig {
    /**
     * Sections are created here, so a theme that omits one still gets its defaults; Gson replaces
     * only the sections present.
     */
    public Ass ass = new Ass();
    public Badge badge = new Badge();
    public CC cc = new CC();
    public ConfigApply configApply = new ConfigApply();
    public DarkLight darkLight = new DarkLight();
    public Dock dock = new Dock();
    public boolean fontChange;
    public Home home = new Home();
    public Notification notification = new Notification();
    public PopupTouch popup_touch = new PopupTouch();
    public Wallpaper wallpaper = new Wallpaper();
    /**
     * Widgets the theme places; the list stays empty when the key is missing.
     */
    public ArrayList<Widget> widget = new ArrayList<>();
    public String label_color;

    /**
     * Falls back to white when label_color is unset or cannot be parsed.
     */
    public int getLabel_color() {
        return color(label_color, Color.WHITE);
    }

    /**
     * An empty or null value gives the fallback without parsing. A string Color.parseColor
     * rejects, such as "#12", also gives the fallback, while "#80FF0000" gives half-transparent
     * red.
     */
    static int color(String value, int fallback) {
        if (TextUtils.isEmpty(value)) {
            return fallback;
        }
        try {
            return Color.parseColor(value);
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Stored fields stay in dp; each sized getter converts through here on every call.
     */
    static int px(int dp) {
        return DimensionUtils.dpToPx(BaseApplication.getInstance(), dp);
    }

    /**
     * A null or empty name skips the pack lookup and returns null, which callers treat as "use the
     * fallback".
     */
    static Drawable packDrawable(String name) {
        return TextUtils.isEmpty(name) ? null : IconPackManager.get().getDrawable(name);
    }

    /**
     * The theme's drawable of the same name as the app's resource, or the app's own.
     */
    static Drawable icon(String prefix, int resId) {
        // getResourceEntryName turns the id into its resource name; for example, a drawable named
        // ic_wifi gives "ic_wifi", which is looked up in the pack with the prefix in front.
        try {
            String name = BaseApplication.getInstance().getResources().getResourceEntryName(resId);
            Drawable drawable = packDrawable(prefix + name);
            if (drawable != null) {
                return drawable;
            }
        } catch (Exception ignored) {
        }
        // Reached on any lookup miss or error, so a resId that does not exist still throws here.
        return ResourcesCompat.getDrawable(BaseApplication.getInstance().getResources(), resId, null);
    }

    /**
     * A panel background: 0 a colour with round corners and an edge, 1 a stretched image, 2 an
     * image in a rounded card (ImageThemeBg).
     */
    public static class Background {
        /**
         * Takes the values 0, 1 or 2 described in the class comment; any nonzero style makes
         * getDrawableBg try the image first.
         */
        public int background_style;
        public String background_color;
        /**
         * The corner, edge size and top padding are dp; their getters return pixels.
         */
        public int background_corner;
        public String edge_color;
        public int edge_size;
        public int padding_top;
        /**
         * Width and height are used as stored, with no conversion here.
         */
        public int width;
        public int height;
        /**
         * file is the image for styles 1 and 2; file_center is a separate image returned by
         * getDrawableCenter.
         */
        public String file;
        public String file_center;

        public int getBackground_corner() {
            return px(background_corner);
        }

        public int getEdge_color() {
            return color(edge_color, Color.TRANSPARENT);
        }

        public int getEdge_size() {
            return px(edge_size);
        }

        public int getPaddingTop() {
            return px(padding_top);
        }

        public Drawable getDrawableBg() {
            // A nonzero style whose image is missing from the pack falls through to the colour
            // shape, so the theme still gets a background.
            if (background_style != 0) {
                Drawable image = packDrawable(file);
                if (image != null) {
                    return image;
                }
            }
            // The colour defaults to transparent, so a section with no keys draws nothing visible.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(color(background_color, Color.TRANSPARENT));
            drawable.setCornerRadius(getBackground_corner());
            // A stroke is drawn only when the edge size is above 0.
            if (getEdge_size() > 0) {
                drawable.setStroke(getEdge_size(), getEdge_color());
            }
            return drawable;
        }

        public Drawable getDrawableCenter() {
            return packDrawable(file_center);
        }

        /**
         * The image of style 2.
         */
        public Drawable getDrawableImage() {
            // Reads the same file as getDrawableBg but without the colour fallback, so
            // ImageThemeBg can see a missing image as null.
            return packDrawable(file);
        }
    }

    /**
     * Four dp insets, each 0 when the theme omits it; the getters return pixels.
     */
    public static class Padding {
        public int left;
        public int top;
        public int right;
        public int bottom;

        public int getLeft() {
            return px(left);
        }

        public int getTop() {
            return px(top);
        }

        public int getRight() {
            return px(right);
        }

        public int getBottom() {
            return px(bottom);
        }
    }

    /**
     * An image drawn at the top of a control-centre tile, above or under its content.
     */
    public static class TopImage {
        public boolean under;
        public String file;
        public int margin;

        /**
         * Returns null when file is unset or not in the pack.
         */
        public Drawable getDrawable() {
            return packDrawable(file);
        }

        public int getMargin() {
            return px(margin);
        }
    }

    public static class Ass {
        public Background background = new Background();
        public String icon_color;
        public int icon_style;

        public Background getBackground() {
            return background;
        }

        public int getIcon_color() {
            return color(icon_color, Color.WHITE);
        }

        /**
         * Looks up a pack drawable named exactly like the app resource, with no prefix.
         */
        public Drawable getIc(int resId) {
            return icon("", resId);
        }
    }

    public static class Badge {
        public String background_color;
        public String edge_color;
        public int edge_size;
        public String number_color;
        public int number_typeface;

        /**
         * Defaults are a red fill, a transparent edge and a white number.
         */
        public int getBackground_color() {
            return color(background_color, Color.RED);
        }

        public int getEdge_color() {
            return color(edge_color, Color.TRANSPARENT);
        }

        public int getEdge_size() {
            return px(edge_size);
        }

        public int getNumber_color() {
            return color(number_color, Color.WHITE);
        }
    }

    /**
     * The single Background fields start as default sections, and the two lists start empty.
     */
    public static class CC {
        public int icon_style;
        public int icon_style_12;
        public String icon_color;
        public String icon_color_12;
        public String icon_color_select;
        public String mp_title_color;
        public String mp_artist_color;
        public int mp_title_typeface;
        public int mp_title_typeface_ext;
        public int mp_artist_typeface;
        public int mp_artist_typeface_ext;
        public TopImage top_mp = new TopImage();
        public TopImage top_network = new TopImage();
        /**
         * Per-tile backgrounds in tile order, read through getBackground_11(index).
         */
        public ArrayList<Background> background_11 = new ArrayList<>();
        public Background background_11_enable = new Background();
        public Background background_21 = new Background();
        public Background background_brightness = new Background();
        public Background background_brightness_select = new Background();
        public Background background_circle = new Background();
        /**
         * Per-tile backgrounds read through getBackground_circle_enable(index); background_circle
         * stands in when the list is empty.
         */
        public ArrayList<Background> background_circle_enable = new ArrayList<>();
        public Background background_mp = new Background();
        public Background background_network = new Background();
        public Background background_volume = new Background();
        public Background background_volume_select = new Background();

        public Drawable getIc(int resId) {
            return icon("", resId);
        }

        public int getIcon_color() {
            return color(icon_color, Color.WHITE);
        }

        /**
         * Unset or bad values inherit icon_color instead of a fixed colour; getIcon_color_select
         * does the same, so one colour can serve all three.
         */
        public int getIcon_color_12() {
            return color(icon_color_12, getIcon_color());
        }

        public int getIcon_color_select() {
            return color(icon_color_select, getIcon_color());
        }

        public int getMpTitle_color() {
            return color(mp_title_color, Color.WHITE);
        }

        public int getMpArtist_color() {
            return color(mp_artist_color, Color.WHITE);
        }

        /**
         * The index-th tile background; the themes list them in tile order and repeat the last.
         */
        public Background getBackground_11(int index) {
            // An empty list gives a fresh default Background, which getDrawableBg renders as
            // transparent.
            if (background_11.isEmpty()) {
                return new Background();
            }
            // The index is clamped into 0 to size-1: with three entries, index 5 uses the third
            // and -1 the first.
            return background_11.get(Math.max(0, Math.min(index, background_11.size() - 1)));
        }

        public Background getBackground_11_enable() {
            return background_11_enable;
        }

        public Background getBackground_21() {
            return background_21;
        }

        public Background getBackground_brightness() {
            return background_brightness;
        }

        public Background getBackground_brightness_select() {
            return background_brightness_select;
        }

        public Background getBackground_circle() {
            return background_circle;
        }

        public Background getBackground_circle_enable(int index) {
            // Unlike getBackground_11, an empty list falls back to background_circle rather than a
            // blank Background.
            if (background_circle_enable.isEmpty()) {
                return background_circle;
            }
            // Clamped the same way, so with two entries index 4 gives the second.
            return background_circle_enable.get(Math.max(0, Math.min(index, background_circle_enable.size() - 1)));
        }

        public Background getBackground_mp() {
            return background_mp;
        }

        public Background getBackground_network() {
            return background_network;
        }

        public Background getBackground_volume() {
            return background_volume;
        }

        public Background getBackground_volume_select() {
            return background_volume_select;
        }
    }

    /**
     * Plain switches that Gson leaves false when their keys are missing.
     */
    public static class ConfigApply {
        public boolean usingBack;
        public boolean usingFont;
        public boolean usingLayout;
        public boolean usingWallpaper;
    }

    public static class DarkLight {
        public boolean dark_mode;
        /**
         * dark_mode_value is an int while dark_wallpaper_value is a boolean; they default to 0 and
         * false.
         */
        public int dark_mode_value;
        public boolean dark_wallpaper;
        public boolean dark_wallpaper_value;
    }

    public static class Dock {
        /**
         * Has no initialiser, so it is null when the theme has no dockChild key; callers must
         * check for null.
         */
        public DockChild dockChild;
    }

    /**
     * An image laid over the dock from cell x for spanX cells, with the image's w:h ratio.
     */
    public static class DockChild {
        public String file;
        public int x;
        public int w;
        public int h;
        public int spanX;
    }

    public static class Home {
        /**
         * Defaults to 100 when the key is missing and is returned as stored.
         */
        public float text_size = 100;
        public Padding padding = new Padding();
        /**
         * A drawable name resolved by getDesktopLineDrawable, which returns null when it is unset.
         */
        public String desktop_line;

        public Padding getPadding() {
            return padding;
        }

        public Drawable getDesktopLineDrawable() {
            return packDrawable(desktop_line);
        }
    }

    /**
     * Item text defaults to black with a grey time; title and mp_ colours default to white, except
     * mp_sb_background_color, which defaults to grey.
     */
    public static class Notification {
        public String item_title_color;
        public String item_time_color;
        public String item_des_color;
        public int item_title_typeface;
        public int item_title_typeface_ext;
        public int item_time_typeface;
        public int item_time_typeface_ext;
        public int item_des_typeface;
        public int item_des_typeface_ext;
        public int item_margin_top;
        public int item_margin_bottom;
        /**
         * These four Background fields have no initialiser, so their getters return null when the
         * key is missing, unlike the other sections.
         */
        public Background background_item;
        public Background background_group;
        public Background background_Menu;
        public Background background_mp_small;
        public String title_icon_color;
        public String title_text_color;
        public String title_less_text_color;
        public int title_icon_style;
        public int header_time_margin_top;
        public int header_date_margin_top;
        public boolean header_custom_lock;
        public String header_icon_lock;
        public String header_icon_unlock;
        public String mp_icon_color;
        public int mp_icon_style;
        public String mp_sb_background_color;
        public String mp_sb_progress_color;
        public String mp_sb_thumb_color;

        public int getItem_title_color() {
            return color(item_title_color, Color.BLACK);
        }

        public int getItem_time_color() {
            return color(item_time_color, Color.GRAY);
        }

        public int getItem_des_color() {
            return color(item_des_color, Color.BLACK);
        }

        /**
         * The item margins are dp converted to pixels.
         */
        public int getItem_margin_top() {
            return px(item_margin_top);
        }

        public int getItem_margin_bottom() {
            return px(item_margin_bottom);
        }

        public Background getBackground_item() {
            return background_item;
        }

        public Background getBackground_group() {
            return background_group;
        }

        public Background getBackground_Menu() {
            return background_Menu;
        }

        public Background getBackground_mp_small() {
            return background_mp_small;
        }

        public int getTitle_icon_color() {
            return color(title_icon_color, Color.WHITE);
        }

        public int getTitle_text_color() {
            return color(title_text_color, Color.WHITE);
        }

        public int getTitle_less_text_color() {
            return color(title_less_text_color, Color.WHITE);
        }

        /**
         * Returned as stored, without the px conversion the item margins get.
         */
        public int getHeader_time_margin_top() {
            return header_time_margin_top;
        }

        public int getHeader_date_margin_top() {
            return header_date_margin_top;
        }

        /**
         * Returns null when the name is unset or not in the pack.
         */
        public Drawable getHeader_icon_lock() {
            return packDrawable(header_icon_lock);
        }

        public Drawable getHeader_icon_unlock() {
            return packDrawable(header_icon_unlock);
        }

        public int getMp_icon_color() {
            return color(mp_icon_color, Color.WHITE);
        }

        public int getMp_sb_background_color() {
            return color(mp_sb_background_color, Color.GRAY);
        }

        public int getMp_sb_progress_color() {
            return color(mp_sb_progress_color, Color.WHITE);
        }

        public int getMp_sb_thumb_color() {
            return color(mp_sb_thumb_color, Color.WHITE);
        }

        public Drawable getIc(int resId) {
            return icon("", resId);
        }

        /**
         * The second icon set of the theme (names prefixed "ic1_"), else the first.
         */
        public Drawable getIc1(int resId) {
            // Looks up "ic1_" plus the resource name; a miss or lookup error falls back to icon,
            // which tries the plain name and then the app resource.
            try {
                Drawable drawable = packDrawable("ic1_" + BaseApplication.getInstance().getResources().getResourceEntryName(resId));
                if (drawable != null) {
                    return drawable;
                }
            } catch (Exception ignored) {
            }
            return icon("", resId);
        }

        /**
         * Uses the same lookup as getIc.
         */
        public Drawable getTitleIcDelete(int resId) {
            return icon("", resId);
        }
    }

    /**
     * Colours default to black, with red for the _uninstall values and light grey for both lines;
     * the line sizes have no converting getter.
     */
    public static class PopupTouch {
        public String icon_color;
        public String icon_color_uninstall;
        public String text_color;
        public String text_color_uninstall;
        public String line_color;
        public String line1_color;
        public int line_size;
        public int line1_size;
        public Padding line_padding = new Padding();
        /**
         * Both Padding sections exist by default, so their getters do not return null.
         */
        public Padding padding = new Padding();
        public int icon_style;
        public int icon_style_uninstall;

        public Drawable getIc(int resId) {
            return icon("", resId);
        }

        public int getIcon_color() {
            return color(icon_color, Color.BLACK);
        }

        public int getIcon_colorUnInstall() {
            return color(icon_color_uninstall, Color.RED);
        }

        public int getText_color() {
            return color(text_color, Color.BLACK);
        }

        public int getText_colorUnInstall() {
            return color(text_color_uninstall, Color.RED);
        }

        public int getLine_color() {
            return color(line_color, Color.LTGRAY);
        }

        public int getLine1_color() {
            return color(line1_color, Color.LTGRAY);
        }

        public Padding getLine_padding() {
            return line_padding;
        }

        public Padding getPadding() {
            return padding;
        }
    }

    /**
     * Drawable names for the home and lock screens; only home has a getter.
     */
    public static class Wallpaper {
        public String home;
        public String lockScreen;

        public String getHome() {
            return home;
        }
    }

    /**
     * An app widget the theme places on a desktop page.
     */
    public static class Widget {
        /**
         * packageName and className name the provider; data is kept as a raw string.
         */
        public String packageName;
        public String className;
        public String data;
        /**
         * page, x and y give the cell, and spanX and spanY its size.
         */
        public int page;
        public int x;
        public int y;
        public int spanX;
        public int spanY;
    }
}
