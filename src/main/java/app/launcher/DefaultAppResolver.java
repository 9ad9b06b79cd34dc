/*
 * Builds a fixed-position table of handler packages for common actions in the static packageNames
 * list each time refreshDefaultApps runs. For each slot it prefers a package saved in
 * LauncherPrefs while that package is still installed; otherwise it queries the PackageManager
 * with a sample intent and takes the first match. An empty string fills any slot with no handler,
 * so every later slot keeps its index. The class also holds shared item enums, the ordered
 * page-transition list, and checks that recognise this app's own calendar and clock activities.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.AlarmClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.provider.Telephony;

import com.lorlarix.appcon.calendar.ViewCalendarActivity;
import com.lorlarix.appcon.clock.ClockHomeActivity;
import com.ralrefen.openlauncher.model.Item;

import java.util.ArrayList;
import java.util.List;

import app.BaseApplication;
import transition.AccordionTransition;
import transition.AlphaTransition;
import transition.CubeTransition;
import transition.DefaultTransition;
import transition.DepthTransition;
import transition.FlipTransition;
import transition.InRightDownTransition;
import transition.InRightUpTransition;
import transition.RotateTransition;
import transition.TransitionItem;
import transition.ZoomCenterTransition;
import transition.ZoomFadeTransition;
import transition.ZoomPageTransition;
import transition.ZoomStackTransition;
import util.DimensionUtils;
import util.Logger;

/**
 * DefaultAppResolver collects the package names of the default apps for common actions
 */
public abstract class DefaultAppResolver {

    /**
     * After a refresh this holds 17 entries, indexed by slot: 0 is this app's own package,
     * followed by dialer, SMS, the slot-1 preference, settings, contacts, calendar, camera, alarm,
     * two fixed names, calculator, gallery, file picker, media search, sound recorder and email.
     * An empty string means nothing was found for that slot.
     */
    public static ArrayList packageNames = new ArrayList<>();
    /**
     * Holds exactly two entries after a refresh: the dialer activity at index 0 and the contacts
     * activity at index 1. Its indices therefore do not line up with packageNames.
     */
    public static ArrayList classNames = new ArrayList<>();

    /**
     * ItemVisibility of an item
     */
    public enum ItemVisibility {
        InFolder,
        Visible,
        Gone,
        Delete
    }

    /**
     * ItemLocation specifies the location where an item can be added on the Launcher
     */
    public enum ItemLocation {
        Dock,
        Desktop,
        SlideMenu,
        Folder
    }

    /**
     * Pairs each display label with the transition object it selects, in a fixed order with the
     * default at position 0. The instances are created once, when the class loads.
     */
    public static TransitionItem[] transitions = {
            new TransitionItem("Default", new DefaultTransition()),
            new TransitionItem("Accordion", new AccordionTransition()),
            new TransitionItem("Alpha", new AlphaTransition()),
            new TransitionItem("Cube", new CubeTransition()),
            new TransitionItem("Depth", new DepthTransition()),
            new TransitionItem("Flip", new FlipTransition()),
            new TransitionItem("In Right Down", new InRightDownTransition()),
            new TransitionItem("In Right Up", new InRightUpTransition()),
            new TransitionItem("Rotate", new RotateTransition()),
            new TransitionItem("Zoom Center", new ZoomCenterTransition()),
            new TransitionItem("Zoom Fade", new ZoomFadeTransition()),
            new TransitionItem("Zoom Page", new ZoomPageTransition()),
            new TransitionItem("Zoom Stack", new ZoomStackTransition())
    };

