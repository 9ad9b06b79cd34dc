/*
 * Runs a slide-up picker for home-screen widgets: a main panel lists widget groups, and choosing
 * one slides a detail panel over it with a pager of that group's widgets and an apply button.
 * Every adapter callback first shows an interstitial and opens the detail panel only from
 * onAdClosed. WidgetLoadListener fills allItems and the weather, battery and photo groups in the
 * background, then copies allItems into the adapter. Typing filters allItems on a SearchTask. Both
 * panels can be dragged down to dismiss, and they share the animating flag and touchStartY.
 */
package com.ralrefen.openlauncher.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.BaseApplication;
import app.adapter.WidgetChooseAdapter;
import app.adapter.WidgetChooseListener;
import app.adapter.WidgetPagerAdapter;
import app.ads2.AdCallback;
import app.ads2.InterstitialManager;
import app.binding.WidgetChooseBinding;
import app.launcher.ActionEvent;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;
import app.launcher.WidgetConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import util.DimensionUtils;
import util.Logger;

import com.ralrefen.openlauncher.model.WidgetChooseItem;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.ralrefen.openlauncher.widgets.receiver.Battery11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Battery21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Battery22Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo22Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather22Provider;
import com.alnolor.base.BaseAdsActivity;
import com.launcher.launcher2022.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class WidgetChoose extends BaseAdsActivity
{
    /**
     * Fields are package-private so WidgetLoadListener, in the same package, can reach the
     * binding, adapter, groups and animating flag through its parent runnable.
     */
    WidgetChooseBinding binding;
    WidgetChooseAdapter adapter;
    /**
     * Raw list of WidgetChooseItem, cast on read, holding every group shown when the search box is
     * empty. WidgetLoadListener appends to it from a background task, and SearchTask reads it from
     * another.
     */
    ArrayList allItems = new ArrayList();

    /**
     * Groups for this app's own weather, battery and photo receivers. They are created empty in
     * onCreate and filled either by WidgetLoadListener or lazily by the matching adapter callback.
     */
    WidgetChooseItem weatherItem, batteryItem, photoItem;
    /**
     * True until the user changes page in the currently open detail pager. The first
     * onPageSelected counts one swipe in LauncherPrefs, and that counter decides whether the swipe
     * hint toast still shows.
     */
    private boolean firstPage = true;
    /**
     * Set while a panel slide runs so both drag listeners ignore touches. It is cleared in each
     * slide's end callback and by WidgetLoadListener.
     */
    boolean animating = false;
    /**
     * Raw Y of the last ACTION_DOWN, shared by both panels' drag handlers.
     */
    private float touchStartY;

    /**
     * Animates rlContent to 0 (shown) or down by its full height (hidden). Hiding finishes the
     * activity when the animation ends, so back, an outside tap and a long drag all close the
     * screen through here.
     */
    private void slideMainPanel(final boolean show)
    {
        animating = true;
        binding.rlContent.animate().translationY(show ? 0 : binding.rlContent.getHeight()).setListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                animating = false;
                if (!show) {
                    finish();
                }
            }
        }).start();
    }

    /**
     * Slides the detail panel the same way, but hiding only sets applyRlAll to GONE and keeps the
     * activity open. While the detail panel shows, the main panel behind it scales to 0.96; it
     * returns to 1 when the panel hides.
     */
    private void slideDetailPanel(final boolean show)
    {
        animating = true;
        binding.applyRlContent.animate().translationY(show ? 0 : binding.applyRlContent.getHeight()).setListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                animating = false;
                if (!show) {
                    binding.applyRlAll.setVisibility(View.GONE);
                }
            }
        }).start();

        if (show) {
            // rlContent's ViewPropertyAnimator keeps the listener that slideMainPanel set. Passing
            // null stops this scale animation from running that end callback and finishing the
            // activity.
            binding.rlContent.animate().scaleX(0.96f).scaleY(0.96f).setListener(null).start();
        } else {
            binding.rlContent.animate().scaleX(1).scaleY(1).setListener(null).start();
        }
    }

    private void applyFullScreen()
    {
        // Returns early if binding is still null, because onResume and the system UI listener may
        // call this.
        if (binding == null) {
            return;
        }

        Home.fullScreen(getWindow().getDecorView());
    }

    /**
     * Opens the detail panel with a single page, the current-clock WidgetConfig, instead of
     * provider infos. The apply button tells the two cases apart by which of the adapter's two
     * lists is non-empty.
     */
    private void showClockWidget()
    {
        firstPage = true;

        try {
            binding.applyIvIcon.setImageResource(R.mipmap.ic_app_launcher);
        } catch (Exception e) {
            Logger.error("showListWidget", e);
        }
        binding.applyTvLabel.setText(R.string.settings_app_default_clock);

        // A new adapter is set each time, so the pager shows only the pages chosen here.
        WidgetPagerAdapter widgetPagerAdapter = new WidgetPagerAdapter(getSupportFragmentManager());
        widgetPagerAdapter.getWidgetConfigs().clear();
        widgetPagerAdapter.getWidgetConfigs().add(WidgetConfig.WidgetType.ClockCurrent);
        binding.vpApply.setAdapter(widgetPagerAdapter);
        binding.vpApply.setClipToPadding(false);
        // 62dp side padding with clipToPadding off lets neighbouring pages peek in at the edges,
        // and the 52dp page margin spaces them apart.
        binding.vpApply.setPadding(DimensionUtils.dpToPx(this, 62), 0, DimensionUtils.dpToPx(this, 62), 0);
        binding.vpApply.setPageMargin(DimensionUtils.dpToPx(this, 52));
        binding.vpApply.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                if (firstPage) {
                    firstPage = false;
                    LauncherPrefs.getInstance().incrementSwipeToMoreWidgets();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
        binding.pagerIndicator.setViewPager(binding.vpApply);

        // Made visible at alpha 0 so the panel is laid out and measured before it is seen.
        binding.applyRlAll.setAlpha(0);
        binding.applyRlAll.setVisibility(View.VISIBLE);
        LauncherUtils.hideKeyboard(this, binding.etSearch);
        binding.etSearch.setText("");

        // Runs after layout, when getHeight() is real. The panel is pushed down by its own height,
        // revealed and slid up; done before layout it would translate by 0 and the slide would be
        // lost.
        binding.applyRlContent.post(() -> {
            binding.applyRlContent.setTranslationY(binding.applyRlContent.getHeight());
            binding.applyRlAll.setAlpha(1);
            slideDetailPanel(true);

            // The swipe hint shows only while the swipe counter in LauncherPrefs is below its
            // limit.
            if(LauncherPrefs.getInstance().isSwipeToMoreWidgetsBelowLimit())
                Toast.makeText(WidgetChoose.this, R.string.widget_swipe, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Opens the detail panel for a provider group. A null or empty group returns with nothing
     * shown, so a tap on a group whose providers were not found does nothing. The header icon is
     * loaded from the first provider at XHIGH density.
     */
    private void showWidgetList(WidgetChooseItem widgetChooseItem)
    {
        if (widgetChooseItem == null || widgetChooseItem.getList() == null || widgetChooseItem.getList().size() == 0) {
            return;
        }

        firstPage = true;

        AppWidgetProviderInfo appWidgetProviderInfo = widgetChooseItem.getList().get(0);
        try {
            binding.applyIvIcon.setImageDrawable(appWidgetProviderInfo.loadIcon(this, DisplayMetrics.DENSITY_XHIGH));
        } catch (Exception e) {
            Logger.error("showListWidget", e);
        }
        binding.applyTvLabel.setText(widgetChooseItem.getLabel());

        WidgetPagerAdapter widgetPagerAdapter = new WidgetPagerAdapter(getSupportFragmentManager());
        widgetPagerAdapter.getWidgetInfos().clear();
        // Only widgetInfos is filled and widgetConfigs stays empty, which sends apply to
        // addAppWidget.
        widgetPagerAdapter.getWidgetInfos().addAll(widgetChooseItem.getList());
        binding.vpApply.setAdapter(widgetPagerAdapter);
        binding.vpApply.setClipToPadding(false);
        binding.vpApply.setPadding(DimensionUtils.dpToPx(this, 62), 0, DimensionUtils.dpToPx(this, 62), 0);
        binding.vpApply.setPageMargin(DimensionUtils.dpToPx(this, 52));
        binding.vpApply.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                if (firstPage) {
                    firstPage = false;
                    LauncherPrefs.getInstance().incrementSwipeToMoreWidgets();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
        binding.pagerIndicator.setViewPager(binding.vpApply);

        binding.applyRlAll.setAlpha(0);
        binding.applyRlAll.setVisibility(View.VISIBLE);
        // Clearing the search fires afterTextChanged, which restores the full unfiltered list
        // behind the detail panel.
        LauncherUtils.hideKeyboard(this, binding.etSearch);
        binding.etSearch.setText("");

        binding.applyRlContent.post(() -> {
            binding.applyRlContent.setTranslationY(binding.applyRlContent.getHeight());
            binding.applyRlAll.setAlpha(1);
            slideDetailPanel(true);

            if(LauncherPrefs.getInstance().isSwipeToMoreWidgetsBelowLimit())
                Toast.makeText(WidgetChoose.this, R.string.widget_swipe, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Back closes the detail panel if it is open, otherwise slides the main panel away, which
     * finishes the activity. super runs only when binding is null.
     */
    @Override
    public void onBackPressed()
    {
        if (binding != null && binding.applyRlAll.getVisibility() == View.VISIBLE) {
            slideDetailPanel(false);
        } else if (binding != null) {
            slideMainPanel(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // setTheme runs before inflation so the inflated views use the dark theme.
        if (LauncherPrefs.getInstance().isDarkMode()) {
            setTheme(R.style.Transparent_Dark);
        }

        binding = WidgetChooseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Each group starts with a title only; providers and widget lists arrive later.
        weatherItem = new WidgetChooseItem(getString(R.string.widget_choose_title_weather));
        batteryItem = new WidgetChooseItem(getString(R.string.widget_choose_title_battery));
        photoItem = new WidgetChooseItem(getString(R.string.widget_choose_title_photo));

        adapter = new WidgetChooseAdapter(this);
        adapter.setListener(new WidgetChooseListener()
        {
            @Override
            public void onWidgetSelected(WidgetChooseItem item)
            {
                // Every selection goes through the interstitial; the panel opens only from
                // onAdClosed.
                InterstitialManager.getInstance().showAd(WidgetChoose.this, new AdCallback()
                {
                    @Override
                    public void onAdClosed()
                    {
                        showWidgetList(item);
                    }
                }, true, true, "inter_widget_choose");
            }

            // Opens the weather group once the interstitial closes, scanning for its providers
            // first if loading has not filled it yet.
            @Override
            public void onPreviewClick()
            {
                InterstitialManager.getInstance().showAd(WidgetChoose.this, new AdCallback()
                {
                    @Override
                    public void onAdClosed()
                    {
                        try {
                            // Scans only when the group has no provider or no entries, and clears
                            // first so a rescan never duplicates entries. If the scan fails the
                            // error is logged and showWidgetList still runs; it returns early if
                            // the list is still empty.
                            if (weatherItem.getProvider() == null || weatherItem.getList().size() == 0) {
                                weatherItem.getList().clear();

                                AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(BaseApplication.getInstance());
                                for (AppWidgetProviderInfo appWidget : mAppWidgetManager.getInstalledProviders()) {
                                    // Only providers from this app's own package whose class is
                                    // one of the three weather receivers join the group.
                                    if (appWidget.provider != null && appWidget.provider.getPackageName().equals(getPackageName())) {
                                        if (appWidget.provider.getClassName().equals(Weather11Provider.class.getName()) || appWidget.provider.getClassName().equals(Weather21Provider.class.getName()) || appWidget.provider.getClassName().equals(Weather22Provider.class.getName())) {
                                            weatherItem.setProvider(appWidget.provider);
                                            weatherItem.getList().add(appWidget);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger.error("clickWeather", e);
                        }

                        showWidgetList(weatherItem);
                    }
                }, true, true, "inter_widget_choose");
            }

            // Same lazy scan as the weather case, matching the three battery receivers.
            @Override
            public void onSettingsClick()
            {
                InterstitialManager.getInstance().showAd(WidgetChoose.this, new AdCallback()
                {
                    @Override
                    public void onAdClosed()
                    {
                        try {
                            if (batteryItem.getProvider() == null || batteryItem.getList().size() == 0) {
                                batteryItem.getList().clear();

                                AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(BaseApplication.getInstance());
                                for (AppWidgetProviderInfo appWidget : mAppWidgetManager.getInstalledProviders()) {
                                    if (appWidget.provider != null && appWidget.provider.getPackageName().equals(getPackageName())) {
                                        if (appWidget.provider.getClassName().equals(Battery11Provider.class.getName()) || appWidget.provider.getClassName().equals(Battery21Provider.class.getName()) || appWidget.provider.getClassName().equals(Battery22Provider.class.getName())) {
                                            batteryItem.setProvider(appWidget.provider);
                                            batteryItem.getList().add(appWidget);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger.error("clickBattery", e);
                        }

                        showWidgetList(batteryItem);
                    }
                }, true, true, "inter_widget_choose");
            }

            // Same lazy scan, matching the three photo receivers.
            @Override
            public void onShareClick()
            {
                InterstitialManager.getInstance().showAd(WidgetChoose.this, new AdCallback()
                {
                    @Override
                    public void onAdClosed()
                    {
                        try {
                            if (photoItem.getProvider() == null || photoItem.getList().size() == 0) {
                                photoItem.getList().clear();

                                AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(BaseApplication.getInstance());
                                for (AppWidgetProviderInfo appWidget : mAppWidgetManager.getInstalledProviders()) {
                                    if (appWidget.provider != null && appWidget.provider.getPackageName().equals(getPackageName())) {
                                        if (appWidget.provider.getClassName().equals(Photo11Provider.class.getName()) || appWidget.provider.getClassName().equals(Photo21Provider.class.getName()) || appWidget.provider.getClassName().equals(Photo22Provider.class.getName())) {
                                            photoItem.setProvider(appWidget.provider);
                                            photoItem.getList().add(appWidget);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger.error("clickPhoto", e);
                        }

                        showWidgetList(photoItem);
                    }
                }, true, true, "inter_widget_choose");
            }

            // Opens the single-page clock panel after the interstitial.
            @Override
            public void onDeleteClick()
            {
                InterstitialManager.getInstance().showAd(WidgetChoose.this, new AdCallback()
                {
                    @Override
                    public void onAdClosed()
                    {
                        showClockWidget();
                    }
                }, true, true, "inter_widget_choose");
            }
        });
        binding.rcView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        binding.rcView.setHasFixedSize(true);
        binding.rcView.setAdapter(adapter);

        // Dark mode swaps the panel and search backgrounds and tints the icons, since the layout
        // ships with light resources.
        if (LauncherPrefs.getInstance().isDarkMode()) {
            binding.rlContent.setBackgroundResource(R.drawable.widget_choose_bg_dark);
            binding.applyRlContent.setBackgroundResource(R.drawable.widget_choose_bg_dark);
            binding.rlSearch.setBackgroundResource(R.drawable.widget_header_search_dark);

            ((ImageView) findViewById(R.id.ivSearch)).setColorFilter(ContextCompat.getColor(this, R.color.Dark_TextColorHint));
            binding.searchIvClose.setColorFilter(ContextCompat.getColor(this, R.color.Dark_TextColorHint));
            binding.applyIvClose.setColorFilter(ContextCompat.getColor(this, R.color.Dark_TextColor));
        }

        try {
            // EventBus throws if an object registers twice, hence the isRegistered check; any
            // failure is only logged.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (Exception e) {
            Logger.error("register eventBus", e);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. A dark-mode change recreates the activity, so onCreate
     * reapplies the theme and backgrounds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionEvent event)
    {
        switch (event.getAction()) {
            case "action_change_darkmode":
                recreate();
                break;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        // Re-enters full screen whenever the system bars' visibility changes.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener()
        {
            @Override
            public void onSystemUiVisibilityChange(int visibility)
            {
                try {
                    applyFullScreen();
                } catch (Exception ignored) {
                }
            }
        });

        // On tablets the panel container is capped at a fixed width instead of the layout's own.
        if (getResources().getBoolean(R.bool.isTablet)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlContentTmp.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.widget_choose_width);
            binding.rlContentTmp.setLayoutParams(layoutParams);
        }

        // Posted so ShowContentRunnable runs after rlContent has been laid out.
        binding.rlContent.post(new ShowContentRunnable(this));
        applyFullScreen();

        // Both content panels' touch listeners consume every event while not animating, so only
        // taps outside a panel reach these click listeners.
        binding.rlRoot.setOnClickListener(view -> slideMainPanel(false));
        binding.applyRlAll.setOnClickListener(view -> slideDetailPanel(false));

        binding.rlContent.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Returning false during a slide lets the touch fall through, so a drag can't
                // fight a running animation.
                if (animating)
                    return false;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Releasing past half the height dismisses, otherwise the panel snaps
                        // back. For example, with height 800, release at 450 hides the panel and
                        // finishes; release at 300 slides it back to 0.
                        if (binding.rlContent.getTranslationY() > binding.rlContent.getHeight() / 2f) {
                            slideMainPanel(false);
                        } else {
                            slideMainPanel(true);
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Offset from the touch-down point, clamped at 0 so the panel can only
                        // move downward, never above its resting place.
                        float y = event.getRawY() - touchStartY;
                        if (y < 0) {
                            y = 0;
                        }
                        binding.rlContent.setTranslationY(y);
                        return true;
                    default:
                        return true;
                }
            }
        });

        // Same drag handling for the detail panel; dismissing here only hides it and returns to
        // the list.
        binding.applyRlContent.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (animating)
                    return false;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (binding.applyRlContent.getTranslationY() > binding.applyRlContent.getHeight() / 2f) {
                            slideDetailPanel(false);
                        } else {
                            slideDetailPanel(true);
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float y = event.getRawY() - touchStartY;
                        if (y < 0) {
                            y = 0;
                        }
                        binding.applyRlContent.setTranslationY(y);
                        return true;
                    default:
                        return true;
                }
            }
        });

        // Tapping the search bar focuses the field and opens the keyboard. Cancel also hides the
        // keyboard, and the close icon only clears the text.
        binding.rlSearch.setOnClickListener(view -> LauncherUtils.showKeyboard(WidgetChoose.this, binding.etSearch));
        binding.searchTvCancel.setOnClickListener(view -> {
            LauncherUtils.hideKeyboard(WidgetChoose.this, binding.etSearch);
            binding.etSearch.setText("");
        });
        binding.searchIvClose.setOnClickListener(view -> binding.etSearch.setText(""));
        binding.etSearch.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            // An empty query cancels any running search and restores the full list in normal mode.
            // Otherwise any running search
            // is cancelled and a new one started. A cancelled AsyncTask gets onCancelled instead
            // of onPostExecute, so an older query can never overwrite newer results.
            @Override
            public void afterTextChanged(Editable s)
            {
                String r = binding.etSearch.getText().toString();
                if (r.isEmpty()) {
                    if (searchTask != null) {
                        searchTask.cancel(true);
                        searchTask = null;
                    }
                    // The full list is shown in normal mode, while filtered results use compact
                    // mode.
                    adapter.getList().clear();
                    adapter.getList().addAll(allItems);
                    adapter.setCompactMode(false);
                    adapter.notifyDataSetChanged();
                } else {
                    if (searchTask != null) {
                        if (!searchTask.isCancelled())
                            searchTask.cancel(true);

                        searchTask = null;
                    }
                    searchTask = new SearchTask();
                    // The query goes through DimensionUtils.normalize and is then matched against
                    // each item's getSearchName().
                    searchTask.execute(DimensionUtils.normalize(binding.etSearch.getText().toString(), true, true));
                }
            }
        });
        // The close and cancel controls show only while the search field has focus.
        binding.etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (hasFocus) {
                    binding.searchIvClose.setVisibility(View.VISIBLE);
                    binding.searchTvCancel.setVisibility(View.VISIBLE);
                } else {
                    binding.searchIvClose.setVisibility(View.GONE);
                    binding.searchTvCancel.setVisibility(View.GONE);
                }
            }
        });
        // Applies the page currently shown. Provider infos go to addAppWidget, whose flag is
        // whether slideMenu sits at translationX 0. Clock configs go to slideMenu's child when it
        // is at 0, otherwise to addLauncherWidget. Any failure is logged, and the activity
        // finishes either way.
        binding.applyLlTvApply.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try {
                    // This local adapter is the pager's adapter and shadows the list adapter
                    // field.
                    WidgetPagerAdapter adapter = (WidgetPagerAdapter) binding.vpApply.getAdapter();

                    if (!adapter.getWidgetInfos().isEmpty()) {
                        Home.launcher.addAppWidget(adapter.getWidgetInfos().get(binding.vpApply.getCurrentItem()), Home.launcher.binding.slideMenu.getTranslationX() == 0);
                    }

                    if (!adapter.getWidgetConfigs().isEmpty()) {
                        if (Home.launcher.binding.slideMenu.getTranslationX() == 0) {
                            Home.launcher.binding.slideMenu.getSmChild().addWgcItem(adapter.getWidgetConfigs().get(binding.vpApply.getCurrentItem()));
                        } else {
                            Home.launcher.addLauncherWidget(adapter.getWidgetConfigs().get(binding.vpApply.getCurrentItem()));
                        }
                    }
                } catch (Exception e) {
                    Logger.error("set widget", e);
                }

                finish();
            }
        });
        binding.applyIvClose.setOnClickListener(view -> slideDetailPanel(false));
    }

    /**
     * The running search, if any. afterTextChanged replaces it on every edit.
     */
    private WidgetChoose.SearchTask searchTask = null;

    /**
     * Filters on a background thread and publishes on the UI thread, with the query as the only
     * parameter.
     */
    class SearchTask extends AsyncTask<String, ArrayList, ArrayList>
    {
        @Override
        protected ArrayList doInBackground(String[] obj)
        {
            return filter(obj);
        }

        @Override
        protected void onPostExecute(ArrayList arrayLists)
        {
            publishResults(arrayLists);
        }

        /**
         * Keeps items whose search name contains obj[0] as a substring, in allItems order. For
         * example, a query "bat" keeps an item whose search name contains "bat".
         */
        protected ArrayList filter(String[] obj)
        {
            ArrayList arrayLists = new ArrayList();
            for (Object item : allItems) {
                if (((WidgetChooseItem) item).getSearchName().contains(obj[0])) {
                    arrayLists.add(item);
                }
            }

            return arrayLists;
        }

        /**
         * Replaces the adapter list with the results in compact mode. It does nothing if the
         * adapter was never created.
         */
        protected void publishResults(ArrayList result)
        {
            super.onPostExecute(result);
            if (adapter == null)
                return;

            adapter.getList().clear();
            adapter.getList().addAll(result);
            adapter.setCompactMode(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Full screen is reapplied on resume, since it can be lost while the activity is in the
        // background.
        applyFullScreen();
    }
}
