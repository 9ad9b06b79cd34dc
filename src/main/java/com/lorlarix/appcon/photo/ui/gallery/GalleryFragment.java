/*
 * Shows the photos held by the shared PhotoViewModel in four switchable panels: a flat photo grid,
 * a day-grouped sticky grid, a day-and-bucket grouped list and a bucket list. Each emission of the
 * view model's photo LiveData refills the shared photos list in place, refreshes the flat grid and
 * throws away and rebuilds the three grouped panels from that list. Selecting a tab, opening a
 * photo or jumping from a group to a lower level all go through InterstitialManager.showAd, and
 * the real work runs only in onAdClosed. The select button's label doubles as the selection-mode
 * state, and marked photos reach an export sheet whose activity result starts a deletion through
 * PhotoDeleteHelper.
 */
package com.lorlarix.appcon.photo.ui.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import model.PhotoItem;

import com.lorlarix.appcon.photo.PhotosActivity;
import com.lorlarix.appcon.photo.ui.DetailImageFragment;
import com.lorlarix.appcon.photo.view.SectionAdapter;
import com.lorlarix.appcon.photo.view.StickyHeaderGridLayoutManager;
import com.google.android.material.tabs.TabLayout;

import base.BaseFragment;

import app.gallery.MediaLoader;
import app.gallery.MediaUtils;
import app.gallery.PhotoDeleteHelper;

import app.photo.sheet.GalleryExportSheet;
import app.photo.sheet.ZoomItemAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import viewmodel.PhotoViewModel;

import app.ids2.DimenIds;
import app.ids2.MiscIds;
import app.ids2.StringIds;
import app.ids2.ThemeStyles;
import app.ids2.ViewIds;

import databinding.GalleryBinding;

import app.ads2.AdCallback;
import app.ads2.InterstitialManager;

import app.gallery.adapter.ActivityPhotoAdapter;
import adapter.DateGroupAdapter;
import app.gallery.adapter.GroupedMediaAdapter;
import app.gallery.adapter.PhotoListAdapter;

import blur.BlurRenderer;

