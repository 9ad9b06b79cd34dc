// Stand-in for andrognito PatternLockView: not served on Maven Central; a 3x3 grid traced by touch that reports the cells to its listeners.
package com.andrognito.patternlockview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {
    /**
     * The grid is fixed at 3x3 here, whereas the library lets a dotCount attribute set its size.
     */
    private static final int SIZE = 3;

    public @interface PatternViewMode {
        int CORRECT = 0;
        int AUTO_DRAW = 1;
        int WRONG = 2;
    }

    public static class Dot {
        private static final Dot[] ALL = new Dot[SIZE * SIZE];
        private final int row;
        private final int column;

        static {
            for (int i = 0; i < ALL.length; i++) ALL[i] = new Dot(i / SIZE, i % SIZE);
        }

        private Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        public int getId() {
            return row * SIZE + column;
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    private final List<Dot> pattern = new ArrayList<>();
    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int normalColor;
    private final int wrongColor = 0xFFF4511E;
    private int viewMode = PatternViewMode.CORRECT;
    private boolean drawing;
    private float touchX, touchY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    // android:textColor, when given, colours the dots and the line.
    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:textColor is read here; the library's own attributes, such as the state
        // colours and the path width, have no effect.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        normalColor = a.getColor(0, Color.WHITE);
        a.recycle();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    public void clearPattern() {
        reset();
        for (PatternLockViewListener l : listeners) l.onCleared();
    }

    private void reset() {
        pattern.clear();
        drawing = false;
        viewMode = PatternViewMode.CORRECT;
        invalidate();
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellWidth() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellHeight() * (row + 0.5f);
    }

    // Adds the cell under (x, y) if the point is near its centre; a cell skipped over in a
    // straight line (0 to 2, 0 to 8 …) is added first.
    private void hit(float x, float y) {
        int column = (int) ((x - getPaddingLeft()) / cellWidth());
        int row = (int) ((y - getPaddingTop()) / cellHeight());
        if (x < getPaddingLeft() || y < getPaddingTop() || column >= SIZE || row >= SIZE) return;
        float radius = Math.min(cellWidth(), cellHeight()) * 0.35f;
        if (Math.hypot(x - centerX(column), y - centerY(row)) > radius) return;
        Dot dot = Dot.ALL[row * SIZE + column];
        if (pattern.contains(dot)) return;
        if (!pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            int r = last.row + row, c = last.column + column;
            if (r % 2 == 0 && c % 2 == 0) {
                Dot middle = Dot.ALL[r / 2 * SIZE + c / 2];
                if (!pattern.contains(middle)) add(middle);
            }
        }
        add(dot);
    }

    private void add(Dot dot) {
        pattern.add(dot);
        List<Dot> progress = new ArrayList<>(pattern);
        for (PatternLockViewListener l : listeners) l.onProgress(progress);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                drawing = true;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                for (PatternLockViewListener l : listeners) l.onStarted();
                hit(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) hit(event.getHistoricalX(i), event.getHistoricalY(i));
                hit(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!pattern.isEmpty()) {
                    List<Dot> done = new ArrayList<>(pattern);
                    for (PatternLockViewListener l : listeners) l.onComplete(done);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
            default:
                return true;
        }
        touchX = event.getX();
        touchY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(cellWidth(), cellHeight());
        // Only WRONG changes the colour here, so CORRECT and AUTO_DRAW both draw in the normal
        // colour, whereas the library has a separate colour for the correct state.
        int color = viewMode == PatternViewMode.WRONG ? wrongColor : normalColor;
        if (!pattern.isEmpty()) {
            path.rewind();
            for (int i = 0; i < pattern.size(); i++) {
                Dot d = pattern.get(i);
                if (i == 0) path.moveTo(centerX(d.column), centerY(d.row));
                else path.lineTo(centerX(d.column), centerY(d.row));
            }
            if (drawing) path.lineTo(touchX, touchY);
            linePaint.setColor(color);
            linePaint.setAlpha(160);
            linePaint.setStrokeWidth(size * 0.05f);
            canvas.drawPath(path, linePaint);
        }
        for (Dot d : Dot.ALL) {
            boolean selected = pattern.contains(d);
            dotPaint.setColor(selected ? color : normalColor);
            canvas.drawCircle(centerX(d.column), centerY(d.row), size * (selected ? 0.12f : 0.07f), dotPaint);
        }
    }
}
