/*
 * A full-screen launcher panel that shows the installed apps in two ways: as a grid of category
 * folders, or, while searching, as a list in label order. It keeps both views in step as apps are
 * installed, removed or updated. initViews must run first, because it inflates the binding,
 * creates both adapters and calls initAll. initAll sorts the repository's apps, groups them with
 * rebuildCategories and fills the list with refreshAllApps, and each of these posts its adapter
 * changes to the UI thread. Tapping a folder opens an animated popup grid, and the shared
 * transitioning flag stops the show and hide animations from overlapping. Touch handling takes
 * horizontal drags to slide the panel and downward pulls at the top of the grid to enter search.
 */
package com.ralrefen.openlauncher.al;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.BaseApplication;
import app.binding.AppLibraryBinding;
import app.capture.HomeGestureHelper;
import app.category.AppCategoryDb;
import app.launcher.AppRepository;
import app.launcher.DefaultAppResolver;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;
import app.overlay.ActionCallback;
import app.overlay.AppIconView;

import util.DimensionUtils;
import util.Logger;
import util.TaskRunner;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.util.WrapContentGridLayoutManager;
import com.ralrefen.openlauncher.util.WrapContentLinearLayoutManager;
import com.launcher.launcher2022.R;

import com.ralrefen.openlauncher.model.CategoryItem;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

public class AppLibrary extends FrameLayout {

    /**
     * Null until initViews inflates it; the public entry points and touch handlers check it before
     * touching any child view.
     */
    public AppLibraryBinding binding;
    /**
     * Both adapters are created in initViews and stay null before that, which is why posted
     * runnables and the add, remove and update methods test them for null.
     */
    private CategoryFolderAdapter categoryAdapter;
    private AppListAdapter allAppsAdapter;

    /**
     * Last bottom system-window inset, in pixels; it is kept so that initViews can apply it if the
     * insets arrived before the binding existed.
     */
    private int bottomInset = 0;
    /**
     * Wall-clock time in milliseconds at the start of the last rebuildCategories;
     * refreshRecentApps compares it against a 12-hour limit to decide between a full rebuild and a
     * light refresh.
     */
    private long lastUpdateTime = 0;

