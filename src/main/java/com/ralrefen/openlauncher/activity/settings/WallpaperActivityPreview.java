/*
 * Previews one wallpaper, picked by the "position" extra as an index into
 * WidgetConfig.previewIcons, and applies it in a background WallpaperApplyTask. On API 24 and
 * newer, Apply opens an in-activity sheet for choosing lock screen, home screen or both. Below 24
 * it applies at once. The sheet's state lives in llDialog's alpha and visibility: onPostCreate
 * hides it, Apply fades it in, and onBackPressed fades it out or closes the activity. The applying
 * flag is shared between the click handlers and the task so that only one apply runs at a time.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alnolor.base.BaseAdsActivity;
import com.launcher.launcher2022.R;

import util.Logger;

import app.launcher.WidgetConfig;
import app.launcher.LauncherUtils;

import app.binding.WallpaperPreviewBinding;

public class WallpaperActivityPreview extends BaseAdsActivity {
    private WallpaperPreviewBinding binding;
    /**
     * Set in onPreExecute and cleared in onWallpaperApplied. Both run on the main thread, so the
     * click handlers see it reliably.
     */
    private boolean applying = false;
    /**
     * Index into WidgetConfig.previewIcons, used both for the preview image and for every
     * wallpaper the task applies.
     */
    private int position = 0;

    @Override
    public void onBackPressed() {
        // Fully visible sheet: fade it out and slide its content down by its own height, then set
        // it GONE when the fade ends.
        if (binding.llDialog.getAlpha() == 1) {
            binding.llDialog.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    binding.llDialog.setVisibility(View.GONE);
                }
            }).start();
            binding.llDialogContent.animate().translationY(binding.llDialogContent.getHeight()).start();
        } else if (binding.llDialog.getVisibility() == View.GONE) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WallpaperPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Unlike TouchChooseAppActivity, a missing extras bundle is not caught here.
        position = getIntent().getExtras().getInt("position");
        binding.ivPreview.setImageResource(WidgetConfig.previewIcons[position]);
        binding.tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (applying) return;
                // The sheet is shown only where lock and home wallpapers can be set separately.
                // Older versions go straight to applying with code 2.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.llDialog.setVisibility(View.VISIBLE);
                    // Clearing the listener matters: the hide animation left a listener that sets
                    // the sheet GONE on end, and without this the show animation would hide the
                    // sheet again.
                    binding.llDialog.animate().alpha(1).setListener(null).start();
                    binding.llDialogContent.animate().translationY(0).start();
                } else {
                    new WallpaperApplyTask().execute(2);
                }
            }
        });
        binding.tvLS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed first, whether or not an apply is already running; the
                // task then uses code 0 for lock screen.
                onBackPressed();
                if (applying) return;
                new WallpaperApplyTask().execute(0);
            }
        });
        binding.tvHS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                if (applying) return;
                // Code 1 sets the home screen only.
                new WallpaperApplyTask().execute(1);
            }
        });
        binding.tvBoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                if (applying) return;
                // Code 2 sets both screens.
                new WallpaperApplyTask().execute(2);
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.llDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.dialogTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Sticky immersive mode, with the layout extended under the status and navigation bars.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Posted so it runs after layout, once getHeight returns the measured height. The content
        // then starts fully below its resting place, and onBackPressed sees the sheet as GONE.
        binding.llDialogContent.post(() -> {
            binding.llDialogContent.setTranslationY(binding.llDialogContent.getHeight());
            binding.llDialog.setVisibility(View.GONE);
        });
    }

    class WallpaperApplyTask extends AsyncTask<Integer, Void, Void> {
        /**
         * Recorded on the background thread and read in onPostExecute, which runs after
         * doInBackground returns.
         */
        private boolean failed = false;

        @Override
        protected Void doInBackground(Integer... values) {
            return applyWallpaper(values);
        }

        @Override
        protected void onPostExecute(Void unused) {
            onWallpaperApplied(unused);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            applying = true;
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        // values[0]: 0 = lock screen, 1 = home screen, anything else = both
        private Void applyWallpaper(Integer... values) {
            try {
                WallpaperManager manager = WallpaperManager.getInstance(WallpaperActivityPreview.this);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (values[0] == 0) {
                        // The lock-only choice saves the bitmap file, while the home-only choice
                        // below does not.
                        manager.setResource(WidgetConfig.previewIcons[position], WallpaperManager.FLAG_LOCK);
                        saveWallpaperFile();
                    } else if (values[0] == 1) {
                        manager.setResource(WidgetConfig.previewIcons[position], WallpaperManager.FLAG_SYSTEM);
                    } else {
                        manager.setResource(WidgetConfig.previewIcons[position], WallpaperManager.FLAG_LOCK);
                        manager.setResource(WidgetConfig.previewIcons[position], WallpaperManager.FLAG_SYSTEM);
                        saveWallpaperFile();
                    }
                } else {
                    // Before API 24 the single setResource call sets the system wallpaper, and the
                    // file is saved as for the lock and both choices.
                    manager.setResource(WidgetConfig.previewIcons[position]);
                    saveWallpaperFile();
                }
            } catch (Exception e) {
                Logger.exception("set wallpaper", e);
                // Any failure is only logged. Marking failed suppresses the success toast, so the
                // user gets no message either way.
                failed = true;
            }
            return null;
        }

        private void onWallpaperApplied(Void aVoid) {
            // The progress bar is hidden and applying is cleared whether or not the apply failed,
            // so the user can try again.
            super.onPostExecute(aVoid);
            binding.progressBar.setVisibility(View.GONE);
            if (!failed) {
                Toast.makeText(WallpaperActivityPreview.this, getResources().getString(R.string.wall_paper_select_successful), Toast.LENGTH_SHORT).show();
            }
            applying = false;
        }

        private void saveWallpaperFile() {
            // The file is written only on API 33 and newer. Its errors are logged but do not set
            // failed, so the success toast still shows.
            if (Build.VERSION.SDK_INT >= 33) {
                try {
                    // The same resource is decoded again here, separately from the setResource
                    // calls above.
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), WidgetConfig.previewIcons[position]);
                    LauncherUtils.saveSingleWallpaper(WallpaperActivityPreview.this, bitmap);
                } catch (Exception ex) {
                    Logger.error("save file wallpaper shuffle " + ex.getMessage());
                }
            }
        }
    }
}
