package com.ralrefen.openlauncher.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;

import java.util.ArrayList;

import app.launcher.LauncherPrefs;
import app.overlay.AppIconView;

/**
 * An App Library category: its id, its stored name and position (category table), the apps filed
 * under it, and the icon views shown when the category is opened.
 */
public class CategoryItem {
    private final int id;
    private String name;
    private Integer position;
    private final ArrayList<App> apps;
    private ArrayList<View> views;

    public CategoryItem(int id) {
        this(id, new ArrayList<>());
    }

    public CategoryItem(int id, String name) {
        this(id, new ArrayList<>());
        this.name = name;
    }

    public CategoryItem(int id, ArrayList<App> apps) {
        this.id = id;
        this.apps = apps;
    }

    public int getId() {
        return id;
    }

    public int getCategoryId() {
        return id;
    }

    /**
     * A category made from its id alone reads its name from the category table on first use.
     */
    public String getName() {
        if (name == null) {
            name = Application.getInstance2().getDatabase().getCategoryName(id);
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return getName();
    }

    public ArrayList<App> getApps() {
        return apps;
    }

    /**
     * The stored position in the category table, -1 when the id has no row.
     */
    public int getPosition() {
        if (position == null) {
            position = Application.getInstance2().getDatabase().getCategoryPosition(id);
        }
        return position;
    }

    public int getIconRes() {
        return R.drawable.ic_action_app_library;
    }

    /**
     * The last slot of a folder with more than four apps: up to four small icons of the apps from
     * the fourth on, in a 2x2 grid.
     */
    public Drawable getIcon() {
        int size = LauncherPrefs.getInstance().getIconSize();
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int half = size / 2;
        int gap = size / 16;
        for (int i = 3; i < Math.min(apps.size(), 7); i++) {
            Drawable icon = apps.get(i).getIconApp();
            if (icon == null) continue;
            int x = ((i - 3) % 2) * half;
            int y = ((i - 3) / 2) * half;
            icon.setBounds(x + gap, y + gap, x + half - gap, y + half - gap);
            icon.draw(canvas);
        }
        return new BitmapDrawable(Application.getInstance2().getResources(), bitmap);
    }

    public ArrayList<View> getViews(Context context) {
        if (views == null) {
            refreshViews(context);
        }
        return views;
    }

    /**
     * Rebuilds one icon view per app; the caller places them in its grid.
     */
    public void refreshViews(Context context) {
        ArrayList<View> list = new ArrayList<>();
        for (App app : new ArrayList<>(apps)) {
            list.add(new AppIconView.AppIconBuilder(context).placeAt(app, 0, 0).build());
        }
        views = list;
    }
}
