/*
 * Builds the widget picker's list once the animation this listener is attached to ends. A
 * TaskRunner task walks every installed widget provider. This app's own weather, battery and photo
 * receivers fill the three fixed groups. Every other package gets one WidgetChooseItem in
 * allItems, and its further providers join that item's list. Finally it posts to the UI thread to
 * show allItems in normal mode and hide the progress bar.
 */
package com.ralrefen.openlauncher.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.view.View;

import app.launcher.AppRepository;
import app.launcher.DefaultAppResolver;
import app.launcher.ItemRepository;

import util.Logger;
import util.TaskRunner;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.model.WidgetChooseItem;
import com.ralrefen.openlauncher.widgets.receiver.Battery11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Battery21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Battery22Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo22Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather22Provider;

class WidgetLoadListener extends AnimatorListenerAdapter {
    /**
     * All activity state is reached through parent.activity.
     */
    final ShowContentRunnable parent;

    WidgetLoadListener(ShowContentRunnable outer) {
        super();
        parent = outer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Cleared before loading starts, so the panel can be dragged while the list fills.
        parent.activity.animating = false;

        // Collects the installed widget providers in the background, then fills the list on the UI thread
        TaskRunner.execute(() -> {
            try {
                AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(Application.getInstance2().getApplicationContext());
                for (AppWidgetProviderInfo appWidget : mAppWidgetManager.getInstalledProviders()) {
                    if (appWidget.provider != null) {
                        // A provider from this app that matches none of the nine receiver classes
                        // is dropped.
                        if (appWidget.provider.getPackageName().equals(parent.activity.getPackageName())) {
                            if (appWidget.provider.getClassName().equals(Weather11Provider.class.getName()) || appWidget.provider.getClassName().equals(Weather21Provider.class.getName()) || appWidget.provider.getClassName().equals(Weather22Provider.class.getName())) {
                                parent.activity.weatherItem.setProvider(appWidget.provider);
                                parent.activity.weatherItem.getList().add(appWidget);
                            }

                            if (appWidget.provider.getClassName().equals(Battery11Provider.class.getName()) || appWidget.provider.getClassName().equals(Battery21Provider.class.getName()) || appWidget.provider.getClassName().equals(Battery22Provider.class.getName())) {
                                parent.activity.batteryItem.setProvider(appWidget.provider);
                                parent.activity.batteryItem.getList().add(appWidget);
                            }

                            if (appWidget.provider.getClassName().equals(Photo11Provider.class.getName()) || appWidget.provider.getClassName().equals(Photo21Provider.class.getName()) || appWidget.provider.getClassName().equals(Photo22Provider.class.getName())) {
                                parent.activity.photoItem.setProvider(appWidget.provider);
                                parent.activity.photoItem.getList().add(appWidget);
                            }
                        } else {
                            // These two calendar providers are skipped by class name.
                            if (appWidget.provider.getClassName().equals("com.android.calendar.widget.month.MonthWidgetProvider") || appWidget.provider.getClassName().equals("com.android.calendar.widget.countdown.CountdownWidgetProvider")) {
                                continue;
                            }

                            boolean found = false;
                            // Groups by package with a linear scan of allItems. The first provider
                            // of a package creates its item, and later ones are appended to that
                            // item's list.
                            for (Object item : parent.activity.allItems) {
                                if (((WidgetChooseItem) item).getProvider().getPackageName().equals(appWidget.provider.getPackageName())) {
                                    ((WidgetChooseItem) item).getList().add(appWidget);
                                    found = true;
                                    break;
                                }
                            }

                            if (found) {
                                continue;
                            }

                            // A new group is added when the package has no known App or when the
                            // app's launcher visibility isn't Gone, so widgets of hidden apps are
                            // left out.
                            App app = AppRepository.get(parent.activity).getAppByPackage(appWidget.provider.getPackageName());
                            if (app == null || ItemRepository.getInstance().getVisibility(Item.toIntent(app)) != DefaultAppResolver.ItemVisibility.Gone.ordinal())
                                parent.activity.allItems.add(new WidgetChooseItem(appWidget));
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error("widgetChoose rlContent", e);
            }

            // Runs even after an exception in the scan, so the progress bar always hides. Adapter
            // changes happen here on the UI thread.
            parent.activity.runOnUiThread(() -> {
                parent.activity.adapter.getList().clear();
                parent.activity.adapter.getList().addAll(parent.activity.allItems);
                parent.activity.adapter.setCompactMode(false);
                parent.activity.adapter.notifyDataSetChanged();
                parent.activity.binding.pb.setVisibility(View.GONE);
            });
        });
    }

}
