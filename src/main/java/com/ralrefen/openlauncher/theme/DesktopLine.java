/*
 * Draws evenly spaced horizontal divider images across a ConstraintLayout, one fewer than the grid
 * column count from LauncherPrefs. The owner must call initView, which adds pairs of children: a
 * 1dp empty spacer and an image holding the theme's desktop line drawable. The spacers are then
 * tied into a vertical chain so ConstraintLayout spreads them over the height, and each image
 * follows its spacer. Padding and drawable come from the home section of the current
 * IconPackManager theme config.
 */
package com.ralrefen.openlauncher.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.alnolor.base.view.ImageViewExt;

import app.launcher.LauncherPrefs;
import util.DimensionUtils;

public class DesktopLine extends ConstraintLayout {
    public DesktopLine(@NonNull Context context) {
        super(context);
    }

    public DesktopLine(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DesktopLine(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initView() {
        int numberOfColumns = LauncherPrefs.getInstance().getGridColumns();
        ThemeConfig.Padding padding = IconPackManager.get().themeConfig.home.getPadding();
        Drawable drawable = IconPackManager.get().themeConfig.home.getDesktopLineDrawable();

        // For example, 4 columns give 3 spacer and image pairs, while 1 column gives empty arrays
        // and adds nothing.
        View[] views = new View[numberOfColumns - 1];
        ImageView[] imageViews = new ImageView[numberOfColumns - 1];
        //add child
        for (int i = 0; i < views.length; i++) {
            View v = new View(getContext());
            // ConstraintSet.clone throws if any child lacks an id, so every child gets a generated
            // one before constraints are built.
            v.setId(View.generateViewId());
            addView(v, new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(getContext(), 1)));
            views[i] = v;
            //imageview line
            ImageViewExt imageViewExt = new ImageViewExt(getContext());
            imageViewExt.setId(View.generateViewId());
            imageViewExt.setAdjustViewBounds(true);
            ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The side margins inset the line by the theme's left and right padding. The bottom
            // margin is bottom minus top padding, so bottom 20 and top 8 raise the image 12px
            // above its spacer's bottom.
            params.setMargins(padding.getLeft(), 0, padding.getRight(), padding.getBottom() - padding.getTop());
            imageViewExt.setLayoutParams(params);
            addView(imageViewExt, imageViewExt.getLayoutParams());
            imageViewExt.setImageDrawable(drawable);
            imageViews[i] = imageViewExt;
        }
        //add bound
        for (int i = 0; i < views.length; i++) {
            final View v = views[i];
            final ConstraintSet constraintSet = new ConstraintSet();
            // Each pass clones the layout's current constraints, so connections applied in earlier
            // passes are kept when applyTo writes the set back.
            constraintSet.clone(this);
            constraintSet.connect(v.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            constraintSet.connect(v.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            // Spacers are linked top and bottom to their neighbours, with the two ends on the
            // parent, which forms a chain. With the default spread style, n spacers split the
            // height into n+1 equal gaps.
            if (i == 0) {
                constraintSet.connect(v.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                if (views.length == 1) {
                    constraintSet.connect(v.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                } else {
                    constraintSet.connect(v.getId(), ConstraintSet.BOTTOM, views[i + 1].getId(), ConstraintSet.TOP);
                }
            } else if (i == views.length - 1) {
                constraintSet.connect(v.getId(), ConstraintSet.TOP, views[i - 1].getId(), ConstraintSet.BOTTOM);
                constraintSet.connect(v.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            } else {
                constraintSet.connect(v.getId(), ConstraintSet.TOP, views[i - 1].getId(), ConstraintSet.BOTTOM);
                constraintSet.connect(v.getId(), ConstraintSet.BOTTOM, views[i + 1].getId(), ConstraintSet.TOP);
            }

            final ImageView imageView = imageViews[i];
            constraintSet.connect(imageView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            constraintSet.connect(imageView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            // Only the bottom is anchored, so the wrap-content image extends upward from its
            // spacer's bottom edge.
            constraintSet.connect(imageView.getId(), ConstraintSet.BOTTOM, v.getId(), ConstraintSet.BOTTOM);
            constraintSet.applyTo(this);
        }
    }
}
