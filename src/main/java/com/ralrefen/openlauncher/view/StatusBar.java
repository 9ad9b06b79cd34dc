/*
 * Draws the launcher's own status bar strip: clock and date, a wifi icon or mobile-data label,
 * cellular signal, battery, location and airplane indicators, plus a screen-recorder control. init
 * builds the layout once and fills each indicator from the current Application and LauncherPrefs
 * state. Afterwards, callers push changes through refreshStatus, updateBattery, updateSignal and
 * changeDarkLight, most of which post their view work to the UI thread. The dark-wallpaper
 * preference picks the icon set. onApplyWindowInsets writes cutout insets and status bar height
 * into the shared preference singletons and also moves views inside Home.instance.
 */
package com.ralrefen.openlauncher.view;

import android.content.Context;
import android.graphics.Rect;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import util.DimensionUtils;
import util.Logger;
import util.Prefs;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.widget.StatusBarRecorder;
import com.launcher.launcher2022.R;

import app.capture.HomeGestureHelper;
import app.capture.ScreenCapture;

import java.util.Calendar;

import app.launcher.LauncherHelper;
import app.launcher.LauncherPrefs;
import app.launcher.Startable;

import app.binding.StatusBarViewBinding;

public class StatusBar extends RelativeLayout {
    /**
     * View binding created in init; most methods return early when it is null, while
     * changeDarkLight and updateBattery rely on their try blocks instead.
     */
    private StatusBarViewBinding binding;
    /**
     * Set on ACTION_DOWN when the finger lands in the widened recorder zone and cleared once a
     * move leaves it; read on ACTION_UP or ACTION_CANCEL. Only the next ACTION_DOWN resets it
     * after a gesture ends.
     */
    private boolean recorderTouched = false;

    /**
     * Layout inflation calls the (Context, AttributeSet) form, so a bar declared in XML is fully
     * built and populated before it is attached.
     */
    public StatusBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    /**
     * Appends rather than replaces, so it must follow a setText of the time; calling it twice on
     * the same text repeats the date. On non-tablet resources it adds nothing. Calendar field 7 is
     * DAY_OF_WEEK, 2 is MONTH and style 1 is SHORT, so with an English locale "09:05" becomes
     * "09:05  Mon 3 Jan".
     */
    private void updateDate() {
        if (binding == null || !getResources().getBoolean(R.bool.isTablet)) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        binding.timeText.append("  ");
        binding.timeText.append(calendar.getDisplayName(7, 1, Prefs.getInstance().getLocale()));
        binding.timeText.append(" ");
        binding.timeText.append(calendar.get(Calendar.DAY_OF_MONTH) + "");
        binding.timeText.append(" ");
        binding.timeText.append(calendar.getDisplayName(2, 1, Prefs.getInstance().getLocale()));
    }