    /**
     * Rebuilds both lists from scratch. It is synchronized on the class so two refreshes cannot
     * interleave their appends and shift slot indices. Each numbered block below appends exactly
     * one packageNames entry, which keeps the slot order fixed.
     */
    @SuppressWarnings("deprecation")
    public static synchronized void refreshDefaultApps(Context context) {
        // Clearing first stops a repeated call from appending a second table after the first.
        packageNames.clear();
        classNames.clear();

        PackageManager pm = context.getPackageManager();
        // Slot 0 is always this app's own package, so the size checks below count slots from it.
        packageNames.add(context.getPackageName());
        //package name -----------------------------------
        Intent ie = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", "+34666777888", null));

        // Any activity that handles DIAL with a tel: URI counts as a dialer. Flags 0 means the
        // list is not limited to default-category activities.
        List<ResolveInfo> resolvePhone = pm.queryIntentActivities(ie, 0);

        // A saved dialer package is used only if it is non-empty, installed and also among the
        // DIAL handlers, so that its activity name can be recorded.
        if (!LauncherPrefs.getInstance().getDefaultAppPackage(9).isEmpty() && DimensionUtils.isPackageInstalled(context, LauncherPrefs.getInstance().getDefaultAppPackage(9))) {
            for (ResolveInfo info : resolvePhone) {
                if (info.activityInfo.packageName.equals(LauncherPrefs.getInstance().getDefaultAppPackage(9))) {
                    packageNames.add(info.activityInfo.packageName);
                    classNames.add(info.activityInfo.name);
                    break;
                }
            }
            // Size 1 means the loop found no match and only slot 0 exists. Padding both lists
            // keeps the dialer at index 1 here and at index 0 in classNames.
            if (packageNames.size() == 1) {
                packageNames.add("");
                classNames.add("");
            }
        } else if (resolvePhone.size() > 0) {
            packageNames.add(resolvePhone.get(0).activityInfo.packageName);
            classNames.add(resolvePhone.get(0).activityInfo.name);
        } else {
            packageNames.add("");
            classNames.add("");
        }
        //2
        packageNames.add(getDefaultSmsPackage(context));

        //3
        if (!LauncherPrefs.getInstance().getDefaultAppPackage(1).isEmpty() && DimensionUtils.isPackageInstalled(context, LauncherPrefs.getInstance().getDefaultAppPackage(1))) {
            packageNames.add(LauncherPrefs.getInstance().getDefaultAppPackage(1));
        } else {
            // This is the fallback when the saved slot-1 package is empty or not installed; the
            // fixed name is added without an install check. It is written back to LauncherPrefs
            // only when nothing was saved, so a saved but uninstalled choice is kept for later
            // refreshes.
            packageNames.add("com.android.chrome");
            if (LauncherPrefs.getInstance().getDefaultAppPackage(1).isEmpty())
                LauncherPrefs.getInstance().setDefaultAppPackage(1, "com.android.chrome");
        }
        //4

        Intent i3 = new Intent(Settings.ACTION_SETTINGS);
        // Slot 4 keeps only the package of the first settings activity; no class name is recorded.
        List<ResolveInfo> resolveSettings = pm.queryIntentActivities(i3, 0);
        if (resolveSettings.size() > 0) {
            packageNames.add(resolveSettings.get(0).activityInfo.packageName);
        } else {
            packageNames.add("");
        }

        //5
        Intent intentContacts = new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
        List<ResolveInfo> resolveContacts = pm.queryIntentActivities(intentContacts, 0);
        // Uses the same rule as the dialer: a saved contacts package must be installed and among
        // the matches.
        if (!LauncherPrefs.getInstance().getDefaultAppPackage(10).isEmpty() && DimensionUtils.isPackageInstalled(context, LauncherPrefs.getInstance().getDefaultAppPackage(10))) {

            for (ResolveInfo info : resolveContacts) {
                if (info.activityInfo.packageName.equals(LauncherPrefs.getInstance().getDefaultAppPackage(10))) {
                    packageNames.add(info.activityInfo.packageName);
                    classNames.add(info.activityInfo.name);
                    break;
                }
            }

            // Before this block packageNames holds slots 0 to 4, so a size of 5 means no handler
            // matched the saved package. For example, if the saved package is installed but cannot
            // view contacts, index 5 becomes an empty string rather than the first match.
            if (packageNames.size() == 5) {
                packageNames.add("");
                classNames.add("");
            }
        } else if (resolveContacts.size() > 0) {
            packageNames.add(resolveContacts.get(0).activityInfo.packageName);
            classNames.add(resolveContacts.get(0).activityInfo.name);
        } else {
            packageNames.add("");
            classNames.add("");
        }
        //6
        if (!LauncherPrefs.getInstance().getDefaultAppPackage(2).isEmpty() && DimensionUtils.isPackageInstalled(context, LauncherPrefs.getInstance().getDefaultAppPackage(2))) {
            // Slots 6, 7, 8, 12, 13, 15 and 16 share one rule: an installed saved package is used
            // as is, with no check that it handles the action.
            packageNames.add(LauncherPrefs.getInstance().getDefaultAppPackage(2));
        } else {

            Intent intentCalendar = new Intent(Intent.ACTION_EDIT);
            // Resolution matches the action and MIME type; the title and description extras play
            // no part in which activities are returned.
            intentCalendar.setType("vnd.android.cursor.item/event");
            intentCalendar.putExtra("title", "Some title");
            intentCalendar.putExtra("description", "Some description");
            List<ResolveInfo> resolveCalendar = pm.queryIntentActivities(intentCalendar, 0);
            if (resolveCalendar.size() > 0) {
                packageNames.add(resolveCalendar.get(0).activityInfo.packageName);
            } else {
                packageNames.add("");
            }
        }

        //7
        if (!LauncherPrefs.getInstance().getDefaultAppPackage(3).isEmpty() && DimensionUtils.isPackageInstalled(context, LauncherPrefs.getInstance().getDefaultAppPackage(3))) {
            packageNames.add(LauncherPrefs.getInstance().getDefaultAppPackage(3));
        } else {
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            List<ResolveInfo> resolveCamera = pm.queryIntentActivities(intentCamera, 0);
            if (resolveCamera.size() > 0) {
                packageNames.add(resolveCamera.get(0).activityInfo.packageName);
            } else {
                packageNames.add("");
            }
        }
        //8

        if (!LauncherPrefs.getInstance().getDefaultAppPackage(4).isEmpty() && DimensionUtils.isPackageInstalled(context, LauncherPrefs.getInstance().getDefaultAppPackage(4))) {
            packageNames.add(LauncherPrefs.getInstance().getDefaultAppPackage(4));
        } else {
            // The alarm slot is resolved through ACTION_SET_ALARM, so any app that can set alarms
            // qualifies.
            Intent intentClock = new Intent(AlarmClock.ACTION_SET_ALARM);

            List<ResolveInfo> resolveClock = pm.queryIntentActivities(intentClock, 0);
            if (resolveClock.size() > 0) {
                packageNames.add(resolveClock.get(0).activityInfo.packageName);
            } else {
                packageNames.add("");
            }
        }
        //9
        packageNames.add("com.google.android.apps.maps");

        //10
        packageNames.add("com.android.vending");

        //11
        Intent intentCalculate = new Intent();
        // Slots 9 and 10 just above are fixed names added with no install check. Slot 11 needs a
        // launcher-style intent: MAIN plus the calculator app category.
        intentCalculate.setAction(Intent.ACTION_MAIN);
        intentCalculate.addCategory(Intent.CATEGORY_APP_CALCULATOR);

        List<ResolveInfo> resolveCalculate = pm.queryIntentActivities(intentCalculate, 0);
        if (resolveCalculate.size() > 0) {
            packageNames.add(resolveCalculate.get(0).activityInfo.packageName);
        } else {
            packageNames.add("");
        }

        //12
        if (!LauncherPrefs.getInstance().getDefaultAppPackage(5).isEmpty() && DimensionUtils.isPackageInstalled(context, LauncherPrefs.getInstance().getDefaultAppPackage(5))) {
            packageNames.add(LauncherPrefs.getInstance().getDefaultAppPackage(5));
        } else {
            // The gallery is probed by viewing the internal images content URI.
            Intent intentGallery = new Intent(Intent.ACTION_VIEW, Uri.parse("content://media/internal/images/media"));

            List<ResolveInfo> resolveGallery = pm.queryIntentActivities(intentGallery, 0);
            if (resolveGallery.size() > 0) {
                packageNames.add(resolveGallery.get(0).activityInfo.packageName);
            } else {
                packageNames.add("");
            }
        }
        //13
        if (!LauncherPrefs.getInstance().getDefaultAppPackage(6).isEmpty() && DimensionUtils.isPackageInstalled(context, LauncherPrefs.getInstance().getDefaultAppPackage(6))) {
            packageNames.add(LauncherPrefs.getInstance().getDefaultAppPackage(6));
        } else {
            Intent intentFile = new Intent(Intent.ACTION_GET_CONTENT);
            intentFile.setType("file/*");

            List<ResolveInfo> resolveFile = pm.queryIntentActivities(intentFile, 0);
            if (resolveFile.size() > 0) {
                packageNames.add(resolveFile.get(0).activityInfo.packageName);
            } else {
                packageNames.add("");
            }
        }
        //14
        Intent intentMedia = new Intent("android.media.action.MEDIA_PLAY_FROM_SEARCH");
        intentMedia.putExtra(MediaStore.EXTRA_MEDIA_FOCUS, "vnd.android.cursor.item/*");
        List<ResolveInfo> resolveMedia = pm.queryIntentActivities(intentMedia, 0);
        if (resolveMedia.size() > 0) {
            // If the first media-search handler's package contains the fixed name checked here,
            // the slot is left empty instead of using the next match.
            if (resolveMedia.get(0).activityInfo.packageName.contains("com.google.android.youtube")) {
                packageNames.add("");
            } else {
                packageNames.add(resolveMedia.get(0).activityInfo.packageName);
            }
        } else {
            packageNames.add("");
        }
        //15

        if (!LauncherPrefs.getInstance().getDefaultAppPackage(7).isEmpty() && DimensionUtils.isPackageInstalled(context, LauncherPrefs.getInstance().getDefaultAppPackage(7))) {
            packageNames.add(LauncherPrefs.getInstance().getDefaultAppPackage(7));
        } else {
            Intent intentVoice = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);

            List<ResolveInfo> resolveVoice = pm.queryIntentActivities(intentVoice, 0);
            if (resolveVoice.size() > 0) {
                packageNames.add(resolveVoice.get(0).activityInfo.packageName);
            } else {
                packageNames.add("");
            }
        }
        //16
        if (!LauncherPrefs.getInstance().getDefaultAppPackage(8).isEmpty() && DimensionUtils.isPackageInstalled(context, LauncherPrefs.getInstance().getDefaultAppPackage(8))) {
            packageNames.add(LauncherPrefs.getInstance().getDefaultAppPackage(8));
        } else {
            Intent intentEmail = new Intent(Intent.ACTION_SENDTO);
            intentEmail.setData(Uri.parse("mailto:")); // only email apps should handle this
            // Matching relies on the mailto: scheme; the address, subject and body extras do not
            // change which activities resolve.
            intentEmail.putExtra(Intent.EXTRA_EMAIL, "emailaddress@emailaddress.com");
            intentEmail.putExtra(Intent.EXTRA_SUBJECT, "Subject");
            intentEmail.putExtra(Intent.EXTRA_TEXT, "I'm email body.");

            List<ResolveInfo> resolveEmail = pm.queryIntentActivities(intentEmail, 0);
            if (resolveEmail.size() > 0) {
                packageNames.add(resolveEmail.get(0).activityInfo.packageName);
            } else {
                packageNames.add("");
            }
        }
    }

    /**
     * Returns the platform's default SMS package. Any exception is logged and becomes an empty
     * string, the same value other slots use for "not found".
     */
    public static String getDefaultSmsPackage(Context context) {
        try {
            return Telephony.Sms.getDefaultSmsPackage(context);
        } catch (Exception e) {
            Logger.logError("get default packageName sms: " + e.getMessage());
            return "";
        }
    }

    public static boolean isCalendarItem(Item item) {
        // True only for a shortcut to this app's own calendar activity: both the package name and
        // the full class name must match.
        return item.getPackageName().equals(BaseApplication.getInstance().getPackageName()) && item.getClassName().equals(ViewCalendarActivity.class.getName());
    }

    /**
     * Applies the same test as isCalendarItem, for the app's own clock activity.
     */
    public static boolean isClockItem(Item item) {
        return item.getPackageName().equals(BaseApplication.getInstance().getPackageName()) && item.getClassName().equals(ClockHomeActivity.class.getName());
    }

}