    public AppLibrary(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Switches the shared RecyclerView into category-folder mode, with centred content, side
     * margins, a grid layout manager and the fast-scroll bar hidden.
     */
    private void showCategoryGrid() {
        try {
            // The adapter check makes repeated calls, such as one from exitSearch, do nothing when
            // the grid is already showing, so its layout manager and scroll position are not
            // reset.
            if (!(binding.recyclerView.getAdapter() instanceof CategoryFolderAdapter)) {
                binding.content.setGravity(Gravity.CENTER);

                LinearLayout.LayoutParams lpAll = (LinearLayout.LayoutParams) binding.recyclerView.getLayoutParams();
                lpAll.leftMargin = LauncherPrefs.getInstance().getScaledSpacing();
                lpAll.rightMargin = LauncherPrefs.getInstance().getScaledSpacing();
                binding.recyclerView.setLayoutParams(lpAll);
                if (getResources().getBoolean(R.bool.isTablet)) {
                    LinearLayout.LayoutParams lpHeadAll = (LinearLayout.LayoutParams) binding.headerLayout.getLayoutParams();
                    // lpAll.width is the fixed list width that initViews sets on tablets, so the
                    // header becomes half of it; for example, 1216 px gives a 608 px header.
                    lpHeadAll.width = lpAll.width / 2;
                    binding.headerLayout.setLayoutParams(lpHeadAll);
                }

                if (getResources().getBoolean(R.bool.isTablet)) {
                    // Four folder columns on tablets and two on phones.
                    binding.recyclerView.setLayoutManager(new WrapContentGridLayoutManager(getContext(), 4));
                } else {
                    binding.recyclerView.setLayoutManager(new WrapContentGridLayoutManager(getContext(), 2));
                }
                binding.recyclerView.setHasFixedSize(true);
                binding.recyclerView.setAdapter(categoryAdapter);
                binding.fastScrollView.setVisibility(GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Switches the shared RecyclerView into the flat app list used during search, with a linear
     * layout manager, computed side margins and the fast-scroll bar shown.
     */
    private void showAllAppsList() {
        if (!(binding.recyclerView.getAdapter() instanceof AppListAdapter)) {
            binding.content.setGravity(Gravity.CENTER_HORIZONTAL);

            // For a 1080 px screen and portrait width with a spacing of 40: widthFolder = 540 -
            // 120 = 420, widthAll = 540 - 40 - 420 = 80, and centerAll = 40 + 40 = 80, so the list
            // gets 80 px margins on both sides.
            int widthFolder = BaseApplication.getInstance().getScreenWidth() / 2 - LauncherPrefs.getInstance().getScaledSpacing() * 3;
            int widthAll = Application.getInstance2().getPortraitWidth() / 2 - LauncherPrefs.getInstance().getScaledSpacing() - widthFolder;
            int centerAll = LauncherPrefs.getInstance().getScaledSpacing() + widthAll / 2;

            LinearLayout.LayoutParams lpAll = (LinearLayout.LayoutParams) binding.recyclerView.getLayoutParams();
            lpAll.leftMargin = centerAll;
            lpAll.rightMargin = centerAll;
            binding.recyclerView.setLayoutParams(lpAll);
            if (getResources().getBoolean(R.bool.isTablet)) {
                LinearLayout.LayoutParams lpHeadAll = (LinearLayout.LayoutParams) binding.headerLayout.getLayoutParams();
                // On tablets the header is set to the full list width here, whereas the grid mode
                // uses half of it.
                lpHeadAll.width = lpAll.width;
                binding.headerLayout.setLayoutParams(lpHeadAll);
            }

            binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
            binding.recyclerView.setAdapter(allAppsAdapter);
            binding.fastScrollView.setVisibility(VISIBLE);
        }
    }

    /**
     * Reloads the full app list without a filter, which is also what an empty search query falls
     * back to.
     */
    private void refreshAllApps() {
        ArrayList<App> as = new ArrayList<>();
        // The copy is taken on the calling thread, which may be a worker, and only the adapter
        // update is posted to the UI thread.
        as.addAll(AppRepository.getInstance(getContext()).getApps());
        post(() -> {
            // The adapter may not exist yet if this runs before initViews has created it.
            if (allAppsAdapter == null) return;
            allAppsAdapter.getList().clear();
            allAppsAdapter.setApps(as);
            allAppsAdapter.notifyDataSetChanged();
            binding.fastScrollView.applyTypeface();
        });
    }

    /**
     * Last non-empty normalized query that was applied; filterApps uses it to decide whether it
     * can narrow the current list instead of scanning the whole repository.
     */
    private String searchQuery = "";

    /**
     * Filters the list on a worker by substring match of the normalized query against each app's
     * get_labelSearch() value, and posts the result to the adapter.
     */
    private void filterApps(final String query) {
        Logger.info("search " + query);

        TaskRunner.execute("al search", () -> {
            String queryS = DimensionUtils.normalize(query, true, true);
            // An empty query, such as the one produced when exitSearch clears the text, restores
            // the full list.
            if (TextUtils.isEmpty(queryS)) {
                refreshAllApps();
            } else {
                // When the new query extends the previous one, the current results are a superset
                // of the answer, so only they are scanned. For example, after "c" the query "ca"
                // narrows the current list. Since every string contains "", the first query also
                // narrows whatever the list holds.
                if (queryS.contains(searchQuery)) {
                    ArrayList<AppListItem> temp = new ArrayList<>();
                    temp.addAll(allAppsAdapter.getList());

                    ArrayList<AppListItem> newList = new ArrayList<>();
                    for (AppListItem a : temp) {
                        if (a.getApp().get_labelSearch().contains(queryS)) {
                            newList.add(a);
                        }
                    }

                    post(() -> {
                        allAppsAdapter.getList().clear();
                        allAppsAdapter.getList().addAll(newList);
                        allAppsAdapter.notifyDataSetChanged();
                    });
                } else {
                    // The query does not contain the previous one, for example "b" after "ca", so
                    // the narrowed list may be missing matches and the filter starts again from
                    // the repository's full app list.
                    ArrayList<App> temp = new ArrayList<>();
                    temp.addAll(AppRepository.getInstance(getContext()).getApps());

                    ArrayList<App> newList = new ArrayList<>();
                    for (App a : temp) {
                        if (a.get_labelSearch().contains(queryS)) {
                            newList.add(a);
                        }
                    }

                    post(() -> {
                        allAppsAdapter.setApps(newList);
                        allAppsAdapter.notifyDataSetChanged();
                    });
                }
                searchQuery = queryS;
            }
        });
    }

    /**
     * Gesture state shared by the touch handlers: 0 means undecided, 1 a horizontal drag, 2 a
     * vertical pull, and -1 means the pull has already entered search and later moves are ignored.
     */
    private int gestureMode = 0;
    private float touchDownX;
    private float touchDownY;
    /**
     * Holds the ACTION_DOWN time, and on ACTION_UP it is overwritten with the gesture's duration
     * in milliseconds for the fling test.
     */
    private long touchStartTime = 0;

    /**
     * Set while the popup is animating in or out; both show and hide refuse to start while it is
     * set. PopupShowListener clears it after showing, and the hide listener clears it after
     * hiding.
     */
    boolean transitioning = false;

    /**
     * Opens the folder popup for one category: it lays the category's views out in a grid, then
     * scales the panel up from near the tapped folder while the main content fades and shrinks
     * behind it.
     */
    private void showCategoryPopup(View anchor, CategoryItem category) {
        if (binding == null) return;
        if (transitioning) return;
        transitioning = true;
        binding.categoryNameText.setText(category.getTitle());
        binding.panelFrame.setAlpha(0f);
        binding.panelFrame.setVisibility(VISIBLE);

        // The getGridRows() value is used as the column count, and the row count is rounded up.
        // With 7 apps and a value of 4 the grid is 4 by ceil(1.75) = 2.
        binding.scroll.setGridSize(LauncherPrefs.getInstance().getGridRows(), (int) Math.ceil((float) category.getApps().size() / LauncherPrefs.getInstance().getGridRows()));

        int countX = LauncherPrefs.getInstance().getGridRows();
        // x starts at -1 so that the first cell lands at column 0. With 4 columns, 7 cells take
        // (0,0) to (3,0), then (0,1), (1,1) and (2,1).
        int x = -1;
        int y = 0;

        ArrayList<View> cells = new ArrayList<>(category.getViews(getContext()));
        for (View o : cells) {
            if (x < countX - 1) {
                x++;
            } else {
                x = 0;
                y++;
            }

            // The grid coordinates are written back into the item so that replaceItemView can
            // later rebuild an icon in the same cell.
            if (o instanceof AppIconView) {
                Item it = ((AppIconView) o).getItem();
                it.setX(x);
                it.setY(y);
            }

            binding.scroll.addViewToGrid(o, x, y, 1, 1);
        }

        // The panel starts at scale 0 and alpha 0, so the animation below grows it into view.
        binding.panelFrame.setScaleX(0);
        binding.panelFrame.setScaleY(0);

        int[] pivotXY = new int[2];
        anchor.getLocationInWindow(pivotXY);

        // The pivot is three quarters of the way across and down the tapped folder, at its window
        // position, so the panel appears to expand out of that folder.
        binding.panelFrame.setPivotX(pivotXY[0] + anchor.getWidth() * 3 / 4f);
        binding.panelFrame.setPivotY(pivotXY[1] + anchor.getHeight() * 3 / 4f);

        // The animations are posted so that they start after the newly added grid cells have been
        // laid out.
        binding.panelFrame.post(() -> {
            binding.content.animate()
                    .alpha(0f)
                    .scaleX(0.92f)
                    .scaleY(0.92f)
                    .start();
            binding.panelFrame.animate()
                    .alpha(1f)
                    .scaleX(1)
                    .scaleY(1)
                    .setListener(new PopupShowListener(this))
                    .start();
        });
    }

    /**
     * Enters search mode only while the mask is visible: the mask is hidden, the search bar and
     * cancel text are shown, the keyboard is raised and the view switches to the flat list.
     */
    private void enterSearch() {
        if (binding.mask.getVisibility() == VISIBLE) {
            binding.mask.setVisibility(GONE);
            binding.searchLayout.setVisibility(VISIBLE);
            binding.cancelText.setVisibility(VISIBLE);

            LauncherUtils.showKeyboard(getContext(), binding.searchEdit);
            showAllAppsList();
        }
    }

    /**
     * Shows the app-library tutorial overlay on the home screen, using a snapshot of the first
     * visible item as the highlighted area. It does this only when the home activity and its
     * binding exist and isTutorialShown returns true for this id.
     */
    private void showTutorial() {
        if (Home.launcher != null && Home.launcher.binding != null) {
            if (LauncherPrefs.getInstance().isTutorialShown("tutorial_id_app_library")) {
                BitmapDrawable bmp = null;
                String desText = getContext().getString(R.string.help_tutorial_app_library);
                View view = null;
                try {
                    // Any failure here, such as no item at position 0 so that view is null, leaves
                    // bmp null and selects the fallback values below.
                    view = binding.recyclerView.getLayoutManager().findViewByPosition(0);
                    view.setDrawingCacheEnabled(true);
                    Bitmap map = Bitmap.createBitmap(view.getDrawingCache());
                    bmp = new BitmapDrawable(getContext().getResources(), map);
                } catch (Exception ignored) {
                }

                int[] tutorialAreaSize = new int[2];
                // Without a snapshot, the highlighted area has size zero and sits at the centre of
                // this view.
                if (bmp == null || view == null) {
                    tutorialAreaSize[0] = 0;
                    tutorialAreaSize[1] = 0;
                } else {
                    tutorialAreaSize[0] = view.getWidth();
                    tutorialAreaSize[1] = view.getHeight();
                }

                int[] tutorialXY = new int[2];
                if (bmp == null || view == null) {
                    // The compound assignment casts the float half-size back to int; for a 1080 by
                    // 2340 view this gives (540, 1170).
                    tutorialXY[0] += getWidth() / 2f;
                    tutorialXY[1] += getHeight() / 2f;
                } else {
                    view.getLocationOnScreen(tutorialXY);
                }

                View finalView = view;
                // The callback turns the drawing cache of the snapshotted item off again once the
                // tutorial is done with it.
                Home.launcher.binding.tutorialView.show(bmp, desText, "tutorial_id_app_library", tutorialAreaSize, tutorialXY, new ActionCallback() {
                    @Override
                    public void perform() {
                        if (finalView != null)
                            finalView.setDrawingCacheEnabled(false);
                    }
                });
            }
        }
    }

    /**
     * Pushes the current dark-mode setting into the blur background and redraws it, then rebinds
     * the folders so that they pick up the theme.
     */
    public void applyTheme() {
        if (binding == null) return;
        binding.blurView.isDark = LauncherPrefs.getInstance().isDarkMode();
        binding.blurView.invalidate();
        if (categoryAdapter != null) categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true only when the popup was visible and its hide animation has started. It returns
     * false when there is no binding, when an animation is already running, or when the popup is
     * not open.
     */
    public boolean hideCategoryPopup() {
        if (binding == null) return false;
        if (transitioning) return false;

        // The flag is set before the visibility check so that no other transition can start in
        // between; the else branch clears it again.
        transitioning = true;

        if (binding.panelFrame.getVisibility() == VISIBLE) {
            binding.panelFrame.animate()
                    .alpha(0f)
                    .scaleX(0f)
                    .scaleY(0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            binding.panelFrame.setVisibility(GONE);
                            transitioning = false;
                        }
                    })
                    .start();
            binding.content.animate()
                    .alpha(1f)
                    .scaleX(1)
                    .scaleY(1)
                    .start();
            return true;
        } else {
            transitioning = false;
            return false;
        }
    }

    /**
     * Leaves search mode and returns the grid; it returns true only if search was active.
     */
    public boolean exitSearch() {
        if (binding == null) return false;
        if (binding.searchLayout.getVisibility() == VISIBLE) {
            binding.mask.setVisibility(VISIBLE);
            binding.searchLayout.setVisibility(GONE);
            binding.cancelText.setVisibility(GONE);

            // setText("") fires the TextWatcher, so filterApps runs with an empty query and the
            // full list is restored. The empty check avoids a pointless filter pass.
            if (!TextUtils.isEmpty(binding.searchEdit.getText())) {
                binding.searchEdit.setText("");
            }
            LauncherUtils.hideKeyboard(getContext(), binding.searchEdit);
            showCategoryGrid();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the whole panel: it inflates the binding, sizes the list and header, creates the
     * adapters, wires every listener, starts in grid mode and loads the data. It must run before
     * the other public methods can do anything.
     */
    public void initViews() {
        binding = AppLibraryBinding.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        addView(binding.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Tablet list width is (2 icons + 4 spacings) per folder column, times 4 columns. Portrait
        // with a 100 px icon and a 36 px spacing gives (160 + 144) * 4 = 1216; landscape with a 60
        // px spacing gives (200 + 240) * 4 = 1760.
        if (getResources().getBoolean(R.bool.isTablet)) {
            int iconSize = LauncherPrefs.getInstance().getIconSize();
            int spacing;
            if (LauncherPrefs.getInstance().isTabletPortrait()) {
                // The compound assignment truncates back to int, so an icon size of 101 becomes
                // 80.
                iconSize *= 0.8f;
                spacing = DimensionUtils.dpToPx(getContext(), 12);
            } else {
                spacing = DimensionUtils.dpToPx(getContext(), 20);
            }
            int widthAll = (iconSize * 2 + spacing * 3 + spacing) * 4;
            LinearLayout.LayoutParams lpAll = (LinearLayout.LayoutParams) binding.recyclerView.getLayoutParams();
            lpAll.width = widthAll;
            binding.recyclerView.setLayoutParams(lpAll);

            LinearLayout.LayoutParams lpHeadAll = (LinearLayout.LayoutParams) binding.headerLayout.getLayoutParams();
            lpHeadAll.width = lpAll.width / 2;
            binding.headerLayout.setLayoutParams(lpHeadAll);
        } else {
            // On phones only the header is positioned here, using the same margin formula as
            // showAllAppsList; the list's margins are set when the mode is chosen.
            int widthFolder = BaseApplication.getInstance().getScreenWidth() / 2 - LauncherPrefs.getInstance().getScaledSpacing() * 3;
            int widthAll = Application.getInstance2().getPortraitWidth() / 2 - LauncherPrefs.getInstance().getScaledSpacing() - widthFolder;
            int centerAll = LauncherPrefs.getInstance().getScaledSpacing() + widthAll / 2;

            LinearLayout.LayoutParams lpHeader = (LinearLayout.LayoutParams) binding.headerLayout.getLayoutParams();
            lpHeader.leftMargin = centerAll;
            lpHeader.rightMargin = centerAll;
            binding.headerLayout.setLayoutParams(lpHeader);
        }

        if (LauncherPrefs.getInstance().isIos26()) {
            binding.blurView.setBackgroundResource(R.drawable.al_26_bg_search);
        }

        // The empty listener makes this view clickable, so super.onTouchEvent returns true and the
        // view keeps receiving the move and up events of the drags handled in onTouchEvent.
        setOnClickListener(view -> {
        });

        // Starting to drag the list dismisses the keyboard, so the user can see more results.
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    LauncherUtils.hideKeyboard(getContext(), binding.searchEdit);
            }
        });

        categoryAdapter = new CategoryFolderAdapter(getContext());
        // Folder taps from the grid open the popup for that category.
        categoryAdapter.setFolderListener((anchor, category) -> showCategoryPopup(anchor, category));
        allAppsAdapter = new AppListAdapter(getContext());
        allAppsAdapter.setActionListener(() -> {
            LauncherUtils.hideKeyboard(getContext(), binding.searchEdit);
        });

        // Grid mode is the initial state; search switches to the list.
        showCategoryGrid();

        // The fast-scroll bar reports a letter, and the list jumps to the first app whose
        // getFirstChar() equals it. Nothing happens in grid mode or when no app matches.
        binding.fastScrollView.setFastScrollViewListener(s -> {
            if (binding.recyclerView.getAdapter() instanceof AppListAdapter) {
                for (int i = 0; i < allAppsAdapter.getList().size(); i++) {
                    AppListItem item = allAppsAdapter.getList().get(i);
                    if (item.getApp().getFirstChar().equals(s)) {
                        binding.recyclerView.getLayoutManager().scrollToPosition(i);
                        break;
                    }
                }
            }
        });
        // Tapping outside the grid cells, on either the panel frame or its layout, closes the
        // popup.
        binding.panelFrame.setOnClickListener(view -> hideCategoryPopup());
        binding.panelLayout.setOnClickListener(view -> hideCategoryPopup());

        binding.blurView.setOnClickListener(view -> {
            enterSearch();
        });

        // The clear button empties the query, which restores the full list through the
        // TextWatcher, but search mode stays active.
        binding.searchClose.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(binding.searchEdit.getText()))
                binding.searchEdit.setText("");
        });
        binding.cancelText.setOnClickListener(view -> {
            exitSearch();
        });
        // Every edit to the search text triggers a fresh filter pass.
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterApps(editable.toString());
            }
        });
        // The keyboard's Done action launches the first app in the filtered list and always
        // consumes the action.
        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    LauncherUtils.hideKeyboard(getContext(), binding.searchEdit);
                    try {
                        // If the list is empty or the first row is not bound, the cast, get(0) or
                        // icon access throws and the launch is silently skipped.
                        AppListAdapter.AppViewHolder vh = (AppListAdapter.AppViewHolder) binding.recyclerView.findViewHolderForAdapterPosition(0);
                        AppListItem item = allAppsAdapter.getList().get(0);
                        LauncherUtils.launchAppWithView(getContext(), item.getApp(), vh.binding.ivIcon);
                    } catch (Exception ignored) {
                    }
                    return true;
                }
                return false;
            }
        });
        binding.categoryNameText.setPadding(
                LauncherPrefs.getInstance().getPageInset() * 2, 0,
                LauncherPrefs.getInstance().getPageInset() * 2, 0
        );

        // initAll is called only after both adapters exist, because its posted updates are dropped
        // while the adapters are null. The paddings then apply whatever bottomInset has been
        // recorded so far.
        initAll(true);
        binding.recyclerView.setPadding(0, DimensionUtils.dpToPx(getContext(), 20), 0, bottomInset);
        binding.scroll.setPadding(0, 0, 0, bottomInset + DimensionUtils.dpToPx(getContext(), 16));
    }

    /**
     * Optionally sorts the repository's apps by label with the default locale's Collator, then
     * rebuilds the categories and the list. Called on the main thread, it moves this work to a
     * worker; on any other thread it runs inline.
     */
    public void initAll(boolean sortApp) {
        Logger.debug("Al initAll --- " + Looper.myLooper());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            TaskRunner.execute("al initAll", () -> {
                if (sortApp) {
                    try {
                        // This sorts the list returned by getApps() in place, so later copies
                        // taken from the repository, as in refreshAllApps, come out in label
                        // order.
                        Collections.sort(AppRepository.getInstance(getContext()).getApps(),
                                (app1, app2) -> Collator.getInstance().compare(app1.getLabel(), app2.getLabel()));
                    } catch (Exception e) {
                        Logger.error("sort app", e);
                    }
                }

                rebuildCategories();

                refreshAllApps();
            });
        } else {
            if (sortApp) {
                try {
                    Collections.sort(AppRepository.getInstance(getContext()).getApps(),
                            (app1, app2) -> Collator.getInstance().compare(app1.getLabel(), app2.getLabel()));
                } catch (Exception e) {
                    Logger.error("sort app", e);
                }
            }

            rebuildCategories();

            refreshAllApps();
        }
    }

    /**
     * Rebuilds every category from scratch: it resolves each app's category id, groups the apps by
     * id, orders each group by recent use, adds the two special groups, sorts the groups by
     * position and swaps the result into the adapter on the UI thread.
     */
    public void rebuildCategories() {
        lastUpdateTime = System.currentTimeMillis();
        ArrayList<App> sortApps = new ArrayList<>();
        try {
            // The apps are copied into a local list, so the grouping below works on a snapshot; a
            // failure to read the repository leaves the list empty.
            sortApps.addAll(AppRepository.getInstance(getContext()).getApps());
        } catch (Exception ignored) {
        }

        Logger.debug("bắt đầu get category all app ------------- " + sortApps.size());

        // If updating or opening the category database fails, the error is only logged and
        // resolution continues with the other sources.
        final AppCategoryDb categoryDb = new AppCategoryDb(getContext());
        try {
            categoryDb.checkAndUpdate();
            categoryDb.openDatabase();
        } catch (Exception e) {
            Logger.error("creat, open db", e);
        }
        for (App app : sortApps) {
            if (app == null) continue;
            // Only apps whose id is still -1 are resolved, so ids set earlier are kept. The order
            // is database lookup, fixed ids for three entries of DefaultAppResolver.packageNames,
            // the platform category, the system flag, and finally 9.
            if (app.getCategoryId() == -1) {
                int categoryId = categoryDb.getCategoryId(app.getPackageName());
                if (categoryId != -1) {
                    app.setCategoryId(categoryId);
                } else {
                    // fixed categories for some default apps
                    try {
                        if (app.getPackageName().equals(DefaultAppResolver.packageNames.get(9))) {
                            app.setCategoryId(6);
                            continue;
                        }

                        if (app.getPackageName().equals(DefaultAppResolver.packageNames.get(7))) {
                            app.setCategoryId(3);
                            continue;
                        }

                        if (app.getPackageName().equals(DefaultAppResolver.packageNames.get(12))) {
                            app.setCategoryId(3);
                            continue;
                        }
                    } catch (Exception ignored) {
                    }

                    try {
                        ApplicationInfo ai = getContext().getPackageManager().getApplicationInfo(app.getPackageName(), 0);
                        // ApplicationInfo.category exists from API 26 and is -1
                        // (CATEGORY_UNDEFINED) when the app declares none, so only a declared
                        // category is used.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ai.category >= 0) {
                            app.setCategoryId(ai.category);
                            continue;
                        }

                        // Apps without a declared category that are system apps get id 8. If the
                        // package lookup throws, for example because the package is gone, the app
                        // falls through to 9.
                        if ((ai.flags & (ApplicationInfo.FLAG_SYSTEM)) != 0) {
                            app.setCategoryId(8);
                            continue;
                        }
                    } catch (Exception e) {
                        Logger.warn("get category step " + e.getMessage());
                    }

                    app.setCategoryId(9);
                }
            }
        }

        try {
            categoryDb.close();
        } catch (Exception e) {
            Logger.error("close db", e);
        }

        // Groups the apps into one list per category id; each id becomes one folder.
        HashMap<Integer, ArrayList<App>> map = new HashMap<>();
        for (App app : sortApps) {
            if (app == null) {
                continue;
            }
            if (map.containsKey(app.getCategoryId())) {
                map.get(app.getCategoryId()).add(app);
            } else {
                ArrayList<App> l = new ArrayList<>();
                l.add(app);
                map.put(app.getCategoryId(), l);
            }
        }

        // Category 9 is always present, even with no apps, so it is shown as an empty folder if
        // nothing falls back to it.
        if (map.get(9) == null) {
            map.put(9, new ArrayList<>());
        }

        final ArrayList<CategoryItem> categories = new ArrayList<>();
        // HashMap gives the keys in no set order; the sort by getPosition() below fixes the final
        // order.
        for (int key : map.keySet()) {
            categories.add(new CategoryItem(key, map.get(key)));
        }

        // Package names of recently used apps, most relevant first, which decide the order of apps
        // inside each folder.
        final ArrayList<String> order = Application.getInstance2().getDatabase().getRecentPackageNames();

        for (CategoryItem cat : categories) {
            // Apps are ordered by their index in the recent list, and apps not in it go last. With
            // the order [b, a] and the apps [a, c, b], the result is [b, a, c]. Collections.sort
            // is stable, so apps missing from the list keep their label order.
            Collections.sort(cat.getApps(), new Comparator<App>() {
                @Override
                public int compare(App o1, App o2) {
                    long index1 = order.indexOf(o1.getPackageName());
                    long index2 = order.indexOf(o2.getPackageName());

                    if (index1 == index2) return 0;

                    // -1 là không có trong danh sách i
                    if (index1 == -1) return 1;
                    if (index2 == -1) return -1;

                    return index1 < index2 ? -1 : 1;
                }
            });
        }

        // 100 holds the recently added apps, 101 the suggestions for this hour
        CategoryItem topItem = new CategoryItem(100, Application.getInstance2().getDatabase().getRecentAddedApps());
        // The group with id 100 holds the result of getRecentAddedApps() and is added only when
        // that list is not empty.
        if (topItem.getApps().size() > 0) {
            categories.add(topItem);
        }

        ArrayList<App> list = Application.getInstance2().getDatabase().getRecentAppsAtHour(System.currentTimeMillis(), "0");
        // The group with id 101 takes at most the first 4 of the apps returned by
        // getRecentAppsAtHour for the current time, and only when there is at least one.
        if (list.size() > 0) {
            CategoryItem recentItem = new CategoryItem(101);
            recentItem.getApps().addAll(list.subList(0, Math.min(4, list.size())));
            categories.add(recentItem);
        }

        // Groups are sorted by ascending getPosition(). Equal positions keep their insertion
        // order.
        Collections.sort(categories, (o1, o2) -> {
            int p1 = o1.getPosition();
            int p2 = o2.getPosition();

            if (p1 == p2) return 0;

            return p1 < p2 ? -1 : 1;
        });

        Logger.debug("kết thúc get category all app ------------- " + (System.currentTimeMillis() - lastUpdateTime));

        // The adapter's list is replaced only on the UI thread, because this method may run on a
        // worker.
        post(() -> {
            if (categoryAdapter == null) return;
            categoryAdapter.getList().clear();
            categoryAdapter.getList().addAll(categories);
            categoryAdapter.notifyDataSetChanged();
        });
    }

    /**
     * While the popup is open, swaps the icon for the given package and class for one built from
     * the repository's current App, in the same grid cell. Only the first matching cell is
     * replaced.
     */
    public void replaceItemView(Item itemUpdate) {
        if (binding == null) return;
        if (binding.panelFrame.getVisibility() != VISIBLE) return;

        for (View view : binding.scroll.getAllCells()) {
            if (view instanceof AppIconView) {
                App newApp = AppRepository.getInstance(getContext()).findApp(itemUpdate);
                Item item = ((AppIconView) view).getItem();
                // Nothing is replaced when the repository has no App for the item.
                if (newApp != null && itemUpdate.getPackageName().equals(item.getPackageName()) && itemUpdate.getClassName().equals(item.getClassName())) {
                    AppIconView.AppIconBuilder builder = new AppIconView.AppIconBuilder(getContext());
                    builder.placeAt(newApp, item.getX(), item.getY());
                    binding.scroll.removeView(view);
                    binding.scroll.addViewToGrid(builder.build(), item.getX(), item.getY(), 1, 1);
                    return;
                }
            }
        }
    }

    /**
     * Inserts a newly installed app into the live adapters without a full rebuild. Its category id
     * is resolved from the platform category or the system flag, with 9 as the fallback; the
     * database and fixed-package lookups of rebuildCategories are not used.
     */
    public void addApp(App app) {
        int catAdapterUpdateIndex = -1;
        int appAdapterUpdateIndex = -1;
        if (categoryAdapter != null) {
            if (app.getCategoryId() == -1) {
                try {
                    ApplicationInfo ai = getContext().getPackageManager().getApplicationInfo(app.getPackageName(), 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ai.category >= 0) {
                        app.setCategoryId(ai.category);
                    }

                    if (app.getCategoryId() == -1 && (ai.flags & (ApplicationInfo.FLAG_SYSTEM)) != 0)
                        app.setCategoryId(8);
                } catch (Exception e) {
                    Logger.warn("get category step " + e.getMessage());
                }
                if (app.getCategoryId() == -1) {
                    app.setCategoryId(9);
                }
            }

            // The app is added to every group with a matching id, and its views are rebuilt; the
            // last matching index is the one notified.
            for (int i = 0; i < categoryAdapter.getList().size(); i++) {
                CategoryItem c = categoryAdapter.getList().get(i);
                if (c.getCategoryId() == app.getCategoryId()) {
                    c.getApps().add(app);
                    c.refreshViews(getContext());
                    catAdapterUpdateIndex = i;
                }
            }

            if (catAdapterUpdateIndex != -1) {
                int finalCatAdapterUpdateIndex = catAdapterUpdateIndex;
                post(() -> {
                    if (categoryAdapter == null) return;
                    categoryAdapter.notifyItemChanged(finalCatAdapterUpdateIndex);
                });
            } else {
                // When no group has this id, a new group is inserted at the list index equal to
                // its getPosition(). An index beyond the current list size throws, and the insert
                // is then skipped.
                CategoryItem c = new CategoryItem(app.getCategoryId());
                c.getApps().add(app);

                post(() -> {
                    try {
                        categoryAdapter.getList().add(c.getPosition(), c);
                        categoryAdapter.notifyItemInserted(c.getPosition());
                    } catch (Exception ignored) {
                    }
                });
            }
        }

        if (allAppsAdapter != null) {
            for (int i = 0; i < allAppsAdapter.getList().size(); i++) {
                AppListItem a = allAppsAdapter.getList().get(i);
                // The app is inserted before the first entry whose label collates at or after its
                // own. In [Alpha, Camera], "Browser" goes in at index 1, before Camera.
                if (Collator.getInstance().compare(a.getApp().getLabel(), app.getLabel()) >= 0) {
                    allAppsAdapter.getList().add(i, new AppListItem(app));
                    appAdapterUpdateIndex = i;
                    break;
                }
            }

            // label sorts after every existing entry: append at the end
            if (appAdapterUpdateIndex == -1) {
                appAdapterUpdateIndex = allAppsAdapter.getList().size();
                allAppsAdapter.getList().add(new AppListItem(app));
            }

            int finalAppAdapterUpdateIndex = appAdapterUpdateIndex;
            // Only the notification is posted; the list itself has already been changed on the
            // calling thread.
            post(() -> {
                if (allAppsAdapter == null) return;
                allAppsAdapter.notifyItemInserted(finalAppAdapterUpdateIndex);
            });
        }
    }

    /**
     * Removes every app with the given package name from all folders and from the list. The two
     * parts are in separate try blocks, so a failure in the first does not stop the second.
     */
    public void removeApp(String packageName) {
        try {
            if (categoryAdapter != null) {
                boolean hasChange;
                Iterator<CategoryItem> iteratorCat = categoryAdapter.getList().iterator();
                while (iteratorCat.hasNext()) {
                    CategoryItem c = iteratorCat.next();

                    // Each group tracks its own changes, so only the groups that lost an app are
                    // touched.
                    hasChange = false;
                    Iterator<App> iteratorApp = c.getApps().iterator();
                    while (iteratorApp.hasNext()) {
                        App a = iteratorApp.next();
                        if (a.getPackageName().equals(packageName)) {
                            iteratorApp.remove();
                            hasChange = true;
                        }
                    }

                    if (hasChange) {
                        // A group left empty is dropped from the grid; otherwise its views are
                        // rebuilt without the removed app.
                        if (c.getApps().size() == 0) {
                            iteratorCat.remove();
                        } else {
                            c.refreshViews(getContext());
                        }
                    }
                }

                // A full refresh is posted whenever the adapter exists, even if nothing matched,
                // because removals can shift several positions.
                post(() -> {
                    if (categoryAdapter == null) return;
                    categoryAdapter.notifyDataSetChanged();
                });
            }
        } catch (Exception e) {
            Logger.error("onAppRemoved 0", e);
        }

        try {
            if (allAppsAdapter != null) {
                Iterator<AppListItem> iteratorApp = allAppsAdapter.getList().iterator();
                while (iteratorApp.hasNext()) {
                    AppListItem a = iteratorApp.next();
                    if (a.getApp().getPackageName().equals(packageName)) {
                        iteratorApp.remove();
                    }
                }

                post(() -> {
                    if (allAppsAdapter == null) return;
                    allAppsAdapter.notifyDataSetChanged();
                });
            }
        } catch (Exception e) {
            Logger.error("onAppRemoved 1", e);
        }
    }

    /**
     * Replaces every entry equal to the given app, by App.equals, with the new object in all
     * folders and in the list, then posts per-position change notifications. Any exception is
     * swallowed.
     */
    public void updateApp(App app) {
        try {
            if (categoryAdapter != null) {
                ArrayList<Integer> updatedCats = new ArrayList<>();
                for (CategoryItem c : categoryAdapter.getList()) {
                    for (App a : c.getApps()) {
                        if (app.equals(a)) {
                            // set() replaces the element at the found index; it does not add or
                            // remove one.
                            c.getApps().set(c.getApps().indexOf(a), app);
                            c.refreshViews(getContext());
                            updatedCats.add(categoryAdapter.getList().indexOf(c));
                        }
                    }
                }

                // Each group index that holds an updated app is recorded and notified; a group
                // appears once for each match it contains.
                if (updatedCats.size() > 0) {
                    post(() -> {
                        if (categoryAdapter == null) return;
                        for (int num : updatedCats) {
                            categoryAdapter.notifyItemChanged(num);
                        }
                    });
                }
            }

            if (allAppsAdapter != null) {
                int updatedAppIndex = -1;
                // In the list, each match is replaced with a new AppListItem, and the last
                // matching index is the one notified.
                for (int i = 0; i < allAppsAdapter.getList().size(); i++) {
                    AppListItem a = allAppsAdapter.getList().get(i);
                    if (app.equals(a.getApp())) {
                        allAppsAdapter.getList().set(i, new AppListItem(app));
                        updatedAppIndex = i;
                    }
                }

                if (updatedAppIndex != -1) {
                    int finalUpdatedAppIndex = updatedAppIndex;
                    post(() -> {
                        if (allAppsAdapter == null) return;
                        allAppsAdapter.notifyItemChanged(finalUpdatedAppIndex);
                    });
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * On a worker, refreshes the two special groups 101 and 100 in place, unless more than 12
     * hours (43,200,000 ms) have passed since the last rebuildCategories; then it rebuilds
     * everything and returns without showing the tutorial.
     */
    public void refreshRecentApps() {
        if (categoryAdapter == null) return;
        TaskRunner.execute("al updateOpen", () -> {
            try {
                if (System.currentTimeMillis() - lastUpdateTime >= 12 * 60 * 60 * 1000) {
                    rebuildCategories();
                    return;
                } else {
                    // 101 holds the recently opened apps, 100 the most used ones
                    CategoryItem recentItem = null;
                    CategoryItem topItem = null;
                    // This reads the adapter's live list from the worker to find the existing 101
                    // and 100 groups.
                    ArrayList<CategoryItem> temp = categoryAdapter.getList();
                    for (CategoryItem c : temp) {
                        if (c.getCategoryId() == 101) {
                            recentItem = c;
                        } else if (c.getCategoryId() == 100) {
                            topItem = c;
                        }
                    }

                    boolean needUpdateRecent = true;
                    // With no 101 group, one is created from the first 4 apps for this hour and
                    // inserted at its position. needUpdateRecent is then cleared, so the
                    // comparison below is skipped.
                    if (recentItem == null) {
                        ArrayList<App> recentUsedApps = Application.getInstance2().getDatabase().getRecentAppsAtHour(System.currentTimeMillis(), "0");
                        if (recentUsedApps.size() > 0) {
                            CategoryItem recentItemF = new CategoryItem(101);
                            recentItemF.getApps().addAll(recentUsedApps.subList(0, Math.min(4, recentUsedApps.size())));

                            if (recentItemF.getApps().size() > 0)
                                post(() -> {
                                    try {
                                        categoryAdapter.getList().add(recentItemF.getPosition(), recentItemF);
                                        categoryAdapter.notifyItemInserted(recentItemF.getPosition());
                                    } catch (Exception ignored) {
                                    }
                                });
                        }
                        needUpdateRecent = false;
                    }

                    // When the group exists, the fresh top-4 list replaces it only if its size
                    // differs or any element differs in order. [A, B, C] against [A, B, C, D]
                    // updates; the same three in the same order does not. An empty fresh list
                    // leaves the group unchanged.
                    if (needUpdateRecent) {
                        ArrayList<App> recentUsedApps = Application.getInstance2().getDatabase().getRecentAppsAtHour(System.currentTimeMillis(), "0");
                        ArrayList<App> recentUsedAppsF = new ArrayList<>(recentUsedApps.subList(0, Math.min(4, recentUsedApps.size())));
                        if (recentUsedAppsF.size() > 0) {
                            boolean updateDb = true;
                            if (recentUsedAppsF.size() == recentItem.getApps().size()) {
                                updateDb = false;
                                for (int i = 0; i < recentUsedAppsF.size(); i++) {
                                    if (!recentUsedAppsF.get(i).equals(recentItem.getApps().get(i))) {
                                        updateDb = true;
                                        break;
                                    }
                                }
                            }

                            if (updateDb) {
                                recentItem.getApps().clear();
                                recentItem.getApps().addAll(recentUsedAppsF.subList(0, Math.min(4, recentUsedAppsF.size())));
                                recentItem.refreshViews(getContext());

                                CategoryItem finalRecentItem = recentItem;
                                post(() -> categoryAdapter.notifyItemChanged(finalRecentItem.getPosition()));
                            }
                        }
                    }

                    boolean needUpdateTop = true;
                    // Group 100 follows the same create-or-compare steps, but with the whole
                    // getRecentAddedApps() list rather than the first four.
                    if (topItem == null) {
                        ArrayList<App> topUsedApps = Application.getInstance2().getDatabase().getRecentAddedApps();
                        if (topUsedApps.size() > 0) {
                            CategoryItem topItemFF = new CategoryItem(100);
                            topItemFF.getApps().addAll(topUsedApps);
                            if (topItemFF.getApps().size() > 0)
                                post(() -> {
                                    try {
                                        categoryAdapter.getList().add(topItemFF.getPosition(), topItemFF);
                                        categoryAdapter.notifyItemInserted(topItemFF.getPosition());
                                    } catch (Exception ignored) {
                                    }
                                });
                        }

                        needUpdateTop = false;
                    }

                    if (needUpdateTop) {
                        ArrayList<App> topUsedApps = Application.getInstance2().getDatabase().getRecentAddedApps();
                        if (topUsedApps.size() > 0) {
                            boolean updateDb = true;
                            if (topUsedApps.size() == topItem.getApps().size()) {
                                updateDb = false;
                                for (int i = 0; i < topUsedApps.size(); i++) {
                                    if (!topUsedApps.get(i).equals(topItem.getApps().get(i))) {
                                        updateDb = true;
                                        break;
                                    }
                                }
                            }

                            if (updateDb) {
                                topItem.getApps().clear();
                                topItem.getApps().addAll(topUsedApps);
                                topItem.refreshViews(getContext());

                                CategoryItem finalTopItemF = topItem;
                                post(() -> categoryAdapter.notifyItemChanged(finalTopItemF.getPosition()));
                            }
                        }
                    }
                }

                // The tutorial check runs on the UI thread after the light refresh; the rebuild
                // path returns before reaching it.
                post(this::showTutorial);
            } catch (Exception ignored) {
            }
        });
    }

    /**
     * Records the bottom system inset and, once the binding exists, applies it as bottom padding
     * to the list and the popup grid, so their last rows clear the navigation bar.
     */
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        bottomInset = insets.getSystemWindowInsetBottom();
        if (binding != null) {
            binding.recyclerView.setPadding(0, DimensionUtils.dpToPx(getContext(), 20), 0, bottomInset);
            binding.scroll.setPadding(0, 0, 0, bottomInset + DimensionUtils.dpToPx(getContext(), 16));
        }
        return insets;
    }

    /**
     * Takes over a gesture from the children once it moves at least 36 raw pixels horizontally in
     * either direction. It also does so for a downward move of 36 px, but only in grid mode, with
     * the popup closed and the first folder fully visible, so that the grid is at its top.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (binding == null) return super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position and time recorded here are what onTouchEvent measures against
                // after it takes over the gesture.
                touchDownX = ev.getRawX();
                touchDownY = ev.getRawY();
                touchStartTime = System.currentTimeMillis();
                gestureMode = 0;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                gestureMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = ev.getRawX() - touchDownX;
                float deltaY = ev.getRawY() - touchDownY;
                if (Math.abs(deltaX) >= 36f) {
                    return true;
                } else if (deltaY >= 36f) {
                    if (binding.recyclerView.getLayoutManager() instanceof WrapContentGridLayoutManager) {
                        if (binding.panelFrame.getVisibility() != VISIBLE) {
                            if (((WrapContentGridLayoutManager) binding.recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
                                return true;
                            }
                        }
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Turns a taken-over drag into either a horizontal panel slide or a vertical pull into search,
     * and on release decides where the panel settles or whether search opens.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (binding == null) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getRawX();
                touchDownY = event.getRawY();
                touchStartTime = System.currentTimeMillis();
                gestureMode = 0;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // touchStartTime now holds the gesture's length in milliseconds.
                touchStartTime = System.currentTimeMillis() - touchStartTime;

                boolean fling;
                if (gestureMode == 1) {
                    float deltaX = event.getRawX() - touchDownX;
                    // A fling needs more than 1 px per ms in the positive direction, that is
                    // rightward or downward; 300 px in 200 ms gives 1.5 and counts.
                    fling = deltaX / touchStartTime > 1f;
                } else if (gestureMode == 2) {
                    float deltaY = event.getRawY() - touchDownY;
                    fling = deltaY / touchStartTime > 1f;
                } else {
                    fling = false;
                }

                if (gestureMode == 1) {
                    if (Home.launcher != null) {
                        // The panel reopens if it has not moved right. It closes if it has moved
                        // at least 30% of its width or was flung; otherwise it snaps back open.
                        if (getTranslationX() <= 0) {
                            Home.launcher.openAppLibrary(false);
                        } else if (Math.abs(getTranslationX()) / (float) getWidth() >= 0.3f || fling) {
                            Home.launcher.closeAppLibrary();
                        } else {
                            Home.launcher.openAppLibrary(false);
                        }
                    }
                } else if (gestureMode == 2) {
                    // A fast enough downward pull enters search. Either way the list is animated
                    // back to full opacity at its rest position.
                    if (fling) {
                        enterSearch();
                        binding.recyclerView.post(() -> binding.recyclerView.animate()
                                .alpha(1f)
                                .translationY(0)
                                .setListener(null)
                                .start());
                    } else {
                        binding.recyclerView.animate()
                                .translationY(0f)
                                .alpha(1f)
                                .setListener(null)
                                .start();
                    }
                }
                gestureMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (gestureMode == -1) break;
                float deltaX = event.getRawX() - touchDownX;
                float deltaY = event.getRawY() - touchDownY;
                // The axis is chosen once, on the first move that passes 36 px; horizontal is
                // checked first, and the vertical check uses either direction.
                if (gestureMode == 0) {
                    if (Math.abs(deltaX) >= 36f) {
                        gestureMode = 1;
                    } else if (Math.abs(deltaY) >= 36f) {
                        gestureMode = 2;
                    }
                }

                if (gestureMode == 1) {
                    HomeGestureHelper.moveAppLibrary(this, deltaX);
                } else if (gestureMode == 2) {
                    // Upward pulls, or pulls shorter than 36 px, keep the list at rest.
                    if (deltaY < 36f) {
                        binding.recyclerView.setTranslationY(0f);
                        binding.recyclerView.setAlpha(1f);
                    } else {
                        // The list follows the finger at 32% of the distance past 36 px and fades
                        // as it moves. At deltaY 136 the shift is 32 and alpha is about 0.82;
                        // alpha reaches 0 at shift 180, which is deltaY 598.5.
                        float shift = (deltaY - 36f) * 0.32f;
                        binding.recyclerView.setTranslationY(shift);
                        float alpha = 1f - shift / 180f;
                        binding.recyclerView.setAlpha(alpha);
                        // Pulling until the list is fully faded opens search at once. Mode -1 then
                        // ignores later moves, and the release resets nothing.
                        if (binding.recyclerView.getAlpha() <= 0f) {
                            gestureMode = -1;
                            enterSearch();
                            binding.recyclerView.post(() -> binding.recyclerView.animate()
                                    .alpha(1f)
                                    .translationY(0f)
                                    .setListener(null)
                                    .start());
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Clears transitioning when the popup's show animation ends. It holds the panel through a
     * WeakReference, so the running animation does not keep the view alive, and it does nothing
     * once the view has been collected.
     */
    private static class PopupShowListener extends AnimatorListenerAdapter {

        private final WeakReference<AppLibrary> obj;

        public PopupShowListener(AppLibrary obj) {
            super();
            this.obj = new WeakReference<>(obj);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            AppLibrary appLibrary = obj.get();
            if (appLibrary == null) return;
            appLibrary.transitioning = false;
        }
    }
}
