/*
 * Runs a full-screen overlay menu that grows out of a floating touch button and offers two
 * sub-panels: eight user-assigned app shortcuts and a set of device actions such as quick
 * settings, power, screenshot, lock and volume. The constructor inflates the layout, adds the view
 * to the WindowManager and leaves it GONE. show4 later animates the main background from the
 * button's stored position and arms a 30 second auto-hide. hide collapses it back, closes both
 * sub-panels and then runs an optional deferred system action. The shared flags animating and
 * editMode decide what every handler does, and shortcut slots are strings in LauncherPrefs that
 * are split on "-" into the two arguments of AppRepository.findApp.
 */
package app.controlcenter;

import app.home.HomeCommands;

import android.accessibilityservice.AccessibilityService;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.TouchPanelBinding;
import app.capture.ScreenCapture;
import app.launcher.ActionEvent;
import app.launcher.AppRepository;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.ScreenRecorderActivity;
import com.ralrefen.openlauncher.activity.settings.TouchChooseAppActivity;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.service.AccessibilityServiceExt;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.launcher.launcher2022.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click and long-click listener for the eight shortcut buttons child0 to child7.
 * Each instance owns its own overlay window from construction until removeFromWindow removes it.
 */
public class TouchPanel extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Assigned in setupViews and set back to null by removeFromWindow, so a second removal is
     * skipped rather than repeated.
     */
    private WindowManager windowManager;
    /**
     * Full-screen, non-focusable, translucent window parameters built once in setupViews and
     * passed to WindowManager.addView.
     */
    private WindowManager.LayoutParams windowParams;
    private TouchPanelBinding binding;
    /**
     * Set to true by a long press on a filled slot. While true, delete badges are shown and
     * tapping a filled slot clears it instead of launching it. Closing the app panel always resets
     * it to false.
     */
    private boolean editMode = false;
    /**
     * Reveal geometry shared by both sub-panels. A collapse reuses the center stored by the most
     * recent show, so the circle closes toward the button that opened whichever sub-panel was
     * shown last.
     */
    private int revealCenterX = 0;
    private int revealCenterY = 0;
    private int revealStartRadius = 0;
    private int revealEndRadius = 0;
    /**
     * Holds only the most recently created circular reveal; each show or hide replaces it.
     */
    private Animator revealAnimator;
    /**
     * Duration in milliseconds of the sub-panel circular reveals. The main panel's grow and shrink
     * animations use 300 ms instead.
     */
    private final int animDuration = 400;
    /**
     * Set to true in onAnimationStart of every transition and back to false at its end. The show
     * and hide methods return early while it is true, which prevents overlapping transitions.
     */
    private boolean animating = false;
    /**
     * Auto-hide delay of 30 * 1000 = 30000 ms, counted from the end of show4's grow animation.
     */
    private final int autoHideDelay = 30 * 1000;
    /**
     * Posted by show4 after each grow animation and removed by cancelAutoHide or by the next
     * show4.
     */
    private Runnable autoHideTask = new Runnable() {
        @Override
        public void run() {
            // Collapses with the animated path and action 0, so nothing runs afterwards except the
            // removal done in runSystemAction.
            hide(true, 0);
        }
    };

    /**
     * Shows a slot's delete badge only when edit mode is on and that slot holds a non-empty value
     * containing "-". For example, slot 3 stored as "" keeps delete3 GONE even in edit mode.
     */
    private void updateButtonVisibility() {
        if (editMode) {
            // TextUtils.isEmpty is true for both null and "", so contains is only ever called on a
            // real string.
            if (!TextUtils.isEmpty(LauncherPrefs.getInstance().getTouchPackageName(0)) && LauncherPrefs.getInstance().getTouchPackageName(0).contains("-"))
                binding.delete0.setVisibility(VISIBLE);
            else binding.delete0.setVisibility(GONE);
            if (!TextUtils.isEmpty(LauncherPrefs.getInstance().getTouchPackageName(1)) && LauncherPrefs.getInstance().getTouchPackageName(1).contains("-"))
                binding.delete1.setVisibility(VISIBLE);
            else binding.delete1.setVisibility(GONE);
            if (!TextUtils.isEmpty(LauncherPrefs.getInstance().getTouchPackageName(2)) && LauncherPrefs.getInstance().getTouchPackageName(2).contains("-"))
                binding.delete2.setVisibility(VISIBLE);
            else binding.delete2.setVisibility(GONE);
            if (!TextUtils.isEmpty(LauncherPrefs.getInstance().getTouchPackageName(3)) && LauncherPrefs.getInstance().getTouchPackageName(3).contains("-"))
                binding.delete3.setVisibility(VISIBLE);
            else binding.delete3.setVisibility(GONE);
            if (!TextUtils.isEmpty(LauncherPrefs.getInstance().getTouchPackageName(4)) && LauncherPrefs.getInstance().getTouchPackageName(4).contains("-"))
                binding.delete4.setVisibility(VISIBLE);
            else binding.delete4.setVisibility(GONE);
            if (!TextUtils.isEmpty(LauncherPrefs.getInstance().getTouchPackageName(5)) && LauncherPrefs.getInstance().getTouchPackageName(5).contains("-"))
                binding.delete5.setVisibility(VISIBLE);
            else binding.delete5.setVisibility(GONE);
            if (!TextUtils.isEmpty(LauncherPrefs.getInstance().getTouchPackageName(6)) && LauncherPrefs.getInstance().getTouchPackageName(6).contains("-"))
                binding.delete6.setVisibility(VISIBLE);
            else binding.delete6.setVisibility(GONE);
            if (!TextUtils.isEmpty(LauncherPrefs.getInstance().getTouchPackageName(7)) && LauncherPrefs.getInstance().getTouchPackageName(7).contains("-"))
                binding.delete7.setVisibility(VISIBLE);
            else binding.delete7.setVisibility(GONE);
        } else {
            // Outside edit mode, all eight badges are hidden whatever the slots contain.
            binding.delete0.setVisibility(GONE);
            binding.delete1.setVisibility(GONE);
            binding.delete2.setVisibility(GONE);
            binding.delete3.setVisibility(GONE);
            binding.delete4.setVisibility(GONE);
            binding.delete5.setVisibility(GONE);
            binding.delete6.setVisibility(GONE);
            binding.delete7.setVisibility(GONE);
        }
    }

    // 1 opens the system settings, 2 goes to the home screen; the panel is removed afterwards
    private void runSystemAction(int action) {
        // Action 0, which almost every caller passes, matches neither branch but still reaches the
        // removeTouchPanel call below.
        if (action == 1) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            // Starts the settings screen only when some activity resolves the intent; otherwise
            // nothing is launched. FLAG_ACTIVITY_NEW_TASK allows the start from a context that is
            // not an Activity.
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        } else if (action == 2)
            LauncherUtils.openHomeScreen(getContext());
        // Any exception, including a NullPointerException when OverlayService.overlayService is
        // null, is swallowed, so the action above still takes effect.
        try {
            OverlayService.overlayService.removeTouchPanel();
        } catch (Exception ignored) {
        }
    }

    /**
     * Closes the shortcut sub-panel. It returns at once if the panel is already GONE or if any
     * transition is running, so a call made during an animation leaves the panel as it is. Both
     * the animated and the instant path end with edit mode off and the badges refreshed.
     */
    private void hideAppPanel(boolean animated) {
        // The animating check also applies when hide() calls this without animation; in that case
        // the call does nothing until the running transition clears the flag.
        if (animating || binding.themeBgApps.getVisibility() == GONE)
            return;
        // The reverse reveal runs only when the caller asks for animation and the touch-animation
        // preference is on; otherwise the else branch hides the panel instantly.
        if (animated && LauncherPrefs.getInstance().isTouchAnimation()) {
            revealAnimator = null;
            // Starts from the larger side rather than the diagonal: a 600x800 panel shrinks from
            // radius 800 to 0 around the stored reveal center.
            revealStartRadius = Math.max(binding.themeBgApps.getWidth(), binding.themeBgApps.getHeight());
            revealEndRadius = 0;
            revealAnimator = ViewAnimationUtils.createCircularReveal(binding.themeBgApps, revealCenterX, revealCenterY, revealStartRadius, revealEndRadius);
            revealAnimator.setDuration(animDuration);
            revealAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Visibility changes only when the shrink finishes, because a circular reveal
                    // clips a view that must stay visible while it runs.
                    binding.themeBgApps.setVisibility(GONE);
                    animating = false;
                    // Edit mode ends only once the panel is gone, so the badges stay visible
                    // throughout the collapse.
                    editMode = false;
                    updateButtonVisibility();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            revealAnimator.start();
        } else {
            // Instant path: hides the panel and leaves edit mode in the same call.
            binding.themeBgApps.setVisibility(GONE);
            editMode = false;
            updateButtonVisibility();
        }
    }

    /**
     * Same gating and reverse reveal as hideAppPanel, applied to the device sub-panel. Edit mode
     * and the badges are left unchanged here.
     */
    private void hideSecondPanel(boolean animated) {
        if (animating || binding.themeBgDevices.getVisibility() == GONE)
            return;
        if (animated && LauncherPrefs.getInstance().isTouchAnimation()) {
            revealAnimator = null;
            // As in hideAppPanel, the start radius is max(width, height) of the device panel and
            // the end radius is 0.
            revealStartRadius = Math.max(binding.themeBgDevices.getWidth(), binding.themeBgDevices.getHeight());
            revealEndRadius = 0;
            revealAnimator = ViewAnimationUtils.createCircularReveal(binding.themeBgDevices, revealCenterX, revealCenterY, revealStartRadius, revealEndRadius);
            revealAnimator.setDuration(animDuration);
            revealAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.themeBgDevices.setVisibility(GONE);
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            revealAnimator.start();
        } else {
            binding.themeBgDevices.setVisibility(GONE);
        }
    }

    /**
     * Construction alone puts the view into the window, hidden, with every listener wired and the
     * slot icons loaded.
     */
    public TouchPanel(Context context) {
        super(context);
        setupViews();
    }

    /**
     * Inflates the layout, adds it to the window, applies the theme and wires every button. The
     * window is added before the post() below, so the posted sizing runs after a layout pass that
     * has measured widths.
     */
    private void setupViews() {
        binding = TouchPanelBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        // The inflated root fills this FrameLayout, which in turn fills the overlay window.
        addView(binding.getRoot(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        setBackgroundColor(Color.TRANSPARENT);
        // From API 26, app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key focus with the app underneath,
        // FLAG_NOT_TOUCH_MODAL passes touches outside the window to other windows, and
        // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen bounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowParams = new WindowManager.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
        } else {
            windowParams = new WindowManager.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT
            );
        }
        // Places the window at the origin; with MATCH_PARENT in both directions it covers the
        // whole screen.
        windowParams.x = 0;
        windowParams.y = 0;
        // A tap on the transparent area around the menu collapses the panel with animation and no
        // follow-up action.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(true, 0);
            }
        });
        // These empty listeners make the content and sub-panel backgrounds consume taps, so a tap
        // inside the menu never reaches the root listener that closes it.
        binding.clContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        binding.themeBgApps.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        binding.themeBgDevices.setOnClickListener(view -> {
        });
        // Maps the 0 to 100 preference to a view alpha, for example 80 gives 0.8f.
        setAlpha((float) LauncherPrefs.getInstance().getTouchPanelAlpha() / 100f);
        // From this call on, the overlay is live in the window, even though it is still GONE.
        windowManager.addView(this, windowParams);
        // INVISIBLE rather than GONE keeps themeBgAll laid out, so its X, Y and size are valid
        // when show4 and hide read them.
        binding.themeBgAll.setVisibility(INVISIBLE);
        // Posted so that it runs after the first layout pass, when clContent already has a
        // measured width.
        post(() -> {
            // When the theme background has positive dimensions, the main background's
            // dimensionRatio becomes "width:height", for example 400x300 gives "400:300", and
            // clContent is pinned square to its measured width. With a zero dimension the layout
            // is left alone, but the background is still applied.
            if (IconPackManager.get().themeConfig.ass.getBackground().width > 0 && IconPackManager.get().themeConfig.ass.getBackground().height > 0) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.themeBgAll.getLayoutParams();
                layoutParams.dimensionRatio = IconPackManager.get().themeConfig.ass.getBackground().width + ":" + IconPackManager.get().themeConfig.ass.getBackground().height;
                binding.themeBgAll.setLayoutParams(layoutParams);
                LayoutParams layoutParams1 = (LayoutParams) binding.clContent.getLayoutParams();
                layoutParams1.width = binding.clContent.getWidth();
                // Height is taken from the width on purpose, which makes the content area a
                // square.
                layoutParams1.height = binding.clContent.getWidth();
                binding.clContent.setLayoutParams(layoutParams1);
            }
            binding.themeBgAll.setBg(IconPackManager.get().themeConfig.ass.getBackground());
        });
        // Icon style 0 tints the back arrows and all eight slots with the theme color. Any other
        // style swaps the back arrows for the theme's own drawable and leaves slot tinting to
        // refreshButtonIcons.
        if (IconPackManager.get().themeConfig.ass.icon_style == 0) {
            this.binding.ivBackApps.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            this.binding.ivBackDevices.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());

            this.binding.child0.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            this.binding.child1.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            this.binding.child2.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            this.binding.child3.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            this.binding.child4.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            this.binding.child5.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            this.binding.child6.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            this.binding.child7.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
        } else {
            this.binding.ivBackApps.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ass_ic_back));
            this.binding.ivBackDevices.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ass_ic_back));
        }
        // Starts hidden; only show4 makes the root visible again.
        setVisibility(GONE);
        // Prefers the launcher's own notification-center overlay, falls back to the accessibility
        // global action, and otherwise starts OverlayService with a dialog request whose title and
        // message come from the request_accessibility strings.
        binding.childNotification.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OverlayService.overlayService != null && OverlayService.overlayService.notificationCenter != null) {
                    OverlayService.overlayService.notificationCenter.setVisibility(VISIBLE);
                    OverlayService.overlayService.notificationCenter.setPanelVisible(true);
                    // Home is notified only while Home.instance exists.
                    if (Home.instance != null)
                        HomeCommands.notifyOverlayShown(2);
                } else if (AccessibilityServiceExt.instance != null) {
                    AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
                } else {
                    OverlayService.startServiceExt(getContext(), "ACION_DRAW_DIALOG", 2, new String[][]{
                            {"title", getContext().getString(R.string.request_accessibility_title)},
                            {"msg", getContext().getString(R.string.request_accessibility_asstouch)}
                    });
                }
                // Closes without animation and with action 0 once the request above has been
                // issued.
                hide(false, 0);
                EventBus.getDefault().post(new ActionEvent("action_touch_panel_remove_runnable_gone"));
            }
        });
        // Opens the device sub-panel inside the menu; the main panel stays shown.
        binding.childDevice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSecondPanel();
                EventBus.getDefault().post(new ActionEvent("action_touch_panel_remove_runnable_gone"));
            }
        });
        // Prefers the launcher's control-center overlay and falls back to the accessibility
        // quick-settings action. Unlike the notification button, it shows no dialog when neither
        // is available, and the panel still closes.
        binding.childControlCenter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OverlayService.overlayService != null && OverlayService.overlayService.controlCenter != null) {
                    OverlayService.overlayService.controlCenter.setVisibility(VISIBLE);
                    OverlayService.overlayService.controlCenter.setShown(true);
                    if (Home.instance != null)
                        HomeCommands.notifyOverlayShown(2);
                } else {
                    if (AccessibilityServiceExt.instance != null) {
                        AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS);
                    }
                }
                hide(false, 0);
                EventBus.getDefault().post(new ActionEvent("action_touch_panel_remove_runnable_gone"));
            }
        });
        // Passes action 2 so that openHomeScreen runs only after the shrink animation has finished
        // and the panel is gone.
        binding.childHome.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide(true, 2);
                EventBus.getDefault().post(new ActionEvent("action_touch_panel_remove_runnable_gone"));
            }
        });
        // The recents screen is reachable only through the accessibility service; without it, the
        // accessibility request dialog is shown instead.
        binding.childRecent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccessibilityServiceExt.instance != null) {
                    AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
                } else {
                    OverlayService.startServiceExt(getContext(), "ACION_DRAW_DIALOG", 2, new String[][]{
                            {"title", getContext().getString(R.string.request_accessibility_title)},
                            {"msg", getContext().getString(R.string.request_accessibility_asstouch)}
                    });
                }
                hide(false, 0);
                EventBus.getDefault().post(new ActionEvent("action_touch_panel_remove_runnable_gone"));
            }
        });
        // Opens the shortcut sub-panel inside the menu rather than closing it.
        binding.childFavorite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showAppPanel();
                EventBus.getDefault().post(new ActionEvent("action_touch_panel_remove_runnable_gone"));
            }
        });

        // The back arrows close their sub-panel with the reverse reveal and leave the main menu
        // open.
        binding.ivBackApps.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAppPanel(true);
            }
        });

        binding.ivBackDevices.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSecondPanel(true);
            }
        });


        // Same accessibility-or-dialog pattern as the recents button, and the panel closes
        // afterwards in both cases.
        binding.devicesQuickSettings.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccessibilityServiceExt.instance != null) {
                    AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS);
                } else {
                    OverlayService.startServiceExt(getContext(), "ACION_DRAW_DIALOG", 2, new String[][]{
                            {"title", getContext().getString(R.string.request_accessibility_title)},
                            {"msg", getContext().getString(R.string.request_accessibility_asstouch)}
                    });
                }
                hide(false, 0);
            }
        });

        // Opens the power dialog through the accessibility service, or shows the request dialog
        // when the service is unavailable.
        binding.devicesPower.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccessibilityServiceExt.instance != null) {
                    AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
                } else {
                    OverlayService.startServiceExt(getContext(), "ACION_DRAW_DIALOG", 2, new String[][]{
                            {"title", getContext().getString(R.string.request_accessibility_title)},
                            {"msg", getContext().getString(R.string.request_accessibility_asstouch)}
                    });
                }
                hide(false, 0);
            }
        });

        // When ScreenCapture.mediaProjection is already non-null, a failure toast is shown instead
        // of launching another capture. Otherwise ScreenRecorderActivity starts with extra "type"
        // set to 0. The panel closes in both cases.
        binding.devicesScreenShot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ScreenCapture.mediaProjection != null) {
                    Toast.makeText(getContext(), R.string.screen_shot_cap_fail, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getContext(), ScreenRecorderActivity.class);
                    intent.putExtra("type", 0);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
                hide(false, 0);
            }
        });

        // GLOBAL_ACTION_LOCK_SCREEN exists only from API 28. On older versions only a toast is
        // shown, and the panel stays open because hide is not reached.
        binding.devicesLock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (AccessibilityServiceExt.instance != null) {
                        AccessibilityServiceExt.instance.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
                    } else {
                        OverlayService.startServiceExt(getContext(), "ACION_DRAW_DIALOG", 2, new String[][]{
                                {"title", getContext().getString(R.string.request_accessibility_title)},
                                {"msg", getContext().getString(R.string.request_accessibility_asstouch)}
                        });
                    }
                    hide(false, 0);
                } else {
                    Toast.makeText(getContext(), getContext().getString(R.string.touch_not_support_action), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // adjustVolume changes the stream the system treats as active. FLAG_SHOW_UI shows the
        // system volume slider, and the panel stays open so repeated taps keep adjusting.
        binding.devicesVolumeUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null)
                    audioManager.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            }
        });

        binding.devicesVolumeDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null)
                    audioManager.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            }
        });


        // All eight slots share this class's onClick and onLongClick, which turn the view id back
        // into a slot index from 0 to 7.
        binding.child0.setOnClickListener(this);
        binding.child0.setOnLongClickListener(this);
        binding.child1.setOnClickListener(this);
        binding.child1.setOnLongClickListener(this);
        binding.child2.setOnClickListener(this);
        binding.child2.setOnLongClickListener(this);
        binding.child3.setOnClickListener(this);
        binding.child3.setOnLongClickListener(this);
        binding.child4.setOnClickListener(this);
        binding.child4.setOnLongClickListener(this);
        binding.child5.setOnClickListener(this);
        binding.child5.setOnLongClickListener(this);
        binding.child6.setOnClickListener(this);
        binding.child6.setOnLongClickListener(this);
        binding.child7.setOnClickListener(this);
        binding.child7.setOnLongClickListener(this);
        // Loads the slot icons last, after the theme tint above, so filled slots end up with their
        // tint cleared.
        refreshButtonIcons();
    }

    /**
     * Opens the shortcut sub-panel. It is a no-op while animating or when the panel is already
     * visible. Both paths make the panel visible first and then apply theme sizing after the next
     * layout.
     */
    private void showAppPanel() {
        if (animating || binding.themeBgApps.getVisibility() == VISIBLE)
            return;
        if (LauncherPrefs.getInstance().isTouchAnimation()) {
            try {
                // The reveal center is the favorite button's center: x 120 with width 60 gives
                // 150.
                revealCenterX = (int) binding.childFavorite.getX() + binding.childFavorite.getWidth() / 2;
                revealCenterY = (int) binding.childFavorite.getY() + binding.childFavorite.getHeight() / 2;
                revealStartRadius = 0;
                // The diagonal of the main background guarantees the circle covers the whole
                // panel; 300x400 gives hypot = 500.
                revealEndRadius = (int) Math.hypot(binding.themeBgAll.getWidth(), binding.themeBgAll.getHeight());
                revealAnimator = null;
                revealAnimator = ViewAnimationUtils.createCircularReveal(binding.themeBgApps, revealCenterX, revealCenterY, revealStartRadius, revealEndRadius);
                // Made visible after the reveal is created but before it starts, because a
                // circular reveal animates a visible view.
                binding.themeBgApps.setVisibility(VISIBLE);
                // Posted so that clApps has a measured width before it is pinned square, mirroring
                // the sizing done in setupViews.
                post(() -> {
                    if (IconPackManager.get().themeConfig.ass.getBackground().width > 0 && IconPackManager.get().themeConfig.ass.getBackground().height > 0) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.themeBgApps.getLayoutParams();
                        layoutParams.dimensionRatio = IconPackManager.get().themeConfig.ass.getBackground().width + ":" + IconPackManager.get().themeConfig.ass.getBackground().height;
                        binding.themeBgApps.setLayoutParams(layoutParams);
                        LayoutParams layoutParams1 = (LayoutParams) binding.clApps.getLayoutParams();
                        layoutParams1.width = binding.clApps.getWidth();
                        layoutParams1.height = binding.clApps.getWidth();
                        binding.clApps.setLayoutParams(layoutParams1);
                    }
                    binding.themeBgApps.setBg(IconPackManager.get().themeConfig.ass.getBackground());
                });
                revealAnimator.setDuration(animDuration);
                revealAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // Starting the reveal triggers onAnimationStart, which raises animating until the
                // reveal ends.
                revealAnimator.start();
            } catch (Exception ignored) {
            }
        } else {
            // Path without animation: the panel appears at once, with the same posted theme
            // sizing.
            binding.themeBgApps.setVisibility(VISIBLE);
            TouchPanel self = this;
            post(() -> {
                if (IconPackManager.get().themeConfig.ass.getBackground().width > 0 && IconPackManager.get().themeConfig.ass.getBackground().height > 0) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) self.binding.themeBgApps.getLayoutParams();
                    layoutParams.dimensionRatio = IconPackManager.get().themeConfig.ass.getBackground().width + ":" + IconPackManager.get().themeConfig.ass.getBackground().height;
                    self.binding.themeBgApps.setLayoutParams(layoutParams);
                    LayoutParams layoutParams1 = (LayoutParams) self.binding.clApps.getLayoutParams();
                    layoutParams1.width = self.binding.clApps.getWidth();
                    layoutParams1.height = self.binding.clApps.getWidth();
                    self.binding.clApps.setLayoutParams(layoutParams1);
                }
                self.binding.themeBgApps.setBg(IconPackManager.get().themeConfig.ass.getBackground());
            });
        }
    }

    /**
     * Opens the device sub-panel. It mirrors showAppPanel with the reveal centered on childDevice
     * and clDevices as the square content area.
     */
    private void showSecondPanel() {
        if (animating || binding.themeBgDevices.getVisibility() == VISIBLE)
            return;
        if (LauncherPrefs.getInstance().isTouchAnimation()) {
            revealCenterX = (int) binding.childDevice.getX() + binding.childDevice.getWidth() / 2;
            revealCenterY = (int) binding.childDevice.getY() + binding.childDevice.getHeight() / 2;
            revealStartRadius = 0;
            // As in showAppPanel, the end radius is the main background's diagonal, for example
            // 300x400 gives 500.
            revealEndRadius = (int) Math.hypot(binding.themeBgAll.getWidth(), binding.themeBgAll.getHeight());
            revealAnimator = null;
            revealAnimator = ViewAnimationUtils.createCircularReveal(binding.themeBgDevices, revealCenterX, revealCenterY, revealStartRadius, revealEndRadius);
            // Made visible before the reveal starts, for the same reason as in showAppPanel.
            binding.themeBgDevices.setVisibility(VISIBLE);
            TouchPanel self = this;
            post(() -> {
                if (IconPackManager.get().themeConfig.ass.getBackground().width > 0 && IconPackManager.get().themeConfig.ass.getBackground().height > 0) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) self.binding.themeBgDevices.getLayoutParams();
                    layoutParams.dimensionRatio = IconPackManager.get().themeConfig.ass.getBackground().width + ":" + IconPackManager.get().themeConfig.ass.getBackground().height;
                    self.binding.themeBgDevices.setLayoutParams(layoutParams);
                    LayoutParams layoutParams1 = (LayoutParams) self.binding.clDevices.getLayoutParams();
                    layoutParams1.width = self.binding.clDevices.getWidth();
                    layoutParams1.height = self.binding.clDevices.getWidth();
                    self.binding.clDevices.setLayoutParams(layoutParams1);
                }
                self.binding.themeBgDevices.setBg(IconPackManager.get().themeConfig.ass.getBackground());
            });
            revealAnimator.setDuration(animDuration);
            revealAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            revealAnimator.start();
        } else {
            // Path without animation: the panel is shown at once, and the sizing is still deferred
            // to after layout.
            binding.themeBgDevices.setVisibility(VISIBLE);
            TouchPanel self = this;
            post(() -> {
                if (IconPackManager.get().themeConfig.ass.getBackground().width > 0 && IconPackManager.get().themeConfig.ass.getBackground().height > 0) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) self.binding.themeBgDevices.getLayoutParams();
                    layoutParams.dimensionRatio = IconPackManager.get().themeConfig.ass.getBackground().width + ":" + IconPackManager.get().themeConfig.ass.getBackground().height;
                    self.binding.themeBgDevices.setLayoutParams(layoutParams);
                    LayoutParams layoutParams1 = (LayoutParams) self.binding.clDevices.getLayoutParams();
                    layoutParams1.width = self.binding.clDevices.getWidth();
                    layoutParams1.height = self.binding.clDevices.getWidth();
                    self.binding.clDevices.setLayoutParams(layoutParams1);
                }
                self.binding.themeBgDevices.setBg(IconPackManager.get().themeConfig.ass.getBackground());
            });
        }
    }

    /**
     * For each of the eight slots, a non-empty value containing "-" is split and looked up through
     * AppRepository. A found app draws its own icon with the tint cleared; a missing app or an
     * empty slot shows the theme's add icon. It is called at construction and after a slot is
     * cleared.
     */
    public void refreshButtonIcons() {
        // At icon style 0, every slot is tinted first, so add icons stay tinted while found app
        // icons clear the tint just below.
        if (IconPackManager.get().themeConfig.ass.icon_style == 0) {
            this.binding.child0.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            this.binding.child1.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            this.binding.child2.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            this.binding.child3.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            this.binding.child4.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            this.binding.child5.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            this.binding.child6.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
            this.binding.child7.setColorFilter(IconPackManager.get().themeConfig.ass.getIcon_color());
        }
        // Only the first two pieces of the split are used: "a-b" looks up ("a", "b"), and "a-b-c"
        // looks up ("a", "b") and ignores "c".
        if (!TextUtils.isEmpty(LauncherPrefs.getInstance().getTouchPackageName(0)) && LauncherPrefs.getInstance().getTouchPackageName(0).contains("-")) {
            App app = AppRepository.getInstance(getContext()).findApp(
                    LauncherPrefs.getInstance().getTouchPackageName(0).split("-")[0], LauncherPrefs.getInstance().getTouchPackageName(0).split("-")[1]
            );
            if (app != null) {
                // The app's own icon replaces the image, and the tint is cleared so the theme
                // color does not recolor it.
                app.loadIconApp(binding.child0);
                binding.child0.clearColorFilter();
            } else {
                // The stored app is not installed or not known to the repository, so the slot
                // falls back to the add icon without clearing the stored value here.
                binding.child0.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ass_ic_add));
            }
        } else {
            binding.child0.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ass_ic_add));
        }
        if (!TextUtils.isEmpty(LauncherPrefs.getInstance().getTouchPackageName(1)) && LauncherPrefs.getInstance().getTouchPackageName(1).contains("-")) {
            App app = AppRepository.getInstance(getContext()).findApp(
                    LauncherPrefs.getInstance().getTouchPackageName(1).split("-")[0], LauncherPrefs.getInstance().getTouchPackageName(1).split("-")[1]
            );
            if (app != null) {
                app.loadIconApp(binding.child1);
                binding.child1.clearColorFilter();
            } else {
                binding.child1.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ass_ic_add));
            }
        } else {
            binding.child1.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ass_ic_add));
        }
        if (!TextUtils.isEmpty(LauncherPrefs.getInstance().getTouchPackageName(2)) && LauncherPrefs.getInstance().getTouchPackageName(2).contains("-")) {
            App app = AppRepository.getInstance(getContext()).findApp(
                    LauncherPrefs.getInstance().getTouchPackageName(2).split("-")[0], LauncherPrefs.getInstance().getTouchPackageName(2).split("-")[1]
            );
            if (app != null) {
                app.loadIconApp(binding.child2);
                binding.child2.clearColorFilter();
            } else {
                binding.child2.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ass_ic_add));
            }
        } else {
            binding.child2.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ass_ic_add));
        }
        if (!TextUtils.isEmpty(LauncherPrefs.getInstance().getTouchPackageName(3)) && LauncherPrefs.getInstance().getTouchPackageName(3).contains("-")) {
            App app = AppRepository.getInstance(getContext()).findApp(
                    LauncherPrefs.getInstance().getTouchPackageName(3).split("-")[0], LauncherPrefs.getInstance().getTouchPackageName(3).split("-")[1]
            );
            if (app != null) {
                app.loadIconApp(binding.child3);
                binding.child3.clearColorFilter();
            } else {
                binding.child3.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ass_ic_add));
            }
        } else {
            binding.child3.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ass_ic_add));
        }
        if (!TextUtils.isEmpty(LauncherPrefs.getInstance().getTouchPackageName(4)) && LauncherPrefs.getInstance().getTouchPackageName(4).contains("-")) {
            App app = AppRepository.getInstance(getContext()).findApp(
                    LauncherPrefs.getInstance().getTouchPackageName(4).split("-")[0], LauncherPrefs.getInstance().getTouchPackageName(4).split("-")[1]
            );
            if (app != null) {
                app.loadIconApp(binding.child4);
                binding.child4.clearColorFilter();
            } else {
                binding.child4.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ass_ic_add));
            }
        } else {
            binding.child4.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ass_ic_add));
        }
        if (!TextUtils.isEmpty(LauncherPrefs.getInstance().getTouchPackageName(5)) && LauncherPrefs.getInstance().getTouchPackageName(5).contains("-")) {
            App app = AppRepository.getInstance(getContext()).findApp(
                    LauncherPrefs.getInstance().getTouchPackageName(5).split("-")[0], LauncherPrefs.getInstance().getTouchPackageName(5).split("-")[1]
            );
            if (app != null) {
                app.loadIconApp(binding.child5);
                binding.child5.clearColorFilter();
            } else {
                binding.child5.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ass_ic_add));
            }
        } else {
            binding.child5.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ass_ic_add));
        }
        if (!TextUtils.isEmpty(LauncherPrefs.getInstance().getTouchPackageName(6)) && LauncherPrefs.getInstance().getTouchPackageName(6).contains("-")) {
            App app = AppRepository.getInstance(getContext()).findApp(
                    LauncherPrefs.getInstance().getTouchPackageName(6).split("-")[0], LauncherPrefs.getInstance().getTouchPackageName(6).split("-")[1]
            );
            if (app != null) {
                app.loadIconApp(binding.child6);
                binding.child6.clearColorFilter();
            } else {
                binding.child6.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ass_ic_add));
            }
        } else {
            binding.child6.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ass_ic_add));
        }
        if (!TextUtils.isEmpty(LauncherPrefs.getInstance().getTouchPackageName(7)) && LauncherPrefs.getInstance().getTouchPackageName(7).contains("-")) {
            App app = AppRepository.getInstance(getContext()).findApp(
                    LauncherPrefs.getInstance().getTouchPackageName(7).split("-")[0], LauncherPrefs.getInstance().getTouchPackageName(7).split("-")[1]
            );
            if (app != null) {
                app.loadIconApp(binding.child7);
                binding.child7.clearColorFilter();
            } else {
                binding.child7.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ass_ic_add));
            }
        } else {
            binding.child7.setImageDrawable(IconPackManager.get().themeConfig.ass.getIc(R.drawable.ass_ic_add));
        }
    }

    /**
     * Maps the tapped slot to its index. In edit mode, an empty slot opens the chooser and a
     * filled slot is cleared while the panel stays open. In normal mode, the panel closes first,
     * then the stored app launches; a stale slot is cleared, and an empty slot opens the chooser.
     */
    @Override
    public void onClick(View v) {
        // child0 has no case, so it keeps the default index 0.
        int position = 0;
        switch (v.getId()) {
            case R.id.child1:
                position = 1;
                break;
            case R.id.child2:
                position = 2;
                break;
            case R.id.child3:
                position = 3;
                break;
            case R.id.child4:
                position = 4;
                break;
            case R.id.child5:
                position = 5;
                break;
            case R.id.child6:
                position = 6;
                break;
            case R.id.child7:
                position = 7;
                break;
        }
        if (editMode) {
            String pkg = LauncherPrefs.getInstance().getTouchPackageName(position);
            if (TextUtils.isEmpty(pkg) || !pkg.contains("-")) {
                // Closes the panel before opening the chooser, so the overlay does not sit over
                // the chooser activity.
                hide(false, 0);
                Intent intent = new Intent(getContext(), TouchChooseAppActivity.class);
                intent.putExtra("position", position);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } else {
                // Storing "" makes the slot empty for every isEmpty or contains check in this
                // class.
                LauncherPrefs.getInstance().setTouchPackageName(position, "");
                refreshButtonIcons();
                updateButtonVisibility();
            }
        } else {
            String pkg = LauncherPrefs.getInstance().getTouchPackageName(position);
            // Closes before launching, so the overlay is gone when the target app comes up.
            hide(false, 0);
            if (!TextUtils.isEmpty(pkg) && pkg.contains("-")) {
                App app = AppRepository.getInstance(getContext()).findApp(pkg.split("-")[0], pkg.split("-")[1]);
                // An app that can no longer be found is forgotten, and its slot reverts to the add
                // icon.
                if (app == null) {
                    LauncherPrefs.getInstance().setTouchPackageName(position, "");
                    refreshButtonIcons();
                } else {
                    LauncherUtils.launchApp(getContext(), app);
                }
            } else {
                // Passes the slot index as "position", so the chooser can tell which slot it is
                // filling.
                Intent intent = new Intent(getContext(), TouchChooseAppActivity.class);
                intent.putExtra("position", position);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * Detaching also drops the window reference, so a later removeFromWindow call becomes a no-op.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeFromWindow();
    }

    /**
     * A long press on a filled slot turns on edit mode and shows the delete badges; a long press
     * on an empty slot closes the panel and opens the chooser. It returns true, which consumes the
     * press so onClick does not also fire.
     */
    @Override
    public boolean onLongClick(View v) {
        // Same mapping as onClick: any id without a case, including child0, stays at 0.
        int position = 0;
        switch (v.getId()) {
            case R.id.child1:
                position = 1;
                break;
            case R.id.child2:
                position = 2;
                break;
            case R.id.child3:
                position = 3;
                break;
            case R.id.child4:
                position = 4;
                break;
            case R.id.child5:
                position = 5;
                break;
            case R.id.child6:
                position = 6;
                break;
            case R.id.child7:
                position = 7;
                break;
        }
        String pkg = LauncherPrefs.getInstance().getTouchPackageName(position);
        if (!TextUtils.isEmpty(pkg) && pkg.contains("-")) {
            editMode = true;
            updateButtonVisibility();
        } else {
            hide(false, 0);
            Intent intent = new Intent(getContext(), TouchChooseAppActivity.class);
            intent.putExtra("position", position);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
        return true;
    }

    /**
     * Removes the view once and then clears windowManager, so repeated calls do nothing.
     */
    public void removeFromWindow() {
        if (windowManager != null) {
            windowManager.removeView(this);
            windowManager = null;
        }
    }

    /**
     * Collapses the menu. Both sub-panels are first closed without animation. The revert path then
     * shrinks the main background toward the button and finishes in onAnimationEnd; the other path
     * does everything at once. sysActionLater goes to runSystemAction: 1 opens settings, 2 goes
     * home, and anything else only removes the panel.
     */
    public void hide(boolean revert, int sysActionLater) {
        hideAppPanel(false);
        hideSecondPanel(false);
        if (revert) {
            // When the revert path returns early here, notifyOverlayHidden below is not reached.
            if (animating)
                return;
            if (getVisibility() == GONE)
                return;

            // The rest position is saved in portrait form. In landscape, themeBgAll at (300, 40)
            // is saved as startX 40 and startY 300, so show4's min and max choice rebuilds (300,
            // 40) again for landscape.
            final float startX = OverlayService.overlayService.getCurrentOrientation() == Configuration.ORIENTATION_PORTRAIT ? binding.themeBgAll.getX() : binding.themeBgAll.getY();
            final float startY = OverlayService.overlayService.getCurrentOrientation() == Configuration.ORIENTATION_PORTRAIT ? binding.themeBgAll.getY() : binding.themeBgAll.getX();

            // Resets pivot, scale and alpha so the shrink starts from the panel's full size,
            // anchored at its top-left corner.
            binding.themeBgAll.setVisibility(VISIBLE);
            binding.themeBgAll.setPivotX(0);
            binding.themeBgAll.setPivotY(0);
            binding.themeBgAll.setScaleX(1);
            binding.themeBgAll.setScaleY(1);
            binding.themeBgAll.setAlpha(1f);
            // shrink the panel towards the touch button's position
            binding.themeBgAll.animate()
                    .x(LauncherPrefs.getInstance().getTouchPositionX() + LauncherPrefs.getInstance().getDesktopScaledSize() / 2)
                    .y(LauncherPrefs.getInstance().getTouchPositionY() + LauncherPrefs.getInstance().getDesktopScaledSize() / 2)
                    .scaleX(0)
                    .scaleY(0)
                    .setListener(new AnimatorListenerAdapter() {
                        // The floating button is told to reappear when the shrink starts, not when
                        // it ends.
                        @Override
                        public void onAnimationStart(Animator animation) {
                            animating = true;
                            EventBus.getDefault().post(new ActionEvent("action_show_touch_button"));
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Restores the saved rest position and full scale after the animation
                            // moved the view onto the button. Without this, the next show4 would
                            // compute its target from the button's coordinates.
                            binding.themeBgAll.setX(startX);
                            binding.themeBgAll.setY(startY);
                            binding.themeBgAll.setVisibility(INVISIBLE);
                            binding.themeBgAll.setScaleX(1);
                            binding.themeBgAll.setScaleY(1);
                            binding.themeBgAll.setAlpha(1f);
                            // The root is hidden only after the shrink has finished.
                            setVisibility(GONE);
                            animating = false;
                            // These repeat the closes from the start of hide, which were skipped
                            // if animating was true then; animating has just been cleared, so they
                            // now run.
                            hideAppPanel(false);
                            hideSecondPanel(false);
                            // The deferred action runs only after the panel is fully gone.
                            runSystemAction(sysActionLater);
                        }
                    })
                    .setDuration(LauncherPrefs.getInstance().isTouchAnimation() ? 300 : 0)
                    .start();
        } else {
            // Immediate path: it resets the same properties as the animated path, but leaves
            // themeBgAll's position untouched.
            binding.themeBgAll.setVisibility(INVISIBLE);
            binding.themeBgAll.setScaleX(1);
            binding.themeBgAll.setScaleY(1);
            binding.themeBgAll.setAlpha(1f);
            setVisibility(GONE);
            EventBus.getDefault().post(new ActionEvent("action_show_touch_button"));
            hideAppPanel(false);
            hideSecondPanel(false);
            runSystemAction(sysActionLater);
        }
        // Home is notified on both paths, except when the revert path returned early above.
        if (Home.instance != null)
            HomeCommands.notifyOverlayHidden();
    }

    /**
     * Removes the pending auto-hide, if any; if nothing was posted, this does nothing.
     */
    public void cancelAutoHide() {
        removeCallbacks(autoHideTask);
    }

    /**
     * Shows the menu, returning early if a transition is running or the panel is already visible.
     * The main background is placed at the button center at scale 0 and animated to its rest
     * position at full scale. When the animation ends, the shortcut panel optionally opens and the
     * 30 second auto-hide is re-armed.
     */
    public void show4(boolean showAllButton) {
        if (animating)
            return;
        if (getVisibility() == VISIBLE)
            return;
        float targetX;
        float targetY;
        // The smaller coordinate becomes X in portrait and Y in landscape. A rest position saved
        // as (40, 300) shows at (40, 300) in portrait and at (300, 40) in landscape.
        if (OverlayService.overlayService.getCurrentOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            targetX = Math.min(binding.themeBgAll.getX(), binding.themeBgAll.getY());
            targetY = Math.max(binding.themeBgAll.getX(), binding.themeBgAll.getY());
        } else {
            targetX = Math.max(binding.themeBgAll.getX(), binding.themeBgAll.getY());
            targetY = Math.min(binding.themeBgAll.getX(), binding.themeBgAll.getY());
        }
        // grow the panel out of the touch button's position
        binding.themeBgAll.setX(LauncherPrefs.getInstance().getTouchPositionX() + LauncherPrefs.getInstance().getDesktopScaledSize() / 2f);
        // The button's stored position plus half its scaled size gives its center: position (100,
        // 500) with size 120 gives (160, 560).
        binding.themeBgAll.setY(LauncherPrefs.getInstance().getTouchPositionY() + LauncherPrefs.getInstance().getDesktopScaledSize() / 2f);
        // A top-left pivot makes the panel grow outward from the button's center point.
        binding.themeBgAll.setPivotX(0);
        binding.themeBgAll.setPivotY(0);
        binding.themeBgAll.setScaleX(0);
        binding.themeBgAll.setScaleY(0);
        binding.themeBgAll.setVisibility(VISIBLE);
        // The root must be visible before the animation starts, or nothing would be drawn.
        setVisibility(VISIBLE);
        binding.themeBgAll.animate()
                .x(targetX)
                .y(targetY)
                .scaleX(1)
                .scaleY(1)
                .alpha(1f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        animating = true;
                        // The floating button is told to hide as soon as the menu starts growing.
                        EventBus.getDefault().post(new ActionEvent("action_hide_touch_button"));
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                        // A show requested with showAllButton opens the shortcut sub-panel only
                        // after the grow animation has finished and animating has been cleared;
                        // otherwise showAppPanel would return early.
                        if (showAllButton)
                            showAppPanel();
                        // Removing before posting ensures that repeated shows never leave two
                        // auto-hide timers pending.
                        removeCallbacks(autoHideTask);
                        postDelayed(autoHideTask, autoHideDelay);
                    }
                })
                .setDuration(LauncherPrefs.getInstance().isTouchAnimation() ? 300 : 0)
                .start();
    }
}
