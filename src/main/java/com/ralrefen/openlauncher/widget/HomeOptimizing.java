/*
 * An overlay card that shows an app, runs a timed progress loop, then offers store, info and
 * launch actions or closes. setAppAdded or showPlaceholder fill the card and fade it in, and do
 * nothing while it is visible. startScan runs a background loop that posts progress steps and ends
 * in a done state. refreshState restarts or closes the card based on the progress value. A remote
 * config flag decides whether a native ad loads, and hideWithAnimation resets progress and
 * destroys the ad.
 */
package com.ralrefen.openlauncher.widget;

import app.ads.RemoteConfigManager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import util.DimensionUtils;
import util.Logger;
import util.TaskRunner;

import com.ralrefen.openlauncher.model.App;
import com.alnolor.base.ads.AdsNative;
import com.launcher.launcher2022.R;

import java.util.Random;

import app.launcher.LauncherUtils;

import app.binding.HomeOptimizingBinding;

import app.ads2.NativeAdListener;

public class HomeOptimizing extends FrameLayout {
    /**
     * The app being shown. showPlaceholder sets it to null, which makes the action buttons do
     * nothing and gives the done state the removed message.
     */
    private App app = null;
    /**
     * volatile because the background loop reads it while the UI thread replaces it.
     */
    private volatile int scanToken = -1;
    HomeOptimizingBinding binding;

