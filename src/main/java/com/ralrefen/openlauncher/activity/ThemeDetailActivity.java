/*
 * Shows the details of either a theme fetched by id or a pet item passed in the intent, and drives
 * one download/apply/uninstall button from that data. onCreate reads the "fromSetting", "data" and
 * "id" extras and closes the screen if neither source is present. A pet item is drawn directly
 * from the intent object, while an id triggers loadThemeDetail, which fetches JSON off the main
 * thread, stores it in themeDetail and then fills the views on the UI thread. The button handler
 * and onResume both branch on themeDetail's install state and on whether it is the current icon
 * pack. binding and themeDetail are package-visible so that ThumbnailClickListener and
 * UninstallConfirmListener can read and update them.
 */
package com.ralrefen.openlauncher.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import util.Logger;
import util.DimensionUtils;
import util.Prefs;
import util.TaskRunner;

import com.ralrefen.openlauncher.theme.PetApiItem;
import com.ralrefen.openlauncher.theme.ThemeCategory;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.alnolor.base.BaseAdsActivity;
import com.launcher.launcher2022.R;

import app.BaseApplication;
import app.adapter.ImageUrlAdapter;

import okhttp3.Request;
import okhttp3.Response;

import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

import app.binding.ThemeDetailBinding;

import app.ads2.InterstitialManager;
import app.ads2.AdCallback;

public class ThemeDetailActivity extends BaseAdsActivity {
    /**
     * Package-private so the helper listeners can toggle the progress bar and rewrite the button
     * labels.
     */
    ThemeDetailBinding binding;
    /**
     * -1 means no "id" extra was supplied; onCreate tests it together with petApiItem.
     */
    private int themeId = -1;
    private PetApiItem petApiItem;
    /**
     * Stays null until loadThemeDetail parses a successful response, and stays null after any
     * network or parse failure, so theme-specific clicks and onResume refreshes do nothing until
     * then; written on a background thread and read on the UI thread.
     */
    ThemeCategory.ThemeDetail themeDetail;
    /**
     * Comes only from the intent extra; the dark styling and the conditional light-bar flags below
     * apply only when it is true.
     */
    private boolean fromSetting = false;

    @Override
    public void onAdsPostCreate() {
        // Recolours the root, action bar and icon card only when opened from settings in dark
        // mode; in every other case the layout's own colours stay.
        if (fromSetting && LauncherPrefs.getInstance().isDarkMode()) {
            binding.rlRoot.setBackgroundColor(getBackgroundColor());
            binding.rlActionbar.setBackgroundColor(getBackgroundSecColor());
            binding.cvIcon.setCardBackgroundColor(getBackgroundSecColor());
        }
    }

    /**
     * Chooses the primary background from the launcher's dark-mode preference, not from the system
     * theme.
     */
    public int getBackgroundColor() {
        if (LauncherPrefs.getInstance().isDarkMode()) {
            return ContextCompat.getColor(this, R.color.Dark_Background);
        }
        return ContextCompat.getColor(this, R.color.Light_Background);
    }

    /**
     * Secondary shade used for the action bar and icon card, chosen the same way as
     * getBackgroundColor.
     */
    public int getBackgroundSecColor() {
        if (LauncherPrefs.getInstance().isDarkMode()) {
            return ContextCompat.getColor(this, R.color.Dark_BackgroundSec);
        }

        return ContextCompat.getColor(this, R.color.Light_BackgroundSec);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Read before super.onCreate because the theme switch below must happen before the
            // activity creates its views.
            fromSetting = getIntent().getBooleanExtra("fromSetting", false);
            Logger.i("fromSetting " + fromSetting);
        } catch (Exception ignored) {

        }

        if (fromSetting && LauncherPrefs.getInstance().isDarkMode())
            setTheme(R.style.Normal_Dark);
        super.onCreate(savedInstanceState);

