/*
 * Draws a red pill that fills its bounds and stays hidden until show is called. Without a
 * countdown, show starts the Startable at once. With one, it posts the time text changes and a
 * delayed start on a main-looper handler. hide cancels everything posted on that handler and hides
 * the view again.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.alnolor.base.view.TextViewExt;

import app.launcher.Startable;

/**
 * The red pill behind the status-bar time while the screen is recorded. With a countdown the time
 * text shows 3, 2, 1 before the recording is started.
 */
public class StatusBarRecorder extends View {
    public boolean showing;
    public boolean animating;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public StatusBarRecorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF3B30"));
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A radius of half the height turns both short ends into semicircles.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
    }

    public void show(TextViewExt timeText, Startable startable, boolean countdown) {
        showing = true;
        setVisibility(VISIBLE);
        if (!countdown) {
            if (startable != null) {
                startable.onStart();
            }
            return;
        }
        animating = true;
        // Posts "3" at 0 ms, "2" at 1000 ms and "1" at 2000 ms; the start follows at 3000 ms.
        for (int i = 0; i < 3; i++) {
            final String number = String.valueOf(3 - i);
            handler.postDelayed(() -> timeText.setText(number), i * 1000L);
        }
        handler.postDelayed(() -> {
            animating = false;
            // If hide ran before this fires, showing is false and the start is skipped; hide also
            // removes this callback itself.
            if (startable != null && showing) {
                startable.onStart();
            }
        }, 3000L);
    }

    public void hide(TextViewExt timeText) {
        showing = false;
        animating = false;
        // A null token removes every callback and message on this handler, including the countdown
        // posts still pending.
        handler.removeCallbacksAndMessages(null);
        setVisibility(GONE);
    }
}
