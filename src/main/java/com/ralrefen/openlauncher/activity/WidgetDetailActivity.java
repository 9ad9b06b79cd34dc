/*
 * Shows a widget's preview images, taken from intent extras, and opens its store page. The intent
 * must carry a non-empty "link", or the activity finishes. Images come from the consecutive extras
 * "bg0", "bg1" and so on, up to 100, stopping at the first empty or missing one.
 */
package com.ralrefen.openlauncher.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import util.DimensionUtils;

import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.alnolor.base.BaseAdsActivity;

import app.adapter.ImageListAdapter;
import app.binding.WidgetDetailBinding;

import java.util.ArrayList;

public class WidgetDetailActivity extends BaseAdsActivity {
    private WidgetDetailBinding binding;
    private String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lay out behind the system bars, then request light bar icons
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Light status-bar icons are requested on every version. Light navigation icons are added
        // only from Android O, where that flag exists.
        int flags = getWindow().getDecorView().getSystemUiVisibility()
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().getDecorView().setSystemUiVisibility(flags);

        binding = WidgetDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            // Missing extras throw here and leave link null, and the next check treats null as
            // empty.
            link = getIntent().getExtras().getString("link");
        } catch (Exception ex) {
        }
        if (TextUtils.isEmpty(link)) {
            finish();
            return;
        }
        try {
            ArrayList<String> images = new ArrayList<>();
            // For example, extras bg0 and bg1 with bg2 missing give two images. A gap ends the
            // scan, so any later extras are ignored.
            for (int i = 0; i < 100; i++) {
                String item = getIntent().getExtras().getString("bg" + i, "");
                if (TextUtils.isEmpty(item)) {
                    break;
                } else {
                    images.add(item);
                }
            }
            ImageListAdapter adapter = new ImageListAdapter();
            adapter.imageUrls.clear();
            adapter.imageUrls.addAll(images);
            binding.rcView.setLayoutManager(new WrapContentLinearLayoutManager(this));
            binding.rcView.setAdapter(adapter);
        } catch (Exception ex) {
        }


        binding.ivBack.setOnClickListener(view -> onBackPressed());
        binding.llDownload.setOnClickListener(view -> {
            // Removes the Play Store details-page prefix so that only the package id is passed. A
            // link without that prefix is passed unchanged.
            DimensionUtils.openStorePage(this, link.replace("https://play.google.com/store/apps/details?id=", ""));
        });
    }
}