public class GalleryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Master list behind the flat grid and the source for every grouping; the observer clears and
     * refills it rather than replacing it, so anything already holding this list sees the new
     * contents.
     */
    List<PhotoItem> photos = new ArrayList<>();
    private ZoomItemAnimator snapHelper;
    /**
     * Cleared on the first non-null photo emission; after that it only decides whether the
     * first-load log line runs.
     */
    private boolean firstLoad = true;

    /**
     * Grouped views of photos built by MediaLoader; dateGroups backs the date tab and is also
     * walked to turn a month-tab click into a date-tab scroll position.
     */
    List<List<PhotoItem>> dateGroups = new ArrayList<>();
    List<List<PhotoItem>> monthGroups = new ArrayList<>();
    /**
     * Holds whatever MediaLoader.groupByBucket returns and is handed unchanged to
     * ActivityPhotoAdapter, so its element type is set by those two.
     */
    List yearGroups = new ArrayList<>();
    /**
     * Layout manager of the flat grid; its span count always equals MediaUtils.defaultRetries,
     * both at creation and after every zoom menu action.
     */
    GridLayoutManager gridManager;
    PhotoViewModel viewModel;
    private PhotoListAdapter photoAdapter;
    GalleryBinding binding;
    DateGroupAdapter dateGridAdapter;

    /**
     * Builds the flat grid's adapter the first time the photo recycler has none, and on later
     * calls only asks the existing adapter to rebind, because photos has already been refilled in
     * place by the observer.
     */
    private void initPhotoGrid() {
        if (binding.photoRecycler.getAdapter() == null) {
            photoAdapter = new PhotoListAdapter(viewModel, this, photos, new PhotoListAdapter.OnPhotoActionListener() {
                @Override
                public void onPhotoClick(int position, View clicked) {
                    // The tap first shows an interstitial; the detail screen is opened only once
                    // the ad callback reports it closed.
                    InterstitialManager.getInstance().showAd(getActivity(), new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            // The tapped position is stored in MediaUtils.lastWidth before the
                            // detail fragment is created.
                            MediaUtils.lastWidth = position;
                            ImageView thumbnail = clicked.findViewById(ViewIds.thumbnail);

                            // The thumbnail's on-screen position and size are measured here and
                            // passed to DetailImageFragment.newInstanceAtLocation.
                            int[] location = new int[2];
                            thumbnail.getLocationOnScreen(location);

                            int width = thumbnail.getWidth();
                            int height = thumbnail.getHeight();

                            FragmentManager fragmentManager = getFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.setReorderingAllowed(true);

                            DetailImageFragment destFragment = DetailImageFragment.newInstanceAtLocation(location, width, height);
                            transaction.add(ViewIds.fragmentContainer, destFragment);
                            transaction.addToBackStack(null);
                            // The detail fragment is added over the gallery, not in place of it,
                            // and put on the back stack so Back removes it;
                            // commitAllowingStateLoss lets the commit go through even if the
                            // activity state was saved before the ad closed.
                            transaction.commitAllowingStateLoss();

                            // Passing 0 for both animations turns off the activity's transition
                            // animation.
                            getActivity().overridePendingTransition(0, 0);
                        }
                    }, true, false, "appcon_gallery");

                }

                @Override
                public void onItemBound(int index) {
// không dùng
                }

                // On each selection toggle the whole photos list goes to the activity, which works
                // out the selection count from it.
                @Override
                public void onSelectionToggled(int index) {
                    ((PhotosActivity) getActivity()).updateSelectionCount(photos);
                }
            });
            binding.photoRecycler.setAdapter(photoAdapter);

            binding.photoRecycler.setHasFixedSize(true);

            snapHelper = new ZoomItemAnimator();
            snapHelper.setRecyclerView(binding.photoRecycler);

            // The grid opens scrolled to its last item; with an empty list this passes -1.
            binding.photoRecycler.scrollToPosition(photoAdapter.getItemCount() - 1);

            // items without a path are headers and take the whole row
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A row is defaultRetries spans wide, so returning that count makes a pathless
                    // item fill the whole row, while each photo takes one cell. With 5 spans, a
                    // header takes 5 and each photo 1.
                    if (photos.get(position).getPath() == null) return MediaUtils.defaultRetries;
                    else return 1;
                }
            });

        } else {
            // This branch runs when the recycler already has an adapter, so photoAdapter was set
            // by an earlier call.
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the month panel only while its recycler has no adapter; the observer sets the adapter
     * to null on each emission, so the grouping is redone from the current photos.
     */
    private void initMonthGrid() {
        if (binding.monthRecycler.getAdapter() == null) {
            monthGroups = MediaLoader.groupByDayAndBucket(photos);
            // With no groups no adapter is set, so the next call groups again instead of keeping
            // an empty panel.
            if (monthGroups.size() > 0) {
                SectionAdapter adapter = new GroupedMediaAdapter(getContext(), monthGroups, item -> {
                    InterstitialManager.getInstance().showAd(getActivity(), new AdCallback() {
                        @Override
                        public void onAdClosed() {
                            // A tap on a month item switches to tab 2 (date) and then scrolls the
                            // date panel toward the same photo.
                            TabLayout.Tab tab = binding.tabLayout.getTabAt(2);
                            binding.tabLayout.selectTab(tab);

                            // The scroll target adds 4 for each day group with at least 4 photos
                            // and 1 for smaller ones, then i - 1 at the match. With day groups of
                            // sizes 5 and 2, a photo in group 0 gives 4 + 0 - 1 = 3, and one in
                            // group 1 gives (4 + 1) + 1 - 1 = 5.
                            int move = 0;
                            for (int i = 0; i < dateGroups.size(); i++) {
                                if (dateGroups.get(i).size() >= 4) move += 4;
                                else move += 1;
                                for (int j = 0; j < dateGroups.get(i).size(); j++) {
                                    if (item.getId() == dateGroups.get(i).get(j).getId()) {
                                        PhotoItem pi = dateGroups.get(i).get(j);

                                        // Matching is by id; the loops run on after a match, so
                                        // scrollToPosition is called once for each element whose
                                        // id is equal.
                                        binding.dateRecycler.getLayoutManager().scrollToPosition(move + i - 1);
                                    }
                                }
                            }
                        }
                    }, true, false, "appcon_gallery");

                });
                binding.monthRecycler.setAdapter(adapter);

                // A single span puts one grouped item per row, with the dimension resource as the
                // gap between header sections.
                StickyHeaderGridLayoutManager layoutManager = new StickyHeaderGridLayoutManager(1);
                layoutManager.setHeaderSpacing(getResources().getDimensionPixelSize(DimenIds.defaultDimen));
                binding.monthRecycler.setLayoutManager(layoutManager);
                // Like the other panels, the month list opens at its last item.
                layoutManager.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Builds the bucket panel from photos only while its recycler has no adapter; an empty
     * grouping leaves the adapter unset so a later call tries again.
     */
    private void initYearGrid() {
        if (binding.yearRecycler.getAdapter() == null) {
            yearGroups = MediaLoader.groupByBucket(photos);
            if (yearGroups.size() > 0) {
                ActivityPhotoAdapter adapter = new ActivityPhotoAdapter(getActivity(), yearGroups,
                        new ActivityPhotoAdapter.OnItemSelectListener() {
                            @Override
                            public void onItemSelected(PhotoItem item) {
                                InterstitialManager.getInstance().showAd(getActivity(), new AdCallback() {
                                    @Override
                                    public void onAdClosed() {
                                        // A tap here switches to tab 1 (month) and scrolls the
                                        // month panel toward the tapped photo.
                                        TabLayout.Tab tab = binding.tabLayout.getTabAt(1);
                                        binding.tabLayout.selectTab(tab);
                                        // The target is the running total of month-group sizes,
                                        // including the group that matches, plus its index. With
                                        // month groups of sizes 3 and 2, a photo in group 0
                                        // scrolls to 3 + 0 = 3, and one in group 1 to 5 + 1 = 6.
                                        int move = 0;
                                        for (int i = 0; i < monthGroups.size(); i++) {
                                            move += monthGroups.get(i).size();
                                            for (int j = 0; j < monthGroups.get(i).size(); j++) {
                                                if (item.getId() == monthGroups.get(i).get(j).getId()) {
                                                    PhotoItem pi = monthGroups.get(i).get(j);
                                                    binding.monthRecycler.getLayoutManager().scrollToPosition(move + i);
                                                }
                                            }
                                        }
                                    }
                                }, true, false, "appcon_gallery");
                            }
                        });
                binding.yearRecycler.setAdapter(adapter);

                // A plain vertical list is enough here, since the bucket adapter lays out its own
                // rows.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                binding.yearRecycler.setLayoutManager(layoutManager);
                layoutManager.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Builds the day-grouped sticky grid once per adapter reset and returns early when the photos
     * give no day groups, so dateGridAdapter keeps its earlier value in that case.
     */
    private void initDateGrid() {
        if (binding.dateRecycler.getAdapter() == null) {
            dateGroups = MediaLoader.groupByDay(photos);
            if (dateGroups.size() == 0) return;
            dateGridAdapter = new DateGroupAdapter(viewModel, getContext(),
                    dateGroups, (view, item) -> {
                InterstitialManager.getInstance().showAd(getActivity(), new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        // Turns the tapped item back into its index in photos by comparing paths;
                        // the loop does not stop at the first hit, so the last matching index is
                        // the one stored in MediaUtils.lastWidth.
                        for (int i = 0; i < photos.size(); i++) {
                            if (item.getPath().equals(photos.get(i).getPath())) {
                                MediaUtils.lastWidth = i;
                            }
                        }

                        // The listener's view is cast to ImageView so its screen location and size
                        // can be measured for the detail fragment.
                        ImageView clicked = (ImageView) view;

                        int[] location = new int[2];
                        clicked.getLocationOnScreen(location);

                        int width = clicked.getWidth();
                        int height = clicked.getHeight();

                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.setReorderingAllowed(true);

                        DetailImageFragment destFragment = DetailImageFragment.newInstanceAtLocation(location, width, height);
                        transaction.add(ViewIds.fragmentContainer, destFragment);
                        transaction.addToBackStack(null);
                        // As in the flat grid, the detail fragment is added on top with a
                        // back-stack entry and a commit that tolerates saved state.
                        transaction.commitAllowingStateLoss();

                        getActivity().overridePendingTransition(0, 0);
                    }
                }, true, false, "appcon_gallery");
            });

            binding.dateRecycler.setAdapter(dateGridAdapter);

            // Three spans per row; the lookup below decides which rows span all three.
            StickyHeaderGridLayoutManager layoutManager = new StickyHeaderGridLayoutManager(3);
            layoutManager.setSpanSizeLookup(new StickyHeaderGridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position, int layoutType) {
                    // Layout types 1, 2 and 3 take one cell each, and any other type takes all 3
                    // spans as a full-width row. Type 4 gives 3, type 2 gives 1.
                    if (layoutType != 1 && layoutType != 2 && layoutType != 3) {
                        return 3;
                    }
                    return 1;
                }

            });
            layoutManager.setHeaderSpacing(getResources().getDimensionPixelSize(DimenIds.defaultDimen));
            binding.dateRecycler.setLayoutManager(layoutManager);
            // The date grid opens at its last item, like the other panels.
            layoutManager.scrollToPosition(dateGridAdapter.getItemCount() - 1);
        }
    }

    /**
     * The popup is themed through a ContextThemeWrapper and anchored to the menu button.
     */
    public void showOptionsMenu() {
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), ThemeStyles.popupMenuTheme);
        PopupMenu popup = new PopupMenu(wrapper, binding.menuButton);
        popup.getMenuInflater().inflate(MiscIds.galleryMenu, popup.getMenu());
        // Menu item 2 is shown only when the select button reads something other than labelSelect,
        // which is how selection mode is shown elsewhere in this class.
        if (binding.selectButton.getText().equals(getResources().getText(StringIds.labelSelect))) {
            popup.getMenu().getItem(2).setVisible(false);
        } else {
            popup.getMenu().getItem(2).setVisible(true);

        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Zoom in moves the span count down one step of the 1, 3, 5, 7 ladder: 7 gives 5,
                // 5 gives 3 and 3 gives 1. At 1 no branch matches, so the count stays at 1.
                if (item.getItemId() == ViewIds.actionZoomIn) {
                    if (MediaUtils.defaultRetries == 3) MediaUtils.defaultRetries = 1;
                    else if (MediaUtils.defaultRetries == 5) MediaUtils.defaultRetries = 3;
                    else if (MediaUtils.defaultRetries == 7) MediaUtils.defaultRetries = 5;
                    gridManager.setSpanCount(MediaUtils.defaultRetries);
                } else if (item.getItemId() == ViewIds.actionZoomOut) {
                    // Zoom out moves the other way: 1 gives 3, 3 gives 5 and 5 gives 7. At 7 it
                    // stays 7. The grid's span count is then set to the new value.
                    if (MediaUtils.defaultRetries == 1) MediaUtils.defaultRetries = 3;
                    else if (MediaUtils.defaultRetries == 3) MediaUtils.defaultRetries = 5;
                    else if (MediaUtils.defaultRetries == 5) MediaUtils.defaultRetries = 7;
                    gridManager.setSpanCount(MediaUtils.defaultRetries);
                } else if (item.getItemId() == ViewIds.actionSelected) {
                    // Marked photos are collected from the view model's current list, not from
                    // this fragment's photos copy.
                    List<PhotoItem> selected = new ArrayList<>();
                    for (PhotoItem i : viewModel.photosLiveData.getValue()) {
                        if (i.isMarked()) {
                            selected.add(i);
                        }
                    }
                    // The sheet is stored in optionsDialog because onActivityResult later reads
                    // its folder and selected items; with nothing marked only a toast is shown.
                    if (selected.size() > 0) {
                        optionsDialog = new GalleryExportSheet(GalleryFragment.this, selected);
                        optionsDialog.show(getChildFragmentManager(), getTag());
                    } else {
                        Toast.makeText(getActivity(), "Choose image", Toast.LENGTH_SHORT).show();
                    }

                }
                // Returning true marks every menu click as handled, including ids that match no
                // branch.
                return true;
            }
        });
        popup.show();
    }

    /**
     * Set only when the export sheet is shown and read by onActivityResult, which does nothing
     * while it is null.
     */
    GalleryExportSheet optionsDialog;


    /**
     * Undoes the selection-mode UI. The activity part is skipped when the fragment is detached and
     * the view part once binding has been cleared in onDestroyView.
     */
    public void resetToolbar() {
        if (getActivity() != null) {
            ((PhotosActivity) getActivity()).hideLoading();
            ((PhotosActivity) getActivity()).getBottomNav().setVisibility(View.VISIBLE);
        }
        if (binding != null) {
            binding.headerBar.setVisibility(View.VISIBLE);

            binding.selectButton.setText(getResources().getText(StringIds.labelSelect));
            // Only the adapter of the current tab leaves selection mode; on the photo tab
            // PhotoDeleteHelper.removeFromList also runs on photos before the grid rebinds.
            if (binding.tabLayout.getSelectedTabPosition() == 2) {
                dateGridAdapter.setSelectionMode(false);

                dateGridAdapter.notifyDataSetChanged();
            } else if (binding.tabLayout.getSelectedTabPosition() == 3) {
                photoAdapter.setSelectionMode(false);
                PhotoDeleteHelper.removeFromList(photos);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request code 333, arriving while an export sheet exists, starts a
        // deletion.
        if (requestCode == 333 && resultCode == Activity.RESULT_OK && optionsDialog != null) {
            // The helper is run through a posted Handler message, so it starts after
            // onActivityResult returns. It gets the sheet's folder and selected items, and its
            // completion callback resets the toolbar.
            new Handler().post(() -> new PhotoDeleteHelper(getContext(), viewModel, () -> {
                resetToolbar();
                // On API 30 and above the view model is asked to refresh its media after the
                // deletion; below that level only the toolbar is reset.
                if (Build.VERSION.SDK_INT >= 30) {
                    viewModel.refreshMedia();
                }
            }).execute(optionsDialog.getFolder(), optionsDialog.getSelectedItems()));
        }
    }


    @Override
    public void onClick(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater and no parent; the passed inflater and
        // container go unused.
        binding = GalleryBinding.inflate(getLayoutInflater());
        FrameLayout root = binding.getRoot();
        // The view model is scoped to the activity, so the photo LiveData and its values are
        // shared with the activity and any other fragment that asks it for PhotoViewModel.
        viewModel = new ViewModelProvider(getActivity()).get(PhotoViewModel.class);
        // The flat grid starts with MediaUtils.defaultRetries spans, which keeps any zoom level
        // set earlier.
        gridManager = new GridLayoutManager(getContext(), MediaUtils.defaultRetries);
        binding.photoRecycler.setLayoutManager(gridManager);

        // Observed with the view's lifecycle, so emissions stop once the view is destroyed; null
        // values are ignored.
        viewModel.photosLiveData.observe(getViewLifecycleOwner(), newPhotos -> {
            if (newPhotos != null) {
                // Clearing and refilling keeps the same list object that the flat grid's adapter
                // and the span lookup were given.
                photos.clear();
                photos.addAll(newPhotos);
                Log.w("AAA", "size all " + photos.size());
                initPhotoGrid();
                // Each non-null emission also calls loadMedia, and below API 30 scanLegacyMedia as
                // well.
                viewModel.loadMedia(getContext());
                if (Build.VERSION.SDK_INT < 30) {
                    viewModel.scanLegacyMedia();
                }
                // The month, year and date groups are built only while their recycler has no
                // adapter, so each emission drops the old ones and they are grouped again.
                binding.monthRecycler.setAdapter(null);
                binding.yearRecycler.setAdapter(null);
                binding.dateRecycler.setAdapter(null);
                initMonthGrid();
                initYearGrid();
                initDateGrid();
                // Only the first emission clears firstLoad and writes the log line.
                if (firstLoad) {
                    firstLoad = false;
                    Log.e("AAA XXX", "LOAD XONG LẦN ĐẦU  --------------");

                }

                ((PhotosActivity) getActivity()).hideTopBanner();
            }
        });

        // The blur view blurs the activity's content root, and the window background drawable is
        // passed to setClearDrawable.
        View decorView = getActivity().getWindow().getDecorView();
        ViewGroup rootView = (ViewGroup) decorView.findViewById(android.R.id.content);

        Drawable windowBackGround = decorView.getBackground();

        binding.blurView.setupWith(rootView, new BlurRenderer(getContext()))
                .setClearDrawable(windowBackGround);
        // Using the background outline with clipToOutline trims the blurred content to the view's
        // background shape.
        binding.blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        binding.blurView.setClipToOutline(true);
        // The button's text is the selection state: labelSelect means normal mode and labelCancel
        // means selection mode, so any code that changes the text also changes the mode.
        binding.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering selection mode shows the activity's loading state, hides the bottom
                // navigation and header, and turns on selection only in the date (2) or photo (3)
                // panel.
                if (binding.selectButton.getText().equals(getResources().getText(StringIds.labelSelect))) {
                    ((PhotosActivity) getActivity()).showLoading();
                    ((PhotosActivity) getActivity()).getBottomNav().setVisibility(View.GONE);
                    binding.headerBar.setVisibility(View.INVISIBLE);

                    binding.selectButton.setText(getResources().getText(StringIds.labelCancel));
                    if (binding.tabLayout.getSelectedTabPosition() == 2) {
                        if (dateGridAdapter != null) {
                            dateGridAdapter.setSelectionMode(true);
                            dateGridAdapter.notifyDataSetChanged();
                        }
                    } else if (binding.tabLayout.getSelectedTabPosition() == 3) {
                        if (photoAdapter != null) {
                            photoAdapter.setSelectionMode(true);
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Leaving selection mode reverses those UI changes; the adapter reset is
                    // skipped entirely while photoAdapter is null, even on the date tab.
                    if (binding.selectButton.getText().equals(getResources().getText(StringIds.labelCancel))) {
                        ((PhotosActivity) getActivity()).hideLoading();
                        ((PhotosActivity) getActivity()).getBottomNav().setVisibility(View.VISIBLE);

                        binding.headerBar.setVisibility(View.VISIBLE);

                        binding.selectButton.setText(getResources().getText(StringIds.labelSelect));
                        if (photoAdapter != null) {
                            if (binding.tabLayout.getSelectedTabPosition() == 2) {
                                if (dateGridAdapter != null) {
                                    dateGridAdapter.setSelectionMode(false);
                                    dateGridAdapter.notifyDataSetChanged();
                                }
                            } else if (binding.tabLayout.getSelectedTabPosition() == 3) {
                                photoAdapter.setSelectionMode(false);
                                PhotoDeleteHelper.removeFromList(photos);

                                photoAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });

        // The order these tabs are added fixes their indices: 0 year, 1 month, 2 date, 3 photos.
        // Every index check and every getTabAt(...) call in this class depends on that order.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getText(StringIds.tabYear)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getText(StringIds.tabMonth)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getText(StringIds.tabDate)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getText(StringIds.tabPhotos)));

        // The photo tab is selected before the listener below is attached, so the start-up
        // selection shows no ad and runs no panel switch.
        TabLayout.Tab tab = binding.tabLayout.getTabAt(3);
        binding.tabLayout.selectTab(tab);
        binding.tabLayout.setSmoothScrollingEnabled(true);

        // Each tab selection first shows an interstitial, and the panels are switched only when it
        // closes.
        binding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                InterstitialManager.getInstance().showAd(getActivity(), new AdCallback() {
                    @Override
                    public void onAdClosed() {
                        // Each branch shows exactly one of the four recyclers. The select button
                        // appears only on tabs 2 and 3 and the menu button only on tab 3; tabs 0,
                        // 1 and 2 build their panel first if the last reset left it without an
                        // adapter.
                        if (tab.getPosition() == 2) {
                            initDateGrid();
                            binding.dateRecycler.setVisibility(View.VISIBLE);
                            binding.photoRecycler.setVisibility(View.GONE);
                            binding.monthRecycler.setVisibility(View.GONE);
                            binding.yearRecycler.setVisibility(View.GONE);
                            binding.selectButton.setVisibility(View.VISIBLE);
                            binding.menuButton.setVisibility(View.GONE);
                        } else if (tab.getPosition() == 3) {
                            binding.dateRecycler.setVisibility(View.GONE);
                            binding.photoRecycler.setVisibility(View.VISIBLE);
                            binding.monthRecycler.setVisibility(View.GONE);
                            binding.yearRecycler.setVisibility(View.GONE);
                            binding.selectButton.setVisibility(View.VISIBLE);
                            binding.menuButton.setVisibility(View.VISIBLE);
                        } else if (tab.getPosition() == 1) {
                            initMonthGrid();
                            binding.selectButton.setVisibility(View.GONE);
                            binding.dateRecycler.setVisibility(View.GONE);
                            binding.photoRecycler.setVisibility(View.GONE);
                            binding.monthRecycler.setVisibility(View.VISIBLE);
                            binding.yearRecycler.setVisibility(View.GONE);
                            binding.menuButton.setVisibility(View.GONE);
                        } else if (tab.getPosition() == 0) {
                            initYearGrid();
                            binding.selectButton.setVisibility(View.GONE);
                            binding.dateRecycler.setVisibility(View.GONE);
                            binding.photoRecycler.setVisibility(View.GONE);
                            binding.monthRecycler.setVisibility(View.GONE);
                            binding.yearRecycler.setVisibility(View.VISIBLE);
                            binding.menuButton.setVisibility(View.GONE);
                        }
                    }
                }, true, false, "appcon_gallery");


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewModel.trashedLiveData.observe(getViewLifecycleOwner(), trashedPhotos -> {
        });
        binding.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionsMenu();
            }
        });

        ((PhotosActivity) getActivity()).setListener(new PhotosActivity.Listener() {

        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flat adapter is taken out of selection mode, since the adapter object outlives the
        // view while the select button's label does not.
        if (photoAdapter != null) {
            photoAdapter.setSelectionMode(false);
            photoAdapter.notifyDataSetChanged();
        }
        // Clearing binding is what makes resetToolbar skip its view work after the view is gone.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Drops every marked photo from the local list, but only while the photo tab is selected and
     * only on API 24 and above, where removeIf exists.
     */
    public void removeTrashedPhotos() {
        long startTime = System.currentTimeMillis();
        Log.w("AAA", "delete trước " + photos.size());
        if (binding.tabLayout.getSelectedTabPosition() == 3) {
            if (Build.VERSION.SDK_INT >= 24) {
                photos.removeIf(new Predicate<PhotoItem>() {
                    @Override
                    public boolean test(PhotoItem i) {
                        return isTrashed(i);
                    }

                    boolean isTrashed(PhotoItem p) {
                        if (p.isMarked()) {
                            return true;
                        }
                        return false;
                    }
                });
                // Only the flat grid is rebound; the grouped panels keep their old groups until
                // the next photo emission rebuilds them.
                photoAdapter.notifyDataSetChanged();

            }
        }
        // Logs the elapsed milliseconds and the remaining list size, and does so even when nothing
        // was removed.
        Log.w("AAA", "delete sau " + (System.currentTimeMillis() - startTime) + "   " + photos.size());
    }

}
