/*
 * Builds a theme-promotion banner from an inflated binding. It holds an endlessly looping
 * ViewPager of theme pages, a shimmering "try" button that opens ThemeActivity, and a close button
 * that hides the banner and stores that choice in LauncherPrefs. Margins, page insets and banner
 * height are all derived from the cell-spacing preference and the screen width. Auto-scroll
 * advances one page every 3 seconds through a self-reposting runnable, which the host starts and
 * stops with startAutoScroll and stopAutoScroll.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.adapter.LoopPagerAdapter;
import app.ads.AdEventLogger;
import app.BaseApplication;
import app.binding.BannerThemeBinding;
import app.launcher.LauncherPrefs;

import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.launcher.launcher2022.R;

public class BannerTheme extends FrameLayout {

    private BannerThemeBinding binding;
    private boolean fromSettings = false;

    public BannerTheme(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The title is forced to black only in light mode; in dark mode it keeps the colour it already
     * has.
     */
    public void refreshTextColor() {
        LauncherPrefs sharedPreferences = LauncherPrefs.getInstance();
        if (!sharedPreferences.isDarkMode()) {
            binding.bannerTvTitle.setTextColor(Color.BLACK);
        }
    }

    /**
     * This hides the close button and replaces its listener with a no-op, so the banner can no
     * longer be dismissed.
     */
    public void hideBanner() {
        binding.ivClose.setVisibility(INVISIBLE);
        binding.ivClose.setOnClickListener(v -> {
        });
    }

    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = BannerThemeBinding.inflate(inflater);
        addView(binding.getRoot(), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Animation shineAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.native_cta_anim);
        binding.shimmerTvTry.startAnimation(shineAnimation);

        binding.bannerTvTry.setOnClickListener(v -> {
            if (fromSettings) {
                // The analytics hit is logged only when setFromSettings(true) was called before
                // the tap.
                AdEventLogger.logHit("hit_Feature_screen_Home", "themes");
            }
            getContext().startActivity(new Intent(getContext(), ThemeActivity.class));
        });

        // The adapter's count includes one extra page at each end, so the real pages sit at
        // positions 1 to count-2.
        final LoopPagerAdapter bannerThemeItemAdapter = new LoopPagerAdapter(getContext());
        binding.viewPagerBanner.setAdapter(bannerThemeItemAdapter);
        binding.viewPagerBanner.setClipToPadding(false);
        binding.viewPagerBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int currentItem = binding.viewPagerBanner.getCurrentItem();
                    // Once scrolling settles on an end copy, the pager jumps without animation to
                    // the matching real page. For example, with count 7, size is 5: landing on 0
                    // jumps to 5, and landing on 6 jumps to 1.
                    int size = binding.viewPagerBanner.getAdapter().getCount() - 2;
                    if (currentItem == 0) {
                        binding.viewPagerBanner.setCurrentItem(size, false);
                    } else if (currentItem > size) {
                        binding.viewPagerBanner.setCurrentItem(1, false);
                    }
                }
            }
        });
        // The pager starts on the first real page, not on the leading copy at position 0.
        binding.viewPagerBanner.setCurrentItem(1);

        binding.ivClose.setOnClickListener(v -> {
            // Auto-scroll is cancelled before the banner is hidden, and the persisted flag records
            // the dismissal.
            removeCallbacks(autoScrollRunnable);
            binding.rootLayout.setVisibility(View.GONE);
            LauncherPrefs.getInstance().setGoneSmBanner(true);
        });

        // With a cell spacing of 40, gap is 10 and margin is 70.
        int gap = LauncherPrefs.getInstance().getCellSpacing() / 4;
        int margin = LauncherPrefs.getInstance().getCellSpacing() * 2 - gap;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.bannerTvTitle.getLayoutParams();
        lp.leftMargin = margin;
        binding.bannerTvTitle.setLayoutParams(lp);

        RelativeLayout.LayoutParams lpClose = (RelativeLayout.LayoutParams) binding.ivClose.getLayoutParams();
        // The close icon's right padding is subtracted so that its visible edge lines up with the
        // title margin.
        lpClose.rightMargin = margin - binding.ivClose.getPaddingRight();
        binding.ivClose.setLayoutParams(lpClose);

        int wBanner = BaseApplication.getInstance().getScreenWidth() - margin - margin;
        // The banner keeps a 666:300 aspect ratio. On a 1080 px screen with margin 70, the width
        // is 940 and the height is 940*300/666 = 423.
        int hBanner = wBanner * 300 / 666;

        RelativeLayout.LayoutParams lpLayout = (RelativeLayout.LayoutParams) binding.viewPagerBanner.getLayoutParams();
        // Side padding combined with clipToPadding(false) lets the neighbouring pages show inside
        // the margins, with a gap of half a margin between pages.
        binding.viewPagerBanner.setPadding(margin, 0, margin, 0);
        binding.viewPagerBanner.setPageMargin(margin / 2);
        lpLayout.height = hBanner;
        binding.viewPagerBanner.setLayoutParams(lpLayout);
    }

    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // A hidden banner stops rescheduling itself, so startAutoScroll must be called again
            // once it is visible.
            if (getVisibility() != View.VISIBLE) return;
            // Any pending copy is removed before reposting. If startAutoScroll was called twice,
            // the first run therefore collapses the schedule back to one callback.
            removeCallbacks(this);
            postDelayed(this, 3000);
            // This advances one page to the right; the idle handler in the page listener takes
            // care of wrapping past the end copy.
            binding.viewPagerBanner.arrowScroll(View.FOCUS_RIGHT);
        }
    };

    public void stopAutoScroll() {
        removeCallbacks(autoScrollRunnable);
    }


    public void startAutoScroll() {
        postDelayed(autoScrollRunnable, 3000);
    }

    public void setFromSettings(boolean fromSettings) {
        this.fromSettings = fromSettings;
    }
}
