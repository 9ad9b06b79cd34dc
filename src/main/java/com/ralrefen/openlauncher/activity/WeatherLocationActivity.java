/*
 * Manages the stored location records. The adapter's list is the working copy: it is filled from
 * the database on create, and new entries from the search screen are saved at once. Swipe
 * deletions go straight to the database through the listener. A tap returns the chosen position to
 * the caller under "positionTmp".
 */
package com.ralrefen.openlauncher.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.ItemTouchHelper;

import util.Logger;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.LocationWeather;
import com.ralrefen.openlauncher.model.SearchLocation;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.alnolor.base.BaseAdsActivity;
import com.launcher.launcher2022.R;

import app.adapter.LocationActionListener;
import app.adapter.LocationAdapter;
import app.binding.WeatherLocationBinding;
import app.launcher.PinnedHeaderMoveCallback;

/**
 * Edits the saved locations: search to add, swipe to delete, and drag to reorder through
 * PinnedHeaderMoveCallback. The order is saved when leaving through onBackPressed and when the
 * activity state is saved.
 */
public class WeatherLocationActivity extends BaseAdsActivity {
    private LocationAdapter adapter;
    private WeatherLocationBinding binding;
    /**
     * Request code that onActivityResult matches for the search screen.
     */
    private static int SEARCH_REQUEST_CODE = 122;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WeatherLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        findViewById(R.id.llSearch).setOnClickListener(v -> {
            openLocationSearch();
        });
        adapter = new LocationAdapter(this);
        ItemTouchHelper.Callback callback = new PinnedHeaderMoveCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(binding.recyclerView);
        adapter.setListener(new LocationActionListener() {
            @Override
            public void onDelete(LocationWeather item) {
                // The deleted record is removed from the database at once, apart from the later
                // save of the whole list.
                Application.getInstance2().getDatabase().deleteLocationWeather(item);
            }

            @Override
            public void onClick(int position) {
                // The tap goes through onBackPressed, so the current order is saved before the
                // result reaches the caller.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("positionTmp", position);
                setResult(android.app.Activity.RESULT_OK, returnIntent);
                onBackPressed();
            }
        });
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        // The list is refilled from the database on each create, so a recreated screen starts from
        // the last saved order.
        adapter.getList().clear();
        adapter.getList().addAll(Application.getInstance2().getDatabase().getAllLocationWeather());
        adapter.notifyDataSetChanged();
    }

    private void openLocationSearch() {
        Intent intent = new Intent(this, WeatherSearchLocation.class);
        startActivityForResult(intent, SEARCH_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == SEARCH_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                try {
                    Bundle b = intent.getExtras();
                    // The search screen puts the chosen SearchLocation under "data".
                    SearchLocation result = (SearchLocation) b.get("data");

                    // The id joins name, state and country with dashes; for example, Springfield,
                    // IL, US gives "Springfield-IL-US".
                    LocationWeather w = new LocationWeather(result.getName() + "-" + result.getState() + "-" + result.getCountry(), result.getName(), result.getCoord_lat(), result.getCoord_lon(), result.getAddress());
                    adapter.getList().add(w);
                    adapter.notifyDataSetChanged();
                    // Saved at once as well as added to the list, so the entry is kept even if the
                    // order save never runs.
                    Application.getInstance2().getDatabase().saveLocationWeather(w);
                } catch (Exception ex) {
                    // A failure reading the extras is only logged, and the screen stays open.
                    Logger.error("AUTOCOMPLETE_REQUEST_CODE", ex);
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Writes the whole list in its current order. This runs both for the back key and for a
        // tapped location.
        Application.getInstance2().getDatabase().replaceLocationWeathers(adapter.getList());
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the current order so a recreated screen reloads it from the database.
        Application.getInstance2().getDatabase().replaceLocationWeathers(adapter.getList());
        super.onSaveInstanceState(outState);
    }
}
