/*
 * Draws one launcher item on a canvas: its icon, its label, a notification count badge and, in
 * edit mode, an uninstall marker. It also wires the item's click, long-press and touch behaviour.
 * AppItemBuilder creates the view, stores the Item as its tag, and sets the label and icon; its
 * listeners check the global Home instance before acting. onDraw recomputes the static offsetX and
 * offsetY that every drawing helper translates by, then draws the label and the icon. For clock
 * and calendar items it also draws live hands or the date on top of placeholder drawables chosen
 * in setIconNew. A long press shows a popup and schedules LongPressRunnable, which starts a drag
 * if the finger is still down 1.5 seconds later; the touch listener cancels it when the finger
 * lifts or strays.
 */
package app.overlay;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;

import util.DimensionUtils;
import util.Logger;
import util.TaskRunner;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.service.NotificationServiceCustom;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.alnolor.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import java.util.Calendar;
import java.util.Locale;

import app.binding.ActivityHomeBinding;
import app.views.FolderIconDrawable;
import app.launcher.DefaultAppResolver;
import app.launcher.LauncherItem.ItemType;
import app.launcher.DragState;
import app.launcher.ItemPopup;
import app.launcher.ItemRepository;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

/**
 * Show app content and apply interactions
 */
public class AppItemView extends View implements Drawable.Callback {
    /**
     * Static, so every instance shares it. onDraw rewrites both offsets before any helper reads
     * them, and together they give the top-left corner of the icon square inside this view.
     */
    public static float offsetY;
    public static float offsetX;
    /**
     * Cached across all instances and loaded on first use by getUninstallIcon, one for light mode
     * and one for dark mode. Because the drawable is shared, its bounds are set again right before
     * each draw.
     */
    private static Drawable uninstallDrawable;
    private static Drawable uninstallDrawableDark;
    /**
     * Posted by drawContent for clock items so the hands are redrawn about once a second.
     * postInvalidate lets it request a redraw from any thread.
     */
    private final Runnable redrawRunnable = new Runnable() {
        public void run() {
            AppItemView.this.postInvalidate();
        }
    };
    /**
     * Drawn as an iconSize square. For clock and calendar items without a custom icon pack,
     * setIconNew replaces it with a placeholder face.
     */
    private Drawable icon;
    private String label;
    /**
     * Side of the square icon in pixels. init seeds it from LauncherPrefs, and AppItemBuilder then
     * overrides it with its size argument.
     */
    private float iconSize;
    private float badgeX = 0.0F;
    private float badgeY = 0.0F;
    private TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint badgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stays null unless the theme badge has a positive edge size. Badge drawing checks for null
     * before stroking the outline.
     */
    private Paint badgeEdgePaint = null;
    /**
     * Changed by AppItemBuilder.setLabelVisible. When false, the label is skipped and onDraw
     * reserves no label height when centring the icon.
     */
    private boolean showLabel = true;
    /**
     * True from ACTION_DOWN until the touch listener's release handling. While it is set,
     * drawDefaultIcon darkens the icon.
     */
    private boolean touching = false;

    /**
     * This context constructor is the only one. init must run here so the paints and iconSize are
     * ready before the first draw.
     */
    public AppItemView(Context context) {
        super(context, null);
        init();
    }

    /**
     * Fits text to a target width. It measures the text at 48px, scales the size so the glyph
     * bounds become desiredWidth wide, and returns the final width and height. Example: if "15"
     * measures 40px wide at 48px and desiredWidth is 30, the size becomes 48*30/40 = 36px. The
     * chosen size stays on the paint afterwards.
     */
    private int[] measureText(TextPaint textPaint, float desiredWidth, String text) {
        textPaint.setTextSize(48);
        int[] arrWidth = new int[2];
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        textPaint.setTextSize(48 * desiredWidth / bounds.width());
        // Bounds are measured again at the new size so the returned height matches the size
        // actually used.
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        arrWidth[0] = bounds.width();
        arrWidth[1] = bounds.height();
        return arrWidth;

    }

    /**
     * Handle Calendar icon
     */
    private void drawCalendar(Canvas canvas) {

        // Draws the current day of month over the calendar placeholder. With the Application flag
        // enabled, it also draws the short weekday above the date. The cases single digit, exactly
        // "1", and 11/21/31 each get their own width divisor. Example with the flag enabled and
        // iconSize 120: day 5 is fitted to 120/3.6 ≈ 33px, day 11 to 120/2.2 ≈ 55px, and day 25 to
        // 120/1.8 ≈ 67px.
        try {
            Calendar calendar = Calendar.getInstance();
            String strDay = calendar.get(Calendar.DAY_OF_MONTH) + "";

            canvas.save();
            // Moves the origin to the icon's top-left corner, so all coordinates below are
            // relative to the icon square.
            canvas.translate(offsetX, offsetY);

            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.BLACK);

            int[] arrWidthDay;
            // The Application flag selects between two layouts. When enabled, the date uses the
            // medium typeface and extra horizontal factors.
            if (Application.getInstance2().isEnabled()) {
                textPaint.setTypeface(BaseTypeface.getMedium());
                if (strDay.length() == 1) {
                    if (strDay.equals("1")) {
                        arrWidthDay = measureText(textPaint, (iconSize / 6), strDay);
                        // Half the text width is stretched by 1.2, which shifts the date left of
                        // centre. The baseline sits below the icon middle by the measured height
                        // divided by 1.2.
                        canvas.drawText(strDay, (iconSize) / 2 - (arrWidthDay[0] / 2f) * 1.2f, (iconSize) / 2 + arrWidthDay[1] / 1.2f, textPaint);
                    } else {
                        arrWidthDay = measureText(textPaint, (iconSize / 3.6f), strDay);
                        canvas.drawText(strDay, (iconSize) / 2 - (arrWidthDay[0] / 2f) * 1.1f, (iconSize) / 2 + arrWidthDay[1] / 1.2f, textPaint);
                    }
                } else if (strDay.equals("11") || strDay.equals("21") || strDay.equals("31")) {
                    arrWidthDay = measureText(textPaint, (iconSize / 2.2f), strDay);
                    canvas.drawText(strDay, (iconSize) / 2 - (arrWidthDay[0] / 2f) * 1.2f, (iconSize) / 2 + arrWidthDay[1] / 1.2f, textPaint);
                } else {
                    arrWidthDay = measureText(textPaint, (iconSize / 1.8f), strDay);
                    canvas.drawText(strDay, (iconSize) / 2 - (arrWidthDay[0] / 2f) * 1.1f, (iconSize) / 2 + arrWidthDay[1] / 1.2f, textPaint);
                }

            } else {
                if (strDay.length() == 1) {
                    if (strDay.equals("1")) {
                        arrWidthDay = measureText(textPaint, (iconSize / 10), strDay);
                    } else {
                        arrWidthDay = measureText(textPaint, (iconSize / 7), strDay);
                    }
                } else {
                    arrWidthDay = measureText(textPaint, (iconSize / 4), strDay);
                }
                // With the flag off, the date is exactly centred horizontally and its baseline
                // sits height/1.5 below the icon middle.
                canvas.drawText(strDay, iconSize / 2 - arrWidthDay[0] / 2f, iconSize / 2 + arrWidthDay[1] / 1.5f, textPaint);
            }

            if (Application.getInstance2().isEnabled()) {
                textPaint.setColor(Color.parseColor("#e42732"));
                textPaint.setTypeface(BaseTypeface.getBold());
                textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.icon_calendar_text_thu_size));

