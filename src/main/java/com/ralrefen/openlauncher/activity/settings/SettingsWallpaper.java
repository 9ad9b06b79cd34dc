/*
 * Shows the wallpapers made in the editors as pager pages and turns the chosen one into the
 * device's home and lock wallpaper. Each card opens an editor for result, and onActivityResult
 * decides whether to chain to the home editor or apply the returned item. applyWallpaper runs on
 * TaskRunner: it writes the launcher's saved images and lock-screen header prefs, then calls
 * WallpaperManager, then reloads the pages on the UI thread. The adapter's list is refilled in
 * place by loadWallpapers and read by index from the current pager page.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.launcher.launcher2022.R;
import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.WallpaperNewItem;
import com.ralrefen.openlauncher.service.OverlayService;

import java.util.ArrayList;

import app.adapter.WallpaperPagerAdapter2;
import app.binding.SettingsWallpaperBinding;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;
import util.Logger;
import util.TaskRunner;

/**
 * Wallpapers made in the editors, one page each, with an empty page (id -1) at the end to add one.
 * The lock-screen card opens SettingsLSLayout and the home card SettingsWallpaperHome on the
 * page's item; "current" sets the shown item as the device wallpaper. An item coming back from
 * an editor or from SettingsWallpaperAddNew is set at once.
 */
public class SettingsWallpaper extends SettingsActivityBase {

    /**
     * These request codes tell onActivityResult which screen answered: the add screen, the
     * lock-screen editor or the home editor.
     */
    private final int requestCodeAdd = 124;
    private final int requestCodeEditLs = 125;
    private final int requestCodeEditHome = 126;

    private SettingsWallpaperBinding binding;
    private WallpaperPagerAdapter2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsWallpaperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.llBack.setOnClickListener(view -> onBackPressed());
        binding.tvAddNew.setOnClickListener(view -> openAddNew());
        binding.tvCurrent.setOnClickListener(view -> {
            // Guards the index. With two stored wallpapers the list holds three items, so pages 0
            // to 2 pass. Page 2 is the add page, and its id of -1 makes applyWallpaper return at
            // once.
            if (adapter.getCount() > binding.viewPager.getCurrentItem()) {
                applyWallpaper(adapter.getWallpapers().get(binding.viewPager.getCurrentItem()));
            }
        });

