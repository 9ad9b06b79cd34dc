/*
 * Shows a paged theme picker with three fixed pages, string ids "0", "1" and "2", plus a
 * fullscreen checkbox, and wires the apply text to ApplyThemeClickListener. binding and
 * themeAdapter are package-private because that listener reads the current page and the checkbox
 * through them. Page changes and checkbox toggles only update the adapter's preview; preferences
 * are written when apply is clicked. restartLauncher is the hook the listener calls after saving.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.ralrefen.openlauncher.model.SelectThemeItem;
import com.alnolor.base.dao.BaseTypeface;
import com.launcher.launcher2022.R;

import app.adapter.ThemePagerAdapter;

import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;

import app.binding.ThemeSelectBinding;

public class SelectThemeActivityV3 extends SettingsActivityBase {
    ThemeSelectBinding binding;

    ThemePagerAdapter themeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SettingsActivityBase.onCreate has already set the light or dark settings style, so the
        // views inflated here pick it up.
        binding = ThemeSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.fullscreenCheckBox.setTypeface(BaseTypeface.getRegular());
        binding.startText.setText(getString(R.string.select_theme_apply));

        binding.actionBarLayout.setVisibility(View.VISIBLE);
        binding.backLayout.setOnClickListener(view -> onBackPressed());

        themeAdapter = new ThemePagerAdapter(getSupportFragmentManager());
        // Items are added in page order, and the apply listener indexes this list by pager
        // position, so this order fixes which page maps to which id.
        themeAdapter.getItems().add(new SelectThemeItem("0", getString(R.string.select_theme_ios_style),
                ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_ios_unselected_navigation_bar, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_ios_unselect, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_ios_selected_navigation_bar, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_ios_selected, null),
                BaseTypeface.STYLE.SF_Pro.getRegular()));

        themeAdapter.getItems().add(new SelectThemeItem("1", getString(R.string.select_theme_android_style),
                ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_android_unselect_navigation_bar, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_android_unselect, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_android_selected_navigation_bar, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_android_selected, null),
                BaseTypeface.STYLE.SF_Pro.getRegular()));

        // The "2" page uses the same add drawable for all four images; the apply listener treats
        // its integer id 2 as opening ThemeActivity instead of applying a theme.
        themeAdapter.getItems().add(new SelectThemeItem("2", getString(R.string.select_theme_add_theme),
                ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_add, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_add, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_add, null),
                ResourcesCompat.getDrawable(getResources(), R.drawable.select_theme_add, null),
                BaseTypeface.STYLE.SF_Pro.getRegular()));


        binding.viewPager.setAdapter(themeAdapter);
        // With clipping off, the 150 px left and 180 px right padding let neighbouring pages show
        // at the sides, 30 px apart; these are raw pixels, not dp.
        binding.viewPager.setClipToPadding(false);
        binding.viewPager.setPadding(150, 0, 180, 0);
        binding.viewPager.setPageMargin(30);
        // Keeps one page on each side of the current one alive.
        binding.viewPager.setOffscreenPageLimit(1);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tells the adapter which page is now active so it can draw that page as selected.
                themeAdapter.setActivePage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // ViewPager's change listener only reports later selections, so the first page is marked
        // active here, after the pager has been laid out.
        binding.viewPager.post(() -> themeAdapter.setActivePage(0));

        binding.startText.setOnClickListener(new ApplyThemeClickListener(this));

        // set fullscreen option
        binding.fullscreenCheckBox.setChecked(LauncherPrefs.getInstance().isDesktopFullscreen());
        // The saved fullscreen value is set before this listener is attached, so restoring it does
        // not call selectPage; a toggle only redraws the current page, and the preference is saved
        // on apply.
        binding.fullscreenCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                themeAdapter.selectPage(binding.viewPager.getCurrentItem(), b);
            }
        });

    }

    /**
     * Opens the home screen; the apply listener calls finish right after this returns.
     */
    final void restartLauncher() {
        LauncherUtils.openHomeScreen(this);
    }

    @Override
    public void onAdsPostCreate() {
        super.onAdsPostCreate();
        // Runs after the base dark-mode pass; only in dark mode does the checkbox text switch to
        // the base class's text color.
        if (LauncherPrefs.getInstance().isDarkMode()) {
            binding.fullscreenCheckBox.setTextColor(getTextColor());
        }
    }
}
