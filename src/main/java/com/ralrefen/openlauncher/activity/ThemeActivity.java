/*
 * Shows a four-tab browser of themes, widgets, wallpapers and pets, fetched from four HTTP
 * endpoints in one background task and shown by swapping the single ViewPager's adapter and
 * refilling a category strip shared by all tabs. onCreate inflates the binding, builds the
 * adapters and then attaches listeners to them, and onPostCreate starts the load. The load's
 * UI-thread callback picks the opening tab from intent extras, and onNewIntent repeats that choice
 * for a reused activity. Item taps show an interstitial and navigate only once it closes.
 * Wallpaper choices, from the catalog or the system photo picker, pass through SettingsLSLayout
 * and optionally SettingsWallpaperHome via onActivityResult, and then applyWallpaper stores
 * preferences and sets the system wallpapers on a worker thread.
 */
package com.ralrefen.openlauncher.activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import util.Logger;
import util.TaskRunner;
import util.Prefs;

import com.ralrefen.openlauncher.activity.settings.SettingsLSLayout;
import com.ralrefen.openlauncher.activity.settings.SettingsWallpaperHome;
import com.ralrefen.openlauncher.model.WallpaperApiItem;
import com.ralrefen.openlauncher.model.WallpaperNewItem;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.theme.AdapterThemeCategory;
import com.ralrefen.openlauncher.theme.PetApiItem;
import com.ralrefen.openlauncher.theme.PetCategoryItem;
import com.ralrefen.openlauncher.theme.ThemeCategoryItem;
import com.ralrefen.openlauncher.theme.WidgetCategory;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.google.gson.Gson;
import com.alnolor.base.BaseAdsActivity;
import com.launcher.launcher2022.R;

import app.BaseApplication;
import app.adapter.IndexClickListener;
import app.adapter.PetAdapter;
import app.adapter.PetCategoryPagerAdapter;
import app.adapter.ThemePagerAdapter2;
import app.adapter.WallpaperListAdapter;
import app.adapter.WallpaperPagerAdapter;
import app.adapter.WidgetCategoryPagerAdapter;

import ads.AdsManager;
import app.ads2.AdCallback;
import app.ads2.InterstitialManager;

import app.binding.ThemeActivityBinding;

import okhttp3.Request;
import okhttp3.Response;

import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends BaseAdsActivity, from which showInterstitial (used for the splash cover in onCreate) is
 * inherited.
 */
public class ThemeActivity extends BaseAdsActivity {
    private ThemeActivityBinding binding;
    /**
     * Backs the horizontal category strip shared by every tab; showTab replaces its name list, and
     * currentPosition marks the highlighted entry, kept in step with the pager page.
     */
    private AdapterThemeCategory adapterThemeCategory;
    /**
     * One pager adapter per tab, created once in setupAdapters; showTab refills the matching one
     * from its list and attaches it to the single viewPager.
     */
    private ThemePagerAdapter2 adapterTheme;
    private WidgetCategoryPagerAdapter adapterWidget;
    private WallpaperPagerAdapter adapterWallpaper;
    private PetCategoryPagerAdapter adapterPet;

    /**
     * Filled on the TaskRunner thread by loadData and read on the UI thread by showTab and the
     * widget click handler; loadData clears each list before its request, so a failed request
     * leaves that list empty.
     */
    private final ArrayList<ThemeCategoryItem> mListTheme = new ArrayList<>();
    private final ArrayList<WidgetCategory> mListWidget = new ArrayList<>();
    private final ArrayList<WallpaperApiItem> mListWallpaper = new ArrayList<>();
    private final ArrayList<PetCategoryItem> mListPet = new ArrayList<>();
    
