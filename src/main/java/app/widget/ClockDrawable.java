/*
 * Draws an analog clock face from three hand bitmaps over a background drawable, reading the
 * current time in a chosen time zone on every draw call. Callers set the background and time zone,
 * then the bounds. onBoundsChange records the bounds and derives the hand scale from them. draw
 * turns the calendar time into angles through setTime and rotates each bitmap about a pivot placed
 * at the face centre. A label and its hour offset from the device zone can also be drawn inside
 * the face.
 */
package app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.alnolor.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import java.util.Calendar;
import java.util.TimeZone;

import androidx.core.content.ContextCompat;
import util.DimensionUtils;

public class ClockDrawable extends Drawable {

    /**
     * Reused for every text measurement, so drawing the label allocates no Rect.
     */
    private final Rect textBounds = new Rect();
    private Context context;
    private Rect bounds;
    private Paint basePaint, handPaint, secondPaint;
    private Drawable background;
    private float hourAngle, minuteAngle, secondAngle;
    private TimeZone timeZone;
    private Calendar calendar;
    private boolean transparent = false;
    private boolean showOffset;
    private boolean visible = true;
    private Bitmap hourBitmap, minuteBitmap, secondBitmap;
    private float scale = 1;
    private TextPaint labelPaint;
    private String label;

