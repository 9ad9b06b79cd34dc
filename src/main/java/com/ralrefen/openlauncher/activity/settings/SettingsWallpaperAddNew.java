/*
 * Shows a screen for choosing a new wallpaper. It fetches a JSON array of wallpaper categories on
 * a background thread, then hands the result to two adapters on the UI thread: a vertical list and
 * a horizontal category strip. Each tap on either list first shows an interstitial ad, and only
 * when the ad closes does it open a layout, see-all or photo-picker screen. onActivityResult
 * chains the returned data onward: it either opens the home-wallpaper editor or returns the data
 * to this activity's caller and finishes. onCreate must build the adapters before attaching
 * listeners and starting the load, because both of those use the adapters.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.WallpaperCategoryAdapter;
import app.adapter.WallpaperCategoryAdapter2;
import app.adapter.WallpaperImageAdapter;
import app.ads2.AdCallback;
import app.ads2.InterstitialManager;
import app.BaseApplication;
import app.binding.SettingsWallpaperAddNewBinding;
import app.launcher.LauncherPrefs;

import com.ralrefen.openlauncher.model.WallpaperApiItem;
import com.ralrefen.openlauncher.model.WallpaperNewItem;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

import util.Logger;
import util.TaskRunner;

import ads.AdsManager;

@SuppressLint({"UnsafeIntentLaunch", "NotifyDataSetChanged"})
public class SettingsWallpaperAddNew extends SettingsActivityBase {
    // Inflated in onCreate, so it is null until then; every other method here relies on it.
    private SettingsWallpaperAddNewBinding binding;
    // Vertical list; its listener handles taps on single images and on whole categories.
    private WallpaperCategoryAdapter wallpaperApiAdapter;
    // Horizontal strip with colour, photos and emoji entries plus one entry per fetched category.
    private WallpaperCategoryAdapter2 wallpaperCategoryAdapter;
    // The four request codes are distinct so onActivityResult can route by them. The first three
    // share one handling path and the home code has its own.
    private final int requestCodeLsLayoutFull = 123;
    private final int requestCodeLsLayoutHalf = 124;
    private final int requestCodeSeeAll = 125;
    private final int requestCodeWallpaperHome = 126;

    // Registered in onCreate and launched only from the photos entry after the ad closes.
    private ActivityResultLauncher<PickVisualMediaRequest> wallpaperPickerLauncher;
    
    private void setupClickListeners() {
        // Retry re-runs the whole load, which shows the overlay again and hides this button.
        binding.btTryAgain.setOnClickListener(v -> loadWallpapersFromApi());
        binding.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Swallow clicks so the loading overlay blocks the views behind it
        binding.flLoading.setOnClickListener(v -> {

        });

        // Every callback below waits for onAdClosed before navigating, so a tap never opens a
        // screen while the ad is showing.
        wallpaperApiAdapter.setListener(new WallpaperImageAdapter.WallpaperImageListener() {
            @SuppressLint("UnsafeIntentLaunch")
            @Override
            public void onImageClick(WallpaperApiItem.ListImages images) {
                // Every tap shows the interstitial first. The next screen opens only from
                // onAdClosed.
                InterstitialManager.getInstance().showAd(SettingsWallpaperAddNew.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(SettingsWallpaperAddNew.this, SettingsLSLayout.class);
                        intent.putExtra("url", images.getLarge());
                        intent.putExtra("urlSmall", images.getSmall());
                        intent.putExtra("style", 1);
                        startActivityForResult(intent, requestCodeSeeAll);
                    }
                }, true, false, "inter_wallpaper_add_new");
            }

            @SuppressLint("UnsafeIntentLaunch")
            @Override
            public void onCategoryClick(WallpaperApiItem item) {
                InterstitialManager.getInstance().showAd(SettingsWallpaperAddNew.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(SettingsWallpaperAddNew.this, SettingsWallpaperSeeAll.class);
                        // The whole category item travels as the "data" extra, so it must be
                        // Serializable or Parcelable for putExtra to accept it.
                        intent.putExtra("data", item);
                        startActivityForResult(intent, requestCodeSeeAll);
                    }
                }, true, false, "inter_wallpaper_add_new");
            }
        });
        wallpaperCategoryAdapter.setListener(new WallpaperCategoryAdapter2.WallpaperCategoryListener() {
            @SuppressLint("UnsafeIntentLaunch")
            @Override
            public void onColorClick() {
                InterstitialManager.getInstance().showAd(SettingsWallpaperAddNew.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        // Style 3 is sent with no url, and its result comes back under the
                        // full-layout code.
                        Intent intent = new Intent(SettingsWallpaperAddNew.this, SettingsLSLayout.class);
                        intent.putExtra("style", 3);
                        startActivityForResult(intent, requestCodeLsLayoutFull);
                    }
                }, true, false, "inter_wallpaper_add_new");
            }

            @Override
            public void onPhotosClick() {
                InterstitialManager.getInstance().showAd(SettingsWallpaperAddNew.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        try {
                            // Any exception from starting the system picker is dropped, so the tap
                            // then has no visible effect.
                            wallpaperPickerLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                        }catch (Exception ignored){

                        }

                    }
                }, true, false, "inter_wallpaper_add_new");

            }

            @SuppressLint("UnsafeIntentLaunch")
            @Override
            public void onEmojiClick() {
                InterstitialManager.getInstance().showAd(SettingsWallpaperAddNew.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(SettingsWallpaperAddNew.this, SettingsLSLayout.class);
                        // Style 2, also without a url, comes back under the half-layout code.
                        intent.putExtra("style", 2);
                        startActivityForResult(intent, requestCodeLsLayoutHalf);
                    }
                }, true, false, "inter_wallpaper_add_new");
            }

            @SuppressLint("UnsafeIntentLaunch")
            @Override
            public void onItemClick(WallpaperApiItem item) {
                InterstitialManager.getInstance().showAd(SettingsWallpaperAddNew.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        // Goes to the same see-all screen as onCategoryClick in the other adapter.
                        Intent intent = new Intent(SettingsWallpaperAddNew.this, SettingsWallpaperSeeAll.class);
                        intent.putExtra("data", item);
                        startActivityForResult(intent, requestCodeSeeAll);
                    }
                }, true, false, "inter_wallpaper_add_new");
            }
        });
    }

    private void setupRecyclerViews() {
        wallpaperApiAdapter = new WallpaperCategoryAdapter(this);
        binding.addNewRcView.setHasFixedSize(true);
        binding.addNewRcView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.addNewRcView.setAdapter(wallpaperApiAdapter);

        wallpaperCategoryAdapter = new WallpaperCategoryAdapter2(this);
        binding.addNewRcCategory.setHasFixedSize(true);
        // Categories scroll sideways; the image list above uses the default vertical orientation.
        binding.addNewRcCategory.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.addNewRcCategory.setAdapter(wallpaperCategoryAdapter);
    }

    private void loadWallpapersFromApi() {
        // The overlay is shown before the request starts, and its empty click listener blocks taps
        // until the UI-thread callback hides it.
        binding.flLoading.setVisibility(View.VISIBLE);
        binding.llTryAgain.setVisibility(View.GONE);
        TaskRunner.runInBackground(() -> {
            // Filled only on the worker thread and read only inside the posted UI callback, so the
            // two threads never use it at the same time.
            ArrayList<WallpaperApiItem> wallpapers = new ArrayList<>();
            try {
                Request request = new Request.Builder().url("https://wallpapers.example/launcher_wallpapers.php?package=" + getPackageName()).build();
                try (Response response = BaseApplication.getInstance().getHttpClient().newCall(request).execute()) {

                // A non-success status leaves the list empty, which later shows the retry panel.
                if (response.isSuccessful()) {
                    String bodyString = response.body().string();
                    // The body must be a JSON array. Each element is read as text and parsed by
                    // Gson into one WallpaperApiItem.
                    JSONArray array = new JSONArray(bodyString);
                    for (int i = 0; i < array.length(); i++) {
                        String item = array.getString(i);
                        Gson gson = new Gson();
                        WallpaperApiItem apiItem = gson.fromJson(item, WallpaperApiItem.class);
                        wallpapers.add(apiItem);
                    }
                }
                }
            } catch (Exception e) {
                Logger.error("wallpaper api " + e.getMessage());
            }
            runOnUiThread(() -> {
                binding.flLoading.setVisibility(View.GONE);
                // An empty result, from any failure or from an empty array, shows the retry panel
                // instead of the lists.
                if (wallpapers.size() > 0) {
                    // Items are appended to the adapter's current list, not used to replace it.
                    wallpaperApiAdapter.getList().addAll(wallpapers);
                    wallpaperApiAdapter.notifyDataSetChanged();
                    // The same fetched list also feeds the category strip, so both views show the
                    // same categories.
                    wallpaperCategoryAdapter.updateItems(wallpapers);
                    wallpaperCategoryAdapter.notifyDataSetChanged();
                } else {
                    binding.llTryAgain.setVisibility(View.VISIBLE);
                }
            });
        });
    }

    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        LauncherPrefs.getInstance().isDarkMode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.debug("onActivityResult 1: " + requestCode + " " + resultCode + " " + data);
        // The see-all and both layout codes come back with the same extras, so one branch serves
        // all three.
        if (requestCode == requestCodeSeeAll || requestCode == requestCodeLsLayoutHalf || requestCode == requestCodeLsLayoutFull) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // With editHome set, the chosen wallpaper goes on to the home editor instead of
                // being returned straight away.
                boolean editHome = data.getBooleanExtra("editHome", false);
                if (editHome) {
                    // Expects a WallpaperNewItem under "data"; the cast fails if another type is
                    // stored there.
                    WallpaperNewItem wallpaperNewItem = (WallpaperNewItem) data.getExtras().get("data");
                    Intent intent = new Intent(this, SettingsWallpaperHome.class);
                    intent.putExtra("data", wallpaperNewItem);
                    startActivityForResult(intent, requestCodeWallpaperHome);
                } else {
                    // Passes the child's intent back unchanged, so the caller receives the same
                    // extras.
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }

            }
        } else if (requestCode == requestCodeWallpaperHome) {
            // Only the presence of data is tested here, not resultCode.
            if (data != null) {
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsWallpaperAddNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Creates the wallpaperNew folder under the app's files directory; mkdirs returns false
        // when it already exists, and that result is ignored.
        new File(getFilesDir().getPath() + "/wallpaperNew/").mkdirs();

        // registerForActivityResult must run before the activity is started, which is why this is
        // done in onCreate rather than in the click handler.
        wallpaperPickerLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // A null uri means the user closed the picker without choosing an image.
            if (uri != null) {
                Logger.debug("Selected URI: " + uri);
                Intent intent = new Intent(SettingsWallpaperAddNew.this, SettingsLSLayout.class);
                intent.putExtra("url", uri.toString());
                // The picked URI fills both url and urlSmall, matching the extras that a tapped
                // online image sends with style 1.
                intent.putExtra("urlSmall", uri.toString());
                intent.putExtra("style", 1);
                startActivityForResult(intent, requestCodeSeeAll);
            } else {
                Logger.debug("No media selected");
            }
        });
        // The adapters are created first because setupClickListeners calls setListener on them and
        // the load writes into them.
        setupRecyclerViews();
        setupClickListeners();
        loadWallpapersFromApi();
        AdsManager.onActivityCreated();
    }

}
