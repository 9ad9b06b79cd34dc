package app.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The record glyph of the screen recorder tile: a white ring with a red dot inside. While
 * recording is set (the countdown runs over it) only the ring is drawn.
 */
public class CCRecordView extends View {
    public boolean recording = false;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CCRecordView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) * 0.3f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius * 0.12f);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius, paint);
        if (!recording) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(255, 59, 48));
            canvas.drawCircle(cx, cy, radius * 0.75f, paint);
        }
    }
}
