/*
 * Process-wide application object that keeps a static reference to itself, plus the latest
 * battery, signal and call state and the blurred wallpaper. It also draws the launcher's battery,
 * photo and weather home screen widgets. BatteryReceiver feeds onBatteryChanged, which refreshes
 * the overlay views, the status bar and every battery widget; SignalStateListener writes
 * signalLevel and incomingCall, which ActionReceiver reads. onCreate sets up the event bus, app
 * repository, package receiver and lifecycle callbacks, while loadConfig registers the screen,
 * tick and battery receivers and the phone listener only once. The lifecycle callbacks time
 * screens for analytics and decide when a resume ad is shown.
 */
package com.ralrefen.openlauncher;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import util.DimensionUtils;
import util.Logger;
import util.Prefs;
import util.TaskRunner;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;
import com.ralrefen.openlauncher.activity.start.OnboardingActivity;
import com.ralrefen.openlauncher.activity.start.PermissionActivity;
import com.ralrefen.openlauncher.activity.start.SplashActivity;
import com.ralrefen.openlauncher.activity.start.StartLanguage;
import com.ralrefen.openlauncher.activity.start.StartWallpaper;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.model.WeatherData;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.view.Desktop;
import com.ralrefen.openlauncher.widget.WidgetContainer;
import com.ralrefen.openlauncher.widget.CellLayout;
import com.ralrefen.openlauncher.widgets.receiver.Battery11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Battery21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Battery22Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo22Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather22Provider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.alnolor.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import org.greenrobot.eventbus.EventBus;

import app.capture.WeatherUpdater;

import app.category.DatabaseHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.SimpleTimeZone;

import androidx.core.content.ContextCompat;

import app.BaseApplication;
import app.ads.AdEventLogger;
import app.ads.RemoteConfigManager;
import app.ads2.AppOpenManager;
import app.ads2.InterstitialManager;
import app.launcher.AppRepository;
import app.launcher.EventBusIndex;
import app.launcher.DefaultAppResolver;
import app.launcher.LauncherHelper;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;
import launcher.PackageChangeReceiver;

/**
 * instance2 must be set in onCreate before any widget update runs, because each update reads it
 * for the package name, a context or Glide.
 */
public class Application extends BaseApplication {
    /**
     * Battery percentage from 0 to 100, or -1 when the broadcast carried no level.
     */
    public int batteryLevel;
    /**
     * True while the battery is charging or reported full.
     */
    public boolean charging;
    private DatabaseHelper database;
    /**
     * Set in onCreate and null until then; read through getInstance2 and directly by the widget
     * code and PhotoWidgetTarget.
     */
    static Application instance2;
    public Bitmap bitmap;
    /**
     * Time of the last pause of any activity other than Home; onActivityResumed skips ads within 5
     * seconds of it.
     */
    private long lastPausedTime;
    public boolean fingerDown = false;

