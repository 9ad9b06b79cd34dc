/*
 * Draws one category tile of the app library as a blurred square with a 2 by 2 grid of icon slots.
 * initPaint sizes and adds the four slots and sets their listeners, onMeasure and onLayout size
 * the tile and place the slots, and setCategoryItem loads the icons in the background and posts
 * them to the slots. Each slot launches its app on tap and opens the item menu on long press; with
 * more than four apps, the fourth slot and the tile itself open the folder listener instead.
 */
package com.ralrefen.openlauncher.al;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.widget.BlurViewColor;
import com.alnolor.base.view.ImageViewExt;
import com.launcher.launcher2022.R;

import app.launcher.ItemPopup;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

import com.ralrefen.openlauncher.model.CategoryItem;

import util.DimensionUtils;
import util.TaskRunner;

public class CategoryFolder extends BlurViewColor {

    /**
     * Set by setCategoryItem; every listener checks it for null and reads the app list each time
     * it runs.
     */
    private CategoryItem category;
    private ImageViewExt iconView;
    private ImageViewExt iconView2;
    private ImageViewExt iconView3;
    private ImageViewExt iconView4;
    /**
     * Side of each square slot in pixels; it is also used by onLayout and the tablet branch of
     * onMeasure.
     */
    private int iconSize;
    /**
     * Gap at the tile edges and between the slots.
     */
    private int padding;
    private OnFolderClickListener folderListener;

