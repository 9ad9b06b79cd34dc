/*
 * A round color swatch for a settings picker. setSettingsColorItem loads the item's fill and
 * border colors into paints built once in the constructor. onDraw then draws either a filled,
 * bordered circle or, for color 0, the pick icon, plus an outer ring when selected is true. The
 * ring's radius is 0.46 of the width against 0.36 for the swatch, so it sits just outside it.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import util.DimensionUtils;

import androidx.core.content.ContextCompat;

import com.ralrefen.openlauncher.model.SettingsColorItem;
import com.launcher.launcher2022.R;

public class CircleColor extends View {
    private Paint fillPaint, borderPaint, selectPaint;
    private SettingsColorItem colorItem;
    /**
     * Read by onDraw, but changing it does not redraw the view by itself.
     */
    public boolean selected = false;
    /**
     * Static, so all swatches share one drawable. It is loaded whenever an item with color 0 is
     * set, and until then onDraw draws nothing for such an item.
     */
    private static Drawable pickIcon = null;

    public CircleColor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The border is 2 dp wide and the selection ring 3 dp, converted to pixels for this
        // context.
        borderPaint.setStrokeWidth(DimensionUtils.dpToPx(getContext(), 2));

        selectPaint = new Paint();
        selectPaint.setAntiAlias(true);
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setStrokeWidth(DimensionUtils.dpToPx(getContext(), 3));
        selectPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A color of 0 stands for the "pick a color" entry, drawn as an icon instead of a circle.
        if (colorItem != null && colorItem.getColor() == 0) {
            if (pickIcon != null) {
                canvas.save();
                // The icon fills 72% of the width and is centered; in a 100 × 100 px view that is
                // a 72 px square offset by 14 px on each side.
                int i = (int) (getWidth() * 0.72f);
                canvas.translate((getWidth() - i) / 2f, (getHeight() - i) / 2f);
                pickIcon.setBounds(0, 0, i, i);
                pickIcon.draw(canvas);
                canvas.restore();
            }
        } else {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() * 0.36f, fillPaint);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() * 0.36f, borderPaint);
        }

        if (selected) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() * 0.46f, selectPaint);
        }
    }

    public void setSettingsColorItem(SettingsColorItem colorItem) {
        this.colorItem = colorItem;
        // colorItem is dereferenced right away, so it must not be null.
        fillPaint.setColor(colorItem.getColor());
        borderPaint.setColor(colorItem.borderColor);
        if (colorItem.getColor() == 0) {
            pickIcon = getContext().getResources().getDrawable(R.drawable.circle_color_ic_pick, null);
        }
        invalidate();
    }
}
