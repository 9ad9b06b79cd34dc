/*
 * Runs a full-screen control panel in its own overlay window, with connectivity toggles, a media
 * tile, brightness and volume tracks, rotation and silent buttons, and eight configurable shortcut
 * slots. attachToWindow adds the view to the WindowManager while INVISIBLE, binds the slots from
 * the database through loadControlItems and bindItem, snaps the tiles to their hidden pose, and in
 * a posted step wires listeners, loads the blurred background and status rows, then leaves the
 * view GONE. setShown(true) fades it in and slides the content down from -controlMaxTranslation,
 * and setShown(false) reverses that and ends in GONE; each switch to VISIBLE re-reads system state
 * through refreshToggles. Touch drags and onSwipeProgress set alpha and translation directly,
 * while animateExpand and animateCollapse share the animatingIn and animatingOut guards. Work done
 * on TaskRunner threads posts its view changes back to this view's message queue.
 */
package app.controlcenter;

import app.home.HomeCommands;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.AlarmClock;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import util.DimensionUtils;
import util.Logger;
import util.Prefs;
import util.TaskRunner;

import com.lorlarix.appcon.calculator.CalculatorActivity;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.ScreenRecorderActivity;
import com.ralrefen.openlauncher.activity.StartRecordActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsControlCenter;
import com.ralrefen.openlauncher.activity.settings.SettingsDarkMode;
import com.ralrefen.openlauncher.activity.settings.SettingsWallpaper;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.ControlCenterItem;
import com.ralrefen.openlauncher.service.AccessibilityServiceExt;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeConfig;
import com.ralrefen.openlauncher.widget.CCItemDb;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import app.capture.HomeGestureHelper;
import app.capture.ScreenCapture;

import app.launcher.ActionEvent;
import app.launcher.AppRepository;
import app.launcher.LauncherHelper;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;
import app.launcher.TorchController;

import app.binding.ActivityHomeBinding;
import app.binding.ViewControlCenterBinding;

import app.overlay.ActionCallback;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A FrameLayout whose only child is the inflated ViewControlCenterBinding root; it carries
 * WindowManager.LayoutParams so that it can be added as a window of its own.
 */
public class ControlCenterView extends FrameLayout {
    /**
     * Created in init() from the constructor. Several posted callbacks still check it for null
     * before touching views.
     */
    ViewControlCenterBinding binding;
    /**
     * Time of the last accepted tap on the recorder slot. Taps within 1200 ms of it are ignored.
     */
    private long lastClickTime = 0;
    /**
     * The feature fields are set by bindItem from the database ids, or by the fallback in
     * loadControlItems. A field stays null when no slot holds that feature, and every use in this
     * class checks for null first.
     */
    CCItemDb flashItem;
    private CCItemDb locationItem, brightnessAutoItem, cameraItem, alarmItem, calendarItem, batteryItem;
    private CCItemDb recorderItem, contactItem, phoneItem, searchItem, emailItem, dateItem;
    private CCItemDb localeItem, securityItem, storageItem, calculatorItem, castItem, darkItem, rotateItem;
    /**
     * Bound to the main looper. updateMediaControls clears every callback and message queued on
     * it.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Raw screen Y of the last ACTION_DOWN. onTouchEvent measures the drag from it.
     */
    private float touchStartY;
    /**
     * Fetched in init(). removeFromWindow sets it to null, and attachToWindow and removeFromWindow
     * fetch it again when it is null.
     */
    private WindowManager windowManager;
    boolean pending = false;
    Runnable updateRunnable = new VolumeSettingsRunnable(this);
    /**
     * Set while an expand or collapse animation is running, so that repeated triggers during a
     * drag do not restart it. Only the end listener on themeBgNetwork clears each flag.
     */
    private boolean animatingIn = false;
    private boolean animatingOut = false;

    /**
     * Collapsed tiles shrink to 60% of their size and fade to alpha 0. animateExpand brings them
     * back to 1.
     */
    private final float hiddenScale = 0.6f;
    /**
     * Duration in milliseconds used by every tile animation in animateExpand and animateCollapse.
     */
    private final long animDuration = 400;

    /**
     * Programmatic construction only. init() builds the view tree and the window params, but
     * adding the view to a window waits for attachToWindow.
     */
    public ControlCenterView(Context context) {
        super(context);
        init();
    }

    private void updateSignalIcon(ImageView icon, int level) {
        try {
            // Levels 1 to 4 choose bar drawables, and any other value (0, negative or above 4)
            // shows the off icon. On a dark wallpaper the plain drawables are used; otherwise the
            // _dark variants are used.
            if (LauncherPrefs.getInstance().isDarkWallpaper()) {
                switch (level) {
                    case 1:
                        icon.setImageResource(R.drawable.status_bar_ic_signal_1);
                        break;
                    case 2:
                        icon.setImageResource(R.drawable.status_bar_ic_signal_2);
                        break;
                    case 3:
                        icon.setImageResource(R.drawable.status_bar_ic_signal_3);
                        break;
                    case 4:
                        icon.setImageResource(R.drawable.status_bar_ic_signal_4);
                        break;
                    default:
                        icon.setImageResource(R.drawable.status_bar_ic_signal_off);
                        break;
                }
            } else {
                switch (level) {
                    case 1:
                        icon.setImageResource(R.drawable.status_bar_ic_signal_1_dark);
                        break;
                    case 2:
                        icon.setImageResource(R.drawable.status_bar_ic_signal_2_dark);
                        break;
                    case 3:
                        icon.setImageResource(R.drawable.status_bar_ic_signal_3_dark);
                        break;
                    case 4:
                        icon.setImageResource(R.drawable.status_bar_ic_signal_4_dark);
                        break;
                    default:
                        icon.setImageResource(R.drawable.status_bar_ic_signal_off_dark);
                        break;
                }
            }
        } catch (Exception e) {
            // A failure is only logged, so the icon keeps whatever image it had.
            Logger.logException("updateSignal", e);
        }
    }

