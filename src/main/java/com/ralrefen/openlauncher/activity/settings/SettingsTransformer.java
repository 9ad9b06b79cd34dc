package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;

import app.adapter.PopupPagerAdapter;
import app.adapter.SelectableListAdapter;
import app.binding.SettingsTransformerBinding;
import app.launcher.DefaultAppResolver;
import app.launcher.LauncherPrefs;

/**
 * Page-scroll effect of the desktop. The list stores the chosen effect (SelectableListAdapter
 * writes LauncherPrefs), and the two-page demo pager plays the effect at once.
 */
public class SettingsTransformer extends SettingsActivityBase {

    private SettingsTransformerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsTransformerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.llBack.setOnClickListener(view -> onBackPressed());

        binding.viewPager.setAdapter(new PopupPagerAdapter(this));
        binding.viewPager.setPageTransformer(true, DefaultAppResolver.transitions[LauncherPrefs.getInstance().getDesktopEffect()].getTransformer());

        binding.rcView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.rcView.setAdapter(new SelectableListAdapter(this, transition -> showEffect(transition)));
    }

    /**
     * The demo turns to the other page, so the chosen effect is seen once.
     */
    private void showEffect(ViewPager.PageTransformer transition) {
        binding.viewPager.setPageTransformer(true, transition);
        binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() == 0 ? 1 : 0, true);
    }
}