    /**
     * Called from BatteryReceiver, and once from loadConfig with the sticky battery intent. The
     * level is EXTRA_LEVEL scaled by EXTRA_SCALE to a percentage. A null intent throws inside the
     * try and the previous values are kept. The views below are still refreshed in that case.
     */
    final void onBatteryChanged(Intent intent) {
        try {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            // Example: level 45 with scale 50 gives 45 * 100 / 50 = 90. A scale of 0 is raised to
            // 1, so there is no division by zero. A missing level of -1 is stored unscaled.
            // Integer division truncates, so a level of 2 out of 3 gives 66.
            batteryLevel = level < 0 ? level : level * 100 / Math.max(intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100), 1);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery also counts as charging, so the charging marks stay on at 100%.
            charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        } catch (Exception e) {
            Logger.logException("broadcastReceiver", e);
        }
        // Each view is refreshed even when the extras could not be read. Each check stands alone,
        // so one missing view does not stop the others.
        if (OverlayService.overlayService != null && OverlayService.overlayService.lockScreen != null)
            OverlayService.overlayService.lockScreen.updateStatusIcons();
        if (OverlayService.overlayService != null && OverlayService.overlayService.notificationCenter != null)
            OverlayService.overlayService.notificationCenter.refreshHeader();
        if (OverlayService.overlayService != null && OverlayService.overlayService.controlCenter != null)
            OverlayService.overlayService.controlCenter.updateBatteryText();
        if (Home.instance != null && Home.instance.binding != null)
            Home.instance.binding.statusBar.updateBattery();
        // Null ids update every placed battery widget, with no orphan handling.
        updateBatteryWidgets(null, false);
    }

    /**
     * For each id in the list, finds the desktop or slide-menu widget views whose item carries
     * that id in intValue, removes the view, and adds the same Item back so the host view is built
     * again. A null or empty list, or Home not being alive, makes this a no-op. The work is posted
     * to the UI thread.
     */
    private void removeWidgets(ArrayList<Integer> list_appWidgetId_removes) {
        if (list_appWidgetId_removes != null && list_appWidgetId_removes.size() > 0) {
            if (Home.instance != null) {
                Home.instance.runOnUiThread(() -> {
                    // The desktop pass and the slide-menu pass each swallow their own exceptions,
                    // so a failure in one does not skip the other.
                    try {
                        for (CellLayout cellLayout : Home.instance.binding.desktop.getPages()) {
                            for (View view : cellLayout.getAllCells()) {
                                if (view instanceof WidgetContainer) {
                                    Item item = ((WidgetContainer) view).getItem();
                                    if (list_appWidgetId_removes.contains(item.intValue)) {
                                        cellLayout.removeView(view);
                                        Desktop desktop = Home.instance.binding.desktop;
                                        // The page index is looked up from the current page list,
                                        // so the item goes back onto the page it came from.
                                        desktop.addItemToPage(item, desktop.getPages().indexOf(cellLayout));
                                    }
                                }

                            }
                        }
                    } catch (Exception ignored) {
                    }
                    try {
                        for (View view : Home.instance.binding.slideMenu.getSmChild().getAllCells()) {
                            if (view instanceof WidgetContainer) {
                                Item item = ((WidgetContainer) view).getItem();
                                if (list_appWidgetId_removes.contains(item.intValue)) {
                                    Home.instance.binding.slideMenu.getSmChild().removeView(view);
                                    // Slide-menu widgets are always added back to page 0.
                                    Home.instance.binding.slideMenu.getSmChild().addItemToPage(item, 0);

                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                });
            }
        }
    }

    /**
     * Builds a fresh RemoteViews for one battery widget from batteryLevel and charging, then
     * pushes it with updateAppWidget, replacing the whole previous view. Any failure, including an
     * id with no provider info, is swallowed and leaves that widget as it was.
     */
    private void updateBatteryWidget(AppWidgetManager appWidgetManager, int appWidgetId) {
        try {
            AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
            int layoutId;
            // The layout is chosen by provider class; any provider other than Battery11 or
            // Battery21 gets the 22 layout.
            if (appWidgetInfo.provider.getClassName().equals(Battery11Provider.class.getName())) {
                layoutId = R.layout.widget_view_battery11;
            } else if (appWidgetInfo.provider.getClassName().equals(Battery21Provider.class.getName())) {
                layoutId = R.layout.widget_view_battery21;
            } else {
                layoutId = R.layout.widget_view_battery22;
            }
            // The package name comes from instance2, so onCreate must already have run.
            RemoteViews remoteViewsTemp = new RemoteViews(instance2.getPackageName(), layoutId);
            remoteViewsTemp.setViewVisibility(R.id.widget_view_battery_ivThunder, charging ? View.VISIBLE : View.GONE);
            // A level of -1 is shown as -1%.
            remoteViewsTemp.setTextViewText(R.id.widget_view_battery_tvPercent, batteryLevel + "%");
            remoteViewsTemp.setImageViewResource(R.id.widget_view_battery_ivPercent, LauncherHelper.getBatteryIconRes(batteryLevel, true));

            // Only dark mode sets the background and colors; otherwise the layout's own values
            // stay.
            if(LauncherPrefs.getInstance().isDarkMode()) {
                remoteViewsTemp.setInt(R.id.widget_view_battery_all, "setBackgroundResource", R.drawable.widget_view_battery_bg_dark);
                remoteViewsTemp.setTextColor(R.id.widget_view_battery_tvPercent, ContextCompat.getColor(this, R.color.Dark_TextColor));
                remoteViewsTemp.setInt(R.id.widget_view_battery_ivDevice, "setColorFilter", ContextCompat.getColor(this, R.color.Dark_TextColor));
                remoteViewsTemp.setInt(R.id.widget_view_battery_ivThunder, "setColorFilter", ContextCompat.getColor(this, R.color.Dark_TextColor));
            }

            Intent batteryIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
            batteryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A click action is attached only when some activity resolves the power usage summary
            // intent. All battery widgets share request code 1101.
            if(batteryIntent.resolveActivity(instance2.getPackageManager()) != null) {
                PendingIntent pendingIntent = PendingIntent.getActivity(instance2, 1101, batteryIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                if (pendingIntent != null) {
                    remoteViewsTemp.setOnClickPendingIntent(R.id.widget_view_battery_all, pendingIntent);
                }
            }

            appWidgetManager.updateAppWidget(appWidgetId, remoteViewsTemp);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null before onCreate has run.
     */
    public static Application getInstance2() {
        return instance2;
    }

    /**
     * Signal level from 0 to 4, written by SignalStateListener and read by the status views.
     */
    public int signalLevel = 0;
    /**
     * Guards loadConfig so the receivers are registered once.
     */
    private boolean initialized = false;
    /**
     * Set only after listen succeeds, so a call made without permission can be repeated later.
     */
    private boolean phoneListenerRegistered = false;

    /**
     * Registers phoneStateListener for signal strength and call state. Below API 31 it listens
     * without a check. From 31 on it listens only once READ_PHONE_STATE is granted, and otherwise
     * returns with the flag still false.
     */
    public void registerPhoneListener() {
        if (phoneListenerRegistered) return;
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (Build.VERSION.SDK_INT < 31) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_CALL_STATE);
            phoneListenerRegistered = true;
        } else {
            int grant = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            if (grant == PackageManager.PERMISSION_GRANTED) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_CALL_STATE);
                phoneListenerRegistered = true;
            }
        }
    }

    /**
     * True when mobile data is connected or connecting. Any exception, including a null
     * NetworkInfo on a device without that network type, gives false.
     */
    public boolean isMobileConnected() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            return networkInfo.isConnectedOrConnecting(); // mobile
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same as isMobileConnected but for Wi-Fi; ActionReceiver tests this one first.
     */
    public boolean isWifiConnected() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Built with this during construction but registered only in loadConfig.
     */
    private BroadcastReceiver timeReceiver = new ActionReceiver(this);

    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

    public boolean isEnabled() {
        return true;
    }

    public float getOverlayAlpha() {
        return .03f;
    }

    /**
     * Restarts the process. It clears the queued-restart flag, resets typefaces and the overlay
     * service, schedules the home intent 100 ms ahead with AlarmManager, then calls
     * System.exit(0). The alarm must be set before exit, since nothing runs after it. The
     * PendingIntent outlives the process and starts the launcher again.
     */
    public void restartApp() {
        LauncherPrefs.getInstance().setQueueRestart(false);
        BaseTypeface.reset();
        OverlayService.resetService();
        Intent intent;
        try {
            intent = LauncherUtils.createHomeIntent(this);
        } catch (Exception e) {
            // Fallback used when the home intent cannot be built; NEW_TASK is required because the
            // activity is started from a non-activity context.
            intent = new Intent(this, Home.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Request code 123456 with FLAG_UPDATE_CURRENT replaces any earlier restart intent of the
        // same kind.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 123456, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC does not wake the device, so if the device is asleep the launch waits for the next
        // wake-up.
        alarm.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
        System.exit(0);
    }

    /**
     * Collects the widget ids, updates each one with updateBatteryWidget on the calling thread,
     * and with removeOrphan passes the same ids to removeWidgets. Null ids mean every widget of
     * the three battery providers. An exception while collecting keeps the ids gathered so far.
     */
    public void updateBatteryWidgets(int[] appWidgetIds, boolean removeOrphan) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getInstance2().getApplicationContext());

        ArrayList<Integer> widgetIdsNeedUpdate = new ArrayList<>();
        try {
            if (appWidgetIds == null) {
                for (int i : appWidgetManager.getAppWidgetIds(new ComponentName(this, Battery11Provider.class)))
                    widgetIdsNeedUpdate.add(i);
                for (int i : appWidgetManager.getAppWidgetIds(new ComponentName(this, Battery21Provider.class)))
                    widgetIdsNeedUpdate.add(i);
                for (int i : appWidgetManager.getAppWidgetIds(new ComponentName(this, Battery22Provider.class)))
                    widgetIdsNeedUpdate.add(i);
            } else {
                for (int i : appWidgetIds)
                    widgetIdsNeedUpdate.add(i);
            }
        } catch (Exception e) {
            Logger.logException("updateWidgetBatteries widgetIdsNeedUpdate", e);
        }

        // Each id is updated on its own; a failure is swallowed inside updateBatteryWidget and the
        // loop goes on.
        for (int appWidgetId : widgetIdsNeedUpdate) {
            updateBatteryWidget(appWidgetManager, appWidgetId);
        }

        if (removeOrphan) {
            removeWidgets(widgetIdsNeedUpdate);
        }
    }

    /**
     * Runs on a TaskRunner task. It maps widget id to Item from the desktop and slide menu,
     * collects the ids, and finds the newest MediaStore image as a default. Then, for each widget,
     * it computes a pixel size, pushes a layout with a click intent, and starts a Glide load whose
     * PhotoWidgetTarget fills in the image later.
     */
    public void updatePhotoWidgets(int[] appWidgetIds, boolean removeOrphan) {
        TaskRunner.run(() -> {
            HashMap<Integer, Item> all_items = new HashMap<>();
            try {
                // Without Home no Items are found, so every widget falls back to provider spans
                // and the newest image.
                if (Home.instance != null)
                    for (CellLayout cellLayout : Home.instance.binding.desktop.getPages()) {
                        for (View view : cellLayout.getAllCells()) {
                            if (view instanceof WidgetContainer) {
                                Item item = ((WidgetContainer) view).getItem();
                                // Keys are the host widget ids kept in intValue; a slide-menu
                                // entry with the same key replaces a desktop one.
                                all_items.put(item.intValue, item);
                            }
                        }
                    }
            } catch (Exception e) {
                Logger.logException("updateWidgetPhotos 0", e);
            }
            try {
                // The slide menu's child is null-checked, and a failure there is logged separately
                // while the desktop items already gathered are kept.
                if (Home.instance != null && Home.instance.binding.slideMenu.getSmChild() != null)
                    for (View view : Home.instance.binding.slideMenu.getSmChild().getAllCells()) {
                        if (view instanceof WidgetContainer) {
                            Item item = ((WidgetContainer) view).getItem();
                            all_items.put(item.intValue, item);
                        }
                    }
            } catch (Exception e) {
                Logger.logException("updateWidgetPhotos 1", e);
            }

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);

            ArrayList<Integer> widgetIdsNeedUpdate = new ArrayList<>();
            try {
                // Null ids mean all three photo providers, as in the battery variant.
                if (appWidgetIds == null) {
                    for (int i : appWidgetManager.getAppWidgetIds(new ComponentName(this, Photo11Provider.class)))
                        widgetIdsNeedUpdate.add(i);
                    for (int i : appWidgetManager.getAppWidgetIds(new ComponentName(this, Photo21Provider.class)))
                        widgetIdsNeedUpdate.add(i);
                    for (int i : appWidgetManager.getAppWidgetIds(new ComponentName(this, Photo22Provider.class)))
                        widgetIdsNeedUpdate.add(i);
                } else {
                    for (int i : appWidgetIds)
                        widgetIdsNeedUpdate.add(i);
                }
            } catch (Exception e) {
                Logger.logException("updateWidgetPhotos widgetIdsNeedUpdate", e);
            }

            Uri defaultUri = null;
            try {
                String[] projection = new String[]{
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DATE_ADDED,};

                ContentResolver resolver = this.getContentResolver();
                Uri uriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                // get all images
                Cursor cursor = resolver.query(uriExternal, projection, "", null, MediaStore.Images.Media.DATE_ADDED + " DESC");

                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnId = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                        long defaultAlbumId = cursor.getLong(columnId);
                        defaultUri = ContentUris.withAppendedId(uriExternal, defaultAlbumId);
                    }
                    try {
                        cursor.close();
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception ignored) {
            }
            try {
                for (int appWidgetId : widgetIdsNeedUpdate) {
                    AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
                    // Ids with no provider info are skipped without touching their views.
                    if (appWidgetInfo == null) continue;

                    int width, height, countX, countY;
                    try {
                        // Default spans by provider are 2x2, 4x2 or 4x4 cells; a placed Item's own
                        // spans take precedence just below.
                        if (appWidgetInfo.provider.getClassName().equals(Photo11Provider.class.getName())) {
                            countX = 2;
                            countY = 2;
                        } else if (appWidgetInfo.provider.getClassName().equals(Photo21Provider.class.getName())) {
                            countX = 4;
                            countY = 2;
                        } else {
                            countX = 4;
                            countY = 4;
                        }

                        Item item = all_items.get(appWidgetId);
                        if (item != null) {
                            countX = item.spanX;
                            countY = item.spanY;
                        }

                        // spacing_gen is a quarter of the cell spacing. The side inset below drops
                        // by one quarter per extra column and stops dropping after four columns.
                        int spacing_gen = LauncherPrefs.getInstance().getCellSpacing() / 4;
                        // horizontal padding shrinks as the widget gets wider
                        switch (countX) {
                            case 1:
                                width = LauncherPrefs.getInstance().getCellSpacing();
                                break;
                            case 2:
                                width = LauncherPrefs.getInstance().getCellSpacing() - spacing_gen;
                                break;
                            case 3:
                                width = LauncherPrefs.getInstance().getCellSpacing() - 2 * spacing_gen;
                                break;
                            default:
                                width = LauncherPrefs.getInstance().getCellSpacing() - 3 * spacing_gen;
                                break;
                        }

                        // The inset is taken from both sides. Example: a cell spacing of 40 gives
                        // spacing_gen 10, and countX 2 gives an inset of 30. With a desktop item
                        // span of 100, the width is 100 * 2 - 30 - 30 = 140.
                        width = LauncherPrefs.getInstance().getDesktopItemSpan() * countX - width - width;

                        // Slide-menu widgets lose half of (label height plus two vertical
                        // paddings) at both top and bottom; desktop widgets lose two paddings and
                        // one label height. Example: label 20, padding 10, row 120, countY 2 gives
                        // (20 + 20) / 2 = 20 and 240 - 40 = 200 in the slide menu, and 240 - 10 -
                        // 10 - 20 = 200 on the desktop.
                        if (item != null && item.getItemPosition() == DefaultAppResolver.ItemLocation.SlideMenu) {
                            int spacing_top_down = (int) ((LauncherPrefs.getInstance().getLabelHeight() + LauncherPrefs.getInstance().getItemVerticalPadding() * 2) / 2.0F);
                            height = LauncherPrefs.getInstance().getRowHeight() * countY - spacing_top_down - spacing_top_down;
                        } else {
                            height = LauncherPrefs.getInstance().getRowHeight() * countY - LauncherPrefs.getInstance().getItemVerticalPadding() - LauncherPrefs.getInstance().getItemVerticalPadding() - (int) (LauncherPrefs.getInstance().getLabelHeight());
                        }

                        // Square spans force a square image, so the 2x2 and 4x4 defaults come out
                        // square whatever the row height.
                        if (countX == countY) {
                            height = width;
                        }
                    } catch (Exception e) {
                        Logger.logException("widget gen w h", e);
                        // If anything above throws, the size falls back to the provider's minimum
                        // size minus two cell spacings and two vertical paddings.
                        width = appWidgetInfo.minWidth - LauncherPrefs.getInstance().getCellSpacing() - LauncherPrefs.getInstance().getCellSpacing();
                        height = appWidgetInfo.minHeight - LauncherPrefs.getInstance().getItemVerticalPadding() - LauncherPrefs.getInstance().getItemVerticalPadding();
                    }

                    String packageName = instance2.getPackageName();
                    RemoteViews remoteViewsTemp = new RemoteViews(packageName, R.layout.widget_view_photo);

                    Uri uri = null;
                    Item item = all_items.get(appWidgetId);
                    if (item != null) {
                        // A stored MediaStore record id takes priority; -1 means none was chosen.
                        long record_id = LauncherPrefs.getInstance().getDataWidgetPhotoNew(item.intValue);
                        if (record_id != -1) {
                            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, record_id);
                        }
                    }

                    Bitmap bitmap = null;
                    // Without a record id, the older stored string is used. A value containing
                    // theme_data: names a file fetched as a bitmap through IconPackManager, and
                    // any other non-empty value is parsed as a URI.
                    if (item != null && uri == null) {
                        String theme_data = LauncherPrefs.getInstance().getDataWidgetPhoto(item.intValue);
                        if (theme_data.contains("theme_data:")) {
                            String file_name = theme_data.replace("theme_data:", "");
                            bitmap = IconPackManager.get().getBitmap(file_name);
                        } else {
                            if (!TextUtils.isEmpty(theme_data))
                                uri = Uri.parse(theme_data);
                        }
                    }

                    // The click target is the chosen record or stored URI, or else the newest
                    // image, and with neither the intent carries no data.
                    Intent imageIntent = new Intent(Intent.ACTION_VIEW);
                    imageIntent.setDataAndType(uri == null ? defaultUri : uri, "image/*");
                    // Intents that differ in data are distinct PendingIntents, so widgets sharing
                    // request code 1102 keep separate targets unless they show the same URI.
                    PendingIntent pendingIntent1082 = PendingIntent.getActivity(instance2, 1102, imageIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    if (pendingIntent1082 != null) {
                        remoteViewsTemp.setOnClickPendingIntent(R.id.widget_view_photo_iv, pendingIntent1082);
                    }

                    // This full update shows the layout with its click intent first. The image
                    // arrives later through a partial update from PhotoWidgetTarget, which keeps
                    // this intent.
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViewsTemp);

                    RequestBuilder<Bitmap> requestBuilder;
                    // A theme bitmap is only resized. URI loads are center-cropped and rounded by
                    // 20 dp. With no image at all, the preview drawable is used with the same
                    // transforms.
                    if (bitmap != null) {
                        requestBuilder = Glide.with(instance2).asBitmap().load(bitmap).override(width, height);
                    } else {
                        if (uri != null || defaultUri != null) {
                            requestBuilder = Glide.with(instance2).asBitmap().load(uri == null ? defaultUri : uri).override(width, height).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DimensionUtils.dpToPx(instance2, 20))));
                        } else {
                            requestBuilder = Glide.with(instance2).asBitmap().load(R.drawable.widget_preview_photo11).override(width, height).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DimensionUtils.dpToPx(instance2, 20))));
                        }
                    }

                    // Each widget gets its own target holding its id.
                    requestBuilder.into(new PhotoWidgetTarget(this, appWidgetManager, appWidgetId));
                }
            } catch (Exception ignored) {
            }
            // Orphan handling runs inside this background task; removeWidgets then posts its work
            // to the UI thread.
            if (removeOrphan) {
                removeWidgets(widgetIdsNeedUpdate);
            }
        });
    }

    /**
     * Refreshes every placed weather widget of all three sizes, without orphan handling.
     */
    public void updateWeatherWidgets() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        updateWeather11Widgets(appWidgetManager.getAppWidgetIds(new ComponentName(this, Weather11Provider.class)), false);
        updateWeather21Widgets(appWidgetManager.getAppWidgetIds(new ComponentName(this, Weather21Provider.class)), false);
        updateWeather22Widgets(appWidgetManager.getAppWidgetIds(new ComponentName(this, Weather22Provider.class)), false);
    }

    /**
     * Weather data is loaded once and shared by all widgets. appWidgetIds must not be null, since
     * there is no all-widgets fallback here. Each id joins the orphan list before its update, so
     * it is handled even when its update fails.
     */
    public void updateWeather11Widgets(int[] appWidgetIds, boolean removeOrphan) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);

        WeatherData.CurrentData data = WeatherUpdater.loadCurrentData(instance2, "1");

        ArrayList<Integer> widgetIdsNeedUpdate = new ArrayList<>();
        for (int appWidgetId : appWidgetIds) {
            widgetIdsNeedUpdate.add(appWidgetId);
            try {
                String packageName = instance2.getPackageName();
                RemoteViews remoteViewsTemp = new RemoteViews(packageName, R.layout.widget_view_weather11);
                // With no saved data, the no-data label shows, the temperature field carries the
                // no-data text, and the content group is hidden.
                if (data == null) {
                    remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_tvNoData, View.VISIBLE);
                    remoteViewsTemp.setTextViewText(R.id.widget_view_weather_tvTemp, getWrappedContext().getString(R.string.widget_weather_no_data));
                    remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_content, View.GONE);
                } else {
                    remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_tvNoData, View.GONE);
                    remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_content, View.VISIBLE);
                    remoteViewsTemp.setTextViewText(R.id.widget_view_weather_tvLocation, data.getName());
                    // Temperatures are shown as given with a degree sign; the H and L values come
                    // from the same current data.
                    remoteViewsTemp.setTextViewText(R.id.widget_view_weather_tvTemp, data.getMain().getTemp() + "°");
                    remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_ivStatus, data.getWeather().get(0).getIcon());
                    remoteViewsTemp.setInt(R.id.widget_view_weather_all, "setBackgroundResource", data.getWeather().get(0).getBG());
                    try {
                        // Upper-cases the first letter of the description. An empty description
                        // throws in substring and is logged; the status text then keeps its layout
                        // value while the rest still updates.
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_tvStatus, data.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + data.getWeather().get(0).getDescription().substring(1));
                    } catch (Exception e) {
                        Logger.logException("updateWidgetWeathers11 0", e);
                    }
                    remoteViewsTemp.setTextViewText(R.id.widget_view_weather_tvMaxMin, "H:" + data.getMain().getTemp_max() + "° L:" + data.getMain().getTemp_min() + "°");
                }

                Intent mainIntent = new Intent(instance2, WeatherActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // All 1x1 weather widgets share request code 1103 and open WeatherActivity.
                PendingIntent pendingIntent1103 = PendingIntent.getActivity(instance2, 1103, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                if (pendingIntent1103 != null) {
                    remoteViewsTemp.setOnClickPendingIntent(R.id.widget_view_weather_all, pendingIntent1103);
                }

                appWidgetManager.updateAppWidget(appWidgetId, remoteViewsTemp);
            } catch (Exception e) {
                Logger.logException("updateWidgetWeathers11", e);
            }
        }
        if (removeOrphan) {
            removeWidgets(widgetIdsNeedUpdate);
        }
    }

    /**
     * Works like updateWeather11Widgets, plus a six-slot hourly strip. Both the current data and
     * the forecast must exist, or the no-data view shows.
     */
    public void updateWeather21Widgets(int[] appWidgetIds, boolean removeOrphan) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);

        WeatherData.CurrentData data = WeatherUpdater.loadCurrentData(instance2, "1");
        WeatherData.Forecast forecast = WeatherUpdater.loadForecast(instance2, "1");

        ArrayList<Integer> widgetIdsNeedUpdate = new ArrayList<>();
        for (int appWidgetId : appWidgetIds) {
            widgetIdsNeedUpdate.add(appWidgetId);
            try {
                String packageName = instance2.getPackageName();
                RemoteViews remoteViewsTemp = new RemoteViews(packageName, R.layout.widget_view_weather21);
                if (data == null || forecast == null) {
                    remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_tvNoData, View.VISIBLE);
                    remoteViewsTemp.setTextViewText(R.id.widget_view_weather_tvTemp, getWrappedContext().getString(R.string.widget_weather_no_data));
                    remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_content, View.GONE);
                } else {
                    remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_tvNoData, View.GONE);
                    remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_content, View.VISIBLE);
                    remoteViewsTemp.setTextViewText(R.id.widget_view_weather_tvLocation, data.getName());
                    remoteViewsTemp.setTextViewText(R.id.widget_view_weather_tvTemp, data.getMain().getTemp() + "°");
                    remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_ivStatus, data.getWeather().get(0).getIcon());
                    remoteViewsTemp.setInt(R.id.widget_view_weather_all, "setBackgroundResource", data.getWeather().get(0).getBG());
                    try {
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_tvStatus, data.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + data.getWeather().get(0).getDescription().substring(1));
                    } catch (Exception e) {
                        Logger.logException("updateWidgetWeathers21 0", e);
                    }

                    WeatherData.Hourly hourly;
                    ArrayList<WeatherData.Hourly> hourlies;

                    remoteViewsTemp.setTextViewText(R.id.widget_view_weather_tvMaxMin, "H:" + data.getMain().getTemp_max() + "° L:" + data.getMain().getTemp_min() + "°");

                    // init is called on the forecast before its hourly list is read.
                    forecast.init();
                    hourlies = forecast.getHourlies();
                    if (hourlies.size() > 0) {
                        hourly = hourlies.get(0);
                        // The forecast's time zone is an offset in seconds, turned into
                        // milliseconds for SimpleTimeZone; dt is also in seconds. Example: an
                        // offset of 25200 gives 25,200,000 ms, which is UTC+7, so a dt at 00:00
                        // UTC is shown as 07.
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour0_tvTime, DimensionUtils.formatTime(new SimpleTimeZone(forecast.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "HH"));
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour0_ivStatus, hourly.getWeather().get(0).getIcon());
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour0_tvTemp, hourly.getMain().getTemp() + "°");
                    } else {
                        // Missing slots are blanked with empty text and icon resource -1, so fewer
                        // than six hours leaves the later columns empty.
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour0_tvTime, "");
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour0_ivStatus, -1);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour0_tvTemp, "");
                    }
                    if (hourlies.size() > 1) {
                        hourly = hourlies.get(1);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour1_tvTime, DimensionUtils.formatTime(new SimpleTimeZone(forecast.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "HH"));
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour1_ivStatus, hourly.getWeather().get(0).getIcon());
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour1_tvTemp, hourly.getMain().getTemp() + "°");
                    } else {
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour1_tvTime, "");
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour1_ivStatus, -1);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour1_tvTemp, "");
                    }
                    if (hourlies.size() > 2) {
                        hourly = hourlies.get(2);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour2_tvTime, DimensionUtils.formatTime(new SimpleTimeZone(forecast.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "HH"));
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour2_ivStatus, hourly.getWeather().get(0).getIcon());
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour2_tvTemp, hourly.getMain().getTemp() + "°");
                    } else {
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour2_tvTime, "");
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour2_ivStatus, -1);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour2_tvTemp, "");
                    }

                    if (hourlies.size() > 3) {
                        hourly = hourlies.get(3);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour3_tvTime, DimensionUtils.formatTime(new SimpleTimeZone(forecast.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "HH"));
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour3_ivStatus, hourly.getWeather().get(0).getIcon());
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour3_tvTemp, hourly.getMain().getTemp() + "°");
                    } else {
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour3_tvTime, "");
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour3_ivStatus, -1);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour3_tvTemp, "");
                    }

                    if (hourlies.size() > 4) {
                        hourly = hourlies.get(4);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour4_tvTime, DimensionUtils.formatTime(new SimpleTimeZone(forecast.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "HH"));
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour4_ivStatus, hourly.getWeather().get(0).getIcon());
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour4_tvTemp, hourly.getMain().getTemp() + "°");
                    } else {
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour4_tvTime, "");
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour4_ivStatus, -1);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour4_tvTemp, "");
                    }

                    if (hourlies.size() > 5) {
                        hourly = hourlies.get(5);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour5_tvTime, DimensionUtils.formatTime(new SimpleTimeZone(forecast.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "HH"));
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour5_ivStatus, hourly.getWeather().get(0).getIcon());
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour5_tvTemp, hourly.getMain().getTemp() + "°");
                    } else {
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour5_tvTime, "");
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour5_ivStatus, -1);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour5_tvTemp, "");
                    }

                }

                Intent mainIntent = new Intent(instance2, WeatherActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent1104 = PendingIntent.getActivity(instance2, 1104, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                if (pendingIntent1104 != null) {
                    remoteViewsTemp.setOnClickPendingIntent(R.id.widget_view_weather_all, pendingIntent1104);
                }

                appWidgetManager.updateAppWidget(appWidgetId, remoteViewsTemp);
            } catch (Exception e) {
                Logger.logException("updateWidgetWeathers21", e);
            }
        }
        if (removeOrphan) {
            removeWidgets(widgetIdsNeedUpdate);
        }
    }

    /**
     * Works like updateWeather21Widgets, adding up to five daily rows below the hourly strip.
     */
    public void updateWeather22Widgets(int[] appWidgetIds, boolean removeOrphan) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);

        WeatherData.CurrentData data = WeatherUpdater.loadCurrentData(instance2, "1");
        WeatherData.Forecast forecast = WeatherUpdater.loadForecast(instance2, "1");

        ArrayList<Integer> widgetIdsNeedUpdate = new ArrayList<>();
        for (int appWidgetId : appWidgetIds) {
            widgetIdsNeedUpdate.add(appWidgetId);
            try {
                String packageName = instance2.getPackageName();
                RemoteViews remoteViewsTemp = new RemoteViews(packageName, R.layout.widget_view_weather22);
                if (data == null || forecast == null) {
                    remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_tvNoData, View.VISIBLE);
                    remoteViewsTemp.setTextViewText(R.id.widget_view_weather_tvTemp, getWrappedContext().getString(R.string.widget_weather_no_data));
                    remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_content, View.GONE);
                } else {
                    remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_tvNoData, View.GONE);
                    remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_content, View.VISIBLE);
                    remoteViewsTemp.setTextViewText(R.id.widget_view_weather_tvLocation, data.getName());
                    remoteViewsTemp.setTextViewText(R.id.widget_view_weather_tvTemp, data.getMain().getTemp() + "°");
                    remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_ivStatus, data.getWeather().get(0).getIcon());
                    remoteViewsTemp.setInt(R.id.widget_view_weather_all, "setBackgroundResource", data.getWeather().get(0).getBG());
                    try {
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_tvStatus, data.getWeather().get(0).getDescription().substring(0, 1).toUpperCase() + data.getWeather().get(0).getDescription().substring(1));
                    } catch (Exception e) {
                        Logger.logException("updateWidgetWeathers22 0", e);
                    }

                    WeatherData.Hourly hourly;
                    WeatherData.Daily daily;
                    ArrayList<WeatherData.Hourly> hourlies;
                    ArrayList<WeatherData.Daily> dailies;

                    remoteViewsTemp.setTextViewText(R.id.widget_view_weather_tvMaxMin, "H:" + data.getMain().getTemp_max() + "° L:" + data.getMain().getTemp_min() + "°");

                    forecast.init();
                    hourlies = forecast.getHourlies();
                    if (hourlies.size() > 0) {
                        hourly = hourlies.get(0);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour0_tvTime, DimensionUtils.formatTime(new SimpleTimeZone(forecast.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "HH"));
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour0_ivStatus, hourly.getWeather().get(0).getIcon());
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour0_tvTemp, hourly.getMain().getTemp() + "°");
                    } else {
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour0_tvTime, "");
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour0_ivStatus, -1);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour0_tvTemp, "");
                    }
                    if (hourlies.size() > 1) {
                        hourly = hourlies.get(1);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour1_tvTime, DimensionUtils.formatTime(new SimpleTimeZone(forecast.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "HH"));
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour1_ivStatus, hourly.getWeather().get(0).getIcon());
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour1_tvTemp, hourly.getMain().getTemp() + "°");
                    } else {
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour1_tvTime, "");
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour1_ivStatus, -1);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour1_tvTemp, "");
                    }
                    if (hourlies.size() > 2) {
                        hourly = hourlies.get(2);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour2_tvTime, DimensionUtils.formatTime(new SimpleTimeZone(forecast.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "HH"));
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour2_ivStatus, hourly.getWeather().get(0).getIcon());
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour2_tvTemp, hourly.getMain().getTemp() + "°");
                    } else {
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour2_tvTime, "");
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour2_ivStatus, -1);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour2_tvTemp, "");
                    }

                    if (hourlies.size() > 3) {
                        hourly = hourlies.get(3);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour3_tvTime, DimensionUtils.formatTime(new SimpleTimeZone(forecast.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "HH"));
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour3_ivStatus, hourly.getWeather().get(0).getIcon());
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour3_tvTemp, hourly.getMain().getTemp() + "°");
                    } else {
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour3_tvTime, "");
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour3_ivStatus, -1);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour3_tvTemp, "");
                    }

                    if (hourlies.size() > 4) {
                        hourly = hourlies.get(4);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour4_tvTime, DimensionUtils.formatTime(new SimpleTimeZone(forecast.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "HH"));
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour4_ivStatus, hourly.getWeather().get(0).getIcon());
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour4_tvTemp, hourly.getMain().getTemp() + "°");
                    } else {
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour4_tvTime, "");
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour4_ivStatus, -1);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour4_tvTemp, "");
                    }

                    if (hourlies.size() > 5) {
                        hourly = hourlies.get(5);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour5_tvTime, DimensionUtils.formatTime(new SimpleTimeZone(forecast.getTimeZone() * 1000, "GMT"), hourly.getDt() * 1000L, "HH"));
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour5_ivStatus, hourly.getWeather().get(0).getIcon());
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour5_tvTemp, hourly.getMain().getTemp() + "°");
                    } else {
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour5_tvTime, "");
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_hour5_ivStatus, -1);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_hour5_tvTemp, "");
                    }

                    // The daily rows read getDailies from the same forecast after the same init
                    // call.
                    dailies = forecast.getDailies();
                    // One calendar in the forecast's zone serves all rows. Each setTimeInMillis
                    // replaces the previous day, and the weekday name uses the locale from Prefs.
                    Calendar calendar = Calendar.getInstance(new SimpleTimeZone(forecast.getTimeZone() * 1000, "GMT"));
                    if (dailies.size() > 0) {
                        daily = dailies.get(0);
                        remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_daily0, View.VISIBLE);
                        calendar.setTimeInMillis(daily.getDt() * 1000L);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_daily0_tvDay, calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Prefs.getInstance().getLocale()));
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_daily0_ivStatus, daily.getWeather().get(0).getIcon());
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_daily0_tvTmpMax, daily.getTemp().getMax() + "°");
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_daily0_tvTmpMin, daily.getTemp().getMin() + "°");
                    } else {
                        // Missing daily rows are hidden, unlike missing hourly slots, which are
                        // blanked.
                        remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_daily0, View.GONE);
                    }
                    if (dailies.size() > 1) {
                        daily = dailies.get(1);
                        remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_daily1, View.VISIBLE);
                        calendar.setTimeInMillis(daily.getDt() * 1000L);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_daily1_tvDay, calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Prefs.getInstance().getLocale()));
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_daily1_ivStatus, daily.getWeather().get(0).getIcon());
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_daily1_tvTmpMax, daily.getTemp().getMax() + "°");
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_daily1_tvTmpMin, daily.getTemp().getMin() + "°");
                    } else {
                        remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_daily1, View.GONE);
                    }
                    if (dailies.size() > 2) {
                        daily = dailies.get(2);
                        remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_daily2, View.VISIBLE);
                        calendar.setTimeInMillis(daily.getDt() * 1000L);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_daily2_tvDay, calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Prefs.getInstance().getLocale()));
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_daily2_ivStatus, daily.getWeather().get(0).getIcon());
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_daily2_tvTmpMax, daily.getTemp().getMax() + "°");
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_daily2_tvTmpMin, daily.getTemp().getMin() + "°");
                    } else {
                        remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_daily2, View.GONE);
                    }
                    if (dailies.size() > 3) {
                        daily = dailies.get(3);
                        remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_daily3, View.VISIBLE);
                        calendar.setTimeInMillis(daily.getDt() * 1000L);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_daily3_tvDay, calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Prefs.getInstance().getLocale()));
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_daily3_ivStatus, daily.getWeather().get(0).getIcon());
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_daily3_tvTmpMax, daily.getTemp().getMax() + "°");
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_daily3_tvTmpMin, daily.getTemp().getMin() + "°");
                    } else {
                        remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_daily3, View.GONE);
                    }
                    if (dailies.size() > 4) {
                        daily = dailies.get(4);
                        remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_daily4, View.VISIBLE);
                        calendar.setTimeInMillis(daily.getDt() * 1000L);
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_daily4_tvDay, calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Prefs.getInstance().getLocale()));
                        remoteViewsTemp.setImageViewResource(R.id.widget_view_weather_daily4_ivStatus, daily.getWeather().get(0).getIcon());
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_daily4_tvTmpMax, daily.getTemp().getMax() + "°");
                        remoteViewsTemp.setTextViewText(R.id.widget_view_weather_daily4_tvTmpMin, daily.getTemp().getMin() + "°");
                    } else {
                        remoteViewsTemp.setViewVisibility(R.id.widget_view_weather_daily4, View.GONE);
                    }
                }

                Intent mainIntent = new Intent(instance2, WeatherActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Request code 1105 is separate from the 1103 and 1104 used by the smaller weather
                // widgets.
                PendingIntent pendingIntent1105 = PendingIntent.getActivity(instance2, 1105, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                if (pendingIntent1105 != null) {
                    remoteViewsTemp.setOnClickPendingIntent(R.id.widget_view_weather_all, pendingIntent1105);
                }

                appWidgetManager.updateAppWidget(appWidgetId, remoteViewsTemp);
            } catch (Exception e) {
                Logger.logException("updateWidgetWeathers22", e);
            }
        }
        if (removeOrphan) {
            removeWidgets(widgetIdsNeedUpdate);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after the base context is attached, before code from
        // secondary dex files is loaded.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void loadConfig() {
        // The flag is set before the work, so a second call returns even if registration below
        // throws.
        if (initialized) return;
        initialized = true;

        super.loadConfig();

        try {
            IntentFilter intentFilterReceiver = new IntentFilter();
            intentFilterReceiver.addAction(Intent.ACTION_SCREEN_ON);
            intentFilterReceiver.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilterReceiver.addAction(Intent.ACTION_TIME_TICK);
            // Screen-on and screen-off broadcasts reach only receivers registered at runtime, so
            // this registration cannot move to the manifest.
            registerReceiver(timeReceiver, intentFilterReceiver);
        } catch (Exception e) {
            Logger.logException("registerReceiver 0", e);
        }

        try {
            IntentFilter intentfilter = new IntentFilter();
            intentfilter.addAction(Intent.ACTION_BATTERY_CHANGED);
            // ACTION_BATTERY_CHANGED is sticky, so registerReceiver returns the current state.
            // Passing it on at once fills batteryLevel and charging before the first broadcast
            // arrives.
            Intent batteryStatus = registerReceiver(batteryReceiver, intentfilter);
            TaskRunner.run(() -> this.onBatteryChanged(batteryStatus));
        } catch (Exception e) {
            Logger.logException("registerReceiver battery", e);
        }

        // Registered last; on API 31 and above without READ_PHONE_STATE it stays off until called
        // again.
        registerPhoneListener();
    }

    @Override
    public void onCreate() {
        startTime = System.currentTimeMillis();
        super.onCreate();

        // Assigned after super.onCreate, so anything in the base onCreate that calls getInstance2
        // sees null.
        instance2 = this;
        // The blurred wallpaper that the dock, the control center, the app-lock gate and the
        // recorder draw behind them; saveHomeWallpaper replaces it when a wallpaper is set.
        bitmap = LauncherUtils.loadBlurWallpaper(this);

        try {
            // Installs the default bus with the generated index; a second install throws, and that
            // is logged.
            EventBus.builder().addIndex(new EventBusIndex()).installDefaultEventBus();
        } catch (Exception e) {
            Logger.logException("installDefaultEventBus", e);
        }
        AppRepository.getInstance(this).loadApps(null);
        AppRepository.getInstance(this).registerListeners();

        // Register PackageChangeReceiver
        try {
            IntentFilter intentFilter = new IntentFilter();
            // Package broadcasts carry a package: URI, so the filter needs this scheme to match
            // them.
            intentFilter.addDataScheme("package");
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
            // A new receiver instance is registered and not kept in a field.
            registerReceiver(new PackageChangeReceiver(), intentFilter);
        } catch (Exception e) {
            Logger.logException("registerReceiver 1", e);
        }

        // Fetches the five typefaces on a background task; callers on other threads find them
        // loaded once this task has finished.
        TaskRunner.run(() -> {
            BaseTypeface.getBold();
            BaseTypeface.getItalic();
            BaseTypeface.getMedium();
            BaseTypeface.getRegular();
            BaseTypeface.getThin();
        });

        logEvent("done Application");

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Creation time per activity class name; a second instance of the same class
                // overwrites it.
                createTimes.put(activity.getComponentName().getClassName(), System.currentTimeMillis());
            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
                Logger.info("onActivityPaused " + activity);

                String className = activity.getComponentName().getClassName();

                // Only a class with a recorded resume time is timed. Example: resumed at 2,000 ms
                // and paused at 9,500 ms gives 7 seconds, truncated.
                if (resumeTimes.get(className) != null) {
                    long time_resumed = (long) resumeTimes.get(className);
                    int time_s = (int) ((System.currentTimeMillis() - time_resumed) / 1000);

                    if (className.equals(SplashActivity.class.getName())) {
                        AdEventLogger.logScreenTime("screen_Splash", time_s);
                    } else if (className.equals(StartLanguage.class.getName())) {
                        AdEventLogger.logScreenTime("screen_Language", time_s);
                    } else if (className.equals(OnboardingActivity.class.getName())) {
                        AdEventLogger.logScreenTime("screen_Onboarding", time_s);
                    } else if (className.equals(StartWallpaper.class.getName())) {
                        AdEventLogger.logScreenTime("screen_ChooseBackground", time_s);
                    } else if (className.equals(PermissionActivity.class.getName())) {
                        AdEventLogger.logScreenTime("screen_Instruction", time_s);
                    } else if (className.equals(Home.class.getName())) {
                        // Home is timed only while its setting-up view is visible.
                        if (Home.instance != null && Home.instance.binding != null && Home.instance.binding.homeSettingUp.getVisibility() == View.VISIBLE) {
                            AdEventLogger.logScreenTime("screen_Welcome", time_s);
                        }
                    } else if (className.equals(SettingsActivity.class.getName())) {
                        // SettingsActivity time is logged under the name screen_Home.
                        AdEventLogger.logScreenTime("screen_Home", time_s);
                    }
                }

                // Only pauses of activities other than Home update lastPausedTime, so the 5-second
                // window counts from leaving another screen.
                if (activity.getComponentName().getClassName().contains(Home.class.getName())) {
                    return;
                }
                lastPausedTime = System.currentTimeMillis();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Logger.info("onActivityResumed " + activity);

                // The resume time is recorded before any of the skip checks.
                resumeTimes.put(activity.getComponentName().getClassName(), System.currentTimeMillis());

                try {
                    // configRequested skips exactly one resume and is then cleared.
                    if (configRequested) {
                        configRequested = false;
                        Logger.debug("skipAdsResume true. bỏ qua adsResumed");
                        return;
                    }

                    // Example: a pause at 10,000 ms and a resume at 13,000 ms differ by 3,000,
                    // which is within 5,000, so no ad is shown.
                    if (System.currentTimeMillis() - lastPausedTime <= 5000) {
                        Logger.debug("lastPaused và resumed <= 5s. bỏ qua adsResumed");
                        return;
                    }

                    String className = activity.getComponentName().getClassName();
                    // Home never shows a resume ad; other screens need more than 5 seconds since
                    // their creation.
                    if (!className.equals(Home.class.getName())) {
                        // createTimes holds a Long per activity class created since the callbacks
                        // were registered; the cast unboxes it.
                        long differ = System.currentTimeMillis() - (Long) createTimes.get(className);
                        if (differ <= 5000) {
                            Logger.debug("create và resumed <= 5s. bỏ qua adsResumed");
                            return;
                        } else {
                            Logger.debug("show adsResumed");

                            // Remote config picks which ad type is tried first. The first one
                            // already loaded is shown and the other is not tried; if neither is
                            // loaded, nothing shows.
                            if (RemoteConfigManager.getInstance().isAdsAppOpen()) {
                                if (AppOpenManager.getInstance().isAdLoaded()) {
                                    AppOpenManager.getInstance().showAd(activity, null);
                                    return;
                                }
                                if (InterstitialManager.getInstance().isAdLoaded()) {
                                    InterstitialManager.getInstance().showAd(activity, null, false, false, "inter_resume");
                                    return;
                                }
                            } else {
                                if (InterstitialManager.getInstance().isAdLoaded()) {
                                    InterstitialManager.getInstance().showAd(activity, null, false, false, "inter_resume");
                                    return;
                                }
                                if (AppOpenManager.getInstance().isAdLoaded()) {
                                    AppOpenManager.getInstance().showAd(activity, null);
                                    return;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while deciding is logged, and no ad is shown for this resume.
                    Logger.error("onActivityResumed " + e.getMessage());
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }
        });
    }

    /**
     * Raw maps from activity class name to System.currentTimeMillis values; the casts in the
     * callbacks rely on these being Long.
     */
    private HashMap createTimes = new HashMap();
    public HashMap resumeTimes = new HashMap();

    /**
     * Height of the accessibility help overlay: the status bar plus room for the hand and its message.
     */
    public int getHelpViewHeight() {
        return Prefs.getInstance().getStatusBarHeight() + DimensionUtils.dpToPx(this, 160);
    }

    /**
     * Created lazily on the first call and cached. If initDatabase throws, the helper is still
     * cached and returned, and init is not tried again.
     */
    public DatabaseHelper getDatabase() {
        if (database == null) {
            database = new DatabaseHelper(getApplicationContext());
            try {
                database.initDatabase();
            } catch (Exception e) {
                Logger.logException("creat, open db", e);
            }
        }
        return database;
    }

    public int getPortraitHeight() {
        // In landscape this returns the screen width, otherwise the height; getPortraitWidth
        // returns the other one.
        if (Home.instance != null && Home.instance.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return this.getScreenWidth();
        }
        return this.getScreenHeight();
    }

    /**
     * Set and cleared by SignalStateListener, and read by ActionReceiver at screen-off.
     */
    public boolean incomingCall = false;
    public int getPortraitWidth() {
        // When Home is not alive, the plain screen width is returned.
        if (Home.instance != null && Home.instance.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return this.getScreenHeight();
        } else {
            return this.getScreenWidth();
        }
    }

    /**
     * Registered by registerPhoneListener; it writes signalLevel and incomingCall back into this
     * object.
     */
    private PhoneStateListener phoneStateListener = new SignalStateListener(this);
}
