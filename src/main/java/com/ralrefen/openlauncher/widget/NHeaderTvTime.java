/*
 * Shows a time string either as a plain TextView at wrapped height or as four digit images plus a
 * separator image when the view is pinned to a height taller than its recorded baseline. setText
 * feeds both modes at once, so a mode switch never needs the text again. setTypeface resets to
 * text mode and, for the SF Pro medium face only, records the baseline height later and reapplies
 * the stored custom height. applyHeight flips between the modes, and isExpanded reports which one
 * is showing.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import util.Logger;

import com.alnolor.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import app.launcher.LauncherPrefs;

import app.binding.NotificationHeaderTvTimeBinding;

public class NHeaderTvTime extends FrameLayout {
    private NotificationHeaderTvTimeBinding binding;

    public NHeaderTvTime(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Indexed by digit value 0 to 9 and filled in init with the matching digit drawable.
     */
    private int[] digitResIds = new int[10];
    private int textColor;
    private Typeface typeface = null;
    /**
     * Stays 0 until setTypeface's posted block records it, so until then any positive height
     * passed to applyHeight expands the view and 0 collapses it.
     */
    private int defaultHeight = 0;
    private String text = "";
    public boolean isExpanded = false;

    /**
     * Reads characters 0, 1, 3 and 4 and skips index 2, so the text is taken as two digits, a
     * separator and two digits; each of those positions must hold a decimal digit so its value
     * indexes digitResIds. An empty string leaves the images unchanged.
     */
    private void updateDigits() {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        int digit0 = Character.getNumericValue(text.charAt(0));
        binding.iv0.setImageResource(this.digitResIds[digit0]);

        int digit1 = Character.getNumericValue(text.charAt(1));
        binding.iv1.setImageResource(this.digitResIds[digit1]);

        int digit2 = Character.getNumericValue(text.charAt(3));
        binding.iv2.setImageResource(this.digitResIds[digit2]);

        int digit3 = Character.getNumericValue(text.charAt(4));
        binding.iv3.setImageResource(this.digitResIds[digit3]);

        binding.ivDot.setImageResource(R.drawable.nheader_time_dot_2);
    }

    /**
     * Heights at or below defaultHeight collapse to wrap-content text mode, and larger heights pin
     * the view and show the digit images: with defaultHeight 120, a height of 200 expands to 200
     * px and 100 collapses. The casts require a RelativeLayout parent.
     */
    public void applyHeight(int height) {
        if (height <= defaultHeight) {
            isExpanded = false;

            if (getLayoutParams() != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                setLayoutParams(layoutParams);
            }

            binding.llImageView.setVisibility(GONE);
            binding.tvTime.setVisibility(VISIBLE);
            return;
        }

        isExpanded = true;

        if (getLayoutParams() != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.height = height;
            setLayoutParams(layoutParams);
        }

        binding.llImageView.setVisibility(VISIBLE);
        binding.tvTime.setVisibility(GONE);
    }

    public void init() {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = NotificationHeaderTvTimeBinding.inflate(inflater);
        // The binding must exist before the setTypeface and setTextColor calls below, because both
        // touch its views.
        addView(binding.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        digitResIds[0] = R.drawable.nheader_time_0;
        digitResIds[1] = R.drawable.nheader_time_1;
        digitResIds[2] = R.drawable.nheader_time_2;
        digitResIds[3] = R.drawable.nheader_time_3;
        digitResIds[4] = R.drawable.nheader_time_4;
        digitResIds[5] = R.drawable.nheader_time_5;
        digitResIds[6] = R.drawable.nheader_time_6;
        digitResIds[7] = R.drawable.nheader_time_7;
        digitResIds[8] = R.drawable.nheader_time_8;
        digitResIds[9] = R.drawable.nheader_time_9;

        setTypeface(LauncherPrefs.getInstance().getLsCustomHeaderFont());
        setTextColor(LauncherPrefs.getInstance().getLsCustomHeaderColor());
    }

    public final void setText(String text) {
        // Identical text returns early and skips reloading the images.
        if (this.text.equals(text)) return;

        this.text = text;
        updateDigits();

        binding.tvTime.setText(text);
    }

    public void setTextColor(int color) {
        textColor = color;

        // One color tints the digit and dot images through a color filter and also colors the
        // TextView, so both modes match.
        binding.iv0.setColorFilter(color);
        binding.iv1.setColorFilter(color);
        binding.iv2.setColorFilter(color);
        binding.iv3.setColorFilter(color);
        binding.ivDot.setColorFilter(color);

        binding.tvTime.setTextColor(color);
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;

        isExpanded = false;

        if (getLayoutParams() != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            setLayoutParams(layoutParams);
        }

        binding.llImageView.setVisibility(GONE);
        binding.tvTime.setVisibility(VISIBLE);

        binding.tvTime.setTypeface(typeface);
        binding.tvTime.setText(this.text);

        if (this.typeface.equals(BaseTypeface.STYLE.SF_Pro.getMedium())) {
            // Deferred with post, so getHeight is read on a later pass of the message queue rather
            // than during this call, and only the first run stores defaultHeight. A stored custom
            // height is written into the layout params, which are created with full width if
            // absent. applyHeight then picks the mode by comparing that height with defaultHeight.
            post(() -> {
                if (defaultHeight == 0) {
                    defaultHeight = getHeight();
                    Logger.log("defaultHeightSF " + defaultHeight);
                }

                if (LauncherPrefs.getInstance().getLsCustomHeaderTimeHeight() > 0) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                    if (layoutParams == null) {
                        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LauncherPrefs.getInstance().getLsCustomHeaderTimeHeight());
                    } else {
                        layoutParams.height = LauncherPrefs.getInstance().getLsCustomHeaderTimeHeight();
                    }
                    setLayoutParams(layoutParams);

                    applyHeight(LauncherPrefs.getInstance().getLsCustomHeaderTimeHeight());
                }
            });
        }
    }
}