    public CategoryFolder(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the slots here rather than in the constructor, after the base class has set up its
     * paint.
     */
    @Override
    public void initPaint() {
        super.initPaint();

        if (LauncherPrefs.getInstance().isIos26()) {
            setBackgroundResource(R.drawable.al_26_bg_category);
        }

        iconSize = LauncherPrefs.getInstance().calculateIconSize();
        padding = LauncherPrefs.getInstance().getScaledSpacing();

        // Tablets use the base icon size; in portrait it is scaled down, so an icon size of 60
        // gives 48, with a 12 dp gap instead of 20 dp.
        if (getResources().getBoolean(R.bool.isTablet)) {
            iconSize = LauncherPrefs.getInstance().getIconSize();
            if (LauncherPrefs.getInstance().isTabletPortrait()) {
                iconSize = (int) (iconSize * 0.8f);
                padding = DimensionUtils.dpToPx(getContext(), 12);
            } else {
                padding = DimensionUtils.dpToPx(getContext(), 20);
            }
        }

        // All four slots get the same size here; their positions are set only in onLayout.
        iconView = new ImageViewExt(getContext());
        addView(iconView, new FrameLayout.LayoutParams(iconSize, iconSize));
        iconView2 = new ImageViewExt(getContext());
        addView(iconView2, new FrameLayout.LayoutParams(iconSize, iconSize));
        iconView3 = new ImageViewExt(getContext());
        addView(iconView3, new FrameLayout.LayoutParams(iconSize, iconSize));
        iconView4 = new ImageViewExt(getContext());
        addView(iconView4, new FrameLayout.LayoutParams(iconSize, iconSize));


        iconView.setOnClickListener(v -> {
            if (category == null)
                return;
            // The index check keeps a tile with fewer apps from launching from an empty slot.
            if (category.getApps().size() > 0) {
                LauncherUtils.launchAppWithView(getContext(), (App) category.getApps().get(0), iconView);
            }
        });

        // Returns true even when there is no app, so the long press is still consumed.
        iconView.setOnLongClickListener(v -> {
            if (category == null)
                return false;
            if (category.getApps().size() > 0) {
                Item item = Item.newAppItem((App) category.getApps().get(0));

                Home home = Home.instance;
                if (home != null)
                    ItemPopup.showItemMenu(home, iconView, item, new FirstIconMenuListener(this), true,false);
            }
            return true;
        });

        iconView2.setOnClickListener(v -> {
            if (category == null)
                return;
            if (category.getApps().size() > 1) {
                LauncherUtils.launchAppWithView(getContext(), (App) category.getApps().get(1), iconView2);
            }
        });

        iconView2.setOnLongClickListener(v -> {
            if (category == null)
                return false;
            if (category.getApps().size() > 1) {
                Item item = Item.newAppItem((App) category.getApps().get(1));

                Home home = Home.instance;
                if (home != null)
                    ItemPopup.showItemMenu(home, iconView2, item, new SecondIconMenuListener(this), true,false);
            }
            return true;
        });

        iconView3.setOnClickListener(v -> {
            if (category == null)
                return;
            if (category.getApps().size() > 2) {
                LauncherUtils.launchAppWithView(getContext(), (App) category.getApps().get(2), iconView3);
            }
        });

        iconView3.setOnLongClickListener(v -> {
            if (category == null)
                return false;
            if (category.getApps().size() > 2) {
                Item item = Item.newAppItem((App) category.getApps().get(2));

                Home home = Home.instance;
                if (home != null)
                    ItemPopup.showItemMenu(home, iconView3, item, new ThirdIconMenuListener(this), true,false);
            }
            return true;
        });

        // With exactly four apps the fourth slot is a normal app; with five or more it opens the
        // folder.
        iconView4.setOnClickListener(v -> {
            if (category == null)
                return;
            if (category.getApps().size() > 3) {
                if (category.getApps().size() == 4) {
                    LauncherUtils.launchAppWithView(getContext(), (App) category.getApps().get(3), iconView4);
                } else if (folderListener != null) {
                    folderListener.onFolderClick(this, category);
                }
            }
        });

        // Consumes the long press only when there are exactly four apps, so with more apps the
        // event is not used here.
        iconView4.setOnLongClickListener(v -> {
            if (category == null)
                return false;
            if (category.getApps().size() == 4) {
                Item item = Item.newAppItem((App) category.getApps().get(3));

                Home home = Home.instance;
                if (home != null)
                    ItemPopup.showItemMenu(home, iconView4, item, new FourthIconMenuListener(this), true,false);
            }
            return category.getApps().size() == 4;
        });

        // A tap on the tile outside the slots opens the folder only when there are more than four
        // apps.
        setOnClickListener(v -> {
            if (category != null && category.getApps().size() > 4 && folderListener != null) {
                folderListener.onFolderClick(this, category);
            }
        });
    }

    @Override
    protected void onLayout(boolean isChanged, int left, int top, int right, int bottom) {
        super.onLayout(isChanged, left, top, right, bottom);

        // A column starts at x = padding or 2*padding + iconSize. With padding 10 and iconSize 40,
        // the second column spans 60 to 100. Rows follow the same rule.
        iconView.layout(padding, padding, padding + iconSize, padding + iconSize);
        iconView2.layout(padding + iconSize + padding, padding, padding + iconSize + padding + iconSize, padding + iconSize);
        iconView3.layout(padding, padding + iconSize + padding, padding + iconSize, padding + iconSize + padding + iconSize);
        iconView4.layout(padding + iconSize + padding, padding + iconSize + padding, padding + iconSize + padding + iconSize, padding + iconSize + padding + iconSize);
    }

    /**
     * Discards the parent's size and forces a square.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getResources().getBoolean(R.bool.isTablet)) {
            // Tablets size the tile from the grid: icon size 40 and gap 10 give 40*2 + 10*3 = 110.
            int size = iconSize * 2 + padding * 3;
            setMeasuredDimension(size, size);
            return;
        }

        // Phones use half the screen width minus three spacings; for example, 1080 / 2 - 16*3 =
        // 492.
        int size = Application.getInstance2().getScreenWidth() / 2 - LauncherPrefs.getInstance().getScaledSpacing() * 3;
        setMeasuredDimension(size, size);
    }

    public void setCategoryFolderListener(OnFolderClickListener folderListener) {
        this.folderListener = folderListener;
    }

    /**
     * Recycled tiles are reused for other categories, so each slot either gets a new icon or is
     * cleared.
     */
    public void setCategoryItem(CategoryItem category) {
        this.category = category;

        try {
            if (category.getApps().size() > 0)
                 ((App) category.getApps().get(0)).loadIconApp(drawable -> {
                    if (iconView != null)
                        iconView.post(() -> {
                            // Drops the icon if the tile has been bound to another category while
                            // it was loading.
                            if (CategoryFolder.this.category != category)
                                return;
                            // Bounds follow the current icon size setting rather than the slot
                            // size.
                            drawable.setBounds(0, 0, LauncherPrefs.getInstance().calculateIconSize(), LauncherPrefs.getInstance().calculateIconSize());
                            iconView.setImageDrawable(drawable);
                        });
                });
            else {
                // Clears an icon left from a category that was bound before.
                if (iconView != null) {
                     iconView.setImageDrawable(null);
                }
            }

            if (category.getApps().size() > 1)
                 ((App) category.getApps().get(1)).loadIconApp(drawable -> {
                    if (iconView2 != null)
                        iconView2.post(() -> {
                            drawable.setBounds(0, 0, LauncherPrefs.getInstance().calculateIconSize(), LauncherPrefs.getInstance().calculateIconSize());
                            iconView2.setImageDrawable(drawable);
                        });
                });
            else {
                if (iconView2 != null) {
                     iconView2.setImageDrawable(null);
                }
            }

            if (category.getApps().size() > 2)
                 ((App) category.getApps().get(2)).loadIconApp(drawable -> {
                    if (iconView3 != null)
                        iconView3.post(() -> {
                            drawable.setBounds(0, 0, LauncherPrefs.getInstance().calculateIconSize(), LauncherPrefs.getInstance().calculateIconSize());
                            iconView3.setImageDrawable(drawable);
                        });
                });
            else {
                if (iconView3 != null) {
                     iconView3.setImageDrawable(null);
                }
            }

            if (category.getApps().size() > 3) {
                if (category.getApps().size() == 4) {
                    ((App) category.getApps().get(3)).loadIconApp(drawable -> {
                        if (iconView4 != null)
                             iconView4.post(() -> {
                                drawable.setBounds(0, 0, LauncherPrefs.getInstance().calculateIconSize(), LauncherPrefs.getInstance().calculateIconSize());
                                iconView4.setImageDrawable(drawable);
                            });
                    });
                } else {
                    // More than four apps: the last slot shows the category's combined icon
                    TaskRunner.execute(() -> {
                        // The combined icon is built on a worker thread and set on the UI thread.
                        Drawable drawable = category.getIcon();
                        if (iconView4 != null)
                            iconView4.post(() -> {
                                iconView4.setImageDrawable(drawable);
                            });
                    });
                }
            } else {
                if (iconView4 != null) {
                     iconView4.setImageDrawable(null);
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Called with the tile view, so the receiver can animate from it.
     */
    public interface OnFolderClickListener {
        void onFolderClick(View icon, CategoryItem category);
    }
}
