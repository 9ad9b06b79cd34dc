/*
 * Lists every installed app except this launcher as HideAppItem entries whose visibility the user
 * can toggle, and hands the edited list to ApplyHideChangesListener on Apply. onCreate builds the
 * adapter over items, wires listeners, then starts LoadAppsTask on the thread pool. The background
 * step sorts apps by label and wraps each with its stored state, putting Gone apps first. The UI
 * step hides the loading overlay and refills items in place. binding and items are package-visible
 * because ApplyHideChangesListener reads both.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.HideAppItem;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;
import com.launcher.launcher2022.R;

import app.adapter.HideAppAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.launcher.AppRepository;
import app.launcher.DefaultAppResolver;
import app.launcher.LauncherPrefs;

import app.binding.ActivitySettingsHideAppsSelectBinding;

public class SettingsHideAppsSelect extends SettingsActivityBase {
    ActivitySettingsHideAppsSelectBinding binding;
    private HideAppAdapter adapter;
    /**
     * Holds HideAppItem objects. LoadAppsTask refills it in place, and ApplyHideChangesListener
     * walks it on a background thread.
     */
    ArrayList items = new ArrayList();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivitySettingsHideAppsSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupRecyclerView();
        setupListeners();
        loadApps();
    }

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new WrapContentGridLayoutManager(this, 4));
        adapter = new HideAppAdapter(this, items);
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupListeners() {
        // Consume loading clicks to prevent interaction
        binding.loading.setOnClickListener(v -> {
        });

        // Back button
        findViewById(R.id.llBack).setOnClickListener(v -> onBackPressed());

        // Apply button
        binding.apply.setOnClickListener(new ApplyHideChangesListener(this));
    }

    private void loadApps() {
        new LoadAppsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        // Only in dark mode does the grid get the secondary background; otherwise the layout's own
        // background remains.
        if (LauncherPrefs.getInstance().isDarkMode()) {
            binding.recyclerView.setBackgroundColor(getSecondaryBackgroundColor());
        }
    }

    class LoadAppsTask extends AsyncTask<Void, Void, ArrayList> {
        private WeakReference activityRef;

        public LoadAppsTask(SettingsHideAppsSelect activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected ArrayList loadApps(Void... voids) {
            ArrayList result = new ArrayList();
            ArrayList list = new ArrayList();

            list.addAll(AppRepository.getInstance(SettingsHideAppsSelect.this).getApps());
            // Sorts by String.compareTo, which is case-sensitive by UTF-16 code unit, so "Zoom"
            // sorts before "alarm".
            Collections.sort(list, new Comparator() {
                public int compareLabels(App a, App b) {
                    return a.getLabel().compareTo(b.getLabel());
                }

                public int compare(Object o1, Object o2) {
                    return compareLabels((App) o1, (App) o2);
                }
            });

            for (Object o2 : list) {
                App app = (App) o2;

                // Skip self
                if (app.getPackageName().equals(getPackageName())) {
                    continue;
                }

                Item info = Item.newAppItem(app);
                // The item's stored state as an int, compared against enum ordinals.
                int state = info.getState();

                // Inserting at index 0 puts hidden apps first, but in reverse label order. Hidden
                // A, B, C visited in that order end up as C, B, A, followed by the other apps in
                // label order.
                if (state == DefaultAppResolver.ItemVisibility.Gone.ordinal()) {
                    result.add(0, new HideAppItem(info, state));
                } else {
                    result.add(new HideAppItem(info, state));
                }

            }

            return result;
        }

        protected void showApps(ArrayList list) {
            super.onPostExecute(list);
            // Drops the result when the activity reference has been cleared.
            if (activityRef == null || activityRef.get() == null) return;

            SettingsHideAppsSelect activity = (SettingsHideAppsSelect) activityRef.get();
            // Hiding the overlay here is what ends its tap-blocking over the grid and Apply
            // button.
            activity.binding.loading.setVisibility(View.GONE);
            activity.items.clear();
            activity.items.addAll(list);
            activity.adapter.notifyDataSetChanged();
        }

        @Override
        protected ArrayList doInBackground(Void[] voids) {
            return loadApps(voids);
        }

        @Override
        protected void onPostExecute(ArrayList data) {
            showApps(data);
        }
    }
}
