/*
 * Shows an analog clock widget: a rounded dark background with a ClockDrawable in the device time
 * zone on top. onMeasure fits the drawable into a centred square, and onDraw repaints it,
 * re-posting itself about every 41 ms while the view is shown. A click opens the clock activity
 * when the launcher home exists and its desktop is idle.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import util.Logger;

import com.lorlarix.appcon.clock.ClockHomeActivity;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.launcher.launcher2022.R;

import java.util.TimeZone;

import app.launcher.AppRepository;
import app.launcher.LauncherUtils;
import androidx.core.content.ContextCompat;

public class ClockWidget extends BaseWidget {
    public ClockDrawable clock;
    private Paint backgroundPaint;

    /**
     * postInvalidate leads to another onDraw, which schedules this task again, forming the redraw
     * loop.
     */
    private Runnable redrawTask = new Runnable() {
        @Override
        public void run() {
            postInvalidate();
        }
    };

    public ClockWidget(Context context, Item item) {
        super(context, item);
    }

    @Override
    public void setup() {
        super.setup();
        setWillNotDraw(false);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#1d1d1f"));

        setOnClickListener((view) -> {
            // Clicks are ignored unless the home instance exists and the desktop is idle.
            Home home = Home.instance;
            if (home != null && home.binding.desktop.isIdle()) {
                try {
                    AppRepository appRepository = AppRepository.getInstance(getContext());
                    // The clock activity is opened through its launcher app entry when one is
                    // found, otherwise through a direct intent. NEW_TASK is added to that intent,
                    // and any failure is logged instead of thrown.
                    App app = appRepository.findApp(getContext().getPackageName(), ClockHomeActivity.class.getName());
                    if (app != null) LauncherUtils.launchAppWithView(getContext(), app, this);
                    else {
                        Intent intent = new Intent(getContext(), ClockHomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent, LauncherUtils.makeClipRevealBundle(this));
                    }
                } catch (Exception e) {
                    Logger.log("wgc clock " + e.getMessage());
                }
            }
        });
        clock = new ClockDrawable(getContext());
        clock.setTimeZone(TimeZone.getDefault(), false);
        clock.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.wgc_bg_clock));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), getResources().getDimension(R.dimen.corner_wgc), getResources().getDimension(R.dimen.corner_wgc), backgroundPaint);
        clock.draw(canvas);
        // Removing the pending task first keeps only one redraw queued. 41 ms gives about 24
        // frames per second. Once the view is hidden nothing is re-posted, so the loop stops until
        // the next draw.
        if(isShown()){
            removeCallbacks(redrawTask);
            postDelayed(redrawTask, 41);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (width > 1 && height > 1) {
            // The clock is a centred square inset by a twentieth of the shorter side. For 400x300:
            // padding 15, side 270, left 65, top 15. Sizes of 1 px or less leave the earlier
            // bounds in place.
            int padding = Math.min(width, height) / 20;
            Rect bounds = new Rect();
            int side = Math.min(width, height) - padding * 2;
            bounds.left = (width - side) / 2;
            bounds.top = (height - side) / 2;
            bounds.right = bounds.left + side;
            bounds.bottom = bounds.top + side;
            clock.setBounds(bounds);
        }
    }

}
