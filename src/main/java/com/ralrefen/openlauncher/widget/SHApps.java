/*
 * Shows a short grid of app shortcuts from a list. Four slots are always present, and a second row
 * with four more appears only when show more is on and the list holds more than four apps. setApps
 * copies the list and rebinds the slots. A bound slot launches its app on tap, records it as
 * recent and notifies the listener, while a long press opens the item menu and reports the start
 * and end of that interaction through the same listener. The show more flag is read from
 * LauncherPrefs when the view is built and written back by toggleShowMore.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.SHAppsBinding;
import app.launcher.ItemPopup;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;
import util.Logger;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;

import java.util.ArrayList;

public class SHApps extends FrameLayout {
    public SHAppsBinding binding;
    private ArrayList<App> apps = new ArrayList<>();
    private AppsListener listener;
    /**
     * Starts from LauncherPrefs in init, and toggleShowMore keeps the field and the stored
     * preference equal.
     */
    public boolean showMore = false;
    /**
     * Passed to each slot on bind, where it decides whether the first slot gets its highlight
     * background.
     */
    private boolean searchMode = true;

    /**
     * Only dismisses any open item popup.
     */
    public void clearDrag() {
        ItemPopup.dismiss();
    }

    /**
     * Reports taps and the span of a long-press menu; each of the four menu results handled below
     * fires onDragFinished.
     */
    public interface AppsListener {
        void onAppClicked();

        void onDragFinished();

        void onDragStarted();
    }

    public SHApps(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public ArrayList<App> getAppList() {
        return apps;
    }

    public void setApps(ArrayList<App> apps, boolean searchMode) {
        this.searchMode = searchMode;
        this.apps.clear();
        // The caller's contents are copied into this view's own list, so later changes to the
        // caller's list do not show until setApps is called again.
        this.apps.addAll(apps);
        refreshItems();
    }


    /**
     * Fresh click and long-click listeners are attached on each bind and capture this app, so a
     * rebound slot never launches the app it showed before.
     */
    private void bindItem(SHAppsItem item, App app, int i) {
        item.setVisibility(VISIBLE);
        item.bind(app, searchMode, i);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Launches with the slot's icon view, then records the package in the recent list
                // before notifying the listener.
                LauncherUtils.launchAppWithView(getContext(), app, item.binding.appItemViewTiny);
                Application.getInstance2().getDatabase().addRecent(app.getPackageName(), "2");
                if (listener != null) listener.onAppClicked();
            }
        });
        item.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(final View v) {
                if (listener != null) listener.onDragStarted();
                ItemPopup.showItemMenu(Home.instance, v, Item.newAppItem(app), new ItemPopup.ItemMenuListener() {
                    @Override
                    public void onItemEdited(Item item) {
                        if (listener != null) listener.onDragFinished();
                    }

                    @Override
                    public void onAppInfo() {
                        if (listener != null) listener.onDragFinished();
                    }

                    @Override
                    public void onRate() {
                        if (listener != null) listener.onDragFinished();
                    }

                    @Override
                    public void onItemDeleted() {
                        if (listener != null) listener.onDragFinished();
                    }
                }, true, false);
                // Returning true consumes the long press, so the release does not also click.
                return true;
            }
        });
    }

    private void init() {
        showMore = LauncherPrefs.getInstance().isShowMore();
        binding = SHAppsBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        addView(binding.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void refreshItems() {
        // Slots 0 to 3 are bound for the apps that exist. A slot past the end of the list is made
        // INVISIBLE, which keeps its space, and has its listeners cleared so it ignores taps.
        if (apps.size() > 0) {
            App app = apps.get(0);
            bindItem(binding.item0, app, 0);

        } else {
            binding.item0.setVisibility(INVISIBLE);
            binding.item0.setOnClickListener(null);
            binding.item0.setOnLongClickListener(null);
        }

        if (apps.size() > 1) {
            App app = apps.get(1);
            bindItem(binding.item1, app, 1);

        } else {
            binding.item1.setVisibility(INVISIBLE);
            binding.item1.setOnClickListener(null);
            binding.item1.setOnLongClickListener(null);
        }

        if (apps.size() > 2) {
            App app = apps.get(2);
            bindItem(binding.item2, app, 2);

        } else {
            binding.item2.setVisibility(INVISIBLE);
            binding.item2.setOnClickListener(null);
            binding.item2.setOnLongClickListener(null);
        }

        if (apps.size() > 3) {
            App app = apps.get(3);
            bindItem(binding.item3, app, 3);

        } else {
            binding.item3.setVisibility(INVISIBLE);
            binding.item3.setOnClickListener(null);
            binding.item3.setOnLongClickListener(null);
        }

        // The second row needs both more than four apps and show more on; e.g. six apps with show
        // more on bind slots 0 to 5 and hide slots 6 and 7.
        if (apps.size() > 4 && showMore) {
            binding.showMoreRow.setVisibility(VISIBLE);
            App app = apps.get(4);
            bindItem(binding.item4, app, 4);

        } else {
            binding.showMoreRow.setVisibility(GONE);
            // Returns before touching slots 5 to 7, which keep whatever state they had while the
            // row is GONE.
            return;
        }


        if (apps.size() > 5) {
            App app = apps.get(5);
            bindItem(binding.item5, app, 5);

        } else {
            binding.item5.setVisibility(INVISIBLE);
            binding.item5.setOnClickListener(null);
            binding.item5.setOnLongClickListener(null);
        }

        if (apps.size() > 6) {
            App app = apps.get(6);
            bindItem(binding.item6, app, 6);

        } else {
            binding.item6.setVisibility(INVISIBLE);
            binding.item6.setOnClickListener(null);
            binding.item6.setOnLongClickListener(null);
        }

        if (apps.size() > 7) {
            App app = apps.get(7);
            bindItem(binding.item7, app, 7);

        } else {
            binding.item7.setVisibility(INVISIBLE);
            binding.item7.setOnClickListener(null);
            binding.item7.setOnLongClickListener(null);
        }
    }

    /**
     * Flips and stores the flag, then rebinds so the second row appears or disappears at once; the
     * new value is returned.
     */
    public boolean toggleShowMore() {
          showMore = !showMore;
              LauncherPrefs.getInstance().setShowMore(showMore);
        refreshItems();
        Logger.log("changeShowMore ---- " + showMore);
        return showMore;
    }

    /**
     * Only one listener is kept, so a later call replaces it; null stops notifications because
     * every call site checks for null.
     */
    public void setShAppsListener(AppsListener listener) {
        this.listener = listener;
    }
}
