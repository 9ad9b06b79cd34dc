/*
 * Lists the apps whose stored state is the Gone ordinal in a four-column grid, and opens
 * SettingsHideAppsSelect when the adapter's add callback fires. Every onResume starts
 * LoadHiddenAppsTask on the thread pool. Its background step filters AppRepository's apps through
 * ItemRepository, and its UI step refills hiddenApps in place before notifying the adapter.
 * Because loading happens on resume, returning from the select screen shows the updated set.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import util.Logger;

import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;

import app.adapter.AppSearchAdapter;
import app.adapter.AddAppListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.launcher.AppRepository;
import app.launcher.DefaultAppResolver;
import app.launcher.ItemRepository;

import app.binding.ActivitySettingsHideAppsBinding;

public class SettingsHideApps extends SettingsActivityBase {
    /**
     * Never reassigned after construction; LoadHiddenAppsTask clears and refills this same list,
     * then tells the adapter the data changed.
     */
    private ArrayList hiddenApps;
    private AppSearchAdapter adapter;
    private ActivitySettingsHideAppsBinding binding;

    public SettingsHideApps() {
        this.hiddenApps = new ArrayList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsHideAppsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupRecyclerView();
        setupBackButton();
    }

    private void setupRecyclerView() {
        binding.rcView.setLayoutManager(new WrapContentGridLayoutManager(this, 4));
        // The adapter receives hiddenApps here, so later in-place changes to it are followed by
        // notifyDataSetChanged.
        adapter = new AppSearchAdapter(this, hiddenApps, new AddAppListener() {
            @Override
            public void onAddApp() {
                startActivity(new Intent(SettingsHideApps.this, SettingsHideAppsSelect.class));
            }
        });
        binding.rcView.setAdapter(adapter);
    }

    private void setupBackButton() {
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate. THREAD_POOL_EXECUTOR runs the
        // task in parallel instead of on AsyncTask's default serial executor.
        new LoadHiddenAppsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    class LoadHiddenAppsTask extends AsyncTask<Void, Void, ArrayList> {
        /**
         * showHiddenApps returns early when this reference has been cleared.
         */
        private WeakReference activityRef;

        public LoadHiddenAppsTask(SettingsHideApps activity) {
            this.activityRef = new WeakReference(activity);
        }

        protected void onPreExecute() {
            super.onPreExecute();
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        protected ArrayList loadHiddenApps(Void... voids) {
            ArrayList hidden = new ArrayList();
            // Any exception is logged and the apps collected so far are returned, so a failure
            // yields a partial or empty list.
            try {
                List<App> apps = AppRepository.getInstance(SettingsHideApps.this).getApps();
                for (App app : apps) {
                    // An app counts as hidden only when its state equals exactly the Gone ordinal;
                    // every other value is treated as shown.
                    if (ItemRepository.getInstance().getItemState(Item.toIntent(app))
                            == DefaultAppResolver.ItemVisibility.Gone.ordinal()) {
                        hidden.add(app);
                    }
                }
            } catch (Exception e) {
                Logger.error("async", e);
            }
            return hidden;
        }

        protected void showHiddenApps(ArrayList hidden) {
            super.onPostExecute(hidden);
            if (activityRef == null || activityRef.get() == null) return;

            SettingsHideApps activity = (SettingsHideApps) activityRef.get();
            activity.binding.progressBar.setVisibility(View.GONE);
            // Clearing and adding keeps the same list object, then the adapter is notified.
            activity.hiddenApps.clear();
            activity.hiddenApps.addAll(hidden);
            activity.adapter.notifyDataSetChanged();
        }

        @Override
        protected ArrayList doInBackground(Void[] params) {
            return loadHiddenApps(params);
        }

        @Override
        protected void onPostExecute(ArrayList data) {
            showHiddenApps(data);
        }
    }
}
