/*
 * Shows a dimmed overlay with an icon and a centered, wrapped message, at most once per key. show
 * records the key in SharedPreferences, stores what to draw in fields and makes the view visible.
 * onDraw paints from those fields, and an ACTION_UP hides the view and then runs the callback. A
 * null key is never recorded, so that hint shows every time.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.overlay.ActionCallback;
import util.DimensionUtils;

/**
 * A one-time hint over the screen: the screen is dimmed, the icon is drawn at the given place
 * and size with the message under it. A tap closes it and runs the callback. Each key is shown
 * once.
 */
public class TutorialView extends FrameLayout {
    /**
     * SharedPreferences file holding one true flag per key already shown.
     */
    private static final String PREFS = "tutorial_view";
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Drawable icon;
    private String message;
    private int[] size;
    private int[] position;
    private ActionCallback callback;

    public TutorialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this the overlay would never paint.
        setWillNotDraw(false);
        setVisibility(GONE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DimensionUtils.dpToPx(context, 16));
    }

    public void show(Drawable icon, String message, String key, int[] size, int[] position, ActionCallback callback) {
        SharedPreferences prefs = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (key != null && prefs.getBoolean(key, false)) {
            return;
        }
        // The flag is saved before anything is drawn, so the hint counts as seen even if it is
        // never tapped.
        if (key != null) {
            prefs.edit().putBoolean(key, true).apply();
        }
        this.icon = icon;
        this.message = message;
        this.size = size;
        this.position = position;
        this.callback = callback;
        setVisibility(VISIBLE);
        bringToFront();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xB3000000);
        // position is the icon's top-left corner and defaults to the view's center; without size
        // the icon gets zero bounds.
        int x = position != null ? position[0] : getWidth() / 2;
        int y = position != null ? position[1] : getHeight() / 2;
        int w = size != null ? size[0] : 0;
        int h = size != null ? size[1] : 0;
        if (icon != null) {
            icon.setBounds(x, y, x + w, y + h);
            icon.draw(canvas);
        }
        if (message != null) {
            int margin = DimensionUtils.dpToPx(getContext(), 24);
            // At least 1 so the layout width stays valid when the view is narrower than both
            // margins.
            int width = Math.max(1, getWidth() - 2 * margin);
            StaticLayout layout = StaticLayout.Builder.obtain(message, 0, message.length(), textPaint, width)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            // The text goes one margin below the icon but is pulled up so its bottom stays a
            // margin above the view's bottom: with height 2000, y + h of 1900, margin 60 and a
            // 200-tall layout, min(1960, 1740) puts it at 1740.
            canvas.translate(margin, Math.min(y + h + margin, getHeight() - layout.getHeight() - margin));
            layout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setVisibility(GONE);
            if (callback != null) {
                callback.perform();
            }
        }
        // Every event is consumed, so nothing beneath reacts while the hint is up.
        return true;
    }
}