    /**
     * Re-reads system state and repaints every toggle. It runs from setVisibility(VISIBLE), so
     * each opening of the panel shows fresh values. A colour filter is applied only when the theme
     * icon_style is 0; other styles rely on the theme's own drawables.
     */
    private void refreshToggles() {
        // When the setting is absent, the default of 1 leads into the active branch.
        int isAirplaneModeOn = Settings.Global.getInt(getContext().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        if (isAirplaneModeOn == 1) {
            // Both branches use the same airplane drawable, so the state shows only through the
            // background and the tint.
            binding.ivAirplane.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_airplane_active));
            binding.ivAirplane.setBackgroundResource(R.drawable.control_center_bg_circle_airplane_enable);
            if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                binding.ivAirplane.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color_select());
            }
        } else {
            binding.ivAirplane.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_airplane_active));
            binding.ivAirplane.setBackgroundResource(R.drawable.control_center_bg_circle_default);
            if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                binding.ivAirplane.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
            }
        }

        // Connection states come from flags kept by the Application object, not from a system
        // query made here.
        boolean isConnected = Application.getInstance2().isMobileConnected();
        if (isConnected) {
            binding.ivMobileData.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_mobile_data_on));
            binding.ivMobileData.setBackgroundResource(R.drawable.control_center_bg_circle_enable);
            if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                binding.ivMobileData.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color_select());
            }
        } else {
            binding.ivMobileData.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_mobile_data_on));
            binding.ivMobileData.setBackgroundResource(R.drawable.control_center_bg_circle_default);
            if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                binding.ivMobileData.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
            }
        }

        if (Application.getInstance2().isWifiConnected()) {
            binding.ivWifi.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_wifi_on));
            binding.ivWifi.setBackgroundResource(R.drawable.control_center_bg_circle_enable);
            if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                binding.ivWifi.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color_select());
            }
        } else {
            binding.ivWifi.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_wifi_off));
            binding.ivWifi.setBackgroundResource(R.drawable.control_center_bg_circle_default);
            if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                binding.ivWifi.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
            }
        }

        // The Bluetooth adapter is read on a TaskRunner thread. Each branch posts its view changes
        // back to this view's queue. With no adapter (null) the tile is left unchanged.
        TaskRunner.runNamed("updateStateBt", () -> {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter != null) {
                if (mBluetoothAdapter.isEnabled()) {
                    post(() -> {
                        binding.ivBlueTooth.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_bluetooth_on));
                        binding.ivBlueTooth.setBackgroundResource(R.drawable.control_center_bg_circle_enable);
                        if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                            binding.ivBlueTooth.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color_select());
                        }
                    });
                } else {
                    post(() -> {
                        binding.ivBlueTooth.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_bluetooth_off));
                        binding.ivBlueTooth.setBackgroundResource(R.drawable.control_center_bg_circle_default);
                        if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                            binding.ivBlueTooth.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                        }
                    });
                }

            }
        });

        // A value of 1 means auto-rotate is on and shows the unlock icon on the plain background.
        // A value of 0 shows the lock icon on the highlighted background, so the highlight marks a
        // locked orientation.
        int accelerometerRotation = Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        if (accelerometerRotation == 1) {
            binding.ccRotation.setImageResource(R.drawable.control_center_ic_rotate_unlock);
            binding.ccRotation.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
        } else {
            binding.ccRotation.setImageResource(R.drawable.control_center_ic_rotate_lock);
            binding.ccRotation.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
        }

        final AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // The mute button is highlighted only while the ringer is silent. Vibrate counts as not
        // silent.
        if (audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            binding.ccMute.setImageResource(R.drawable.control_center_ic_silent_enable);
            binding.ccMute.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
        } else {
            binding.ccMute.setImageResource(R.drawable.control_center_ic_silent_disable);
            binding.ccMute.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
        }

        if (brightnessAutoItem != null) {
            // A missing brightness-mode setting defaults to automatic, so the tile then shows auto
            // on.
            if (Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                brightnessAutoItem.setImageResource(R.drawable.control_center_ic_brighness_auto_on);
            } else {
                brightnessAutoItem.setImageResource(R.drawable.control_center_ic_brighness_auto_off);
            }
        }

        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        // If the provider query throws, the message is logged and gps_enabled stays false, so the
        // tile shows location off.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            Logger.logMessage("gps_enabled: " + ex.getMessage());
        }

        if (locationItem != null) {
            if (gps_enabled) {
                locationItem.setImageResource(R.drawable.control_center_ic_location_on);
            } else {
                locationItem.setImageResource(R.drawable.control_center_ic_location_off);
            }
        }

        if (flashItem != null) {
            // The torch state is read asynchronously. A FlashStateOnListener bound to this view
            // receives the answer, so the flash icon can change after this method returns.
            TorchController.queryTorchState(getContext(), new FlashStateOnListener(this));
        }

        // When isIos26 is on, a theme background_style of 0 swaps in built-in drawables sized to
        // each tile (2x2, 2x1, 1x2), and any other style goes through setBg. When it is off, setBg
        // is used for all seven backgrounds.
        if (LauncherPrefs.getInstance().isIos26()) {
            ThemeConfig.Background backgroundNetwork = IconPackManager.get().themeConfig.cc.getBackground_network();
            if (backgroundNetwork.background_style == 0) {
                binding.themeBgNetwork.setBackgroundResource(R.drawable.cc_26_bg_2x2);
            } else {
                binding.themeBgNetwork.setBg(backgroundNetwork);
            }

            ThemeConfig.Background backgroundMp = IconPackManager.get().themeConfig.cc.getBackground_mp();
            if (backgroundMp.background_style == 0) {
                binding.themeBgMp.setBackgroundResource(R.drawable.cc_26_bg_2x2);
            } else {
                binding.themeBgMp.setBg(backgroundMp);
            }
            ThemeConfig.Background background21 = IconPackManager.get().themeConfig.cc.getBackground_21();
            if (background21.background_style == 0) {
                binding.themeBgScreenMirroring.setBackgroundResource(R.drawable.cc_26_bg_2x1);
            } else {
                binding.themeBgScreenMirroring.setBg(background21);
            }

            ThemeConfig.Background backgroundBrightness = IconPackManager.get().themeConfig.cc.getBackground_brightness();
            if (backgroundBrightness.background_style == 0) {
                binding.themeBgBrightness.setBackgroundResource(R.drawable.cc_26_bg_1x2);
                binding.themeBgBrightnessSelected.setBackgroundResource(R.drawable.cc_26_bg_1x2);
                binding.themeBgVolume.setBackgroundResource(R.drawable.cc_26_bg_1x2);
                binding.themeBgVolumeSelected.setBackgroundResource(R.drawable.cc_26_bg_1x2);
                // Example: with 32 dp converted on a density of 3, both slider cards get a radius
                // of 96 px.
                final float corner = DimensionUtils.toPx(getContext(), 32);
                binding.cvBrightness.setRadius(corner);
                binding.cvVolume.setRadius(corner);
            } else {
                binding.themeBgBrightness.setBg(IconPackManager.get().themeConfig.cc.getBackground_brightness());
                binding.themeBgBrightnessSelected.setBg(IconPackManager.get().themeConfig.cc.getBackground_brightness_select());
                binding.themeBgVolume.setBg(IconPackManager.get().themeConfig.cc.getBackground_volume());
                binding.themeBgVolumeSelected.setBg(IconPackManager.get().themeConfig.cc.getBackground_volume_select());
            }
        } else {
            binding.themeBgNetwork.setBg(IconPackManager.get().themeConfig.cc.getBackground_network());
            binding.themeBgMp.setBg(IconPackManager.get().themeConfig.cc.getBackground_mp());
            binding.themeBgScreenMirroring.setBg(IconPackManager.get().themeConfig.cc.getBackground_21());
            binding.themeBgBrightness.setBg(IconPackManager.get().themeConfig.cc.getBackground_brightness());
            binding.themeBgBrightnessSelected.setBg(IconPackManager.get().themeConfig.cc.getBackground_brightness_select());
            binding.themeBgVolume.setBg(IconPackManager.get().themeConfig.cc.getBackground_volume());
            binding.themeBgVolumeSelected.setBg(IconPackManager.get().themeConfig.cc.getBackground_volume_select());
        }

        // Delayed by 100 ms so that the tracks have been laid out after the view became visible.
        // Read earlier, getHeight() can be 0, and the fill heights would then be 0.
        postDelayed(() -> {
            try {
                updateVolumeBar();
                LayoutParams brightnessParamsSelected = (LayoutParams) binding.themeBgBrightnessSelected.getLayoutParams();
                // Brightness is clamped to 255 and scaled to the track. Example: a value of 128 on
                // a 300 px track gives (int)(300 * 128 / 255) = 150 px.
                brightnessParamsSelected.height = (int) (binding.themeBgBrightness.getHeight() * ((float) Math.min(Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0), 255) / 255));
                binding.themeBgBrightnessSelected.setLayoutParams(brightnessParamsSelected);
                // The icon thresholds are 1/6, 1/3 and 2/3 of the track. Tracing 150 px on a 300
                // px track: it is above 50 and above 100 but within 200, so the brightness_1 icon
                // is chosen.
                if (brightnessParamsSelected.height <= binding.themeBgBrightness.getHeight() / 6.0f) {
                    binding.ivBrightnessChange.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_brightness));
                } else if (brightnessParamsSelected.height <= binding.themeBgBrightness.getHeight() / 3.0f) {
                    binding.ivBrightnessChange.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_brightness_0));
                } else if (brightnessParamsSelected.height <= binding.themeBgBrightness.getHeight() * 2.0f / 3.0f) {
                    binding.ivBrightnessChange.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_brightness_1));
                } else {
                    binding.ivBrightnessChange.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_brightness_2));
                }
            } catch (Exception e) {
                Logger.logException("update layout brighness, volume", e);
            }
        }, 100);

        if (recorderItem != null) {
            // 2 = recording in progress
            if (ScreenCapture.recordState == 2) {
                recorderItem.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
                recorderItem.postInvalidate();
            } else {
                recorderItem.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
                recorderItem.postInvalidate();
            }
        }

        if (darkItem != null) {
            if (LauncherPrefs.getInstance().isDarkMode()) {
                darkItem.setImageResource(R.drawable.control_center_ic_dark);
                darkItem.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
            } else {
                darkItem.setImageResource(R.drawable.control_center_ic_light);
                darkItem.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
            }
        }

        // The accessibility prompt appears only when the service has no running instance and the
        // isEnableAccessibilityCc preference is still on. The close button in init() turns that
        // preference off.
        if (AccessibilityServiceExt.instance == null && LauncherPrefs.getInstance().isEnableAccessibilityCc()) {
            binding.llAccessibility.setVisibility(View.VISIBLE);
            binding.accessibilityIvClose.setVisibility(View.VISIBLE);
        } else {
            binding.llAccessibility.setVisibility(View.GONE);
            binding.accessibilityIvClose.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the volume fill to the track height times the current music-stream volume divided by
     * the maximum. The float multiply happens first, so the division is not truncated to an
     * integer.
     */
    final void updateVolumeBar() {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        LayoutParams volumeParamsSelected = (LayoutParams) binding.themeBgVolumeSelected.getLayoutParams();
        // Example: a 300 px track at volume 5 of 15 gives 300 * 5 / 15 = 100 px.
        volumeParamsSelected.height = (int) ((float) binding.themeBgVolume.getHeight() * audio.getStreamVolume(AudioManager.STREAM_MUSIC) / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        binding.themeBgVolumeSelected.setLayoutParams(volumeParamsSelected);
        // Zero gets its own icon. Above zero the thresholds are 1/6, 1/3 and 2/3 of the track. For
        // the 100 px example on 300 px: 100 is above 50 and within 100, so volume_1 is shown.
        if (volumeParamsSelected.height == 0) {
            binding.ivVolumeChange.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_volume_0));
        } else if (volumeParamsSelected.height <= binding.themeBgVolume.getHeight() / 6.0f) {
            binding.ivVolumeChange.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_volume));
        } else if (volumeParamsSelected.height <= binding.themeBgVolume.getHeight() / 3.0f) {
            binding.ivVolumeChange.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_volume_1));
        } else if (volumeParamsSelected.height <= binding.themeBgVolume.getHeight() * 2.0f / 3.0f) {
            binding.ivVolumeChange.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_volume_2));
        } else {
            binding.ivVolumeChange.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_volume_3));
        }
    }

    /**
     * Opens the system cast screens, first showing a help dialog when the preference allows it.
     */
    private void openCastSettings() {
        // The panel is hidden before anything else, so a dialog or settings screen is not drawn
        // beneath the overlay.
        setShown(false);
        // The dialog is built on the Home activity, because an AlertDialog needs an activity
        // window. When Home is absent or paused, or the help was turned off, the settings screens
        // open directly.
        if (LauncherPrefs.getInstance().isCastHelpEnabled() && Home.instance != null && !Home.instance.paused) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(Home.instance);
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View v = inflater.inflate(R.layout.dialog_cast, null);

            builder.setView(v);
            final AlertDialog dialog = builder.create();
            dialog.show();

            TextViewExt tvLink0 = v.findViewById(R.id.tvLink0);
            TextViewExt tvLink1 = v.findViewById(R.id.tvLink1);

            // Each link label becomes a URLSpan over its whole text, and the click listener opens
            // the same address through DimensionUtils.openUrl.
            SpannableString spannableString = new SpannableString(getContext().getString(R.string.dialog_cast_link0));
            spannableString.setSpan(new URLSpan("https://support.google.com/androidtv/answer/9397760"), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvLink0.setText(spannableString);
            tvLink0.setOnClickListener(v1 -> DimensionUtils.openUrl(getContext(), "https://support.google.com/androidtv/answer/9397760"));

            spannableString = new SpannableString(getContext().getString(R.string.dialog_cast_link1));
            spannableString.setSpan(new URLSpan("https://support.google.com/chromecast/answer/6006232"), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvLink1.setText(spannableString);
            tvLink1.setOnClickListener(v12 -> DimensionUtils.openUrl(getContext(), "https://support.google.com/chromecast/answer/6006232"));

            // Both dialog buttons launch the same two intents, each in its own try block. A
            // failure of the first, a non-public wireless display action, is ignored silently.
            // When both resolve, the cast settings screen starts after the first one.
            v.findViewById(R.id.tvOk).setOnClickListener(view -> {
                dialog.dismiss();
                try {
                    Intent intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Exception ignored) {
                }

                try {
                    Intent intent = new Intent(Settings.ACTION_CAST_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    Logger.logException("ivCast 1", e);
                }
            });

            // Does the same as OK, but first turns the help off, so later calls take the direct
            // path in the else branch.
            v.findViewById(R.id.tvShow).setOnClickListener(view -> {
                dialog.dismiss();
                LauncherPrefs.getInstance().disableCastHelp();
                try {
                    Intent intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Exception ignored) {
                }

                try {
                    Intent intent = new Intent(Settings.ACTION_CAST_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    Logger.logException("ivCast 1", e);
                }
            });
        } else {
            try {
                Intent intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } catch (Exception ignored) {
            }

            try {
                Intent intent = new Intent(Settings.ACTION_CAST_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } catch (Exception e) {
                Logger.logException("ivCast 1", e);
            }
        }
    }

    /**
     * Toggles between silent and normal ringer modes, or asks for Do Not Disturb access when the
     * platform requires it.
     */
    private void toggleRingerMode() {
        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android N onward, changing into or out of silent needs notification policy access.
        // Without it, a dialog explains the need and the panel closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
            if (Home.instance != null) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(Home.instance);
                builder.setTitle(getContext().getString(R.string.cc_silent_permission_title));
                builder.setMessage(getContext().getString(R.string.cc_silent_permission_msg));
                // The negative button does nothing beyond the dialog's own dismissal.
                builder.setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // resolveActivity guards against devices with no matching settings screen,
                        // where startActivity would throw ActivityNotFoundException.
                        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                            getContext().startActivity(intent);
                        }
                    }
                });
                // The dialog cannot be dismissed by tapping outside it, so the user must choose
                // one of the two buttons.
                builder.setCancelable(false);
                final AlertDialog dialog = builder.create();
                dialog.show();
            }
            setShown(false);
        } else {
            // A null AudioManager ends the call with no change and leaves the panel open.
            final AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audio == null) {
                return;
            }
            // Only silent maps to normal; any other mode, vibrate included, maps to silent.
            // Example: VIBRATE becomes SILENT, and SILENT becomes NORMAL.
            audio.setRingerMode(audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT);
            // The mode is read back instead of trusting the requested value, so the button shows
            // what the system actually applied.
            if (audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                binding.ccMute.setImageResource(R.drawable.control_center_ic_silent_enable);
                binding.ccMute.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
            } else {
                binding.ccMute.setImageResource(R.drawable.control_center_ic_silent_disable);
                binding.ccMute.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
            }

            // The volume fill is recomputed after the mode change; it reads the music stream
            // level.
            updateVolumeBar();
        }
    }

    /**
     * Collects the bound feature slots in a fixed order so the animation loops can treat them
     * alike. Null fields are skipped, and an empty list simply animates no slots.
     */
    private ArrayList<CCItemDb> getCCItems() {
        ArrayList<CCItemDb> ccItemList = new ArrayList<>();
        if (flashItem != null) {
            ccItemList.add(flashItem);
        }
        if (locationItem != null) {
            ccItemList.add(locationItem);
        }
        if (brightnessAutoItem != null) {
            ccItemList.add(brightnessAutoItem);
        }
        if (cameraItem != null) {
            ccItemList.add(cameraItem);
        }
        if (alarmItem != null) {
            ccItemList.add(alarmItem);
        }
        if (calendarItem != null) {
            ccItemList.add(calendarItem);
        }
        if (batteryItem != null) {
            ccItemList.add(batteryItem);
        }
        if (recorderItem != null) {
            ccItemList.add(recorderItem);
        }
        if (contactItem != null) {
            ccItemList.add(contactItem);
        }
        if (phoneItem != null) {
            ccItemList.add(phoneItem);
        }
        if (searchItem != null) {
            ccItemList.add(searchItem);
        }
        if (emailItem != null) {
            ccItemList.add(emailItem);
        }
        if (dateItem != null) {
            ccItemList.add(dateItem);
        }
        if (localeItem != null) {
            ccItemList.add(localeItem);
        }
        if (securityItem != null) {
            ccItemList.add(securityItem);
        }
        if (storageItem != null) {
            ccItemList.add(storageItem);
        }
        if (calculatorItem != null) {
            ccItemList.add(calculatorItem);
        }
        if (castItem != null) {
            ccItemList.add(castItem);
        }
        if (darkItem != null) {
            ccItemList.add(darkItem);
        }
        if (rotateItem != null) {
            ccItemList.add(rotateItem);
        }

        return ccItemList;
    }

    /**
     * Requests immersive full-screen flags that hide the status and navigation bars. It runs from
     * the visibility-change listener and from focus changes, so the bars are hidden again whenever
     * they come back.
     */
    private void hideSystemUi() {
        post(() -> {
            try {
                // The flags are applied from a second post nested inside the first, which puts
                // them two turns of the message queue after the call.
                post(() -> setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | SYSTEM_UI_FLAG_FULLSCREEN
                        | SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * With expand true, tiles shrink to hiddenScale and fade out over animDuration. With false,
     * they jump to that pose at once; attachToWindow uses this so the first opening animates from
     * the hidden pose.
     */
    private void animateCollapse(boolean expand) {
        if (expand) {
            // themeBgNetwork stands for the whole set. If it is already at alpha 0, or a collapse
            // is running, nothing restarts.
            if (!animatingOut && binding.themeBgNetwork.getAlpha() != 0f) {
                animatingOut = true;

                // Only this tile carries an end listener, so the flag clears when its fade
                // finishes. The other tiles share the same duration.
                binding.themeBgNetwork.animate()
                        .setDuration(animDuration)
                        .scaleX(hiddenScale)
                        .scaleY(hiddenScale)
                        .alpha(0f)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                animatingOut = false;
                            }
                        }).start();

                // The other tiles pass setListener(null), because a view's property animator keeps
                // the last listener set on it. Without the reset, an older listener would fire
                // again at the end of this run.
                binding.themeBgMp.animate()
                        .setDuration(animDuration)
                        .scaleX(hiddenScale)
                        .scaleY(hiddenScale)
                        .alpha(0f)
                        .setListener(null).start();

                binding.ivTopNetwork.animate()
                        .setDuration(animDuration)
                        .scaleX(hiddenScale)
                        .scaleY(hiddenScale)
                        .alpha(0f)
                        .setListener(null).start();

                binding.ivTopMp.animate()
                        .setDuration(animDuration)
                        .scaleX(hiddenScale)
                        .scaleY(hiddenScale)
                        .alpha(0f)
                        .setListener(null).start();

                binding.ccRotation.animate()
                        .setDuration(animDuration)
                        .scaleX(hiddenScale)
                        .scaleY(hiddenScale)
                        .alpha(0f)
                        .setListener(null).start();

                binding.ccMute.animate()
                        .setDuration(animDuration)
                        .scaleX(hiddenScale)
                        .scaleY(hiddenScale)
                        .alpha(0f)
                        .setListener(null).start();

                binding.themeBgScreenMirroring.animate()
                        .setDuration(animDuration)
                        .scaleX(hiddenScale)
                        .scaleY(hiddenScale)
                        .alpha(0f)
                        .setListener(null).start();

                binding.themeBgBrightness.animate()
                        .setDuration(animDuration)
                        .scaleX(hiddenScale)
                        .scaleY(hiddenScale)
                        .alpha(0f)
                        .setListener(null).start();

                binding.themeBgVolume.animate()
                        .setDuration(animDuration)
                        .scaleX(hiddenScale)
                        .scaleY(hiddenScale)
                        .alpha(0f)
                        .setListener(null).start();

                // Slots are collapsed like the fixed tiles. Hidden slots (INVISIBLE) still get
                // their properties animated.
                for (CCItemDb item : getCCItems()) {
                    item.animate()
                            .setDuration(animDuration)
                            .scaleX(hiddenScale)
                            .scaleY(hiddenScale)
                            .alpha(0f)
                            .setListener(null).start();
                }
                binding.llAccessibility.animate()
                        .setDuration(animDuration)
                        .scaleX(hiddenScale)
                        .scaleY(hiddenScale)
                        .alpha(0f)
                        .setListener(null).start();
                binding.accessibilityIvClose.animate()
                        .setDuration(animDuration)
                        .scaleX(hiddenScale)
                        .scaleY(hiddenScale)
                        .alpha(0f)
                        .setListener(null).start();
            }
        } else {
            // The instant branch sets the same end values without animating and leaves
            // animatingOut untouched.
            binding.themeBgNetwork.setScaleX(hiddenScale);
            binding.themeBgNetwork.setScaleY(hiddenScale);
            binding.themeBgNetwork.setAlpha(0f);

            binding.themeBgMp.setScaleX(hiddenScale);
            binding.themeBgMp.setScaleY(hiddenScale);
            binding.themeBgMp.setAlpha(0f);

            binding.ivTopNetwork.setScaleX(hiddenScale);
            binding.ivTopNetwork.setScaleY(hiddenScale);
            binding.ivTopNetwork.setAlpha(0f);

            binding.ivTopMp.setScaleX(hiddenScale);
            binding.ivTopMp.setScaleY(hiddenScale);
            binding.ivTopMp.setAlpha(0f);

            binding.ccRotation.setScaleX(hiddenScale);
            binding.ccRotation.setScaleY(hiddenScale);
            binding.ccRotation.setAlpha(0f);

            binding.ccMute.setScaleX(hiddenScale);
            binding.ccMute.setScaleY(hiddenScale);
            binding.ccMute.setAlpha(0f);

            binding.themeBgScreenMirroring.setScaleX(hiddenScale);
            binding.themeBgScreenMirroring.setScaleY(hiddenScale);
            binding.themeBgScreenMirroring.setAlpha(0f);

            binding.themeBgBrightness.setScaleX(hiddenScale);
            binding.themeBgBrightness.setScaleY(hiddenScale);
            binding.themeBgBrightness.setAlpha(0f);

            binding.themeBgVolume.setScaleX(hiddenScale);
            binding.themeBgVolume.setScaleY(hiddenScale);
            binding.themeBgVolume.setAlpha(0f);

            for (CCItemDb item : getCCItems()) {
                item.setScaleX(hiddenScale);
                item.setScaleY(hiddenScale);
                item.setAlpha(0f);
            }

            binding.llAccessibility.setScaleX(hiddenScale);
            binding.llAccessibility.setScaleY(hiddenScale);
            binding.llAccessibility.setAlpha(0f);

            binding.accessibilityIvClose.setScaleX(hiddenScale);
            binding.accessibilityIvClose.setScaleY(hiddenScale);
            binding.accessibilityIvClose.setAlpha(0f);
        }
    }

    /**
     * Fills the eight slots dbIv0 to dbIv7 in database order. Slot i shows enabled item i, and
     * enabled items past the eighth are not shown.
     */
    private void loadControlItems() {
        try {
            // When the database read throws, the catch binds a fixed set of eight default features
            // instead.
            ArrayList<ControlCenterItem> ccItemList = Application.getInstance2().getDatabase().getControlCenterEnabled();
            // Slots past the end of the list become INVISIBLE, so they keep their space in the
            // grid. Example: three enabled items bind dbIv0 to dbIv2 and hide dbIv3 to dbIv7.
            if (ccItemList.size() > 0) {
                bindItem(binding.dbIv0, ccItemList.get(0).getId());
                binding.dbIv0.setLabel(ccItemList.get(0).getName());
            } else {
                binding.dbIv0.setVisibility(View.INVISIBLE);
            }
            if (ccItemList.size() > 1) {
                bindItem(binding.dbIv1, ccItemList.get(1).getId());
                binding.dbIv1.setLabel(ccItemList.get(1).getName());
            } else {
                binding.dbIv1.setVisibility(View.INVISIBLE);
            }
            if (ccItemList.size() > 2) {
                bindItem(binding.dbIv2, ccItemList.get(2).getId());
                binding.dbIv2.setLabel(ccItemList.get(2).getName());
            } else {
                binding.dbIv2.setVisibility(View.INVISIBLE);
            }
            if (ccItemList.size() > 3) {
                bindItem(binding.dbIv3, ccItemList.get(3).getId());
                binding.dbIv3.setLabel(ccItemList.get(3).getName());
            } else {
                binding.dbIv3.setVisibility(View.INVISIBLE);
            }
            if (ccItemList.size() > 4) {
                bindItem(binding.dbIv4, ccItemList.get(4).getId());
                binding.dbIv4.setLabel(ccItemList.get(4).getName());
            } else {
                binding.dbIv4.setVisibility(View.INVISIBLE);
            }
            if (ccItemList.size() > 5) {
                bindItem(binding.dbIv5, ccItemList.get(5).getId());
                binding.dbIv5.setLabel(ccItemList.get(5).getName());
            } else {
                binding.dbIv5.setVisibility(View.INVISIBLE);
            }
            if (ccItemList.size() > 6) {
                bindItem(binding.dbIv6, ccItemList.get(6).getId());
                binding.dbIv6.setLabel(ccItemList.get(6).getName());
            } else {
                binding.dbIv6.setVisibility(View.INVISIBLE);
            }
            if (ccItemList.size() > 7) {
                bindItem(binding.dbIv7, ccItemList.get(7).getId());
                binding.dbIv7.setLabel(ccItemList.get(7).getName());
            } else {
                binding.dbIv7.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            Logger.logException("initItemDb", e);
            // Fallback layout: flash, location, auto brightness, camera, alarm, calendar and
            // battery, then the recorder. Each slot is made VISIBLE explicitly.
            flashItem = binding.dbIv0;
            flashItem.setImageResource(R.drawable.control_center_ic_flash_off);
            binding.dbIv0.setVisibility(View.VISIBLE);

            locationItem = binding.dbIv1;
            locationItem.setImageResource(R.drawable.control_center_ic_location_on);
            binding.dbIv1.setVisibility(View.VISIBLE);

            brightnessAutoItem = binding.dbIv2;
            brightnessAutoItem.setImageResource(R.drawable.control_center_ic_brighness_auto_off);
            binding.dbIv2.setVisibility(View.VISIBLE);

            cameraItem = binding.dbIv3;
            cameraItem.setImageResource(R.drawable.control_center_ic_camera);
            binding.dbIv3.setVisibility(View.VISIBLE);

            alarmItem = binding.dbIv4;
            alarmItem.setImageResource(R.drawable.control_center_ic_alarm);
            binding.dbIv4.setVisibility(View.VISIBLE);

            calendarItem = binding.dbIv5;
            calendarItem.setImageResource(R.drawable.control_center_ic_calendar);
            binding.dbIv5.setVisibility(View.VISIBLE);

            batteryItem = binding.dbIv6;
            batteryItem.setImageResource(R.drawable.control_center_ic_battery);
            binding.dbIv6.setVisibility(View.VISIBLE);

            // The recorder slot gets setType(1) instead of an image resource, the same as id 8 in
            // bindItem.
            recorderItem = binding.dbIv7;
            recorderItem.setType(1);
            recorderItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the fixed controls and every bound feature slot. It runs from attachToWindow after
     * loadControlItems, so it sees the current feature fields. Slots whose field is null get no
     * listener here. Later calls replace the listeners, since each setter keeps only one.
     */
    private void setupClickListeners() {
        // Most handlers below launch with FLAG_ACTIVITY_NEW_TASK, which lets startActivity work
        // from a non-activity context. Many check resolveActivity first so that a missing handler
        // does not throw.
        binding.ivMpCast.setOnClickListener(view -> openCastSettings());

        // The media tile opens whichever app owns the current media session.
        binding.themeBgMp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // When the notification listener is not running, the default music app is
                    // opened instead.
                    if (NotificationServiceCustom.myService != null && NotificationServiceCustom.myService.getMediaController() != null) {
                        setShown(false);
                        // The session's package name is looked up among the launcher's known apps.
                        // Any exception here is swallowed after the panel is already hidden.
                        App m = AppRepository.get(getContext()).findApp(NotificationServiceCustom.myService.getMediaController().getPackageName());
                        LauncherUtils.launchApp(getContext(), m);
                    } else {
                        setShown(false);
                        Intent launchIntent = new Intent();
                        launchIntent.setAction(Intent.ACTION_MAIN);
                        launchIntent.addCategory(Intent.CATEGORY_APP_MUSIC);
                        if (launchIntent.resolveActivity(getContext().getPackageManager()) != null) {
                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(launchIntent);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });

        binding.ivAirplane.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens airplane settings instead of writing the Global setting, which ordinary
                // apps cannot change.
                Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intent);
                }
                setShown(false);
            }
        });

        binding.ivMobileData.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setShown(false);
                // From Android Q the internet connectivity panel opens without a resolveActivity
                // check. Older releases open wireless settings, and only when they resolve.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    Intent intent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                }
            }
        });

        binding.ivMobileData.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intent);
                }
                setShown(false);
                // Returning false leaves the long press unconsumed, so the click listener can
                // still run when the finger lifts.
                return false;
            }
        });

        // A tap is handled by WifiToggleListener, and a long press opens the full Wi-Fi settings.
        binding.ivWifi.setOnClickListener(new WifiToggleListener(this));

        binding.ivWifi.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intent);
                }
                setShown(false);
                return false;
            }
        });

        // Bluetooth follows the same split: a tap goes to BluetoothToggleListener, and a long
        // press opens Bluetooth settings inside a try block.
        binding.ivBlueTooth.setOnClickListener(new BluetoothToggleListener(this));

        binding.ivBlueTooth.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                try {
                    Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                } catch (Exception ignored) {
                }
                return false;
            }
        });

        // The shortcut slots below open their target screen and then hide the panel. When no app
        // resolves the intent, only the hide happens.
        if (contactItem != null) {
            contactItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }

                    setShown(false);
                }
            });
        }

        if (phoneItem != null) {
            phoneItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // An empty tel: URI opens the dialer with no number filled in.
                    Uri uri = Uri.parse("tel:");
                    intent.setData(uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                }
            });
        }

        if (searchItem != null) {
            searchItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Web search starts with an empty query string.
                    Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                    intent.putExtra(SearchManager.QUERY, "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }

                    setShown(false);
                }
            });
        }

        if (emailItem != null) {
            emailItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The mailto: URI with empty extras opens a blank compose screen in the mail
                    // app.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_EMAIL, "");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }

                    setShown(false);
                }
            });
        }

        if (dateItem != null) {
            dateItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                }
            });
        }

        if (localeItem != null) {
            localeItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                }
            });
        }

        if (securityItem != null) {
            securityItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                }
            });
        }

        if (storageItem != null) {
            storageItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                }
            });
        }

        if (calculatorItem != null) {
            calculatorItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The calculator is an activity of this app, started without a resolve
                        // check. A failure is logged, and the panel hides anyway.
                        Intent intent = new Intent(getContext(), CalculatorActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                        Logger.logException("ivCalculator", e);
                    }

                    setShown(false);
                }
            });
        }

        // The cast slot shares openCastSettings with the screen-mirroring tile and the media
        // tile's cast icon.
        if (castItem != null) {
            castItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCastSettings();
                }
            });
        }

        // A tap flips the dark-mode preference and posts an ActionEvent on the default EventBus,
        // so subscribers elsewhere can react to the change.
        if (darkItem != null) {
            darkItem.setOnClickListener(view -> {
                LauncherPrefs.getInstance().setDarkModeFlag(!LauncherPrefs.getInstance().isDarkMode());
                EventBus.getDefault().post(new ActionEvent("action_change_darkmode"));
                // The preference is read again to pick the icon and the in-panel toast. The panel
                // stays open, so the user sees the change.
                if (LauncherPrefs.getInstance().isDarkMode()) {
                    darkItem.setImageResource(R.drawable.control_center_ic_dark);
                    darkItem.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
                    showToast(getResources().getString(R.string.cc_toast_dark_mode));
                } else {
                    darkItem.setImageResource(R.drawable.control_center_ic_light);
                    darkItem.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
                    showToast(getResources().getString(R.string.cc_toast_dark_mode_disable));
                }
            });
            // A long press opens the dark-mode settings. Returning true consumes it, so no tap
            // toggle follows.
            darkItem.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Intent intent = new Intent(getContext(), SettingsDarkMode.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    setShown(false);
                    return true;
                }
            });
        }

        if (rotateItem != null) {
            // Asks the Home activity's homeRotation to apply the pending rotation. The panel
            // hides when it does; otherwise the in-panel toast shows.
            rotateItem.setOnClickListener(view -> {
                // Nothing happens when the Home activity or its binding is missing.
                if (Home.instance != null) {
                    ActivityHomeBinding binding1 = Home.instance.binding;
                    if (binding1 != null) {
                        if (binding1.homeRotation.changeRotation()) {
                            setShown(false);
                        } else {
                            showToast(getResources().getString(R.string.cc_toast_rotate));
                        }
                    }
                }
            });
        }

        // A flash tap queries the torch first; see openFlashlight.
        if (flashItem != null) {
            flashItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openFlashlight();
                }
            });
        }

        // Location opens the location source settings, since the code never writes location state
        // itself.
        if (locationItem != null) {
            locationItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                }
            });
        }

        // Switches the screen brightness mode between automatic and manual.
        if (brightnessAutoItem != null) {
            brightnessAutoItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Writing system settings needs the WRITE_SETTINGS grant. Without it, an
                        // overlay dialog names the setting, and the panel closes so the dialog is
                        // visible.
                        if (!Settings.System.canWrite(getContext())) {
                            showPermissionDialog("Auto Brightness Settings");
                            setShown(false);
                            return;
                        }
                        // Automatic becomes manual, and anything else becomes automatic. A missing
                        // value counts as automatic, so the first tap then writes manual.
                        Settings.System.putInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, (Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) ? Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL : Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                        // The value is read back after the write so that the icon matches the
                        // stored mode.
                        if (Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                            if (brightnessAutoItem != null) {
                                brightnessAutoItem.setImageResource(R.drawable.control_center_ic_brighness_auto_on);
                            }
                        } else {
                            if (brightnessAutoItem != null) {
                                brightnessAutoItem.setImageResource(R.drawable.control_center_ic_brighness_auto_off);
                            }
                        }
                    } catch (Exception e) {
                        Logger.logException("ivBrightness", e);
                    }
                }
            });
        }

        // A long press opens display settings. Returning true stops the tap toggle from also
        // running.
        if (brightnessAutoItem != null) {
            brightnessAutoItem.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Intent settingsIntent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
                    settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (settingsIntent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(settingsIntent);
                    }
                    setShown(false);
                    return true;
                }
            });
        }

        if (cameraItem != null) {
            cameraItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // On a device without any camera the tap returns at once and the panel
                        // stays open.
                        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                            return;
                        }
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // Without the camera permission, the request goes through the Home
                            // activity with request code 1255. With no Home instance, the panel
                            // just closes.
                            if (Home.instance == null) {
                                setShown(false);
                                return;
                            }
                            ActivityCompat.requestPermissions(Home.instance, new String[]{Manifest.permission.CAMERA}, 1255);
                            setShown(false);
                            return;
                        } else {
                            // The still-image camera intent is started without a resolve check. A
                            // failure lands in the catch and is logged.
                            Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getContext().startActivity(intent);
                        }
                    } catch (Exception e) {
                        Logger.logException("ivCamera", e);
                    }
                    setShown(false);
                }
            });
        }

        if (alarmItem != null) {
            alarmItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                }
            });
        }

        if (calendarItem != null) {
            calendarItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_EDIT);
                    intent.setData(CalendarContract.Events.CONTENT_URI);
                    intent.setType("vnd.android.cursor.item/event");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // The first activity that handles the event-edit intent is checked against the
                    // launcher's app list. If it is known, the app is started through
                    // LauncherUtils.launchApp instead of this intent.
                    List<ResolveInfo> list = getContext().getPackageManager().queryIntentActivities(intent, 0);
                    if (list.size() > 0) {
                        String packageName = list.get(0).activityInfo.packageName;
                        // When the app is not in the repository, the intent itself is started, and
                        // only if it resolves.
                        App m = AppRepository.get(getContext()).findApp(packageName);
                        if (m != null) {
                            LauncherUtils.launchApp(getContext(), m);
                        } else {
                            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                                getContext().startActivity(intent);
                            }
                        }
                    } else {
                        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                            getContext().startActivity(intent);
                        }
                    }

                    setShown(false);
                }
            });
        }

        if (batteryItem != null) {
            batteryItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                    setShown(false);
                }
            });
        }

        // A long press opens StartRecordActivity. It returns false, so the tap handler below may
        // also run when the finger lifts.
        if (recorderItem != null) {
            recorderItem.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Intent intent = new Intent(getContext(), StartRecordActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    setShown(false);
                    return false;
                }
            });
            recorderItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Debounce: with a tap accepted at t=1000 ms, a tap at 2100 ms is ignored
                    // (1100 < 1200) and one at 2300 ms goes through.
                    if (System.currentTimeMillis() - lastClickTime < 1200) {
                        return;
                    }
                    // The timestamp is updated before the alpha check, so a tap rejected while the
                    // panel is fading still restarts the 1200 ms window.
                    lastClickTime = System.currentTimeMillis();
                    // Taps count only while the panel is fully opaque, not while it is
                    // mid-animation or fading.
                    if (ControlCenterView.this.getAlpha() != 1) {
                        return;
                    }
                    // 2 = recording in progress, 0 = idle
                    if (ScreenCapture.recordState == 2) {
                        // The highlight is cleared at once, before stopRecording runs, so the
                        // button does not stay lit while the panel hides.
                        recorderItem.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
                        recorderItem.invalidate();
                        ScreenCapture.stopRecording(getContext(), false);
                        setShown(false);
                    } else if (ScreenCapture.recordState == 0) {
                        // Starting from idle opens ScreenRecorderActivity with the extra "type"
                        // set to 1. Any recordState other than 0 or 2 leaves the tap without
                        // effect.
                        Intent intent = new Intent(getContext(), ScreenRecorderActivity.class);
                        intent.putExtra("type", 1);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                        setShown(false);
                    }
                }
            });
        }

        // The silent and rotation buttons call the same methods that refreshToggles mirrors, so
        // the images set there and here stay consistent.
        binding.ccMute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleRingerMode();
            }
        });

        binding.ccRotation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleRotation();
            }
        });

        binding.llScreenMirroring.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openCastSettings();
            }
        });

        // Media buttons and the two slider tracks are handled by dedicated listener classes that
        // each receive this view.
        binding.mpIvPlayPause.setOnClickListener(new MusicPlayPauseListener(this));
        binding.mpIvPrev.setOnClickListener(new MusicPreviousListener(this));
        binding.mpIvNext.setOnClickListener(new MusicNextListener(this));
        binding.themeBgBrightness.setOnTouchListener(new BrightnessTouchListener(this));
        binding.themeBgVolume.setOnTouchListener(new VolumeTouchListener(this));
    }

    /**
     * One-time setup from the constructor. It inflates the layout, prepares the overlay window
     * parameters, applies theme overrides and wires the controls that do not depend on slot
     * binding.
     */
    private void init() {
        // blur_bg is the panel's own background. updateBlurBackground later sets the wallpaper
        // image on constraintLayout, not on this view.
        setBackgroundResource(R.drawable.blur_bg);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        // Inflated without a parent and then added with MATCH_PARENT in both directions, so the
        // content fills the overlay.
        binding = ViewControlCenterBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        addView(binding.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // When isIos26 is on, the accessibility banner gets that style's background drawable.
        if (LauncherPrefs.getInstance().isIos26()) {
            binding.llAccessibility.setBackgroundResource(R.drawable.nc_26_bg_4);
        }

        if (getResources().getBoolean(R.bool.isTablet)) {
            // The params object is changed in place without setLayoutParams. Because the view has
            // not been measured yet, the new width is picked up at the first layout.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.llContent.getLayoutParams();
            params.width = getResources().getDimensionPixelSize(R.dimen.cc_width);
        }

        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays, and earlier
        // releases use TYPE_PHONE. No FLAG_NOT_FOCUSABLE is set, so the window can take focus and
        // receive onWindowFocusChanged.
        WindowManager.LayoutParams params;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
        }
        // From Android P the window may extend into display cutouts on the short edges, so the
        // panel covers the notch area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // These window params are stored as the view's own layout params, and attachToWindow later
        // passes them to addView.
        setLayoutParams(params);

        // Any change of system UI visibility triggers hideSystemUi, which hides the bars again.
        setOnSystemUiVisibilityChangeListener(visibility -> hideSystemUi());
        // The media tile and status text colours get their first state before the panel is ever
        // shown.
        updateMediaControls();
        updateTextColors();

        // The first theme backgrounds use the two-argument setBg. refreshToggles applies them
        // again each time the panel becomes visible.
        binding.themeBgNetwork.setBg(IconPackManager.get().themeConfig.cc.getBackground_network(), false);
        binding.themeBgMp.setBg(IconPackManager.get().themeConfig.cc.getBackground_mp(), false);
        binding.themeBgScreenMirroring.setBg(IconPackManager.get().themeConfig.cc.getBackground_21(), false);
        binding.themeBgBrightness.setBg(IconPackManager.get().themeConfig.cc.getBackground_brightness(), false);
        binding.themeBgVolume.setBg(IconPackManager.get().themeConfig.cc.getBackground_volume(), false);
        // All eight slots start with the default button background. bindItem may later replace it,
        // as the dark-mode slot does.
        binding.dbIv0.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
        binding.dbIv1.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
        binding.dbIv2.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
        binding.dbIv3.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
        binding.dbIv4.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
        binding.dbIv5.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
        binding.dbIv6.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
        binding.dbIv7.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);

        // Posted so that themeBgMp has been measured; the media layout then takes exactly that
        // height.
        binding.themeBgMp.post(() -> {
            final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) binding.llMp.getLayoutParams();
            lp.height = binding.themeBgMp.getHeight();
            binding.llMp.setLayoutParams(lp);
        });

        // Theme overrides from a custom icon pack follow.
        if (IconPackManager.get().customIconPack()) {
            float corner12 = getResources().getDimension(R.dimen.corner_radius_cc12);
            // A slider card loses its rounded corners when the theme's corner differs from the
            // corner_radius_cc12 dimension.
            if (IconPackManager.get().themeConfig.cc.getBackground_brightness().getBackground_corner() != corner12) {
                binding.cvBrightness.setRadius(0);
            }
            if (IconPackManager.get().themeConfig.cc.getBackground_volume().getBackground_corner() != corner12) {
                binding.cvVolume.setRadius(0);
            }

            if (IconPackManager.get().themeConfig.cc.top_network != null) {
                // The top decoration is removed and re-inserted next to llContent. Later children
                // draw on top, so "under" places it before llContent and otherwise after it.
                binding.constraintLayout.removeView(binding.ivTopNetwork);
                // The index is read after the removal. Example: children [A, ivTopNetwork,
                // llContent, B] become [A, llContent, B] with pos 1. Under inserts at 0, giving
                // [ivTopNetwork, A, llContent, B]; otherwise it inserts at 2, giving [A,
                // llContent, ivTopNetwork, B].
                final int pos = binding.constraintLayout.indexOfChild(binding.llContent);
                if (IconPackManager.get().themeConfig.cc.top_network.under) {
                    binding.constraintLayout.addView(binding.ivTopNetwork, pos - 1);
                } else {
                    binding.constraintLayout.addView(binding.ivTopNetwork, pos + 1);
                }
                binding.ivTopNetwork.setImageDrawable(IconPackManager.get().themeConfig.cc.top_network.getDrawable());
                // The theme's margin becomes the image's bottom margin within the
                // ConstraintLayout.
                final ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.ivTopNetwork.getLayoutParams();
                lp.bottomMargin = IconPackManager.get().themeConfig.cc.top_network.getMargin();
                binding.ivTopNetwork.setLayoutParams(lp);
            }

            // The media tile's top decoration uses the same reorder as the network one.
            if (IconPackManager.get().themeConfig.cc.top_mp != null) {
                binding.constraintLayout.removeView(binding.ivTopMp);
                final int pos = binding.constraintLayout.indexOfChild(binding.llContent);
                if (IconPackManager.get().themeConfig.cc.top_mp.under) {
                    binding.constraintLayout.addView(binding.ivTopMp, pos - 1);
                } else {
                    binding.constraintLayout.addView(binding.ivTopMp, pos + 1);
                }
                binding.ivTopMp.setImageDrawable(IconPackManager.get().themeConfig.cc.top_mp.getDrawable());
                final ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.ivTopMp.getLayoutParams();
                lp.bottomMargin = IconPackManager.get().themeConfig.cc.top_mp.getMargin();
                binding.ivTopMp.setLayoutParams(lp);
            }

            // icon_style 0 means one tint colour from the theme for icons and labels. Otherwise
            // the screen-mirroring image comes from the theme's icon set.
            if (IconPackManager.get().themeConfig.cc.icon_style == 0) {
                binding.ivScreenMirroring.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.tvScreenMirroring.setTextColor(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.ivAirplane.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.ivMobileData.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.ivWifi.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.ivBlueTooth.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.ivMpCast.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.mpTvTitle.setTextColor(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.mpTvArtist.setTextColor(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.mpIvPlayPause.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.mpIvPrev.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
                binding.mpIvNext.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color());
            } else {
                binding.ivScreenMirroring.setImageDrawable(IconPackManager.get().themeConfig.cc.getIc(R.drawable.control_center_ic_cast));
            }

            // Theme title and artist colours override the tint only when their strings are
            // non-empty.
            if (!TextUtils.isEmpty(IconPackManager.get().themeConfig.cc.mp_title_color)) {
                binding.mpTvTitle.setTextColor(IconPackManager.get().themeConfig.cc.getMpTitle_color());
            }
            if (!TextUtils.isEmpty(IconPackManager.get().themeConfig.cc.mp_artist_color)) {
                binding.mpTvArtist.setTextColor(IconPackManager.get().themeConfig.cc.getMpArtist_color());
            }
            // Title and artist fonts come from the theme's typeface fields and are applied
            // unconditionally inside this branch.
            binding.mpTvTitle.setFontStyle(IconPackManager.get().themeConfig.cc.mp_title_typeface, IconPackManager.get().themeConfig.cc.mp_title_typeface_ext);
            binding.mpTvArtist.setFontStyle(IconPackManager.get().themeConfig.cc.mp_artist_typeface, IconPackManager.get().themeConfig.cc.mp_artist_typeface_ext);

            // The brightness and volume icons use a separate style flag and colour, icon_style_12
            // and icon_color_12.
            if (IconPackManager.get().themeConfig.cc.icon_style_12 == 0) {
                binding.ivBrightnessChange.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color_12());
                binding.ivVolumeChange.setColorFilter(IconPackManager.get().themeConfig.cc.getIcon_color_12());
            }
        }

        // The custom photo button appears only on Android 13 and later. It opens the wallpaper
        // settings and closes the panel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.ivCustomPhoto.setVisibility(View.VISIBLE);
            binding.ivCustomPhoto.setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), SettingsWallpaper.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                setShown(false);
            });
        }

        // Agreeing starts OverlayService with a dialog request of type 2, whose title and message
        // come from string resources, and then closes the panel.
        binding.accessibilityTvAgree.setOnClickListener(view -> {
            OverlayService.startServiceExt(getContext(), "ACION_DRAW_DIALOG", 2, new String[][]{{"title", getContext().getString(R.string.request_accessibility_title)},
                    {"msg", getContext().getString(R.string.request_accessibility_cc)}});

            setShown(false);
        });

        // Closing the banner hides it and turns off the preference, so later refreshToggles calls
        // keep it hidden.
        binding.accessibilityIvClose.setOnClickListener(view -> {
            binding.llAccessibility.setVisibility(View.GONE);
            binding.accessibilityIvClose.setVisibility(View.GONE);
            LauncherPrefs.getInstance().setEnableAccessibilityCc(false);
        });

        // Opens this app's control-center settings screen, if it resolves, and closes the panel.
        binding.statusbarFlAdd.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), SettingsControlCenter.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                getContext().startActivity(intent);
            }
            setShown(false);
        });

        // The power dialog can only be opened through a running accessibility service. Without
        // one, the overlay dialog asks the user to enable it.
        binding.statusbarFlPower.setOnClickListener(view -> {
            AccessibilityService instance = AccessibilityServiceExt.instance;
            if (instance != null) {
                instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
            } else {
                OverlayService.startServiceExt(getContext(), "ACION_DRAW_DIALOG", 2, new String[][]{{"title", getContext().getString(R.string.request_accessibility_title)},
                        {"msg", getContext().getString(R.string.request_accessibility_asstouch)}});
            }
            setShown(false);
        });
    }

    /**
     * Posts the text update to the view's queue. Artwork is searched on a TaskRunner thread, and
     * the chosen image is posted back.
     */
    private void updateMediaMetadata(MediaMetadata metadata) {
        post(() -> {
            try {
                // A null metadata object resets the tile to the no-song placeholders and does not
                // look for artwork.
                if (metadata == null) {
                    binding.mpIvThumbnail.setImageDrawable(null);
                    binding.mpTvTitle.setText(R.string.lock_screen_nmp_no_song);
                    binding.mpTvArtist.setText(R.string.lock_screen_nmp_no_singer);
                    return;
                }
                // The title falls back to the display title and then to "N/A".
                String s = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                if (TextUtils.isEmpty(s)) {
                    s = metadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE);
                }
                if (!TextUtils.isEmpty(s)) {
                    binding.mpTvTitle.setText(s);
                } else {
                    binding.mpTvTitle.setText("N/A");
                }
                // The artist falls back to the album artist and then to empty text, so the line is
                // blank rather than a placeholder.
                s = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
                if (TextUtils.isEmpty(s)) {
                    s = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST);
                }
                if (!TextUtils.isEmpty(s)) {
                    binding.mpTvArtist.setText(s);
                } else {
                    binding.mpTvArtist.setText("");
                }

                // Bitmaps are tried in the order ART, ALBUM_ART, DISPLAY_ICON, and a recycled
                // bitmap counts as missing.
                TaskRunner.run(() -> {

                    Bitmap bitmap = metadata.getBitmap(MediaMetadata.METADATA_KEY_ART);
                    if (bitmap == null || bitmap.isRecycled()) {
                        bitmap = metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
                    }
                    if (bitmap == null || bitmap.isRecycled()) {
                        bitmap = metadata.getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON);
                    }
                    // Only if all three bitmaps are missing are the URI keys tried, in the same
                    // order. Example: no bitmaps, an empty ART_URI and a set ALBUM_ART_URI make
                    // the code decode the album art from that URI.
                    if (bitmap == null || bitmap.isRecycled()) {
                        try {
                            String uri = metadata.getString(MediaMetadata.METADATA_KEY_ART_URI);
                            if (TextUtils.isEmpty(uri)) {
                                uri = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI);
                            }
                            if (TextUtils.isEmpty(uri)) {
                                uri = metadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI);
                            }

                            if (!TextUtils.isEmpty(uri)) {
                                Uri myUri = Uri.parse(uri);
                                // try-with-resources closes the stream even when decoding fails.
                                // Decode errors fall into the outer catch, which ignores them.
                                try (InputStream in = getContext().getContentResolver().openInputStream(myUri)) {
                                    bitmap = BitmapFactory.decodeStream(in);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    // A final copy is needed so that the posted lambda can capture the result.
                    final Bitmap finalBitmap = bitmap;
                    // The thumbnail is set on the view's queue. With no usable bitmap it shows the
                    // default song icon.
                    post(() -> {
                        if (finalBitmap != null && !finalBitmap.isRecycled()) {
                            binding.mpIvThumbnail.setImageBitmap(finalBitmap);
                        } else {
                            binding.mpIvThumbnail.setImageResource(R.drawable.notification_mp_ic_song);
                        }
                    });
                });
            } catch (Exception e) {
                Logger.logException("mpUpdateMediaData", e);
            }
        });
    }

    /**
     * Posted, so it runs after anything already queued, including direct alpha changes made by the
     * caller.
     */
    private void updatePlaybackState(int state) {
        post(() -> {
            if (binding == null) {
                return;
            }
            // Only STATE_PLAYING shows the pause icon with fully opaque skip buttons. Paused,
            // buffering, stopped and every other state show the play icon with the skip buttons
            // dimmed to 0.4.
            if (state == PlaybackState.STATE_PLAYING) {
                binding.mpIvPlayPause.setImageResource(R.drawable.mp_controller_ic_pause);
                binding.mpIvPrev.setAlpha(1f);
                binding.mpIvNext.setAlpha(1f);
            } else {
                binding.mpIvPlayPause.setImageResource(R.drawable.mp_controller_ic_play);
                binding.mpIvPrev.setAlpha(0.4f);
                binding.mpIvNext.setAlpha(0.4f);
            }
        });
    }

    /**
     * Maps a database item id to the slot's icon and feature field. Ids 1 to 20 each bind one
     * field. setupClickListeners attaches behaviour through those fields afterwards.
     */
    private void bindItem(CCItemDb ccItem, int id) {
        switch (id) {
            case 1:
                ccItem.setImageResource(R.drawable.control_center_ic_flash_off);
                flashItem = ccItem;
                break;
            case 2:
                ccItem.setImageResource(R.drawable.control_center_ic_location_on);
                locationItem = ccItem;
                break;
            case 3:
                ccItem.setImageResource(R.drawable.control_center_ic_brighness_auto_off);
                brightnessAutoItem = ccItem;
                break;
            case 4:
                ccItem.setImageResource(R.drawable.control_center_ic_camera);
                cameraItem = ccItem;
                break;
            case 5:
                ccItem.setImageResource(R.drawable.control_center_ic_alarm);
                alarmItem = ccItem;
                break;
            case 6:
                ccItem.setImageResource(R.drawable.control_center_ic_calendar);
                calendarItem = ccItem;
                break;
            case 7:
                ccItem.setImageResource(R.drawable.control_center_ic_battery);
                batteryItem = ccItem;
                break;
            // The recorder slot gets no image here; setType(1) is used instead.
            case 8:
                recorderItem = ccItem;
                ccItem.setType(1);
                break;
            case 9:
                ccItem.setImageResource(R.drawable.control_center_ic_contact);
                contactItem = ccItem;
                break;
            case 10:
                ccItem.setImageResource(R.drawable.control_center_ic_phone_call);
                phoneItem = ccItem;
                break;
            case 11:
                ccItem.setImageResource(R.drawable.control_center_ic_search);
                searchItem = ccItem;
                break;
            case 12:
                ccItem.setImageResource(R.drawable.control_center_ic_email);
                emailItem = ccItem;
                break;
            case 13:
                ccItem.setImageResource(R.drawable.control_center_ic_date);
                dateItem = ccItem;
                break;
            case 14:
                ccItem.setImageResource(R.drawable.control_center_ic_locale);
                localeItem = ccItem;
                break;
            case 15:
                ccItem.setImageResource(R.drawable.control_center_ic_security);
                securityItem = ccItem;
                break;
            case 16:
                ccItem.setImageResource(R.drawable.control_center_ic_storage);
                storageItem = ccItem;
                break;
            case 17:
                ccItem.setImageResource(R.drawable.control_center_ic_calculator);
                calculatorItem = ccItem;
                break;
            case 18:
                ccItem.setImageResource(R.drawable.control_center_ic_cast);
                castItem = ccItem;
                break;
            // The dark-mode slot sets both its icon and its background from the current
            // preference, so it starts highlighted in dark mode.
            case 19:
                darkItem = ccItem;
                if (LauncherPrefs.getInstance().isDarkMode()) {
                    darkItem.setImageResource(R.drawable.control_center_ic_dark);
                    darkItem.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
                } else {
                    darkItem.setImageResource(R.drawable.control_center_ic_light);
                    darkItem.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
                }
                break;
            case 20:
                ccItem.setImageResource(R.drawable.baseline_screen_rotation_24);
                rotateItem = ccItem;
                break;
            // An unknown id shows the launcher icon and binds no field, so the slot gets no click
            // listener.
            default:
                ccItem.setImageResource(R.mipmap.ic_app_launcher);
                break;
        }
    }

    /**
     * The reverse of animateCollapse(true): tiles grow back to scale 1 and alpha 1 over
     * animDuration.
     */
    private void animateExpand() {
        // Skipped while an expand is running, or when themeBgNetwork is already fully opaque.
        if (!animatingIn && binding.themeBgNetwork.getAlpha() != 1f) {
            animatingIn = true;

            // As in the collapse, only themeBgNetwork carries the listener that clears the flag.
            binding.themeBgNetwork.animate()
                    .setDuration(animDuration)
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            animatingIn = false;
                        }
                    }).start();

            // The remaining tiles reset their listener to null, so that a listener kept from an
            // earlier animation does not fire.
            binding.themeBgMp.animate()
                    .setDuration(animDuration)
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setListener(null).start();

            binding.ivTopNetwork.animate()
                    .setDuration(animDuration)
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setListener(null).start();

            binding.ivTopMp.animate()
                    .setDuration(animDuration)
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setListener(null).start();

            binding.ccRotation.animate()
                    .setDuration(animDuration)
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setListener(null).start();

            binding.ccMute.animate()
                    .setDuration(animDuration)
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setListener(null).start();

            binding.themeBgScreenMirroring.animate()
                    .setDuration(animDuration)
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setListener(null).start();

            binding.themeBgBrightness.animate()
                    .setDuration(animDuration)
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setListener(null).start();

            binding.themeBgVolume.animate()
                    .setDuration(animDuration)
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setListener(null).start();

            for (CCItemDb item : getCCItems()) {
                item.animate()
                        .setDuration(animDuration)
                        .scaleX(1f)
                        .scaleY(1f)
                        .alpha(1f)
                        .setListener(null).start();
            }

            binding.llAccessibility.animate()
                    .setDuration(animDuration)
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setListener(null).start();
            binding.accessibilityIvClose.animate()
                    .setDuration(animDuration)
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setListener(null).start();
        }
    }

    /**
     * Starts the overlay dialog of type 1. The "xxxxxx" token in the permission message is
     * replaced by target, for example "Rotation Settings".
     */
    final void showPermissionDialog(String target) {
        OverlayService.startServiceExt(getContext(), "ACION_DRAW_DIALOG", 1, new String[][]{{"title", getContext().getString(R.string.request_permission_title)},
                {"msg", getContext().getString(R.string.request_permission_msg).replace("xxxxxx", target)}});
    }

    /**
     * Shows a short message in the panel's own toast view.
     */
    final void showToast(String msg) {
        // The text changes at once, even when the toast is already showing.
        binding.tvToast.setText(msg);
        // The fade-in starts only from alpha 0. While the toast is visible, only its text changes,
        // and the hide already scheduled keeps its original time.
        if (binding.tvToast.getAlpha() == 0) {
            binding.tvToast.animate().alpha(1f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (binding == null) return;
                            // Removing before posting keeps a single pending hide, which then runs
                            // 3000 ms after the fade-in ends.
                            binding.tvToast.removeCallbacks(hideToastRunnable);
                            binding.tvToast.postDelayed(hideToastRunnable, 3000);
                        }
                    }).start();
        }
    }

    /**
     * Fades the toast out after the delay set in showToast.
     */
    private final Runnable hideToastRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing the listener is needed because the property animator keeps the fade-in
            // listener. Without the reset, the fade-out's end would schedule another hide.
            if (binding != null)
                binding.tvToast.animate().alpha(0f).setListener(null).start();
        }
    };

    /**
     * Fills the second SIM row, statusBar1, from a TelephonyManager scoped to that subscription.
     */
    public void updateSim(TelephonyManager telephonyManager) {
        post(() -> {
            // getSignalStrength exists from Android P, so earlier releases leave the row as it is.
            if (binding == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return;
            }
            binding.statusBar1.container.setVisibility(View.VISIBLE);
            // A null signal strength makes both reads below throw. The catches swallow the errors,
            // and the level ends up at 0.
            SignalStrength signalStrength = telephonyManager.getSignalStrength();
            int level = 0;
            // The platform level is used first. Only a level of 0 falls back to the GSM value.
            try {
                level = signalStrength.getLevel();
            } catch (Exception ignored) {
            }
            if (level == 0) {
                int dbm = 0;
                try {
                    dbm = signalStrength.getGsmSignalStrength();
                } catch (Exception ignored) {
                }
                // GSM values below 4 or above 31 map to 0, 4 to 10 map to 1, 11 to 17 map to 2, 18
                // to 24 map to 3, and 25 to 31 map to 4. Example: 15 gives level 2, and 99 gives
                // 0.
                if (dbm < 4 || dbm > 31) {
                    level = 0;
                } else if (dbm <= 10) {
                    level = 1;
                } else if (dbm <= 17) {
                    level = 2;
                } else if (dbm <= 24) {
                    level = 3;
                } else {
                    level = 4;
                }
            }
            updateSignalIcon(binding.statusBar1.signal, level);
            // An empty operator name hides the label instead of showing blank space.
            String operatorName = telephonyManager.getSimOperatorName();
            if (TextUtils.isEmpty(operatorName)) {
                binding.statusBar1.network.setVisibility(GONE);
            } else {
                binding.statusBar1.network.setVisibility(VISIBLE);
                binding.statusBar1.network.setText(operatorName);
            }
        });
    }

    /**
     * Updates the status header from the caller's network data and airplane flag.
     */
    public void updateWifiAndAirplane(int mobileType, String name, int wifiStrength, boolean isAirplaneModeOn) {
        post(() -> {
            try {
                // mobileType 0 shows the Wi-Fi icon, 1 shows the mobile network name, and any
                // other value hides both.
                if (mobileType == 0) {
                    binding.statusBarIvWifi.setVisibility(VISIBLE);
                    binding.tvMobileData.setVisibility(GONE);
                    if (LauncherPrefs.getInstance().isDarkWallpaper()) {
                        // Strengths 0 to 3 choose an icon. Any other value leaves the previous
                        // image in place, while the icon is still made visible.
                        switch (wifiStrength) {
                            case 0:
                                binding.statusBarIvWifi.setImageResource(R.drawable.status_bar_ic_wifi_0);
                                break;
                            case 1:
                                binding.statusBarIvWifi.setImageResource(R.drawable.status_bar_ic_wifi_1);
                                break;
                            case 2:
                                binding.statusBarIvWifi.setImageResource(R.drawable.status_bar_ic_wifi_2);
                                break;
                            case 3:
                                binding.statusBarIvWifi.setImageResource(R.drawable.status_bar_ic_wifi_3);
                                break;
                        }
                    } else {
                        switch (wifiStrength) {
                            case 0:
                                binding.statusBarIvWifi.setImageResource(R.drawable.status_bar_ic_wifi_0_dark);
                                break;
                            case 1:
                                binding.statusBarIvWifi.setImageResource(R.drawable.status_bar_ic_wifi_1_dark);
                                break;
                            case 2:
                                binding.statusBarIvWifi.setImageResource(R.drawable.status_bar_ic_wifi_2_dark);
                                break;
                            case 3:
                                binding.statusBarIvWifi.setImageResource(R.drawable.status_bar_ic_wifi_3_dark);
                                break;
                        }
                    }
                } else if (mobileType == 1) {
                    binding.statusBarIvWifi.setVisibility(GONE);
                    // A null name throws here. The outer catch logs it, and the airplane state
                    // below is then not updated.
                    if (!name.equals("")) {
                        binding.tvMobileData.setVisibility(VISIBLE);
                        binding.tvMobileData.setText(name);
                    } else {
                        binding.tvMobileData.setVisibility(GONE);
                    }
                } else {
                    binding.statusBarIvWifi.setVisibility(GONE);
                    binding.tvMobileData.setVisibility(GONE);
                }

                // Airplane mode hides both SIM rows and shows the plane icon. Leaving airplane
                // mode shows only the first row again; updateSim re-shows the second.
                if (isAirplaneModeOn) {
                    if (LauncherPrefs.getInstance().isDarkWallpaper()) {
                        binding.statusBarIvAirPlane.setImageResource(R.drawable.status_bar_ic_airplane);
                    } else {
                        binding.statusBarIvAirPlane.setImageResource(R.drawable.status_bar_ic_airplane_dark);
                    }
                    binding.statusBarIvAirPlane.setVisibility(VISIBLE);
                    binding.statusBar.container.setVisibility(GONE);
                    binding.statusBar1.container.setVisibility(GONE);
                } else {
                    binding.statusBarIvAirPlane.setVisibility(GONE);
                    binding.statusBar.container.setVisibility(VISIBLE);
                }
            } catch (Exception e) {
                Logger.logException("tik tak CC", e);
            }
        });
    }

    /**
     * Shows or hides the battery percentage text only; updateBatteryText sets its value.
     */
    public void updateBatteryVisibility() {
        if (LauncherPrefs.getInstance().isShowBatteryPercent()) {
            binding.statusBarTvBattery.setVisibility(VISIBLE);
        } else {
            binding.statusBarTvBattery.setVisibility(GONE);
        }
    }

    /**
     * Animates the panel in or out.
     */
    public void setShown(boolean shown) {
        if (shown) {
            // Showing does nothing when the control center preference is off. It does not change
            // visibility either, so the view has to be made VISIBLE separately, which also runs
            // refreshToggles.
            if (LauncherPrefs.getInstance().isControlCenterEnabled()) {
                animateExpand();
                // Each opening shows the current blurred wallpaper, also after a new one is set.
                updateBlurBackground();


                // The start delay is reset to 0 because the hide path sets 120 ms, and the view's
                // animator keeps that delay for later runs.
                animate()
                        .alpha(1f)
                        .setStartDelay(0)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                super.onAnimationStart(animator);
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {

                            }
                        }).start();
                // Content, top decorations, header and second status row slide from their hidden
                // offset back to 0.
                binding.llContent.animate().translationY(0).setListener(null).start();
                binding.ivTopNetwork.animate().translationY(0).setListener(null).start();
                binding.ivTopMp.animate().translationY(0).setListener(null).start();
                binding.rlHeader.animate().translationY(0).setListener(null).start();
                binding.statusBar1.getRoot().animate().translationY(0).setListener(null).start();

                // The tutorial bubble opens only while the photo button is visible and
                // isTutorialShown returns true for the tutorial id.
                if (binding.ivCustomPhoto.getVisibility() == View.VISIBLE && LauncherPrefs.getInstance().isTutorialShown("tutorial_id_ls_custom_cc")) {
                    // The marker is 28 dp square and is placed 10 dp in from the photo button's
                    // top-left corner.
                    int[] size = new int[]{DimensionUtils.toPx(getContext(), 28), DimensionUtils.toPx(getContext(), 28)};
                    int[] pos = new int[]{(int) binding.ivCustomPhoto.getX() + DimensionUtils.toPx(getContext(), 10), (int) binding.ivCustomPhoto.getY() + DimensionUtils.toPx(getContext(), 10)};
                    binding.tutorialView.show(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_ls_custom_photo_black, null), getResources().getString(R.string.ls_custom_tutorial_cc), "tutorial_id_ls_custom_cc", size, pos, new ActionCallback() {
                        @Override
                        public void perform() {

                        }
                    });
                }
            }
        } else {
            // A panel that is already GONE returns at once, so the Home callbacks are not
            // repeated.
            if (getVisibility() == GONE) {
                return;
            }
            // Tiles start collapsing right away. The whole panel fades after 120 ms, so the tiles
            // shrink before everything disappears.
            animateCollapse(true);
            animate().alpha(0f)
                    .setStartDelay(120)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Only once the fade has finished does the view become GONE, after
                            // which the Home commands are reset and Home is told the panel is
                            // hidden.
                            setVisibility(GONE);
                            if (Home.instance != null) {
                                HomeCommands.reset();
                            }
                            if (Home.instance != null) {
                                Home.instance.onControlCenterHidden();
                            }
                        }
                    }).start();
            // Content slides up by the same distance it starts from in attachToWindow, so the next
            // opening starts from the hidden pose.
            binding.llContent.animate().translationY(-HomeGestureHelper.controlMaxTranslation).setListener(null).start();
            binding.ivTopNetwork.animate().translationY(-HomeGestureHelper.controlMaxTranslation).setListener(null).start();
            binding.ivTopMp.animate().translationY(-HomeGestureHelper.controlMaxTranslation).setListener(null).start();
            binding.rlHeader.animate().translationY(-HomeGestureHelper.controlMaxTranslation).setListener(null).start();
            binding.statusBar1.getRoot().animate().translationY(-HomeGestureHelper.controlMaxTranslation).setListener(null).start();
        }
    }

    /**
     * Adds the panel to the window and prepares it for showing. The panel ends GONE, and
     * onShowComplete runs after the posted setup.
     */
    public void attachToWindow(final Runnable onShowComplete) {
        if (windowManager == null) {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        try {
            // Removing first lets the method be called again without addView throwing for a view
            // that is already attached. When the view was never added, the error is ignored.
            windowManager.removeView(this);
        } catch (Exception ignored) {
        }

        // INVISIBLE views are still measured and laid out, so the posted step below can read real
        // heights such as ccRotation's.
        setVisibility(INVISIBLE);

        try {
            windowManager.addView(this, getLayoutParams());
        } catch (Exception ignored) {
        }

        // The slots are bound before the posted setupClickListeners, so the listeners see the
        // current feature fields.
        loadControlItems();
        // Everything is snapped to the hidden pose without animation, so the first animateExpand
        // starts from it.
        animateCollapse(false);

        // Posted so that it runs after the first layout pass of the newly added window.
        post(() -> {
            try {
                // The screen-mirroring tile takes the measured height of the rotation button, so
                // the two line up.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.themeBgScreenMirroring.getLayoutParams();
                params.height = binding.ccRotation.getHeight();
                binding.themeBgScreenMirroring.setLayoutParams(params);
            } catch (Exception e) {
                Logger.logException("set up view CC", e);
            }

            setupClickListeners();
            updateBlurBackground();
            updateBatteryText();
            updateSimInfo();

            try {
                // A second SIM row is shown only when more than one subscription is active. It
                // uses slot index 1.
                SubscriptionManager sm = (SubscriptionManager) getContext().getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                // A missing phone-state permission or a null list makes these calls throw. The
                // Throwable catch then skips the second row.
                if (sm.getActiveSubscriptionInfoList().size() > 1) {
                    int subscriptionId = sm.getActiveSubscriptionInfoForSimSlotIndex(1).getSubscriptionId();
                    TelephonyManager manager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
                    manager = manager.createForSubscriptionId(subscriptionId);
                    updateSim(manager);
                }
            } catch (Throwable ignored) {
            }

            // The panel starts transparent, and setShown(true) fades it in.
            setAlpha(0f);

            // Moving the content up by controlMaxTranslation is the start position that
            // onSwipeProgress and setShown(true) measure from.
            binding.llContent.setTranslationY(-HomeGestureHelper.controlMaxTranslation);
            binding.ivTopNetwork.setTranslationY(-HomeGestureHelper.controlMaxTranslation);
            binding.ivTopMp.setTranslationY(-HomeGestureHelper.controlMaxTranslation);
            binding.rlHeader.setTranslationY(-HomeGestureHelper.controlMaxTranslation);
            binding.statusBar1.getRoot().setTranslationY(-HomeGestureHelper.controlMaxTranslation);

            // The status bar row is resized only when the stored status bar height is positive and
            // larger than the row's measured height; the row then takes Prefs' nav height.
            if (Prefs.get().getStatusBarHeight(true) > 0 && Prefs.get().getStatusBarHeight(true) > binding.rlStatusBar.getHeight() && getLayoutParams() != null) {
                int navHeight = Prefs.get().getNavHeight();
                ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) binding.rlStatusBar.getLayoutParams();
                p.height = navHeight;
                binding.rlStatusBar.setLayoutParams(p);

                // A cutout inset larger than the default side margin pushes the add button inward.
                // Example: a 90 px inset against a 48 px margin gives a left margin of 90 px.
                if (LauncherPrefs.getInstance().getSafeInsetLeft() > 0 && LauncherPrefs.getInstance().getSafeInsetLeft() > getResources().getDimensionPixelSize(R.dimen.control_center_margin_left_right)) {
                    RelativeLayout.LayoutParams p_button = (RelativeLayout.LayoutParams) binding.statusbarFlAdd.getLayoutParams();
                    p_button.leftMargin = LauncherPrefs.getInstance().getSafeInsetLeft();
                    binding.statusbarFlAdd.setLayoutParams(p_button);
                }

                // The power button on the right gets the same treatment with the right inset.
                if (LauncherPrefs.getInstance().getSafeInsetRight() > 0 && LauncherPrefs.getInstance().getSafeInsetRight() > getResources().getDimensionPixelSize(R.dimen.control_center_margin_left_right)) {
                    RelativeLayout.LayoutParams p_button = (RelativeLayout.LayoutParams) binding.statusbarFlPower.getLayoutParams();
                    p_button.rightMargin = LauncherPrefs.getInstance().getSafeInsetRight();
                    binding.statusbarFlPower.setLayoutParams(p_button);
                }
            }

            // The panel stays GONE until a gesture or setShown brings it back. Going through
            // setVisibility with GONE does not run refreshToggles.
            setVisibility(GONE);

            // The caller's callback runs last, after the listeners and status rows are ready.
            if (onShowComplete != null) {
                onShowComplete.run();
            }
        });
    }

    /**
     * Picks the status text and icon colours from the wallpaper brightness. It is posted, so it
     * also applies when called during init.
     */
    public void updateTextColors() {
        post(() -> {
            try {
                // On a dark wallpaper the text is white and the battery tint is cleared. Otherwise
                // the black label colour is used for both.
                if (LauncherPrefs.getInstance().isDarkWallpaper()) {
                    binding.statusBarTvBattery.setTextColor(Color.WHITE);
                    binding.tvMobileData.setTextColor(Color.WHITE);
                    binding.statusBar.network.setTextColor(Color.WHITE);
                    binding.statusBar1.network.setTextColor(Color.WHITE);
                    binding.statusBarIvBattery.clearColorFilter();
                } else {
                    binding.statusBarTvBattery.setTextColor(ContextCompat.getColor(getContext(), R.color.label_text_color_black));
                    binding.tvMobileData.setTextColor(ContextCompat.getColor(getContext(), R.color.label_text_color_black));
                    binding.statusBar.network.setTextColor(ContextCompat.getColor(getContext(), R.color.label_text_color_black));
                    binding.statusBar1.network.setTextColor(ContextCompat.getColor(getContext(), R.color.label_text_color_black));
                    binding.statusBarIvBattery.setColorFilter(ContextCompat.getColor(getContext(), R.color.label_text_color_black));
                }
            } catch (Exception e) {
                Logger.logException("changeDarkLight", e);
            }
        });
    }

    /**
     * Toggles auto-rotate in system settings, or asks for the write permission first.
     */
    public void toggleRotation() {
        // Without the WRITE_SETTINGS grant, the permission dialog opens and the panel closes.
        try {
            if (!Settings.System.canWrite(getContext())) {
                showPermissionDialog("Rotation Settings");
                setShown(false);
                return;
            }
        } catch (Exception e) {
            // If the permission check itself throws, the error is logged and the toggle is still
            // attempted; a refused write is then logged by the second catch.
            Logger.logException("changeRotationSettings", e);
        }

        try {
            // 0 becomes 1 and anything else becomes 0. A missing setting reads as 0, so the first
            // toggle turns auto-rotate on.
            int value = Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 0 ? 1 : 0;
            Settings.System.putInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, value);
            // Reading the value back keeps the icon in step with what was stored. The highlight
            // marks locked rotation, as in refreshToggles.
            if (Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                binding.ccRotation.setImageResource(R.drawable.control_center_ic_rotate_unlock);
                binding.ccRotation.setBackgroundResource(R.drawable.control_center_bg_bt_1x1);
            } else {
                binding.ccRotation.setImageResource(R.drawable.control_center_ic_rotate_lock);
                binding.ccRotation.setBackgroundResource(R.drawable.control_center_bg_bt_1x1_enable);
            }
        } catch (Exception e) {
            Logger.logException("ivRotation", e);
        }
    }

    /**
     * Returns the slot bound to the recorder feature, or null when none is bound.
     */
    public CCItemDb getCcRecorder() {
        return recorderItem;
    }

    /**
     * Removes the window and drops the cached WindowManager, so the next attach fetches it again.
     */
    public void removeFromWindow() {
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            }
            // When the view is not attached, removeView throws. The catch then skips the null
            // assignment, and the cached manager is kept.
            windowManager.removeView(this);
            windowManager = null;
        } catch (Exception ignored) {
        }
    }

    /**
     * Restores the media tile to its idle look: no artwork, placeholder texts, play icon and
     * dimmed skip buttons.
     */
    public void resetMediaController() {
        try {
            binding.mpIvThumbnail.setImageDrawable(null);
            binding.mpTvTitle.setText(R.string.lock_screen_nmp_no_song);
            binding.mpTvArtist.setText(R.string.lock_screen_nmp_no_singer);
            binding.mpIvPlayPause.setImageResource(R.drawable.mp_controller_ic_play);
            binding.mpIvPrev.setAlpha(0.4f);
            binding.mpIvNext.setAlpha(0.4f);
        } catch (Exception e) {
            Logger.logException("goneMpController", e);
        }
    }

    /**
     * Any detach also asks the window manager to remove this view. When it is already gone, the
     * resulting error is ignored in removeFromWindow.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeFromWindow();
    }

    /**
     * Handles drags that start on empty panel space. The content moves with the finger, and the
     * panel opacity follows the drag distance.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Only the raw Y is stored. The move steps measure from it, and the resting position
            // of the content is translation 0.
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Positive deltas pull the content down past rest, and negative ones push it up
                // toward the hidden offset.
                float deltaY = event.getRawY() - touchStartY;
                binding.llContent.setTranslationY(deltaY);
                binding.ivTopNetwork.setTranslationY(deltaY);
                binding.ivTopMp.setTranslationY(deltaY);
                binding.rlHeader.setTranslationY(deltaY);
                binding.statusBar1.getRoot().setTranslationY(deltaY);

                // Dragging down to rest or beyond expands the tiles. Dragging up past
                // notificationDragDistance - controlMaxTranslation collapses them, and between
                // those points neither is triggered.
                if (deltaY >= 0) {
                    animateExpand();
                } else if (deltaY <= HomeGestureHelper.notificationDragDistance - HomeGestureHelper.controlMaxTranslation) {
                    animateCollapse(true);
                }

                // With D as notificationDragDistance and M as controlMaxTranslation, alpha stays 1
                // above -(M - D) and falls linearly to 0 at -M.
                if (deltaY >= HomeGestureHelper.notificationDragDistance - HomeGestureHelper.controlMaxTranslation) {
                    setAlpha(1f);
                } else if (deltaY <= -HomeGestureHelper.controlMaxTranslation) {
                    setAlpha(0f);
                } else {
                    // Example with M = 600 and D = 200: deltaY = -500 gives 1 - (-500 + 600 - 200)
                    // / -200 = 0.5, and deltaY = -600 gives exactly 0.
                    setAlpha(1f - (deltaY + HomeGestureHelper.controlMaxTranslation - HomeGestureHelper.notificationDragDistance) / -HomeGestureHelper.notificationDragDistance);
                }
                break;

            // Lifting or cancelling always closes the panel, so a tap on empty space also hides
            // it.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                setShown(false);
            }
        }
        // Returning true claims the gesture from ACTION_DOWN, so that the move and up events are
        // delivered here.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus changes re-apply the immersive flags, since the system may show the bars when
        // focus moves.
        hideSystemUi();
    }

    /**
     * Queries the torch state with a FlashToggleListener bound to this view. With no flash slot
     * bound, nothing happens.
     */
    public void openFlashlight() {
        if (flashItem != null) {
            TorchController.queryTorchState(getContext(), new FlashToggleListener(this));
        }
    }

    /**
     * Follows an outside swipe gesture. translation counts from the hidden offset, so 0 means
     * fully up and controlMaxTranslation means at rest.
     */
    public void onSwipeProgress(float alpha, float translation) {
        setAlpha(alpha);
        // The same offset is applied to all five moving parts, so they stay aligned during the
        // swipe.
        binding.llContent.setTranslationY(-HomeGestureHelper.controlMaxTranslation + translation);
        binding.ivTopNetwork.setTranslationY(-HomeGestureHelper.controlMaxTranslation + translation);
        binding.ivTopMp.setTranslationY(-HomeGestureHelper.controlMaxTranslation + translation);
        binding.rlHeader.setTranslationY(-HomeGestureHelper.controlMaxTranslation + translation);
        binding.statusBar1.getRoot().setTranslationY(-HomeGestureHelper.controlMaxTranslation + translation);

        // Example with M = 600 and D = 200: translation 150 gives -450, which is at or below -400,
        // so the tiles collapse. Translation 600 gives 0, so they expand.
        if (binding.llContent.getTranslationY() >= 0) {
            animateExpand();
        } else if (binding.llContent.getTranslationY() <= HomeGestureHelper.notificationDragDistance - HomeGestureHelper.controlMaxTranslation) {
            animateCollapse(true);
        }
    }

    /**
     * Each switch to VISIBLE re-reads system state. Other visibility values only pass through.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // refreshToggles runs on the calling thread and touches views, so this has to be called
        // from the main thread when showing the panel.
        if (visibility == VISIBLE) {
            refreshToggles();
        }
    }

    /**
     * The battery percentage text is visible only while the isShowBatteryPercent pref is on. The icon
     * always updates.
     */
    public void updateBatteryText() {
        // Posted to the view's queue. Any error is swallowed, so the previous text and icon
        // remain.
        post(() -> {
            try {
                // Example: a batteryLevel of 57 shows "57%".
                binding.statusBarTvBattery.setText(Application.getInstance2().batteryLevel + "%");
                if (LauncherPrefs.getInstance().isShowBatteryPercent()) {
                    binding.statusBarTvBattery.setVisibility(VISIBLE);
                } else {
                    binding.statusBarTvBattery.setVisibility(GONE);
                }
                // The icon is chosen by LauncherHelper from the level and the charging flag.
                LauncherHelper.setBatteryIcon(Application.getInstance2().batteryLevel,
                        Application.getInstance2().charging,
                        binding.statusBarIvBattery);
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * Puts a blurred wallpaper behind the content. The work runs on a TaskRunner thread, and the
     * result is posted back.
     */
    public void updateBlurBackground() {
        TaskRunner.run(() -> {
            try {
                // A usable bitmap held by the Application object is shown as it is, and no blur is
                // applied here.
                if (Application.getInstance2().bitmap != null && !Application.getInstance2().bitmap.isRecycled()) {
                    post(() -> binding.constraintLayout.setBackground(new BitmapDrawable(getResources(), Application.getInstance2().bitmap)));
                    return;
                }
                // With no cached bitmap, the current wallpaper is blurred on each call, because
                // the result is not stored.
                Bitmap originalImage = LauncherUtils.loadCurrentWallpaper(getContext());
                if (originalImage != null) {
                    // The image is scaled to a quarter of the screen size, for example 1080x2400
                    // to 270x600. The blur then runs on fewer pixels and appears wider once the
                    // background is stretched to full size.
                    Bitmap scaledImage = Bitmap.createScaledBitmap(originalImage, Application.getInstance2().getScreenWidth() / 4, Application.getInstance2().getScreenHeight() / 4, true);

                    // The output bitmap has the same size as the scaled input, so copyTo fits
                    // exactly.
                    Bitmap blurredBitmap = Bitmap.createBitmap(scaledImage);
                    RenderScript rsContext = RenderScript.create(getContext());
                    Allocation input = Allocation.createFromBitmap(rsContext, scaledImage);
                    Allocation output = Allocation.createTyped(rsContext, input.getType());
                    // U8_4 is the four-channel, 8-bit element used for ARGB images.
                    ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rsContext, Element.U8_4(rsContext));
                    // 25 is the largest radius ScriptIntrinsicBlur accepts.
                    blur.setRadius(25f);
                    blur.setInput(input);
                    blur.forEach(output);
                    output.copyTo(blurredBitmap);
                    // The RenderScript objects are destroyed once the pixels have been copied out,
                    // so their native memory is released after each call.
                    input.destroy();
                    output.destroy();
                    blur.destroy();
                    rsContext.destroy();
                    post(() -> binding.constraintLayout.setBackground(new BitmapDrawable(getResources(), blurredBitmap)));
                    return;
                }
                // When no wallpaper can be loaded, the content falls back to the blur_bg drawable.
                post(() -> binding.constraintLayout.setBackgroundResource(R.drawable.blur_bg));
            } catch (Exception e) {
                Logger.logException("updateBG CC", e);
            }
        });
    }

    /**
     * Refreshes the media tile from the active media session, or from the audio state when there
     * is none.
     */
    public void updateMediaControls() {
        // Clears everything queued on the handler before the tile is rebuilt.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        try {
            // A session reached through the notification listener supplies the playback state and
            // the metadata.
            if (NotificationServiceCustom.myService != null && NotificationServiceCustom.myService.getMediaController() != null) {
                if (NotificationServiceCustom.myService.getMediaController().getPlaybackState() != null) {
                    updatePlaybackState(NotificationServiceCustom.myService.getMediaController().getPlaybackState().getState());
                }

                // These direct alpha values are set before the posted updatePlaybackState runs.
                // For a paused session, the posted code later lowers them to 0.4.
                binding.mpIvPrev.setAlpha(1f);
                binding.mpIvNext.setAlpha(1f);

                updateMediaMetadata(NotificationServiceCustom.myService.getMediaController().getMetadata());
                return;
            }
        } catch (Exception e) {
            Logger.logMessage("update mediaController New" + e.getMessage());
        }

        // Without a session, the text shows the placeholders, and the play icon follows
        // AudioManager.isMusicActive.
        try {
            binding.mpIvThumbnail.setImageDrawable(null);
            binding.mpTvTitle.setText(R.string.lock_screen_nmp_no_song);
            binding.mpTvArtist.setText(R.string.lock_screen_nmp_no_singer);
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Any active music stream counts as playing, whichever app produces it.
                if (audioManager.isMusicActive()) {
                    post(() -> {
                        if (binding != null) {
                            binding.mpIvPlayPause.setImageResource(R.drawable.mp_controller_ic_pause);
                            binding.mpIvPrev.setAlpha(1f);
                            binding.mpIvNext.setAlpha(1f);
                        }
                    });
                } else {
                    post(() -> {
                        if (binding != null) {
                            binding.mpIvPlayPause.setImageResource(R.drawable.mp_controller_ic_play);
                            binding.mpIvPrev.setAlpha(0.4f);
                            binding.mpIvNext.setAlpha(0.4f);
                        }
                    });
                }
            }
        } catch (Exception e) {
            Logger.logException("update mp controller", e);
        }
    }

    /**
     * Fills the first SIM row from the Application's signal level and the default
     * TelephonyManager's operator name.
     */
    public void updateSimInfo() {
        post(() -> {
            if (binding == null) {
                return;
            }
            // The row is shown and the plane icon hidden without checking airplane mode.
            // updateWifiAndAirplane sets both again when it runs.
            binding.statusBar.container.setVisibility(VISIBLE);
            binding.statusBarIvAirPlane.setVisibility(GONE);
            // The level goes through updateSignalIcon, so values outside 1 to 4 show the off icon.
            updateSignalIcon(binding.statusBar.signal, Application.getInstance2().signalLevel);
            TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String operatorName = telephonyManager.getSimOperatorName();
            if (TextUtils.isEmpty(operatorName)) {
                binding.statusBar.network.setVisibility(GONE);
            } else {
                binding.statusBar.network.setVisibility(VISIBLE);
                binding.statusBar.network.setText(operatorName);
            }
        });
    }
}
