/*
 * Holds one wallpaper's settings, keyed by a numeric id: the header text color and a typeface
 * selector pair, a lock-screen style, color and emoji list, and a home-screen style with a solid
 * color, a gradient base color and a blur flag. The long constructor takes a flattened form, with
 * the emoji list joined by "__" and blur as an int, and getLsEmojiString produces that same joined
 * form. Image files sit under wallpaperNew/<id>/ in the app files directory. getHomeBitmap uses
 * homeStyle to pick the lock-screen image, a flat color, a gradient or the home photo. Equality
 * and hashing depend only on id.
 */
package com.ralrefen.openlauncher.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;

import androidx.core.graphics.ColorUtils;

import com.ralrefen.openlauncher.Application;
import com.alnolor.base.dao.BaseTypeface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import blur.BlurHelper;

public class WallpaperNewItem implements Serializable {
    /**
     * Separator inside the flattened emoji string; String.split reads it as a regular expression,
     * and "__" matches literally.
     */
    private static final String DELIMITER = "__";

    /**
     * Values of homeStyle handled by getHomeBitmap; any other value makes it return null.
     */
    public static final int HOME_STYLE_PAIR = 0;
    public static final int HOME_STYLE_COLOR = 1;
    public static final int HOME_STYLE_GRADIENT = 2;
    public static final int HOME_STYLE_PHOTO = 3;

    private long id;
    private int headerColor = Color.WHITE;
    /**
     * This default and headerTypefaceInt's default of 0 form the pair that headerTypeface() passes
     * to BaseTypeface.getTypeface.
     */
    private int headerTypefacePosition = 2;
    private int headerTypefaceInt = 0;
    private int lsStyle;
    private int lsColor;
    private ArrayList<String> lsEmoji = new ArrayList<>();

    private int homeStyle;
    private int homeColor = Color.WHITE;
    private int homeGradientColor = Color.WHITE;
    private boolean homeBlur;

    public WallpaperNewItem() {
    }

    public WallpaperNewItem(long id) {
        this.id = id;
    }

    /**
     * lsEmoji must be non-null. Split drops trailing empty pieces, but an empty string still
     * yields one empty entry, so an item flattened with no emoji comes back with a list of size
     * one. Only homeBlur == 1 means blur; 0, 2 or any other value gives false.
     */
    public WallpaperNewItem(long id, int headerColor, int headerTypefacePosition, int headerTypefaceInt, int lsStyle, int lsColor, String lsEmoji, int homeStyle, int homeBlur, int homeColor, int homeGradientColor) {
        this.id = id;
        this.headerColor = headerColor;
        this.headerTypefacePosition = headerTypefacePosition;
        this.headerTypefaceInt = headerTypefaceInt;
        this.lsStyle = lsStyle;
        this.lsColor = lsColor;
        this.lsEmoji.addAll(Arrays.asList(lsEmoji.split(DELIMITER)));
        this.homeStyle = homeStyle;
        this.homeColor = homeColor;
        this.homeBlur = (homeBlur == 1);
        this.homeGradientColor = homeGradientColor;
    }

