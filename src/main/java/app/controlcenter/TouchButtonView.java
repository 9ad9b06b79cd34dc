/*
 * Draws a rounded dark square with three nested white circles and places it in its own overlay
 * window, where onTouchEvent turns gestures into actions. A press makes it fully opaque and arms a
 * long-press timer. Movement past the touch slop turns the press into a drag that moves the window
 * through the shared layout params, clamped to the screen. Releasing a drag can snap to a side and
 * stores the position, while a plain release either arms a single-click timer or, if one is
 * pending, cancels it and posts a double click. Each release and each show() schedules the fade to
 * the preferred alpha.
 */
package app.controlcenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import org.greenrobot.eventbus.EventBus;

import app.launcher.ActionEvent;
import app.launcher.LauncherPrefs;

import util.Logger;

/**
 * The floating assistive button. It adds itself to the window, can be dragged (snapping to the
 * nearest side when the setting asks for it), saves its position, and posts the single click,
 * double click and long press as ActionEvents. When idle it fades to the set transparency.
 */
public class TouchButtonView extends View {
    /**
     * Milliseconds without a touch before fadeRunnable lowers the alpha, counted from the last
     * release or show().
     */
    private static final long IDLE_DELAY = 3000;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int size;
    private final int touchSlop;
    private float downRawX, downRawY;
    private int downX, downY;
    private boolean dragging, longPressed, waitingSecondTap;

    /**
     * The preference is a percentage, so a stored 60 becomes an alpha of 0.6.
     */
    private final Runnable fadeRunnable = () -> setAlpha(LauncherPrefs.getInstance().getTouchAlpha() / 100f);
    /**
     * Runs only if the finger stays down for the long-press timeout; setting longPressed stops a
     * later move from starting a drag and keeps the release from counting as a tap.
     */
    private final Runnable longPressRunnable = () -> {
        longPressed = true;
        postAction("action_long_press_touch_button");
    };
    /**
     * Fires only if no second tap arrives within the double-tap timeout, because a second tap
     * removes it before it runs.
     */
    private final Runnable singleClickRunnable = () -> {
        waitingSecondTap = false;
        postAction("action_single_click_touch_button");
    };

    public TouchButtonView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        size = LauncherPrefs.getInstance().getDesktopScaledSize();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE lets key input reach the windows underneath, and
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds, although keepInside
        // still clamps it.
        params = new WindowManager.LayoutParams(size, size, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        // With TOP|START gravity, params.x and params.y are offsets from the top-left corner,
        // which the clamping and snapping arithmetic relies on.
        params.gravity = Gravity.TOP | Gravity.START;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A saved position of exactly (0, 0) counts as unset, so the default spot is used instead.
        if (LauncherPrefs.getInstance().isTouchSavePosition()
                && (LauncherPrefs.getInstance().getTouchPositionX() != 0 || LauncherPrefs.getInstance().getTouchPositionY() != 0)) {
            params.x = LauncherPrefs.getInstance().getTouchPositionX();
            params.y = LauncherPrefs.getInstance().getTouchPositionY();
        } else {
            // The default is the right edge, one third of the way down: on a 1080x2400 screen with
            // size 150 that gives x 930 and y 800.
            params.x = metrics.widthPixels - size;
            params.y = metrics.heightPixels / 3;
        }
        // Clamping first covers a position saved on a larger screen or in another orientation, and
        // the clamped value is then written back to the preferences.
        keepInside();
        savePosition();
        setLayoutParams(params);
        // A failed add is only logged, and the later updateViewLayout and removeView calls swallow
        // their own errors.
        try {
            windowManager.addView(this, params);
        } catch (Exception e) {
            Logger.exception("add touch button", e);
        }
        postDelayed(fadeRunnable, IDLE_DELAY);
    }

    private void postAction(String action) {
        EventBus.getDefault().post(new ActionEvent(action));
    }

    private void savePosition() {
        LauncherPrefs.getInstance().setTouchPositionX(params.x);
        LauncherPrefs.getInstance().setTouchPositionY(params.y);
    }

