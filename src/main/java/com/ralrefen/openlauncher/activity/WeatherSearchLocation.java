/*
 * Lets the user search for a place and returns the choice. The keyboard opens on start, and
 * SearchEditorListener fills this activity's adapter when the search key is pressed. A picked
 * SearchLocation goes back to the caller under "data" with RESULT_OK. Tapping the background or
 * the back arrow hides the keyboard and leaves with RESULT_CANCELED.
 */
package com.ralrefen.openlauncher.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ralrefen.openlauncher.model.SearchLocation;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.alnolor.base.BaseAdsActivity;
import com.launcher.launcher2022.R;

import app.adapter.SearchLocationAdapter;
import app.adapter.SearchLocationListener;
import app.binding.SearchLocationBinding;
import app.launcher.LauncherUtils;

public class WeatherSearchLocation extends BaseAdsActivity {
    /**
     * Package-visible so SearchEditorListener can update these views and the result list directly.
     */
    SearchLocationBinding binding;
    SearchLocationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        findViewById(R.id.rlAll).setOnClickListener(view -> {
            LauncherUtils.hideKeyboard(this, binding.searchInput);
            setResult(RESULT_CANCELED);
            onBackPressed();
        });
        findViewById(R.id.ivBack).setOnClickListener(view -> {
            LauncherUtils.hideKeyboard(this, binding.searchInput);
            setResult(RESULT_CANCELED);
            onBackPressed();
        });
        LauncherUtils.showKeyboard(WeatherSearchLocation.this, binding.searchInput);
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        adapter = new SearchLocationAdapter(this);
        adapter.setListener(new SearchLocationListener() {
            @Override
            public void onLocationSelected(SearchLocation l) {
                LauncherUtils.hideKeyboard(WeatherSearchLocation.this, binding.searchInput);
                Intent intent = new Intent();
                // WeatherLocationActivity reads this extra back as a SearchLocation from the
                // result's extras.
                intent.putExtra("data", l);
                setResult(RESULT_OK, intent);
                finish();
            }


            @Override
            public void onTouched() {
                LauncherUtils.hideKeyboard(WeatherSearchLocation.this, binding.searchInput);
            }
        });
        binding.recyclerView.setAdapter(adapter);
        // Searching happens only on the keyboard's search action, not while typing.
        binding.searchInput.setOnEditorActionListener(new SearchEditorListener(this));
    }
}
