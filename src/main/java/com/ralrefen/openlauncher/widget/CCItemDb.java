/*
 * A square control-center tile that draws a themed background and, depending on its type, either
 * an icon or a record view with a three-step countdown. The constructor reads a background index
 * from XML attributes. When a custom icon pack is active, it then queues a ThemeBackground child,
 * and setBackgroundResource later restyles that child instead of the view's own background.
 * setType and setImageResource each rebuild the children in a posted task, re-adding the theme
 * background at index 0 so it stays beneath. startCountdown, runCountdown and cancelRecording
 * share countText, countdown and recordView on the UI thread.
 */
package com.ralrefen.openlauncher.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import util.Logger;

import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.ralrefen.openlauncher.theme.ThemeConfig;
import com.alnolor.base.dao.BaseTypeface;
import com.alnolor.base.view.ImageViewExt;
import com.launcher.launcher2022.R;

import app.launcher.LauncherPrefs;
import app.launcher.Startable;

import app.overlay.CCRecordView;

import app.styleable.StyleableAttrs;

public class CCItemDb extends RelativeLayout {
    private ThemeBackground themeBackground;
    public CCRecordView recordView;
    /**
     * Type 0 shows an icon through setImageResource, and types 1 and 2 get a record view from
     * setType. Type 1 also switches between the enabled and normal 1x1 backgrounds when a
     * countdown ends or is cancelled.
     */
    private int type = 0;
    /**
     * Index into the theme's 1x1 backgrounds, read from XML attribute 0. It stays -1 when the
     * attribute is absent, and then setBackgroundResource skips the themed normal background and
     * falls through to the plain resource.
     */
    private int bgIndex = -1;
    private TextView countText;
    private TextView labelText;
    /**
     * Seconds left in the countdown: startCountdown sets it to 3, and runCountdown lowers it after
     * each fade-out.
     */
    private int countdown;
    /**
     * Length of each fade, so each number takes 2 × 500 = 1000 ms, fading in and then out.
     */
    private final static int delayMs = 500;

