/*
 * Hosts the slide menu panel, whose content initMenu inflates lazily into binding; most public
 * methods return early until that has happened. dispatchTouchEvent sees every gesture before the
 * children do. It decides whether the finger is swiping horizontally or vertically, drags the menu
 * through HomeGestureHelper on a horizontal swipe while turning off vertical scrolling, and on
 * release snaps the menu open or closed through Home.launcher. A long hold with little movement
 * runs longPressAction to enter edit mode. The class also sizes the native ad container from
 * LauncherPrefs spacing, reloads that ad at most once an hour, and gathers recent apps on a
 * background task, publishing them on EventBus.
 */
package com.ralrefen.openlauncher.view;

import app.ads.RemoteConfigManager;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import util.Logger;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.widget.SMChild;
import com.alnolor.base.ads.AdsNative;
import com.launcher.launcher2022.R;

import org.greenrobot.eventbus.EventBus;

import app.capture.HomeGestureHelper;

import java.util.ArrayList;

import app.launcher.AppRepository;
import app.launcher.ActionEvent;
import app.launcher.LauncherPrefs;

import app.binding.ViewSlideMenuBinding;

import app.overlay.OnOffsetChangedListener;

import app.ads2.NativeAdListener;

import util.Prefs;
import util.TaskRunner;

public class SlideMenu extends FrameLayout {
    public ViewSlideMenuBinding binding;
    public boolean initialized = false;
    /**
     * Raw screen coordinates and wall-clock time of the last ACTION_DOWN; on release,
     * touchDownTime is overwritten with the gesture's duration in ms.
     */
    private float touchDownX, touchDownY;
    private long touchDownTime;
    /**
     * Set by the first initMenu and never cleared, so inflation happens only once.
     */
    private boolean inflating = false;
    /**
     * Kept from onApplyWindowInsets so that initMenu can apply it when the binding is created
     * after the insets arrive.
     */
    private int bottomInset = 0;
    /**
     * Time of the last successful native ad load; it stays 0 until an ad loads.
     */
    private long lastAdsLoadTime = 0;
    /**
     * Runs on the UI thread when a finger is held without moving more than 50 px; the launcher is
     * told of the press in every case, and edit mode is entered only if it was off.
     */
    private Runnable longPressAction = new Runnable() {
        @Override
        public void run() {
            if (Home.launcher != null && !Home.launcher.editMode) {
                Home.launcher.toggleEditMode();
            }
            if (Home.launcher != null) {
                Home.launcher.onSlideMenuLongPress();
            }
        }
    };

