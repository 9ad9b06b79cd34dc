/*
 * Turns a stored launcher Item into the view a drop host places. createItemView switches on the
 * item's type and builds icons through AppItemView.AppItemBuilder; widgets go through
 * createWidgetView or createLauncherWidgetView, and both end in wrap. Each icon and widget gets
 * its drag callback from dragSource, which reports a finished drag back to the host. The widget
 * paths read the static Home.appWidgetHost and Home.instance, so they depend on Home having set
 * them. createAppItemView is a lighter path that sets only size, tag and label, then loads the
 * icon in the background.
 */
package app.views;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.widget.WidgetContainer;

import app.callback.DragCallback;
import app.launcher.DragState;
import app.launcher.ItemPopup;
import app.launcher.LauncherItem;
import app.launcher.WidgetConfig;
import app.overlay.AppItemView;
import app.widget.BuiltInWidget;
import app.widget.ClockWidget;
import app.widget.SearchWidget;
import util.Logger;
import util.TaskRunner;

/**
 * Makes the view of an item for a drop host: an AppItemView for apps, shortcuts, actions and
 * folders, a WidgetContainer for app widgets and built-in widgets. Null when the view can't be
 * made (for example a widget whose provider is gone).
 */
public class ItemViewFactory {

    /**
     * Any exception while building, including one from the widget helpers, is logged with the item
     * and becomes null, the same result as an unknown type, so callers need only a null check.
     */
    public static View createItemView(Context context, Item item, boolean showLabel, DragCallback host, int iconSize) {
        try {
            switch (item.getType()) {
                case APP:
                    return new AppItemView.AppItemBuilder(context, iconSize).setAppItem(item)
                            .setLongPressAction(item, LauncherItem.ItemType.APP, dragSource(host))
                            .setTouchFeedback().setLabelVisible(showLabel).getView2();
                case SHORTCUT:
                case AppAds:
                    return new AppItemView.AppItemBuilder(context, iconSize).setShortcutItem(item)
                            .setLongPressAction(item, item.getType() == Item.Type.AppAds ? LauncherItem.ItemType.AppAds : LauncherItem.ItemType.SHORTCUT, dragSource(host))
                            .setTouchFeedback().setLabelVisible(showLabel).getView2();
                case ACTION: {
                    AppItemView view = new AppItemView.AppItemBuilder(context, iconSize).setShortcutItem(item)
                            .setLongPressAction(item, LauncherItem.ItemType.ACTION, dragSource(host))
                            .setTouchFeedback().setLabelVisible(showLabel).getView2();
                    // This listener replaces any click listener the builder set, so an ACTION icon
                    // opens the app library, and does nothing while Home has no instance.
                    view.setOnClickListener(v -> {
                        if (Home.instance != null) {
                            Home.instance.openAppLibrary(true);
                        }
                    });
                    return view;
                }
                case GROUP:
                    return new AppItemView.AppItemBuilder(context, iconSize).setActionItem(host, item)
                            .setLongPressAction(item, LauncherItem.ItemType.GROUP, dragSource(host))
                            .setTouchFeedback().setLabelVisible(showLabel).getView2();
                case WIDGET:
                    return createWidgetView(context, item, host);
                // For WIDGET, intValue is the app widget id; for WGC it is the index of a
                // WidgetConfig.WidgetType.
                case WGC:
                    return createLauncherWidgetView(context, item, host);
                default:
                    return null;
            }
        } catch (Exception e) {
            Logger.error("createItemView " + item, e);
            return null;
        }
    }

    /**
     * A bare icon view of the item (folder contents); the caller sets the handlers.
     */
    public static AppItemView createAppItemView(Context context, Item item, int iconSize) {
        AppItemView view = new AppItemView(context);
        view.setIconSize(iconSize);
        view.setTag(item);
        view.setLabel(item.getLabel());
        // The icon is fetched off the calling thread, so the view returns at once with its label
        // but no icon. postInvalidate is used because it runs on that background thread. A failure
        // leaves the view without an icon.
        TaskRunner.execute(() -> {
            try {
                view.setIconNew(item.getIconIT());
                view.postInvalidate();
            } catch (Exception ignored) {
            }
        });
        return view;
    }

    private static AppItemView.DragCallback dragSource(DragCallback host) {
        // Each call makes a new callback. Drags are never refused, and when one ends, the host, if
        // there is one, gets the dragged view as its last item.
        return new AppItemView.DragCallback() {
            @Override
            public boolean canDrag(View view) {
                return true;
            }

            @Override
            public void onDragEnd(View view) {
                if (host != null) {
                    host.setLastItem(view);
                }
            }
        };
    }

    private static View createWidgetView(Context context, Item item, DragCallback host) {
        if (Home.appWidgetHost == null) {
            return null;
        }
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(context).getAppWidgetInfo(item.intValue);
        if (info == null) {
            return null;
        }
        AppWidgetHostView hostView = Home.appWidgetHost.createView(context, item.intValue, info);
        return wrap(context, item, hostView, host);
    }

    private static View createLauncherWidgetView(Context context, Item item, DragCallback host) {
        WidgetConfig.WidgetType[] types = WidgetConfig.WidgetType.values();
        // Guards the ordinal lookup: with N widget types, an intValue of -1 or N gives null
        // instead of an index exception.
        if (item.intValue < 0 || item.intValue >= types.length) {
            return null;
        }
        View content;
        // Clock and Suggestion have their own views; every other type goes to BuiltInWidget, which
        // picks its content from the type it is given.
        switch (types[item.intValue]) {
            case ClockCurrent:
                content = new ClockWidget(context, item);
                break;
            case Suggestion:
                content = new SearchWidget(context, item);
                break;
            default:
                content = new BuiltInWidget(context, item, types[item.intValue]);
                break;
        }
        return wrap(context, item, content, host);
    }

    private static WidgetContainer wrap(Context context, Item item, View content, DragCallback host) {
        WidgetContainer container = new WidgetContainer(context, null);
        container.setItem(item);
        container.setTag(item);
        container.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setOnLongClickListener(v -> {
            // In edit mode a long press drags the widget with the WIDGET drag type, for app
            // widgets and built-in ones alike. Otherwise it shows the item menu, but only when the
            // context is an Activity. True is returned in every case, so the long press is
            // consumed even when neither branch runs.
            if (Home.instance != null && Home.instance.editMode) {
                DragState.startDrag(container, item, LauncherItem.ItemType.WIDGET, dragSource(host));
            } else if (context instanceof Activity) {
                ItemPopup.showItemMenu((Activity) context, container, item, new ItemPopup.ItemMenuListener(), false, true);
            }
            return true;
        });
        return container;
    }
}
