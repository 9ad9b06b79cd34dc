/*
 * Shows the apps in one app-library category as a four-column grid, where tapping an app removes
 * it and the add tile opens SettingsALChildSelect for this category. The category id arrives in
 * the "categoryId" extra. The category's app list is rebuilt from AppRepository on every onResume,
 * so changes made in the select screen appear on return. Removals are written straight to
 * AppCategoryDb; hasChanges only decides whether Home's app library is reloaded on back.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import util.Logger;
import util.TaskRunner;

import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;
import com.launcher.launcher2022.R;

import app.adapter.AppPickerAdapter;
import app.adapter.AppPickerListener;

import com.ralrefen.openlauncher.model.CategoryItem;

import app.category.AppCategoryDb;

import app.binding.SettingsAlChildBinding;
import app.launcher.AppRepository;
import app.launcher.LauncherPrefs;

import java.util.ArrayList;
import java.util.List;

public class SettingsALChild extends SettingsActivityBase {
    private SettingsAlChildBinding binding;
    private CategoryItem category;
    private AppCategoryDb database;
    private AppPickerAdapter adapter;
    private boolean hasChanges = false;

    private void setupBackButton() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void setupRecycler() {
        binding.recyclerView.setLayoutManager(new WrapContentGridLayoutManager(this, 4));
        adapter = new AppPickerAdapter(this, category.getApps(), new AppPickerListener() {
            @Override
            public void onAppClick(App app) {
                // The app is dropped from the shown list, then its category id is set to 9 and
                // saved at once; there is no undo here.
                category.getApps().remove(app);
                adapter.notifyDataSetChanged();

                app.setCategoryId(9);
                database.updateCategory(app);
                hasChanges = true;
            }

            @Override
            public void onAddClick() {
                Intent intent = new Intent(SettingsALChild.this, SettingsALChildSelect.class);
                intent.putExtra("categoryId", category.getId());
                startActivity(intent);
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsAlChildBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // -1 marks a missing id; the screen finishes before category is set, which onResume checks
        // for.
        int id = getIntent().getExtras().getInt("categoryId", -1);
        if (id == -1) {
            finish();
            return;
        }

        category = new CategoryItem(id);
        // The title is the category's name followed by the localized suffix.
        binding.titleText.setText(category.getName() + " " + getString(R.string.al_settings_child_title));

        database = new AppCategoryDb(this);
        // Preparation failures are only logged; the screen continues, and later updateCategory
        // calls go to this same object.
        try {
            database.checkAndUpdate();
            database.openDatabase();
        } catch (Exception ex) {
            Logger.error("creat, open db", ex);
        }

        // setupRecycler needs category, because the adapter is built on its app list.
        setupRecycler();
        setupBackButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards the case where onCreate returned early without creating category.
        if (category == null) {
            return;
        }

        if (binding != null) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        // Filters the full app list on a background task; if an exception occurs part way, the
        // apps matched so far are still shown.
        TaskRunner.execute(() -> {
            ArrayList<App> appsByCategory = new ArrayList<>();
            try {
                List<App> apps = AppRepository.getInstance(SettingsALChild.this).getAll();
                for (App app : apps) {
                    if (app.getCategoryId() == category.getId()) {
                        appsByCategory.add(app);
                    }
                }
            } catch (Exception exception) {
                Logger.error("get list category", exception);
            }

            // The list is swapped on the UI thread because the adapter was built on this same
            // list.
            runOnUiThread(() -> {
                binding.progressBar.setVisibility(View.GONE);
                category.getApps().clear();
                category.getApps().addAll(appsByCategory);
                adapter.notifyDataSetChanged();
            });
        });
    }

    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        LauncherPrefs.getInstance().isDarkMode();
    }

    @Override
    public void onBackPressed() {
        try {
            // Removals were already saved as they happened, so back only reloads Home's app
            // library.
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
}
