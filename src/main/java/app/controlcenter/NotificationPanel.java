/*
 * Full-screen overlay that shows the notification list, a lock-screen card page, status icons,
 * flashlight and camera shortcuts, and a long-press wallpaper picker over a blurred wallpaper.
 * dispatchTouchEvent arms the long press and drives pull gestures on the list. onPanelTouch drags
 * the whole panel up to dismiss it. setPanelVisible slides the panel in or out. reattachPanel
 * re-adds it to the window manager, parked hidden above the screen. Notification loading and
 * blurring run on TaskRunner and post view changes back to the UI thread.
 */
package app.controlcenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.BaseApplication;
import app.adapter.LockScreenPagerAdapter;
import app.adapter.NotificationAdapter;
import app.adapter.NotificationListener;
import app.animator.CollapseItemAnimator;
import app.animator.ExpandItemAnimator;
import app.binding.ViewNotificationCenterBinding;
import app.home.HomeCommands;
import app.launcher.ItemSwipeCallback;
import app.launcher.LauncherHelper;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;
import app.launcher.NotificationAccessHelper;
import app.launcher.NotificationItemDecoration;
import app.launcher.TorchController;
import app.overlay.ActionCallback;
import app.overlay.NotificationActionListener;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsWallpaper;
import com.ralrefen.openlauncher.model.SbnExtNew;
import com.ralrefen.openlauncher.model.WallpaperDBItem;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.ralrefen.openlauncher.widget.BlurViewNotification;
import com.launcher.launcher2022.R;

import util.DimensionUtils;
import util.Logger;
import util.TaskRunner;

import java.util.ArrayList;

public class NotificationPanel extends FrameLayout {

    /**
     * Static, so the last blurred wallpaper outlives any single panel instance.
     * updateBlurBackground assigns it on the UI thread, and the pre-draw listener reads it before
     * each frame.
     */
    private static Bitmap blurBitmap;
    ViewNotificationCenterBinding binding;
    public NotificationAdapter notificationAdapter = null;
    /**
     * Raw X of the last down. It is used only to cancel the long press when the finger moves
     * sideways.
     */
    private float touchStartX;
    /**
     * Animator of whichever shortcut icon, flashlight or camera, was pressed last. The up/cancel
     * branches of both icon listeners act on it, and the flashlight helpers reach it through the
     * panel.
     */
    ViewPropertyAnimator touchAnimator;
    LockScreenPagerAdapter wallpaperAdapter;
    private WindowManager windowManager;
    /**
     * Raw Y where the list pull gesture started. A value of 0 means unset: it is reset to 0 on
     * up/cancel, and a move re-seeds it when it is 0.
     */
    private float gestureStartY = 0;
    /**
     * Raw Y of the down that starts onPanelTouch's drag of the whole panel.
     */
    private float touchStartY;
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Set once a pull passes the 160 px threshold, so clearing or hiding fires only once per
     * gesture. It is cleared on up/cancel.
     */
    private boolean gestureTriggered = false;
    /**
     * Posted on down while the lock-screen page is visible. It is removed on a 36 px move, on
     * release, or on any shortcut icon touch. If it survives the long-press timeout, it opens the
     * wallpaper picker.
     */
    Runnable longClickRunnable = new LongClickRunnable(this);
    /**
     * Turned off while the panel is being dragged up, so frames during the drag skip the per-frame
     * blur render. setPanelVisible(false) turns it back on.
     */
    private boolean blurEnabled = true;