                // Weekday names come from Locale.US and are uppercased, so they stay in English,
                // such as "MON", whatever the device locale.
                String strDayOfWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK,
                        Calendar.SHORT, Locale.US).toUpperCase();
                // Divisor of iconSize for the weekday's target width; larger divisors give a
                // narrower word. Monday and Wednesday keep 2.5. Example: iconSize 120 on a Friday
                // fits the word to 120/3.4 ≈ 35px.
                float scale = 2.5f;
                switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.SUNDAY:
                    case Calendar.THURSDAY:
                        scale = 2.6f;
                        break;
                    case Calendar.MONDAY:
                    case Calendar.WEDNESDAY:
                        break;
                    case Calendar.TUESDAY:
                    case Calendar.SATURDAY:
                        scale = 2.8f;
                        break;
                    case Calendar.FRIDAY:
                        scale = 3.4f;
                        break;
                    default:
                        scale = 2.7f;
                        break;
                }

                int[] arrWidth = measureText(textPaint, iconSize / scale, strDayOfWeek);
                // Uses arrWidthDay from the date step, so the weekday baseline sits 0.48 of the
                // date height above the icon middle. This depends on the date being measured
                // first.
                canvas.drawText(strDayOfWeek, (iconSize - arrWidth[0]) / 2, iconSize / 2 - arrWidthDay[1] * 0.48f, textPaint);
            }

            canvas.restore();
        } catch (Exception e) {
            Logger.logException("draw calendar", e);
        }
    }

    /**
     * Draws the hour and minute hands from the icon centre over the clock placeholder. When the
     * Application flag is enabled, it also draws a thin red second hand. It returns early only
     * when an item is attached and that item is not a clock item; with no tagged item it still
     * draws.
     */
    private void drawClock(Canvas canvas) {
        try {
            if (getItem() != null) {
                if (!DefaultAppResolver.isClockItem(getItem())) {
                    return;
                }
            }
            Calendar calendar = Calendar.getInstance();
            // Calendar.HOUR is the 12-hour value 0–11, so noon and midnight both give 0.
            float hour = calendar.get(Calendar.HOUR);
            float minute = calendar.get(Calendar.MINUTE);
            float second = calendar.get(Calendar.SECOND);
            canvas.save();
            canvas.translate(offsetX, offsetY);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            if (Application.getInstance2().isEnabled()) {
                paint.setStrokeWidth(iconSize / 32f);
            } else {
                paint.setStrokeWidth(iconSize / 20f);
            }
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.FILL);

            paint.setColor(Color.BLACK);

            Paint rPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            rPaint.setStrokeWidth(2);
            rPaint.setStrokeCap(Paint.Cap.ROUND);
            rPaint.setStyle(Paint.Style.FILL);
            rPaint.setColor(Color.RED);

            // Angles are degrees clockwise from 12 o'clock, and the hour hand also moves 30°
            // across each hour. Example: 3:30 gives 3*30 + 30*30/60 = 105° for the hour hand and
            // 180° for the minute hand.
            float hourRotate = hour * 360 / 12 + 30 * minute / 60;
            float minuteRotate = minute * 360 / 60;
            float secondRotate = second * 360 / 60;


            // Hand lengths are fractions of iconSize. With iconSize 120, the enabled style gives a
            // 21px hour hand and a 33px minute hand; the other style gives 18px and 27px.
            float iHour = (iconSize * 0.7f) / 4;
            float iMinute = (iconSize * 1.1f) / 4;
            if (!Application.getInstance2().isEnabled()) {
                iHour = (iconSize * 0.6f) / 4;
                iMinute = (iconSize * 0.9f) / 4;
            }
            float iSecond = (iconSize * 1.1f) / 4;

            // Width and height are both iconSize, so every hand starts at the centre of the
            // translated icon square.
            drawClockHand(canvas, paint, hourRotate, iHour, iconSize, iconSize);
            drawClockHand(canvas, paint, minuteRotate, iMinute, iconSize, iconSize);
            if (Application.getInstance2().isEnabled()) {
                drawClockHand(canvas, rPaint, secondRotate, iSecond, iconSize, iconSize);
            }

            canvas.restore();
        } catch (Exception e) {
            Logger.logException("draw clock", e);
        }
    }

    /**
     * Handle for icon default
     */
    private void drawDefaultIcon(Canvas canvas) {
        try {
            if (icon == null) {
                return;
            }

            canvas.save();
            canvas.translate(offsetX, offsetY);
            // Bounds are set on every draw because setIconSize can change iconSize after the icon
            // was assigned.
            icon.setBounds(0, 0, (int) iconSize, (int) iconSize);
            // While touched, the icon gets black at alpha 100 of 255 with SRC_ATOP, which tints
            // only its drawn pixels. BlendModeColorFilter is used from Android Q, where that class
            // first exists.
            if (touching) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    icon.setColorFilter(new BlendModeColorFilter(ColorUtils.setAlphaComponent(Color.BLACK, 100), BlendMode.SRC_ATOP));
                } else {
                    icon.setColorFilter(ColorUtils.setAlphaComponent(Color.BLACK, 100), PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                // The filter stays on the drawable between draws, so it has to be cleared once the
                // touch ends.
                icon.clearColorFilter();
            }
            icon.draw(canvas);
            canvas.restore();
        } catch (Throwable e) {
            Logger.logThrowable("drawIconDefault", e);
        }
    }

    /**
     * Draws a hand from (width/2, height/2) at a clockwise angle from straight up. Each quadrant
     * branch works with an acute angle and applies the signs itself. Checks: 0° ends at (cx,
     * cy-len), 90° at (cx+len, cy), 180° at (cx, cy+len), and 270° at (cx-len, cy). Angles of 270
     * or more, and negative angles, fall into the last branch.
     */
    private void drawClockHand(Canvas canvas, Paint paint, float angle, float handLength, float width, float height) {
        if (angle >= 0.0f && angle < 90.0f) {
            float degrees = 90.0f - angle;
            float cos = ((float) Math.cos(Math.toRadians((double) degrees))) * handLength;
            float sin = ((float) Math.sin(Math.toRadians((double) degrees))) * handLength;
            canvas.drawLine(width / 2.0f, height / 2.0f, cos + (width / 2.0f), (height / 2.0f) - sin, paint);
        } else if (angle >= 90.0f && angle < 180.0f) {
            float degrees = 90.0f - (angle - 90.0f);
            float sin2 = ((float) Math.sin(Math.toRadians((double) degrees))) * handLength;
            float cos2 = ((float) Math.cos(Math.toRadians((double) degrees))) * handLength;
            canvas.drawLine(width / 2.0f, height / 2.0f, sin2 + (width / 2.0f), cos2 + (height / 2.0f), paint);
        } else if (angle >= 180.0f && angle < 270.0f) {
            float degrees = angle - 180.0f;
            float sin2 = ((float) Math.sin(Math.toRadians((double) degrees))) * handLength;
            float cos2 = ((float) Math.cos(Math.toRadians((double) degrees))) * handLength;
            canvas.drawLine(width / 2.0f, height / 2.0f, (width / 2.0f) - sin2, (height / 2.0f) + cos2, paint);
        } else {
            float degrees = 90.0f - (angle - 270.0f);
            float sin = ((float) Math.sin(Math.toRadians((double) degrees))) * handLength;
            float cos = ((float) Math.cos(Math.toRadians((double) degrees))) * handLength;
            canvas.drawLine(width / 2.0f, height / 2.0f, (width / 2.0f) - sin, (height / 2.0f) - cos, paint);
        }
    }

    /**
     * Draws the label with its baseline at getHeight() - offsetY, which mirrors the icon's top
     * margin. Nothing is drawn when the label is empty, hidden, or measures zero width. Example:
     * height 200 with offsetY 20 puts the baseline at 180.
     */
    private void drawLabel(Canvas canvas) {
        if (TextUtils.isEmpty(label) || !showLabel) return;

        Rect bound = new Rect();
        labelPaint.getTextBounds(label, 0, label.length(), bound);

        if (bound.width() <= 0 || label.length() == 0) {
            return;
        }

        // Total horizontal padding. Text wider than getWidth() - 16 is ellipsized at the end and
        // drawn from x = 8; narrower text is centred.
        int padding = 16;

        int maxWidth = getWidth() - padding;

        float positionY = getHeight() - offsetY;

        if (bound.width() > maxWidth) {
            CharSequence text = TextUtils.ellipsize(label, labelPaint,
                    maxWidth, TextUtils.TruncateAt.END);

            float positionX = padding / 2f;
            canvas.drawText(text.toString(),
                    positionX, positionY, labelPaint);

            return;
        }

        float positionX = (getWidth() - bound.width()) / 2f;
        canvas.drawText(label, positionX, positionY, labelPaint);
    }

    /**
     * One-time setup from LauncherPrefs and the icon pack theme: software layer, drawing cache,
     * the label paint and the badge paints. The badge text size uses the preference icon size
     * divided by 4.6, not any size later passed to setIconSize. Example: a 115px preference gives
     * 25px badge text.
     */
    private void init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        this.iconSize = LauncherPrefs.getInstance().getIconSize();

        setHapticFeedbackEnabled(false);

        setWillNotDraw(false);

        // Turn on the drawing cache
        setDrawingCacheEnabled(true);
        setWillNotCacheDrawing(false);

        labelPaint.setTextSize(LauncherPrefs.getInstance().getLabelTextSize());
        labelPaint.setColor(LauncherPrefs.getInstance().getLabelColor());
        labelPaint.setTypeface(BaseTypeface.getMedium());
        labelPaint.setLetterSpacing(Application.getInstance2().getOverlayAlpha());

        badgePaint.setColor(IconPackManager.get().themeConfig.badge.getBackground_color());
        badgeTextPaint.setTextSize(LauncherPrefs.getInstance().getIconSize() / 4.6F);
        badgeTextPaint.setColor(IconPackManager.get().themeConfig.badge.getNumber_color());
        badgeTextPaint.setTypeface(BaseTypeface.getTypeface(IconPackManager.get().themeConfig.badge.number_typeface));

        // The edge paint is a stroke whose width is the theme's dp value converted to pixels for
        // this context.
        if (IconPackManager.get().themeConfig.badge.getEdge_size() > 0) {
            badgeEdgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            badgeEdgePaint.setColor(IconPackManager.get().themeConfig.badge.getEdge_color());
            badgeEdgePaint.setStyle(Paint.Style.STROKE);
            badgeEdgePaint.setStrokeWidth(
                    DimensionUtils.dpToPx(getContext(),
                            IconPackManager.get().themeConfig.badge.getEdge_size()));
        }
    }

    /**
     * Draws the label, then the icon, then the overlays, so clock hands and the date land on top
     * of the placeholder icon. For clock items it reposts redrawRunnable after 1000 ms, removing
     * any pending copy first so each view queues only one. Calendar items are drawn once per
     * invalidate. Overlays are skipped when a custom icon pack is active, and any exception here
     * is dropped.
     */
    private void drawContent(@NonNull Canvas canvas) {
        drawLabel(canvas);

        drawDefaultIcon(canvas);

        try {
            if (!IconPackManager.get().customIconPack() && getItem() != null) {
                if (DefaultAppResolver.isClockItem(getItem())) {
                    drawClock(canvas);
                    removeCallbacks(redrawRunnable);
                    postDelayed(redrawRunnable, 1000);
                    return;
                }

                if (DefaultAppResolver.isCalendarItem(getItem())) {
                    drawCalendar(canvas);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void recycle() {

    }

    public Drawable getIcon() {
        return icon;
    }

    public float getIconSize() {
        return this.iconSize;
    }

    /**
     * Returns the tag only when it is an Item. The builder setters store the Item there.
     */
    @Nullable
    public Item getItem() {
        if (getTag() instanceof Item) {
            return (Item) getTag();
        }
        return null;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Picks the drawable for the current dark mode setting and caches it in a static field on
     * first use, so later calls and other views reuse the same instance.
     */
    public Drawable getUninstallIcon() {
        if (LauncherPrefs.getInstance().isDarkMode()) {
            if (uninstallDrawableDark == null) {
                uninstallDrawableDark = getContext().getResources().getDrawable(com.launcher.launcher2022.R.drawable.ic_uninstall_new_dark, null);
            }
            return uninstallDrawableDark;
        } else {
            if (uninstallDrawable == null) {
                uninstallDrawable = getContext().getResources().getDrawable(R.drawable.ic_uninstall_new, null);
            }
            return uninstallDrawable;
        }
    }

    public View getView() {
        return this;
    }

    /**
     * Also invalidates a folder preview drawable so it redraws with the view. Other icon types
     * only get the normal View invalidation.
     */
    @Override
    public void invalidate() {
        if (this.icon instanceof FolderIconDrawable) {
            ((FolderIconDrawable) this.icon).invalidateSelf();
        }
        super.invalidate();
    }

    /**
     * Computes offsets that centre the icon-plus-label block, then draws the content. Outside edit
     * mode it adds the notification badge; in edit mode it adds the uninstall marker. Both need
     * Home.instance to be non-null.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float labelBoundsHeight;
        if (showLabel) {
            labelBoundsHeight = LauncherPrefs.getInstance().getLabelHeight();
        } else {
            labelBoundsHeight = 0;
        }

        // Example: height 200, iconSize 120 and label height 40 give offsetY 20; width 160 gives
        // offsetX 20.
        offsetY = (float) (getHeight() - iconSize - labelBoundsHeight) / 2;

        offsetX = (float) (getWidth() - iconSize) / 2;

        drawContent(canvas);

        Home home = Home.instance;
        if (home != null) {
            // Show notification badge
            if (!home.editMode) {

                // The badge is drawn only while the notification service instance and its
                // per-package count map both exist.
                if (NotificationServiceCustom.myService != null
                        && NotificationServiceCustom.myService.getHashMapNotification() != null) {

                    try {
                        // The badge centre is the icon's top-right corner. It is pushed down to at
                        // least the badge text size so the badge stays inside the view. Example:
                        // offsetY 10 with 25px text moves badgeY to 25.
                        badgeX = offsetX + (iconSize);
                        badgeY = offsetY;
                        if (badgeY < badgeTextPaint.getTextSize()) {
                            badgeY = badgeTextPaint.getTextSize();
                        }
                        int numberNotify = 0;
                        if (getTag() instanceof Item) {
                            Item item = (Item) getTag();
                            // A group adds up the counts of its member packages, leaving out this
                            // launcher's own package. Members with no map entry add nothing.
                            if (item.getType() == Item.Type.GROUP) {
                                for (int j = 0; j < item.getGroupItems().size(); j++) {
                                    Item groupItem = item.getGroupItems().get(j);
                                    if (!groupItem.getPackageName().equals(getContext().getPackageName()) && NotificationServiceCustom.myService.getHashMapNotification().get(groupItem.getPackageName()) != null) {
                                        numberNotify += NotificationServiceCustom.myService.getHashMapNotification().get(groupItem.getPackageName());
                                    }
                                }
                            } else {
                                // This launcher's own package never gets a badge.
                                if (!item.getPackageName().equals(getContext().getPackageName())) {
                                    if (NotificationServiceCustom.myService.getHashMapNotification().get(item.getPackageName()) != null) {
                                        numberNotify = NotificationServiceCustom.myService.getHashMapNotification().get(item.getPackageName());
                                    }
                                    // This fallback applies when the item has no count of its own
                                    // and its package equals entry 1 or 2 of
                                    // DefaultAppResolver.packageNames. The count is then taken
                                    // from fixed platform packages: the first package of the pair,
                                    // and the second only if the first gave zero. Failures here
                                    // are logged and leave the count at zero.
                                    if (numberNotify == 0) {
                                        try {
                                            if (item.getPackageName().equals(DefaultAppResolver.packageNames.get(1))) {

                                                if (NotificationServiceCustom.myService.getHashMapNotification().get("com.android.server.telecom") != null) {
                                                    numberNotify = numberNotify + NotificationServiceCustom.myService.getHashMapNotification().get("com.android.server.telecom");
                                                }
                                                if (numberNotify == 0) {
                                                    if (NotificationServiceCustom.myService.getHashMapNotification().get("com.android.phone") != null) {
                                                        numberNotify = numberNotify + NotificationServiceCustom.myService.getHashMapNotification().get("com.android.phone");
                                                    }
                                                }

                                            } else if (item.getPackageName().equals(DefaultAppResolver.packageNames.get(2))) {
                                                if (NotificationServiceCustom.myService.getHashMapNotification().get("com.android.messaging") != null) {
                                                    numberNotify = numberNotify + NotificationServiceCustom.myService.getHashMapNotification().get("com.android.messaging");
                                                }
                                                if (numberNotify == 0) {
                                                    if (NotificationServiceCustom.myService.getHashMapNotification().get("com.android.mms.service") != null) {
                                                        numberNotify = numberNotify + NotificationServiceCustom.myService.getHashMapNotification().get("com.android.mms.service");
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            Logger.logException("numberNotify", e);
                                        }
                                    }

                                }
                            }
                        }
                        if (numberNotify > 0) {
                            String numberNotifyString;
                            Rect bound = new Rect();
                            // Counts 1–9 use a circle whose radius is 0.7 times the width of "88",
                            // so the circle size does not depend on which digit is shown.
                            if (numberNotify < 10) {
                                badgeTextPaint.getTextBounds("88", 0, 2, bound);
                                canvas.save();
                                canvas.translate(badgeX, badgeY);
                                canvas.drawCircle(0, 0, bound.width() * 0.7f, badgePaint);
                                canvas.restore();

                                if (badgeEdgePaint != null) {
                                    canvas.save();
                                    canvas.translate(badgeX, badgeY);
                                    canvas.drawCircle(0, 0, bound.width() * 0.7f, badgeEdgePaint);
                                    canvas.restore();

                                }
                                canvas.save();
                                numberNotifyString = String.valueOf(numberNotify);
                                badgeTextPaint.getTextBounds(numberNotifyString, 0, numberNotifyString.length(), bound);
                                // The digit moves left by 0.8 of its width when it is "1" and by
                                // 0.6 otherwise. Its baseline moves down by half its height to
                                // centre it on badgeY.
                                if (numberNotify == 1) {
                                    canvas.translate(badgeX - bound.width() * 0.8f,
                                            badgeY + bound.height() * 0.5f);
                                } else {
                                    canvas.translate(badgeX - bound.width() * 0.6f,
                                            badgeY + bound.height() * 0.5f);
                                }

                                canvas.drawText(numberNotifyString, 0, 0, badgeTextPaint);
                                canvas.restore();
                            } else {

                                // Counts of 10 or more get a rounded rectangle around the text.
                                // The horizontal shift adds 0 of the last digit's width when that
                                // digit is "1" and 0.3 of it otherwise.
                                numberNotifyString = numberNotify + "";
                                String lastNumber = numberNotifyString.substring(numberNotifyString.length() - 1);
                                badgeTextPaint.getTextBounds(numberNotifyString, 0, numberNotifyString.length(), bound);
                                Rect boundWidthOfOne = new Rect();
                                badgeTextPaint.getTextBounds(lastNumber, 0, lastNumber.length(), boundWidthOfOne);

                                canvas.save();
                                if (lastNumber.equals("1")) {
                                    // The background is translated 6dp left and 6dp down from the
                                    // text origin, and the rectangle is the text bounds grown 12dp
                                    // to the right and 12dp upward. In text coordinates it
                                    // therefore reaches 6dp past the glyphs on every side, with
                                    // 10dp corner radii.
                                    canvas.translate(badgeX - bound.width() + boundWidthOfOne.width() * 0 - DimensionUtils.dpToPx(getContext(), 6),
                                            badgeY + bound.height() / 2f + DimensionUtils.dpToPx(getContext(), 6));
                                } else {
                                    canvas.translate(badgeX - bound.width() + boundWidthOfOne.width() * 0.3f - DimensionUtils.dpToPx(getContext(), 6),
                                            badgeY + bound.height() / 2f + DimensionUtils.dpToPx(getContext(), 6));
                                }
                                canvas.drawRoundRect(new RectF(
                                        bound.left,
                                        bound.top - DimensionUtils.dpToPx(getContext(), 6) * 2,
                                        bound.right + DimensionUtils.dpToPx(getContext(), 6) * 2,
                                        bound.bottom

                                ), DimensionUtils.dpToPx(getContext(), 10), DimensionUtils.dpToPx(getContext(), 10), badgePaint);
                                canvas.restore();

                                // The outline repeats the same translation and rectangle with the
                                // edge paint, so it lines up exactly with the fill.
                                if (badgeEdgePaint != null) {
                                    canvas.save();
                                    if (lastNumber.equals("1")) {
                                        canvas.translate(badgeX - bound.width() + boundWidthOfOne.width() * 0 - DimensionUtils.dpToPx(getContext(), 6),
                                                badgeY + bound.height() / 2f + DimensionUtils.dpToPx(getContext(), 6));
                                    } else {
                                        canvas.translate(badgeX - bound.width() + boundWidthOfOne.width() * 0.3f - DimensionUtils.dpToPx(getContext(), 6),
                                                badgeY + bound.height() / 2f + DimensionUtils.dpToPx(getContext(), 6));
                                    }
                                    canvas.drawRoundRect(new RectF(
                                            bound.left,
                                            bound.top - DimensionUtils.dpToPx(getContext(), 6) * 2,
                                            bound.right + DimensionUtils.dpToPx(getContext(), 6) * 2,
                                            bound.bottom

                                    ), DimensionUtils.dpToPx(getContext(), 10), DimensionUtils.dpToPx(getContext(), 10), badgeEdgePaint);
                                    canvas.restore();

                                }
                                canvas.save();
                                numberNotifyString = String.valueOf(numberNotify);
                                badgeTextPaint.getTextBounds(numberNotifyString, 0, numberNotifyString.length(), bound);
                                if (lastNumber.equals("1")) {
                                    // The text uses the background's origin without the 6dp
                                    // shifts, which places it inside the padded rectangle.
                                    canvas.translate(badgeX - bound.width() + boundWidthOfOne.width() * 0, badgeY + bound.height() / 2f);
                                } else {
                                    canvas.translate(badgeX - bound.width() + boundWidthOfOne.width() * 0.3f, badgeY + bound.height() / 2f);
                                }

                                canvas.drawText(numberNotifyString, 0, 0, badgeTextPaint);
                                canvas.restore();
                            }
                        }
                    } catch (Exception e) {
                        Logger.logException("draw badge notification icon", e);
                    }
                }
            }

            // Show uninstall
            if (home.editMode) {
                // The marker needs an Item tag. Groups return here, and since this is the end of
                // onDraw, nothing else is skipped.
                if (getTag() instanceof Item) {
                    Item item = (Item) getTag();
                    // Hide all uninstall in group app
                    if (item.getType() == Item.Type.GROUP) {
                        return;
                    }

                    // The marker is an iconSize/2.2 square overlapping the icon's top-left corner
                    // by 0.42 and 0.28 of its size. Example: iconSize 110 gives 50px, drawn from
                    // (offsetX-21, offsetY-14).
                    float uninstallIconSize = getIconSize() / 2.2f;
                    canvas.save();

                    float uninstallIconOffsetX = offsetX - uninstallIconSize * 0.42f;
                    float uninstallIconOffsetY = offsetY - uninstallIconSize * 0.28f;
                    canvas.translate(uninstallIconOffsetX, uninstallIconOffsetY);

                    Drawable uninstallIcon = getUninstallIcon();
                    if (uninstallIcon != null) {
                        uninstallIcon.setBounds(0, 0, (int) uninstallIconSize, (int) uninstallIconSize);
                        uninstallIcon.draw(canvas);
                    }
                    canvas.restore();
                }
            }
        }
    }

    /**
     * Stores the given drawable as the icon. If no custom icon pack is active and the tag is a
     * clock or calendar Item, it replaces the icon with a built-in placeholder picked by the
     * Application flag, and drawContent then paints hands or the date on top. The tag must be set
     * before calling, as every builder setter does. It may run on a TaskRunner thread, so callers
     * follow it with postInvalidate.
     */
    public void setIconNew(Drawable _icon) {
        this.icon = _icon;
        try {
            if (!IconPackManager.get().customIconPack()) {
                if (getTag() instanceof Item) {
                    Item item = (Item) getTag();
                    if (DefaultAppResolver.isClockItem(item)) {
                        if (Application.getInstance2().isEnabled()) {
                            icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_ios_clock, null);
                        } else {
                            icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_android_clock, null);
                        }
                        return;
                    }
                    if (DefaultAppResolver.isCalendarItem(item)) {
                        if (Application.getInstance2().isEnabled()) {
                            icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_ios_calendar_null, null);
                        } else {
                            icon = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_android_calendar_null, null);
                        }
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException("setIconNew", e);
        }
    }

    public void setIconSize(float iconSize) {
        this.iconSize = iconSize;
    }

    public void setLabel(String _label) {
        this.label = _label;
    }

    /**
     * Invalidates so drawDefaultIcon applies or clears the dark tint at once.
     */
    public void setTouching(boolean touching) {
        this.touching = touching;
        invalidate();
    }

    /**
     * Deferred long-press action, posted 1500 ms after the item popup appears; if the finger is
     * still down it turns the press into a drag. The touch listener removes it when the finger
     * lifts or moves too far.
     */
    static class LongPressRunnable implements Runnable {

        private Context context;
        private AppItemView itemView;
        private Item item;
        private ItemType dragSource;
        private DragCallback callback;

        public LongPressRunnable(Context context, AppItemView itemView, Item itm, ItemType dragSource, DragCallback callback) {
            this.context = context;
            this.itemView = itemView;
            this.item = itm;
            this.dragSource = dragSource;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Uses the same fingerDown gate as the long-click listener; when it is false, nothing
            // happens.
            if (!Application.getInstance2().fingerDown) {
                return;
            }
            ItemPopup.dismiss();
            Home home = Home.instance;
            if (home != null) {
                home.onItemDragStart();
            }
            if (LauncherPrefs.getInstance() != null) {
                // The long-click listener reads this counter and shows the "keep pressing" hint
                // only while it is below 2.
                LauncherPrefs.getInstance().setToastPopupAppItem(LauncherPrefs.getInstance().getToastPopupAppItem() + 1);
            }
            // This check runs after the popup is dismissed and Home is notified, so even a refusal
            // from canDrag leaves the popup closed.
            if (callback != null && !callback.canDrag(itemView)) {
                return;
            }
            // The view's animation is cleared and the device vibrates only when DragState accepted
            // the drag.
            if (DragState.startDrag(itemView, item, dragSource, callback)) {
                itemView.clearAnimation();
                DimensionUtils.vibrate(context);
            }
        }


    }

    @Override
    public String toString() {
        return "AppItemView{" +
                "label='" + label + '\'' +
                '}';
    }

    /**
     * Fluent builder: each setter returns this, and getView2 hands out the view. The setters store
     * the Item as the tag before setting the icon, because setIconNew reads the tag to detect
     * clock and calendar items.
     */
    public static class AppItemBuilder {

        Context context;

        AppItemView view;

        private LongPressRunnable pendingPress;

        /**
         * sizeIcon overrides the preference icon size that init read.
         */
        public AppItemBuilder(Context context, int sizeIcon) {
            this.context = context;
            this.view = new AppItemView(context);
            this.view.setIconSize(sizeIcon);
        }

        public AppItemView getView2() {
            return this.view;
        }

        /**
         * Sets the icon on the calling thread so it shows immediately, then sets it again on a
         * TaskRunner thread. In edit mode a tap asks whether to delete the item; otherwise it
         * opens Home's panel.
         */
        public AppItemBuilder setAppItemNow(final Item item) {
            view.setTag(item);
            view.setIconNew(item.getIconIT());
            view.setLabel(item.getLabel());
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        // The click is ignored while the desktop is not ready, Home's state is
                        // non-zero, or the desktop is translated vertically. Exceptions from these
                        // checks, such as when there is no Home instance, are logged and the click
                        // goes on.
                        if (!Home.instance.binding.desktop.isReady()) {
                            return;
                        }
                        if (Home.instance.state != 0
                                || Home.instance.binding.desktop.getTranslationY() != 0) {
                            return;
                        }
                    } catch (Exception e) {
                        Logger.logException("setAppItem", e);
                    }
                    Home home = Home.instance;
                    if (home != null && home.editMode) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setTitle(context.getString(R.string.shortcut_dialog_delete_title));
                        dialog.setMessage(context.getString(R.string.shortcut_dialog_delete_msg) + " " + item.getLabel());
                        dialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        // Yes removes the item from the dock pages and the desktop pages, prunes
                        // any pages left empty, then deletes the item from ItemRepository. The
                        // dialog is not cancelable, so one of the two buttons must be chosen.
                        dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Home.instance != null) {
                                    ActivityHomeBinding binding = Home.instance.binding;
                                    if (binding != null) {
                                        binding.dockNew.removeItemById(item);
                                        binding.dockNew.removeEmptyPages();
                                    }
                                    binding = Home.instance.binding;
                                    if (binding != null) {
                                        binding.desktop.removeItemFromPages(item);
                                        binding.desktop.removeEmptyPages();
                                    }
                                }
                                ItemRepository.getInstance().deleteItem(item, false);
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.create().show();
                    } else if (home != null) {
                        home.showPanel(true);
                    }
                }
            });

            // Reloads the icon on a worker thread, hence postInvalidate rather than invalidate.
            // Failures are ignored, which leaves the icon set earlier.
            TaskRunner.execute(() -> {
                try {
                    view.setIconNew(item.getIconIT());
                    view.postInvalidate();
                } catch (Exception ignored) {

                }
            });

            return this;
        }


        /**
         * Shortcut variant: no icon appears until the TaskRunner task finishes. Outside edit mode
         * a tap goes to LauncherUtils.openMoreApp. Its guard does not check the desktop
         * translation.
         */
        public AppItemBuilder setShortcutItemNow(final Item item) {
            view.setTag(item);
            view.setLabel(item.getLabel());
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        if (!Home.instance.binding.desktop.isReady()) {
                            return;
                        }
                        if (Home.instance.state != 0) {
                            return;
                        }
                    } catch (Exception e) {
                        Logger.logException("setShortcutItem", e);
                    }
                    Home home = Home.instance;
                    if (home != null && home.editMode) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setTitle(context.getString(R.string.shortcut_dialog_delete_title));
                        dialog.setMessage(context.getString(R.string.shortcut_dialog_delete_msg) + " " + item.getLabel());
                        dialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Home.instance != null) {
                                    ActivityHomeBinding binding = Home.instance.binding;
                                    if (binding != null) {
                                        binding.dockNew.removeItemById(item);
                                        binding.dockNew.removeEmptyPages();
                                    }
                                    binding = Home.instance.binding;
                                    if (binding != null) {
                                        binding.desktop.removeItemFromPages(item);
                                        binding.desktop.removeEmptyPages();
                                    }
                                }
                                ItemRepository.getInstance().deleteItem(item, false);
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.create().show();
                    } else {
                        LauncherUtils.openMoreApp(context, item);
                    }
                }
            });

            TaskRunner.execute(() -> {
                try {

                    view.setIconNew(item.getIconIT());
                    view.postInvalidate();
                } catch (Exception ignored) {

                }
            });

            return this;
        }

        /**
         * App variant: in edit mode a tap tries to uninstall the app; otherwise it launches the
         * item's intent with a zoom effect. The icon is loaded only on a worker thread.
         */
        public AppItemBuilder setAppItem(final Item item) {
            view.setTag(item);
            view.setLabel(item.getLabel());
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        if (!Home.instance.binding.desktop.isReady()) {
                            return;
                        }
                        if (Home.instance.state != 0
                                || Home.instance.binding.desktop.getTranslationY() != 0) {
                            return;
                        }
                    } catch (Exception e) {
                        Logger.logException("setAppItem", e);
                    }
                    Home home = Home.instance;
                    if (home != null && home.editMode) {
                        try {
                            // System apps, and this launcher's own activities other than
                            // SettingsActivity, get a refusal toast. Any other package opens the
                            // platform uninstall screen through ACTION_DELETE with a package: URI.
                            // A failed lookup, such as a missing package, is ignored.
                            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(item.getPackageName(), 0);
                            if (((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0)) {
                                Toast.makeText(context,
                                        context.getString(R.string.do_not_uninstall_launcher_app), Toast.LENGTH_SHORT).show();
                            } else {
                                if (item.getPackageName().equals(context.getPackageName())
                                        && !item.getClassName().equals(SettingsActivity.class.getName())) {
                                    Toast.makeText(context,
                                            context.getString(R.string.do_not_uninstall_launcher_app), Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent intent = (new Intent(Intent.ACTION_DELETE)).setData(Uri.parse("package:" + item.getPackageName()));
                                    // NEW_TASK lets startActivity work when the context is not an
                                    // Activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            }
                        } catch (Exception ignored) {

                        }
                    } else {
                        LauncherUtils.launchIntent(view.getContext(), item.getIntent(), view);
                        // For every package except one fixed name, 400 ms after the launch the
                        // tapped view is stored as Home.clickedView and scaled to 1.3, while the
                        // desktop container scales to 0.96.
                        if (!item.getPackageName().equals("com.samsung.android.bixby.agent")) {
                            view.postDelayed(() -> {
                                Home home2 = Home.instance;
                                if (home2 != null) {
                                    home2.clickedView = view;
                                    Home.instance.clickedView.setScaleX(1.3F);
                                    Home.instance.clickedView.setScaleY(1.3F);
                                    ActivityHomeBinding binding = Home.instance.binding;
                                    if (binding != null) {
                                        binding.clDesktop.setScaleX(0.96F);
                                        binding.clDesktop.setScaleY(0.96F);
                                    }
                                }
                            }, 400);
                        }
                    }
                }
            });

            TaskRunner.execute(() -> {
                try {
                    Drawable drawable = item.getIconIT();

                    // Icons that are not bitmaps are rasterised into a BitmapDrawable with the
                    // application's resources before being set.
                    if (drawable instanceof BitmapDrawable) {
                        view.setIconNew(drawable);
                    } else {
                        Drawable result = new BitmapDrawable(Application.getInstance2()
                                .getResources(), LauncherUtils.drawableToBitmap(drawable));
                        view.setIconNew(result);
                    }

                    view.postInvalidate();
                } catch (Exception ignored) {

                }
            });

            return this;
        }

        /**
         * Folder action: a tap opens the group popup anchored on this view with popupCallback.
         * Every failure, including in the guard checks, is silently ignored.
         */
        public AppItemBuilder setActionItem(final app.callback.DragCallback popupCallback, final Item item) {
            view.setTag(item);
            view.setLabel(item.getLabel());
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        if (!Home.instance.binding.desktop.isReady()) {
                            return;
                        }
                        if (Home.instance.state != 0) {
                            return;
                        }
                        if (Home.instance.binding.desktop.getTranslationY() != 0) {
                            return;
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        if (Home.instance != null) {
                            Home.instance.binding.groupPopup.openFolder(view, popupCallback, false);
                        }
                    } catch (Exception ignored) {
                    }
                }
            });

            TaskRunner.execute(() -> {
                try {

                    view.setIconNew(item.getIconIT());
                    view.postInvalidate();
                } catch (Exception ignored) {

                }
            });

            return this;
        }

        /**
         * onDraw reads this on every draw, both to skip the label and to leave the label height
         * out of the vertical centring.
         */
        public AppItemBuilder setLabelVisible(boolean visible) {
            view.showLabel = visible;
            return this;
        }

        /**
         * Same structure as setAppItem, with two differences: outside edit mode a tap launches
         * through LauncherUtils.launchItemWithView, and in edit mode it asks to delete the item
         * rather than uninstall it.
         */
        public AppItemBuilder setShortcutItem(final Item _item) {
            this.view.setTag(_item);
            this.view.setLabel(_item.getLabel());
            this.view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        if (!Home.instance.binding.desktop.isReady()) {
                            return;
                        }
                        if (Home.instance.state != 0) {
                            return;
                        }
                    } catch (Exception e) {
                        Logger.logException("setShortcutItem", e);
                    }
                    Home home = Home.instance;
                    if (home != null && home.editMode) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setTitle(context.getString(R.string.shortcut_dialog_delete_title));
                        dialog.setMessage(context.getString(R.string.shortcut_dialog_delete_msg)
                                + " " + _item.getLabel());
                        dialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Home.instance != null) {
                                    ActivityHomeBinding binding = Home.instance.binding;
                                    if (binding != null) {
                                        binding.dockNew.removeItemById(_item);
                                        binding.dockNew.removeEmptyPages();
                                    }
                                    binding = Home.instance.binding;
                                    if (binding != null) {
                                        binding.desktop.removeItemFromPages(_item);
                                        binding.desktop.removeEmptyPages();
                                    }
                                }
                                ItemRepository.getInstance().deleteItem(_item, false);
                            }
                        });
                        dialog.setCancelable(false);
                        dialog.create().show();
                    } else {
                        LauncherUtils.launchItemWithView(context, _item, view);
                        if (!_item.getPackageName().equals("com.samsung.android.bixby.agent")) {
                            view.postDelayed(() -> {
                                Home home2 = Home.instance;
                                if (home2 != null) {
                                    home2.clickedView = view;
                                    Home.instance.clickedView.setScaleX(1.3F);
                                    Home.instance.clickedView.setScaleY(1.3F);
                                    Home.instance.binding.clDesktop.setScaleX(0.96F);
                                    Home.instance.binding.clDesktop.setScaleY(0.96F);
                                }
                            }, 400);
                        }
                    }
                }
            });
            TaskRunner.execute(() -> {
                try {
                    Drawable drawable = _item.getIconIT();
                    if (drawable instanceof BitmapDrawable) {
                        view.setIconNew(drawable);
                    } else {
                        Drawable result = new BitmapDrawable(Application.getInstance2().getResources(), LauncherUtils.drawableToBitmap(drawable));
                        view.setIconNew(result);
                    }

                    view.postInvalidate();
                } catch (Exception ignored) {

                }
            });

            return this;
        }

        /**
         * Builds the LongPressRunnable up front so the listener from setTouchFeedback can cancel
         * it, then installs the long-click listener. In edit mode a long click starts a drag at
         * once; otherwise it shows the item popup and defers the drag by 1500 ms.
         */
        public AppItemBuilder setLongPressAction(final Item item, final ItemType dragSource, final DragCallback callback) {
            pendingPress = new LongPressRunnable(view.getContext(), view, item, dragSource, callback);

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    try {
                        // Returning false leaves the press unhandled while the desktop is not
                        // ready.
                        if (!Home.instance.binding.desktop.isReady()) {
                            return false;
                        }
                        // While fingerDown is false, returning false leaves the long press unhandled.
                        if (!Application.getInstance2().fingerDown) {
                            return false;
                        }
                    } catch (Exception ignored) {
                    }
                    Home home = Home.instance;
                    if (home != null) {
                        home.onItemLongClick();

                        if (home.editMode) {
                            // A drag refused by canDrag still consumes the long click by returning
                            // true.
                            if (callback != null && !callback.canDrag(view)) {
                                return true;
                            }

                            if (DragState.startDrag(view, item, dragSource, callback)) {
                                view.clearAnimation();
                            }
                            return true;
                        }

                    }

                    // The hint toast shows while LauncherPrefs' counter is under 2.
                    // LongPressRunnable raises that counter each time it fires with the finger
                    // down.
                    if (LauncherPrefs.getInstance() != null
                            && LauncherPrefs.getInstance().getToastPopupAppItem() < 2) {
                        Toast.makeText(view.getContext(),
                                view.getContext().getString(R.string.popup_app_item_keep_pressing),
                                Toast.LENGTH_SHORT).show();
                    }
                    // The view's context is cast directly, so this needs a view created with an
                    // Activity context.
                    ItemPopup.showItemMenu((Activity) view.getContext(), v, item, new ItemPopup.ItemMenuListener() {
                    }, false, true);

                    if (pendingPress == null) {
                        pendingPress = new LongPressRunnable(view.getContext(), view, item, dragSource, callback);
                    }
                    try {
                        // Removing before posting keeps at most one copy pending, so repeated long
                        // clicks restart the 1500 ms wait rather than queueing several drags.
                        view.removeCallbacks(pendingPress);
                    } catch (Exception ignored) {

                    }
                    view.postDelayed(pendingPress, 1500);

                    return true;
                }
            });

            return this;
        }

        /**
         * Darkens the icon on touch and cancels any pending long press when the finger lifts, the
         * gesture is cancelled, or the finger moves 36 px or more on either axis from where it
         * went down. It always returns false, so click and long-click handling still run.
         */
        public AppItemBuilder setTouchFeedback() {
            this.view.setOnTouchListener(new View.OnTouchListener() {

                // Raw screen coordinates from ACTION_DOWN; move events are compared with these.
                private float startX, startY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            float deltaX = Math.abs(event.getRawX() - startX);
                            float deltaY = Math.abs(event.getRawY() - startY);
                            // Example: starting from (100,100), a move to (130,120) stays inside
                            // the limit, while (140,100) exceeds 36 on x and releases the touch.
                            if (deltaX < 36.0F && deltaY < 36.0F) {
                                break;
                            }
                            // Moved too far: release the touch like ACTION_UP
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            if (view.touching) {
                                view.setTouching(false);
                            }
                            // pendingPress is null when setLongPressAction was not called, and
                            // then only the tint is cleared.
                            if(pendingPress!=null) {
                                try {
                                    view.removeCallbacks(pendingPress);
                                } catch (Exception ignored) {

                                }
                            }
                            break;

                        case MotionEvent.ACTION_DOWN:
                            view.setTouching(true);
                            startX = event.getRawX();
                            startY = event.getRawY();
                            break;

                        default:
                            break;
                    }
                    // Stored for every event type, including those this listener ignores, in
                    // coordinates relative to this view.
                    Home.touchX = (int) event.getX();
                    Home.touchY = (int) event.getY();

                    return false;
                }
            });

            return this;
        }
    }

    /**
     * Consulted before any drag: canDrag returning false stops both the immediate edit-mode drag
     * and the deferred one. The same callback is passed on to DragState.startDrag.
     */
    public interface DragCallback {
        boolean canDrag(View view);

        void onDragEnd(View view);
    }
}
