/*
 * A first-run "setting up" screen laid over Home, with a frame animation, an optional native ad
 * and a simulated progress bar that ends in a Continue action. show(Home) runs the sequence only
 * while the Prefs flag is set, and it clears that flag at once. When the flag is not set, the view
 * removes itself from home.binding.rootExt straight away. dismiss fades the screen out and then
 * hands control back to Home by clearing home.settingUp and calling onSettingUpFinished. It also
 * removes the view, releases the ad and logs the time on screen.
 */
package com.ralrefen.openlauncher.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.AdEventLogger;
import app.ads.RemoteConfigManager;
import app.binding.SettingUpBinding;
import app.ads2.NativeAdListener;
import util.Prefs;
import util.TaskRunner;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.alnolor.base.ads.AdsNative;
import com.launcher.launcher2022.R;

public class HomeSettingUp extends FrameLayout {
    /**
     * Public so code outside this class can reach the inflated views.
     */
    public SettingUpBinding binding;
    /**
     * Started in show and stopped and cleared in dismiss.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Set by show and used later by dismiss's end-of-fade callback.
     */
    private Home home;

    public HomeSettingUp(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    private void setupViews() {
        setBackgroundResource(R.drawable.bg_start);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = SettingUpBinding.inflate(inflater);
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(binding.getRoot(), lps);
    }


    public void dismiss() {
        // Any alpha other than 1 means a fade has already started, so repeated taps on Continue
        // start only one fade.
        if (getAlpha() != 1) {
            return;
        }
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        animationDrawable = null;
        animate().alpha(0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // If any step in this block throws, the remaining steps are skipped and the
                // exception is discarded.
                try {
                    home.settingUp = false;
                    home.onSettingUpFinished();
                    setVisibility(GONE);
                    home.binding.rootExt.removeView(HomeSettingUp.this);
                    binding.shimmer.stopShimmer();
                    binding.shimmer.setVisibility(View.GONE);
                    binding.adsNativeSettingUp.destroyNativeAd();
                    String classKey = Home.class.getName();
                    // The resume time stored under Home's class name is treated as epoch
                    // milliseconds; the duration is in whole seconds, so a gap of 9,500 ms logs 9.
                    if (Application.getInstance2().resumeTimes.get(classKey) != null) {
                        long preTime = (long) Application.getInstance2().resumeTimes.get(classKey);
                        int duration = (int) ((System.currentTimeMillis() - preTime) / 1000);
                        AdEventLogger.logScreenTime("screen_Welcome", duration);
                    }
                } catch (Exception ignored) {

                }
            }
        }).start();
    }

    public void show(Home home) {
        this.home = home;
        // The flag is cleared before anything else, so the sequence runs at most once per stored
        // flag even if it is interrupted.
        if (Prefs.getInstance().isShowSettingUp()) {
            Prefs.getInstance().setShowSettingUp(false);
            // home.settingUp stays true until dismiss's fade ends.
            home.settingUp = true;
            binding.ivSettingUp.setImageResource(R.drawable.setting_up_animation);
            animationDrawable = (AnimationDrawable) binding.ivSettingUp.getDrawable();
            animationDrawable.start();
            // Remote config decides whether an ad is loaded; the shimmer placeholder stays until
            // the ad loads or closes.
            if (RemoteConfigManager.getInstance().isShowNativeSettingUp()) {
                binding.shimmer.setVisibility(View.VISIBLE);
                binding.shimmer.startShimmer();
                binding.adsNativeSettingUp.setBackgroundResource(R.drawable.gnt_loading_view_bg);
                binding.adsNativeSettingUp.setAdsNativeListener(new NativeAdListener() {
                    @Override
                    public void onAdClosed() {
                        binding.shimmer.stopShimmer();
                        binding.shimmer.setVisibility(View.GONE);
                        binding.adsNativeSettingUp.setBackground(null);
                        binding.adsNativeSettingUp.destroyNativeAd();
                    }

                    @Override
                    public void onAdLoaded(AdsNative adsNative) {
                        binding.shimmer.stopShimmer();
                        binding.shimmer.setVisibility(View.GONE);
                    }
                });
                binding.adsNativeSettingUp.loadAd2();
            } else {
                // With no ad, the placeholder, loading background and ad view are all released at
                // once.
                binding.shimmer.stopShimmer();
                binding.shimmer.setVisibility(View.GONE);
                binding.adsNativeSettingUp.setBackground(null);
                binding.adsNativeSettingUp.destroyNativeAd();
            }
            // The loop runs on a background thread and posts each step to the UI thread; the label
            // shows i/2 with integer division, so i=101 shows "50%" and i=200 shows "100%".
            TaskRunner.runInBackground(() -> {
                // Simulated progress: 200 steps of 42 ms, shown as 0-100%
                for (int i = 1; i <= 200; i++) {
                    final int finalI = i;
                    HomeSettingUp.this.post(() -> {
                        binding.pbLoading.setProgress(finalI);
                        binding.tvProgress.setText(finalI / 2 + "%");
                        // At step 100, halfway through, the label switches to the optimizing text.
                        if (finalI == 100) {
                            binding.tvSettingUp.setText(R.string.home_optimizing);
                        }
                    });
                    try {
                        Thread.sleep(42);
                    } catch (Exception ignored) {

                    }
                }
                // Posted after all 200 progress posts, so it runs after "100%" appears.
                HomeSettingUp.this.post(() -> {
                    binding.tvProgress.setText(getContext().getString(R.string.continue_text).toUpperCase());
                    // Tapping Continue is the only path inside this class that calls dismiss.
                    binding.tvProgress.setOnClickListener(view -> HomeSettingUp.this.dismiss());
                    try {
                        binding.tvSettingUp.setText(R.string.home_optimizing_done);
                    } catch (Exception ignored) {

                    }
                });
            });
        } else {
            // When the screen is not shown, home.settingUp is left untouched and
            // onSettingUpFinished is not called.
            setVisibility(GONE);
            home.binding.rootExt.removeView(this);
        }
    }
}