    /**
     * Registered on attach and removed on detach. Before every frame of a shown panel, it
     * re-renders every blur view in the list rows and lock-screen page from blurBitmap.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener =
            new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // CHỈ render khi blur enabled
                    if (blurEnabled && NotificationPanel.this.isShown() && blurBitmap != null) {
                        final ArrayList<BlurViewNotification> blurViews = getListBlur();
                        for (BlurViewNotification blurView : blurViews) {
                            blurView.renderBlur(true, blurBitmap);
                        }
                    }
                    // Returning true lets the frame draw as usual.
                    return true;
                }
            };

    public NotificationPanel(Context context) {
        super(context);
        initViews();
    }

    /**
     * Re-applies immersive full-screen flags so the status and navigation bars hide again. It runs
     * on every system UI visibility change and on every window focus change.
     */
    private void hideSystemUi() {
        post(() -> {
            try {
                post(() -> setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN));
            } catch (Exception ignored) {
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While the wallpaper picker is visible, events go straight to the children, skipping
        // long-press and pull handling. If that dispatch throws, the event falls through to the
        // handling below.
        if (binding.rlCustom.getVisibility() == View.VISIBLE) {
            try {
                return super.dispatchTouchEvent(event);
            } catch (Exception ignored) {
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getRawX();
                gestureStartY = event.getRawY();
                removeCallbacks(longClickRunnable);
                // The long press is armed only when the lock-screen page is visible. It fires
                // after the system long-press timeout unless it is removed first.
                if (binding.lockScreen.getVisibility() == View.VISIBLE) {
                    postDelayed(longClickRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;

            case MotionEvent.ACTION_MOVE:
                final float diffX = event.getRawX() - touchStartX;
                float diff = event.getRawY() - gestureStartY;
                // Moving 36 px or more from the down point on either axis counts as a drag and
                // removes the long press. For example, a 40 px horizontal slide cancels it even
                // with no vertical movement.
                if (Math.abs(diffX) >= 36 || Math.abs(diff) >= 36) {
                    removeCallbacks(longClickRunnable);
                }
                if (!gestureTriggered) {
                    // Pull gestures only act while the first list item is fully visible, that is,
                    // while the list is at its top. Ordinary scrolling further down is left alone.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        if (gestureStartY == 0) {
                            gestureStartY = event.getRawY();
                        }
                        // On the list page, a downward pull moves the list at 40% of the finger
                        // distance and clears every notification at 160 px. For example, a 100 px
                        // pull shifts the list 40 px, and a 200 px pull clears. Upward movement
                        // holds the list in place.
                        if (binding.lockScreen.getVisibility() == View.GONE) {
                            if (diff >= 0) {
                                binding.rcView.setTranslationY(diff * 0.4f);
                                if (diff >= 160) {
                                    gestureTriggered = true;
                                    clearNotifications(true);
                                }
                            } else {
                                binding.rcView.setTranslationY(0);
                            }
                        } else {
                            // On the lock-screen page, only swipe mode 0 reacts: an upward pull
                            // moves the list at 40% and hides the lock screen at -160 px. Downward
                            // movement holds the list in place.
                            if (binding.lockScreen.swipeMode == 0) {
                                if (diff <= 0) {
                                    binding.rcView.setTranslationY(0.4f * diff);
                                    if (diff <= -160) {
                                        gestureTriggered = true;
                                        if (binding != null) {
                                            binding.lockScreen.hideLockScreen();
                                        }
                                    }
                                } else {
                                    binding.rcView.setTranslationY(0);
                                }
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longClickRunnable);
                // The chained assignment resets both origins to 0, which the move branch treats as
                // unset.
                touchStartX = gestureStartY = 0;
                // Any leftover pull offset animates back to zero.
                if (binding.rcView.getTranslationY() != 0) {
                    binding.rcView.animate().translationY(0).start();
                }
                gestureTriggered = false;
                break;
        }
        // After the bookkeeping, every event still reaches the children.
        return super.dispatchTouchEvent(event);
    }

    private void onInitPlaceholder() {
    }

    private void setupRootTouch() {
        // The bottom strip forwards its touches to onPanelTouch, so dragging it moves the panel
        // like dragging the background does.
        binding.viewBottom.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onPanelTouch(event);
            }
        });
    }

    /**
     * Swaps between the expand and collapse item animators, but only when the current one is the
     * other type, so repeated calls keep the running animator. The expand style passes twice
     * expandDuration to the add duration; all other values are expandDuration.
     */
    private void setNotificationAnimator(boolean expand) {
        if (expand) {
            if (!(binding.rcView.getItemAnimator() instanceof ExpandItemAnimator)) {
                binding.rcView.setItemAnimator(new ExpandItemAnimator());
                binding.rcView.getItemAnimator().setAddDuration(NotificationAdapter.expandDuration * 2);
                binding.rcView.getItemAnimator().setRemoveDuration(NotificationAdapter.expandDuration);
                binding.rcView.getItemAnimator().setMoveDuration(NotificationAdapter.expandDuration);
                binding.rcView.getItemAnimator().setChangeDuration(NotificationAdapter.expandDuration);
            }
        } else {
            if (!(binding.rcView.getItemAnimator() instanceof CollapseItemAnimator)) {
                binding.rcView.setItemAnimator(new CollapseItemAnimator());
                binding.rcView.getItemAnimator().setAddDuration(NotificationAdapter.expandDuration);
                binding.rcView.getItemAnimator().setRemoveDuration(NotificationAdapter.expandDuration);
                binding.rcView.getItemAnimator().setMoveDuration(NotificationAdapter.expandDuration);
                binding.rcView.getItemAnimator().setChangeDuration(NotificationAdapter.expandDuration);
            }
        }
    }

    /**
     * Runs once from the constructor. It inflates the layout, applies theme and screen-size
     * tweaks, wires the list, shortcut, picker and lock-screen listeners, and builds the overlay
     * window parameters.
     */
    private void initViews() {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        binding = ViewNotificationCenterBinding.inflate(((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)));

        // The inflated root fills the panel (-1 is MATCH_PARENT).
        addView(binding.getRoot(), new LayoutParams(-1, -1));

        if (LauncherPrefs.getInstance().isIos26()) {
            binding.llPermission.setBackgroundResource(R.drawable.nc_26_bg_mp);
        }

        if (IconPackManager.get().customIconPack()) {
            binding.ivFlashlight.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc1(R.drawable.notification_ic_flash_off));
            binding.ivCamera.setImageDrawable(IconPackManager.get().themeConfig.notification.getIc1(R.drawable.notification_ic_camera));
        } else {
            if (LauncherPrefs.getInstance().isIos26()) {
                binding.ivFlashlight.setImageResource(R.drawable.notification_ic_flash_off_26);
                binding.ivCamera.setImageResource(R.drawable.notification_ic_camera_26);
            }
        }

        // Tall screens, with a height/width ratio of at least 2.5, get the smaller shortcut icon
        // size and side margin. For example, 2400 x 960 gives exactly 2.5 and qualifies, while
        // 2400 x 1080 (about 2.22) does not.
        if ((float) BaseApplication.getInstance().getScreenHeight() / (float) BaseApplication.getInstance().getScreenWidth() >= 2.5f) {
            int leftMargin = getResources().getDimensionPixelSize(R.dimen.notification_ic_flashlight_camera_margin_left_right_small);
            int size = getResources().getDimensionPixelSize(R.dimen.notification_ic_flashlight_camera_small);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivFlashlight.getLayoutParams();
            params.leftMargin = leftMargin;
            params.width = size;
            params.height = size;
            binding.ivFlashlight.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams) binding.ivCamera.getLayoutParams();
            params.rightMargin = leftMargin;
            params.width = size;
            params.height = size;
            binding.ivCamera.setLayoutParams(params);
        }


        // Here onNotificationPosted acts as a row's settings action and onNotificationRemoved as
        // its open action. The final argument passed to the adapter is true.
        this.notificationAdapter = new NotificationAdapter(this.getContext(), new NotificationListener() {
            @Override
            public void onNotificationPosted(StatusBarNotification sbn) {
                Intent intent = new Intent();
                // From O onward the package goes in Settings.EXTRA_APP_PACKAGE. Earlier releases
                // get the package and uid as plain extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, sbn.getPackageName());
                } else {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra("app_package", sbn.getPackageName());
                    intent.putExtra("app_uid", sbn.getUserId());
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The resolveActivity check skips the launch when no activity can handle the
                // intent. The panel closes either way.
                if (intent.resolveActivity(NotificationPanel.this.getContext().getPackageManager()) != null)
                    NotificationPanel.this.getContext().startActivity(intent);

                setPanelVisible(false);
            }

            @Override
            public void onNotificationRemoved(StatusBarNotification sbn) {
                try {
                    if (sbn.getNotification().contentIntent != null) {
                        // From Android 14, the send carries options that allow a background
                        // activity start, so the content intent can open its activity from the
                        // overlay.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            Bundle optsBundle = ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle();
                            sbn.getNotification().contentIntent.send(optsBundle);
                        } else {
                            sbn.getNotification().contentIntent.send();
                        }
                    }
                    setPanelVisible(false);
                    // The notification is cancelled after its intent is sent. Any exception along
                    // the way, including from a missing service instance, is caught and logged.
                    NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
                } catch (Exception e) {
                    Logger.logError("send pending intent", e);
                }
            }

            @Override
            public void onClearAll() {
                // A clear that starts from the adapter uses the collapse-style animator.
                setNotificationAnimator(false);
            }
        }, true);

        // The adapter reports an index that becomes the lock screen's top offset.
        this.notificationAdapter.setController(index -> binding.lockScreen.setTopOffset(index));
        this.layoutManager = new WrapContentLinearLayoutManager(this.getContext());
        binding.rcView.setLayoutManager(this.layoutManager);
        binding.rcView.setAdapter(this.notificationAdapter);
        // It starts as a collapse animator but with the doubled add duration.
        // setNotificationAnimator(false) keeps this instance because it is already a collapse
        // animator, so the doubled add duration lasts until an expand swap.
        binding.rcView.setItemAnimator(new CollapseItemAnimator());
        binding.rcView.getItemAnimator().setAddDuration(NotificationAdapter.expandDuration * 2);
        binding.rcView.getItemAnimator().setRemoveDuration(NotificationAdapter.expandDuration);
        binding.rcView.getItemAnimator().setMoveDuration(NotificationAdapter.expandDuration);
        binding.rcView.getItemAnimator().setChangeDuration(NotificationAdapter.expandDuration);
        // Swipe-to-dismiss on rows goes through ItemSwipeCallback bound to the same adapter.
        ItemSwipeCallback callback = new ItemSwipeCallback(this.notificationAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(binding.rcView);
        // With a custom icon pack, row spacing comes from the theme's top and bottom margins.
        // Otherwise the decoration takes its spacing from the context.
        if (IconPackManager.get().customIconPack()) {
            binding.rcView.addItemDecoration(new NotificationItemDecoration(IconPackManager.get().themeConfig.notification.getItem_margin_top(), IconPackManager.get().themeConfig.notification.getItem_margin_bottom()));
        } else {
            binding.rcView.addItemDecoration(new NotificationItemDecoration(getContext()));
        }
        onInitPlaceholder();
        setupRootTouch();

        // The flashlight uses the package helper classes; the camera listener below follows the
        // same press pattern inline.
        binding.ivFlashlight.setOnTouchListener(new FlashTouchListener(this));
        binding.ivCamera.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the camera icon also removes any pending long press.
                removeCallbacks(longClickRunnable);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchAnimator = binding.ivCamera.animate();
                        // Holding for the whole 240 ms grow runs the camera launch in
                        // onAnimationEnd. Releasing earlier swaps in the cancel-only listener
                        // below, so at most the hint appears.
                        touchAnimator.scaleX(1.1f).scaleY(1.1f).setDuration(240).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                try {
                                    if (LauncherPrefs.getInstance().consumeFlashlightCameraOkHelp()) {
                                        Toast.makeText(getContext(), getContext().getString(R.string.lock_screen_long_touch_enable_camera), Toast.LENGTH_SHORT).show();
                                    }
                                    DimensionUtils.vibrate(getContext(), 60);
                                    touchAnimator.setListener(null).scaleX(1).scaleY(1).setDuration(120).start();

                                    // Without the camera permission, it requests it through the
                                    // Home activity with request code 1255 and closes the panel
                                    // instead of launching. If Home.instance is null, nothing
                                    // happens after the vibration and the panel stays open.
                                    if (ContextCompat.checkSelfPermission(getContext(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                                        if (Home.instance == null) return;
                                        ActivityCompat.requestPermissions(Home.instance, new String[]{"android.permission.CAMERA"}, 1255);
                                        setPanelVisible(false);
                                        return;
                                    }
                                    Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                                    // The still-image camera intent starts only if some activity
                                    // resolves it. Otherwise a toast says the camera is not
                                    // supported and the panel stays open.
                                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                                        setPanelVisible(false);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        getContext().startActivity(intent);
                                    } else {
                                        Toast.makeText(getContext(), getContext().getString(R.string.lock_screen_do_not_support_camera), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Logger.logError("onAnimationEnd", e);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        }).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Same listener swap as the flashlight: the cut-short grow reports its
                        // cancel here, where only the hint toast can appear.
                        touchAnimator.setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                if (LauncherPrefs.getInstance().consumeFlashlightCameraCancelHelp()) {
                                    Toast.makeText(getContext(), getContext().getString(R.string.lock_screen_long_touch_enable_camera), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        touchAnimator.cancel();
                        touchAnimator.setListener(null).scaleX(1).scaleY(1).setDuration(120).start();
                        break;
                }
                return true;
            }
        });


        // Tapping this view closes the panel and then lets Home handle its shortcut click, if Home
        // is running.
        binding.viewNotificationCenterTmpView.setOnClickListener(v -> {
            NotificationPanel.this.setPanelVisible(false);
            Home home = Home.instance;
            if (home != null) {
                home.onPanelShortcutClick();
            }
        });

        // The permission banner closes the panel and opens the notification-access settings.
        binding.llPermission.setOnClickListener(v -> {
            setPanelVisible(false);
            NotificationAccessHelper.openSettings(getContext());
        });

        WindowManager.LayoutParams params;

        // Full-screen, translucent window parameters. The window type constant differs before and
        // after Android O, and the flags are the same in both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params = new WindowManager.LayoutParams(-1, -1, 2038, 256,
                    PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(-1, -1, 2002, 256,
                    PixelFormat.TRANSLUCENT);
        }
        // From Android P, short-edges cutout mode lets the panel lay out into the display cutout
        // on short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // The parameters are kept on the view, so reattachPanel can pass getLayoutParams()
        // straight to addView.
        setLayoutParams(params);

        // Any change in system UI visibility re-applies the immersive flags.
        setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int flag) {
                hideSystemUi();
            }
        });

        wallpaperAdapter = new LockScreenPagerAdapter(getContext(), new LockScreenPagerAdapter.WallpaperSelectionListener() {
            @Override
            public void onApply(WallpaperDBItem item) {
                // A null item opens the wallpaper settings with addNew set, then hides the picker
                // and, through fade true, the panel.
                if (item == null) {
                    Intent intent = new Intent(getContext(), SettingsWallpaper.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("addNew", true);
                    getContext().startActivity(intent);
                    hideWallpaperPicker(true);
                } else {
                    // This keeps at most one active wallpaper. Every item with status 1 is reset
                    // to 0 in memory and in the database before the chosen item is set to 1. Then
                    // the blur is rebuilt from the new wallpaper, and the picker closes while the
                    // panel stays open.
                    ArrayList<WallpaperDBItem> items = Application.getInstance2().getDatabase().getAllWallpapers();
                    for (WallpaperDBItem item1 : items) {
                        if (item1.getStatus() == 1) {
                            item1.setStatus(0);
                            Application.getInstance2().getDatabase().updateWallpaperStatus(item1, 0);
                        }
                    }
                    item.setStatus(1);
                    Application.getInstance2().getDatabase().updateWallpaperStatus(item, 1);
                    updateBlurBackground();
                    hideWallpaperPicker(false);
                }
            }

            @Override
            public void onDelete(WallpaperDBItem item) {
                // The index is taken before deletion so the pager can land on the page before the
                // removed one. For example, deleting page 3 shows page 2.
                int index = wallpaperAdapter.getWallpapers().indexOf(item);
                Application.getInstance2().getDatabase().deleteWallpaper(item);
                // Deleting the active wallpaper makes the first remaining one active. get(0) needs
                // at least one wallpaper left in the database.
                if (item.getStatus() == 1) {
                    Application.getInstance2().getDatabase().updateWallpaperStatus(Application.getInstance2().getDatabase().getAllWallpapers().get(0), 1);
                }
                wallpaperAdapter.loadWallpapers();
                wallpaperAdapter.notifyDataSetChanged();
                // The adapter is set again and the indicator re-bound so the pager and its dots
                // reflect the shortened list.
                binding.vpCustom.setAdapter(wallpaperAdapter);
                binding.vpCustom.setCurrentItem(index - 1);
                binding.pagerIndicator.setViewPager(binding.vpCustom);
            }
        });
        binding.vpCustom.setAdapter(wallpaperAdapter);
        binding.vpCustom.setClipToPadding(false);
        binding.vpCustom.setPadding(DimensionUtils.dpToPx(getContext(), 68), 0, DimensionUtils.dpToPx(getContext(), 68), 0);
        binding.vpCustom.setPageMargin(DimensionUtils.dpToPx(getContext(), 32));
        binding.pagerIndicator.setViewPager(binding.vpCustom);

        // Actions from the lock-screen page follow the list's row actions: settings opens the
        // app's notification settings, and a click sends the content intent and cancels the
        // notification.
        this.binding.lockScreen.setLockScreenExtListener(new NotificationActionListener() {
            @Override
            public void onSettingsClick(StatusBarNotification sbn) {
                Intent intent = new Intent();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, sbn.getPackageName());
                } else {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra("app_package", sbn.getPackageName());
                    intent.putExtra("app_uid", sbn.getUserId());
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(NotificationPanel.this.getContext().getPackageManager()) != null)
                    NotificationPanel.this.getContext().startActivity(intent);

                setPanelVisible(false);
            }

            @Override
            public void onNotificationClick(StatusBarNotification sbn) {
                try {
                    if (sbn.getNotification().contentIntent != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                            Bundle optsBundle = ActivityOptions.makeBasic().setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED).toBundle();
                            sbn.getNotification().contentIntent.send(optsBundle);
                        } else {
                            sbn.getNotification().contentIntent.send();
                        }
                    }
                    setPanelVisible(false);
                    NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
                } catch (Exception e) {
                    Logger.logWarning("send pending intent " + e.getMessage());
                }
            }

            @Override
            public void onClearAll() {
                // Clearing from the lock-screen page switches to the expand-style animator and
                // reloads the list from the service.
                setNotificationAnimator(true);
                refreshNotifications();
            }
        });

        // With a left display inset, the network label moves right by the inset plus 5 dp. With a
        // right inset, the status-bar group moves left the same way.
        if (LauncherPrefs.getInstance().getSafeInsetLeft() > 0) {
            RelativeLayout.LayoutParams layoutParam = ((RelativeLayout.LayoutParams) binding.tvNetwork.getLayoutParams());
            layoutParam.leftMargin = LauncherPrefs.getInstance().getSafeInsetLeft() + DimensionUtils.dpToPx(getContext(), 5);
            binding.tvNetwork.setLayoutParams(layoutParam);
        }

        if (LauncherPrefs.getInstance().getSafeInsetRight() > 0) {
            LinearLayout statusBar = binding.getRoot().findViewById(R.id.view_notification_center_status_bar);
            RelativeLayout.LayoutParams layoutParam = ((RelativeLayout.LayoutParams) statusBar.getLayoutParams());
            layoutParam.rightMargin = LauncherPrefs.getInstance().getSafeInsetRight() + DimensionUtils.dpToPx(getContext(), 5);
            statusBar.setLayoutParams(layoutParam);
        }

        applyPreferences();
    }

    /**
     * Drags the panel up only. A downward distance is clamped to 0, so a finger 300 px above the
     * down point sets translationY to -300. Release closes the panel unless the wallpaper picker
     * is open; with the picker open, the panel springs back to 0.
     */
    private boolean onPanelTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dist = event.getRawY() - touchStartY;
                setTranslationY(dist > 0 ? 0 : dist);
                blurEnabled = false;  // Tắt blur ngay khi bắt đầu swipe up
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (binding.rlCustom.getVisibility() == View.GONE) {
                    setPanelVisible(false);
                } else {
                    animate().translationY(0).setListener(null).start();
                }
                break;
        }
        return true;
    }

    /**
     * Runs when the panel is about to show. It syncs the flashlight icon through an asynchronous
     * torch query and decides whether the notification-access banner is shown.
     */
    private void updateFlashlightButton() {
        TorchController.queryTorchState(getContext(), new FlashStateListener(this));

        if (LauncherPrefs.getInstance().isNotificationShowPermissionRequest()) {
            // The banner appears only when the preference asks for it and notification access is
            // off.
            if (!NotificationAccessHelper.isEnabled(getContext())) {
                binding.llPermission.setVisibility(VISIBLE);
            } else {
                // With access granted but no live service instance, the listener service is
                // started, so later refreshes have notifications to read.
                if (NotificationServiceCustom.myService == null) {
                    Intent intent = new Intent(getContext(), NotificationServiceCustom.class);
                    getContext().startService(intent);
                }
                binding.llPermission.setVisibility(GONE);
            }
        } else {
            binding.llPermission.setVisibility(GONE);
        }
    }

    /**
     * Errors are swallowed, for example when the view is not attached. Clearing the manager
     * reference makes the next caller fetch it again.
     */
    public void removeFromWindow() {
        try {
            if (this.windowManager == null) {
                this.windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            }
            this.windowManager.removeView(this);
            this.windowManager = null;
        } catch (Exception ignored) {
        }
    }

    public void applyPreferences() {
        LauncherPrefs.getInstance().isDarkMode();
    }

    /**
     * Reads the active notifications on a named background task and groups them by age. It swaps
     * the new list into the adapter on the UI thread, then rebuilds up to three lock-screen cards
     * from it. Nothing is read while the service instance is null.
     */
    public synchronized void refreshNotifications() {
        TaskRunner.runNamed("initNotification", () -> {
            if (NotificationServiceCustom.myService != null) {
                try {
                    final ArrayList<SbnExtNew> list = new ArrayList<>();
                    StatusBarNotification[] activeNotifications = NotificationServiceCustom.myService.getActiveNotifications();
                    // A null or empty notification array leaves the list empty, so the adapter
                    // swap clears the panel.
                    if(activeNotifications!= null && activeNotifications.length > 0){
                        list.addAll(NotificationAdapter.groupNotificationsByAge(activeNotifications));
                    }

                    post(() -> {
                        try {
                            // If the adapter was empty before the swap, only a range insertion for
                            // the new count is sent. Otherwise a full data-set change is sent.
                            boolean isFirst = notificationAdapter.items.size() == 0;
                            notificationAdapter.items = list;
                            if (isFirst) {
                                notificationAdapter.notifyItemRangeInserted(0, notificationAdapter.getItemCount());
                            } else {
                                notificationAdapter.notifyDataSetChanged();
                            }

                            // A second post rebuilds the lock-screen cards after the adapter
                            // update has been handled.
                            post(() -> {
                                binding.lockScreen.groups.clear();
                                for (SbnExtNew o : list) {
                                    // At most 3 cards are filled. A single notification goes in as
                                    // is, a group adds its first member, and other item types are
                                    // skipped. For example, [group(A,B), C, D, E] gives A, C, D.
                                    if (binding.lockScreen.groups.size() < 3) {
                                        if (o.getType() == SbnExtNew.ITEM_TYPE.NOTIFICATION) {
                                            binding.lockScreen.groups.add(o);
                                        } else if (o.getType() == SbnExtNew.ITEM_TYPE.GROUP) {
                                            binding.lockScreen.groups.add(o.getListSbnExtNew().get(0));
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                binding.lockScreen.refreshCards();
                                binding.lockScreen.setAlpha(1);
                                // The card page is reset to full opacity but left hidden after
                                // every refresh.
                                binding.lockScreen.setVisibility(View.GONE);
                            });

                        } catch (Exception e) {
                            Logger.logError("notify nc", e);
                        }
                    });
                } catch (Throwable e) {
                    Logger.logWarning("init notification nc " + e.getMessage());
                }
            } else {
                Logger.logInfo("NotificationServiceCustom null");
            }
        });
    }

    public synchronized void onNotificationPosted(StatusBarNotification sbn) {

    }

    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    /**
     * Clears both the lock-screen page and the list, cancelling each listed notification in the
     * listener as a row's own clear does. If the animated range removal throws, it falls back to
     * a full refresh.
     */
    public void clearNotifications(boolean animated) {
        // binding can be null only if inflation never happened; the call then does nothing.
        if (binding == null) return;
        binding.lockScreen.groups.clear();
        binding.lockScreen.refreshCards();
        // Each list item is an SbnExtNew. Every notification in its list is cancelled in the
        // listener service, skipped while the service instance is null.
        for (Object item : notificationAdapter.items) {
            for (StatusBarNotification sbn : ((SbnExtNew) item).getList()) {
                if (NotificationServiceCustom.myService != null)
                    NotificationServiceCustom.myService.cancelNotification(sbn.getKey());
            }
        }
        // The count is captured before clearing, so the range removal tells the list how many rows
        // went.
        int itemCount = notificationAdapter.items.size();
        notificationAdapter.items.clear();
        try {
            if (animated) {
                setNotificationAnimator(true);
                notificationAdapter.notifyItemRangeRemoved(1, itemCount);
            } else {
                notificationAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // If the animated removal throws, a full data-set change redraws the emptied list
            // instead.
            notificationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates the battery icon from the application's current level and charging flag on the UI
     * thread. Failures are ignored.
     */
    public void refreshHeader() {
        post(() -> {
            try {
                LauncherHelper.setBatteryIcon(Application.getInstance2().batteryLevel, Application.getInstance2().charging, binding.ivBattery);
            } catch (Exception e) {
            }
        });
    }

    /**
     * Loads the current wallpaper in the background and shrinks it to a quarter of the screen in
     * each dimension, for example 1080 x 2400 to 270 x 600. It blurs that at radius 25, the
     * largest ScriptIntrinsicBlur allows. The wallpaper and blur are then published on the UI
     * thread. A missing wallpaper or any error shows the default blur_bg drawable instead.
     */
    public void updateBlurBackground() {
        TaskRunner.run(() -> {
            try {
                Bitmap wallpaperBitmap = LauncherUtils.loadCurrentWallpaper(getContext());
                if (wallpaperBitmap != null) {
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(wallpaperBitmap, Application.getInstance2().getScreenWidth() / 4, Application.getInstance2().getScreenHeight() / 4, true);
                    // A mutable copy of the scaled bitmap receives the blurred output, leaving the
                    // input untouched.
                    final Bitmap blurred = Bitmap.createBitmap(scaledBitmap);

                    RenderScript rs = RenderScript.create(getContext());
                    Allocation input = Allocation.createFromBitmap(rs, scaledBitmap);
                    Allocation output = Allocation.createTyped(rs, input.getType());
                    ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
                    blur.setRadius(25);
                    blur.setInput(input);
                    blur.forEach(output);
                    output.copyTo(blurred);

                    // The RenderScript objects are released before posting; only the blurred
                    // bitmap leaves the task.
                    input.destroy();
                    output.destroy();
                    blur.destroy();
                    rs.destroy();

                    post(() -> {
                        blurBitmap = blurred;
                        // The background shows the unblurred wallpaper, while blur views render
                        // from the blurred copy stored in blurBitmap.
                        binding.viewBg.setImageBitmap(wallpaperBitmap);
                        try {
                            final ArrayList<BlurViewNotification> blurViews = getListBlur();
                            for (BlurViewNotification blurView : blurViews) {
                                blurView.refreshBlur(true, blurBitmap);
                            }
                        } catch (Exception ignored) {
                        }
                    });
                    // Returning here skips the fallback background below.
                    return;
                }
            } catch (Exception e) {
                Logger.logWarning("update bg NC " + e.getMessage());
            }
            post(() -> binding.viewBg.setImageResource(R.drawable.blur_bg));
        });
    }

    /**
     * Picks signal bars for levels 1 to 4: light icons on a dark wallpaper, and the _dark variants
     * otherwise. Any other level shows the off icon. The SIM operator name then fills the network
     * label, which is hidden when the name is empty. Each part has its own try, so a failure in
     * one still lets the other run.
     */
    public void updateSignalIcon() {
        post(() -> {
            try {
                if (LauncherPrefs.getInstance().isDarkWallpaper()) {
                    switch (Application.getInstance2().signalLevel) {
                        case 1:
                            binding.ivSignal.setImageResource(R.drawable.status_bar_ic_signal_1);
                            break;
                        case 2:
                            binding.ivSignal.setImageResource(R.drawable.status_bar_ic_signal_2);
                            break;
                        case 3:
                            binding.ivSignal.setImageResource(R.drawable.status_bar_ic_signal_3);
                            break;
                        case 4:
                            binding.ivSignal.setImageResource(R.drawable.status_bar_ic_signal_4);
                            break;
                        default:
                            binding.ivSignal.setImageResource(R.drawable.status_bar_ic_signal_off);
                            break;
                    }
                } else {
                    switch (Application.getInstance2().signalLevel) {
                        case 1:
                            binding.ivSignal.setImageResource(R.drawable.status_bar_ic_signal_1_dark);
                            break;
                        case 2:
                            binding.ivSignal.setImageResource(R.drawable.status_bar_ic_signal_2_dark);
                            break;
                        case 3:
                            binding.ivSignal.setImageResource(R.drawable.status_bar_ic_signal_3_dark);
                            break;
                        case 4:
                            binding.ivSignal.setImageResource(R.drawable.status_bar_ic_signal_4_dark);
                            break;
                        default:
                            binding.ivSignal.setImageResource(R.drawable.status_bar_ic_signal_off_dark);
                            break;
                    }
                }
            } catch (Exception e) {
                Logger.logError("updateSignal 0",e);
            }
            try {
                TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    String networkOperatorName = telephonyManager.getSimOperatorName();
                    if (TextUtils.isEmpty(networkOperatorName)) {
                        binding.tvNetwork.setVisibility(View.GONE);
                        binding.tvNetwork.setText("");
                    } else {
                        binding.tvNetwork.setVisibility(View.VISIBLE);
                        binding.tvNetwork.setText(networkOperatorName);
                    }
                }
            } catch (Exception e){ Logger.logError("updateSignal 1",e);}

        });
    }

    /**
     * Updates the header text and connection icons on the UI thread. Wi-Fi levels outside 0 to 3
     * leave the previous Wi-Fi icon in place. Airplane mode swaps the signal icon for the airplane
     * icon, chosen for the wallpaper's brightness.
     */
    public void updateStatusBar(final String batteryLabel, final String timeLabel, final int type, final int wifilv, final String mobileString, final boolean airPlane) {
        post(() -> {
            try {
                notificationAdapter.setHeaderInfo(batteryLabel, timeLabel);
                if (type == 0) { // type = 0 : wifi; type = 1 : mobile; otherwise : no connection
                    binding.ivWifi.setVisibility(View.VISIBLE);
                    binding.tvMobileData.setVisibility(GONE);
                    if (LauncherPrefs.getInstance().isDarkWallpaper()) {
                        switch (wifilv) {
                            case 1:
                                binding.ivWifi.setImageResource(R.drawable.status_bar_ic_wifi_1);
                                break;
                            case 2:
                                binding.ivWifi.setImageResource(R.drawable.status_bar_ic_wifi_2);
                                break;
                            case 3:
                                binding.ivWifi.setImageResource(R.drawable.status_bar_ic_wifi_3);
                                break;
                            case 0:
                                binding.ivWifi.setImageResource(R.drawable.status_bar_ic_wifi_0);
                                break;
                        }
                    } else {
                        switch (wifilv) {
                            case 1:
                                binding.ivWifi.setImageResource(R.drawable.status_bar_ic_wifi_1_dark);
                                break;
                            case 2:
                                binding.ivWifi.setImageResource(R.drawable.status_bar_ic_wifi_2_dark);
                                break;
                            case 3:
                                binding.ivWifi.setImageResource(R.drawable.status_bar_ic_wifi_3_dark);
                                break;
                            case 0:
                                binding.ivWifi.setImageResource(R.drawable.status_bar_ic_wifi_0_dark);
                                break;
                        }
                    }
                } else if (type == 1) { //mobile data
                    binding.ivWifi.setVisibility(View.GONE);
                    // An empty mobile-data string hides the label rather than showing blank text.
                    if (!mobileString.equals("")) {
                        binding.tvMobileData.setVisibility(View.VISIBLE);
                        binding.tvMobileData.setText(mobileString);
                    } else {
                        binding.tvMobileData.setVisibility(View.GONE);
                    }
                } else { //no connection
                    binding.ivWifi.setVisibility(View.GONE);
                    binding.tvMobileData.setVisibility(View.GONE);
                }

                if (airPlane) {
                    if (LauncherPrefs.getInstance().isDarkWallpaper()) {
                        binding.ivAirPlane.setImageResource(R.drawable.status_bar_ic_airplane);
                    } else {
                        binding.ivAirPlane.setImageResource(R.drawable.status_bar_ic_airplane_dark);
                    }
                    binding.ivAirPlane.setVisibility(View.VISIBLE);
                    binding.ivSignal.setVisibility(View.GONE);
                } else {
                    binding.ivAirPlane.setVisibility(View.GONE);
                    binding.ivSignal.setVisibility(View.VISIBLE);
                }
            } catch (Exception e){
                Logger.logError("tik tak NC", e);
            }
        });
    }

    /**
     * Showing is refused while the notification center is disabled in preferences. Hiding always
     * runs, re-enabling blur and sliding the panel up by its own height. The cleanup then runs in
     * the animation's end callback.
     */
    public void setPanelVisible(boolean visible) {
        Logger.logDebug("visibleOrGone NC " + visible);

        if (visible) {
            if (!LauncherPrefs.getInstance().isNotificationCenterEnabled()) {
                return;
            }
            // The flashlight icon and permission banner update before the slide-in, so they are
            // current when the panel appears.
            updateFlashlightButton();
            animate().translationY(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Notifications reload only after the slide-in ends, and the overlay's home
                    // bar is hidden for as long as the panel is open.
                    refreshNotifications();
                    try{
                        OverlayService.overlayService.homeBar.setVisibility(View.GONE);
                    }catch (Exception ignored){}
                    // The tutorial is shown when isTutorialShown returns true for this id. Its 28
                    // dp icon is centred by subtracting 14 dp from the panel's midpoint. For
                    // example, a 1080 px wide panel at 3x density gives x = 540 - 42 = 498.
                    if (LauncherPrefs.getInstance().isTutorialShown("tutorial_id_ls_custom_ls")) {
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_baseline_touch_app_24_black);
                        int[] iconSize = {DimensionUtils.dpToPx(getContext(), 28), DimensionUtils.dpToPx(getContext(), 28)};
                        int[] iconCenter = {getWidth() / 2 - DimensionUtils.dpToPx(getContext(), 14), getHeight() / 2 - DimensionUtils.dpToPx(getContext(), 14)};
                        binding.tutorialView.show(drawable, getResources().getString(R.string.ls_custom_tutorial_ls), "tutorial_id_ls_custom_ls", iconSize, iconCenter, new ActionCallback() {
                            @Override
                            public void perform() {

                            }
                        });
                    }
                }
            }).start();
        } else {
            blurEnabled = true;
            // Slides the whole panel above the screen. For example, a 2400 px tall panel ends at
            // translationY -2400 before it is set to GONE.
            animate().translationY(-getHeight()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    setVisibility(GONE);
                    if (Home.instance != null) {
                        HomeCommands.refresh();
                    }
                    try{
                        OverlayService.overlayService.homeBar.setVisibility(View.VISIBLE);
                    }catch (Exception ignored){}
                    Home home = Home.instance;
                    if (home != null) {
                        home.onNotificationCenterHidden();
                    }
                    // Leaving the panel also closes the wallpaper picker and undoes its 60% shrink
                    // of the content, so the next opening starts on the normal view.
                    if (binding.rlCustom.getVisibility() != View.GONE) {
                        binding.rlCustom.setVisibility(GONE);
                    }
                    if (binding.rlContent.getScaleX() != 1f) {
                        binding.rlContent.setScaleX(1f);
                        binding.rlContent.setScaleY(1f);
                        binding.rlContent.setTranslationY(0);
                        binding.rlContent.setAlpha(1f);
                    }
                }
            }).start();
        }
    }

    /**
     * Restores the content to full size and opacity and fades the picker out, hiding it when the
     * fade ends. With fade true, the panel itself closes once the content animation finishes.
     */
    private void hideWallpaperPicker(boolean fade) {
        binding.rlContent.animate().scaleX(1f).scaleY(1f).translationY(0).alpha(1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (fade) {
                    setPanelVisible(false);
                }
            }
        }).start();
        binding.rlCustom.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.rlCustom.setVisibility(GONE);
            }
        }).start();
    }


    /**
     * Slides the custom dialog down by its own height and then hides it. With panel true, it
     * continues to hideWallpaperPicker(true), which also closes the panel.
     */
    final void hideBottomBar(boolean panel) {
        binding.llCustomDialog.animate().translationY(binding.llCustomDialog.getHeight()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.llCustomDialog.setVisibility(GONE);
                if (panel) {
                    hideWallpaperPicker(panel);
                }
            }
        }).start();
    }

    /**
     * Collects blur views from the list rows currently laid out and from the lock-screen page,
     * skipping duplicates. A failure in either pass keeps what the other found. It is called
     * before every frame by the pre-draw listener.
     */
    public ArrayList<BlurViewNotification> getListBlur() {
        ArrayList<BlurViewNotification> blurViews = new ArrayList<>();
        try {
            for (int i = 0; i < binding.rcView.getChildCount(); i++) {
                View child = binding.rcView.getChildAt(i);
                if (child instanceof ViewGroup) {
                    final ArrayList<BlurViewNotification> tmp = LauncherUtils.findBlurViews((ViewGroup) child);
                    for (BlurViewNotification view : tmp) {
                        if (!blurViews.contains(view)) {
                            blurViews.add(view);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        try {
            final ArrayList<BlurViewNotification> tmp = LauncherUtils.findBlurViews(binding.lockScreen);
            for (BlurViewNotification view : tmp) {
                if (!blurViews.contains(view)) {
                    blurViews.add(view);
                }
            }
        } catch (Exception e) {
            Logger.logWarning("getListBlur 1 " + e.getMessage());
        }
        return blurViews;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // postInvalidate requests a first frame, so the pre-draw listener renders the blur as soon
        // as the panel is attached.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // On detach the pre-draw listener is removed, and the view is also removed from the window
        // manager. Errors there are ignored if it is already gone.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDetachedFromWindow();
        removeFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches the children do not consume drag the panel the same way the bottom strip does.
        return onPanelTouch(event);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        // Regaining or losing window focus re-applies the immersive flags.
        hideSystemUi();
    }

    /**
     * Removes the panel from the window manager and adds it back, ignoring errors at each step, so
     * this works whether or not it was attached. It stays INVISIBLE during the add. After one post
     * it is parked a screen height above, refreshed, set GONE and onComplete runs, leaving it
     * ready for setPanelVisible(true).
     */
    public void reattachPanel(final Runnable onComplete) {
        if (windowManager == null) {
            windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        }
        try {
            windowManager.removeView(this);
        } catch (Exception ignored) {
        }
        setVisibility(INVISIBLE);

        try {
            windowManager.addView(this, getLayoutParams());
        } catch (Exception ignored) {
        }

        post(() -> {
            setTranslationY(-BaseApplication.getInstance().getScreenHeight());
            updateBlurBackground();
            refreshHeader();
            updateSignalIcon();
            setVisibility(GONE);
            if (onComplete != null) {
                onComplete.run();
            }
        });
    }
}
