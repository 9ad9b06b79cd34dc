/*
 * Shows a swipeable pager over the image strings in the "list" extra, opened at the index given by
 * the "position" extra; the back control calls the normal back handling.
 */
package com.ralrefen.openlauncher.activity;

import android.os.Bundle;

import util.Logger;

import com.alnolor.base.BaseAdsActivity;

import app.adapter.ImageSlidePagerAdapter;

import app.binding.ActivityImageSliderBinding;

public class ImageSliderActivity extends BaseAdsActivity {
    private ActivityImageSliderBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityImageSliderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String[] stringArray = getIntent().getExtras().getStringArray("list");

        int position = getIntent().getExtras().getInt("position");
        Logger.debug("size: " + stringArray.length + " position: " + position);

        binding.viewPager.setAdapter(new ImageSlidePagerAdapter(this,stringArray));
        // Must follow setAdapter, because the pager can select a page only after it knows the item
        // count.
        binding.viewPager.setCurrentItem(position);
        binding.llBack.setOnClickListener(view -> onBackPressed());
    }
}
