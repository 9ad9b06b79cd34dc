/*
 * Lets the user toggle which apps belong to one app-library category, shown as a four-column grid
 * of AlSelectItem wrappers. Apps whose default category is this one come first. Each tap changes
 * that app's category and saves it at once through AppCategoryDb; leaving only reloads Home's app
 * library when something changed. The items list is given to AppSelectAdapter at setup and filled
 * in place later from a background task, and the database opened in onCreate is closed in
 * onDestroy.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;

import util.Logger;
import util.TaskRunner;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.AlSelectItem;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;
import com.launcher.launcher2022.R;

import app.adapter.AppSelectAdapter;
import app.adapter.PositionClickListener;

import app.binding.AlChildSelectBinding;
import app.category.AppCategoryDb;
import app.launcher.AppRepository;
import app.launcher.LauncherPrefs;

import java.util.ArrayList;
import java.util.List;

public class SettingsALChildSelect extends SettingsActivityBase {

    private AlChildSelectBinding binding;
    private ArrayList<AlSelectItem> items = new ArrayList<>();
    private int categoryId = -1;
    private boolean hasChanges = false;
    private AppCategoryDb database;

    private AppSelectAdapter adapter;

    private void setupListeners() {
        // Back and Done both leave through onBackPressed, so the Home reload runs either way.
        findViewById(R.id.llBack).setOnClickListener(view -> onBackPressed());
        binding.tvDone.setOnClickListener(view -> onBackPressed());
    }

    private void setupRecycler() {
        binding.rcView.setLayoutManager(new WrapContentGridLayoutManager(this, 4));

        adapter = new AppSelectAdapter(items, categoryId);
        adapter.setListener(new PositionClickListener() {
            @Override
            public void onClick(int position) {
                AlSelectItem item = items.get(position);
                App app = item.getApp();

                // Three-way toggle, example with categoryId 5: an app in 5 whose default is 5 goes
                // to 9; an app in 5 whose default is 3 returns to 3; an app in 3 moves to 5.
                if (app.getCategoryId() == categoryId) {
                    if (app.getCategoryId() == item.getDefaultCategoryId()) {
                        app.setCategoryId(9);
                    } else {
                        app.setCategoryId(item.getDefaultCategoryId());
                    }
                } else {
                    app.setCategoryId(categoryId);
                }

                // Saved on every tap, and only the tapped row is rebound.
                database.updateCategory(app);
                adapter.notifyItemChanged(position);
                hasChanges = true;
            }
        });
        binding.rcView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AlChildSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // -1 marks a missing extra; the screen finishes before any setup runs.
        categoryId = getIntent().getExtras().getInt("categoryId", -1);
        if (categoryId == -1) {
            finish();
            return;
        }

        String categoryName = Application.getInstance2().getDatabase().getCategoryName(categoryId);
        binding.tvTitle.setText(categoryName);
        // The localized message holds the placeholder "xxxxxx", which is replaced with the
        // category name.
        binding.tvMsg.setText(getString(R.string.al_settings_child_select_msg).replace("xxxxxx", categoryName));

        database = new AppCategoryDb(this);
        try {
            database.checkAndUpdate();
            database.openDatabase();
        } catch (Exception ex) {
            Logger.error("creat, open db", ex);
        }

        setupRecycler();
        setupListeners();

        // Built off the main thread: items whose default category is this one come first, then all
        // others, each group in AppRepository order.
        TaskRunner.execute(() -> {
            ArrayList<AlSelectItem> itemSelected = new ArrayList<>();
            ArrayList<AlSelectItem> itemNotSelected = new ArrayList<>();
            List<App> apps = AppRepository.getInstance(SettingsALChildSelect.this).getAll();
            for (App app : apps) {
                AlSelectItem item = new AlSelectItem(app);
                // Ordering uses the default category, not the current one, so an app added here by
                // a tap stays in the lower group on the next load.
                if (item.getDefaultCategoryId() == categoryId) {
                    itemSelected.add(item);
                } else {
                    itemNotSelected.add(item);
                }
            }
            itemSelected.addAll(itemNotSelected);
            runOnUiThread(() -> {
                // The progress bar is hidden only here, after the list is filled on the UI thread.
                binding.progressBar.setVisibility(View.GONE);
                items.clear();
                items.addAll(itemSelected);
                adapter.notifyDataSetChanged();
            });
        });
    }

    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        if (LauncherPrefs.getInstance().isDarkMode()) {
            binding.rcView.setBackgroundColor(getSecondaryBackgroundColor());
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (hasChanges) {
                if (Home.instance != null && Home.instance.binding != null) {
                    Home.instance.binding.appLibrary.initAll(false);
                }
            }
        } catch (Exception exception) {
            Logger.error("save al", exception);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // database stays null when onCreate returned early for a missing id.
        if (database != null) {
            database.close();
        }
        super.onDestroy();
    }
}
