/*
 * Draws a folder icon as a translucent rounded square with up to nine child icons placed by their
 * grid coordinates. refresh collects the qualifying children and loads their drawables, either
 * inline or on the task runner. It then swaps both lists under a lock on icons and invalidates on
 * the main thread. draw reads those lists under the same lock, using the padding, gap and child
 * size that onBoundsChange derives. setOpened hides the children and reloads them on reopening.
 */
package app.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.ralrefen.openlauncher.model.Item;

import java.util.ArrayList;
import java.util.List;

import app.launcher.LauncherPrefs;
import util.TaskRunner;

/**
 * Folder icon: a rounded square holding the children of the folder's first page as a 3 x 3 grid
 * of small icons, each at its slot (x, y).
 */
public class FolderIconDrawable extends Drawable {
    /**
     * These are public but recomputed on every bounds change, so values set from outside are
     * overwritten at the next one.
     */
    public float padding;
    public float childIconSize;
    public float childGap;
    private final Item item;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * children and icons are parallel lists: icons.get(i) belongs to children.get(i). A child
     * whose icon failed to load has null in icons. Both lists change together, and only under the
     * icons lock.
     */
    private final List<Item> children = new ArrayList<>();
    private final List<Drawable> icons = new ArrayList<>();
    private boolean opened = true;

    public FolderIconDrawable(Item item) {
        this.item = item;
        // If reading the dark-mode preference throws, the light background is used.
        boolean dark = false;
        try {
            dark = LauncherPrefs.getInstance().isDarkMode();
        } catch (Exception ignored) {
        }
        // Dark mode uses a 60% opaque dark grey (alpha 0x99 = 153), light mode a white at about
        // 53% (alpha 0x88 = 136).
        bgPaint.setColor(dark ? 0x99303030 : 0x88FFFFFF);
        // The first load runs synchronously, so the icon is complete before it is first drawn.
        refresh(false);
    }

    /**
     * Reloads the child icons; with async the icons load on the task runner.
     */
    public void refresh(boolean async) {
        final List<Item> current = new ArrayList<>();
        for (Item child : item.getGroupItems()) {
            // Keeps children on page 0 or below whose x and y are both 0 to 2. Children outside
            // the grid are dropped, not clamped.
            if (child.getPage() <= 0 && child.getX() >= 0 && child.getY() >= 0 && child.getX() < 3 && child.getY() < 3) {
                current.add(child);
            }
        }
        // current is built on the calling thread, so the background task never iterates the item's
        // own group list.
        Runnable load = () -> {
            List<Drawable> loaded = new ArrayList<>();
            for (Item child : current) {
                Drawable d = null;
                try {
                    d = child.getIconIT();
                } catch (Exception ignored) {
                }
                // A null is added for a failed icon so the two lists stay aligned by index.
                loaded.add(d);
            }
            // Both lists are replaced inside one lock, so draw never sees children and icons of
            // different lengths.
            synchronized (icons) {
                children.clear();
                children.addAll(current);
                icons.clear();
                icons.addAll(loaded);
            }
            // invalidateSelf has to run on the main thread, so a load that finishes on another
            // thread posts it there.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                invalidateSelf();
            } else {
                new Handler(Looper.getMainLooper()).post(this::invalidateSelf);
            }
        };
        if (async) {
            TaskRunner.execute(load);
        } else {
            load.run();
        }
    }

    /**
     * Closed hides the child icons (the folder is being filled by an animation).
     */
    public void setOpened(boolean opened) {
        this.opened = opened;
        if (opened) {
            // Reopening reloads in the background. The invalidate below redraws at once with the
            // old icons until the load finishes.
            refresh(true);
        }
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Sizes come from the shorter side. For 100 px bounds: padding 12, gap 6, child size (100
        // - 24 - 12) / 3 = 21.33 px. The grid then spans 3 * 21.33 + 2 * 6 = 76 px, with 12 px on
        // each side.
        float size = Math.min(bounds.width(), bounds.height());
        padding = size * 0.12f;
        childGap = size * 0.06f;
        childIconSize = (size - 2 * padding - 2 * childGap) / 3f;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The corner radius is 22.5% of the width, so 100 px bounds give corners of radius 22.5
        // px.
        float radius = b.width() * 0.225f;
        canvas.drawRoundRect(new RectF(b), radius, radius, bgPaint);
        if (!opened) {
            return;
        }
        synchronized (icons) {
            for (int i = 0; i < children.size(); i++) {
                Drawable d = icons.get(i);
                if (d == null) {
                    continue;
                }
                Item child = children.get(i);
                // At 100 px bounds, slot x = 2 gives left = 12 + 2 * (21.33 + 6) = 66.67,
                // truncated to 66, and right = 66 + 21.33, truncated to 87.
                int left = (int) (b.left + padding + child.getX() * (childIconSize + childGap));
                int top = (int) (b.top + padding + child.getY() * (childIconSize + childGap));
                d.setBounds(left, top, (int) (left + childIconSize), (int) (top + childIconSize));
                d.draw(canvas);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and the color filter affect only the background paint; the child icons draw with
        // their own settings.
        bgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the background color is semi-transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
