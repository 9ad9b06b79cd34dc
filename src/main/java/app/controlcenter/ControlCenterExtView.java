/*
 * Builds a touch handle that carries its own overlay window parameters and passes every touch to
 * HomeGestureHelper.processTouchCenter. The window is a third of the screen width and 16 dp high,
 * pinned to the top right corner.
 */
package app.controlcenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.binding.ViewCcextBinding;
import app.capture.HomeGestureHelper;

import util.DimensionUtils;

/**
 * The small handle in the top right corner, shown over other apps: pulling it down brings in the
 * control centre. It carries its own window parameters; the overlay service adds it.
 */
public class ControlCenterExtView extends FrameLayout {

    public ControlCenterExtView(Context context) {
        super(context);
        ViewCcextBinding binding = ViewCcextBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        addView(binding.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Example: on a screen 1080 px wide the handle is 360 px wide. The 16 dp height is
        // converted to pixels for the current density.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels / 3, DimensionUtils.dpToPx(context, 16), type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Short-edge cutout mode (API 28 and later) lets the handle sit in the notch area at
            // the top instead of below it.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // The window parameters are stored on the view, so the code that adds it can pass
        // getLayoutParams() straight to addView.
        setLayoutParams(params);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        HomeGestureHelper.processTouchCenter(this, event);
        // Returning true consumes every event from the down onward, so the gesture helper gets the
        // whole stream.
        return true;
    }
}
