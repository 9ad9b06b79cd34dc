/*
 * Static helpers for the launcher: saving wallpapers and icons as files under the app's files
 * directory and reading them back, starting apps, shortcuts and the home screen, and building
 * dialogs, bitmaps and animation options. App starts converge on launchIntent: launchApp and
 * launchAppWithView build an explicit MAIN intent, launchItemWithView tries a pinned shortcut
 * first, and launchIntent logs a feature hit, then hands the start to TaskRunner, where locked
 * apps go to a lock screen and failures fall back to the package's launch intent and then
 * DimensionUtils.openPackage. Wallpaper writers (saveHomeWallpaper, saveSingleWallpaper) and
 * readers (loadWallpaperBitmap, loadBlurWallpaper, loadHomeWallpaper) build the same paths from
 * getFilesDir, so a path changed on one side must change on the other. The dark mode flag in
 * LauncherPrefs picks the dialog styles.
 */
package app.launcher;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.ads.AdEventLogger;
import app.overlay.AppItemView;

import util.DimensionUtils;
import util.Logger;
import util.TaskRunner;

import blur.BlurHelper;

import com.lorlarix.appcon.calculator.CalculatorActivity;
import com.lorlarix.appcon.calendar.ViewCalendarActivity;
import com.lorlarix.appcon.clock.ClockHomeActivity;
import com.lorlarix.appcon.photo.PhotosActivity;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.AppLockPassActivity;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.MoreAppActivity;
import com.ralrefen.openlauncher.activity.ThemeActivity;
import com.ralrefen.openlauncher.activity.WeatherActivity;
import com.ralrefen.openlauncher.activity.WidgetsThemeActivity;
import com.ralrefen.openlauncher.activity.settings.SettingsActivity;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.model.WallpaperDBItem;
import com.ralrefen.openlauncher.theme.ItemIconPack;
import com.ralrefen.openlauncher.widget.BlurViewNotification;
import com.google.gson.Gson;
import com.alnolor.base.dao.BaseConfig;
import com.alnolor.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Declared abstract and holds only static members, so it is used through the class name and never
 * instantiated.
 */
public abstract class LauncherUtils {

