/*
 * Lets the user build lock-screen wallpaper entries from gallery images and apply a bitmap as the
 * lock, home or both wallpapers. Picked images are copied on a background task into a per-entry
 * folder under the app files directory, and the new database entry becomes the only active one. A
 * single-image pick also opens the target dialog. The dialog's alpha and visibility, animated by
 * showPreview and onBackPressed, decide what back does. The picking flag links launchPicker, the
 * picker result and onStop.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import util.Logger;
import util.TaskRunner;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.WallpaperDBItem;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;
import com.launcher.launcher2022.R;

import app.adapter.WallpaperAdapter2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.launcher.WidgetConfig;
import app.launcher.LauncherUtils;

import app.binding.SettingsLsWallpaperBinding;

public class SettingsLSWallpaper extends SettingsActivityBase {

    /**
     * Registered in onCreate with a multi-image picker capped at 20 items; launchPicker is the
     * only caller, so that registration must have happened before any launch.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickLauncher;
    // Set while the photo picker is open, so onStop does not finish the screen under it.
    private boolean picking;
    private SettingsLsWallpaperBinding binding;
    private WallpaperAdapter2 adapter;

    private void launchPicker() {
        picking = true;
        // The request limits the picker to images; the registered contract returns a list of URIs,
        // which is empty when the user cancels.
        pickLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    private void setupListeners() {
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.tvEdit.setOnClickListener(view -> {
            // Flips the adapter's edit flag and rebinds every cell so the whole grid redraws in
            // the new mode; the label then reads Done while editing and Edit otherwise.
            adapter.editMode = !adapter.editMode;
            adapter.notifyDataSetChanged();
            binding.tvEdit.setText(adapter.editMode ? R.string.done : R.string.edit);
        });
    }

    // mode: 0 = lock screen, 1 = home screen, anything else = both
    private void setWallpaper(Bitmap bitmap, int mode) {
        binding.pb.setVisibility(View.VISIBLE);
        // Runs on a TaskRunner thread while the progress bar shows; any exception is logged and
        // leaves success false, so no toast appears, but the bar is hidden either way.
        TaskRunner.execute(() -> {
            boolean success = false;
            try {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                // Per-target flags exist only from API 24; below that, setBitmap(bitmap) sets the
                // system wallpaper whatever mode is passed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (mode == 0) {
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                    } else if (mode == 1) {
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                    } else {
                        // Mode 2, as passed by the Both button, and any other value write the same
                        // bitmap twice, once per flag.
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                    }
                } else {
                    wallpaperManager.setBitmap(bitmap);
                }
                success = true;
            } catch (Exception e) {
                Logger.error("setWallpaper " + e.getMessage());
            }

            final boolean ok = success;
            // UI updates are posted back to the main thread, and exceptions thrown there are
            // dropped.
            runOnUiThread(() -> {
                try {
                    if (ok) Toast.makeText(this, R.string.wall_paper_select_successful, Toast.LENGTH_SHORT).show();
                    binding.pb.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
            });

        });
    }

    private void showPreview(Bitmap bitmap) {
        // The dialog fades to full alpha and its content slides up from the offset set in
        // onPostCreate; reaching alpha 1 is what later lets onBackPressed close it.
        binding.llDialog.setVisibility(View.VISIBLE);
        // ViewPropertyAnimator keeps its listener between animations, so clearing it stops the
        // hide listener from onBackPressed setting the dialog GONE after this fade-in.
        binding.llDialog.animate().alpha(1f).setListener(null).start();
        binding.llDialogContent.animate().translationY(0).start();
        // Tapping the backdrop or Cancel only closes the dialog.
        binding.llDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.dialogTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Each target button first closes the dialog through onBackPressed, then applies the
        // bitmap captured by this call: 0 for lock screen, 1 for home screen, 2 for both.
        binding.tvLS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                setWallpaper(bitmap, 0);
            }
        });
        binding.tvHS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                setWallpaper(bitmap, 1);
            }
        });
        binding.tvBoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                setWallpaper(bitmap, 2);
            }
        });
    }

    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
    }

    @Override
    public boolean isRecreateOnThemeChange() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Close the target dialog first while it is shown
        if (binding.llDialog.getAlpha() == 1) {
            binding.llDialog.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.llDialog.setVisibility(View.GONE);
                }
            }).start();
            // The content slides down by its own height while the backdrop fades; GONE is set only
            // when the fade ends.
            binding.llDialogContent.animate().translationY(binding.llDialogContent.getHeight()).start();
        } else if (binding.llDialog.getVisibility() == View.GONE) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsLsWallpaperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.rcView.setHasFixedSize(true);
        binding.rcView.setLayoutManager(new WrapContentGridLayoutManager(this, 2));
        adapter = new WallpaperAdapter2(this);
        binding.rcView.setAdapter(adapter);
        adapter.setListener(new WallpaperAdapter2.WallpaperClickListener() {
            @Override
            public void onAddClick() {
                launchPicker();
            }

            @Override
            public void onWallpaperClick(WallpaperDBItem item) {
                // Every listed entry with status 1 is demoted in memory and in the database before
                // the tapped one is promoted, so only one listed entry stays active.
                for (WallpaperDBItem i : adapter.getList()) {
                    if (i.getStatus() == 1) {
                        i.setStatus(0);
                        Application.getInstance2().getDatabase().updateWallpaperStatus(i, 0);
                    }
                }
                item.setStatus(1);
                Application.getInstance2().getDatabase().updateWallpaperStatus(item, 1);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onDeleteClick(WallpaperDBItem item) {
                Application.getInstance2().getDatabase().deleteWallpaper(item);
                // Deleting the active entry promotes the first entry the database returns, if any
                // remain; the adapter is then reloaded from storage.
                if (item.getStatus() == 1) {
                    List<?> remaining = Application.getInstance2().getDatabase().getAllWallpapers();
                    if (!remaining.isEmpty()) {
                        Application.getInstance2().getDatabase().updateWallpaperStatus((WallpaperDBItem) remaining.get(0), 1);
                    }
                }
                adapter.loadWallpapers();
                adapter.notifyDataSetChanged();
            }
        });
        setupListeners();
        pickLauncher = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(20), result -> {
            // Cleared first, so that a later onStop can finish the screen again.
            picking = false;
            final List<Uri> uriList = result;
            if (!uriList.isEmpty()) {
                binding.pb.setVisibility(View.VISIBLE);
                TaskRunner.execute(() -> {
                    WallpaperDBItem item = new WallpaperDBItem();
                    // The new entry starts active; one image gives the SINGLE style, and two or
                    // more give SHUFFLE.
                    item.setStatus(1);
                    if (uriList.size() > 1) {
                        item.setLsWallpaperStyle(WidgetConfig.PhotoMode.SHUFFLE);
                    } else {
                        item.setLsWallpaperStyle(WidgetConfig.PhotoMode.SINGLE);
                    }
                    // Entries that are currently active are demoted in the database only;
                    // loadWallpapers later replaces the in-memory list.
                    for (WallpaperDBItem i : adapter.getList()) {
                        if (i.getStatus() == 1) {
                            Application.getInstance2().getDatabase().updateWallpaperStatus(i, 0);
                        }
                    }
                    Application.getInstance2().getDatabase().insertWallpaper(item);
                    // The id is read after insertWallpaper, so the folder is keyed by the stored
                    // entry. Example: id 7 with two images gives wallpaper/7/0.jpg and
                    // wallpaper/7/1.jpg. Any leftover folder with that id is cleared first.
                    String path = getFilesDir() + "/wallpaper/" + item.getId() + "/";
                    LauncherUtils.deleteRecursive(new File(path));
                    new File(path).mkdirs();
                    for (int i = 0; i < uriList.size(); i++) {
                        try {
                            Uri imageUri = uriList.get(i);
                            // submit().get() blocks this background thread until Glide has decoded
                            // the image.
                            Bitmap sourceBitmap = com.bumptech.glide.Glide.with(this)
                                    .asBitmap()
                                    .load(imageUri)
                                    .submit()
                                    .get();
                            FileOutputStream out = new FileOutputStream(path + i + ".jpg");
                            // Saved as a JPEG at quality 100 under its position in the pick list;
                            // a failure on one image is logged and the loop moves on, leaving that
                            // index without a file.
                            sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.close();

                            // Only a single-image pick opens the target dialog, using the decoded
                            // bitmap; shuffle sets are saved without it.
                            if (i == 0 && uriList.size() == 1) {
                                runOnUiThread(() -> {
                                    showPreview(sourceBitmap);
                                });
                            }

                        } catch (Exception e) {
                            Logger.error("save ls wallpaper " + e.getMessage());
                        }
                    }
                    // The list is reloaded on this thread, and the success toast shows even when
                    // some images failed.
                    adapter.loadWallpapers();
                    runOnUiThread(() -> {
                        Toast.makeText(this, R.string.wall_paper_select_successful, Toast.LENGTH_SHORT).show();
                        adapter.notifyDataSetChanged();
                        binding.pb.setVisibility(View.GONE);
                    });
                });
                // Logged as soon as the task is queued, before any image is saved.
                Logger.debug("Number of items selected: " + uriList.size());
            } else {
                Logger.debug("No media selected");
            }
        });
        try {
            // When the intent has no extras, getExtras returns null and the exception is
            // swallowed, so the screen just opens. openPick opens the picker at once, and the hint
            // toast shows unless toast is false.
            if (getIntent().getExtras().getBoolean("openPick", false)) {
                launchPicker();
                if (getIntent().getExtras().getBoolean("toast", true))
                    Toast.makeText(this, R.string.ls_customize_pick_image, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Same handling for an intent delivered to the running instance.
            if (intent.getExtras().getBoolean("openPick", false)) {
                launchPicker();
                if (intent.getExtras().getBoolean("toast", true))
                    Toast.makeText(this, R.string.ls_customize_pick_image, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Move the dialog content off screen once its height is known
        binding.llDialogContent.post(() -> {
            // Posting waits for layout, so getHeight is the real height; the dialog is then
            // hidden, which onBackPressed treats as closed.
            binding.llDialogContent.setTranslationY(binding.llDialogContent.getHeight());
            binding.llDialog.setVisibility(View.GONE);
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The screen finishes whenever it stops, so it is never resumed from the back stack.
        // It stays while the photo picker it opened is in front, so the result is not lost.
        if (!picking) finish();
    }
}
