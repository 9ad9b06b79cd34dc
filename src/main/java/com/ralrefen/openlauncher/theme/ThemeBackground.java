/*
 * Paints a theme background into a FrameLayout. It uses either a plain background drawable or, for
 * style 2, an image inside a rounded CardView sized to this view, with an optional centre drawable
 * layered on top. The card's gravity comes from the first styleable attribute at inflation. setBg
 * does its work in a posted runnable, removes earlier children except those tagged to stay, and
 * records main backgrounds so later calls are ignored.
 */
package com.ralrefen.openlauncher.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.styleable.StyleableAttrs;

import com.alnolor.base.view.ImageViewExt;
import com.launcher.launcher2022.R;

public class ThemeBackground extends FrameLayout {
    /**
     * Gravity of the style 2 card; it stays CENTER unless the XML attribute picks a side.
     */
    private int gravityCV = Gravity.CENTER;
    /**
     * Set only for main backgrounds. Once it is non-null, each further setBg call returns without
     * changes.
     */
    private ThemeConfig.Background background;

    public ThemeBackground(@NonNull Context context) {
        super(context);
    }

    public ThemeBackground(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = this.getContext().obtainStyledAttributes(attrs, StyleableAttrs.themeBackgroundAttrs);
            setAttributes(ta);
            ta.recycle();
        }
    }

    public ThemeBackground(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray ta = this.getContext().obtainStyledAttributes(attrs, StyleableAttrs.themeBackgroundAttrs, defStyleAttr, 0);
            setAttributes(ta);
            ta.recycle();
        }
    }

    private void removeAllChild() {
        // iterate backwards so removing a child does not skip the next one
        for (int i = this.getChildCount() - 1; i >= 0; i--) {
            View v = this.getChildAt(i);
            // A child stays only when its tag equals the theme_tag_dont_remove string. Untagged
            // children and children with any other tag are removed.
            if (v.getTag() == null || !v.getTag().equals(this.getContext().getString(R.string.theme_tag_dont_remove))) {
                this.removeView(v);
            }
        }
    }

    private void setAttributes(TypedArray typedArray) {
        if (typedArray.hasValue(0)) {
            // Values 0 to 3 map to left, top, right and bottom, and -1 resets to centre. Any other
            // value keeps the current gravity.
            int value = typedArray.getInt(0, -1);
            if (value != -1) {
                switch (value) {
                    case 0:
                        gravityCV = Gravity.LEFT;
                        break;
                    case 1:
                        gravityCV = Gravity.TOP;
                        break;
                    case 2:
                        gravityCV = Gravity.RIGHT;
                        break;
                    case 3:
                        gravityCV = Gravity.BOTTOM;
                        break;
                }
            } else {
                gravityCV = Gravity.CENTER;
            }
        }
    }

    public void setBg(ThemeConfig.Background background) {
        setBg(background, true);
    }

    public void setBg(ThemeConfig.Background background, boolean mainBg) {
        if (this.background != null || background == null) return;

        // The body reads getWidth and getHeight, so it runs from a posted message rather than
        // during the call, giving the view a chance to be laid out first.
        post(() -> {
            // Insert position for the centre image: 0 when no card is added, and 1 after a card so
            // the image sits above it.
            int index = 0;
            if (background.background_style != 2) {
                if (mainBg) {
                    this.background = background;
                }
                removeAllChild();
                this.setBackground(background.getDrawableBg());
            } else {
                // style 2: image drawn inside a rounded card sized to this view
                if (getWidth() <= 0 || getHeight() <= 0) return;
                if (mainBg) {
                    this.background = background;
                }
                removeAllChild();
                //bg
                CardView cardView = new CardView(getContext());
                cardView.setCardBackgroundColor(Color.TRANSPARENT);
                cardView.setCardElevation(0);
                cardView.setRadius(background.getBackground_corner());
                ImageThemeBg imageThemeBg = new ImageThemeBg(getContext());
                MarginLayoutParams marginLayoutParams;
                // A transparent edge with a positive size shrinks the card by the edge on each
                // side. For example, a 300x200 view with edge 10 gives a 280x180 card with 10px
                // margins.
                if (background.getEdge_color() == Color.TRANSPARENT && background.getEdge_size() > 0) {
                    marginLayoutParams = new LayoutParams(getWidth() - background.getEdge_size() * 2, getHeight() - background.getEdge_size() * 2, gravityCV);
                    marginLayoutParams.setMargins(background.getEdge_size(), background.getEdge_size(), background.getEdge_size(), background.getEdge_size());
                    imageThemeBg.setThemeBackground(background, getWidth() - background.getEdge_size() * 2, getHeight() - background.getEdge_size() * 2);
                } else {
                    marginLayoutParams = new LayoutParams(getWidth(), getHeight(), gravityCV);
                    imageThemeBg.setThemeBackground(background, getWidth(), getHeight());
                }
                cardView.setLayoutParams(marginLayoutParams);
                addView(cardView, index);
                // The image is attached in a second post, after the card itself has been added.
                cardView.post(() -> cardView.addView(imageThemeBg, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)));
                index = 1;
            }
            if (background.getDrawableCenter() != null) {
                ImageViewExt imageViewExt = new ImageViewExt(getContext());
                imageViewExt.setLayoutParams(new LayoutParams(getWidth(), getHeight(), Gravity.CENTER));
                addView(imageViewExt, index);
                imageViewExt.setImageDrawable(background.getDrawableCenter());
            }
        });
    }
}
