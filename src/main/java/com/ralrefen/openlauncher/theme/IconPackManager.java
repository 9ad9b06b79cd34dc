/*
 * Loads the currently selected icon pack's resources and its appfilter XML into a process-wide
 * singleton, then reads the pack's JSON theme and, when built through init(), applies it: label
 * and notification colours, dark mode, clearing dock items, copying fonts, placing default widgets
 * and setting wallpapers. get() lazily builds a quiet instance that only parses the pack and
 * writes no preferences, while release() empties the current instance and drops it so the next
 * get() or init() rebuilds it. Icons flow through getIcon(App): first a pack drawable found by
 * component string or by a built-in category key, otherwise the app's own icon, composited by
 * getIcon(Drawable, Bitmap) with back, mask and upon bitmaps and a background picked per item by
 * getBack. Every resource lookup passes the icon pack name from LauncherPrefs, so a new pack
 * choice only takes effect once a new instance is built.
 */
package com.ralrefen.openlauncher.theme;

import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import util.DimensionUtils;
import util.Logger;
import util.Prefs;

import com.lorlarix.appcon.calculator.CalculatorActivity;
import com.lorlarix.appcon.calendar.ViewCalendarActivity;
import com.lorlarix.appcon.clock.ClockHomeActivity;
import com.lorlarix.appcon.photo.PhotosActivity;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.activity.WidgetsThemeActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.widget.CellLayout;
import com.ralrefen.openlauncher.widgets.receiver.Photo11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo22Provider;
import com.google.gson.Gson;
import com.alnolor.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.BaseApplication;
import app.launcher.AppRepository;
import app.launcher.DefaultAppResolver;
import app.launcher.ItemRepository;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

