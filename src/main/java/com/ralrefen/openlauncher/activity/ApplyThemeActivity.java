/*
 * Lets the user choose which parts of an installed theme package to apply (font, wallpaper,
 * layout, back) and applies them in the background. Defaults come from intent extras, overridden
 * by IconPackManager's stored config. OK sets the package as icon pack, reinitialises
 * IconPackManager, restarts the overlay services and returns to the home screen. The static
 * applying flag and current reference let a recreated instance show progress and receive
 * completion of an apply begun by an earlier one.
 */
package com.ralrefen.openlauncher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import util.DimensionUtils;
import util.TaskRunner;

import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.IconPackManager;
import com.ralrefen.openlauncher.theme.ThemeSettings;
import com.alnolor.base.BaseAdsActivity;
import com.launcher.launcher2022.R;

import app.binding.ActivityApplyThemeBinding;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

public class ApplyThemeActivity extends BaseAdsActivity {
    private ActivityApplyThemeBinding binding;

    private String themePackage = "";
    private boolean usingFont = false, usingWallpaper = false, usingLayout = false, usingBack = false;
    /**
     * Static so it survives recreation; while it is true, bindViewState shows the progress bar
     * instead of the options.
     */
    private static boolean applying = false;
    /** The live instance, which receives completion of an apply started by an earlier instance. */
    private static ApplyThemeActivity current;

    /**
     * Extras supply defaults, but a non-null array from getConfigApply replaces all four, in the
     * order font, wallpaper, layout, back; with neither, every option is false.
     */
    private void loadIntentExtras() {
        themePackage = getIntent().getStringExtra("packageName");
        usingFont = getIntent().getBooleanExtra("usingFont", false);
        usingWallpaper = getIntent().getBooleanExtra("usingWallpaper", false);
        usingLayout = getIntent().getBooleanExtra("usingLayout", false);
        usingBack = getIntent().getBooleanExtra("usingBack", false);

        boolean[] config = IconPackManager.getConfigApply(themePackage);
        if (config != null) {
            usingFont = config[0];
            usingWallpaper = config[1];
            usingLayout = config[2];
            usingBack = config[3];
        }
    }

    private void bindViewState() {
        binding.tvMsg.setText(getString(R.string.apply_theme_msgg).replaceAll("xxxxxx", getString(R.string.app_name)));
        binding.cbFont.setChecked(usingFont);
        binding.cbWallpaper.setChecked(usingWallpaper);
        binding.cbLayout.setChecked(usingLayout);
        binding.cbBack.setChecked(usingBack);

        if (applying) {
            binding.cardView.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.cardView.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityApplyThemeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loadIntentExtras();
        if (TextUtils.isEmpty(themePackage) || !DimensionUtils.isAppInstalled(this, themePackage)) {
            finish();
            return;
        }

        current = this;
        binding.tvCancel.setOnClickListener(view -> finish());
        binding.container.setOnClickListener(view -> finish());
        // The empty listener makes the content clickable, so taps inside it are consumed instead
        // of reaching the container, which finishes on click.
        binding.llContent.setOnClickListener(view -> {
        });

        binding.tvOk.setOnClickListener(view -> {
            binding.cardView.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);

            // Checkboxes are read on the UI thread before the task starts; the task uses only
            // these fields.
            usingFont = binding.cbFont.isChecked();
            usingWallpaper = binding.cbWallpaper.isChecked();
            usingLayout = binding.cbLayout.isChecked();
            usingBack = binding.cbBack.isChecked();

            TaskRunner.execute(() -> {
                // applying stays true until after the one-second pause, so a bindViewState call in
                // that window shows progress.
                applying = true;
                LauncherPrefs.getInstance().setQueueRestart(true);

                LauncherPrefs.getInstance().setIconPack(themePackage);
                IconPackManager.release(true);

                ThemeSettings.get().usingBack(usingBack);
                IconPackManager.init(usingFont, usingWallpaper, usingLayout);

                try {
                    Thread.sleep(1000);
                } catch (Exception ignore) {
                }
                applying = false;

                runOnUiThread(() -> {
                    // Completion goes to the live instance and falls back to the starting one when
                    // none is registered, so the toast, home switch and finish reach the screen in
                    // view.
                    ApplyThemeActivity activity = current != null ? current : ApplyThemeActivity.this;
                    OverlayService.startServiceExt(activity, "ACTION_DRAW_TOUCH");
                    OverlayService.startServiceExt(activity, "ACTION_DRAW_CENTER");
                    Toast.makeText(activity, activity.getResources().getString(R.string.apply_theme_ok), Toast.LENGTH_LONG).show();
                    LauncherUtils.openHomeScreen(activity);
                    activity.finish();
                });
            });
        });

        bindViewState();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent re-reads the extras and closes the screen if the package is missing or not
        // installed.
        loadIntentExtras();
        if (TextUtils.isEmpty(themePackage) || !DimensionUtils.isAppInstalled(this, themePackage)) {
            finish();
            return;
        }
        bindViewState();
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points here, so destroying an old instance cannot unregister
        // a newer one.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}
