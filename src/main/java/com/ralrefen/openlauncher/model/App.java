/*
 * Models one launchable app entry: either an installed activity described by a
 * LauncherActivityInfo and user handle, or a built-in entry given by label, package and class
 * name. Package name, class name, label, search label and first letter are derived on first use
 * and cached in fields. resetEdit clears the label-derived caches and the default-icon bitmap so
 * they are rebuilt. Icons come from a per-app file cache when present and are styled through the
 * icon pack. Otherwise getIconApp returns the default icon and writes it to that cache in the
 * background. Two apps are equal when their package and class names match.
 */
package com.ralrefen.openlauncher.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import app.BaseApplication;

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
import com.ralrefen.openlauncher.activity.start.SplashActivity;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.launcher.launcher2022.R;

import java.io.File;

import app.launcher.DefaultAppResolver;
import app.launcher.ItemRepository;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

import icons.FixedSizeIconDrawable;
import icons.IconLoadCallback;

import util.DimensionUtils;
import util.Logger;
import util.TaskRunner;

public class App {
    private LauncherActivityInfo launcherActivityInfo;
    /**
     * An empty string here means not yet derived. The getters fill label, packageName and
     * className on their first call and keep the result.
     */
    private String label = "";
    private String packageName = "";
    private String className = "";
    private String labelSearch;
    private String firstChar;
    /**
     * Stays -1 until setCategoryId is called.
     */
    private int categoryId = -1;
    /**
     * Bitmap form of the default icon. getIconDefault builds it once and resetEdit clears it.
     */
    private Bitmap iconDefault = null;
    private UserHandle _userHandle;

    public App(LauncherActivityInfo launcherActivityInfo, UserHandle _userHandle) {
        this.launcherActivityInfo = launcherActivityInfo;
        this._userHandle = _userHandle;
        // Builds the default-icon bitmap eagerly, so an installed entry resolves its icon at
        // construction. The built-in constructor leaves this until first use.
        getIconDefault();
    }

    public App(String label, String packageName, String className) {
        super();
        this.label = label;
        this.packageName = packageName;
        this.className = className;
    }

    private Drawable getDrawable(int res) {
        return ResourcesCompat.getDrawable(BaseApplication.getInstance().getResources(), res, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof App) {
            App app = (App) obj;
            // Compares through the getters, so lazily derived names are filled in before the
            // comparison. hashCode hashes the same two names, so equal apps get equal hash codes.
            return this.getPackageName().equals(app.getPackageName()) && this.getClassName().equals(app.getClassName());
        }

        return false;
    }

    public String formatSize(long size) {
        // Zero or negative sizes return early, because log10 of them is negative infinity or NaN.
        if (size <= 0) return "0 B";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the base-1024 exponent. For 1536 bytes, log10(1536)/log10(1024) is about
        // 1.06, truncated to 1, giving 1536/1024 = 1.50 KB. For 1023 bytes it is 0, giving 1023.00
        // B.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return String.format("%.2f %s", size / Math.pow(1024, digitGroups), units[digitGroups]);
    }

    public String getAppSize(Context context) {
        try {
            String packageName = launcherActivityInfo.getComponentName().getPackageName();
            // The size reported is the length of the base APK at sourceDir. A package that cannot
            // be found gives "0 B".
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            File file = new File(info.sourceDir);
            return formatSize(file.length());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "0 B";
        }
    }

    public String getAppVersionName(Context context) {
        try {
            String packageName = launcherActivityInfo.getComponentName().getPackageName();
            // Flags 0 request only basic package info, which is enough for versionName. A package
            // that cannot be found yields "N/A".
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "N/A";
        }
    }