    public CCItemDb(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Index 0 of this styleable array holds the background index that setAttributes reads.
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.attrIdsN);
            setAttributes(a);
            a.recycle();
        }
        // Runs after attribute parsing, so bgIndex is already known when the posted theme
        // background is styled.
        applyCustomBackground();
    }

    /**
     * Leaves the recording state and replays the recorder animation on the record view; it does
     * nothing for type 0 tiles, which have no record view.
     */
    public void resetRecordView() {
        if (recordView != null) {
            recordView.recording = false;
            recordView.invalidate();
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.status_bar_bg_recorder);
            recordView.startAnimation(anim);
        }
    }

    private Startable startListener;

    /**
     * The work is posted so that getWidth and getHeight are measured values when the number view
     * is sized, and so that it runs after a setType rebuild that was posted earlier.
     */
    public void startCountdown(Startable listener) {
        this.startListener = listener;
        post(() -> {
            if (recordView != null) {
                recordView.recording = true;
                recordView.invalidate();
            }
            if (countText != null) {
                // Clearing the listener before cancel stops the old fade's onAnimationEnd from
                // lowering the count and restarting the previous countdown.
                countText.animate().setListener(null).cancel();
                removeView(countText);
            }
            countText = new TextView(getContext());
            countText.setTextColor(Color.WHITE);
            countText.setAlpha(0);
            countText.setGravity(Gravity.CENTER);
            countText.setTypeface(BaseTypeface.STYLE.SF_Pro.getRegular());
            countText.setPadding(0, 0, 0, 6);
            // The number box is 1/2.3 of the tile in each dimension; for example, a 230 px tile
            // gives a centered 100 × 100 px box.
            LayoutParams layoutParams = new LayoutParams((int) (getWidth() / 2.3f), (int) (getHeight() / 2.3f));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            countText.setLayoutParams(layoutParams);
            removeView(countText);
            addView(countText, layoutParams);
            // Auto-size lets the digit scale between 1 and 100 sp, in steps of 1, to fill that
            // box.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(countText, 1, 100, 1, TypedValue.COMPLEX_UNIT_SP);
            // Counts 3, 2, 1, and the listener fires when runCountdown then sees 0.
            countdown = 3;
            runCountdown();
        });
    }

    // Fades each remaining number in and out, then notifies the listener once the count reaches zero.
    private void runCountdown() {
        // Zero ends the chain: notify the listener, leave the recording state and replay the
        // recorder animation.
        if (countdown <= 0) {
            if (startListener != null) {
                startListener.onStart();
            }
            if (recordView != null) {
                recordView.recording = false;
                recordView.invalidate();
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.status_bar_bg_recorder);
                recordView.startAnimation(anim);
            }
            // Type 1 switches to the enabled background here, and cancelRecording restores the
            // normal one.
            if (type == 1) {
                setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
            }
            return;
        }
        if (recordView != null) {
            recordView.recording = true;
            recordView.invalidate();
        }
        // countText is created by startCountdown before the first call, so it exists on every
        // step.
        countText.setText("" + countdown);
        countText.animate().setDuration(delayMs).alpha(1f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // One listener serves both phases. Ending at full alpha means the fade-in just
                // finished, so the listener reuses itself for the fade-out; any other alpha means
                // the fade-out is done, so the next number starts. Trace: 3 fades in and ends at
                // 1, fades out and ends at 0, then countdown becomes 2.
                if (countText.getAlpha() == 1f) {
                    countText.animate().setDuration(delayMs).alpha(0f).setListener(this).start();
                } else {
                    countdown--;
                    runCountdown();
                }
            }
        }).start();
    }

    /**
     * Removes the countdown number without running its end listener, leaves the recording state
     * and clears any recorder animation. Each step checks for null, so it can run when nothing is
     * counting down.
     */
    public void cancelRecording() {
        if (countText != null) {
            countText.animate().setListener(null).cancel();
            removeView(countText);
        }
        if (recordView != null) {
            recordView.recording = false;
            recordView.invalidate();
        }
        // Cancelling and resetting the animation are wrapped so that a failure is only logged and
        // the background restore below still runs.
        try {
            if (recordView != null) {
                if (recordView.getAnimation() != null) {
                    recordView.getAnimation().cancel();
                    recordView.getAnimation().reset();
                }
                recordView.clearAnimation();
            }
        } catch (Exception e) {
            Logger.error("ccItemDbRecorder", e);
        }

        if (type == 1) {
            setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
        }
    }

    /**
     * With a custom icon pack, this drops the view's own background. After layout, it adds a
     * ThemeBackground at child index 0, sized to the tile and styled with the theme's 1x1
     * background for bgIndex. Without a pack, themeBackground stays null.
     */
    private void applyCustomBackground() {
        if (IconPackManager.get().customIconPack()) {
            setBackground(null);
            themeBackground = new ThemeBackground(getContext());
            post(() -> {
                LayoutParams layoutParams = new LayoutParams(getWidth(), getHeight());
                themeBackground.setLayoutParams(layoutParams);
                addView(themeBackground, 0);
                themeBackground.setBg(IconPackManager.get().themeConfig.cc.getBackground_11(bgIndex), false);
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the width spec is used; the height spec does not affect the final size.
        final int measureWidth = measureSize(widthMeasureSpec, getSuggestedMinimumWidth());
        // Keeps the item square.
        setMeasuredDimension(measureWidth, measureWidth);
    }

    /**
     * Returns the spec size for EXACTLY and unknown modes, and the default for UNSPECIFIED. For
     * AT_MOST it returns the larger of the two, so AT_MOST 100 with a minimum of 120 gives 120.
     */
    private int measureSize(final int measureSpec, final int defaultSize) {
        final int specSize = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.UNSPECIFIED:
                return defaultSize;
            case MeasureSpec.AT_MOST:
                return Math.max(specSize, defaultSize);
            case MeasureSpec.EXACTLY:
            default:
                return specSize;
        }
    }

    private void setAttributes(final TypedArray a) {
        if (a.hasValue(0)) {
            bgIndex = a.getInt(0, -1);
        }
    }

    /**
     * Also redraws the record view, which draws its own recording state.
     */
    @Override
    public void postInvalidate() {
        super.postInvalidate();
        if (recordView != null) recordView.postInvalidate();
    }

    /**
     * With a custom icon pack, an existing themeBackground takes the call. The normal 1x1 resource
     * maps to the theme background for bgIndex, or to cc_26_bg_1x1 when that background's style is
     * 0 and isIos26 is true; any other resource maps to the theme's enabled background. Otherwise
     * the resource goes to the view itself.
     */
    @Override
    public void setBackgroundResource(int resId) {
        if (IconPackManager.get().customIconPack()) {
            if (resId == R.drawable.control_center_bg_bt_1x1) {
                if (bgIndex >= 0 && themeBackground != null) {
                    ThemeConfig.Background background = IconPackManager.get().themeConfig.cc.getBackground_11(bgIndex);
                    if (background.background_style == 0 && LauncherPrefs.getInstance().isIos26()) {
                        themeBackground.setBackgroundResource(R.drawable.cc_26_bg_1x1);
                    } else {
                        themeBackground.setBg(background, false);
                    }
                    return;
                }
            } else {
                if (themeBackground != null) {
                    themeBackground.setBg(IconPackManager.get().themeConfig.cc.getBackground_11_enable(), false);
                    return;
                }
            }
        } else {
            if (resId == R.drawable.control_center_bg_bt_1x1 && LauncherPrefs.getInstance().isIos26()) {
                // This recursive call reaches the final super call directly, because cc_26_bg_1x1
                // is not the normal 1x1 resource.
                setBackgroundResource(R.drawable.cc_26_bg_1x1);
                return;
            }
        }

        super.setBackgroundResource(resId);
    }

    /**
     * Only type 0 tiles show an icon. The rebuild is posted so the icon is sized to the measured
     * tile.
     */
    public void setImageResource(int resId) {
        if (type == 0) {
            post(() -> {
                ImageViewExt image = new ImageViewExt(getContext());
                image.setAdjustViewBounds(true);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                int padding = getResources().getDimensionPixelSize(R.dimen.cc_item_db_padding);
                image.setPadding(padding, padding, padding, padding);
                // The tint applies only when the theme's icon style is 0 and the icon is not a
                // rotation-lock one. The dark, silent-enable and flash-on icons take the selected
                // color, and every other icon takes the plain icon color.
                if (resId != R.drawable.control_center_ic_rotate_lock && resId != R.drawable.control_center_ic_rotate_unlock && IconPackManager.get().themeConfig.cc.icon_style == 0) {
                    if (resId == R.drawable.control_center_ic_dark || resId == R.drawable.control_center_ic_silent_enable || resId == R.drawable.control_center_ic_flash_on) {
                        image.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color_select());
                    } else {
                        image.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                    }
                }
                LayoutParams layoutParams = new LayoutParams(getWidth(), getHeight());
                image.setLayoutParams(layoutParams);
                // Children are cleared and re-added in this order: theme background, icon, label.
                // This keeps the background at the bottom and the label on top.
                removeAllViews();
                if (themeBackground != null) {
                    addView(themeBackground, 0);
                }
                addView(image, layoutParams);
                if (labelText != null) {
                    // Sized as the icon, its word drawn along the bottom edge.
                    addView(labelText, new LayoutParams(getWidth(), getHeight()));
                }

                // The drawable comes from the theme config's mapping for resId rather than from
                // resId itself.
                image.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(resId));
            });
        }
    }


    /**
     * The tile's name in small type along its bottom edge, shown with the icon that setImageResource
     * posts next and kept when the icon is replaced. The record view of types 1 and 2 replaces it.
     */
    public void setLabel(String label) {
        if (labelText == null) {
            labelText = new TextView(getContext());
            labelText.setTextColor(Color.WHITE);
            labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            labelText.setMaxLines(1);
            labelText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            labelText.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.cc_item_db_padding) / 4);
        }
        labelText.setText(label);
    }

    /**
     * The type is stored right away, so later setImageResource calls on a type 1 or 2 tile do
     * nothing. The record view itself is built in a posted task once the tile has a size.
     */
    public void setType(int type) {
        this.type = type;
        if (type == 1 || type == 2) {
            post(() -> {
                recordView = new CCRecordView(getContext());
                recordView.setWillNotDraw(false);
                LayoutParams layoutParams = new LayoutParams(getWidth(), getHeight());
                recordView.setLayoutParams(layoutParams);
                // Clearing the children here drops any icon, label or countdown number, leaving
                // only the theme background and the record view.
                removeAllViews();
                if (themeBackground != null) {
                    addView(themeBackground, 0);
                }
                addView(recordView, layoutParams);
                recordView.postInvalidate();
            });
        }
    }
}
