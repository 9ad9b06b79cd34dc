/*
 * Builds the bottom bar and turns finished swipes on it into navigation actions. The constructor
 * picks one of three rows and sets the shadows from the launcher preferences. attach and detach
 * add and remove the view as an overlay window, and the attached flag keeps the two calls in step.
 * onTouchEvent records the down point and, on release, sorts the motion into home, recents or
 * back. It passes that choice to onGesture, which either goes home itself, asks the accessibility
 * service for a global action, or asks OverlayService to show the dialog requesting the service.
 */
package app.controlcenter;

import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.binding.HomeBarBinding;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.service.AccessibilityServiceExt;
import com.ralrefen.openlauncher.service.OverlayService;

import util.DimensionUtils;
import util.Logger;

/**
 * The home indicator across the bottom of the screen. The row shown follows the home bar style,
 * the shadow follows its setting. A swipe up goes home, a long swipe up opens the recent apps and
 * a sideways swipe goes back; the last two go through the accessibility service. hide() only
 * fades the pill, the bar still takes the swipes.
 */
public class HomeBarView extends FrameLayout {
    private final WindowManager windowManager;
    private HomeBarBinding binding;
    private float downX, downY;
    private boolean attached;

    public HomeBarView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        binding = HomeBarBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        addView(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Style 0 shows row 0 and style 1 shows row 1. Any other value, including negatives, shows
        // row 2, so exactly one row is visible.
        int style = LauncherPrefs.getInstance().getStyleHomeBar();
        binding.row0Layout.setVisibility(style == 0 ? VISIBLE : GONE);
        binding.row1Layout.setVisibility(style == 1 ? VISIBLE : GONE);
        binding.row2Layout.setVisibility(style != 0 && style != 1 ? VISIBLE : GONE);
        int shadow = LauncherPrefs.getInstance().isHomeBarShadow() ? VISIBLE : GONE;
        binding.shadowImage0.setVisibility(shadow);
        binding.shadowImage1.setVisibility(shadow);
        binding.shadowImage2.setVisibility(shadow);
    }

    public void attach() {
        // Removing first means calling attach twice never adds the same view twice.
        detach();
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds, so the bar can sit
        // at the very bottom edge. FLAG_NOT_FOCUSABLE leaves key input with the app below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        try {
            windowManager.addView(this, params);
            // Set only after addView succeeds, so detach never tries to remove a view that was
            // never added.
            attached = true;
        } catch (Exception e) {
            Logger.exception("attach home bar", e);
        }
    }

    public void detach() {
        if (!attached) return;
        // Cleared before the removal, so a failed removeView is not retried on the next detach.
        attached = false;
        try {
            windowManager.removeView(this);
        } catch (Exception ignored) {
        }
    }

    public void show() {
        // Clearing the listener drops any listener left on the shared animator by an earlier
        // animation. Only alpha changes, so the bar keeps receiving touches.
        binding.getRoot().animate().alpha(1f).setListener(null).start();
    }

    public void hide() {
        binding.getRoot().animate().alpha(0f).setListener(null).start();
    }

    /**
     * globalAction 0 stands for home. The recents and back actions come from AccessibilityService
     * constants and go through the running service instance. With no instance, OverlayService is
     * asked to draw the accessibility request dialog with style 2, passing title and msg strings.
     */
    private void onGesture(int globalAction) {
        if (LauncherPrefs.getInstance().isHomeBarVibrate()) {
            DimensionUtils.vibrate(getContext(), 20);
        }
        if (globalAction == 0) {
            LauncherUtils.openHomeScreen(getContext());
        } else if (AccessibilityServiceExt.instance != null) {
            AccessibilityServiceExt.instance.performGlobalAction(globalAction);
        } else {
            OverlayService.startServiceExt(getContext(), OverlayService.ACION_DRAW_DIALOG, 2,
                    new String[][]{{"title", getContext().getString(R.string.request_accessibility_title)},
                            {"msg", getContext().getString(R.string.request_accessibility_asstouch)}});
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so the distance is measured on the screen
                // rather than inside the bar's short window.
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP: {
                float dx = event.getRawX() - downX;
                // Screen y grows downward, so dy is positive for an upward swipe.
                float dy = downY - event.getRawY();
                int step = DimensionUtils.dpToPx(getContext(), 24);
                // Example at density 3: step is 72 px. A swipe 100 px up and 30 px sideways goes
                // home; on a 2400 px tall screen, 600 px or more up opens recents. A swipe 150 px
                // sideways and 20 px up is too short upward, but 150 ≥ 144 makes it back. Shorter
                // moves do nothing.
                if (dy >= step && dy >= Math.abs(dx)) {
                    boolean longSwipe = dy >= getResources().getDisplayMetrics().heightPixels / 4f;
                    onGesture(longSwipe ? AccessibilityService.GLOBAL_ACTION_RECENTS : 0);
                } else if (Math.abs(dx) >= step * 2) {
                    onGesture(AccessibilityService.GLOBAL_ACTION_BACK);
                }
                break;
            }
        }
        // Returning true from the down keeps the up event coming to this view.
        return true;
    }
}