    /**
     * Clamps x to [0, width - size] and y to [0, height - size] so the whole button stays visible;
     * for example, x 1000 on a 1080-wide screen with size 150 becomes 930.
     */
    private void keepInside() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        params.x = Math.max(0, Math.min(params.x, metrics.widthPixels - size));
        params.y = Math.max(0, Math.min(params.y, metrics.heightPixels - size));
    }

    /**
     * Errors from updating a view that is not attached are ignored, so a drag or rotation does not
     * throw.
     */
    private void updateWindow() {
        try {
            windowManager.updateViewLayout(this, params);
        } catch (Exception ignored) {
        }
    }

    /**
     * Every size scales with the view width: a corner radius of 22% and circle radii of 34%, 27%
     * and 20%, each circle more opaque than the last, which leaves a solid white centre dot.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float radius = w * 0.22f;
        rect.set(0, 0, w, getHeight());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(170, 20, 20, 20));
        canvas.drawRoundRect(rect, radius, radius, paint);
        float cx = w / 2f, cy = getHeight() / 2f;
        paint.setColor(Color.argb(90, 255, 255, 255));
        canvas.drawCircle(cx, cy, w * 0.34f, paint);
        paint.setColor(Color.argb(140, 255, 255, 255));
        canvas.drawCircle(cx, cy, w * 0.27f, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, w * 0.2f, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Any touch cancels a pending fade and restores full opacity until the release
                // schedules the fade again.
                removeCallbacks(fadeRunnable);
                setAlpha(1f);
                // Raw screen coordinates are used because the window itself moves during a drag,
                // so coordinates relative to the view would shift under the finger.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = params.x;
                downY = params.y;
                dragging = false;
                longPressed = false;
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // A drag starts only once the finger passes touchSlop on either axis and only if
                // the long press has not fired; starting a drag cancels the long-press timer.
                if (!dragging && !longPressed && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                    removeCallbacks(longPressRunnable);
                }
                if (dragging) {
                    // The window follows the finger's total offset from the down point before
                    // clamping: down at x 930 and moved 200 px left gives x 730.
                    params.x = downX + (int) dx;
                    params.y = downY + (int) dy;
                    keepInside();
                    updateWindow();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the long-press timer on every release keeps a short tap from firing it
                // after the finger lifts.
                removeCallbacks(longPressRunnable);
                if (dragging) {
                    if (LauncherPrefs.getInstance().isTouchMoveToEdge()) {
                        int width = getResources().getDisplayMetrics().widthPixels;
                        // Snapping uses the button's centre: with width 1080 and size 150, x 400
                        // has centre 475 < 540 and goes to 0, while x 500 has centre 575 and goes
                        // to 930.
                        params.x = params.x + size / 2 < width / 2 ? 0 : width - size;
                        updateWindow();
                    }
                    savePosition();
                } else if (!longPressed && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (waitingSecondTap) {
                        removeCallbacks(singleClickRunnable);
                        waitingSecondTap = false;
                        postAction("action_double_click_touch_button");
                    } else {
                        waitingSecondTap = true;
                        postDelayed(singleClickRunnable, ViewConfiguration.getDoubleTapTimeout());
                    }
                }
                postDelayed(fadeRunnable, IDLE_DELAY);
                break;
        }
        return true;
    }

    /**
     * Replaces any pending fade, so the button stays opaque for the full idle delay after it is
     * shown.
     */
    public void show() {
        setVisibility(VISIBLE);
        removeCallbacks(fadeRunnable);
        setAlpha(1f);
        postDelayed(fadeRunnable, IDLE_DELAY);
    }

    /**
     * Only changes visibility; the window stays added, so show() brings the button back at the
     * same position.
     */
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Clears all three timers before detaching so that none of them runs against a removed view.
     */
    public void removeFromWindow() {
        removeCallbacks(fadeRunnable);
        removeCallbacks(longPressRunnable);
        removeCallbacks(singleClickRunnable);
        try {
            windowManager.removeView(this);
        } catch (Exception ignored) {
        }
    }

    /**
     * Keeps the button on screen after a rotation, on the same side when it sits at an edge.
     */
    public void onOrientationChanged(int orientation) {
        // Deferred through post, so it runs later on the view's thread rather than inside the
        // caller.
        post(() -> {
            // Any x above 0 counts as the right side, so with snapping on, a button at x 930 moves
            // to the new right edge (for example 2400 - 150 = 2250); with snapping off only the
            // clamp applies.
            boolean atRight = params.x > 0;
            if (LauncherPrefs.getInstance().isTouchMoveToEdge()) {
                params.x = atRight ? getResources().getDisplayMetrics().widthPixels - size : 0;
            }
            keepInside();
            updateWindow();
            savePosition();
        });
    }
}
