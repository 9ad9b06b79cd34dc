/*
 * Wraps one or more StatusBarNotification objects as a list row. The title, text, time and small
 * icon come from the first notification in the list, and the package from the last one added.
 * getType derives NOTIFICATION or GROUP from how many notifications the row holds, while title
 * rows report the type they were built with. Labels and icons are fetched from PackageManager on
 * each call.
 */
package com.ralrefen.openlauncher.model;

import android.app.Notification;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;

import app.BaseApplication;

/**
 * A row of the notification lists: one notification, the notifications of one app folded into a
 * group, or a title row (the group header, the "older" divider). A notification row holding more
 * than one notification is a group.
 */
public class SbnExtNew {
    /**
     * Kept in insertion order; index 0 supplies the title, text, post time and small icon.
     */
    private final ArrayList<StatusBarNotification> list = new ArrayList<>();
    private final ITEM_TYPE type;
    private String packageName = "";

    public enum ITEM_TYPE {
        NOTIFICATION,
        GROUP,
        TITLE_GROUP,
        TITLE_OLD
    }

    public SbnExtNew(StatusBarNotification sbn) {
        this.type = ITEM_TYPE.NOTIFICATION;
        addSbn(sbn);
    }

    public SbnExtNew(ITEM_TYPE type) {
        this.type = type;
    }

    /**
     * Holds no notifications, only the type and package.
     */
    public SbnExtNew(ITEM_TYPE type, String packageName) {
        this.type = type;
        this.packageName = packageName;
    }

    public void addSbn(StatusBarNotification sbn) {
        list.add(sbn);
        // Each add overwrites the package, so a row mixing apps reports the package of the last
        // one added.
        packageName = sbn.getPackageName();
    }

    public ITEM_TYPE getType() {
        if (type == ITEM_TYPE.NOTIFICATION || type == ITEM_TYPE.GROUP) {
            // Counted on each call: 0 or 1 notification reads as NOTIFICATION, and 2 or more as
            // GROUP, whichever of the two was declared. A GROUP built with no notifications
            // therefore reads as NOTIFICATION.
            return list.size() > 1 ? ITEM_TYPE.GROUP : ITEM_TYPE.NOTIFICATION;
        }
        return type;
    }

    public ArrayList<StatusBarNotification> getList() {
        return list;
    }

    /**
     * Each notification of the group as a row of its own.
     */
    public ArrayList<SbnExtNew> getListSbnExtNew() {
        ArrayList<SbnExtNew> rows = new ArrayList<>();
        for (StatusBarNotification sbn : list) {
            // Builds new single-notification rows on every call, so changes to them do not reach
            // this row.
            rows.add(new SbnExtNew(sbn));
        }
        return rows;
    }

    public String getPackageName() {
        return packageName;
    }

    private Bundle extras() {
        // An empty row reads from an empty Bundle, so the title and text come back as "".
        return list.isEmpty() ? new Bundle() : list.get(0).getNotification().extras;
    }

    public long getPostTime() {
        return list.isEmpty() ? 0 : list.get(0).getPostTime();
    }

    public String getTitle() {
        CharSequence title = extras().getCharSequence(Notification.EXTRA_TITLE);
        return title == null ? "" : title.toString();
    }

    public String getMsg() {
        CharSequence text = extras().getCharSequence(Notification.EXTRA_TEXT);
        return text == null ? "" : text.toString();
    }

    public String getLabel() {
        try {
            PackageManager pm = BaseApplication.getInstance().getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return pm.getApplicationLabel(info).toString();
        } catch (Exception e) {
            // A package that cannot be found shows its package name instead of a label.
            return packageName;
        }
    }

    /**
     * The app's icon.
     */
    public Drawable getIcon() {
        try {
            return BaseApplication.getInstance().getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            // Returns null when the package cannot be found.
            return null;
        }
    }

    /**
     * The notification's small icon, else the app's icon.
     */
    public Drawable getIconSmall() {
        if (!list.isEmpty()) {
            try {
                Icon icon = list.get(0).getNotification().getSmallIcon();
                if (icon != null) {
                    // Loaded with the posting app's package context, because a resource icon
                    // refers to that app's resources. Any failure falls through to the app icon.
                    Drawable drawable = icon.loadDrawable(BaseApplication.getInstance().createPackageContext(packageName, 0));
                    if (drawable != null) {
                        return drawable;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return getIcon();
    }
}
