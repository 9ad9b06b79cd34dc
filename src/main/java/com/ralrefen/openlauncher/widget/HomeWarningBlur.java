/*
 * An overlay that suggests changing the wallpaper and fades in and out. show passes two
 * LauncherPrefs deny flags before it appears, and it sets the "today" flag, so a later show
 * returns early while that flag stays set. Later and the background only hide the overlay, while
 * "dont" stores a permanent opt-out. Select opens ThemeActivity with a "wallpaper" extra of true,
 * and custom opens SettingsWallpaper.
 */
package com.ralrefen.openlauncher.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsWallpaper;

import app.launcher.LauncherPrefs;

import app.binding.HomeWarningBinding;

public class HomeWarningBlur extends FrameLayout {
    private HomeWarningBinding binding;

    public HomeWarningBlur(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    private void setupViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = HomeWarningBinding.inflate(inflater);
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(binding.getRoot(), lps);

        binding.contentFrame.setOnClickListener(v -> dismiss());
        binding.later.setOnClickListener(v -> dismiss());
        // The permanent opt-out, checked first in show.
        binding.dont.setOnClickListener(v -> {
            LauncherPrefs.getInstance().setDenyHomeWarningBlur(true);
            dismiss();
        });
        binding.select.setOnClickListener(v -> {
            // dismiss runs before startActivity, so the fade-out begins as the next screen opens.
            dismiss();
            Intent intent = new Intent(getContext(), ThemeActivity.class);
            intent.putExtra("wallpaper", true);
            getContext().startActivity(intent);
        });
        binding.custom.setOnClickListener(v -> {
            dismiss();
            Intent intent = new Intent(getContext(), SettingsWallpaper.class);
            getContext().startActivity(intent);
        });
    }


    public void show() {
        if (LauncherPrefs.getInstance().isDenyHomeWarningBlur()) {
            dismiss();
            return;
        }
        if (LauncherPrefs.getInstance().isDenyHomeWarningBlurToday()) {
            dismiss();
            return;
        }
        // The flag is set even when the view is already visible, so any call that gets past both
        // checks marks the overlay as shown.
        LauncherPrefs.getInstance().setDenyHomeWarningBlurToday(true);
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        setAlpha(0f);
        setVisibility(View.VISIBLE);
        // Clears any listener left by dismiss, so a stale end callback cannot set the view GONE
        // after it fades in.
        animate().alpha(1f).setListener(null).start();
    }

    private void dismiss() {
        if (getVisibility() == View.GONE) {
            return;
        }
        // Visibility becomes GONE only after the fade ends, so the overlay stays visible but
        // transparent during the animation.
        animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(View.GONE);
            }
        }).start();
    }
}
