/*
 * Builds one entry of a widget picker, either from a bare label or from one app's widget provider.
 * The provider form starts its list with a single AppWidgetProviderInfo and takes its label from
 * the app's record in AppRepository. getSearchName derives a normalized form of the label for
 * matching and caches it.
 */
package com.ralrefen.openlauncher.model;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.text.TextUtils;

import java.util.ArrayList;

import app.BaseApplication;
import app.launcher.AppRepository;
import util.DimensionUtils;

public class WidgetChooseItem {
    private String label = "";
    private ArrayList<AppWidgetProviderInfo> list = new ArrayList<>();
    private ComponentName provider;

    private String searchName;

    public WidgetChooseItem(String label) {
        this.label = label;
    }

    public WidgetChooseItem(AppWidgetProviderInfo appWidgetProviderInfo) {
        this.provider = appWidgetProviderInfo.provider;

        list.add(appWidgetProviderInfo);
        // Any failure of the app lookup, including a null result, falls back to the provider's own
        // label from the package manager.
        try {
            label = AppRepository.getInstance(BaseApplication.getInstance()).getAppByPackage(provider.getPackageName()).getLabel();
        } catch (Exception e) {
            label = list.get(0).loadLabel(BaseApplication.getInstance().getPackageManager());
        }
    }

    public String getLabel() {
        return label;
    }

    public ArrayList<AppWidgetProviderInfo> getList() {
        return list;
    }

    public ComponentName getProvider() {
        return provider;
    }

    /**
     * Computed on first use and then reused; a later setLabel does not refresh it unless the
     * cached value is empty.
     */
    public String getSearchName() {
        if (TextUtils.isEmpty(searchName))
            searchName = DimensionUtils.normalize(getLabel(),true, true);
        return searchName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setProvider(ComponentName provider) {
        this.provider = provider;
    }
}
