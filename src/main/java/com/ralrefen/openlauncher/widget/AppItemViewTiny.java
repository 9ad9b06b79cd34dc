/*
 * Shows one app or item icon drawn at the view's top-left as a square whose side is the launcher
 * icon-size preference. setApp and setItem load the drawable and size on a background task and
 * post the result back through the view. A shared counter drops any result older than the latest
 * request. When the loaded drawable is null, the icon is cleared but the size and layout params
 * are left as they were.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.launcher.LauncherPrefs;

import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;

import util.TaskRunner;

public class AppItemViewTiny extends View {
    private Drawable icon = null;
    private float iconSize;
    /**
     * Incremented by every setApp and setItem call. A posted result whose captured id no longer
     * matches is ignored, so a slow load for an earlier app cannot overwrite a newer one.
     */
    private int loadId;

    public AppItemViewTiny(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void drawIcon(Canvas canvas) {
        if (icon == null) return;
        // The bounds are a square at the origin, with iconSize truncated to int, so a fractional
        // size such as 47.6 draws at 47 px.
        icon.setBounds(0, 0, (int) iconSize, (int) iconSize);
        icon.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIcon(canvas);
    }

    public void setApp(App app) {
        if (app == null) {
            return;
        }
        // The icon and icon size are loaded off the UI thread. The results are posted back to
        // the UI thread because layout params and invalidate must be changed there; only the
        // latest load is applied.
        final int id = ++loadId;
        TaskRunner.runInBackground(() -> {
            Drawable loaded = app.getIconApp();
            // The icon-size preference is read only when a drawable exists. Otherwise the size
            // stays 0 and is never applied.
            float size = loaded == null ? 0 : LauncherPrefs.getInstance().getIconSize();
            post(() -> {
                if (id != loadId) return;
                icon = loaded;
                if (icon == null) return;
                iconSize = size;
                // The view must already have layout params when the result arrives; the width and
                // height are then both set to the icon size.
                ViewGroup.LayoutParams lp = getLayoutParams();
                lp.width = (int) iconSize;
                lp.height = lp.width;
                setLayoutParams(lp);
                invalidate();
            });
        });
    }

    public void setItem(Item item) {
        if (item == null) {
            return;
        }
        // This follows the same scheme as setApp and shares loadId with it, so a call to either
        // method supersedes a pending load from the other.
        final int id = ++loadId;
        TaskRunner.runInBackground(() -> {
            Drawable loaded = item.getIconIT();
            float size = loaded == null ? 0 : LauncherPrefs.getInstance().getIconSize();
            post(() -> {
                if (id != loadId) return;
                icon = loaded;
                if (icon == null) return;
                iconSize = size;
                ViewGroup.LayoutParams lp = getLayoutParams();
                lp.width = (int) iconSize;
                lp.height = lp.width;
                setLayoutParams(lp);
                invalidate();
            });
        });
    }
}