    /**
     * Registered in onCreate, as AndroidX requires registration before the activity is started;
     * launched from the wallpaperIvAdd button.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;

    /**
     * Dereferences all five adapters, so setupAdapters must run first; wires tab icons, retry, the
     * photo-picker button, two-way sync between pager and strip, and item listeners on the four
     * pager adapters.
     */
    private void setupClickListeners() {
        // Retry passes true, so the background task waits one second before its first request.
        binding.btTryAgain.setOnClickListener(v -> loadData(true));

        // Indices 0 to 3 match the branches of showTab; any other index would fall into the pet
        // branch.
        binding.bottomIvTheme.setOnClickListener(v -> showTab(0));
        binding.bottomIvWidget.setOnClickListener(v -> showTab(1));
        binding.bottomIvWallpaper.setOnClickListener(v -> showTab(2));
        binding.bottomIvPet.setOnClickListener(v -> showTab(3));
        // The button is visible only on tab 2; the picker is limited to images, and its result
        // arrives in the callback registered in onCreate. Any exception from launch is swallowed,
        // so a failure gives no feedback.
        binding.wallpaperIvAdd.setOnClickListener(v -> {
            try {
                pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
            } catch (Exception ignored) {
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the strip entry whose index equals the page, then redraws all
                // entries.
                adapterThemeCategory.currentPosition = position;
                adapterThemeCategory.notifyDataSetChanged();
                WrapContentLinearLayoutManager linearLayoutManager = (WrapContentLinearLayoutManager) binding.rcCategory.getLayoutManager();
                // Scrolls the strip only when the selected entry is not fully visible: with
                // entries 2 to 5 fully shown, page 4 returns early and page 7 smooth-scrolls to
                // entry 7. The cast relies on the layout manager set in setupAdapters.
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() <= position
                        && linearLayoutManager.findLastCompletelyVisibleItemPosition() >= position)
                    return;
                linearLayoutManager.smoothScrollToPosition(binding.rcCategory, null, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A strip tap moves the pager with animation, which fires onPageSelected above and so
        // updates the highlight; this works because strip index i and page i come from the same
        // list.
        adapterThemeCategory.setAdapterThemeCategoryListener(new AdapterThemeCategory.AdapterThemeCategoryListener() {
            @Override
            public void onClick(int position) {
                binding.viewPager.setCurrentItem(position, true);
            }
        });

        adapterTheme.setListener(new IndexClickListener() {
            @Override
            public void onClick(int themeId) {
                // Every item tap goes through an interstitial first. Navigation happens only in
                // onAdClosed.
                InterstitialManager.getInstance().showAd(ThemeActivity.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(ThemeActivity.this, ThemeDetailActivity.class);
                        // The tapped theme id reaches ThemeDetailActivity under "id"; pets use the
                        // same activity but pass "data" instead.
                        intent.putExtra("id", themeId);
                        startActivity(intent);
                    }
                }, true, false, "inter_theme");
            }
        });

        adapterWidget.setListener(new IndexClickListener() {
            @Override
            public void onClick(int themeId) {
                InterstitialManager.getInstance().showAd(ThemeActivity.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(ThemeActivity.this, WidgetDetailActivity.class);
                        String link = "";
                        // A widget id can appear in several categories. The download link comes
                        // from the first match, and each match adds its background under "bg" plus
                        // a running count (bg0, bg1, ...). With no match, the link stays empty.
                        int count = 0;
                        // Scans every widget category in mListWidget: for example, an id found in
                        // categories 0 and 2 gives extras bg0 and bg1, with the link from category
                        // 0.
                        for(int i = 0; i < mListWidget.size(); i++){
                            ArrayList<WidgetCategory.WidgetItem> list_widgets = mListWidget.get(i).getList_widgets();
                            for(WidgetCategory.WidgetItem item : list_widgets){
                                if(item.getId_theme() == themeId){
                                    if(TextUtils.isEmpty(link)){
                                        link = item.getLink_dl();
                                    }
                                    intent.putExtra("bg" + count++, item.getBg());
                                }
                            }
                        }
                        intent.putExtra("link", link);
                        startActivity(intent);
                    }
                }, true, false, "inter_theme_widget");

            }
        });