import icon.IconDrawable;
import icon.ShortcutIconDrawable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class IconPackManager {
    /**
     * Maps an appfilter component string, or a category key such as "PHONE" or "SETTINGS", to a
     * drawable name inside the pack; it is filled only from appfilter "item" tags.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    /**
     * Stays null when the pack's resources cannot be resolved; the constructor then returns before
     * parsing, so the mapping and every overlay bitmap keep their empty defaults.
     */
    public Resources iconPackResources = null;
    /**
     * ARGB_8888 with density scaling off, so pack bitmaps decode at their stored pixel size rather
     * than being resized for the screen.
     */
    public BitmapFactory.Options uniformOptions = null;
    /**
     * Factor from the appfilter "scale" tag; getIcon(Drawable, Bitmap) resizes the app icon by it
     * before masking, e.g. 0.8 with size 192 gives (int) 153.6 = 153 pixels.
     */
    private float scale = 1f;

    /**
     * Up to four background bitmaps from the iconback, iconback1, iconback2 and iconback3 tags;
     * getBack chooses among whichever of them are non-null.
     */
    public Bitmap back = null;
    public Bitmap back1 = null;
    public Bitmap back2 = null;
    public Bitmap back3 = null;
    /**
     * Drawn with DST_OUT in getIcon(Drawable, Bitmap), so its opaque pixels erase the matching
     * pixels of the scaled icon.
     */
    private Bitmap mask = null;
    /**
     * Overlay painted last, on top of the background and the masked icon.
     */
    private Bitmap upon = null;
    /**
     * Keeps the default-constructed config when the pack has no raw "theme" resource or when the
     * JSON fails to parse.
     */
    public ThemeConfig themeConfig = new ThemeConfig();

    private static IconPackManager instance;

    /**
     * Full apply: logging, preference writes, fonts, wallpaper and default widgets are all
     * enabled.
     */
    public static synchronized void init() {
        instance = new IconPackManager(true, true, true, true);
    }

    /**
     * Same as init() but lets the caller skip fonts, wallpaper or widgets; canLog is still true,
     * so colours, dark mode and dock clearing are applied either way.
     */
    public static synchronized void init(boolean font, boolean wallpaper, boolean widget) {
        Logger.info("IconPackManager init " + font + "  " + wallpaper + "  " + widget + "  " + ThemeSettings.get().usingBack());
        instance = new IconPackManager(true, font, wallpaper, widget);
    }

    /**
     * Shares the class lock with both init methods, so two threads cannot build instances at the
     * same time; an instance built here has canLog false, which skips every preference write, file
     * copy, widget and wallpaper step.
     */
    public static synchronized IconPackManager get() {
        if (instance == null) {
            instance = new IconPackManager(false, false, false, false);
        }
        return instance;
    }

    /**
     * Clears the fields of the existing instance before dropping it, so code still holding the old
     * reference sees an empty mapping and no overlays. With resetTheme, the label colour goes back
     * to -1 and notification colours and ThemeSettings are reset.
     */
    public static void release(boolean resetTheme) {
        if (instance == null) return;
        instance.hashMap.clear();
        instance.iconPackResources = null;
        instance.uniformOptions = null;

        instance.back = null;
        instance.back1 = null;
        instance.back2 = null;
        instance.back3 = null;

        instance.mask = null;
        instance.upon = null;
        if (resetTheme) {
            LauncherPrefs.getInstance().setLabelColor(-1);
            LauncherPrefs.getInstance().resetNotificationColors();
            ThemeSettings.get().clear();
        }
        instance = null;
    }

    /**
     * canLog decides more than logging: the whole apply block further down runs only when it is
     * true. Order matters: the pack resources must resolve first, then appfilter parsing fills the
     * mapping and overlays, then the JSON theme is read, and only then is it applied.
     */
    public IconPackManager(boolean canLog, boolean font, boolean wallpaper, boolean widget) {
        if (canLog) {
            Logger.debug("init IconPackManager " + font + " " + wallpaper + " " + widget);
        }
        try {
            // When the selected pack is the launcher's own package, its own resources act as the
            // icon pack.
            if (BaseApplication.getInstance().getPackageName().equals(LauncherPrefs.getInstance().getIconPack())) {
                iconPackResources = BaseApplication.getInstance().getResources();
            } else
                iconPackResources = BaseApplication.getInstance().getPackageManager().getResourcesForApplication(LauncherPrefs.getInstance().getIconPack());
        } catch (Exception e) {
            // getResourcesForApplication throws when the pack package is not installed; the
            // constructor stops here, leaving uniformOptions null and the mapping empty.
            Logger.error(e.getMessage());
            return;
        }
        uniformOptions = new BitmapFactory.Options();
        uniformOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        uniformOptions.inScaled = false;
        uniformOptions.inDither = false;
        XmlPullParser xpp = null;
        InputStream appFilterStream = null;
        try {
            // A compiled XML resource named appfilter is preferred; otherwise a raw appfilter file
            // is read through a new pull parser as UTF-8. With neither, xpp stays null and no tags
            // are read.
            int appFilterId = iconPackResources.getIdentifier("appfilter", "xml", LauncherPrefs.getInstance().getIconPack());
            if (appFilterId != 0) {
                xpp = iconPackResources.getXml(appFilterId);
            } else {
                int appFilterId2 = iconPackResources.getIdentifier("appfilter", "raw", LauncherPrefs.getInstance().getIconPack());
                if (appFilterId2 != 0) {
                    appFilterStream = iconPackResources.openRawResource(appFilterId2);
                    xpp = XmlPullParserFactory.newInstance().newPullParser();
                    xpp.setInput(appFilterStream, "UTF-8");
                }
            }
            if (xpp != null) {
                // Walks every event until the end of the document; only start tags are examined,
                // and next() runs for every event so the loop always advances.
                while (xpp.getEventType() != XmlPullParser.END_DOCUMENT) {
                    if (xpp.getEventType() == XmlPullParser.START_TAG) {
                        String name = xpp.getName();
                        // Each tag is handled inside its own try, so a missing drawable or a bad
                        // number in one tag is logged and the rest of the file is still read.
                        try {
                            if (name.equals("iconback")) {
                                // The first attribute's value is used as the drawable name
                                // whatever that attribute is called; the same lookup repeats for
                                // each background, mask and upon tag.
                                int id = iconPackResources.getIdentifier(xpp.getAttributeValue(0), "drawable", LauncherPrefs.getInstance().getIconPack());
                                back = BitmapFactory.decodeResource(iconPackResources, id, uniformOptions);
                            } else if (name.equals("iconback1")) {
                                int id = iconPackResources.getIdentifier(xpp.getAttributeValue(0), "drawable", LauncherPrefs.getInstance().getIconPack());
                                back1 = BitmapFactory.decodeResource(iconPackResources, id, uniformOptions);
                            } else if (name.equals("iconback2")) {
                                int id = iconPackResources.getIdentifier(xpp.getAttributeValue(0), "drawable", LauncherPrefs.getInstance().getIconPack());
                                back2 = BitmapFactory.decodeResource(iconPackResources, id, uniformOptions);
                            } else if (name.equals("iconback3")) {
                                int id = iconPackResources.getIdentifier(xpp.getAttributeValue(0), "drawable", LauncherPrefs.getInstance().getIconPack());
                                back3 = BitmapFactory.decodeResource(iconPackResources, id, uniformOptions);
                            } else if (name.equals("iconmask")) {
                                int id = iconPackResources.getIdentifier(xpp.getAttributeValue(0), "drawable", LauncherPrefs.getInstance().getIconPack());
                                mask = BitmapFactory.decodeResource(iconPackResources, id, uniformOptions);
                            } else if (name.equals("iconupon")) {
                                int id = iconPackResources.getIdentifier(xpp.getAttributeValue(0), "drawable", LauncherPrefs.getInstance().getIconPack());
                                upon = BitmapFactory.decodeResource(iconPackResources, id, uniformOptions);
                            } else if (name.equals("scale") && xpp.getAttributeCount() > 0 && xpp.getAttributeName(0).equals("factor")) {
                                scale = Float.parseFloat(xpp.getAttributeValue(0));
                            } else if (name.equals("item")) {
                                // The key is matched against ComponentName.toString(), which has
                                // the form ComponentInfo{package/class}. A duplicate key keeps the
                                // last drawable read.
                                hashMap.put(xpp.getAttributeValue(null, "component"), xpp.getAttributeValue(null, "drawable"));
                            }
                        } catch (Exception e) {
                            Logger.exception("xrp parse", e);
                        }
                    }
                    xpp.next();
                }
            }
        } catch (Exception e) {
            Logger.exception("parse xml theme", e);
        } finally {
            // Only the raw stream is closed here; the compiled XML parser path never opens
            // appFilterStream.
            if (appFilterStream != null) {
                try {
                    appFilterStream.close();
                } catch (Exception ignored) {
                }
            }
        }

        try {
            // The theme JSON is a raw resource named theme in the pack; getConfigApply reads the
            // same resource for a pack that is not yet selected.
            int resId = iconPackResources.getIdentifier("theme", "raw", LauncherPrefs.getInstance().getIconPack());
            if (resId != 0) {
                try (InputStream inputStream = iconPackResources.openRawResource(resId)) {
                    themeConfig = new Gson().fromJson(new InputStreamReader(inputStream, "UTF-8"), ThemeConfig.class);
                }
            }
        } catch (Exception e) {
            Logger.exception("parse json theme", e);
        }
        // Everything from here on writes to preferences, storage, the desktop or the system, so
        // quiet instances from get() never reach it.
        if (canLog) {
            LauncherPrefs.getInstance().setLabelColor(themeConfig.getLabel_color());
            LauncherPrefs.getInstance().setNotificationTitleColor(themeConfig.notification.getItem_title_color());
            LauncherPrefs.getInstance().setNotificationTimeColor(themeConfig.notification.getItem_time_color());
            LauncherPrefs.getInstance().setNotificationMsgColor(themeConfig.notification.getItem_des_color());

            // Dark mode is only forced when the theme enables it; otherwise the user's current
            // setting is left alone.
            if (themeConfig.darkLight.dark_mode) {
                LauncherPrefs.getInstance().setDarkMode(themeConfig.darkLight.dark_mode_value);
            }

            ThemeConfig.DockChild dockChild = themeConfig.dock.dockChild;
            // Deletes every item, on any row, whose x lies in the inclusive range x to x + spanX -
            // 1; e.g. x = 1 and spanX = 2 removes items at x 1 and 2.
            if (dockChild != null) {
                ArrayList<ArrayList<Item>> items = ItemRepository.getInstance().getItems(false);
                for (int i = 0; i < items.size(); i++) {
                    for (int j = 0; j < items.get(i).size(); j++) {
                        Item item = items.get(i).get(j);
                        if (item.x >= dockChild.x && item.x <= dockChild.x + dockChild.spanX - 1) {
                            ItemRepository.getInstance().deleteItem(item, true);
                        }
                    }
                }
            }

            // The font flag lets a caller skip fonts entirely; a theme without fontChange instead
            // switches the style back to SF_Pro.
            if (font) {
                if (themeConfig.fontChange) {
                    try {
                        int rs = iconPackResources.getIdentifier("font_regular", "raw", LauncherPrefs.getInstance().getIconPack());
                        // Only the regular font switches the style to Custom, and only when that
                        // resource exists; the other four weights are optional extras.
                        if (rs != 0) {
                            //tạo thư mục font trước
                            new File(BaseApplication.getInstance().getFilesDir().getPath() + "/fonts/").mkdirs();
                            //sau đó cho vào
                            DimensionUtils.copyFile(iconPackResources.openRawResource(rs), BaseApplication.getInstance().getFilesDir().getPath() + "/fonts/regular.tff");

                            Prefs.getInstance().setFontStyle(BaseTypeface.STYLE.Custom.name());
                        }
                    } catch (Exception e) {
                        Logger.error("copy font: " + e.getMessage());
                    }

                    try {
                        // Each weight sits in its own try, so a missing or failing copy is logged
                        // without stopping the others.
                        int rs = iconPackResources.getIdentifier("font_medium", "raw", LauncherPrefs.getInstance().getIconPack());
                        if (rs != 0) {
                            DimensionUtils.copyFile(iconPackResources.openRawResource(rs), BaseApplication.getInstance().getFilesDir().getPath() + "/fonts/medium.tff");
                        }
                    } catch (Exception e) {
                        Logger.error("copy font medium: " + e.getMessage());
                    }

                    try {
                        int rs = iconPackResources.getIdentifier("font_thin", "raw", LauncherPrefs.getInstance().getIconPack());
                        if (rs != 0) {
                            DimensionUtils.copyFile(iconPackResources.openRawResource(rs), BaseApplication.getInstance().getFilesDir().getPath() + "/fonts/thin.tff");
                        }
                    } catch (Exception e) {
                        Logger.error("copy font thin: " + e.getMessage());
                    }

                    try {
                        int rs = iconPackResources.getIdentifier("font_bold", "raw", LauncherPrefs.getInstance().getIconPack());
                        if (rs != 0) {
                            DimensionUtils.copyFile(iconPackResources.openRawResource(rs), BaseApplication.getInstance().getFilesDir().getPath() + "/fonts/bold.tff");
                        }
                    } catch (Exception e) {
                        Logger.error("copy font bold: " + e.getMessage());
                    }

                    try {
                        int rs = iconPackResources.getIdentifier("font_italic", "raw", LauncherPrefs.getInstance().getIconPack());
                        if (rs != 0) {
                            DimensionUtils.copyFile(iconPackResources.openRawResource(rs), BaseApplication.getInstance().getFilesDir().getPath() + "/fonts/italic.tff");
                        }
                    } catch (Exception e) {
                        Logger.error("copy font italic: " + e.getMessage());
                    }
                } else {
                    Prefs.getInstance().setFontStyle(BaseTypeface.STYLE.SF_Pro.name());
                }
            }

            // Runs only with the widget flag, a live launcher activity and at least one widget
            // listed in the theme; the work is posted to the UI thread because it edits desktop
            // views and the widget host.
            if (widget && Home.launcher != null && themeConfig.widget != null && themeConfig.widget.size() > 0) {
                Home.launcher.runOnUiThread(() -> {
                    try {
                        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(Application.getInstance2().getApplicationContext());
                        // Every installed provider is checked against every theme widget by
                        // package and class name, so each matching theme entry gets its own newly
                        // allocated widget id.
                        for (AppWidgetProviderInfo appWidgetProviderInfo : appWidgetManager.getInstalledProviders()) {
                            if (appWidgetProviderInfo.provider != null) {
                                for (ThemeConfig.Widget widget1 : themeConfig.widget) {
                                    try {
                                        if (appWidgetProviderInfo.provider.getPackageName().equals(widget1.packageName) && appWidgetProviderInfo.provider.getClassName().equals(widget1.className)) {
                                            int id = Home.appWidgetHost.allocateAppWidgetId();
                                            // Binding succeeds only where the system allows this
                                            // launcher to bind without asking; otherwise the
                                            // allocated id is freed and that entry is skipped.
                                            boolean granted = appWidgetManager.bindAppWidgetIdIfAllowed(id, appWidgetProviderInfo.provider);
                                            if (!granted) {
                                                Home.appWidgetHost.deleteAppWidgetId(id);
                                                Logger.debug("cần bind widget - bỏ qua");
                                                continue;
                                            }

                                            // No configuration screen is launched here, so
                                            // providers that need one are skipped, except the
                                            // three photo providers, whose theme data is stored
                                            // under the new id with a "theme_data:" prefix.
                                            if (appWidgetProviderInfo.configure != null) {
                                                if (appWidgetProviderInfo.provider.getClassName().equals(Photo11Provider.class.getName()) || appWidgetProviderInfo.provider.getClassName().equals(Photo21Provider.class.getName()) || appWidgetProviderInfo.provider.getClassName().equals(Photo22Provider.class.getName())) {
                                                    if (!TextUtils.isEmpty(widget1.data)) {
                                                        LauncherPrefs.getInstance().setDataWidgetPhoto(id, "theme_data:" + widget1.data);
                                                    }
                                                } else {
                                                    Home.appWidgetHost.deleteAppWidgetId(id);
                                                    Logger.debug("cần configure widget - bỏ qua");
                                                    continue;
                                                }
                                            }
                                            // The target page must already exist; if it does not,
                                            // the allocated id is released and nothing is placed.
                                            if (Home.launcher.binding.desktop.getPages().size() > widget1.page) {
                                                CellLayout cellLayout = Home.launcher.binding.desktop.getPages().get(widget1.page);
                                                ArrayList<Item> groups = new ArrayList<>();
                                                // Clears every cell of the widget's rectangle, x to
                                                // x + spanX - 1 by y to y + spanY - 1; e.g. x = 0, y
                                                // = 0 with a 2 by 2 span checks (0,0), (0,1), (1,0)
                                                // and (1,1).
                                                for (int i = widget1.x; i < widget1.x + widget1.spanX; i++) {
                                                    for (int j = widget1.y; j < widget1.y + widget1.spanY; j++) {
                                                        View child = cellLayout.getViewAt(new Point(i, j));
                                                        if (child != null) {
                                                            cellLayout.removeView(child);
                                                            if (child.getTag() instanceof Item) {
                                                                Item item = (Item) child.getTag();
                                                                if (item.getType() == Item.Type.WIDGET) {
                                                                    // A widget being displaced releases its own id so
                                                                    // the host does not keep a dead widget.
                                                                    if (Home.appWidgetHost != null) {
                                                                        Home.appWidgetHost.deleteAppWidgetId(item.intValue);
                                                                    }
                                                                }
                                                                ItemRepository.getInstance().deleteItem(item, false);
                                                                // Groups are deleted here but collected so they can
                                                                // be re-added after the widget is placed.
                                                                if (item.getType() == Item.Type.GROUP) {
                                                                    groups.add(item);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // The widget is added first so it can claim the
                                                // cleared cells; the collected groups then go back
                                                // onto their own pages.
                                                Home.launcher.addWidget(id, widget1.spanX, widget1.spanY, widget1.page);
                                                for (Item item : groups) {
                                                    Home.launcher.binding.desktop.addItemToPage(item, item.getPage());
                                                }
                                            } else {
                                                Home.appWidgetHost.deleteAppWidgetId(id);
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger.exception("theme custom add widget default", e);
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                });
                // The calling thread pauses for one second after posting the widget work; nothing
                // waits for that work to finish.
                try {
                    Thread.sleep(1000);
                } catch (Exception ignored) {
                }
            }

            // Home and lock wallpapers are handled in separate try blocks, so a failure on the
            // home image still lets the lock image be attempted.
            if (wallpaper && themeConfig.wallpaper != null) {
                WallpaperManager manager = WallpaperManager.getInstance(BaseApplication.getInstance());
                try {
                    Logger.debug("set wallpaper home");
                    if (!TextUtils.isEmpty(themeConfig.wallpaper.getHome())) {
                        int id = iconPackResources.getIdentifier(themeConfig.wallpaper.getHome(), "drawable", LauncherPrefs.getInstance().getIconPack());
                        if (id != 0) {
                            Bitmap bitmap = BitmapFactory.decodeResource(iconPackResources, id, uniformOptions);
                            //set wallpaper
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // From Android N the image goes only to the system (home)
                                // wallpaper; older versions use setBitmap, which has no such
                                // target flag.
                                manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                            } else {
                                manager.setBitmap(bitmap);
                            }
                            //save file api 33
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                try {
                                    // On API 33 and above the decoded home bitmap is also saved
                                    // through LauncherUtils.
                                    LauncherUtils.saveHomeWallpaper(BaseApplication.getInstance(), bitmap, false);
                                } catch (Exception e) {
                                    Logger.error("save file wallpaper shuffle " + e.getMessage());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.exception("set wallpaper", e);
                }
                try {
                    Logger.debug("set wallpaper ls");
                    if (!TextUtils.isEmpty(themeConfig.wallpaper.lockScreen)) {
                        int id = iconPackResources.getIdentifier(themeConfig.wallpaper.lockScreen, "drawable", LauncherPrefs.getInstance().getIconPack());
                        if (id != 0) {
                            Bitmap bitmap = BitmapFactory.decodeResource(iconPackResources, id, uniformOptions);
                            //set wallpaper
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // The lock screen is only set from Android N, since the FLAG_LOCK
                                // target requires it; older versions skip this.
                                manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                            }
                            //save file api 33
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                try {
                                    LauncherUtils.saveSingleWallpaper(BaseApplication.getInstance(), bitmap);
                                } catch (Exception e) {
                                    Logger.error("save file wallpaper shuffle " + e.getMessage());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.exception("set wallpaper ls", e);
                }
            }
        }
    }

    //return font , wallpaper, layout, back
    public static boolean[] getConfigApply(String packName) {
        // Reads a pack's theme flags without building or touching the singleton. Returns null for
        // the launcher's own package so callers can tell it apart from a pack whose flags are all
        // false; a missing theme, a missing configApply or any exception leaves all four false.
        boolean[] rs = new boolean[4];
        Arrays.fill(rs, false);
        try {
            if (BaseApplication.getInstance().getPackageName().equals(packName)) {
                return null;
            }

            Resources res = BaseApplication.getInstance().getPackageManager().getResourcesForApplication(packName);
            int resId = res.getIdentifier("theme", "raw", packName);
            if (resId != 0) {
                Gson gson = new Gson();
                ThemeConfig themeConfig;
                try (InputStream inputStream = res.openRawResource(resId)) {
                    themeConfig = gson.fromJson(new InputStreamReader(inputStream, "UTF-8"), ThemeConfig.class);
                }
                if (themeConfig.configApply != null) {
                    rs[0] = themeConfig.configApply.usingFont;
                    rs[1] = themeConfig.configApply.usingWallpaper;
                    rs[2] = themeConfig.configApply.usingLayout;
                    rs[3] = themeConfig.configApply.usingBack;
                }
            }
        } catch (Exception e) {
            Logger.exception("parse json theme", e);
        }
        return rs;
    }

    /**
     * True only when the selected pack is another package and that package is installed.
     */
    public boolean customIconPack() {
        return !BaseApplication.getInstance().getPackageName().equals(LauncherPrefs.getInstance().getIconPack()) && DimensionUtils.isPackageInstalled(BaseApplication.getInstance(), LauncherPrefs.getInstance().getIconPack());
    }

    /**
     * Picks the background bitmap for an item. Negative coordinates always get back. Otherwise a
     * position saved in ThemeSettings under package_class is reused if it is still in range, or a
     * new position is derived from the coordinates and saved, so an app keeps the same background
     * after it moves.
     */
    public Bitmap getBack(Item item) {
        int row = item.x;
        int column = item.y;

        String key = item.getPackageName() + "_" + item.getClassName();

        if (row < 0 || column < 0) {
            return back;
        } else {
            // Only non-null backgrounds are listed, so the positions are dense; e.g. with back and
            // back2 present, position 1 means back2.
            ArrayList<Bitmap> backs = new ArrayList<>();
            if (back != null) backs.add(back);
            if (back1 != null) backs.add(back1);
            if (back2 != null) backs.add(back2);
            if (back3 != null) backs.add(back3);

            int pos = ThemeSettings.get().positionBack(key);
            if (pos > -1 && pos < backs.size()) {
                return backs.get(pos);
            }
            // Checked before the modulo arithmetic so an empty list can't cause a division by
            // zero; back is null in that case.
            if (backs.size() < 1) {
                return back;
            }

            // With three backgrounds, x = 4 and y = 2 give (4 % 3 + 2 % 3) % 3 = (1 + 2) % 3 = 0,
            // and x = 1, y = 1 give 2.
            pos = (row % backs.size() + column % backs.size()) % backs.size();

            ThemeSettings.get().positionBack(key, pos);

            return backs.get(pos);
        }
    }

    /**
     * Composites an icon onto a pack background: the icon is rendered to a bitmap, resized by
     * scale, centred on a transparent layer, cut by mask, drawn over iconBack and topped with
     * upon. When backgrounds are off in ThemeSettings the plain icon is only wrapped; on any
     * exception the unmasked wrapped icon is returned.
     */
    public Drawable getIcon(Drawable plain, Bitmap iconBack) {
        if (!ThemeSettings.get().usingBack()) {
            return new IconDrawable(plain);
        }
        int width = plain.getIntrinsicWidth();
        // Drawables without an intrinsic width report -1, in which case the icon size from
        // preferences is used instead.
        if (width == -1) {
            width = LauncherPrefs.getInstance().getIconSize();
        }
        // Capped at 192 so the working bitmaps are at most 192 by 192 pixels, e.g. a 256-pixel
        // icon is drawn at 192.
        int size = Math.min(width, 192);
        Drawable iconDrawable = new IconDrawable(plain, false);
        iconDrawable.setBounds(0, 0, size, size);
        try {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setAntiAlias(true);
            Paint paint2 = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint2.setAntiAlias(true);
            Paint paint3 = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint3.setAntiAlias(true);
            // DST_OUT keeps the destination only where the source is transparent, so wherever the
            // mask is opaque the icon is erased.
            paint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            Bitmap iconBitmap = null;
            try {
                iconBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            } catch (Exception e) {
                //return normal icon
                return iconDrawable;
            }
            iconDrawable.setBounds(0, 0, size, size);
            iconDrawable.draw(new Canvas(iconBitmap));
            Bitmap iconBitmapCover = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (iconBack != null) {
                // The background is stretched to fill the square through a matrix, whatever its
                // own size or aspect.
                canvas.drawBitmap(iconBack, getResizedMatrix(iconBack, size, size), paint);
            }
            Canvas canvasMask = new Canvas(iconBitmapCover);
            // Truncates to whole pixels, e.g. 192 * 0.8 = 153.6 becomes 153.
            iconBitmap = getResizedBitmap(iconBitmap, (int) (size * scale), (int) (size * scale));
            // Offset is size - w / 2 - size / 2 in integer maths: size 192 and w 153 give 192 - 76
            // - 96 = 20, about (192 - 153) / 2 = 19.5, which centres the icon; with scale 1 the
            // offset is 0.
            canvasMask.drawBitmap(iconBitmap, iconBitmapCover.getWidth() - iconBitmap.getWidth() / 2 - iconBitmapCover.getWidth() / 2, iconBitmapCover.getWidth() - iconBitmap.getWidth() / 2 - iconBitmapCover.getWidth() / 2, paint2);
            if (mask != null) {
                // The mask only touches the icon layer, so the background drawn on canvas is never
                // erased.
                canvasMask.drawBitmap(mask, getResizedMatrix(mask, size, size), paint3);
            }

            iconBitmapCover = getResizedBitmap(iconBitmapCover, size, size);
            canvas.drawBitmap(iconBitmapCover, 0f, 0f, paint);
            if (upon != null) {
                canvas.drawBitmap(upon, getResizedMatrix(upon, size, size), paint);
            }

            // Wrapped with the launcher's own resources, so the drawable's density follows the
            // launcher rather than the pack.
            return new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
        } catch (Exception e) {
            Logger.error("iconPackManager getIcon " + e.getMessage());
        }
        return iconDrawable;
    }

    /**
     * Returns null for a null app or when no icon can be found. Order: a pack drawable for the
     * component string, possibly replaced by a category key, is returned as is without background
     * compositing; otherwise the app's own or bundled icon is composited with a background from
     * getBack.
     */
    public Drawable getIcon(App app) {
        if (app == null) return null;

        String drawable = hashMap.get(app.getComponentName().toString());
        // For indexes listed here the category entry replaces the component match, even when the
        // pack lacks that key and drawable becomes null; indexes 9, 10, 16 and -1 keep the
        // component match, and index 0 only changes it for three of the launcher's own activities.
        switch (DefaultAppResolver.packageNames.indexOf(app.getPackageName())) {
            case 0:
                if (app.getClassName().equals(SettingsActivity.class.getName())) {
                    drawable = hashMap.get("LAUNCHER3");
                } else if (app.getClassName().equals(ThemeActivity.class.getName())) {
                    drawable = hashMap.get("THEME");
                } else if (app.getClassName().equals(WeatherActivity.class.getName())) {
                    drawable = hashMap.get("WEATHER");
                }
                break;
            case 1:
                drawable = hashMap.get("PHONE");
                break;
            case 2:
                drawable = hashMap.get("SMS");
                break;
            case 3:
                drawable = hashMap.get("BROWSER");
                break;
            case 4:
                drawable = hashMap.get("SETTINGS");
                break;
            case 5:
                drawable = hashMap.get("CONTACTS");
                break;
            case 6:
                drawable = hashMap.get("CALENDAR");
                break;
            case 7:
                drawable = hashMap.get("CAMERA");
                break;
            case 8:
                drawable = hashMap.get("CLOCK");
                break;
            case 11:
                drawable = hashMap.get("CALCULATOR");
                break;
            case 12:
                drawable = hashMap.get("GALLERY");
                break;
            case 13:
                drawable = hashMap.get("FILEMANAGER");
                break;
            case 14:
                drawable = hashMap.get("MUSIC");
                break;
            case 15:
                drawable = hashMap.get("RECORAUDIO");
                break;
            case 17:
                drawable = hashMap.get("EMAIL");
                break;
        }
        if (drawable != null) {
            // A name that the pack does not contain gives id 0 and falls through to the app's own
            // icon.
            int resId = iconPackResources.getIdentifier(drawable, "drawable", LauncherPrefs.getInstance().getIconPack());
            if (resId != 0) {
                try {
                    return ResourcesCompat.getDrawable(get().iconPackResources, resId, null);
                } catch (Exception ignored) {
                }
            }
        }

        Drawable icon = null;

        // Items without a LauncherActivityInfo are the launcher's built-in screens; each known
        // class gets a bundled drawable, picked by the isIos26 preference except for the calendar,
        // and any other class leaves icon null so the method returns null.
        if (app.getLauncherActivityInfo() == null) {
            boolean darkTheme = LauncherPrefs.getInstance().isIos26();
            if (app.getClassName().equals(WeatherActivity.class.getName())) {
                icon = ResourcesCompat.getDrawable(BaseApplication.getInstance().getResources(), darkTheme ? R.drawable.ic_ios_weather_26 : R.drawable.ic_ios_weather, null);
            } else if (app.getClassName().equals(ThemeActivity.class.getName())) {
                icon = ResourcesCompat.getDrawable(BaseApplication.getInstance().getResources(), darkTheme ? R.drawable.ic_ios_theme_26 : R.drawable.ic_ios_theme, null);
            } else if (app.getClassName().equals(WidgetsThemeActivity.class.getName())) {
                icon = ResourcesCompat.getDrawable(BaseApplication.getInstance().getResources(), darkTheme ? R.drawable.ic_ios_widgets_26 : R.drawable.ic_ios_widgets, null);
            } else if (app.getClassName().equals(CalculatorActivity.class.getName())) {
                icon = ResourcesCompat.getDrawable(BaseApplication.getInstance().getResources(), darkTheme ? R.drawable.ic_ios_calculator_26 : R.drawable.ic_ios_calculator, null);
            } else if (app.getClassName().equals(ViewCalendarActivity.class.getName())) {
                icon = ResourcesCompat.getDrawable(BaseApplication.getInstance().getResources(), R.drawable.ic_ios_calendar, null);
            } else if (app.getClassName().equals(PhotosActivity.class.getName())) {
                icon = ResourcesCompat.getDrawable(BaseApplication.getInstance().getResources(), darkTheme ? R.drawable.ic_ios_gallery_26 : R.drawable.ic_ios_gallery, null);
            } else if (app.getClassName().equals(ClockHomeActivity.class.getName())) {
                icon = ResourcesCompat.getDrawable(BaseApplication.getInstance().getResources(), darkTheme ? R.drawable.ic_ios_clock_kim_26 : R.drawable.ic_ios_clock_kim, null);
            }
        } else {
            try {
                // The icon is requested at the screen's density; if that throws, the generic
                // launcher icon is used instead.
                icon = app.getLauncherActivityInfo() != null ? app.getLauncherActivityInfo().getIcon(BaseApplication.getInstance().getResources().getConfiguration().densityDpi) : null;
            } catch (Exception e) {
                icon = ResourcesCompat.getDrawable(BaseApplication.getInstance().getResources(), R.mipmap.ic_app_launcher_android, null);
            }
        }

        if (icon == null) return null;

        return getIcon(icon, getBack(Item.newAppItem(app)));
    }

    /**
     * Uses the icon file saved for the item's id, composited with the item's own background,
     * paired with the pack icon of the app that owns the shortcut. Without a saved file the app
     * icon fills both roles, and null comes back when neither exists.
     */
    public Drawable getShortcutIcon(Item item) {
        Drawable iconFile = LauncherUtils.loadIconFile(BaseApplication.getInstance(), Integer.toString(item.getId()));
        Drawable iconMarket = null;
        // One fixed package never looks up an app icon, so its shortcuts depend on the saved file
        // alone.
        if (!item.getPackageName().equals("com.themelist.iconpack.wallpaper")) {
            iconMarket = getIcon(AppRepository.getInstance(BaseApplication.getInstance()).findApp(item.getPackageName()));
        }
        if (iconFile != null) {
            return new ShortcutIconDrawable(getIcon(iconFile, getBack(item)), iconMarket);
        } else if (iconMarket != null) {
            return new ShortcutIconDrawable(iconMarket, iconMarket);
        }
        return null;
    }

    /**
     * Null or empty names, names missing from the pack and lookup exceptions all give null.
     */
    public Drawable getDrawable(String drawableName) {
        if (!TextUtils.isEmpty(drawableName)) {
            try {
                int resource = iconPackResources.getIdentifier(drawableName, "drawable", LauncherPrefs.getInstance().getIconPack());
                if (resource != 0) {
                    return ResourcesCompat.getDrawable(IconPackManager.get().iconPackResources, resource, null);
                }

            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * A raw mapping lookup with no category overrides and no fallback to the app's own icon.
     */
    public Drawable getDrawableFromComponent(String component) {
        String drawable = hashMap.get(component);
        if (drawable != null) {
            return getDrawable(drawable);
        }
        return null;
    }

    /**
     * Decodes at the stored pixel size and returns null when the name is not in the pack.
     */
    public Bitmap getBitmap(String drawableName) {
        int resource = iconPackResources.getIdentifier(drawableName, "drawable", LauncherPrefs.getInstance().getIconPack());

        if (resource != 0) {
            return BitmapFactory.decodeResource(iconPackResources, resource, uniformOptions);
        }

        return null;
    }

    /**
     * Because getResizedBitmap takes height before width, v becomes the width and h the height;
     * e.g. v = 100, h = 50 gives a 100 by 50 bitmap.
     */
    public Bitmap getBitmap(String drawableName, int v, int h) {
        int resource = iconPackResources.getIdentifier(drawableName, "drawable", LauncherPrefs.getInstance().getIconPack());
        if (resource != 0) {
            return getResizedBitmap(BitmapFactory.decodeResource(iconPackResources, resource, uniformOptions), h, v);
        }

        return null;
    }

    /**
     * Scales by newWidth / width and newHeight / height with filtering, so the result is exactly
     * the requested size; e.g. 96 by 96 to 192 by 192 uses a factor of 2 on each axis. Parameters
     * come height first, then width.
     */
    private static Bitmap getResizedBitmap(Bitmap bitmap, int newHeight, int newWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    /**
     * Same factors as getResizedBitmap, but returned as a matrix for drawBitmap, so the overlay is
     * stretched while it is drawn without creating a resized copy.
     */
    private static Matrix getResizedMatrix(Bitmap bitmap, int newHeight, int newWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return matrix;
    }
}