    /**
     * Two items with the same id are equal even if every other setting differs, which matches
     * hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WallpaperNewItem that = (WallpaperNewItem) o;
        return id == that.id;
    }

    public int getHeaderColor() {
        return headerColor;
    }

    public int getHeaderTypefaceInt() {
        return headerTypefaceInt;
    }

    public int getHeaderTypefacePosition() {
        return headerTypefacePosition;
    }

    /**
     * Returns a new bitmap for the home screen. When blurring the PAIR or PHOTO image it passes
     * 25f and a quarter of the decoded size to BlurHelper.blur; with integer division, 1081x2400
     * becomes 270x600.
     */
    public Bitmap getHomeBitmap(Context context) {
        Bitmap bitmap = null;
        switch (getHomeStyle()) {
            case HOME_STYLE_PAIR:
                bitmap = BitmapFactory.decodeFile(getLsPath());
                if (isHomeBlur())
                    return BlurHelper.blur(context, bitmap, 25f, bitmap.getWidth() / 4, bitmap.getHeight() / 4);
                break;
            case HOME_STYLE_COLOR:
                // The solid and gradient styles draw into a new ARGB_8888 bitmap sized to the
                // screen dimensions reported by Application.
                bitmap = Bitmap.createBitmap(Application.getInstance().getScreenWidth(), Application.getInstance().getScreenHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(getHomeColor());
                break;
            case HOME_STYLE_GRADIENT:
                bitmap = Bitmap.createBitmap(Application.getInstance().getScreenWidth(), Application.getInstance().getScreenHeight(), Bitmap.Config.ARGB_8888);
                // The gradient runs from the base color mixed halfway with white, through the base
                // color, to the base color mixed halfway with black. For base 0xFF0000FF this
                // gives top 0xFF7F7FFF and bottom 0xFF00007F.
                int topColor = ColorUtils.blendARGB(getHomeGradientColor(), Color.WHITE, 0.5f);
                int bottomColor = ColorUtils.blendARGB(getHomeGradientColor(), Color.BLACK, 0.5f);
                GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{topColor, getHomeGradientColor(), bottomColor});

                Canvas canvas1 = new Canvas(bitmap);
                // A drawable paints only inside its bounds, so without setting them to the canvas
                // size nothing would be drawn.
                gradient.setBounds(0, 0, canvas1.getWidth(), canvas1.getHeight());
                gradient.draw(canvas1);

                break;
            case HOME_STYLE_PHOTO:
                bitmap = BitmapFactory.decodeFile(getHomePhotoPath());
                if (isHomeBlur())
                    return BlurHelper.blur(context, bitmap, 25f, bitmap.getWidth() / 4, bitmap.getHeight() / 4);
                break;
        }
        // Stays null when homeStyle matches none of the four constants.
        return bitmap;
    }

    public int getHomeColor() {
        return homeColor;
    }

    public int getHomeGradientColor() {
        return homeGradientColor;
    }

    public String getHomePhotoPath() {
        return Application.getInstance().getFilesDir().getPath() + "/wallpaperNew/" + id + "/home_photo.jpg";
    }

    public int getHomeStyle() {
        return homeStyle;
    }

    public long getId() {
        return id;
    }

    public int getLsColor() {
        return lsColor;
    }

    /**
     * Returns the live list, so callers who edit it change this item.
     */
    public ArrayList<String> getLsEmoji() {
        return lsEmoji;
    }

    /**
     * Joins the entries with DELIMITER and no trailing separator: ["a","b"] gives "a__b", and an
     * empty list gives an empty string.
     */
    public String getLsEmojiString() {
        StringBuilder emoji = new StringBuilder();
        for (int j = 0; j < lsEmoji.size(); j++) {
            if (j > 0) emoji.append(DELIMITER);
            emoji.append(lsEmoji.get(j));
        }
        return emoji.toString();
    }

    public String getLsPath() {
        return Application.getInstance().getFilesDir().getPath() + "/wallpaperNew/" + id + "/ls.jpg";
    }

    public int getLsStyle() {
        return lsStyle;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public Typeface headerTypeface() {
        return BaseTypeface.getTypeface(getHeaderTypefacePosition(), getHeaderTypefaceInt());
    }

    public boolean isHomeBlur() {
        return homeBlur;
    }

    public void setHeaderColor(int headerColor) {
        this.headerColor = headerColor;
    }

    public void setHeaderTypefaceInt(int headerTypefaceInt) {
        this.headerTypefaceInt = headerTypefaceInt;
    }

    public void setHeaderTypefacePosition(int headerTypefacePosition) {
        this.headerTypefacePosition = headerTypefacePosition;
    }

    public void setHomeBlur(boolean homeBlur) {
        this.homeBlur = homeBlur;
    }

    public void setHomeColor(int homeColor) {
        this.homeColor = homeColor;
    }

    public void setHomeGradientColor(int homeGradientColor) {
        this.homeGradientColor = homeGradientColor;
    }

    public void setHomeStyle(int homeStyle) {
        this.homeStyle = homeStyle;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLsColor(int lsColor) {
        this.lsColor = lsColor;
    }

    /**
     * Stores the given list itself rather than a copy.
     */
    public void setLsEmoji(ArrayList<String> lsEmoji) {
        this.lsEmoji = lsEmoji;
    }

    public void setLsStyle(int lsStyle) {
        this.lsStyle = lsStyle;
    }

    /**
     * Prints only the style fields and the emoji list; id and colors are left out.
     */
    @Override
    public String toString() {
        return "WallpaperNewItem{" +
                "lsStyle=" + lsStyle +
                ", lsEmoji=" + lsEmoji +
                ", homeStyle=" + homeStyle +
                ", homeBlur=" + homeBlur +
                '}';
    }
}
