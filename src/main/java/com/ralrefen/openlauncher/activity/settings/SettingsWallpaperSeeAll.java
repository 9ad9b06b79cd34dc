/*
 * Shows every image of one wallpaper category, received in the "data" extra, in a three-column
 * grid with ads inserted. Tapping an image opens SettingsLSLayout with that image's large and
 * small URLs and style 1. When that screen returns RESULT_OK with data, this activity passes the
 * same result to its own caller and closes, so the choice reaches the screen that opened the list.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.WallpaperListAdapter;
import app.binding.ActivitySettingsWallpaperSeeAllBinding;
import app.launcher.LauncherPrefs;

import com.ralrefen.openlauncher.model.WallpaperApiItem;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;

import ads.AdsManager;

public class SettingsWallpaperSeeAll extends SettingsActivityBase {
    private ActivitySettingsWallpaperSeeAllBinding binding;
    private WallpaperApiItem wallpaperApiItem;
    private WallpaperListAdapter imageAdapter;
    /**
     * This code identifies SettingsLSLayout results in onActivityResult.
     */
    private final int requestCode = 122;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsWallpaperSeeAllBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            wallpaperApiItem = (WallpaperApiItem) getIntent().getExtras().get("data");
        } catch (Exception e) {
        }

        setupGrid();
        setupBackButton();

    }

    private void setupBackButton() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void setupGrid() {
        // setupGrid reads wallpaperApiItem directly, so the extra lookup in onCreate must run
        // first.
        binding.title.setText(wallpaperApiItem.getName());

        imageAdapter = new WallpaperListAdapter(this, new WallpaperListAdapter.ImageSelectListener() {
            @Override
            public void onImageSelected(final WallpaperApiItem.ListImages current) {
                Intent intent = new Intent(SettingsWallpaperSeeAll.this, SettingsLSLayout.class);
                intent.putExtra("url", current.getLarge());
                intent.putExtra("urlSmall", current.getSmall());
                intent.putExtra("style", 1);
                startActivityForResult(intent, requestCode);
            }
        });
        // The adapter's list is refilled from the category and then passed to AdsManager.insertAds
        // with the arguments true and 3.
        imageAdapter.getList().clear();
        imageAdapter.getList().addAll(wallpaperApiItem.getList_images());
        AdsManager.insertAds(imageAdapter.getList(), true, 3);


        GridLayoutManager gridManager = new WrapContentGridLayoutManager(this, 3);
        // A non-null entry fills one of the three columns, and a null entry spans the whole row.
        // An empty list returns 1 before any get(i) is attempted.
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (imageAdapter.getList().isEmpty() || imageAdapter.getList().get(i) != null)
                    return 1;
                return 3;
            }
        });

        binding.recyclerView.setLayoutManager(gridManager);
        binding.recyclerView.setAdapter(imageAdapter);
    }


    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        LauncherPrefs.getInstance().isDarkMode();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancel, leaves this list open so the user can pick again.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
