/*
 * Offers the bundled wallpapers, then applies the chosen one as the system wallpaper and saves
 * copies for the launcher before moving on. Tapping a swatch in the horizontal list updates the
 * preview. Continue applies the adapter's selectedPosition, while skip and back first reset it to
 * the first wallpaper. applySelectedWallpaper shows a loading overlay and runs decoding, blurring,
 * saving and setting on a TaskRunner task. It then returns to the main thread for
 * proceedToNextScreen, which marks the step shown and opens the permission step or the home
 * screen. When the step is not due, onCreate goes straight there.
 */
package com.ralrefen.openlauncher.activity.start;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import util.Logger;
import util.Prefs;
import util.TaskRunner;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.WallpaperNewItem;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.alnolor.base.BaseAdsActivity;
import com.alnolor.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import app.adapter.ColorSwatchAdapter;
import ads.AdsManager;
import app.binding.StartWallpaperBinding;
import blur.BlurHelper;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

public class StartWallpaper extends BaseAdsActivity {

    private StartWallpaperBinding binding;
    private ColorSwatchAdapter wallpaperAdapter;

    // Stock wallpapers bundled in res/drawable (w1..w10).
    private final int[] wallpaperResIds = {
            R.drawable.w1, R.drawable.w2, R.drawable.w3, R.drawable.w4,
            R.drawable.w5, R.drawable.w6, R.drawable.w7, R.drawable.w8,
            R.drawable.w9, R.drawable.w10,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);

        if (!Prefs.getInstance().isWallpaperStep()) {
            proceedToNextScreen();
            return;
        }

        binding = StartWallpaperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupWallpaperList();
        setupClickListeners();

        // The returned view is discarded here. This call is made only when the permission step
        // will follow, and PermissionActivity calls the same method when it fills its ad slot.
        if (Prefs.getInstance().isPermissionStep()) {
            AdsManager.getPermissionNativeView();
        }
    }

    private void setupClickListeners() {
        StartWallpaper activity = this;
        binding.tvSkip.setOnClickListener(view -> {
            // Skip forces index 0, which is w1, and redraws so the list shows that choice before
            // it is applied.
            activity.wallpaperAdapter.selectedPosition = 0;
            activity.wallpaperAdapter.notifyDataSetChanged();
            activity.applySelectedWallpaper();
        });
        binding.tvContinue.setOnClickListener(view -> activity.applySelectedWallpaper());
    }

    private void setupWallpaperList() {
        wallpaperAdapter = new ColorSwatchAdapter(wallpaperResIds);
        wallpaperAdapter.setListener(new ColorSwatchAdapter.OnSwatchClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes wallpaperResIds directly, so swatches and the array share
                // order; for example, position 2 previews w3. Only the preview changes here.
                binding.ivPreview.setImageResource(wallpaperResIds[position]);
            }
        });
        binding.rcView.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rcView.setHasFixedSize(true);
        binding.rcView.setAdapter(wallpaperAdapter);
    }

    private void proceedToNextScreen() {
        // Marked shown first, so whichever target opens, this step is not offered again.
        Prefs.getInstance().markWallpaperShown();

        if (Prefs.getInstance().isPermissionStep()) {
            try {
                startActivity(new Intent(this, PermissionActivity.class));
            } catch (Exception e) {
                Logger.logError("start PermissionActivity", e);
            }
            finish();
            return;
        }

        try {
            LauncherUtils.openHomeScreen(this);
        } catch (Exception e) {
            Logger.logError("startHomeLauncher", e);
        }
        finish();
    }

    /**
     * Builds a wallpaper record with fixed defaults: white header, SF_Pro typeface, style 0, and
     * home blur on in the primary color. It inserts the record into the database. The id read
     * after insertion is stored as the current wallpaper and names the folder wallpaperNew/<id>/
     * where the sharp image is written as ls.jpg.
     */
    private WallpaperNewItem saveWallpaperItem(Bitmap bitmap) {
        WallpaperNewItem item = new WallpaperNewItem(0L);
        item.setHeaderColor(Color.WHITE);
        item.setHeaderTypefacePosition(BaseTypeface.STYLE.SF_Pro.ordinal());
        item.setHeaderTypefaceInt(1);
        item.setLsStyle(0);
        item.setHomeStyle(0);
        item.setHomeBlur(true);
        item.setHomeColor(ContextCompat.getColor(this, R.color.colorPrimary));
        item.setHomeGradientColor(ContextCompat.getColor(this, R.color.colorPrimary));

        Application.getInstance2().getDatabase().insertNewWallpaper(item);
        LauncherPrefs.getInstance().setNewWallpaperCurrentId(item.getId());

        String ls_bg = getFilesDir().getPath() + "/wallpaperNew/" + item.getId() + "/";
        String ls_fileName = "ls.jpg";
        LauncherUtils.saveBitmapJpeg(bitmap, ls_bg, ls_fileName);
        return item;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a wallpaper is being applied, which prevents a second background
        // run. Otherwise it behaves like skip.
        if (binding.flLoading.getVisibility() == View.VISIBLE) {
            return;
        }
        wallpaperAdapter.selectedPosition = 0;
        wallpaperAdapter.notifyDataSetChanged();
        applySelectedWallpaper();
    }

    private void applySelectedWallpaper() {
        // The overlay is never hidden here, because proceedToNextScreen finishes the activity once
        // the task ends.
        binding.flLoading.setVisibility(View.VISIBLE);
        StartWallpaper activity = this;
        TaskRunner.execute(() -> {
            try {
                WallpaperManager manager = WallpaperManager.getInstance(activity);
                manager.setWallpaperOffsetSteps(1.0f, 1.0f);
                manager.suggestDesiredDimensions(
                        Application.getInstance2().getScreenWidth(),
                        Application.getInstance2().getScreenHeight());

                Bitmap original = BitmapFactory.decodeResource(
                        activity.getResources(),
                        activity.wallpaperResIds[activity.wallpaperAdapter.selectedPosition]);
                // Blurs with radius 25 and passes a quarter of each dimension. For example, a
                // 1080x1920 source gives 270 and 480.
                Bitmap blurred = BlurHelper.blur(activity, original, 25f, original.getWidth() / 4, original.getHeight() / 4);

                // A null blur result skips the home copy and the home wallpaper, while the
                // original is still saved, recorded and set.
                if (blurred != null) {
                    LauncherUtils.saveHomeWallpaper(activity, blurred, true);
                }
                LauncherUtils.saveSingleWallpaper(activity, original);
                activity.saveWallpaperItem(original);

                // From API 24, the lock screen gets the sharp original and the home screen the
                // blurred copy. Older versions have no per-screen flags, so only the blurred image
                // is set, as the single wallpaper.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    manager.setBitmap(original, null, true, WallpaperManager.FLAG_LOCK);
                    if (blurred != null) {
                        manager.setBitmap(blurred, null, true, WallpaperManager.FLAG_SYSTEM);
                    }
                } else if (blurred != null) {
                    manager.setBitmap(blurred);
                }
            } catch (Exception e) {
                // Any failure in decoding, blurring, saving or setting is only logged, and the
                // flow still moves on.
                Logger.logError("set background default", e);
            }
            // Placed after the catch, so the user leaves this screen whether or not the wallpaper
            // was applied. Navigation and finish run back on the main thread.
            activity.runOnUiThread(() -> activity.proceedToNextScreen());
        });
    }
}
