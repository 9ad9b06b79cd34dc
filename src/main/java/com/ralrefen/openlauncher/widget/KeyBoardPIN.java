/*
 * A PIN pad view that collects tapped digits, fills a row of dots and passes a 4- or 6-digit PIN
 * to a StringCallback 240 ms after the last needed digit. The input string is shared state:
 * onClick appends to it, updateDots reads it and reset clears it. To signal a wrong PIN, the
 * caller calls reset(true). That shakes the dot row, and the dots are emptied when the shake ends.
 * set4Digit switches the mode and shows or hides the last two dots.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import app.launcher.LauncherPrefs;

import app.overlay.StringCallback;

import app.BaseApplication;

import app.styleable.StyleableAttrs;

import util.DimensionUtils;

public class KeyBoardPIN extends RelativeLayout implements View.OnClickListener {
    private TextViewExt msgView;
    /**
     * Digits typed so far; onClick does not cap its length, so only the first 4 or 6 digits are
     * reported.
     */
    private String input = "";
    private ImageView dot0, dot1, dot2, dot3, dot4, dot5;
    private LinearLayout dotLayout;
    private Animation itemAnimation;
    private int dotColor = Color.WHITE;
    private StringCallback listener = null;
    /**
     * Defaults to 4-digit; dot4 and dot5 get their visibility from the layout until set4Digit is
     * called.
     */
    private boolean is4Digit = true;

    public KeyBoardPIN(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
        setupViews();
    }

    private void setAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.keyBoardPin);

            // Read only when the attribute is present; otherwise dotColor stays white.
            if (a.hasValue(0)) {
                dotColor = a.getColor(0, ContextCompat.getColor(getContext(), R.color.app_lock_blue));
            }
            a.recycle();
        }
    }

    private void setupViews() {
        // Inflated with a null root so the centered, full-width params below decide its placement.
        View view = inflate(getContext(), R.layout.view_keyboard_pin, null);
        LayoutParams lps = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lps.addRule(CENTER_IN_PARENT);
        addView(view, lps);

        msgView = view.findViewById(R.id.view_keyboard_pin_tvMsg);

        // All ten keys share this class as their listener, and digitOf maps the clicked view's id
        // to its digit.
        view.findViewById(R.id.ll0).setOnClickListener(this);
        view.findViewById(R.id.ll1).setOnClickListener(this);
        view.findViewById(R.id.ll2).setOnClickListener(this);
        view.findViewById(R.id.ll3).setOnClickListener(this);
        view.findViewById(R.id.ll4).setOnClickListener(this);
        view.findViewById(R.id.ll5).setOnClickListener(this);
        view.findViewById(R.id.ll6).setOnClickListener(this);
        view.findViewById(R.id.ll7).setOnClickListener(this);
        view.findViewById(R.id.ll8).setOnClickListener(this);
        view.findViewById(R.id.ll9).setOnClickListener(this);
        // isIos26 is read once here, so changing it later does not restyle an existing pad.
        if (LauncherPrefs.getInstance().isIos26()) {
            view.findViewById(R.id.ll0).setBackgroundResource(R.drawable.os26_bg_circle);
            view.findViewById(R.id.ll1).setBackgroundResource(R.drawable.os26_bg_circle);
            view.findViewById(R.id.ll2).setBackgroundResource(R.drawable.os26_bg_circle);
            view.findViewById(R.id.ll3).setBackgroundResource(R.drawable.os26_bg_circle);
            view.findViewById(R.id.ll4).setBackgroundResource(R.drawable.os26_bg_circle);
            view.findViewById(R.id.ll5).setBackgroundResource(R.drawable.os26_bg_circle);
            view.findViewById(R.id.ll6).setBackgroundResource(R.drawable.os26_bg_circle);
            view.findViewById(R.id.ll7).setBackgroundResource(R.drawable.os26_bg_circle);
            view.findViewById(R.id.ll8).setBackgroundResource(R.drawable.os26_bg_circle);
            view.findViewById(R.id.ll9).setBackgroundResource(R.drawable.os26_bg_circle);
        }
        dot0 = view.findViewById(R.id.ivDot0);
        dot1 = view.findViewById(R.id.ivDot1);
        dot2 = view.findViewById(R.id.ivDot2);
        dot3 = view.findViewById(R.id.ivDot3);
        dot4 = view.findViewById(R.id.ivDot4);
        dot5 = view.findViewById(R.id.ivDot5);
        dotLayout = view.findViewById(R.id.view_keyboard_pin_llDot);

        // The animation played on the dot row by reset(true).
        itemAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.keyboard_pin_item);
        itemAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dots are emptied only when the shake ends, so after reset(true) they stay filled
                // during the animation. Digits typed during the shake are kept and shown again.
                String typed = input;
                // reset(false) clears both the dots and input, so the typed digits are saved first
                // and restored afterwards.
                reset(false);
                input = typed;
                // If the restored input already reaches the required length, onClick has already
                // scheduled its result, so the dots are not filled again and no second result is
                // sent.
                if (input.length() < (is4Digit ? 4 : 6)) {
                    updateDots();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Add top margin to the number pad on screens with a height/width ratio below 2
        KeyBoardPIN.this.post(() -> {
            try {
                // For example, 2340/1080 ≈ 2.17 adds no margin, while 1920/1080 ≈ 1.78 adds a 16
                // dp top margin; posting waits until the view is attached, and any exception
                // leaves the layout as it is.
                float ratio = (float) BaseApplication.getInstance().getScreenHeight() / BaseApplication.getInstance().getScreenWidth();
                if (ratio < 2f) {
                    LinearLayout llNumber = KeyBoardPIN.this.findViewById(R.id.ll123);
                    LinearLayout.LayoutParams llNumberLayoutParams = (LinearLayout.LayoutParams) llNumber.getLayoutParams();
                    llNumberLayoutParams.topMargin = DimensionUtils.dpToPx(KeyBoardPIN.this.getContext(), 16);
                    llNumber.setLayoutParams(llNumberLayoutParams);
                }
            } catch (Exception ignored) {

            }
        });
    }

    private String digitOf(View view) {
        int id = view.getId();
        if (id == R.id.ll0) return "0";
        if (id == R.id.ll1) return "1";
        if (id == R.id.ll2) return "2";
        if (id == R.id.ll3) return "3";
        if (id == R.id.ll4) return "4";
        if (id == R.id.ll5) return "5";
        if (id == R.id.ll6) return "6";
        if (id == R.id.ll7) return "7";
        if (id == R.id.ll8) return "8";
        if (id == R.id.ll9) return "9";
        // An unknown id adds an empty string, so the click changes nothing except refreshing the
        // dots.
        return "";
    }

    @Override
    public void onClick(View view) {
        input += digitOf(view);
        updateDots();
    }

    private void updateDots() {
        // Each nested level runs only when the length is past that index, so n digits fill dots 0
        // to n-1. This method never empties dots; only reset(false) does.
        if (input.length() > 0) {
            dot0.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small_fill);
            if (input.length() > 1) {
                dot1.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small_fill);
                if (input.length() > 2) {
                    dot2.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small_fill);
                    if (input.length() > 3) {
                        dot3.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small_fill);
                        if (is4Digit) {
                            // The 240 ms delay lets the last dot draw before the callback. The
                            // length is checked again because reset may have cleared input in the
                            // meantime. substring drops extra digits, so "12345" reports "1234".
                            postDelayed(() -> {
                                if (listener != null) {
                                    if (input.length() >= 4) {
                                        listener.onResult(input.substring(0, 4));
                                    }
                                }
                            }, 240);
                        } else {
                            // 6-digit mode: dots 4 and 5 fill, and the result is taken from the
                            // first six digits.
                            if (input.length() > 4) {
                                dot4.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small_fill);
                                if (input.length() > 5) {
                                    dot5.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small_fill);
                                    if (!is4Digit) {
                                        postDelayed(() -> {
                                            if (listener != null) {
                                                if (input.length() >= 6) {
                                                    listener.onResult(input.substring(0, 6));
                                                }
                                            }
                                        }, 240);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public void set4Digit(boolean is4Digit) {
        this.is4Digit = is4Digit;
        // Only dot4 and dot5 change; dots that are already filled keep their images.
        updateDotVisibility();
    }

    public boolean getIs4Digit() {
        return is4Digit;
    }

    private void updateDotVisibility() {
        if (is4Digit) {
            dot4.setVisibility(View.GONE);
            dot5.setVisibility(View.GONE);
        } else {
            dot4.setVisibility(View.VISIBLE);
            dot5.setVisibility(View.VISIBLE);
        }
    }

    public void setMsg(String msg) {
        // Does nothing if the message view was not found in the layout.
        if (msgView != null) msgView.setText(msg);
    }

    /**
     * With incorrect set, the dots keep their filled images until the shake ends, and
     * onAnimationEnd then empties them through reset(false).
     */
    public void reset(boolean incorrect) {
        if (incorrect) {
            dotLayout.startAnimation(itemAnimation);
        } else {
            dot0.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small);
            dot1.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small);
            dot2.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small);
            dot3.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small);
            dot4.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small);
            dot5.setImageResource(R.drawable.keyboard_passcode_bg_iv_dot_small);
        }
        // input is cleared in both cases, so digits typed during the shake start a new PIN.
        input = "";
    }

    /**
     * Pass null to stop results; delayed callbacks read this field when they fire, not when they
     * are scheduled.
     */
    public void setKeyBoardPINListener(StringCallback listener) {
        this.listener = listener;
    }
}