    /**
     * Save bitmap to jpeg
     */
    public static void saveBitmapJpeg(Bitmap bitmap, String path, String fileNameToSave) {
        // The directory and the file name are joined by plain string concatenation, so path must
        // end with a separator; callers pass for example getFilesDir() + "/wallpaper/" with
        // "home.jpg".
        File mkdir = new File(path);
        if (!mkdir.exists()) mkdir.mkdirs();
        File file = new File(path + fileNameToSave);
        // An existing file is removed first so the write below replaces it instead of reusing the
        // old file.
        if (file.exists()) {
            try {
                file.delete();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // A failed createNewFile is only logged; the stream below still tries to open the file and
        // logs its own failure, so the caller is never told whether the save worked.
        try {
            file.createNewFile();
        } catch (IOException e) {
            Logger.logError("save bitmap 0: " + e.getMessage());
        }
        try {
            FileOutputStream ostream = new FileOutputStream(file);
            // JPEG at quality 100 keeps as much detail as the format allows, but JPEG stores no
            // alpha, so transparent pixels do not survive.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
            ostream.close();
        } catch (Exception e) {
            Logger.logError("save bitmap 1: " + e.getMessage());
        }
    }

    /**
     * Writes the bitmap as the single photo of wallpaper folder "2", then makes that wallpaper the
     * active one in the database; errors are logged, not thrown.
     */
    public static void saveSingleWallpaper(Context context, Bitmap bitmap) {
        try {
            saveBitmapJpeg(bitmap, context.getFilesDir() + "/wallpaper/2/", "0.jpg");
            // Every wallpaper currently marked status 1 is reset to 0 before the new one is set to
            // 1, so the new entry is not left active alongside an older one.
            for (WallpaperDBItem item : Application.getInstance2().getDatabase().getAllWallpapers()) {
                if (item.getStatus() == 1) {
                    Application.getInstance2().getDatabase().updateWallpaperStatus(item, 0);
                }
            }
            // The 2L here and the folder "2" above are kept in step, and SINGLE mode makes
            // loadWallpaperBitmap read "<id>/0.jpg", the file just written.
            WallpaperDBItem dbWallpaper = new WallpaperDBItem(2L, 1, WidgetConfig.PhotoMode.SINGLE);
            Application.getInstance2().getDatabase().updateWallpaperStatus(dbWallpaper, 1);
        } catch (Exception e) {
            Logger.logError("save bitmap 1: " + e.getMessage());
        }
    }

    public static void showKeyboard(Context context, EditText editText) {
        // Focus is requested first because the input method is shown for the focused view.
        if (!editText.hasFocus()) {
            editText.requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Launch given intent, with a clip reveal animation from the view if one is given
     *
     * @param intent the intent to launch
     */
    public static void launchIntent(final Context context, Intent intent, View v) {
        // Feature hits are logged only for intents whose component is in another package; this
        // app's own screens are logged in launchAppWithView instead.
        if (intent != null && !intent.getComponent().getPackageName().equals(context.getPackageName()))
            switch (DefaultAppResolver.packageNames.indexOf(intent.getComponent().getPackageName())) {
                case 1:
                    AdEventLogger.logHit("hit_Feature_screen_Main", "phone");
                    break;
                case 2:
                    AdEventLogger.logHit("hit_Feature_screen_Main", "sms");
                    break;
                case 3:
                    AdEventLogger.logHit("hit_Feature_screen_Main", "browser");
                    break;
                case 4:
                    AdEventLogger.logHit("hit_Feature_screen_Main", "settings");
                    break;
                case 5:
                    AdEventLogger.logHit("hit_Feature_screen_Main", "contacts");
                    break;
                case 6:
                    AdEventLogger.logHit("hit_Feature_screen_Main", "calendar");
                    break;
                case 7:
                    AdEventLogger.logHit("hit_Feature_screen_Main", "camera");
                    break;
                case 8:
                    AdEventLogger.logHit("hit_Feature_screen_Main", "clock");
                    break;
                case 9:
                    AdEventLogger.logHit("hit_Feature_screen_Main", "maps");
                    break;
                case 10:
                    AdEventLogger.logHit("hit_Feature_screen_Main", "store");
                    break;
                case 11:
                    AdEventLogger.logHit("hit_Feature_screen_Main", "calculator");
                    break;
                case 12:
                    AdEventLogger.logHit("hit_Feature_screen_Main", "gallery");
                    break;
                case 13:
                    AdEventLogger.logHit("hit_Feature_screen_Main", "file_manager");
                    break;
                case 14:
                    AdEventLogger.logHit("hit_Feature_screen_Main", "music_player");
                    break;
                case 15:
                    AdEventLogger.logHit("hit_Feature_screen_Main", "record_audio");
                    break;
                case 16:
                    AdEventLogger.logHit("hit_Feature_screen_Main", "email");
                    break;
                default:
                    break;
            }
        final Intent finalIntent = intent;
        TaskRunner.execute(() -> {
            try {
                Bundle options = null;
                if (v != null) {
                    // The reveal starts at the view's top left corner and covers its measured
                    // size; an unmeasured view gives zero width and height.
                    options = ActivityOptions.makeClipRevealAnimation(v, 0,
                            0, v.getMeasuredWidth(), v.getMeasuredHeight()).toBundle();
                }

                // The cast requires the application context to be the app's Application class; if
                // it is not, the exception is caught below and nothing is started.
                Application application = (Application) context.getApplicationContext();
                // Locked apps go through the lock screen first
                if (LauncherPrefs.getInstance().getStyleAppLock() != -1 &&
                        ItemRepository.getInstance().isLockedApp(finalIntent.getComponent().getPackageName(), finalIntent.getComponent().getClassName())) {
                    Intent intentLock = new Intent(context, AppLockPassActivity.class);
                    // NEW_TASK is needed because context need not be an Activity, and starting an
                    // activity from a non-Activity context requires a new task.
                    intentLock.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The lock screen receives the target as package and class extras rather than
                    // as the intent itself.
                    intentLock.putExtra("packageName", finalIntent.getComponent().getPackageName());
                    intentLock.putExtra("className", finalIntent.getComponent().getClassName());
                    if (options == null)
                        context.startActivity(intentLock);
                    else context.startActivity(intentLock, options);
                } else {
                    // skipNextCcHelp is set only when the target is this app's SettingsActivity,
                    // and before the start call.
                    if (finalIntent.getComponent().getClassName().equals(SettingsActivity.class.getName())) {
                        LauncherPrefs.getInstance().skipNextCcHelp = true;
                    }
                    try {
                        if (options == null)
                            context.startActivity(finalIntent);
                        else context.startActivity(finalIntent, options);
                    } catch (Exception e) {
                        Logger.logError("e " + e.getMessage());
                        // getLaunchIntentForPackage returns null when the package has no launcher
                        // activity; the start below then throws and control moves to the final
                        // fallback.
                        final Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(finalIntent.getComponent().getPackageName());
                        try {
                            if (options == null)
                                context.startActivity(launchIntent);
                            else context.startActivity(launchIntent, options);
                        } catch (Exception e2) {
                            Logger.logError("e1 " + e2.getMessage());
                            // Last fallback, reached when both the exact component and the package
                            // launch intent failed to start.
                            DimensionUtils.openPackage(context, finalIntent.getComponent().getPackageName());
                        }
                    }
                }
                // The launch is recorded for the lock screen path and for every fallback. It is
                // skipped only when an exception escapes, and the outer catch then logs the
                // error.
                application.getDatabase().addRecentApp(finalIntent.getComponent().getPackageName());
            } catch (Exception e) {
                Logger.logError("launch " + e.getMessage());
            }
        });
    }

    // launch
    public static void launchApp(final Context context, final App app) {
        launchAppWithView(context, app, null);
    }

    /**
     * Builds an explicit MAIN intent for the app's package and class and passes it to
     * launchIntent, with v used for the reveal animation when not null.
     */
    public static void launchAppWithView(final Context context, final App app, final View v) {
        Intent i = new Intent(Intent.ACTION_MAIN);
        // NEW_TASK is added for every class except the eight in-app screens listed, which start
        // without it.
        if (!app.getClassName().equals(SettingsActivity.class.getName())
                && !app.getClassName().equals(ThemeActivity.class.getName())
                && !app.getClassName().equals(WeatherActivity.class.getName())
                && !app.getClassName().equals(WidgetsThemeActivity.class.getName())
                && !app.getClassName().equals(CalculatorActivity.class.getName())
                && !app.getClassName().equals(ViewCalendarActivity.class.getName())
                && !app.getClassName().equals(PhotosActivity.class.getName())
                && !app.getClassName().equals(ClockHomeActivity.class.getName())) {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // These hits cover this app's own screens, for which launchIntent logs nothing; each logs
        // the same event name with a screen label.
        if (app.getClassName().equals(WeatherActivity.class.getName())) {
            AdEventLogger.logHit("hit_Feature_screen_Main", "weather");
        } else if (app.getClassName().equals(ClockHomeActivity.class.getName())) {
            AdEventLogger.logHit("hit_Feature_screen_Main", "clock");
        } else if (app.getClassName().equals(PhotosActivity.class.getName())) {
            AdEventLogger.logHit("hit_Feature_screen_Main", "gallery");
        } else if (app.getClassName().equals(CalculatorActivity.class.getName())) {
            AdEventLogger.logHit("hit_Feature_screen_Main", "calculator");
        } else if (app.getClassName().equals(ViewCalendarActivity.class.getName())) {
            AdEventLogger.logHit("hit_Feature_screen_Main", "calendar");
        }
        i.setClassName(app.getPackageName(), app.getClassName());
        LauncherUtils.launchIntent(context, i, v);
    }

    public static void openMoreApp(final Context context, Item item) {
        try {
            // item.stringValue holds a JSON object parsed by Gson into BaseConfig.more_apps;
            // malformed JSON throws and is swallowed by the catch below, so nothing opens.
            BaseConfig.more_apps more_app = new Gson().fromJson(item.stringValue, BaseConfig.more_apps.class);
            Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(more_app.getPackagename());
            // When the package is installed and its launch intent resolves, the app itself is
            // started and the method returns; otherwise MoreAppActivity is opened with the parsed
            // object.
            if (appIntent != null && appIntent.resolveActivity(context.getPackageManager()) != null) {
                appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(appIntent);
                return;
            }
            Intent intent = new Intent(context, MoreAppActivity.class);
            intent.putExtra("more_app", more_app);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Open home screen
     */
    public static void openHomeScreen(Context context) {
        // The home intent from createHomeIntent is tried first; if it cannot be started, Home is
        // opened explicitly, and a second failure is ignored.
        try {
            context.startActivity(LauncherUtils.createHomeIntent(context));
        } catch (Exception e) {
            try {
                Intent intent = new Intent(context, Home.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    public static void launchItem(final Context context, final Item item) {
        launchItemWithView(context, item, null);
    }

    public static void launchItemWithView(final Context context, final Item item, View v) {
        // Pinned shortcuts need LauncherApps.startShortcut, available from API 25 (N_MR1); for
        // them stringValue is the shortcut id, and on older devices the item's intent is used.
        if (item.getType() == Item.Type.SHORTCUT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            try {
                LauncherApps launcherApps = (LauncherApps)
                        context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                // Starts the shortcut for the current user with no source bounds and no start
                // options.
                launcherApps.startShortcut(item.getPackageName(), item.stringValue, null, null, android.os.Process.myUserHandle());
            } catch (Exception e) {
                // Fall back to the item's intent
                LauncherUtils.launchIntent(context, item.intent, v);
            }
        } else {
            LauncherUtils.launchIntent(context, item.intent, v);
        }
    }

    /**
     * Only ShapeDrawable, GradientDrawable and ColorDrawable are recolored; any other drawable
     * type is left unchanged without notice.
     */
    public static void tintDrawable(Drawable drawable, int color) {
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint().setColor(color);
            return;
        }
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
            return;
        }
        if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(color);
            return;
        }
    }

    public static Bitmap decodeBitmapFile(Context context, String path) {
        final Bitmap bitmap;
        try {
            // Throwable is caught so an OutOfMemoryError from a large file also yields null;
            // decodeFile itself returns null for a missing or undecodable file.
            bitmap = BitmapFactory.decodeFile(path);
        } catch (Throwable e) {
            return null;
        }
        return bitmap;
    }

    public static void deleteRecursive(File fileOrDirectory) {
        // Children are deleted before their directory because File.delete fails on a non-empty
        // directory.
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    public static void showNumberPickerDialog(Activity activity, String title, int min, int max, int defaultMin, NumberPickCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.tool_dialog_number_picker, null);
        builder.setView(view);
        // Not cancelable, so the dialog closes only through the OK or Cancel views wired below.
        builder.setCancelable(false);

        ((TextViewExt) view.findViewById(R.id.tool_dialog_number_picker_tvTitle)).setText(title);
        final NumberPicker numberPicker = (NumberPicker) view.findViewById(R.id.tool_dialog_number_picker_numberPicker);
        numberPicker.setMaxValue(max);
        numberPicker.setMinValue(min);

        if (defaultMin <= max && defaultMin >= min) numberPicker.setValue(defaultMin);
        numberPicker.setValue(defaultMin);

        final AlertDialog dialog = builder.create();
        dialog.show();
        view.findViewById(R.id.tool_dialog_number_picker_tvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback fires only when the picked value differs from defaultMin; with
                // defaultMin 5, pressing OK on 5 just closes the dialog.
                if (numberPicker.getValue() != defaultMin && callback != null)
                    callback.onNumberPicked(numberPicker.getValue());
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tool_dialog_number_picker_tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Dark mode recolors the root layout of the dialog after it is shown.
        if (LauncherPrefs.getInstance().isDarkMode()) {
            view.findViewById(R.id.rlAll).setBackgroundColor(ContextCompat.getColor(activity, R.color.Dark_Background));
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Square bitmap sized by calculateIconSize, unless the drawable's intrinsic size or bitmap
        // takes precedence.
        return drawableToSizedBitmap(drawable, LauncherPrefs.getInstance().calculateIconSize(), LauncherPrefs.getInstance().calculateIconSize());
    }

    /**
     * convert Drawable to Bitmap
     */
    public static Bitmap drawableToSizedBitmap(Drawable drawable, int width, int height) {
        // A null drawable gives null rather than a blank bitmap.
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable returns its own live bitmap object, ignoring width and height, so
        // callers share it with the drawable.
        if (drawable instanceof BitmapDrawable) {
            if (((BitmapDrawable) drawable).getBitmap() != null && !((BitmapDrawable) drawable).getBitmap().isRecycled())
                return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = null;
        try {
            // A positive intrinsic size replaces the requested one; a 48x48 drawable asked for
            // 144x144 yields a 48x48 bitmap.
            if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                try {
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    int intrinsicHeight = drawable.getIntrinsicHeight();
                    bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                    width = intrinsicWidth;
                    height = intrinsicHeight;
                } catch (Throwable e) {
                    Logger.logException("drawableToBitmap", e);
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                }
            } else {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas bmpCanvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(bmpCanvas);
        } catch (Throwable e) {
            Logger.logException("drawableToBitmap", e);
        }
        return bitmap;
    }

    public static Bundle makeClipRevealBundle(View view) {
        // A null view gives a null bundle, which callers can pass on as "no options".
        if (view == null) return null;
        int width = view.getMeasuredWidth(), height = view.getMeasuredHeight(), x = 0, y = 0;
        // For an AppItemView the reveal covers just the icon square, starting at an offset taken
        // from AppItemView.offsetX, instead of the whole measured view.
        if (view instanceof AppItemView) {
            AppItemView appItemView = (AppItemView) view;
            width = (int) appItemView.getIconSize();
            height = (int) appItemView.getIconSize();
            x = (int) AppItemView.offsetX;
            y = (int) AppItemView.offsetX;
        }
        ActivityOptions activityOptions = ActivityOptions.makeClipRevealAnimation(view, x, y, width, height);
        if (activityOptions != null)
            return activityOptions.toBundle();
        else return null;
    }

    /**
     * Walks the view tree depth first and collects BlurViewNotification leaves in layout order.
     */
    public static ArrayList<BlurViewNotification> findBlurViews(ViewGroup container) {
        ArrayList<BlurViewNotification> result = new ArrayList<>();
        for (int i = 0, count = container.getChildCount(); i < count; i++) {
            View child = container.getChildAt(i);
            // ViewGroup is tested first, so a BlurViewNotification that is itself a ViewGroup is
            // searched into but not added.
            if (child instanceof ViewGroup) {
                result.addAll(findBlurViews((ViewGroup) child));
            } else if (child instanceof BlurViewNotification) {
                result.add((BlurViewNotification) child);
            }
        }
        return result;
    }

    /**
     * Returns the builder rather than a dialog, so callers add content and show it; dark mode only
     * changes the style.
     */
    public static com.skydoves.colorpickerview.ColorPickerDialog.Builder createColorPickerDialog(Context context) {
        if (LauncherPrefs.getInstance().isDarkMode()) {
            return new com.skydoves.colorpickerview.ColorPickerDialog.Builder(context, R.style.Dialog_Dark);
        }
        return new com.skydoves.colorpickerview.ColorPickerDialog.Builder(context);
    }

    public static AlertDialog.Builder createDialogBuilder(Context context) {
        if (LauncherPrefs.getInstance().isDarkMode()) {
            return new AlertDialog.Builder(context, R.style.Dialog_Dark);
        }
        return new AlertDialog.Builder(context);
    }

    public static Bitmap loadBlurWallpaper(Context context) {
        // Falls back to the bundled blur_bg drawable when home_blur.jpg is missing, undecodable or
        // recycled, so the result is not null unless that resource also fails to decode.
        Bitmap wallpaperBitmap = decodeBitmapFile(context, context.getFilesDir() + "/wallpaper/home_blur.jpg");
        if (wallpaperBitmap == null || wallpaperBitmap.isRecycled())
            wallpaperBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.blur_bg);
        return wallpaperBitmap;
    }

    public static Intent createHomeIntent(Context context) {
        // setPackage limits resolution to this app's home activity, so the system chooser for
        // other launchers is not shown.
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        // setFlags replaces any flags first; the addFlags calls after it accumulate onto NEW_TASK.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        homeIntent.addFlags(0x00800000);
        homeIntent.addFlags(0x02000000);
        homeIntent.addFlags(0x01000000);
        homeIntent.addFlags(0x00200000);
        homeIntent.setPackage(context.getPackageName());
        return homeIntent;
    }

    private static Bitmap loadHomeWallpaper(Context context) {
        // Reads home.jpg as written by saveHomeWallpaper; null when it is absent.
        return decodeBitmapFile(context, context.getFilesDir() + "/wallpaper/home.jpg");
    }

    public static Drawable loadIconFile(Context context, String id) {
        Drawable backgroundDrawable = null;
        // Custom icons live at icons/<id>.png; null is returned when the file is absent or cannot
        // be decoded.
        String iconPath = context.getFilesDir() + "/icons/" + id + ".png";
        if (new File(iconPath).exists()) {
            Bitmap bitmap = decodeBitmapFile(context, iconPath);
            if (bitmap != null) {
                backgroundDrawable = new BitmapDrawable(context.getResources(), bitmap);
            }
        }
        return backgroundDrawable;
    }

    public static Drawable loadIconCache(Context context, String id) {
        Drawable backgroundDrawable;
        // Same lookup in iconCache/<id>.png, the folder filled by saveIconCache.
        String iconPath = context.getFilesDir() + "/iconCache/" + id + ".png";
        if (new File(iconPath).exists()) {
            Bitmap bitmap = decodeBitmapFile(context, iconPath);
            if (bitmap != null)
                backgroundDrawable = new BitmapDrawable(context.getResources(), bitmap);
            else
                return null;
        } else {
            return null;
        }
        return backgroundDrawable;
    }

    public static void addResolvedApps(Context context, ArrayList<ItemIconPack> allIcon, Intent intent) {
        // Lists every activity that handles intent; flags 0 applies no extra match filter.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : list) {
            // This app's own package and three fixed package names are skipped so they never
            // appear in the list.
            if (info.activityInfo.packageName.equals(context.getPackageName())
                    || info.activityInfo.packageName.equals("com.launcher.ios11.iphonex")
                    || info.activityInfo.packageName.equals("com.xos.iphonex.iphone.applelauncher")
                    || info.activityInfo.packageName.equals("com.launcher.launcher2022")
            ) continue;
            String appName = info.loadLabel(context.getPackageManager()).toString();
            ItemIconPack item = new ItemIconPack(appName, info.activityInfo.packageName);
            // Duplicates are dropped through ItemIconPack equality, and allIcon keeps its existing
            // order with new entries appended.
            if (!allIcon.contains(item))
                allIcon.add(item);
        }
    }

    public static String intentToUri(Intent intent) {
        // A null intent becomes an empty string, which parseIntentUri turns back into an empty
        // Intent.
        if (intent == null) return "";
        return intent.toUri(0);
    }

    public static Intent parseIntentUri(String uriStr) {
        // Null, empty or unparsable input gives a new empty Intent, never null, so callers need no
        // null check.
        if (uriStr == null || uriStr.isEmpty()) {
            return new Intent();
        }
        try {
            Intent intent = new Intent();
            return Intent.parseUri(uriStr, 0);
        } catch (URISyntaxException e) {
            return new Intent();
        }
    }

    public static Bitmap loadCurrentWallpaper(Context context) {
        // Loads whichever wallpaper the database reports as active; null when there is none.
        return loadWallpaperBitmap(context, Application.getInstance2().getDatabase().getActiveWallpaper());
    }

    public static Bitmap loadWallpaperBitmap(Context context, WallpaperDBItem item) {
        Bitmap bitmap = null;
        if (item == null) {
            return null;
        }
        // DEVICE mode tries three sources in turn: the system lock screen wallpaper file, then
        // lsWallpaper.jpg, then home.jpg; if all fail the method ends with null.
        if (item.getLsWallpaperStyle() == WidgetConfig.PhotoMode.DEVICE) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // getWallpaperFile needs API 24 (N); the descriptor is closed in the finally
                    // block whether or not decoding succeeds.
                    ParcelFileDescriptor fd = WallpaperManager.getInstance(context).getWallpaperFile(WallpaperManager.FLAG_LOCK);
                    if (fd != null) {
                        try {
                            bitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor());
                        } finally {
                            try {
                                fd.close();
                            } catch (IOException ignored) {
                            }
                        }
                        if (bitmap == null || bitmap.isRecycled())
                            bitmap = null; //when bitmap null try another method
                        else {
                            // A bitmap larger than the screen is cropped: width is cut from the
                            // left edge and height is centered. A 1440x3200 image on a 1080x2400
                            // screen keeps x 0 to 1080 and starts at y (3200 - 2400) / 2 = 400,
                            // 2400 rows tall.
                            if (bitmap.getWidth() > Application.getInstance2().getScreenWidth() || bitmap.getHeight() > Application.getInstance2().getScreenHeight()) {
                                int startY = 0;
                                int newWidth = bitmap.getWidth() > Application.getInstance2().getScreenWidth() ? Application.getInstance2().getScreenWidth() : bitmap.getWidth();
                                int newH = bitmap.getHeight();
                                if (bitmap.getHeight() > Application.getInstance2().getScreenHeight()) {
                                    startY = (bitmap.getHeight() - Application.getInstance2().getScreenHeight()) / 2;
                                    newH = Application.getInstance2().getScreenHeight();
                                }
                                bitmap = Bitmap.createBitmap(
                                        bitmap,
                                        0,
                                        startY,
                                        newWidth,
                                        newH
                                );
                            }
                            if (bitmap != null && !bitmap.isRecycled()) {
                                // The result is always scaled to exactly the screen size, so a
                                // 720x1600 image is stretched up to 1080x2400 on that screen.
                                return Bitmap.createScaledBitmap(bitmap, Application.getInstance2().getScreenWidth(), Application.getInstance2().getScreenHeight(), true);
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                Logger.logError("get LS Wallpaper 0 " + e.getMessage());
            }

            try {
                Bitmap lsWallpaperBitmap = LauncherUtils.decodeBitmapFile(context, context.getFilesDir() + "/wallpaper/lsWallpaper.jpg");
                if (lsWallpaperBitmap != null) {
                    return lsWallpaperBitmap;
                }
            } catch (Exception e) {
                Logger.logError("get LS Wallpaper 1 " + e.getMessage());
            }

            try {
                Bitmap homeWallpaper = loadHomeWallpaper(context);
                if (homeWallpaper != null) {
                    return homeWallpaper;
                }
            } catch (Throwable e) {
                Logger.logError("get LS Wallpaper 2 " + e.getMessage());
            }
        } else if (item.getLsWallpaperStyle() == WidgetConfig.PhotoMode.SHUFFLE) {
            // SHUFFLE picks one file at random from wallpaper/<id>/; an empty or missing folder
            // gives null.
            File dir = new File(context.getFilesDir() + "/wallpaper/" + item.getId() + "/");
            if (dir.listFiles() != null && dir.listFiles().length > 0) {
                return LauncherUtils.decodeBitmapFile(context, dir.listFiles()[new Random().nextInt(dir.listFiles().length)].getPath());
            }
        } else if (item.getLsWallpaperStyle() == WidgetConfig.PhotoMode.SINGLE) {
            // SINGLE reads the one photo wallpaper/<id>/0.jpg, as written by saveSingleWallpaper;
            // any other style returns null.
            String path = context.getFilesDir() + "/wallpaper/" + item.getId() + "/0.jpg";
            return LauncherUtils.decodeBitmapFile(context, path);

        }
        return null;
    }

    public static void hideKeyboard(Context context, EditText editText) {
        // Focus is cleared and the keyboard hidden through the field's window token, which is null
        // when the field is not attached.
        if (editText.hasFocus()) {
            editText.clearFocus();
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    private static void deleteIconFile(Context context, String path) {
        // Removes icons/<path>.png if present; a missing file is not an error.
        File file = new File(context.getFilesDir() + "/icons/" + path + ".png");
        if (file.exists()) {
            try {
                file.delete();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public static void saveHomeWallpaper(Context context, Bitmap bitmap, boolean bigBlur) {
        saveBitmapJpeg(bitmap, context.getFilesDir() + "/wallpaper/", "home.jpg");
        // With bigBlur true the unblurred bitmap is also saved as home_blur.jpg; otherwise it is
        // blurred at radius 25 and a quarter size, so 1080x2400 becomes 270x600.
        if (bigBlur)
            saveBitmapJpeg(bitmap, context.getFilesDir() + "/wallpaper/", "home_blur.jpg");
        else
            saveBitmapJpeg(BlurHelper.blur(context, bitmap, 25f, (int) (bitmap.getWidth() / 4f), (int) (bitmap.getHeight() / 4f)), context.getFilesDir() + "/wallpaper/", "home_blur.jpg");
        // The blur file just written is read back into Application.bitmap, so the cached bitmap
        // matches the file on disk, or blur_bg if the file could not be read.
        Application.getInstance2().bitmap = loadBlurWallpaper(context);
    }

    public static void saveIconFile(Context context, Bitmap bitmap, String fileNameToSave) {
        File file = new File(context.getFilesDir() + "/icons/");
        if (!file.exists()) file.mkdirs();
        // The old icon is deleted before writing, so the new bitmap always replaces it; PNG keeps
        // transparency, unlike the JPEG wallpapers.
        file = new File(context.getFilesDir() + "/icons/" + fileNameToSave + ".png");
        deleteIconFile(context, fileNameToSave);
        try {
            file.createNewFile();
        } catch (IOException e) {
            Logger.logError("save icon 1: " + e.getMessage());
        }
        try {
            FileOutputStream ostream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
            ostream.close();
        } catch (Exception e) {
            Logger.logError("save icon 2: " + e.getMessage());
        }
    }

    public static void saveIconCache(Context context, Bitmap bitmap, String fileNameToSave) {
        File file = new File(context.getFilesDir() + "/iconCache/");
        if (!file.exists()) file.mkdirs();
        file = new File(context.getFilesDir() + "/iconCache/" + fileNameToSave + ".png");
        // The cache is written only when no file exists yet, so an existing cache entry is never
        // replaced by this method.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                Logger.logError("save icon 1: " + e.getMessage());
            }
            try {
                FileOutputStream ostream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                ostream.close();
            } catch (Exception e) {
                Logger.logError("save icon 2: " + e.getMessage());
            }
        }
    }
}