        // Lets the content draw behind the status and navigation bars.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // Dark status bar icons (and navigation bar icons from Android O) on light backgrounds
        if (fromSetting) {
            if (!LauncherPrefs.getInstance().isDarkMode()) {
                int flags = getWindow().getDecorView().getSystemUiVisibility();
                // The light navigation-bar flag only exists from Android O, so older versions get
                // the status-bar flag alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                } else {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        } else {
            // Outside settings the light-bar flags are set whatever the dark-mode preference says.
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
        binding = ThemeDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            // Missing extras or an object of another type throw here and leave petApiItem null.
            petApiItem = (PetApiItem) getIntent().getExtras().get("data");
            Logger.i("PetApiItem " + petApiItem);
        } catch (Exception e) {
            Logger.e("petApiItem " + e.getMessage());
        }
        try {
            // getExtras can return null, which throws and keeps themeId at -1, the same as a
            // missing key.
            themeId = getIntent().getExtras().getInt("id", -1);
        } catch (Exception ignored) {
        }
        // With no data source there is nothing to show, so the screen closes before any listener
        // is wired.
        if (themeId == -1 && petApiItem == null) {
            finish();
            return;
        }

        binding.tvScreenshot.setText(getString(R.string.touch_panel_devices_screenshot).toUpperCase());


        binding.ivBack.setOnClickListener(v -> onBackPressed());


        // The pet link and the theme branch are checked independently; until loadThemeDetail
        // finishes, themeDetail is null and a click on a theme screen does nothing.
        binding.llDownload.setOnClickListener(v -> {
            if (petApiItem != null)
                DimensionUtils.openLink(this, petApiItem.getLink_dl());

            if (themeDetail != null) {
                if (DimensionUtils.isAppInstalled(this, themeDetail.getPackageName())) {
                    // The theme is installed and is the active icon pack, so the button means
                    // uninstall and asks for confirmation first.
                    if (LauncherPrefs.getInstance().getIconPack().equals(themeDetail.getPackageName())) {
                        final AlertDialog.Builder builder = LauncherUtils.createDialogBuilder(this);
                        builder.setTitle(getString(R.string.theme_uninstall_dialog_title));
                        builder.setMessage(getString(R.string.theme_uninstall_dialog_msg));
                        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                            }
                        });
                        // UninstallConfirmListener does the actual switch away from this pack.
                        builder.setPositiveButton(R.string.ok, new UninstallConfirmListener(this));
                        builder.create().show();
                    } else {
                        // Installed but not active: ApplyThemeActivity receives the package, its
                        // display name and a settings flag.
                        Intent intent = new Intent(this, ApplyThemeActivity.class);
                        intent.putExtra("packageName", themeDetail.getPackageName());
                        intent.putExtra("label", themeDetail.getName());
                        intent.putExtra("settings", true);
                        startActivity(intent);
                    }
                } else {
                    // Not installed: the label is reset to download and the store page for the
                    // package is opened.
                    binding.tvDownload.setText(R.string.theme_download);
                    binding.tvDownloadExt.setVisibility(View.VISIBLE);
                    DimensionUtils.openAppInStore(this, themeDetail.getPackageName());
                }

            }


        });

        // An id takes priority, so when both extras are present the pet item is not drawn,
        // although the click handler still opens its link.
        if (themeId != -1) {
            loadThemeDetail();
        } else if (petApiItem != null) {
            binding.tvTitle.setText(R.string.theme_detail_pet);
            // The pet path needs no network request; every field comes from the intent object.
            Glide.with(this).load(petApiItem.getIcon()).into(binding.ivIcon);
            binding.tvName.setText(petApiItem.getName());
            binding.tvDes.setText(petApiItem.getDesc());
            binding.tvDownload.setText(R.string.theme_download);
            binding.tvDownloadExt.setVisibility(View.VISIBLE);

            // A thumbnail tap first shows an interstitial, and the slider opens from onAdClosed.
            ImageUrlAdapter imageUrlAdapter = new ImageUrlAdapter(this, new ImageUrlAdapter.OnUrlClickListener() {
                @Override
                public void onClick(int pos) {
                    InterstitialManager.getInstance().showAd(ThemeDetailActivity.this, new AdCallback() {
                                @Override
                                public void onAdClosed() {
                                    Intent intent = new Intent(ThemeDetailActivity.this, ImageSliderActivity.class);
                                    // Copies the screenshot list into a String array for the
                                    // "list" extra; three screenshots give a three-element array,
                                    // with the tapped index passed as "position".
                                    String[] list = new String[petApiItem.getScreenshot().size()];
                                    for (int i = 0; i < petApiItem.getScreenshot().size(); i++) {
                                        list[i] = petApiItem.getScreenshot().get(i);
                                    }
                                    intent.putExtra("list", list);
                                    intent.putExtra("position", pos);
                                    startActivity(intent);
                                }
                            }, true, false,
                            "inter_theme_detail");
                }
            });
            // The adapter's urls list is filled directly, before the adapter is attached to the
            // RecyclerView.
            imageUrlAdapter.urls.addAll(petApiItem.getScreenshot());
            binding.rcView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            binding.rcView.setAdapter(imageUrlAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Labels are refreshed each time the screen returns, since a store visit or
        // ApplyThemeActivity may have changed the install state.
        if (petApiItem != null) {
            binding.tvDownload.setText(R.string.theme_download);
            binding.tvDownloadExt.setVisibility(View.VISIBLE);
        }


        if (themeDetail != null) {
            if (DimensionUtils.isAppInstalled(this, themeDetail.getPackageName())) {
                // Uses the same rule as the click handler: active pack shows uninstall, installed
                // shows apply, anything else shows download.
                if (LauncherPrefs.getInstance().getIconPack().equals(themeDetail.getPackageName())) {
                    binding.tvDownload.setText(R.string.theme_uninstall);
                } else {
                    binding.tvDownload.setText(R.string.theme_apply);
                }
                binding.tvDownloadExt.setVisibility(View.GONE);
            } else {
                binding.tvDownload.setText(R.string.theme_download);
                binding.tvDownloadExt.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadThemeDetail() {
        // The bar stays visible until the UI callback hides it, which happens even when the
        // request fails.
        binding.progressBar.setVisibility(View.VISIBLE);
        TaskRunner.runInBackground(() -> {
            try {
                // The theme id and the saved language are sent as query parameters.
                String url = "https://launcher-api.example/detail_launcher_themes.php?id=" + themeId
                        + "&language=" + Prefs.getInstance().getLanguage();
                Logger.d("url theme detail: " + url);
                Request httpRequest = new Request.Builder()
                        .url(url)
                        .build();
                // try-with-resources closes the response; a non-success status leaves themeDetail
                // null.
                try (Response httpResponse = BaseApplication.getInstance().getHttpClient().newCall(httpRequest).execute()) {
                    if (httpResponse.isSuccessful()) {
                        themeDetail = new Gson().fromJson(httpResponse.body().string(), ThemeCategory.ThemeDetail.class);
                    }
                }
            } catch (Exception ignored) {
            }
            runOnUiThread(() -> {
                // The activity may have been destroyed while the request ran, and its views must
                // not be touched then.
                if (isDestroyed())
                    return;
                try {
                    binding.progressBar.setVisibility(View.GONE);
                    if (themeDetail != null) {
                        Glide.with(this).load(themeDetail.getIcon()).into(binding.ivIcon);
                        binding.tvName.setText(themeDetail.getName());
                        binding.tvDes.setText(themeDetail.getDesc());

                        if (DimensionUtils.isAppInstalled(this, themeDetail.getPackageName())) {
                            if (LauncherPrefs.getInstance().getIconPack().equals(themeDetail.getPackageName())) {
                                binding.tvDownload.setText(R.string.theme_uninstall);
                            } else {
                                binding.tvDownload.setText(R.string.theme_apply);
                            }
                            binding.tvDownloadExt.setVisibility(View.GONE);

                        } else {
                            binding.tvDownload.setText(R.string.theme_download);
                            binding.tvDownloadExt.setVisibility(View.VISIBLE);
                        }
                        // ThumbnailClickListener reads themeDetail back from the activity, which
                        // is non-null by this point.
                        ImageUrlAdapter imageUrlAdapter = new ImageUrlAdapter(this, new ThumbnailClickListener(this));
                        imageUrlAdapter.urls.addAll(themeDetail.getList_thumb());
                        binding.rcView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                        binding.rcView.setAdapter(imageUrlAdapter);
                    }
                } catch (Exception e) {
                    Logger.exception("load detail theme", e);
                }
            });
        });
    }


}
