/*
 * An ImageView that shows a theme Background: the pack image when there is one, else the colour
 * shape from getDrawableBg.
 */
package com.ralrefen.openlauncher.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of a style-2 theme background, cropped to the card it fills.
 */
public class ImageThemeBg extends AppCompatImageView {

    public ImageThemeBg(Context context) {
        super(context);
        // CENTER_CROP fills the card and crops the overflow instead of leaving empty bands.
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setThemeBackground(ThemeConfig.Background background, int width, int height) {
        Drawable image = background.getDrawableImage();
        if (image != null) {
            image.setBounds(0, 0, width, height);
            setImageDrawable(image);
        } else {
            // When the pack has no image, getDrawableBg also finds none and returns its rounded
            // colour drawable.
            setImageDrawable(background.getDrawableBg());
        }
    }
}
