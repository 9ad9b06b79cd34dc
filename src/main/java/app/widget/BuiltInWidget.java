/*
 * Draws one built-in home widget whose content depends on its WidgetConfig type. Photo types get a
 * single cropped ImageView, filled once with the newest image; all other types get a title above a
 * large value. For the text layout, refresh fills both views from the type, and the ticker repeats
 * that each minute between onAttachedToWindow and onDetachedFromWindow. The value field doubles as
 * the mode flag: it stays null for photo widgets, so refresh and the ticker skip them.
 */
package app.widget;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.Item;

import java.util.Calendar;

import app.launcher.LauncherPrefs;
import app.launcher.WidgetConfig;

/**
 * The built-in widgets other than the clock and the suggestions: weather (the cached summary),
 * calendar (today), photo (the newest picture), battery (the level) and the city and world clocks
 * (the time). The text ones refresh each minute while attached.
 */
public class BuiltInWidget extends BaseWidget {
    private final WidgetConfig.WidgetType type;
    private TextView title;
    private TextView value;
    /**
     * Reschedules itself after each run, so one post keeps it going every 60 seconds until
     * removeCallbacks breaks the chain.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            refresh();
            postDelayed(this, 60_000L);
        }
    };

    public BuiltInWidget(Context context, Item item, WidgetConfig.WidgetType type) {
        super(context, item);
        this.type = type;
        if (isPhoto()) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setClipToOutline(true);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            loadNewestPhoto(image);
        } else {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER);
            title = new TextView(context);
            title.setTextColor(Color.WHITE);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            value = new TextView(context);
            value.setTextColor(Color.WHITE);
            value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            value.setGravity(Gravity.CENTER);
            column.addView(title);
            column.addView(value);
            addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The first fill happens in the constructor, so the widget shows text before it is
            // attached and before the ticker starts.
            refresh();
        }
    }

    @Override
    public void setup() {
        setBackgroundResource(R.drawable.home_search_rc_bg);
    }

    private boolean isPhoto() {
        return type == WidgetConfig.WidgetType.Photo22 || type == WidgetConfig.WidgetType.Photo42 || type == WidgetConfig.WidgetType.Photo44;
    }

    private void refresh() {
        if (value == null) {
            return;
        }
        // The type's label is the default title; the calendar case overwrites it with the weekday
        // name.
        title.setText(type.getLabelRes());
        Calendar now = Calendar.getInstance();
        switch (type) {
            case Weather22:
            case Weather42:
            case Weather44:
                value.setText(LauncherPrefs.getInstance().getWeatherSummary());
                break;
            case Calendar22:
            case Calendar42:
            case Calendar44:
                title.setText(DateFormat.format("EEEE", now));
                value.setText(DateFormat.format("d MMMM", now));
                break;
            case Battery22:
                value.setText(Application.getInstance2().batteryLevel + "%");
                break;
            default:
                // Every type not matched above shows the current time. The 12-hour pattern has no
                // AM/PM marker, so 13:05 reads as 01:05.
                value.setText(DateFormat.format(LauncherPrefs.getInstance().isUse24hTimeFormat() ? "HH:mm" : "hh:mm", now));
                break;
        }
    }

    private void loadNewestPhoto(ImageView image) {
        Uri newest = null;
        // Only the id column is read, newest first by DATE_ADDED, so the first row is the latest
        // image and its content Uri is built from that id. The query runs on the constructor's
        // thread. Any failure is swallowed and leaves the preview drawable.
        try (Cursor cursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                newest = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            }
        } catch (Exception ignored) {
        }
        if (newest != null) {
            // The Glide load is bound to this view and crops to fill the image.
            Glide.with(this).load(newest).centerCrop().into(image);
        } else {
            image.setImageResource(R.drawable.widget_preview_photo11);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (value != null) {
            // Removing first keeps a second attach from starting a second chain that would refresh
            // twice a minute.
            removeCallbacks(ticker);
            post(ticker);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