        adapterWallpaper.setListener(new WallpaperListAdapter.ImageSelectListener() {
            @Override
            public void onImageSelected(WallpaperApiItem.ListImages image) {
                InterstitialManager.getInstance().showAd(ThemeActivity.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        // A catalog wallpaper goes to SettingsLSLayout with its large and small
                        // image URLs and style 1; the result comes back under
                        // requestCodeSelectMedia, the same path a picked photo takes.
                        Intent intent = new Intent(ThemeActivity.this, SettingsLSLayout.class);
                        intent.putExtra("url", image.getLarge());
                        intent.putExtra("urlSmall", image.getSmall());
                        intent.putExtra("style", 1);
                        startActivityForResult(intent, requestCodeSelectMedia);
                    }
                }, true, false, "inter_theme_wallpaper");

            }
        });

        adapterPet.setListener(new PetAdapter.PetSelectListener() {
            @Override
            public void onPetSelected(PetApiItem itemPet) {
                InterstitialManager.getInstance().showAd(ThemeActivity.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(ThemeActivity.this, ThemeDetailActivity.class);
                        // The whole pet item is passed under "data", so putExtra needs PetApiItem
                        // to be Parcelable or Serializable.
                        intent.putExtra("data", itemPet);
                        startActivity(intent);
                    }
                }, true, false, "inter_theme_pet");

            }
        });
    }

    /**
     * Creates the strip adapter with a horizontal layout manager and the four pager adapters, each
     * given the support fragment manager; none is attached to viewPager here, since showTab does
     * that.
     */
    private void setupAdapters() {
        adapterThemeCategory = new AdapterThemeCategory(this);

        binding.rcCategory.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Tells RecyclerView that its size may change with content, since showTab replaces the
        // strip's entries on every tab switch.
        binding.rcCategory.setHasFixedSize(false);
        binding.rcCategory.setAdapter(adapterThemeCategory);

        adapterTheme = new ThemePagerAdapter2(getSupportFragmentManager());
        adapterWidget = new WidgetCategoryPagerAdapter(getSupportFragmentManager());
        adapterWallpaper = new WallpaperPagerAdapter(getSupportFragmentManager());
        adapterPet = new PetCategoryPagerAdapter(getSupportFragmentManager());
    }

    /**
     * Shows the spinner, then runs four blocking requests in sequence on a TaskRunner thread. Each
     * request has its own try block, so one failure empties only its list and the rest still run.
     * At the end it posts to the UI thread to hide the spinner, set the error views and open a
     * tab.
     */
    private void loadData(boolean isDelay) {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.btTryAgain.setVisibility(View.GONE);
        binding.tvError.setVisibility(View.GONE);
        TaskRunner.execute(() -> {
            // Only retries pass true; the first load from onPostCreate starts at once.
            if (isDelay) {
                try {
                    Thread.sleep(1000);
                } catch (Exception ignored) {
                }
            }
            try {
                // Clearing first makes a retry replace rather than append earlier results.
                mListTheme.clear();
                String url = "https://api.example/launcher_themes_plus.php?os=2&type=1&package="
                        + getPackageName() + "&language=" + Prefs.getInstance().getLanguage();
                Logger.info("url theme: " + url);
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                Response response;
                response = BaseApplication.getInstance().getHttpClient().newCall(request).execute();
                // A non-success status adds nothing and throws nothing, which looks the same to
                // the user as a network error.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    // The response is an object whose "list_all_themes" array holds entries; each
                    // entry's "category" value is read as a string and decoded by Gson into a
                    // ThemeCategoryItem.
                    JSONArray listAllCategory = new JSONObject(result).getJSONArray("list_all_themes");
                    for (int i = 0; i < listAllCategory.length(); i++) {
                        JSONObject thisCategory = listAllCategory.getJSONObject(i);
                        mListTheme.add(new Gson().fromJson(thisCategory.getString("category"), ThemeCategoryItem.class));
                    }
                }
                response.close();
            } catch (Exception e) {
                Logger.error("theme api " + e.getMessage());
            }
            try {
                mListWidget.clear();
                String url = "https://api.example/launcher_themes_plus.php?os=2&type=3&package="
                        + getPackageName() + "&language=" + Prefs.getInstance().getLanguage();
                Logger.info("url widget: " + url);
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                Response response;
                response = BaseApplication.getInstance().getHttpClient().newCall(request).execute();
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    // Same shape as the theme response, but the array key is "list_all_widgets"
                    // and entries decode to WidgetCategory.
                    JSONArray listAllCategory = new JSONObject(result).getJSONArray("list_all_widgets");
                    for (int i = 0; i < listAllCategory.length(); i++) {
                        JSONObject thisCategory = listAllCategory.getJSONObject(i);
                        mListWidget.add(new Gson().fromJson(thisCategory.getString("category"), WidgetCategory.class));
                    }
                }
                response.close();
            } catch (Exception e) {
                Logger.error("widget api " + e.getMessage());
            }
            try {
                mListWallpaper.clear();
                String url = "https://api.example/launcher_wallpapers.php?package="
                        + getPackageName() + "&language=" + Prefs.getInstance().getLanguage();
                Logger.info("url wallpaper: " + url);
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                Response response;
                response = BaseApplication.getInstance().getHttpClient().newCall(request).execute();
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    // Unlike the other three, this response is a bare JSON array; each element is
                    // read as a string and decoded by Gson.
                    JSONArray listAllCategory = new JSONArray(result);
                    for (int i = 0; i < listAllCategory.length(); i++) {
                        String thisCategory = listAllCategory.getString(i);
                        mListWallpaper.add(new Gson().fromJson(thisCategory, WallpaperApiItem.class));
                    }
                }
                response.close();
            } catch (Exception e) {
                Logger.error("widget api " + e.getMessage());
            }
            try {
                mListPet.clear();
                // Falls back to "0" when the package info lookup fails, so the pet request is
                // still sent.
                String currentVersion = "0";
                try {
                    currentVersion = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode + "";
                } catch (Exception ignored) {
                }
                // The pet request also sends the stored country and the app's version code, and
                // reads the same "list_all_themes" key as the theme request.
                String url = "https://api.example/pet_launcher.php?os=2&type=1&country="
                        + Prefs.getInstance().getCountry() + "&version=" + currentVersion + "&language=" + Prefs.getInstance().getLanguage() + "&package=" + getPackageName();
                Logger.info("url pet: " + url);

                Request request = new Request.Builder()
                        .url(url)
                        .build();
                Response response;
                response = BaseApplication.getInstance().getHttpClient().newCall(request).execute();
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    JSONArray listAllCategory = new JSONObject(result).getJSONArray("list_all_themes");
                    for (int i = 0; i < listAllCategory.length(); i++) {
                        JSONObject thisCategory = listAllCategory.getJSONObject(i);
                        mListPet.add(new Gson().fromJson(thisCategory.getString("category"), PetCategoryItem.class));
                    }
                }
                response.close();
            } catch (Exception e) {
                Logger.error("pet api " + e.getMessage());
            }


            // All view changes happen here on the UI thread, after all four requests have finished
            // or failed.
            runOnUiThread(() -> {
                binding.progressBar.setVisibility(View.GONE);
                // The error and retry views appear only when all four lists are empty; if only
                // some requests failed, those tabs show an empty strip and pager.
                if (mListTheme.isEmpty() && mListWidget.isEmpty() && mListWallpaper.isEmpty() && mListPet.isEmpty()) {
                    binding.btTryAgain.setVisibility(View.VISIBLE);
                    binding.tvError.setVisibility(View.VISIBLE);

                } else {
                    binding.btTryAgain.setVisibility(View.GONE);
                    binding.tvError.setVisibility(View.GONE);
                }
                try {
                    // "widgets" takes precedence over "wallpaper", and neither extra means tab 0;
                    // onNewIntent keeps the same order.
                    if (getIntent().getBooleanExtra("widgets", false)) {
                        showTab(1);
                        return;
                    }
                } catch (Exception ignored) {
                }
                try {
                    if (getIntent().getBooleanExtra("wallpaper", false)) {
                        showTab(2);
                        return;
                    }
                } catch (Exception ignored) {
                }
                showTab(0);
            });
        });

    }

    /**
     * Resets all four icons to unselected and hides the add button. For the chosen index it then
     * highlights the icon, refills the strip with that list's names at position 0, refills the
     * matching pager adapter and attaches it to viewPager. The whole body is in one try, so an
     * exception leaves the tab partly switched.
     */
    private void showTab(int index) {
        try {
            binding.bottomIvTheme.setImageResource(R.drawable.theme_ic_theme);
            binding.bottomIvWidget.setImageResource(R.drawable.theme_ic_widget);
            binding.bottomIvWallpaper.setImageResource(R.drawable.theme_ic_wallpaper);
            binding.bottomIvPet.setImageResource(R.drawable.theme_ic_pet);
            binding.wallpaperIvAdd.setVisibility(View.GONE);

            if (index == 0) {
                binding.bottomIvTheme.setImageResource(R.drawable.theme_ic_theme_selected);

                // Strip and pager are filled from the same list so that strip index i always names
                // page i, which both sync listeners rely on.
                adapterThemeCategory.getList().clear();
                for (ThemeCategoryItem item : mListTheme) {
                    adapterThemeCategory.getList().add(item.getName());
                }
                adapterThemeCategory.currentPosition = 0;
                adapterThemeCategory.notifyDataSetChanged();

                adapterTheme.categories.clear();
                adapterTheme.categories.addAll(mListTheme);
                adapterTheme.notifyDataSetChanged();
                // Replacing the pager's adapter rebuilds its pages and starts again at page 0,
                // matching currentPosition 0.
                binding.viewPager.setAdapter(adapterTheme);
            } else if (index == 1) {
                binding.bottomIvWidget.setImageResource(R.drawable.theme_ic_widget_selected);

                adapterThemeCategory.getList().clear();
                for (WidgetCategory item : mListWidget) {
                    adapterThemeCategory.getList().add(item.getName());
                }
                adapterThemeCategory.currentPosition = 0;
                adapterThemeCategory.notifyDataSetChanged();

                adapterWidget.categories.clear();
                adapterWidget.categories.addAll(mListWidget);
                adapterWidget.notifyDataSetChanged();
                binding.viewPager.setAdapter(adapterWidget);
            } else if (index == 2) {
                // The add-photo button is shown only on the wallpaper tab; every switch hides it
                // first.
                binding.wallpaperIvAdd.setVisibility(View.VISIBLE);

                binding.bottomIvWallpaper.setImageResource(R.drawable.theme_ic_wallpaper_selected);

                adapterThemeCategory.getList().clear();
                for (WallpaperApiItem item : mListWallpaper) {
                    adapterThemeCategory.getList().add(item.getName());
                }
                adapterThemeCategory.currentPosition = 0;
                adapterThemeCategory.notifyDataSetChanged();

                adapterWallpaper.items.clear();
                adapterWallpaper.items.addAll(mListWallpaper);
                adapterWallpaper.notifyDataSetChanged();
                binding.viewPager.setAdapter(adapterWallpaper);
            } else {
                binding.bottomIvPet.setImageResource(R.drawable.theme_ic_pet_selected);

                adapterThemeCategory.getList().clear();
                for (PetCategoryItem item : mListPet) {
                    adapterThemeCategory.getList().add(item.getName());
                }
                adapterThemeCategory.currentPosition = 0;
                adapterThemeCategory.notifyDataSetChanged();

                adapterPet.categories.clear();
                adapterPet.categories.addAll(mListPet);
                adapterPet.notifyDataSetChanged();
                binding.viewPager.setAdapter(adapterPet);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Two distinct codes let onActivityResult tell a SettingsLSLayout result (125) from a
     * SettingsWallpaperHome result (126).
     */
    private final int requestCodeSelectMedia = 125;
    private final int requestCodeEditHome = 126;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For code 125 it reads a WallpaperNewItem from the "data" extra; when editHome is true it
        // forwards the item to SettingsWallpaperHome, otherwise it applies it at once.
        if (requestCode == requestCodeSelectMedia) {
            if (resultCode == RESULT_OK && data != null) {
                WallpaperNewItem itemToSet = (WallpaperNewItem) data.getExtras().get("data");
                boolean isEdit = data.getBooleanExtra("editHome", false);
                if (isEdit) {
                    Intent intent = new Intent(ThemeActivity.this, SettingsWallpaperHome.class);
                    intent.putExtra("data", itemToSet);
                    startActivityForResult(intent, requestCodeEditHome);
                } else {
                    applyWallpaper(itemToSet);
                }
            }
        } else if (requestCode == requestCodeEditHome) {
            // For code 126 the returned item is applied whenever data is present; resultCode is
            // not checked here.
            if (data != null) {
                applyWallpaper((WallpaperNewItem) data.getExtras().get("data"));
            }
        }
    }

    /**
     * An id of -1 returns before the spinner is shown, so nothing is stored or set.
     */
    private void applyWallpaper(WallpaperNewItem itemToSet) {
        if (itemToSet.getId() == -1) {
            return;
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        // The stored id, bitmap decoding and file saving all run on a TaskRunner thread; view
        // changes are posted back with runOnUiThread.
        TaskRunner.execute(() -> {
            LauncherPrefs.getInstance().setNewWallpaperCurrentId(itemToSet.getId());
            try {
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(ThemeActivity.this);
                // decodeFile returns null for a missing or unreadable file; each step using
                // lsBitmap or homeBitmap checks for null, so a missing image is skipped while the
                // rest still runs.
                Bitmap lsBitmap = BitmapFactory.decodeFile(itemToSet.getLsPath());
                Bitmap homeBitmap = itemToSet.getHomeBitmap(ThemeActivity.this);
                if (homeBitmap != null) {
                    LauncherUtils.saveHomeWallpaper(ThemeActivity.this, homeBitmap, itemToSet.isHomeBlur());
                }
                if (lsBitmap != null) {
                    LauncherUtils.saveSingleWallpaper(ThemeActivity.this, lsBitmap);
                }
                // Copies the item's header colour and typeface into LauncherPrefs and resets the
                // header time height to 0.
                LauncherPrefs.getInstance().setLsCustomHeaderColor(itemToSet.getHeaderColor());
                LauncherPrefs.getInstance().setLsCustomHeaderTypeface(itemToSet.getHeaderTypefacePosition(), itemToSet.getHeaderTypefaceInt());
                LauncherPrefs.getInstance().setLsCustomHeaderTimeHeight(0);

                runOnUiThread(() -> {
                    // The service is reached through a static field and may not be running, hence
                    // the null check before asking it to redraw.
                    OverlayService overlayService = OverlayService.overlayService;
                    if (overlayService != null) {
                        overlayService.drawNC(null);
                    }
                });

                // Blocks the worker thread for one second after posting the overlay redraw, so the
                // timestamp, the setBitmap calls and the toast all come after it.
                try {
                    Thread.sleep(1000);
                } catch (Exception ignored) {
                }

                // Written before setBitmap, so the time is stored even if setting the system
                // wallpaper then throws.
                LauncherPrefs.getInstance().setLastTimeSetWallpaper(System.currentTimeMillis());
                // From API 24, home and lock bitmaps go to FLAG_SYSTEM and FLAG_LOCK separately.
                // Earlier versions set only homeBitmap, and lsBitmap is then used only by
                // saveSingleWallpaper.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (homeBitmap != null) {
                        wallpaperManager.setBitmap(homeBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                    }
                    if (lsBitmap != null) {
                        wallpaperManager.setBitmap(lsBitmap, null, true, WallpaperManager.FLAG_LOCK);
                    }
                } else {
                    if (homeBitmap != null) {
                        wallpaperManager.setBitmap(homeBitmap);
                    }
                }
                // Reached only if nothing above threw, so a failure logs the exception and shows
                // no toast.
                runOnUiThread(() -> Toast.makeText(ThemeActivity.this, R.string.wall_paper_select_successful, Toast.LENGTH_SHORT).show());
            } catch (Exception e) {
                Logger.exception("set wallpaper", e);
            }
            // Runs on both success and failure, so the spinner shown above is always hidden.
            runOnUiThread(() -> binding.progressBar.setVisibility(View.GONE));
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Starts the first load without delay, once onCreate has built the views and adapters it
        // needs.
        loadData(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets content draw beneath the status and navigation bars.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // Light status bar always; light navigation bar only from Android O on
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? (getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                : (getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().getDecorView().setSystemUiVisibility(flags);
        // Must come before setupAdapters and setupClickListeners, which both read views from the
        // binding.
        binding = ThemeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupAdapters();
        setupClickListeners();


        // The splash cover is skipped for premium users or when isWallpaperJustSet is true;
        // otherwise it stays until showInterstitial's callback hides it.
        if (Prefs.getInstance().isPremium() || LauncherPrefs.getInstance().isWallpaperJustSet()) {
            binding.rlSplash.setVisibility(View.GONE);
        } else {
            binding.rlSplash.setVisibility(View.VISIBLE);
            showInterstitial(() -> {
                try {
                    binding.rlSplash.setVisibility(View.GONE);
                } catch (Exception ignored) {
                }
            });
        }

        // A picked image follows the same SettingsLSLayout path as a catalog wallpaper, with the
        // URI string used for both the large and small URLs.
        pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                    if (uri != null) {
                        Logger.log("Selected URI: " + uri);
                        Intent intent = new Intent(ThemeActivity.this, SettingsLSLayout.class);
                        intent.putExtra("url", uri.toString());
                        intent.putExtra("urlSmall", uri.toString());
                        intent.putExtra("style", 1);
                        startActivityForResult(intent, requestCodeSelectMedia);
                    } else {
                        Logger.log("No media selected");
                    }
                });

        AdsManager.preload();
    }

    /**
     * When an existing instance receives a new intent, picks a tab from its extras in the same
     * order as loadData and uses the lists already loaded. setIntent is not called, so getIntent
     * in a later retry still reads the original extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            if (intent.getBooleanExtra("widgets", false)) {
                showTab(1);
                return;
            }
        } catch (Exception ignored) {
        }
        try {
            if (intent.getBooleanExtra("wallpaper", false)) {
                showTab(2);
                return;
            }
        } catch (Exception ignored) {
        }
        showTab(0);
    }
}
