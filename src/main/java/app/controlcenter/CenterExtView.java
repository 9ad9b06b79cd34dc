package app.controlcenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import app.binding.ViewCenterExtAccBinding;
import app.capture.HomeGestureHelper;

/**
 * The transparent strip along the top edge that the accessibility service draws over other apps.
 * A pull down on its left part opens the notification centre, on its right part the control
 * centre.
 */
public class CenterExtView extends LinearLayout {

    public CenterExtView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        ViewCenterExtAccBinding binding = ViewCenterExtAccBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        addView(binding.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        HomeGestureHelper.processTouchCenter(this, event);
        return true;
    }
}
