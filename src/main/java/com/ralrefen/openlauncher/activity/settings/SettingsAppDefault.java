/*
 * Lists the default-app slots and fills each with the stored app if that app can still handle the
 * slot's intent, or else with the first capable launcher app. Tapping a row makes showChoices fill
 * the rcChoose sheet with the capable apps. Picking one writes its package under chooseKey, calls
 * DefaultAppResolver.refreshDefaultApps and rebuilds the rows through loadItems. items and choices
 * are the lists the two adapters were built on, so they are cleared and refilled in place, not
 * replaced.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;

import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.AppDefaultItem;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;

import java.util.ArrayList;

import app.adapter.AppAdapter;
import app.adapter.AppDefaultAdapter;
import app.binding.AppDefaultBinding;
import app.launcher.AppRepository;
import app.launcher.DefaultAppResolver;
import app.launcher.LauncherPrefs;

/**
 * Default apps: one row per slot that DefaultAppResolver fills from LauncherPrefs (phone,
 * contacts, browser, mail, calendar, camera, clock, gallery, files, recorder). A tap lists the
 * installed apps able to serve that slot; picking one stores it and refreshes the resolver.
 */
public class SettingsAppDefault extends SettingsActivityBase {

    // LauncherPrefs keys of the slots, in the order shown.
    private static final int[] KEYS = {9, 10, 1, 8, 2, 3, 4, 5, 6, 7};

    private AppDefaultBinding binding;
    private final ArrayList<AppDefaultItem> items = new ArrayList<>();
    private final ArrayList<App> choices = new ArrayList<>();
    private AppDefaultAdapter adapter;
    private AppAdapter chooseAdapter;
    /**
     * Slot key of the open sheet. showChoices sets it and the picker listener reads it, so a pick
     * is only meaningful after a showChoices call.
     */
    private int chooseKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AppDefaultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.llBack.setOnClickListener(view -> onBackPressed());
        // Tapping the sheet's backdrop dismisses it without saving; the sheet starts hidden.
        binding.rlChoose.setOnClickListener(view -> binding.rlChoose.setVisibility(View.GONE));
        binding.rlChoose.setVisibility(View.GONE);

        adapter = new AppDefaultAdapter(this, items);
        adapter.setListener(position -> showChoices(items.get(position)));
        binding.rcView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.rcView.setAdapter(adapter);

        chooseAdapter = new AppAdapter(this, choices);
        // The pref is written before refreshDefaultApps is called, and the sheet is hidden before
        // loadItems rebuilds the rows. loadItems reads the pref back and keeps the app only if it
        // is still among that slot's findApps results.
        chooseAdapter.setListener(position -> {
            LauncherPrefs.getInstance().setDefaultAppPackage(chooseKey, choices.get(position).getPackageName());
            DefaultAppResolver.refreshDefaultApps(this);
            binding.rlChoose.setVisibility(View.GONE);
            loadItems();
        });
        binding.rcChoose.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.rcChoose.setAdapter(chooseAdapter);

        loadItems();
    }

    /**
     * Rebuilds one row per KEYS entry, in KEYS order. A stored package is kept only when
     * AppRepository knows it and it is among the apps findApps returns for that slot. Otherwise
     * the first capable app stands in, or a blank App made of empty strings when nothing answers,
     * e.g. key 7 with no recorder installed.
     */
    private void loadItems() {
        items.clear();
        for (int key : KEYS) {
            ArrayList<App> apps = findApps(key);
            App app = AppRepository.getInstance(this).findApp(LauncherPrefs.getInstance().getDefaultAppPackage(key));
            if (app == null || !apps.contains(app)) {
                app = apps.isEmpty() ? new App("", "", "") : apps.get(0);
            }
            items.add(new AppDefaultItem(key, app));
        }
        adapter.notifyDataSetChanged();
    }

    private void showChoices(AppDefaultItem item) {
        chooseKey = item.getKey();
        choices.clear();
        choices.addAll(findApps(chooseKey));
        chooseAdapter.notifyDataSetChanged();
        binding.chooseTitle.setText(item.getName(this));
        // tvNull appears when no installed app answers the slot's intent, so an empty sheet still
        // says so.
        binding.tvNull.setVisibility(choices.isEmpty() ? View.VISIBLE : View.GONE);
        binding.rlChoose.setVisibility(View.VISIBLE);
    }

    /**
     * Launcher apps that answer the intent DefaultAppResolver uses for the slot, one per package.
     */
    private ArrayList<App> findApps(int key) {
        ArrayList<App> apps = new ArrayList<>();
        // Flags 0 lists every matching activity. Packages AppRepository does not know are skipped,
        // and several activities of one package collapse to one entry, as judged by App.equals.
        for (ResolveInfo info : getPackageManager().queryIntentActivities(slotIntent(key), 0)) {
            App app = AppRepository.getInstance(this).findApp(info.activityInfo.packageName);
            if (app != null && !apps.contains(app)) {
                apps.add(app);
            }
        }
        return apps;
    }

    /**
     * Maps a slot key to the intent its apps must answer, matching AppDefaultItem.getName. For
     * example, key 9 gives ACTION_DIAL on a tel: URI and key 8 gives ACTION_SENDTO on mailto:. Key
     * 10, and any key not listed, falls to the default, the contacts view intent.
     */
    private static Intent slotIntent(int key) {
        switch (key) {
            case 1:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
            case 2:
                return new Intent(Intent.ACTION_EDIT).setType("vnd.android.cursor.item/event");
            case 3:
                return new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            case 4:
                return new Intent(AlarmClock.ACTION_SET_ALARM);
            case 5:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("content://media/internal/images/media"));
            case 6:
                return new Intent(Intent.ACTION_GET_CONTENT).setType("file/*");
            case 7:
                return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
            case 8:
                return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            case 9:
                return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"));
            default:
                return new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open chooser sheet and stays on the page; only a second back
        // leaves.
        if (binding.rlChoose.getVisibility() == View.VISIBLE) {
            binding.rlChoose.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }
}
