/*
 * Shows the installed apps in a searchable list and saves the app the user picks into a
 * touch-panel slot. The slot index comes from the "position" intent extra. Typing in the search
 * field starts a SearchTask that filters allApps in the background and then refills filteredApps
 * on the main thread. filteredApps is the list given to the adapter, so its contents are replaced
 * in place and the adapter is notified, rather than the list being swapped. Leaving the screen by
 * any route posts EventBus events that resume the touch panel and show it again.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.launcher.launcher2022.R;

import util.DimensionUtils;
import util.Logger;

import app.adapter.AppListAdapter;
import app.adapter.AppSelectListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.launcher.ActionEvent;
import app.launcher.AppRepository;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

import org.greenrobot.eventbus.EventBus;

import app.binding.TouchChooseAppBinding;

public class TouchChooseAppActivity extends SettingsActivityBase {
    private TouchChooseAppBinding binding;
    /**
     * Full app list loaded once in onCreate. The search reads it as the source and never changes
     * it.
     */
    private ArrayList allApps = new ArrayList();
    /**
     * Always the list the adapter displays: a copy of allApps when the query is empty, or the
     * latest search results.
     */
    private ArrayList filteredApps = new ArrayList();
    private AppListAdapter adapter;
    /**
     * At most one search runs at a time. Any earlier task is cancelled before a new one starts.
     */
    private SearchTask searchTask = null;
    /**
     * Touch-panel slot to fill. It stays 0 when the extra is missing.
     */
    private int position = 0;

    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        if (LauncherPrefs.getInstance().isDarkMode()) {
            binding.ivSearch.setColorFilter(getTextColor());
        }
    }

    @Override
    public void onBackPressed() {
        // The binding can be null if back is pressed before onCreate has inflated it.
        if (binding != null)
            LauncherUtils.hideKeyboard(TouchChooseAppActivity.this, binding.etSearch);
        // resume the touch panel
        EventBus.getDefault().post(new ActionEvent("action_resume_touch_panel"));
        // show the touch panel again
        EventBus.getDefault().post(new ActionEvent("action_show_touch_panel", true, 1000));
        // Picking an app also goes through this method, so the panel events fire on both exits: a
        // pick and a plain back press.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TouchChooseAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            // A missing extras bundle throws here and is ignored, which leaves the slot at 0.
            position = getIntent().getExtras().getInt("position");
        } catch (Exception ignored) {
        }
        findViewById(R.id.llBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search icon switches between two states. Opening shows the field and the
                // keyboard and turns the icon into a close button. Closing clears the text, hides
                // the field and keyboard, and restores the title.
                if (binding.etSearch.getVisibility() == View.VISIBLE) {
                    // Clearing the text fires afterTextChanged with an empty query, which restores
                    // the full list.
                    binding.etSearch.setText("");
                    binding.etSearch.setVisibility(View.GONE);
                    binding.tvTitle.setVisibility(View.VISIBLE);
                    LauncherUtils.hideKeyboard(TouchChooseAppActivity.this, binding.etSearch);
                    binding.ivSearch.setImageResource(R.drawable.ic_search_white_48dp);
                } else {
                    binding.etSearch.setText("");
                    binding.etSearch.setVisibility(View.VISIBLE);
                    binding.tvTitle.setVisibility(View.GONE);
                    LauncherUtils.showKeyboard(TouchChooseAppActivity.this, binding.etSearch);
                    binding.ivSearch.setImageResource(R.drawable.icon_btn_close);
                }
            }
        });

        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty query cancels any pending search and shows allApps again straight away,
                // without a background task.
                if (TextUtils.isEmpty(binding.etSearch.getText().toString())) {
                    if (searchTask != null) {
                        searchTask.cancel(true);
                        searchTask = null;
                    }
                    filteredApps.clear();
                    filteredApps.addAll(allApps);
                    adapter.notifyDataSetChanged();
                } else {
                    if (searchTask != null) {
                        if (!searchTask.isCancelled()) {
                            // A cancelled task checks isCancelled between items and before showing
                            // results, so stale results from an older query are dropped.
                            searchTask.cancel(true);
                        }
                        searchTask = null;
                    }
                    searchTask = new SearchTask(TouchChooseAppActivity.this);
                    // The query is normalized with the same flags as the labels in search, so both
                    // sides are compared in the same form.
                    searchTask.execute(DimensionUtils.normalize(binding.etSearch.getText().toString(), true, true));
                }
            }
        });
        // The list is filled after the TextWatcher is attached but before the adapter exists.
        // Nothing sets text in between, so the watcher cannot reach the still-null adapter.
        allApps.addAll(AppRepository.getInstance(TouchChooseAppActivity.this).getApps());
        filteredApps.addAll(allApps);
        binding.rcView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.rcView.setHasFixedSize(true);
        adapter = new AppListAdapter(this, new AppSelectListener() {
            @Override
            public void onAppSelected(App app) {
                // The slot is stored as packageName + "-" + className, for example
                // "com.example.app-com.example.app.Main".
                LauncherPrefs.getInstance().setTouchPackageName(position, app.getPackageName() + "-" + app.getClassName());
                onBackPressed();
            }
        }, filteredApps);
        binding.rcView.setAdapter(adapter);
    }

    class SearchTask extends AsyncTask<String, ArrayList, ArrayList> {

        private WeakReference<TouchChooseAppActivity> activityRef;

        SearchTask(TouchChooseAppActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected ArrayList doInBackground(String... value) {
            return search(value);
        }

        @Override
        protected void onPostExecute(ArrayList searchedApps) {
            showResults(searchedApps);
        }

        private ArrayList search(String... value) {
            ArrayList searchedApps = new ArrayList();
            Logger.debug("search value: " + value[0]);
            // Runs on a background thread and only reads allApps; results go into a new list so
            // filteredApps is not touched off the main thread.
            for (Object item : allApps) {
                App app = (App) item;
                if (isCancelled()) break;
                // Matching is a plain substring test on the normalized label, so the query "cam"
                // matches any label whose normalized form contains "cam" anywhere.
                if (DimensionUtils.normalize(app.getLabel(), true, true).contains(value[0])) {
                    searchedApps.add(app);
                }
            }
            return searchedApps;
        }

        private void showResults(ArrayList searchedApps) {
            super.onPostExecute(searchedApps);
            // Skips results from a task that was cancelled after its search finished.
            if (isCancelled()) return;
            // The activity is reached through the weak reference, and nothing is updated if it has
            // been cleared.
            TouchChooseAppActivity activity = activityRef.get();
            if (activity != null) {
                activity.filteredApps.clear();
                activity.filteredApps.addAll(searchedApps);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