    public SlideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initLayout() {
        // On tablets the panel takes the fixed sm_width, and the ad box is narrowed by smallMargin
        // on each side; with cell spacing 16, presf is 4, smallMargin is 12 and the ad width is
        // sm_width - 24.
        if (getResources().getBoolean(R.bool.isTablet)) {
            int padding = getResources().getDimensionPixelSize(R.dimen.sm_width);
            int presf = (LauncherPrefs.getInstance().getCellSpacing() / 4);
            int smallMargin = LauncherPrefs.getInstance().getCellSpacing() - presf;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.rlAdsSM.getLayoutParams();
            params.width = (padding - (2 * smallMargin));
            // The += adds to the margin that comes from the layout; this runs once, because
            // initMenu inflates only once.
            params.topMargin += LauncherPrefs.getInstance().getItemVerticalPadding();
            binding.rlAdsSM.setLayoutParams(params);
            LinearLayout.LayoutParams childLayoutParams = (LinearLayout.LayoutParams) binding.smChild.getLayoutParams();
            childLayoutParams.width = padding;
            binding.smChild.setLayoutParams(childLayoutParams);
        } else {
            // On phones the panel is padded by the cell spacing, and the ad box gets side margins
            // of twice the spacing minus a quarter of it; spacing 16 gives 32 - 4 = 28 px.
            int presf = (LauncherPrefs.getInstance().getCellSpacing() / 4);
            int smallMargin = (2 * LauncherPrefs.getInstance().getCellSpacing()) - presf;
            binding.smChild.setPadding(LauncherPrefs.getInstance().getCellSpacing(), 0, LauncherPrefs.getInstance().getCellSpacing(), 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.rlAdsSM.getLayoutParams();
            params.leftMargin = smallMargin;
            params.rightMargin = smallMargin;
            params.topMargin += LauncherPrefs.getInstance().getItemVerticalPadding();
            binding.rlAdsSM.setLayoutParams(params);
        }
        binding.smChild.reloadItems();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Before initMenu there are no children to coordinate, so events pass straight through.
        if (binding == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getRawX();
                touchDownY = ev.getRawY();
                touchDownTime = System.currentTimeMillis();
                // The long-press delay is twice the system long-press timeout.
                postDelayed(longPressAction, ViewConfiguration.getLongPressTimeout() * 2);
                // fingerDown stays true only while the finger is down and has moved no more than 50
                // px on either axis.
                Application.getInstance2().fingerDown = true;
                // Each gesture starts undecided; ACTION_MOVE picks the axis once.
                swipeAxis = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - touchDownX;
                float dy = ev.getRawY() - touchDownY;

                if (swipeAxis == 0) {
                    // Horizontal is tested first, so a move past 36 px on both axes in one event
                    // counts as a horizontal swipe; the choice is then kept until the finger
                    // lifts.
                    if (Math.abs(dx) >= TOUCH_SLOP) {
                        swipeAxis = 1;
                    } else if (Math.abs(dy) >= TOUCH_SLOP) {
                        swipeAxis = 2;
                    }
                }

                // Khoá touch Y khi đang swipe menu ngang
                if (swipeAxis == 1) {
                    // dx is the total offset from the down point, not the last step, so
                    // moveSlideMenu gets the finger's whole travel.
                    HomeGestureHelper.moveSlideMenu(dx);
                    binding.root.setScrollingEnabled(false);
                } else {
                    if (binding.root.getVisibility() == View.VISIBLE) {
                        binding.root.setScrollingEnabled(true);
                    }
                }

                // Moving more than 50 px either way ends the long-press wait; for example, dx 60
                // cancels it even while dy is 0.
                if (Math.abs(dx) > 50 || Math.abs(dy) > 50) {
                    removeCallbacks(longPressAction);
                    Application.getInstance2().fingerDown = false;
                }
                // Moves return here so the children still receive them, including while the menu
                // is being dragged.
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_UP:
                dx = ev.getRawX() - touchDownX;
                dy = ev.getRawY() - touchDownY;
                // A quick tap without a swipe leaves edit mode
                if (!((Math.abs(dx) > Math.abs(dy) && Math.abs(dx) >= 100)
                        || (Math.abs(dx) <= Math.abs(dy) && Math.abs(dy) >= 100))
                        && (System.currentTimeMillis() - touchDownTime) < 100
                        && Home.launcher != null && Home.launcher.editMode) {
                    Home.launcher.toggleEditMode();
                }
            // ACTION_UP has no break and falls into this block, so a release and a cancel share
            // the settle logic below.
            case MotionEvent.ACTION_CANCEL: {
                // From here on, touchDownTime holds the gesture's length in ms and serves as the
                // divisor for the swipe speed.
                touchDownTime = System.currentTimeMillis() - touchDownTime;
                boolean fastForceHideSlideMenu = false;
                if (swipeAxis == 1) {
                    // A swipe faster than 1 px per ms to the left forces a hide; for example, 300
                    // px left in 200 ms gives 1.5.
                    if (((touchDownX - ev.getRawX()) / touchDownTime) > 1) {
                        fastForceHideSlideMenu = true;
                    }
                }

                if (Home.launcher != null) {
                    // Example with width 1000: a translation of -250 gives 0.25 and snaps the menu
                    // back open unless the swipe was fast, while -400 gives 0.4 and hides it.
                    if (getTranslationX() >= 0.0f) {
                        Home.launcher.showSlideMenu(false);
                    } else if ((Math.abs(getTranslationX()) / getWidth()) < 0.3f && !fastForceHideSlideMenu) {
                        Home.launcher.showSlideMenu(false);
                    } else {
                        Home.launcher.hideSlideMenu(true);
                    }
                }
                removeCallbacks(longPressAction);
                Application.getInstance2().fingerDown = false;
                swipeAxis = 0;
                binding.root.setScrollingEnabled(true);
            }
            // The settle block also falls through to here, so every action except ACTION_DOWN
            // returns from inside the switch.
            default:
                return super.dispatchTouchEvent(ev);
        }


        // Only ACTION_DOWN reaches this line.
        return super.dispatchTouchEvent(ev);
    }

    public void hideAds() {
        if (binding == null) {
            return;
        }
        binding.rlBannerTheme.hideBanner();
    }

    public void initMenu() {
        if (initialized || inflating) {
            return;
        }
        inflating = true;
        // Inflated without a parent and added with MATCH_PARENT in both directions.
        binding = ViewSlideMenuBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        addView(binding.getRoot(), params);
        // The banner is shown unless the isGoneSmBanner preference is set.
        if (!LauncherPrefs.getInstance().isGoneSmBanner()) {
            binding.rlBannerTheme.setVisibility(VISIBLE);
        } else {
            binding.rlBannerTheme.setVisibility(GONE);
        }
        // Auto-scroll when a dragged item nears the top or bottom edge
        binding.smChild.setSmChildListener(new OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(float offsetX, float offsetY) {
                // offsetY is in content coordinates, so subtracting the scroll gives the position
                // inside the visible area; with height 1000, a position of 150 is under 200 and
                // scrolls up 30 px, while 850 is over 800 and scrolls down.
                float ypos = (int) offsetY - binding.root.getScrollY();
                if (ypos < (binding.root.getHeight() * 0.2f)) {
                    binding.root.smoothScrollBy(0, -30);
                } else if (ypos > (binding.root.getHeight() * 0.8f)) {
                    binding.root.smoothScrollBy(0, 30);
                }
            }
        });
        binding.tvEdit.setOnClickListener(view -> {
            if (Home.launcher != null && !Home.launcher.editMode) {
                if (!Home.launcher.toggleEditMode()) {
                    Home.launcher.showTutorial("tutorial_id_sm_add");
                }
            }
            // The panel scrolls to the top on every tap, whether or not edit mode was entered.
            binding.root.fullScroll(FOCUS_UP);
        });
        refreshRecentApps();
        updateDoneButton();
        initLayout();
        // Applies the inset captured before inflation, since onApplyWindowInsets could only store
        // it while binding was null.
        binding.root.setPadding(binding.root.getPaddingLeft(), binding.root.getPaddingTop(), binding.root.getPaddingRight(), bottomInset);
    }