    public HomeOptimizing(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    /**
     * Fades out, then on end resets progress to 0, hides the view, stops the shimmer and destroys
     * the native ad. It returns at once if the view is already gone.
     */
    private void hideWithAnimation() {
        if (getVisibility() == GONE) return;
        animate().alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.pbLoading.setProgress(0);
                HomeOptimizing.this.setVisibility(GONE);
                binding.shimmer.stopShimmer();
                binding.shimmer.setVisibility(GONE);
                binding.adsNativeOptimizing.destroyNativeAd();
            }
        }).start();
    }

    private void setupListeners() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = HomeOptimizingBinding.inflate(inflater);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(binding.getRoot(), params);

        // Consumes clicks so they do not reach the views below.
        binding.rootContainer.setOnClickListener(v -> {
        });
        binding.ivClose.setOnClickListener(v -> hideWithAnimation());
        binding.llAppAdded.setOnClickListener(v -> {
        });
        binding.appAddedIvStore.setOnClickListener(v -> {
            if (app != null)
                DimensionUtils.openStore(getContext(), app.getPackageName());
        });
        binding.appAddedIvInfo.setOnClickListener(v -> {
            try {
                if (app != null) {
                    // Opens the system app details page for the package as a new task, since the
                    // context may not be an activity. Nothing opens if no activity resolves the
                    // intent.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", app.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null)
                        getContext().startActivity(intent);
                }
            } catch (Exception e) {
                Logger.log("appAddedIvInfo");
            }
        });
        binding.appAddedIvLaunch.setOnClickListener(v -> {
            if (app != null)
                LauncherUtils.launchApp(getContext(), app);
        });
    }

    private void showWithAnimation() {
        if (getVisibility() == VISIBLE) return;
        setAlpha(0);
        setVisibility(VISIBLE);
        // Clearing the listener keeps the hide listener, still attached to this view's animator,
        // from hiding the view again when this fade-in ends.
        animate().alpha(1).setListener(null).start();
    }

    /**
     * Progress 200 means a finished scan, so the card closes. 0 means no scan has run, so one
     * starts. Any value in between leaves a running scan alone.
     */
    public void refreshState() {
        if (getVisibility() != VISIBLE) return;
        if (binding.pbLoading.getProgress() == 200) hideWithAnimation();
        else if (binding.pbLoading.getProgress() == 0) startScan();
    }

    /**
     * Same reset as setAppAdded but with no app, so the scan ends in the removed state with no
     * info line.
     */
    public void showPlaceholder(Drawable icon, String label) {
        if (getVisibility() == VISIBLE) return;
        app = null;
        binding.ivIconApp.setImageDrawable(icon);
        binding.tvAppName.setText(label);
        // The close button stays hidden until the scan reaches its done state.
        binding.ivClose.setVisibility(INVISIBLE);
        binding.ivIconApp.setBorderColor(Color.parseColor("#e5e5e9"));
        binding.rlProgress.setVisibility(VISIBLE);
        binding.llAppAdded.setVisibility(GONE);
        binding.tvInfo.setVisibility(INVISIBLE);
        showWithAnimation();
    }

    public void startScan() {
        if (getVisibility() != VISIBLE) return;
        binding.pbLoading.setProgress(0);
        binding.tvProgress.setText("0%");
        // An empty listener replaces the done state's close action, so tapping the percentage does
        // nothing during the scan.
        binding.tvProgress.setOnClickListener((v) -> {
        });
        binding.tvOptimizing.setText(R.string.home_optimizing);

        // When the flag is on, a shimmer shows until the ad loads or closes. When it is off, the
        // ad area is emptied and any previous ad destroyed.
        boolean showNative = RemoteConfigManager.getInstance().isShowNativeOptimizing();
        if (showNative) {
            binding.shimmer.setVisibility(VISIBLE);
            binding.shimmer.startShimmer();
            binding.adsNativeOptimizing.inflatedView.setVisibility(INVISIBLE);
            binding.adsNativeOptimizing.setBackgroundResource(R.drawable.gnt_loading_view_bg);
            binding.adsNativeOptimizing.setAdsNativeListener(new NativeAdListener() {
                @Override
                public void onAdClosed() {
                    binding.shimmer.stopShimmer();
                    binding.shimmer.setVisibility(GONE);
                    binding.adsNativeOptimizing.inflatedView.setVisibility(View.INVISIBLE);
                    binding.adsNativeOptimizing.setBackground(null);
                    binding.adsNativeOptimizing.destroyNativeAd();
                }

                @Override
                public void onAdLoaded(AdsNative ad) {
                    binding.shimmer.stopShimmer();
                    binding.shimmer.setVisibility(GONE);
                }
            });
            binding.adsNativeOptimizing.loadAd2();
        } else {
            binding.shimmer.stopShimmer();
            binding.shimmer.setVisibility(GONE);
            binding.adsNativeOptimizing.inflatedView.setVisibility(View.INVISIBLE);
            binding.adsNativeOptimizing.setBackground(null);
            binding.adsNativeOptimizing.destroyNativeAd();
        }

        // A new token stops any earlier scan loop still running.
        int token = new Random().nextInt();
        // Set before the task is queued, so each scan claims ownership as soon as it starts. The
        // loop checks the token on every step.
        scanToken = token;
        TaskRunner.execute(() -> {
            // 200 steps of 42 ms take about 8.4 s. The text shows half the step, so step 101 reads
            // 50% and step 200 reads 100%.
            for (int i = 1; i <= 200 && scanToken == token; i++) {
                int finalI = i;
                post(() -> {
                    binding.pbLoading.setProgress(finalI);
                    binding.tvProgress.setText(finalI / 2 + "%");
                });
                try {
                    Thread.sleep(42);
                } catch (Exception ignore) {
                }
            }
            // Only the scan that still holds the latest token sets the done state.
            if (scanToken == token) {
                post(() -> {
                    if (app != null) {
                        binding.tvInfo.setVisibility(VISIBLE);
                        String str = getContext().getString(R.string.home_optimizing_done_added)
                                .replace("xxxxxx", app.getAppVersionName(getContext()))
                                .replace("yyyyyy", app.getAppSize(getContext()));
                        binding.tvInfo.setText(str);
                    } else {
                        binding.tvInfo.setVisibility(INVISIBLE);
                    }

                    binding.tvOptimizing.setText(app != null ? R.string.home_optimizing_done : R.string.home_optimizing_done_removed);
                    binding.ivIconApp.setBorderColor(Color.parseColor("#007aff"));
                    binding.tvProgress.setText(getContext().getString(R.string.done).toUpperCase());
                    binding.tvProgress.setOnClickListener(v -> hideWithAnimation());
                    binding.ivClose.setVisibility(VISIBLE);
                    // Only an added app fades out the progress area; for a removed app it stays,
                    // showing the done label.
                    if (app != null) {
                        binding.rlProgress.animate().alpha(0).setListener(new ProgressFadeListener(this)).start();
                    }
                });
            }
        });
    }

    /**
     * Ignored while the card is visible, so a running scan keeps its app. showWithAnimation makes
     * the card visible at once, so startScan can be called right after this.
     */
    public void setAppAdded(App app) {
        if (getVisibility() == VISIBLE) return;
        this.app = app;
        binding.ivIconApp.setImageDrawable(app.getIconApp());
        binding.tvAppName.setText(app.getLabel());
        binding.ivClose.setVisibility(INVISIBLE);
        binding.ivIconApp.setBorderColor(Color.parseColor("#e5e5e9"));
        binding.rlProgress.setVisibility(VISIBLE);
        binding.llAppAdded.setVisibility(GONE);
        binding.tvInfo.setVisibility(INVISIBLE);
        showWithAnimation();
    }

}
