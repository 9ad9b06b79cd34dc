/*
 * Custom launcher icon view that paints an app's icon centred above a one-line label and opens
 * ItemPopup's item menu on long press. Paint settings and icon size come from LauncherPrefs at
 * construction. setApp or AppIconBuilder.placeAt supply the label, the icon and a click that
 * launches the app. onMeasure sizes the view from the icon and the row height, and each onDraw
 * computes the centring offsets before drawLabel and drawIcon paint.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import util.DimensionUtils;
import util.Logger;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.alnolor.base.dao.BaseTypeface;

import app.launcher.ItemPopup;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

public class AppIconView extends View implements Drawable.Callback {

    /**
     * Static, so one pair serves every instance; onDraw rewrites both from the current view before
     * any painting reads them.
     */
    public static float offsetX;
    public static float offsetY;
    private Drawable icon;
    private String label;
    private Item item;
    private float iconSize;
    private final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private boolean showLabel = true;

    public AppIconView(Context context) {
        this(context, null);
    }

    public AppIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelPaint.setTextSize(LauncherPrefs.getInstance().getLabelTextSize());
        labelPaint.setColor(LauncherPrefs.getInstance().getLabelColor());
        labelPaint.setTypeface(BaseTypeface.getMedium());
        labelPaint.setLetterSpacing(Application.getInstance2().getOverlayAlpha());
        this.iconSize = LauncherPrefs.instance.getIconSize();

        // Consumes the long press only when an Item is attached and Home is running; otherwise it
        // returns false and the press is not handled here.
        setOnLongClickListener(v -> {
            if (item != null && Home.instance != null) {
                ItemPopup.showItemMenu(Home.instance, AppIconView.this, item, new AppIconCallback(AppIconView.this), true, false);
                return true;
            }
            return false;
        });
    }

    private void drawIcon(Canvas canvas) {
        try {
            if (icon == null) {
                return;
            }
            canvas.save();

            // Bounds start at (0,0), so this translate alone puts the icon's top-left corner at
            // the centring offsets.
            canvas.translate(offsetX, offsetY);
            icon.setBounds(0, 0, (int) iconSize, (int) iconSize);
            icon.draw(canvas);
            canvas.restore();
        } catch (Throwable t) {
            Logger.logThrowable("drawIconDefault", t);
        }
    }

    private void drawLabel(Canvas canvas) {
        if (TextUtils.isEmpty(label)) return;
        if (!showLabel) return;
        Rect bounds = new Rect();
        labelPaint.getTextBounds(label, 0, label.length(), bounds);

        // The baseline sits at height minus offsetY. Example: width 100 gives maxWidth 84; a wider
        // label is ellipsized and drawn from x 8, while a 60-pixel label is centred at x 20.
        if (bounds.width() > 0 && label.length() != 0) {
            int maxWidth = getWidth() - 16;
            if (bounds.width() > maxWidth) {
                // The label is wider than the view, ellipsize it
                canvas.drawText(TextUtils.ellipsize(label, labelPaint, maxWidth, TextUtils.TruncateAt.END).toString(), 8.0f, getHeight() - offsetY, labelPaint);
            } else {
                canvas.drawText(label, (getWidth() - bounds.width()) / 2.0f, getHeight() - offsetY, labelPaint);
            }
        }
    }

    private void drawContent(Canvas canvas) {
        // The label is painted first, so the icon covers it wherever the two overlap.
        drawLabel(canvas);
        drawIcon(canvas);
    }

    public float getIconSize() {
        return iconSize;
    }

    public Item getItem() {
        return item;
    }

    public String getLabel() {
        return label;
    }

    public View getView() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: height 200, icon 48 and label height 20 give offsetY (200-48-20)/2 = 66; width
        // 100 gives offsetX 26. With showLabel off, the label height drops out.
        offsetY = (getHeight() - iconSize - (showLabel ? LauncherPrefs.getInstance().getLabelHeight() : 0)) / 2;
        offsetX = (getWidth() - iconSize) / 2;
        drawContent(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are not consulted. A row height of zero falls back to icon
        // plus label height plus dpToPx(140); with icon 48, label 20 and dpToPx returning 280, the
        // height is 348.
        float w = iconSize;
        float h = LauncherPrefs.getInstance().getRowHeight();
        if (h == 0) {
            h = iconSize + (showLabel ? LauncherPrefs.getInstance().getLabelHeight() : 0) + DimensionUtils.dpToPx(getContext(), 140);
        }
        setMeasuredDimension((int) Math.ceil(w), (int) Math.ceil((int) h));
    }

    /**
     * Sets the label, the icon and the launch click but no Item, so the long-press menu stays off
     * until setItem is called.
     */
    public void setApp(App app) {
        setLabel(app.getLabel());
        setIcon(app.getIconApp());
        setOnClickListener(v -> LauncherUtils.launchAppWithView(getContext(), app, AppIconView.this));
    }

    public void setIcon(Drawable drawable) {
        icon = drawable;
    }

    public void setIconSize(float f) {
        iconSize = f;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Fluent helper: construct it with a context, call placeAt, then build. placeAt creates an app
     * Item at (x, y), so views built this way do get the long-press menu.
     */
    public static class AppIconBuilder {
        private AppIconView view;

        public AppIconBuilder(Context context) {
            view = new AppIconView(context);
        }

        public AppIconView build() {
            return view;
        }

        public AppIconBuilder placeAt(App app, int x, int y) {
            view.setItem(Item.newAppItem(app));
            view.getItem().setX(x);
            view.getItem().setY(y);
            view.setLabel(app.getLabel());
            view.setIcon(app.getIconApp());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LauncherUtils.launchAppWithView(AppIconBuilder.this.view.getContext(), app, AppIconBuilder.this.view);
                }
            });
            return this;
        }
    }
}