    /**
     * Removes only a pending press; a press that has already run is not undone.
     */
    public void cancelLongPress() {
        Runnable runnable = longPressAction;
        if (runnable != null) {
            removeCallbacks(runnable);
        }
    }

    public void destroyAds() {
        // Any failure, including a null binding before initMenu, is ignored.
        try {
            binding.rlBannerTheme.stopAutoScroll();
        } catch (Exception ignored) {
        }
    }

    public SMChild getSmChild() {
        if (binding == null) {
            // Null until initMenu has inflated the panel.
            return null;
        }
        return binding.smChild;
    }

    public void loadNativeAds() {
        if (binding == null) {
            return;
        }
        Logger.log("loadNativeAds " + RemoteConfigManager.getInstance().isShowNativeSm());
        // When ads are removed or the remote flag is off, the shimmer, the ad and its container
        // are all torn down.
        if (Prefs.getInstance().isAdsRemoved() || !RemoteConfigManager.getInstance().isShowNativeSm()) {
            binding.shimmerSM.stopShimmer();
            binding.shimmerSM.setVisibility(GONE);
            binding.adsNativeSM.destroyNativeAd();
            binding.rlAdsSM.setVisibility(GONE);
        } else {
            binding.rlAdsSM.setVisibility(VISIBLE);
            // A loaded ad is reused for up to one hour
            if (binding.adsNativeSM.adLoaded && (System.currentTimeMillis() - lastAdsLoadTime) <= 3600000L) {
                Logger.log("chưa đủ thời gian load mới nativeSM");
                return;
            }
            binding.adsNativeSM.setAdsNativeListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(AdsNative ad) {
                    // The timestamp is set only on a successful load, so a failed attempt leaves
                    // the hourly check open for the next call.
                    lastAdsLoadTime = System.currentTimeMillis();
                    binding.shimmerSM.stopShimmer();
                    binding.shimmerSM.setVisibility(GONE);
                }

                @Override
                public void onAdClosed() {

                }
            });
            binding.adsNativeSM.loadAd2();
        }
    }

    /**
     * Public entry to getRecent; it does nothing before initMenu.
     */
    public void loadRecentApps() {
        getRecent();
    }

    private void getRecent() {
        if (binding == null) {
            return;
        }
        // The query runs off the UI thread, and the result goes out as an action_update_recent
        // event instead of being applied here.
        TaskRunner.execute("smn getRecent", () -> {
            ArrayList<Object> outList = new ArrayList<>();
            try {
                // Recent apps for the current hour come first, and installed apps then fill the
                // list up to 8 without duplicates; 3 recent apps leave room for 5 more, while 8 or
                // more recent apps add none and are not trimmed.
                outList.addAll(Application.getInstance2().getDatabase().getRecentAppsAtHour(System.currentTimeMillis(), null));
                for (App app : AppRepository.getInstance(getContext()).getApps()) {
                    if (outList.size() < 8) {
                        if (!outList.contains(app)) {
                            outList.add(app);
                        }
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
                // On failure, whatever was gathered so far is still posted, which may be an empty
                // list.
                Logger.logException("getRecent app", e);
            }
            EventBus.getDefault().post(new ActionEvent("action_update_recent", outList));
        });
    }

    private void refreshRecentApps() {
        loadRecentApps();
    }

    public void updateDoneButton() {
        if (binding == null) {
            return;
        }
        if (LauncherPrefs.getInstance().isDarkMode()) {
            binding.tvEdit.setTextColor(Color.WHITE);
            binding.tvEdit.setBackgroundResource(R.drawable.rung_lac_bg_bt_done_dark_edit);
        } else {
            binding.tvEdit.setTextColor(ContextCompat.getColor(getContext(), R.color.black50));
            binding.tvEdit.setBackgroundResource(R.drawable.rung_lac_bg_bt_done);
        }
    }

    // 0 = undecided, 1 = horizontal swipe, 2 = vertical swipe
    private int swipeAxis = 0;

    /**
     * A fixed pixel distance, neither scaled by screen density nor taken from the system touch
     * slop.
     */
    private static final float TOUCH_SLOP = 36f;

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Stored even before initMenu runs; once the binding exists, the root's bottom padding
        // follows each new bottom inset.
        bottomInset = insets.getSystemWindowInsetBottom();
        if (binding != null) {
            binding.root.setPadding(binding.root.getPaddingLeft(), binding.root.getPaddingTop(), binding.root.getPaddingRight(), bottomInset);
        }
        return insets;
    }
}