        adapter = new WallpaperPagerAdapter2(this);
        adapter.setListener(new WallpaperPagerAdapter2.WallpaperActionListener() {
            // Lock-screen card of the page.
            @Override
            public void onApply(WallpaperNewItem item) {
                // The add page (id -1) opens the add screen instead of an editor.
                if (item.getId() == -1) {
                    openAddNew();
                    return;
                }
                Intent intent = new Intent(SettingsWallpaper.this, SettingsLSLayout.class);
                intent.putExtra("data", item);
                startActivityForResult(intent, requestCodeEditLs);
            }

            // Home card of the page.
            @Override
            public void onDelete(WallpaperNewItem item) {
                // Same add-page check as the lock-screen card.
                if (item.getId() == -1) {
                    openAddNew();
                    return;
                }
                Intent intent = new Intent(SettingsWallpaper.this, SettingsWallpaperHome.class);
                intent.putExtra("data", item);
                startActivityForResult(intent, requestCodeEditHome);
            }
        });
        binding.viewPager.setAdapter(adapter);
        binding.pagerIndicator.setViewPager(binding.viewPager);
        loadWallpapers();
    }

    private void openAddNew() {
        startActivityForResult(new Intent(this, SettingsWallpaperAddNew.class), requestCodeAdd);
    }

    /**
     * Shows the stored wallpapers plus the add page, on the page of the current wallpaper.
     */
    private void loadWallpapers() {
        // The database returns a raw list, so each entry is cast to WallpaperNewItem. The
        // adapter's own list is cleared and refilled rather than replaced.
        ArrayList list = Application.getInstance2().getDatabase().getNewWallpapers();
        adapter.getWallpapers().clear();
        for (Object item : list) {
            adapter.getWallpapers().add((WallpaperNewItem) item);
        }
        // The add page goes last, after every stored wallpaper.
        adapter.getWallpapers().add(new WallpaperNewItem(-1L));
        adapter.notifyDataSetChanged();
        // Jumps without animation to the page whose id matches the stored current id. When none
        // matches, the pager stays where it was.
        long currentId = LauncherPrefs.getInstance().getNewWallpaperCurrentId();
        for (int i = 0; i < adapter.getWallpapers().size(); i++) {
            if (adapter.getWallpapers().get(i).getId() == currentId) {
                binding.viewPager.setCurrentItem(i, false);
                break;
            }
        }
        binding.llContent.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the add screen and the lock-screen editor count only with RESULT_OK and
        // data. An editHome extra of true sends the returned item on to the home editor; otherwise
        // the item is applied now.
        if (requestCode == requestCodeAdd || requestCode == requestCodeEditLs) {
            if (resultCode == RESULT_OK && data != null) {
                WallpaperNewItem item = (WallpaperNewItem) data.getExtras().get("data");
                if (data.getBooleanExtra("editHome", false)) {
                    Intent intent = new Intent(this, SettingsWallpaperHome.class);
                    intent.putExtra("data", item);
                    startActivityForResult(intent, requestCodeEditHome);
                } else {
                    applyWallpaper(item);
                }
            }
        } else if (requestCode == requestCodeEditHome) {
            // The home editor's result is applied whenever data comes back, whatever the result
            // code.
            if (data != null) {
                applyWallpaper((WallpaperNewItem) data.getExtras().get("data"));
            }
        }
    }

    /**
     * Sets the item as the current wallpaper: saved home and lock images, lock-screen header
     * style, then the system wallpaper, off the main thread.
     */
    private void applyWallpaper(WallpaperNewItem itemToSet) {
        // Null items and the add page are ignored.
        if (itemToSet == null || itemToSet.getId() == -1) {
            return;
        }
        // The loading overlay stays up until the final UI block hides it, and that block runs
        // after success and failure alike.
        binding.flLoading.setVisibility(View.VISIBLE);
        TaskRunner.execute(() -> {
            try {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(SettingsWallpaper.this);
                // Either image may be null; for example, decodeFile returns null for a missing
                // file. Each save and each setBitmap below is then skipped for that image.
                Bitmap lsBitmap = BitmapFactory.decodeFile(itemToSet.getLsPath());
                Bitmap homeBitmap = itemToSet.getHomeBitmap(SettingsWallpaper.this);
                if (homeBitmap != null) {
                    LauncherUtils.saveHomeWallpaper(SettingsWallpaper.this, homeBitmap, itemToSet.isHomeBlur());
                }
                if (lsBitmap != null) {
                    LauncherUtils.saveSingleWallpaper(SettingsWallpaper.this, lsBitmap);
                }
                // Header colour and typeface are copied from the item, and the time height is
                // reset to 0.
                LauncherPrefs.getInstance().setLsCustomHeaderColor(itemToSet.getHeaderColor());
                LauncherPrefs.getInstance().setLsCustomHeaderTypeface(itemToSet.getHeaderTypefacePosition(), itemToSet.getHeaderTypefaceInt());
                LauncherPrefs.getInstance().setLsCustomHeaderTimeHeight(0);
                // drawNC(null) runs on the UI thread, and only while OverlayService.overlayService
                // is set.
                runOnUiThread(() -> {
                    if (OverlayService.overlayService != null) {
                        OverlayService.overlayService.drawNC(null);
                    }
                });
                // This is recorded before WallpaperManager is called, so it is set even if
                // setBitmap then throws.
                LauncherPrefs.getInstance().setLastTimeSetWallpaper(System.currentTimeMillis());
                // From API 24 the two images go to separate targets with FLAG_SYSTEM and
                // FLAG_LOCK; a null crop uses the whole bitmap and true allows backup. Earlier
                // versions have only the single setBitmap, so only the home image is set there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (homeBitmap != null) {
                        wallpaperManager.setBitmap(homeBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                    }
                    if (lsBitmap != null) {
                        wallpaperManager.setBitmap(lsBitmap, null, true, WallpaperManager.FLAG_LOCK);
                    }
                } else if (homeBitmap != null) {
                    wallpaperManager.setBitmap(homeBitmap);
                }
                // The current id is stored only when every step above finished without an
                // exception, so a failed set leaves the previous one current.
                LauncherPrefs.getInstance().setNewWallpaperCurrentId(itemToSet.getId());
                runOnUiThread(() -> Toast.makeText(SettingsWallpaper.this, R.string.wall_paper_select_successful, Toast.LENGTH_SHORT).show());
            } catch (Exception e) {
                // Any exception is logged and shown in a toast; steps already done are not undone.
                Logger.exception("set wallpaper", e);
                runOnUiThread(() -> Toast.makeText(SettingsWallpaper.this, "Could not set wallpaper", Toast.LENGTH_SHORT).show());
            }
            // Runs after either path: it hides the loader and reloads the pages, so the pager
            // moves to the current wallpaper.
            runOnUiThread(() -> {
                binding.flLoading.setVisibility(View.GONE);
                loadWallpapers();
            });
        });
    }
}
