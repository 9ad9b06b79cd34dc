/*
 * Shows a two-column grid of pets fetched from a remote JSON endpoint. Tapping a pet opens
 * ThemeDetailActivity once an interstitial ad flow closes. loadPets does the HTTP request and
 * parsing inside TaskRunner.run and fills the shared pets list. It then posts to the UI thread,
 * which copies that list into the adapter and shows either the grid or the error and try-again
 * views. onCreate builds the adapter and listeners before onPostCreate starts the first load.
 * Try-again reloads after a one-second pause.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.adapter.PetAdapter;

import app.ads2.AdCallback;
import app.ads2.InterstitialManager;

import app.BaseApplication;

import app.binding.PetSettingsBinding;

import com.ralrefen.openlauncher.activity.ThemeDetailActivity;
import com.ralrefen.openlauncher.theme.PetApiItem;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;
import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import util.Logger;
import util.Prefs;
import util.TaskRunner;

public class SettingsPet extends SettingsActivityBase {
    private PetSettingsBinding binding;
    /**
     * Filled by the background task and read in the runOnUiThread block. It is cleared at the
     * start of each load, so a failed request leaves it empty.
     */
    private ArrayList pets = new ArrayList<>();
    private PetAdapter petAdapter;

    private void setupListeners() {
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Passing true adds a one-second sleep before the retried request.
        binding.tryAgain.setOnClickListener(v -> loadPets(true));
        petAdapter.setListener(new PetAdapter.PetSelectListener() {
            @Override
            public void onPetSelected(PetApiItem petItem) {
                // The detail screen is opened only from onAdClosed, after the interstitial flow
                // completes.
                InterstitialManager.getInstance().showAd(SettingsPet.this, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent i = new Intent(SettingsPet.this, ThemeDetailActivity.class);
                        // The item is passed as an intent extra along with a fromSetting flag set
                        // to true.
                        i.putExtra("data", petItem);
                        i.putExtra("fromSetting", true);
                        startActivity(i);
                    }
                }, true, false, "inter_setting_pet");
            }
        });
    }

    private void setupRecycler() {
        petAdapter = new PetAdapter(this);
        // Two columns per row; the layout manager is set before the adapter.
        binding.petList.setLayoutManager(new WrapContentGridLayoutManager(this, 2));
        binding.petList.setHasFixedSize(true);
        binding.petList.setAdapter(petAdapter);
    }

    private void loadPets(boolean fromError) {
        // The progress view shows and the error views hide before the background work begins; the
        // UI-thread block at the end reverses this.
        binding.progress.setVisibility(View.VISIBLE);
        binding.tryAgain.setVisibility(View.GONE);
        binding.error.setVisibility(View.GONE);
        TaskRunner.run(() -> {
            if (fromError) {
                try {
                    Thread.sleep(1000);
                } catch (Exception ignored) {
                }
            }
            try {
                // Clearing first means items from an earlier load never mix with this one.
                pets.clear();
                // Falls back to "0" if the package lookup throws.
                String versionCode = "0";
                try {
                    versionCode = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode + "";
                } catch (Exception ignored) {
                }
                // The query carries the stored country and language, this app's version code and
                // package name.
                String url = "https://pets.example/pet_launcher.php" +
                        "?os=2&type=1&country=" + Prefs.getInstance().getCountry() + "&version=" + versionCode +
                        "&language=" + Prefs.getInstance().getLanguage() + "&package=" + getPackageName();
                Logger.debug("url pet: " + url);
                Request request = new Request.Builder().url(url).build();
                // Try-with-resources closes the response. A response that is not successful adds
                // nothing, so the error views appear.
                try (Response response = BaseApplication.getInstance().getHttpClient().newCall(request).execute()) {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    JSONObject jsonObject = new JSONObject(json);
                    // Expected shape: list_all_themes[0].category.list_themes. Each array element
                    // is read back as JSON text and parsed by Gson into a PetApiItem.
                    JSONArray listPets = jsonObject.getJSONArray("list_all_themes")
                            .getJSONObject(0)
                            .getJSONObject("category")
                            .getJSONArray("list_themes");
                    String item;
                    Gson gson = new Gson();
                    for (int i = 0; i < listPets.length(); i++) {
                        item = listPets.getString(i);
                        pets.add(gson.fromJson(item, PetApiItem.class));
                    }
                }
                }
            } catch (Exception e) {
                // Any failure, including a missing key, is logged. Items parsed before the failure
                // stay in pets and are still shown.
                Logger.error("pet api " + e.getMessage());
            }
            runOnUiThread(() -> {
                binding.progress.setVisibility(View.GONE);
                // The error and try-again views show exactly when no pet was parsed.
                if (pets.isEmpty()) {
                    binding.tryAgain.setVisibility(View.VISIBLE);
                    binding.error.setVisibility(View.VISIBLE);
                } else {
                    binding.tryAgain.setVisibility(View.GONE);
                    binding.error.setVisibility(View.GONE);
                }
                // The adapter's list is replaced, not appended to, so a retry does not duplicate
                // entries.
                petAdapter.getList().clear();
                petAdapter.getList().addAll(pets);
                petAdapter.notifyDataSetChanged();
            });

        });
    }

    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PetSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupRecycler();
        setupListeners();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Loading starts here, after onCreate has created the binding and the adapter that the
        // UI-thread update uses.
        loadPets(false);
    }
}