    @Override
    public int hashCode() {
        // Hashes the string "package/class", matching the two fields that equals compares.
        return (getPackageName() + "/" + getClassName()).hashCode();
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getClassName() {
        // Derived once and stored. This launcher's own splash activity is reported as
        // SettingsActivity, so the entry launches and matches as settings. Any other installed
        // activity uses its own name.
        if (className.equals("")) {
            if (getPackageName().equals(BaseApplication.getInstance().getPackageName()) && launcherActivityInfo.getName().equals(SplashActivity.class.getName())) {
                this.className = SettingsActivity.class.getName();
            } else if (launcherActivityInfo != null) {
                this.className = launcherActivityInfo.getName();
            }
        }
        return className;
    }

    public ComponentName getComponentName() {
        return new ComponentName(this.getPackageName(), this.getClassName());
    }

    public String getFirstChar() {
        if (TextUtils.isEmpty(firstChar)) {
            // Upper-cases the label's first character and passes it through
            // DimensionUtils.normalize. The result is cached until resetEdit sets firstChar back
            // to empty.
            firstChar = DimensionUtils.normalize(String.valueOf(this.getLabel().charAt(0)).toUpperCase(), false, false);
        }
        return firstChar;
    }


    public void loadIconApp(IconLoadCallback callback) {
        App app = this;
        // The callback is invoked inside the TaskRunner task, not on the caller's thread. Callers
        // that touch views must post the result, as the ImageView overload does.
        TaskRunner.execute(() ->{
            Drawable d = app.getIconApp();
            callback.onIconLoaded(d);
        });
    }

    /**
     * Synchronized, so concurrent loads on the same App run one at a time. A cached file keyed by
     * package_class wins. With a custom icon pack it is composed with the pack's back for this
     * app; otherwise it is wrapped to a fixed size.
     */
    public synchronized Drawable getIconApp() {
            Drawable draw = LauncherUtils.loadIconFile(BaseApplication.getInstance(), getPackageName() + "_" + getClassName());
            if (draw != null) {
                if (IconPackManager.get().customIconPack()) {
                    Drawable iconPack = IconPackManager.get().getIcon(
                            draw, IconPackManager.get().getBack(Item.newAppItem(this)));
                    return iconPack;
                }
                Drawable iconPack = new FixedSizeIconDrawable(draw);
                return iconPack;
            }
        App app = this;
        // No cached icon yet: write the default icon to the cache in the background
        TaskRunner.execute(() ->{
            try {
                // Builds the same package_class key that was passed to loadIconFile above, stored
                // as a .png under iconCache in the app's files directory.
                File iconDir = new File(BaseApplication.getInstance().getFilesDir() + "/iconCache/" + app.getPackageName() + "_" + app.getClassName() + ".png");
                if (!iconDir.exists()) {
                    Drawable draw2 = app.getIconDefault();
                    // Bounds are set to the preferred icon size before conversion to a bitmap. Any
                    // exception is swallowed, so a failed write leaves no file and the next call
                    // schedules another attempt.
                    draw2.setBounds(0, 0, LauncherPrefs.getInstance().getIconSize(), LauncherPrefs.getInstance().getIconSize());
                    Bitmap bitmap = LauncherUtils.drawableToBitmap(draw2);
                    LauncherUtils.saveIconCache(BaseApplication.getInstance(), bitmap, app.getPackageName() + "_" + app.getClassName());
                }
            } catch (Exception ignored) {
            }
        });
        // Returned at once while the cache write runs, so the first load of an app shows its
        // default icon.
        return getIconDefault();
    }


    public Drawable getIconDefault() {
        // Converted to a bitmap once. Each call wraps the shared bitmap in a new BitmapDrawable,
        // so callers can set bounds on their own drawable. Returns null when no default icon can
        // be resolved.
        if (iconDefault == null) {
            Drawable draw = this.getIconDefaultOld();
            if (draw != null)
                iconDefault = LauncherUtils.drawableToBitmap(draw);
        }
        if (iconDefault != null)
            return new BitmapDrawable(BaseApplication.getInstance().getResources(), iconDefault);
        else
            return null;
    }

    public Drawable getIconDefaultOld() {
        // An active custom icon pack takes precedence over every bundled and system icon.
        if (IconPackManager.get().customIconPack()) {
            Drawable draw = IconPackManager.get().getIcon(this);
            return draw;
        }
        // custom_style selects the ic_ios_ drawables over the ic_android_ ones. The ios26 flag,
        // which picks the _26 variants, is read only when that style is on.
        boolean custom_style = ((Application) BaseApplication.getInstance().getApplicationContext()).isEnabled();
        boolean ios26 = false;
        if (custom_style)
            ios26 = LauncherPrefs.getInstance().isIos26();
        // Entries without a LauncherActivityInfo are the built-in ones, matched by activity class.
        // A built-in class not listed here falls through to null.
        if (launcherActivityInfo == null) {
            if (this.getClassName().equals(WeatherActivity.class.getName())) {
                if (custom_style)
                    return getDrawable(ios26 ? R.drawable.ic_ios_weather_26 : R.drawable.ic_ios_weather);
                else
                    return getDrawable(R.drawable.ic_android_weather);
            } else if (this.getClassName().equals(ThemeActivity.class.getName())) {
                if (custom_style)
                    return getDrawable(ios26 ? R.drawable.ic_ios_theme_26 : R.drawable.ic_ios_theme);
                else
                    return getDrawable(R.drawable.ic_android_theme);
            } else if (this.getClassName().equals(WidgetsThemeActivity.class.getName())) {
                if (custom_style)
                    return getDrawable(ios26 ? R.drawable.ic_ios_widgets_26 : R.drawable.ic_ios_widgets);
                else
                    return getDrawable(R.drawable.ic_android_widgets);
            } else if (this.getClassName().equals(CalculatorActivity.class.getName())) {
                if (custom_style)
                    return getDrawable(ios26 ? R.drawable.ic_ios_calculator_26 : R.drawable.ic_ios_calculator);
                else
                    return getDrawable(R.drawable.ic_android_calculator);
            } else if (this.getClassName().equals(ViewCalendarActivity.class.getName())) {
                if (custom_style)
                    return getDrawable(R.drawable.ic_ios_calendar);
                else
                    return getDrawable(R.drawable.ic_android_calendar);
            } else if (this.getClassName().equals(PhotosActivity.class.getName())) {
                if (custom_style)
                    return getDrawable(ios26 ? R.drawable.ic_ios_gallery_26 : R.drawable.ic_ios_gallery);
                else
                    return getDrawable(R.drawable.ic_android_gallery);
            } else if (this.getClassName().equals(ClockHomeActivity.class.getName())) {
                if (custom_style)
                    return getDrawable(ios26 ? R.drawable.ic_ios_clock_kim_26 : R.drawable.ic_ios_clock_kim);
                else
                    return getDrawable(R.drawable.ic_android_clock_kim);
            }
        } else {
            // Installed apps are matched by the position of their package in
            // DefaultAppResolver.packageNames. An unlisted package gives -1 and, like indexes with
            // no case here (6, 8, 11, 12), falls through to the system icon below.
            switch (DefaultAppResolver.packageNames.indexOf(getPackageName())) {
                case 0:
                    // In the package at index 0, only this class gets the bundled launcher icon.
                    // Other activities there break to the system icon.
                    if (this.getClassName().equals(SettingsActivity.class.getName())) {
                        if (custom_style)
                            return getDrawable(R.mipmap.ic_app_launcher);
                        else
                            return getDrawable(R.mipmap.ic_app_launcher_android);
                    }
                    break;
                case 1:
                    // Phone and contacts may live in one package; tell them apart by class
                    try {
                        // When indexes 1 and 5 hold the same package, classNames index 1 selects
                        // contacts and anything else selects phone. If the lists are too short for
                        // these lookups, the exception is swallowed and the phone icon below is
                        // used.
                        if (DefaultAppResolver.packageNames.get(1).equals(DefaultAppResolver.packageNames.get(5))) {
                            if (DefaultAppResolver.classNames.indexOf(this.getClassName()) == 1) {
                                if (custom_style)
                                    return getDrawable(ios26 ? R.drawable.ic_ios_contacts_26 : R.drawable.ic_ios_contacts);
                                else
                                    return getDrawable(R.drawable.ic_android_contacts);
                            } else {
                                if (custom_style)
                                    return getDrawable(ios26 ? R.drawable.ic_ios_phonecall_26 : R.drawable.ic_ios_phonecall);
                                else
                                    return getDrawable(R.drawable.ic_android_phonecall);
                            }
                        }
                    } catch (Exception e) {
                    }
                    if (custom_style)
                        return getDrawable(ios26 ? R.drawable.ic_ios_phonecall_26 : R.drawable.ic_ios_phonecall);
                    else
                        return getDrawable(R.drawable.ic_android_phonecall);
                case 2:
                    if (custom_style)
                        return getDrawable(ios26 ? R.drawable.ic_ios_sms_26 : R.drawable.ic_ios_sms);
                    else
                        return getDrawable(R.drawable.ic_android_sms);
                case 3:
                    if (custom_style)
                        return getDrawable(ios26 ? R.drawable.ic_ios_web_26 : R.drawable.ic_ios_web);
                    else
                        return getDrawable(R.drawable.ic_android_web);
                case 4:
                    if (custom_style)
                        return getDrawable(ios26 ? R.drawable.ic_ios_settings_26 : R.drawable.ic_ios_settings);
                    else
                        return getDrawable(R.drawable.ic_android_settings);
                case 5:
                    try {
                        // Mirror of case 1 for index 5: classNames index 0 gives phone and
                        // anything else gives contacts. The fallback after the try is contacts.
                        if (DefaultAppResolver.packageNames.get(1).equals(DefaultAppResolver.packageNames.get(5))) {
                            if (DefaultAppResolver.classNames.indexOf(this.getClassName()) == 0) {
                                if (custom_style)
                                    return getDrawable(ios26 ? R.drawable.ic_ios_phonecall_26 : R.drawable.ic_ios_phonecall);
                                else
                                    return getDrawable(R.drawable.ic_android_phonecall);
                            } else {
                                if (custom_style)
                                    return getDrawable(ios26 ? R.drawable.ic_ios_contacts_26 : R.drawable.ic_ios_contacts);
                                else
                                    return getDrawable(R.drawable.ic_android_contacts);
                            }
                        }
                    } catch (Exception e) {
                    }
                    if (custom_style)
                        return getDrawable(ios26 ? R.drawable.ic_ios_contacts_26 : R.drawable.ic_ios_contacts);
                    else
                        return getDrawable(R.drawable.ic_android_contacts);
                case 7:
                    if (custom_style)
                        return getDrawable(ios26 ? R.drawable.ic_ios_camera_26 : R.drawable.ic_ios_camera);
                    else
                        return getDrawable(R.drawable.ic_android_camera);
                case 9:
                    if (custom_style)
                        return getDrawable(ios26 ? R.drawable.ic_ios_maps_26 : R.drawable.ic_ios_maps);
                    else
                        return getDrawable(R.drawable.ic_android_maps);
                case 10:
                    if (custom_style)
                        return getDrawable(ios26 ? R.drawable.ic_ios_store_26 : R.drawable.ic_ios_store);
                    else
                        return getDrawable(R.drawable.ic_android_store);
                case 13:
                    if (custom_style)
                        return getDrawable(ios26 ? R.drawable.ic_ios_filemanager_26 : R.drawable.ic_ios_filemanager);
                    else
                        return getDrawable(R.drawable.ic_android_filemanager);
                case 14:
                    if (custom_style)
                        return getDrawable(ios26 ? R.drawable.ic_ios_music_player_26 : R.drawable.ic_ios_music_player);
                    else
                        return getDrawable(R.drawable.ic_android_music_player);
                case 15:
                    if (custom_style)
                        return getDrawable(ios26 ? R.drawable.ic_ios_record_audio_26 : R.drawable.ic_ios_record_audio);
                    else
                        return getDrawable(R.drawable.ic_android_record_audio);
                case 16:
                    // Index 16 gets the bundled mail icon only for the one package named here.
                    // Other packages break to the system icon.
                    if (this.getPackageName().equals("com.google.android.gm")) {
                        if (custom_style)
                            return getDrawable(ios26 ? R.drawable.ic_ios_email_26 : R.drawable.ic_ios_email);
                        else
                            return getDrawable(R.drawable.ic_android_email);
                    }
                    break;
            }
            try {
                Drawable draw;
                if (launcherActivityInfo != null) {
                    // getIcon(0) asks for the default density. Any failure is swallowed and the
                    // method returns null.
                    draw = new FixedSizeIconDrawable(launcherActivityInfo.getIcon(0));
                    return draw;
                }
            } catch (Throwable e) {
            }
        }
        return null;
    }

    public String getLabel() {
        // Resolution order: an existing label, then the label of a stored Item matching this app's
        // launch intent, then the system label passed through formatLabel, and finally the
        // localized unknown string. Because the result is stored, the repository is consulted only
        // while the label is empty.
        if (TextUtils.isEmpty(label)) {
            Item item = ItemRepository.getInstance().findItemByIntent(Item.toIntent(this));
            if (item != null) {
                label = item.getLabel();
            }
        }
        if (TextUtils.isEmpty(label) && launcherActivityInfo != null) {
            label = DimensionUtils.formatLabel(launcherActivityInfo.getLabel().toString());
        }
        if (TextUtils.isEmpty(label))
            label = Application.getInstance2().getString(R.string.unknown);
        return label;
    }

    public LauncherActivityInfo getLauncherActivityInfo() {
        return launcherActivityInfo;
    }

    public String getPackageName() {
        try {
            // Filled from the component once. A failure is logged and the current value is
            // returned, which is empty for an installed entry.
            if (TextUtils.isEmpty(packageName) && launcherActivityInfo != null) {
                packageName = launcherActivityInfo.getComponentName().getPackageName();
            }
        } catch (Exception e) {
            Logger.error("getPackageName", e);
        }
        return packageName;
    }

    public String get_labelSearch() {
        if (TextUtils.isEmpty(this.labelSearch)) {
            // Normalized with both flags set and cached until resetEdit empties it.
            this.labelSearch = DimensionUtils.normalize(getLabel(), true, true);
        }
        return labelSearch;
    }

    public void loadIconApp(ImageView iv) {
        // Posts the loaded drawable to the view, so it is applied on the UI thread.
        loadIconApp(d -> iv.post(() -> iv.setImageDrawable(d)));
    }

    public void resetEdit(String label) {
        // Stores the edited label and empties the caches derived from it and the default icon, so
        // they are rebuilt on next use. If the desktop refresh throws, for example when there is
        // no Home instance, the exception is swallowed.
        this.label = label;
        this.labelSearch = "";
        this.firstChar = "";
        this.iconDefault = null;
        try {
            Home.instance.binding.desktop.refresh();
        } catch (Exception e) {

        }
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public String toString() {
        return "App{" +
                "label='" + getLabel() + '\'' +
                ", packageName='" + getPackageName() + '\'' +
                ", className='" + getClassName() + '\'' +
                '}';
    }


}
