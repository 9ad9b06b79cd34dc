/*
 * Shows the wallpaper choices in a two-column grid and can show an extra button driven by the
 * app's remote base config. If the config holds a wallpaper referral entry, the button shows that
 * entry's name. Tapping it launches the named package if AppRepository finds it installed, or
 * otherwise opens MoreAppActivity with the entry. With no entry, the button stays hidden.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralrefen.openlauncher.activity.MoreAppActivity;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;

import app.adapter.WallpaperAdapter;

import app.launcher.AppRepository;
import app.launcher.LauncherUtils;

import app.binding.WallpaperBinding;

import app.BaseApplication;

public class WallpaperActivity extends SettingsActivityBase {
    private WallpaperBinding binding;

    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WallpaperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.recyclerView.setHasFixedSize(true);
        // The grid uses two columns; the layout manager's own class handles sizing to content.
        binding.recyclerView.setLayoutManager(new WrapContentGridLayoutManager(WallpaperActivity.this, 2));
        // The adapter takes only the activity, so the wallpaper list it shows is decided inside
        // WallpaperAdapter.
        WallpaperAdapter adapter = new WallpaperAdapter(WallpaperActivity.this);
        binding.recyclerView.setAdapter(adapter);
        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A null wallpaper entry hides the button; the config and its referral link are read
        // without any null check of their own.
        if (BaseApplication.getInstance().getBaseConfig().getReferer_link().getWallpaper() != null) {
            binding.getFreeText.setVisibility(View.VISIBLE);
            binding.getFreeText.setText(BaseApplication.getInstance().getBaseConfig().getReferer_link().getWallpaper().getButton_name());
            binding.getFreeText.setOnClickListener(v -> {
                // The config is read again when tapped rather than captured once, so the click
                // uses whatever entry is current at that moment.
                App rsApp = AppRepository.getInstance(WallpaperActivity.this).findApp(BaseApplication.getInstance().getBaseConfig().getReferer_link().getWallpaper().getPackagename());
                if (rsApp != null) {
                    LauncherUtils.launchApp(WallpaperActivity.this, rsApp);
                } else {
                    Intent intent = new Intent(WallpaperActivity.this, MoreAppActivity.class);
                    // The whole referral entry is passed as the "more_app" extra, so
                    // MoreAppActivity gets the same data the button was built from.
                    intent.putExtra("more_app", BaseApplication.getInstance().getBaseConfig().getReferer_link().getWallpaper());
                    WallpaperActivity.this.startActivity(intent);
                }
            });
        } else {
            binding.getFreeText.setVisibility(View.GONE);
        }
    }
}
