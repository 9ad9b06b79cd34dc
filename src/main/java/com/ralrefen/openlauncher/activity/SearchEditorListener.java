/*
 * Handles the keyboard's search action on the location search field. It reads the typed name,
 * starts WeatherUpdater.searchLocation, and writes the outcome into the owning
 * WeatherSearchLocation's views and adapter. Each callback switches to the UI thread before
 * touching them.
 */
package com.ralrefen.openlauncher.activity;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.capture.WeatherUpdater;

import java.util.ArrayList;

class SearchEditorListener implements TextView.OnEditorActionListener {
    final WeatherSearchLocation activity;

    SearchEditorListener(WeatherSearchLocation activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The whole name is encoded, for example "New York" becomes "New%20York". An empty field
            // returns false so the IME keeps its default handling.
            String text = activity.binding.searchInput.getText().toString().trim();
            if (text.isEmpty()) return false;
            String key = Uri.encode(text);
            // The progress bar shows while the request runs, and both callbacks hide it again.
            activity.binding.progressBar.setVisibility(View.VISIBLE);
            activity.binding.emptyView.setVisibility(View.GONE);
            WeatherUpdater.searchLocation(key, new WeatherUpdater.SearchLocationCallback() {
                @Override
                public void onResult(final ArrayList list) {
                    activity.runOnUiThread(() -> {
                        activity.binding.progressBar.setVisibility(View.GONE);
                        // Clearing before adding replaces the earlier search's results instead of
                        // appending to them.
                        activity.adapter.items.clear();
                        activity.adapter.items.addAll(list);
                        activity.adapter.notifyDataSetChanged();
                    });
                }

                @Override
                public void onFailure(String s) {
                    activity.runOnUiThread(() -> {
                        activity.binding.progressBar.setVisibility(View.GONE);
                        activity.binding.emptyView.setVisibility(View.VISIBLE);
                        // A failure also empties the list, so results from an earlier search don't
                        // stay under the empty view.
                        activity.adapter.items.clear();
                        activity.adapter.notifyDataSetChanged();
                    });
                }
            });
            // Returning true consumes the search action.
            return true;
        }
        // Any other editor action is left to the default handling.
        return false;
    }
}