    private void init() {
        // Inflating through the binding does not attach the root to this view; addView below does
        // that, with full width and the default status bar height.
        binding = StatusBarViewBinding.inflate(
                (LayoutInflater) this.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.status_bar_height_default));
        // Centres the inflated content inside this bar.
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(binding.getRoot(), layoutParams);
        // The time must be set before updateDate, which appends to it. In date patterns, "HH"
        // counts hours 0–23 and "hh" counts 1–12.
        binding.timeText.setText(
                DimensionUtils.formatTime(
                        System.currentTimeMillis(),
                        LauncherPrefs.getInstance().isUse24hTimeFormat()
                                ? "HH:mm"
                                : "hh:mm"));
        updateDate();
        // Condition -1 with strength 0 and an empty label is the no-connection case, which
        // updateWifi renders by hiding both the wifi icon and the mobile-data text. Wifi is
        // checked first, so when both wifi and mobile report connected, only the wifi icon is
        // shown.
        int condition = -1;
        int strength = 0;
        String networkTypeLabel = "";
        if (Application.getInstance2().isWifiConnected()) {
            WifiManager wifiManager =
                    (WifiManager)
                            getContext()
                                    .getApplicationContext()
                                    .getSystemService(Context.WIFI_SERVICE);
            // calculateSignalLevel maps the RSSI onto 4 levels, 0 to 3, one for each wifi drawable
            // chosen in updateWifi.
            strength =
                    WifiManager.calculateSignalLevel(
                            wifiManager.getConnectionInfo().getRssi(), 4);
            condition = 0;
        } else if (Application.getInstance2().isMobileConnected()) {
            networkTypeLabel = LauncherHelper.getNetworkTypeLabel(getContext());
            condition = 1;
        }
        // Each indicator is filled once here from current state; later changes arrive through
        // refreshStatus, updateBattery and updateSignal.
        updateWifi(condition, strength, networkTypeLabel);
        updateBattery();
        updateSignal();
        changeDarkLight();
        // Because of the overridden setVisibility, turning this preference off hides only
        // containerLayout, so the bar keeps occupying its space.
        if (LauncherPrefs.getInstance().isDesktopStatusBar()) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.INVISIBLE);
        }
        // Margins saved by an earlier onApplyWindowInsets keep the clock and battery clear of a
        // side cutout before fresh insets arrive; a stored 0 leaves the layout's own margins.
        if (LauncherPrefs.getInstance().getSafeInsetLeft() > 0) {
            LayoutParams layoutParams2 =
                    (RelativeLayout.LayoutParams) binding.timeText.getLayoutParams();
            layoutParams2.leftMargin = LauncherPrefs.getInstance().getSafeInsetLeft();
            binding.timeText.setLayoutParams(layoutParams2);
        }
        if (LauncherPrefs.getInstance().getSafeInsetRight() > 0) {
            LinearLayout.LayoutParams layoutParams3 =
                    (LinearLayout.LayoutParams) binding.batteryIcon.getLayoutParams();
            layoutParams3.rightMargin =
                    LauncherPrefs.getInstance().getSafeInsetRight()
                            + getResources().getDimensionPixelSize(R.dimen.status_bar_icon_margin);
            binding.batteryIcon.setLayoutParams(layoutParams3);
        }
        // On non-tablet resources this overwrites both margins set just above, so there the saved
        // safe insets hold only until onApplyWindowInsets applies them again.
        updateLayoutMargins();
    }

    /**
     * Hides only containerLayout and leaves the StatusBar view's own visibility as it was;
     * setVisibility(INVISIBLE) ends up here.
     */
    private void hideIndicator() {
        if (binding != null) {
            binding.containerLayout.setVisibility(INVISIBLE);
        }
    }

    // condition: 0 = wifi, 1 = mobile data, anything else = no connection
    private void updateWifi(int condition, int strength, String networkTypeLabel) {
        // Wifi and mobile data are exclusive: each case makes the other's view GONE. A strength
        // outside 0 to 3 shows the wifi icon but keeps whatever image it had before.
        if (binding != null) {
            switch (condition) {
                default:
                    binding.wifiIcon.setVisibility(GONE);
                    binding.mobileDataText.setVisibility(View.GONE);
                    break;
                case 0:
                    binding.wifiIcon.setVisibility(VISIBLE);
                    binding.mobileDataText.setVisibility(View.GONE);
                    // The dark-wallpaper branch uses the drawables without the _dark suffix and
                    // the other branch uses the _dark ones; updateSignal and refreshStatus follow
                    // the same pairing.
                    if (LauncherPrefs.getInstance().isDarkWallpaper()) {
                        if (strength == 0) {
                            binding.wifiIcon.setImageResource(
                                    R.drawable.status_bar_ic_wifi_0);
                        } else if (strength == 1) {
                            binding.wifiIcon.setImageResource(
                                    R.drawable.status_bar_ic_wifi_1);
                        } else if (strength == 2) {
                            binding.wifiIcon.setImageResource(
                                    R.drawable.status_bar_ic_wifi_2);
                        } else if (strength == 3) {
                            binding.wifiIcon.setImageResource(
                                    R.drawable.status_bar_ic_wifi_3);
                        }
                    } else {
                        if (strength == 0) {
                            binding.wifiIcon.setImageResource(
                                    R.drawable.status_bar_ic_wifi_0_dark);
                        } else if (strength == 1) {
                            binding.wifiIcon.setImageResource(
                                    R.drawable.status_bar_ic_wifi_1_dark);
                        } else if (strength == 2) {
                            binding.wifiIcon.setImageResource(
                                    R.drawable.status_bar_ic_wifi_2_dark);
                        } else if (strength == 3) {
                            binding.wifiIcon.setImageResource(
                                    R.drawable.status_bar_ic_wifi_3_dark);
                        }
                    }
                    break;
                case 1:
                    binding.wifiIcon.setVisibility(GONE);
                    // An empty label hides the text view instead of showing it blank.
                    if (!networkTypeLabel.equals("")) {
                        binding.mobileDataText.setVisibility(View.VISIBLE);
                        binding.mobileDataText.setText(networkTypeLabel);
                    } else {
                        binding.mobileDataText.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Counterpart of hideIndicator; setVisibility(VISIBLE) calls it before setting the bar's own
     * visibility.
     */
    private void showIndicator() {
        if (binding != null) {
            binding.containerLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Every path returns true and super is never called, so the bar consumes each event and its
     * child views get no touches through normal dispatch. HomeGestureHelper sees the event first,
     * even when the binding is null.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        HomeGestureHelper.processTouchCenter(this, motionEvent);
        if (binding == null) {
            return true;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The hit zone extends one recorder width past each side: with recorder x = 100
                // and width 40, touches from 60 to 180 count, while the view itself spans 100 to
                // 140.
                if (motionEvent.getX()
                        >= binding.recorder.getX()
                                - (float) binding.recorder.getWidth()) {
                    if (motionEvent.getX()
                            <= binding.recorder.getX()
                                    + ((float) binding.recorder.getWidth() * 2)) {
                        recorderTouched = true;
                        break;
                    }
                }
                // Any DOWN outside the zone lands here, which also clears a flag left over from an
                // earlier gesture.
                recorderTouched = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Leaving the zone once, sideways or above or below the bar, drops the flag for
                // the rest of the gesture; coming back does not restore it, since only ACTION_DOWN
                // sets it.
                if (recorderTouched) {
                    // Float x and y position of finger on touch screen
                    float touchX = motionEvent.getX(), touchY = motionEvent.getY();

                    // Values used to confirm recorder is being touched
                    float recorderLowerBound =
                            binding.recorder.getX() - (float) binding.recorder.getWidth();
                    float recorderUpperBound =
                            binding.recorder.getX() + ((float) binding.recorder.getWidth() * 2);

                    // Checks to see that touch is occurring within reasonable bounds of the
                    // layout
                    if (touchX >= recorderLowerBound
                            && touchX <= recorderUpperBound
                            && touchY >= 0
                            && touchY <= getHeight()) {
                        break;
                    }
                    recorderTouched = false;
                }
                break;
            // CANCEL is handled like UP, so a cancelled gesture that started on the recorder also
            // stops it when recordState is 2.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A touch that started on the recorder and ends there stops the recording
                if (recorderTouched && ScreenCapture.recordState == 2)
                    ScreenCapture.stopRecording(getContext(), false);
                break;
        }
        return true;
    }

    /**
     * Recolours the text views and the battery for the current wallpaper. Images set through
     * setImageResource are not changed here; updateWifi, updateSignal and refreshStatus pick those
     * again. Any exception is logged at debug level and swallowed.
     */
    public void changeDarkLight() {
        try {
            if (LauncherPrefs.getInstance().isDarkWallpaper()) {
                // -1 as an ARGB int is 0xFFFFFFFF, opaque white; clearing the battery filter shows
                // the drawable in its own colours.
                binding.timeText.setTextColor(-1);
                binding.mobileDataText.setTextColor(-1);
                binding.batteryIcon.clearColorFilter();
            } else {
                binding.timeText
                        .setTextColor(
                                ContextCompat.getColor(
                                        getContext(), R.color.label_text_color_black));
                binding.mobileDataText.setTextColor(
                        ContextCompat.getColor(
                                getContext(), R.color.label_text_color_black));
                binding.batteryIcon
                        .setColorFilter(
                                ContextCompat.getColor(
                                        getContext(), R.color.label_text_color_black));
            }
        } catch (Exception e) {
            Logger.debug("changeDarkLight " + e.getMessage());
        }
    }

    /**
     * Ties the clock and battery margins to the launcher grid: each side starts from twice the
     * cell spacing. With cellSpacing 20, icon margin 8 and battery size 24 px, the left margin is
     * 40 − 8 = 32 and the right is 40 − 24/2 = 28, since the division binds before the
     * subtraction.
     */
    public void updateLayoutMargins() {
        // Tablets keep the default margins
        if (!getResources().getBoolean(R.bool.isTablet)) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) binding.timeText.getLayoutParams();
            layoutParams.leftMargin =
                    LauncherPrefs.getInstance().getCellSpacing() * 2
                            - getResources()
                                    .getDimensionPixelSize(R.dimen.status_bar_icon_margin);
            binding.timeText.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams linearLayout =
                    (LinearLayout.LayoutParams) binding.batteryIcon.getLayoutParams();
            linearLayout.rightMargin =
                    LauncherPrefs.getInstance().getCellSpacing() * 2
                            - getResources()
                                    .getDimensionPixelSize(R.dimen.status_bar_icon_battery)
                                    / 2;
            binding.batteryIcon.setLayoutParams(linearLayout);
        }
    }

    /**
     * Hands the time text view to the recorder along with the Startable and the flag;
     * refreshStatus leaves that text alone while the recorder is showing or animating.
     */
    public void showRecorder(Startable startable, boolean z) {
        if (binding == null) {
            return;
        }
        binding.recorder.show(binding.timeText, startable, z);
    }

    public void hideRecorder() {
        if (binding == null) {
            return;
        }
        binding.recorder.hide(binding.timeText);
    }

    /**
     * post queues the work on the view's UI message queue, so it can be called from any thread,
     * and the battery level and charging flag are read when the runnable runs, not when it is
     * queued. Any exception, including one from a null binding, is dropped.
     */
    public void updateBattery() {
        post(
                () -> {
                    try {
                        LauncherHelper.setBatteryIcon(
                                Application.getInstance2().batteryLevel,
                                Application.getInstance2().charging,
                                binding.batteryIcon);
                    } catch (Exception e) {
                    }
                });
    }

    /**
     * Signal levels 1 to 4 pick matching icons; 0, negative values and anything above 4 fall
     * through to the off icon. signalLevel is read inside the posted runnable, so the value at run
     * time wins.
     */
    public void updateSignal() {
        if (binding == null) {
            return;
        }
        post(
                () -> {
                    try {
                        if (LauncherPrefs.getInstance().isDarkWallpaper()) {
                            switch (Application.getInstance2().signalLevel) {
                                case 1:
                                    binding.signalIcon.setImageResource(
                                            R.drawable.status_bar_ic_signal_1);
                                    break;
                                case 2:
                                    binding.signalIcon.setImageResource(
                                            R.drawable.status_bar_ic_signal_2);
                                    break;
                                case 3:
                                    binding.signalIcon.setImageResource(
                                            R.drawable.status_bar_ic_signal_3);
                                    break;
                                case 4:
                                    binding.signalIcon.setImageResource(
                                            R.drawable.status_bar_ic_signal_4);
                                    break;
                                default:
                                    binding.signalIcon.setImageResource(
                                            R.drawable.status_bar_ic_signal_off);
                            }
                        } else {
                            switch (Application.getInstance2().signalLevel) {
                                case 1:
                                    binding.signalIcon.setImageResource(
                                            R.drawable.status_bar_ic_signal_1_dark);
                                    break;
                                case 2:
                                    binding.signalIcon.setImageResource(
                                            R.drawable.status_bar_ic_signal_2_dark);
                                    break;
                                case 3:
                                    binding.signalIcon.setImageResource(
                                            R.drawable.status_bar_ic_signal_3_dark);
                                    break;
                                case 4:
                                    binding.signalIcon.setImageResource(
                                            R.drawable.status_bar_ic_signal_4_dark);
                                    break;
                                default:
                                    binding.signalIcon.setImageResource(
                                            R.drawable.status_bar_ic_signal_off_dark);
                            }
                        }
                    } catch (Exception e) {
                        Logger.error("updateSignal", e);
                    }
                });
    }

    /**
     * str is the new time text. All view work runs in one posted runnable, so this can be called
     * from any thread, and failures are logged rather than thrown. The time is set before
     * updateDate appends, so the date appears once.
     */
    public void refreshStatus(
            final String str,
            final int condition,
            final String networkTypeLabel,
            final int strength,
            final boolean locationEnabled,
            final boolean airPlaneModeEnabled) {
        if (binding == null) {
            return;
        }
        post(
                () -> {
                    try {
                        // While the recorder is showing or animating, the clock view is left as it
                        // is and the date is skipped along with it.
                        if (!binding.recorder.showing
                                && !binding.recorder.animating) {
                            binding.timeText.setText(str);
                            updateDate();
                        }
                        updateWifi(condition, strength, networkTypeLabel);
                        if (locationEnabled) {
                            if (LauncherPrefs.getInstance().isDarkWallpaper()) {
                                binding.locationIcon.setImageResource(
                                        R.drawable.status_bar_ic_location);
                            } else {
                                binding.locationIcon.setImageResource(
                                        R.drawable.status_bar_ic_location_dark);
                            }
                            binding.locationIcon.setVisibility(VISIBLE);
                        } else {
                            binding.locationIcon.setVisibility(GONE);
                        }
                        // Airplane mode swaps the cellular signal icon for the airplane icon;
                        // turning it off brings back the signal icon with whatever image
                        // updateSignal last set.
                        if (airPlaneModeEnabled) {
                            if (LauncherPrefs.getInstance().isDarkWallpaper()) {
                                binding.airPlaneIcon.setImageResource(
                                        R.drawable.status_bar_ic_airplane);
                            } else {
                                binding.airPlaneIcon.setImageResource(
                                        R.drawable.status_bar_ic_airplane_dark);
                            }
                            binding.airPlaneIcon.setVisibility(VISIBLE);
                            binding.signalIcon.setVisibility(GONE);
                        } else {
                            binding.airPlaneIcon.setVisibility(GONE);
                            binding.signalIcon.setVisibility(VISIBLE);
                        }
                    } catch (Exception e) {
                        Logger.error("tik tak status bar", e);
                    }
                });
    }

    /**
     * Writes insets into shared preferences, then moves this bar's views and, for side cutouts,
     * views inside Home.instance, so Home must already exist when such a cutout is reported.
     */
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        // The stored status bar height only grows here: it ends as the largest of its old value,
        // the stable top inset, the system-window top inset and the bottom of any cutout at the
        // top edge. Stored 63, stable 72, system 72 and a cutout bottom of 80 give 80.
        if (Prefs.getInstance().getStatusBarHeight() < windowInsets.getStableInsetTop()) {
            Prefs.getInstance().setStatusBarHeight(windowInsets.getStableInsetTop());
        }

        if (Prefs.getInstance().getStatusBarHeight() < windowInsets.getSystemWindowInsetTop()) {
            Prefs.getInstance().setStatusBarHeight(windowInsets.getSystemWindowInsetTop());
        }

        // getDisplayCutout exists from API 28; below that, only the two top-inset checks above
        // apply.
        if (Build.VERSION.SDK_INT >= 28 && windowInsets.getDisplayCutout() != null) {
            for (Rect boundingRect : windowInsets.getDisplayCutout().getBoundingRects()) {
                // A cutout at the left edge sets the left safe inset to its right edge; the clock
                // moves past it and Home's top-left view gets 12 dp more than that inset. A cutout
                // starting between the left edge and two thirds of the width, such as a centred
                // notch, changes no side margins.
                if (boundingRect.left <= 0) {
                    LauncherPrefs.getInstance().setSafeInsetLeft(boundingRect.right);
                    LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) binding.timeText.getLayoutParams();
                    layoutParams.leftMargin =
                            LauncherPrefs.getInstance().getSafeInsetLeft();
                    binding.timeText.setLayoutParams(layoutParams);
                    LayoutParams layoutParams2 =
                            (RelativeLayout.LayoutParams)
                                    Home.instance.binding.topLeftView.getLayoutParams();
                    layoutParams2.leftMargin =
                            DimensionUtils.dpToPx(getContext(), 12)
                                    + LauncherPrefs.getInstance()
                                            .getSafeInsetLeft();
                    Home.instance.binding.topLeftView.setLayoutParams(layoutParams2);
                } else if (boundingRect.left
                        > (Application.getInstance2().getScreenWidth() * 2) / 3) {
                    // Counts as a right cutout only if it starts past two thirds of the width,
                    // divided as integers: with width 1080 the limit is 720, and a cutout from 900
                    // gives a right inset of 180, a battery margin of 180 plus the icon margin,
                    // and 12 dp plus 180 for Home's top-right view.
                    LauncherPrefs.getInstance()
                            .setSafeInsetRight(
                                    Application.getInstance2().getScreenWidth()
                                            - boundingRect.left);
                    LinearLayout.LayoutParams layoutParams3 =
                            (LinearLayout.LayoutParams)
                                    binding.batteryIcon.getLayoutParams();
                    layoutParams3.rightMargin =
                            LauncherPrefs.getInstance().getSafeInsetRight()
                                    + getResources()
                                            .getDimensionPixelSize(
                                                    R.dimen.status_bar_icon_margin);
                    binding.batteryIcon.setLayoutParams(layoutParams3);
                    LayoutParams layoutParams4 =
                            (RelativeLayout.LayoutParams)
                                    Home.instance.binding.topRightView.getLayoutParams();
                    layoutParams4.rightMargin =
                            DimensionUtils.dpToPx(getContext(), 12)
                                    + LauncherPrefs.getInstance()
                                            .getSafeInsetRight();
                    Home.instance.binding.topRightView.setLayoutParams(layoutParams4);
                }
                // Only cutouts touching the top edge can raise the stored height, up to their
                // bottom.
                if (boundingRect.top == 0
                        && Prefs.getInstance().getStatusBarHeight() < boundingRect.bottom) {
                    Prefs.getInstance().setStatusBarHeight(boundingRect.bottom);
                }
            }
        }
        // Posted so the comparison runs later on the UI thread, against the height from the
        // current layout; the bar is only made taller, and only once it has layout params.
        post(
                () -> {
                    if (Prefs.getInstance().calculateStatusBarHeight(true) > 0
                            && Prefs.getInstance().calculateStatusBarHeight(true) > getHeight()
                            && getLayoutParams() != null) {
                        LayoutParams layoutParams5 =
                                (RelativeLayout.LayoutParams) getLayoutParams();
                        layoutParams5.height = Prefs.getInstance().getStatusBarHeight();
                        setLayoutParams(layoutParams5);
                    }
                });
        // The insets go on to the default View handling and its result is returned; nothing here
        // consumes them.
        return super.onApplyWindowInsets(windowInsets);
    }

    /**
     * VISIBLE shows the container and then the bar; GONE goes straight to super and leaves the
     * container as it was, so after an INVISIBLE only a VISIBLE shows the indicators again.
     */
    @Override
    public void setVisibility(int visibility) {
        // INVISIBLE only hides the indicator container; the view itself keeps its visibility
        if (visibility == View.INVISIBLE) {
            hideIndicator();
            return;
        } else if (visibility == View.VISIBLE) {
            showIndicator();
        }
        super.setVisibility(visibility);
    }
}