    public ClockDrawable(Context context) {
        this.context = context;
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handPaint.setStyle(Paint.Style.STROKE);
        handPaint.setStrokeCap(Paint.Cap.ROUND);
        handPaint.setStrokeWidth(DimensionUtils.dpToPx(context, 4f));

        secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondPaint.setStyle(Paint.Style.STROKE);
        secondPaint.setStrokeCap(Paint.Cap.ROUND);
        secondPaint.setColor(Color.parseColor("#eb9d36"));
        secondPaint.setStrokeWidth(DimensionUtils.dpToPx(context, 1.5f));
        hourBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.wgc_clock_kim_h);
        minuteBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.wgc_clock_kim_m);
        secondBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.wgc_clock_kim_s);
    }

    /**
     * offset is the fraction of the scaled hand height where its pivot lies. The bitmap is scaled
     * first, then rotated about that pivot, then moved so the pivot lands on the centre of the
     * face.
     */
    private void drawHand(Canvas canvas, Bitmap b, float angle, float offset) {
        float w = b.getWidth() * scale;
        float h = b.getHeight() * scale;

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(angle, w / 2, h * offset);
        // Intrinsic size equals the bounds size once bounds exist, and draw has already translated
        // the canvas to the bounds origin, so this centres the pivot in the face.
        matrix.postTranslate(getIntrinsicWidth() / 2f - w / 2,
                getIntrinsicHeight() / 2f - h * offset);
        canvas.drawBitmap(b, matrix, null);
    }


    public void drawLabel(Canvas canvas, boolean bg) {
        // Nothing is drawn without a label text. When bg is true the text uses the dark colour,
        // otherwise the light one.
        if (TextUtils.isEmpty(label)) {
            return;
        }
        if (visible) {
            if (labelPaint == null) {
                labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                labelPaint.setTypeface(BaseTypeface.getBold());
            }
            labelPaint.setTextSize((float) getSize() / 10);
            if (bg) {
                labelPaint.setColor(ContextCompat.getColor(context, R.color.black50));
            } else {
                labelPaint.setColor(ContextCompat.getColor(context, R.color.white50));
            }
            labelPaint.getTextBounds(label, 0, label.length(), textBounds);
            // Text size is a tenth of the face size. The label is centred horizontally with its
            // baseline one text height above the vertical centre.
            canvas.drawText(label, (getSize() - textBounds.width()) / 2f, (float) getSize() / 2 - labelPaint.getTextSize(), labelPaint);
            if (showOffset) {
                TimeZone now = TimeZone.getDefault();
                // Difference between the device zone and the clock zone, in milliseconds. For
                // example, a device at UTC+7 and a clock at UTC+9 give -2 h here, which the next
                // line turns into +2.
                long offset = now.getRawOffset() - timeZone.getRawOffset() + now.getDSTSavings() - timeZone.getDSTSavings();
                // Integer division truncates, so a 5.5 hour difference shows as 5. A zero
                // difference draws nothing.
                offset = -offset / 1000 / 60 / 60;
                if (offset != 0) {
                    String s;
                    if (offset > 0) {
                        s = "+" + offset;
                    } else {
                        s = offset + "";
                    }
                    labelPaint.getTextBounds(s, 0, s.length(), textBounds);
                    canvas.drawText(s, (getSize() - textBounds.width()) / 2f, (float) getSize() / 2 + labelPaint.getTextSize() * 2, labelPaint);
                }
            }

        }
    }

    public void setTime(int hour, int minute, int second, int millis) {
        // Each hour is 30 degrees plus half a degree per minute, so 3:30 gives 90 + 15 = 105.
        // HOUR_OF_DAY runs to 23, so angles above 360 occur, and the rotation wraps them onto the
        // same position.
        hourAngle = (float) (hour * 360) / 12 + (float) (30 * minute) / 60;
        // Six degrees per minute or second, with the smaller unit adding a fraction of a step so
        // the hands sweep instead of jumping.
        minuteAngle = (float) (minute * 360) / 60 + (float) (second * (float) 6) / 60;
        secondAngle = (float) (second * 360) / 60 + (float) (6 * millis) / 1000;
    }


    public Calendar getCalendar() {
        // The calendar is built once from timeZone and then reused, so setTimeZone has to come
        // before the first draw.
        if (calendar == null) {
            calendar = Calendar.getInstance(timeZone);
        }
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar;
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn until onBoundsChange has stored bounds.
        if (bounds == null) {
            return;
        }
        Calendar c = getCalendar();
        setTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
                c.get(Calendar.SECOND), c.get(Calendar.MILLISECOND));
        canvas.save();
        // All following geometry is relative to the bounds origin, and the restore undoes the
        // translation.
        canvas.translate(bounds.left, bounds.top);
        // Without transparency the background and label are drawn first, so the hands paint over
        // them. This path needs setBackground to have been called.
        if (transparent) {
            handPaint.setColor(Color.BLACK);
        } else {
            background.setBounds(0, 0, getSize(), getSize());
            background.draw(canvas);
            handPaint.setColor(Color.BLACK);
            drawLabel(canvas, true);
        }
        // Pivot fractions place each pivot near the base of its bitmap.
        drawHand(canvas, hourBitmap, hourAngle, 0.90f);
        drawHand(canvas, minuteBitmap, minuteAngle, 0.93f);
        drawHand(canvas, secondBitmap, secondAngle, 0.8f);
        canvas.restore();
    }

    /**
     * Before bounds exist this falls back to the default intrinsic width, which is -1 for a
     * Drawable.
     */
    public int getSize() {
        if (bounds != null) {
            return bounds.width();
        }
        return getIntrinsicWidth();
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setTimeZone(TimeZone timeZone, boolean showOffset) {
        this.timeZone = timeZone;
        this.showOffset = showOffset;
    }

    @Override
    public int getIntrinsicHeight() {
        if (bounds != null) {
            return bounds.height();
        }
        return super.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        if (bounds != null) {
            return bounds.width();
        }
        return super.getIntrinsicWidth();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds = bounds;

        if (transparent) {
            // Stroke widths scale with the face: a 320 px face gives a 10 px hand stroke when not
            // transparent.
            handPaint.setStrokeWidth((float) getSize() / 25.6f);
            secondPaint.setStrokeWidth((float) getSize() / 72f);
        } else {
            handPaint.setStrokeWidth((float) getSize() / 32f);
            secondPaint.setStrokeWidth((float) getSize() / 90f);
        }

        // Makes the hour hand 32% of the face height. For example, a 320 px face and a 100 px hour
        // bitmap give a scale of 1.024. The same scale is applied to all three hands.
        scale = (float) getIntrinsicHeight() / hourBitmap.getHeight() * 0.32f;
    }

}
