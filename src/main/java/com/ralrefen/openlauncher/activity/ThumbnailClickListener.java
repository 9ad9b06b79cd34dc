/*
 * Handles taps on theme screenshot thumbnails: it shows an interstitial for the
 * "inter_theme_detail" placement, then, from onAdClosed, opens ImageSliderActivity with every
 * thumbnail URL and the tapped position.
 */
package com.ralrefen.openlauncher.activity;

import android.content.Intent;

import app.adapter.ImageUrlAdapter;

import app.ads2.InterstitialManager;
import app.ads2.AdCallback;

class ThumbnailClickListener implements ImageUrlAdapter.OnUrlClickListener {
    final ThemeDetailActivity activity;

    ThumbnailClickListener(ThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int pos) {
        InterstitialManager.getInstance().showAd(activity, new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(activity, ImageSliderActivity.class);
                        // themeDetail is read at ad-close time, not at tap time; it is non-null
                        // because this listener is only created after the detail has loaded.
                        String[] list = new String[activity.themeDetail.getList_thumb().size()];
                        for (int i = 0; i < activity.themeDetail.getList_thumb().size(); i++) {
                            list[i] = activity.themeDetail.getList_thumb().get(i);
                        }
                        intent.putExtra("list", list);
                        intent.putExtra("position", pos);
                        activity.startActivity(intent);
                    }
                }, true, false,
                "inter_theme_detail");
    }
}
