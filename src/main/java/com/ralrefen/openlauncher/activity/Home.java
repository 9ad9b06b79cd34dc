/*
 * Runs the launcher's home screen. It inflates the binding, wires the desktop, dock, slide menu,
 * App Library and search page, and keeps the widget host listening between onStart and onStop.
 * Horizontal drags from the desktop and dock arrive through the SwipeListener callbacks and pull
 * the slide menu or App Library in, and onSwipeEnd then snaps them open or shut. A widget goes
 * through bind, an optional configure step and placement, with its pending id carried across
 * onActivityResult. Back and Home presses go through goHome, which closes one open layer at a
 * time.
 */
package com.ralrefen.openlauncher.activity;

import android.Manifest;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.model.App;
import com.ralrefen.openlauncher.model.ContactItem;
import com.ralrefen.openlauncher.model.Item;
import com.ralrefen.openlauncher.receiver.BroadcastReceiverAlarm;
import com.ralrefen.openlauncher.receiver.PetReceiver;
import com.ralrefen.openlauncher.widget.CellLayout;
import com.ralrefen.openlauncher.widget.WidgetContainer;
import com.ralrefen.openlauncher.widgets.receiver.Battery11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Battery21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Photo21Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather11Provider;
import com.ralrefen.openlauncher.widgets.receiver.Weather21Provider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import app.adapter.ContactAdapter;
import app.binding.ActivityHomeBinding;
import app.callback.SwipeListener;
import app.capture.HomeGestureHelper;
import app.capture.WeatherUpdater;
import app.launcher.ActionEvent;
import app.launcher.AppRepository;
import app.launcher.DefaultAppResolver;
import app.launcher.DefaultAppResolver.ItemLocation;
import app.launcher.DefaultAppResolver.ItemVisibility;
import app.launcher.ItemPopup;
import app.launcher.ItemRepository;
import app.launcher.LauncherHelper;
import app.launcher.LauncherPrefs;
import app.launcher.LauncherUtils;
import app.launcher.WidgetConfig;
import app.overlay.AppItemView;
import com.ralrefen.openlauncher.service.OverlayService;
import util.DimensionUtils;
import util.Logger;
import util.TaskRunner;

/**
 * The HOME screen: desktop pages, dock, status bar and page dots, with the slide menu to the left
 * of page 0, the App Library to the right of the last page and the search page pulled down over
 * the desktop. It hosts the app widgets of the desktop and the slide menu.
 */
public class Home extends AppCompatActivity implements SwipeListener {
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int REQUEST_SELECT_ICON = 1260;
    public static final int REQUEST_BIND_WIDGET = 1261;
    public static final int REQUEST_CONFIGURE_WIDGET = 1262;
    public static final int REQUEST_PICK_WIDGET_PHOTO = 1263;
    /**
     * A fixed host id, so the widget ids this host allocates stay tied to the same host across
     * launches.
     */
    private static final int APPWIDGET_HOST_ID = 1024;
    /**
     * Slide length in milliseconds for the panels and the search page; the fast variants use half,
     * 125 ms.
     */
    private static final int PANEL_DURATION = 250;

    /**
     * Set in onCreate and cleared in onDestroy, but only while it still points at this activity.
     */
    public static Home instance;
    /**
     * The same object as instance.
     */
    public static Home launcher;
    /**
     * Recreated in each onCreate with the same host id; onStart and onStop start and stop its
     * listening.
     */
    public static AppWidgetHost appWidgetHost;
    /**
     * Last touch point inside an item view, the anchor for popups and drags.
     */
    public static int touchX;
    public static int touchY;

    public ActivityHomeBinding binding;
    public View contentView;
    /**
     * Changed only through toggleEditMode, which also shows or hides the Done and Add widget
     * buttons.
     */
    public boolean editMode;
    /**
     * 0 idle; any other value means an overlay, a folder or an animation holds the screen and
     * item clicks are ignored.
     */
    public int state;
    public int orientation;
    public boolean paused;
    public boolean needsRefresh;
    public boolean indicatorPinned;
    public boolean settingUp;
    /**
     * Vertical offset the search page starts from before it slides up to 0 in openSearch.
     */
    public float searchOffsetY;
    /**
     * The item view launched last; onResume puts its scale and the desktop's back to 1 and then
     * forgets it.
     */
    public View clickedView;
    /**
     * Item whose icon is being changed, read and cleared when the REQUEST_SELECT_ICON result comes
     * back together with selectedIcon.
     */
    public Item editItem;
    public Drawable selectedIcon;
    private ContactAdapter contactAdapter;
    /**
     * Once the user closes the contacts permission row, it stays hidden for the rest of this
     * activity's life.
     */
    private boolean contactPermissionClosed;
    private CellLayout editingCellLayout;
    /**
     * -1 means no bind or configure result is awaited. The id is kept here because the result
     * intent may not carry it.
     */
    private int pendingWidgetId = -1;
    private boolean pendingWidgetInSlideMenu;
    /**
     * -1 when no photo pick is awaited; otherwise the widget whose picture is being chosen.
     */
    private int pendingPhotoWidgetId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        launcher = this;
        orientation = getResources().getConfiguration().orientation;
        // Lets the layout draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        contentView = binding.getRoot();
        // Must exist before onStart calls startListening on it.
        appWidgetHost = new AppWidgetHost(getApplicationContext(), APPWIDGET_HOST_ID);
        // A failure while resolving default apps is only logged, so the home screen still comes
        // up.
        try {
            DefaultAppResolver.refreshDefaultApps(this);
        } catch (Exception e) {
            Logger.error("refreshDefaultApps", e);
        }
        // EventBus throws when a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The pet apps from the store tell the launcher of a changed pet with this app's own action.
        ContextCompat.registerReceiver(this, PetReceiver.getInstance(),
                new IntentFilter(getPackageName() + ".PET_CHANGED"), ContextCompat.RECEIVER_EXPORTED);
        initViews();
        BroadcastReceiverAlarm.scheduleAlarm(this);
        OverlayService.startServiceExt(this, null);
        // The callback hops to the main thread. A result of 0 hides the default-launcher banner;
        // any other value shows it.
        LauncherHelper.checkDefaultLauncher(this, result -> runOnUiThread(() -> {
            if (binding != null) {
                binding.rlRequestDefault.setVisibility(result == 0 ? View.GONE : View.VISIBLE);
            }
        }));
        // The setup and permission screens are shown after all views are built.
        binding.homeSettingUp.show(this);
        binding.homeRequestPermission.checkPermissionAndShow();
    }

    private void initViews() {
        binding.desktop.setSwipeListener(this);
        binding.dockNew.setSwipeListener(this);
        binding.desktop.setDesktopListener(() -> {
            if (!settingUp) {
                binding.homeWarningBlur.show();
            }
        });
        binding.desktop.initPages();
        binding.dockNew.setupDock(binding.dockChild);
        binding.slideMenu.initMenu();
        // The slide menu's child may be absent, so its swipe listener and default widgets are
        // wired only when it exists.
        if (binding.slideMenu.getSmChild() != null) {
            binding.slideMenu.getSmChild().setSwipeListener(this);
            binding.slideMenu.getSmChild().addDefaultWidgets();
        }
        binding.appLibrary.initViews();
        binding.desktop.addDefaultWidgets();
        binding.tvDoneRungLac.setOnClickListener(v -> toggleEditMode());
        // The edge strips turn pages during drags: the left one goes one page back, the right one
        // a page forward.
        binding.dragLeft.setOnDragListener((v, event) -> turnPageWhileDragging(event, -1));
        binding.dragRight.setOnDragListener((v, event) -> turnPageWhileDragging(event, 1));
        binding.tvAddWidget.setOnClickListener(v -> startActivity(new Intent(this, WidgetChoose.class)));
        binding.requestDefaultTvOk.setOnClickListener(v -> {
            binding.rlRequestDefault.setVisibility(View.GONE);
            LauncherHelper.requestDefaultLauncher(this, false);
        });
        binding.requestDefaultIvClose.setOnClickListener(v -> binding.rlRequestDefault.setVisibility(View.GONE));
        binding.tvDoneRungLac.setVisibility(View.GONE);
        binding.tvAddWidget.setVisibility(View.GONE);
        binding.rlSH.setVisibility(View.GONE);
        binding.groupPopup.setVisibility(View.GONE);
        initSearch();
        // Widths are 0 before the first layout pass, so the panels are moved off-screen in a
        // posted task. On a 1080 px root, the slide menu goes to -1080 and the library to 1080.
        binding.getRoot().post(() -> {
            if (binding == null) {
                return;
            }
            binding.slideMenu.setTranslationX(-binding.getRoot().getWidth());
            binding.appLibrary.setTranslationX(binding.getRoot().getWidth());
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Host errors are logged, not thrown; listening pairs with stopListening in onStop, so
        // widget updates arrive only between them.
        try {
            appWidgetHost.startListening();
        } catch (Exception e) {
            Logger.error("startListening", e);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (OverlayService.overlayService != null) OverlayService.overlayService.onStop();
        try {
            appWidgetHost.stopListening();
        } catch (Exception e) {
            Logger.error("stopListening", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (OverlayService.overlayService != null) OverlayService.overlayService.onResume();
        if (clickedView != null) {
            clickedView.setScaleX(1.0f);
            clickedView.setScaleY(1.0f);
            binding.clDesktop.setScaleX(1.0f);
            binding.clDesktop.setScaleY(1.0f);
            clickedView = null;
        }
        // The flag is cleared before restarting so the restart does not repeat on the next resume.
        if (LauncherPrefs.getInstance().isQueueRestart()) {
            LauncherPrefs.getInstance().setQueueRestart(false);
            Application.getInstance2().restartApp();
        }
        WeatherUpdater.updateWeather(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        ItemPopup.dismiss();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unregisterReceiver(PetReceiver.getInstance());
        // A newer Home may already hold the statics, so they are cleared only while they still
        // point here.
        if (instance == this) {
            instance = null;
            launcher = null;
        }
        super.onDestroy();
    }

    /**
     * A Home press while already home closes what is open and goes back to page 0.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a MAIN intent counts as a Home press.
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && binding != null) {
            goHome();
        }
    }

    @Override
    public void onBackPressed() {
        goHome();
    }

    /**
     * Closes the first open layer it finds, in this order: folder, search page, edit mode, slide
     * menu, App Library. The item popup is always dismissed first. Only when none of these is open
     * does the desktop scroll to page 0, so each press peels off one layer.
     */
    private void goHome() {
        ItemPopup.dismiss();
        if (binding.groupPopup.getVisibility() == View.VISIBLE) {
            binding.groupPopup.closeFolder();
            return;
        }
        if (binding.rlSH.getVisibility() == View.VISIBLE) {
            closeSearch();
            return;
        }
        if (editMode) {
            toggleEditMode();
            return;
        }
        // A hidden menu rests at -width, so any larger translation means it is at least partly in.
        if (binding.slideMenu.getTranslationX() > -binding.slideMenu.getWidth()) {
            hideSlideMenu(true);
            return;
        }
        // A hidden library rests at +width, so anything smaller means it is partly in.
        if (binding.appLibrary.getTranslationX() < binding.appLibrary.getWidth()) {
            closeAppLibrary();
            return;
        }
        binding.desktop.setCurrentItem(0, true);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
        // Maps the new orientation to a screen-orientation constant; anything that is not
        // landscape counts as portrait.
        binding.homeRotation.handleOrientationChange(orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Hides the status and navigation bars of the window the view belongs to.
     */
    public static void fullScreen(View view) {
        if (view == null) {
            return;
        }
        // Flags on the view itself: a decor view's context is no Activity, nor is an overlay's.
        try {
            // IMMERSIVE_STICKY lets the bars reappear briefly on an edge swipe and then hide
            // again.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } catch (Exception e) {
            Logger.error("fullScreen", e);
        }
    }

    /**
     * Delivered on the main thread, where recreate is called. Dark-mode and language changes
     * rebuild the activity; every other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionEvent event) {
        if (event == null || event.getAction() == null) {
            return;
        }
        switch (event.getAction()) {
            case "action_change_darkmode":
            case "action_change_language":
                recreate();
                break;
            default:
                break;
        }
    }

    // ---- widgets ----

    /**
     * Binds a new widget of the provider and places it on the desktop (or the slide menu). Returns
     * true when it was bound at once; otherwise the system bind dialog is asked and the widget is
     * placed from onActivityResult.
     */
    public boolean addWidget(AppWidgetProviderInfo info, boolean inSlideMenu) {
        // Without provider info or a host, no id is allocated.
        if (info == null || appWidgetHost == null) {
            return false;
        }
        // bindAppWidgetIdIfAllowed succeeds only when the launcher already may bind this provider;
        // then the configure check runs at once.
        int id = appWidgetHost.allocateAppWidgetId();
        if (AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(id, info.getProfile(), info.provider, null)) {
            configureOrPlace(id, info, inSlideMenu);
            return true;
        }
        // The pending fields let onActivityResult finish the bind and know where to place the
        // widget.
        pendingWidgetId = id;
        pendingWidgetInSlideMenu = inSlideMenu;
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.provider);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE, info.getProfile());
        try {
            startActivityForResult(intent, REQUEST_BIND_WIDGET);
        } catch (ActivityNotFoundException e) {
            appWidgetHost.deleteAppWidgetId(id);
            pendingWidgetId = -1;
        }
        return false;
    }

    /**
     * Same as addWidget, with the result dropped.
     */
    public void addAppWidget(AppWidgetProviderInfo info, boolean inSlideMenu) {
        addWidget(info, inSlideMenu);
    }

    /**
     * Binds and places without asking the user; false when the bind needs a permission.
     */
    public boolean bindWidget(AppWidgetProviderInfo info, boolean inSlideMenu) {
        if (info == null || appWidgetHost == null) {
            return false;
        }
        int id = appWidgetHost.allocateAppWidgetId();
        if (AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(id, info.getProfile(), info.provider, null)) {
            placeWidget(id, info, inSlideMenu);
            return true;
        }
        // Unlike addWidget, a refused bind releases the id at once, and a bound widget skips the
        // configure step.
        appWidgetHost.deleteAppWidgetId(id);
        return false;
    }

    /**
     * Places a bound widget on the given desktop page, in its first free area of the spans.
     */
    public void addWidget(int appWidgetId, int spanX, int spanY, int page) {
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
        Item item = Item.newWidgetItem(appWidgetId, info);
        item.setSpanX(spanX);
        item.setSpanY(spanY);
        // Pages are appended until the index exists. For page 3 with 2 pages, pages 2 and 3 are
        // added.
        while (binding.desktop.getPages().size() <= page) {
            binding.desktop.addPage(false);
        }
        android.graphics.Point point = binding.desktop.getPages().get(page).findFreeSpace(spanX, spanY);
        // With no free block of these spans on that page, the item goes to desktop.addItem without
        // the page and position set here.
        if (point == null) {
            binding.desktop.addItem(item);
            return;
        }
        item.setX(point.x);
        item.setY(point.y);
        item.setPage(page);
        item.setItemPosition(ItemLocation.Desktop);
        item.setState(ItemVisibility.Visible.ordinal());
        // The item is saved to the repository before it is added to the page view.
        ItemRepository.getInstance().saveItem(item);
        binding.desktop.addItemToPage(item, page);
    }

    public void addLauncherWidget(WidgetConfig.WidgetType type) {
        binding.desktop.addItem(Item.newWGCItem(type));
    }

    public void deleteAppWidgetId(int appWidgetId) {
        if (appWidgetHost != null) {
            appWidgetHost.deleteAppWidgetId(appWidgetId);
        }
    }

    public void onUninstallClick(WidgetContainer container, Item item) {
        // Only WIDGET items hold a host id, in intValue, so only they release one. The item is
        // then deleted from storage and removed from whichever view holds it.
        if (item.getType() == Item.Type.WIDGET) {
            deleteAppWidgetId(item.intValue);
        }
        ItemRepository.getInstance().deleteItem(item, true);
        if (item.getItemPosition() == ItemLocation.SlideMenu) {
            binding.slideMenu.getSmChild().removeWidgetItem(item);
        } else {
            binding.desktop.removeWidget(item);
        }
    }

    private void configureOrPlace(int id, AppWidgetProviderInfo info, boolean inSlideMenu) {
        // Widgets from this app's own package never go through a configure activity.
        boolean own = info.provider != null && getPackageName().equals(info.provider.getPackageName());
        if (info.configure != null && !own) {
            pendingWidgetId = id;
            pendingWidgetInSlideMenu = inSlideMenu;
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
            intent.setComponent(info.configure);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            // If the configure activity cannot start, the error is logged and the widget is placed
            // without configuration.
            try {
                startActivityForResult(intent, REQUEST_CONFIGURE_WIDGET);
                return;
            } catch (Exception e) {
                Logger.error("configure widget", e);
            }
        }
        placeWidget(id, info, inSlideMenu);
    }

    private void placeWidget(int id, AppWidgetProviderInfo info, boolean inSlideMenu) {
        // The slide menu takes the bare id; only desktop widgets become Items with spans here.
        if (inSlideMenu && binding.slideMenu.getSmChild() != null) {
            binding.slideMenu.getSmChild().addAppWidget(id);
            return;
        }
        Item item = Item.newWidgetItem(id, info);
        String provider = info.provider == null ? "" : info.provider.getClassName();
        // This app's 11 providers get a fixed 2x2 span, its 21 providers get 4x2, and any other
        // provider of its own package gets 4x4.
        if (provider.equals(Battery11Provider.class.getName()) || provider.equals(Weather11Provider.class.getName()) || provider.equals(Photo11Provider.class.getName())) {
            item.setSpanX(2);
            item.setSpanY(2);
        } else if (provider.equals(Battery21Provider.class.getName()) || provider.equals(Weather21Provider.class.getName()) || provider.equals(Photo21Provider.class.getName())) {
            item.setSpanX(4);
            item.setSpanY(2);
        } else if (info.provider != null && getPackageName().equals(info.provider.getPackageName())) {
            item.setSpanX(4);
            item.setSpanY(4);
        } else {
            // Other providers get spans from their minimum size: ceil(min / cell), clamped between
            // 1 and the grid limit. For example, minWidth 250 with cellWidth 100 gives ceil(2.5) =
            // 3 columns. Measured page cells are used when known; otherwise the screen width
            // divided by columns, or the saved row height.
            CellLayout page = binding.desktop.getCurrentPage();
            int columns = LauncherPrefs.getInstance().getGridRows();
            int rows = LauncherPrefs.getInstance().getGridColumns();
            int cellWidth = page != null && page.cellWidth > 0 ? page.cellWidth : Math.max(1, Application.getInstance2().getScreenWidth() / Math.max(columns, 1));
            int cellHeight = page != null && page.cellHeight > 0 ? page.cellHeight : Math.max(1, LauncherPrefs.getInstance().getRowHeight());
            item.setSpanX(Math.max(1, Math.min(columns, (int) Math.ceil((float) info.minWidth / cellWidth))));
            item.setSpanY(Math.max(1, Math.min(rows, (int) Math.ceil((float) info.minHeight / cellHeight))));
        }
        binding.desktop.initDesktop();
        binding.desktop.addItem(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BIND_WIDGET || requestCode == REQUEST_CONFIGURE_WIDGET) {
            // The id from the result intent wins, with the pending id as fallback. The pending id
            // is cleared at once so a later result cannot reuse it.
            int id = data != null ? data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pendingWidgetId) : pendingWidgetId;
            pendingWidgetId = -1;
            if (id == -1) {
                return;
            }
            AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(id);
            // A cancelled step, or an id that is no longer bound, releases the id and stops.
            if (resultCode != RESULT_OK || info == null) {
                deleteAppWidgetId(id);
                return;
            }
            // A finished bind moves on to the configure check; a finished configure goes straight
            // to placing.
            if (requestCode == REQUEST_BIND_WIDGET) {
                configureOrPlace(id, info, pendingWidgetInSlideMenu);
            } else {
                placeWidget(id, info, pendingWidgetInSlideMenu);
            }
        } else if (requestCode == REQUEST_PICK_WIDGET_PHOTO) {
            int id = pendingPhotoWidgetId;
            pendingPhotoWidgetId = -1;
            // parseId reads the trailing numeric segment of the picked content URI. A non-numeric
            // one throws, and the error is logged.
            if (resultCode == RESULT_OK && data != null && data.getData() != null && id != -1) {
                try {
                    LauncherPrefs.getInstance().setDataWidgetPhotoNew(id, ContentUris.parseId(data.getData()));
                    Application.getInstance2().updatePhotoWidgets(new int[]{id}, false);
                } catch (Exception e) {
                    Logger.error("pick widget photo", e);
                }
            }
        } else if (requestCode == REQUEST_SELECT_ICON && editItem != null) {
            // editItem is cleared first, so a later result without a fresh request fails the guard
            // above.
            Item item = editItem;
            editItem = null;
            // OK with a chosen icon saves it under the item's id, and result code 2 deletes that
            // saved file. Any other result returns without refreshing and leaves selectedIcon as
            // it is.
            if (resultCode == RESULT_OK && selectedIcon != null) {
                LauncherUtils.saveIconFile(this, LauncherUtils.drawableToBitmap(selectedIcon), item.getId() + "");
            } else if (resultCode == 2) {
                new java.io.File(getFilesDir() + "/icons/" + item.getId() + ".png").delete();
            } else {
                return;
            }
            selectedIcon = null;
            refresh();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 1253, whatever the grant results are, the phone listener is registered
        // again, all photo widgets are updated and the permission screen is checked again.
        if (requestCode == 1253) {
            Application.getInstance2().registerPhoneListener();
            Application.getInstance2().updatePhotoWidgets(null, false);
            binding.homeRequestPermission.checkPermissionAndShow();
        }
    }

    /**
     * Lets the user choose the picture of a photo widget.
     */
    public void pickWidgetPhoto(int appWidgetId) {
        // The id waits here for the REQUEST_PICK_WIDGET_PHOTO result and is reset to -1 when no
        // picker can start.
        pendingPhotoWidgetId = appWidgetId;
        try {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_WIDGET_PHOTO);
        } catch (ActivityNotFoundException e) {
            pendingPhotoWidgetId = -1;
        }
    }

    // ---- edit mode ----

    /**
     * Enters or leaves edit mode; returns the mode it was in before.
     */
    public boolean toggleEditMode() {
        boolean was = editMode;
        editMode = !editMode;
        ItemPopup.dismiss();
        binding.tvDoneRungLac.setVisibility(editMode ? View.VISIBLE : View.GONE);
        binding.tvAddWidget.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Leaving edit mode forgets the tracked cell layout and removes pages left empty.
        if (!editMode) {
            editingCellLayout = null;
            binding.desktop.removeEmptyPages();
        }
        binding.slideMenu.updateDoneButton();
        // The whole view tree is invalidated so item views redraw in or out of edit mode.
        invalidateItems(binding.getRoot());
        return was;
    }

    public void startEditMode() {
        if (!editMode) {
            toggleEditMode();
        }
    }

    public void openEditMode() {
        startEditMode();
    }

    public void setEditingCellLayout(CellLayout cellLayout) {
        editingCellLayout = cellLayout;
    }

    /**
     * Walks the tree depth first, invalidating each view and then its children.
     */
    private void invalidateItems(View view) {
        view.invalidate();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                invalidateItems(group.getChildAt(i));
            }
        }
    }

    /**
     * Reloads the icons and labels of every item view.
     */
    public void refresh() {
        // needsRefresh is cleared before the desktop rebuilds its item views.
        needsRefresh = false;
        binding.desktop.refresh();
        invalidateItems(binding.getRoot());
    }

    public void onItemDragStart() {
        ItemPopup.dismiss();
        closeSearch();
    }

    public void onItemLongClick() {
        closeSearch();
    }

    /**
     * The drag panel (the desktop edges that turn pages) shows during an item drag.
     */
    public void showPanel(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        binding.dragLeft.setVisibility(visibility);
        binding.dragRight.setVisibility(visibility);
    }

    /**
     * A drag entering an edge panel turns the desktop one page that way, adding a page past the
     * last. A drop on a panel is refused, so the item goes back to its page.
     */
    private boolean turnPageWhileDragging(DragEvent event, int step) {
        // Example: on page 2 of 3 pages, entering the right strip gives page 3, which equals the
        // page count, so a page is added before scrolling. Nothing turns on page 0's left edge or
        // while a folder is open.
        int page = binding.desktop.getCurrentItem() + step;
        if (event.getAction() == DragEvent.ACTION_DRAG_ENTERED && page >= 0 && binding.groupPopup.getVisibility() != View.VISIBLE) {
            if (page == binding.desktop.getPages().size()) {
                binding.desktop.addPage(false);
            }
            binding.desktop.setCurrentItem(page, true);
        }
        // Returning true for every other action keeps the strip receiving drag events; false on a
        // drop refuses it.
        return event.getAction() != DragEvent.ACTION_DROP;
    }

    public void onPageIndicatorLongPress() {
        startEditMode();
    }

    public void onSlideMenuLongPress() {
        startEditMode();
    }

    // ---- folders, overlays ----

    public void onFolderOpened(View folderIcon, Item folder, boolean fromDrag) {
        // 3 while a folder is open. The closed and hidden callbacks below set it back to 0.
        state = 3;
    }

    public void onFolderClosed(View folderIcon, Item folder) {
        state = 0;
    }

    public void onControlCenterHidden() {
        state = 0;
    }

    public void onNotificationCenterHidden() {
        state = 0;
    }

    public void onPanelShortcutClick() {
        state = 0;
    }

    public void onLockScreenShown() {
        // Unlike the other overlay callbacks, this one leaves state alone and only dismisses the
        // popup and ends edit mode.
        ItemPopup.dismiss();
        if (editMode) {
            toggleEditMode();
        }
    }

    public void onOverlaysRemoved() {
        state = 0;
    }

    public void onRotationHintShown() {
        state = 0;
    }

    public void onSettingUpFinished() {
        binding.homeWarningBlur.show();
    }

    /**
     * The pet chosen in the settings changed: a pet app shows its pet as its own icon and label, so
     * the app list is read again and every item view takes the new ones.
     */
    public void onPetChanged() {
        // refresh runs from the load callback, and only while the binding still exists.
        AppRepository.getInstance(this).loadApps(() -> {
            if (binding != null) {
                refresh();
            }
        });
    }

    public void showTutorial(String id) {
        // The tutorial is anchored at the Add widget button's window position and size; its end
        // callback does nothing.
        int[] location = new int[2];
        binding.tvAddWidget.getLocationInWindow(location);
        int[] size = new int[]{binding.tvAddWidget.getWidth(), binding.tvAddWidget.getHeight()};
        binding.tutorialView.show(null, getString(com.launcher.launcher2022.R.string.widgets), id, size, location, () -> {
        });
    }

    // ---- slide menu, App Library ----

    public void showSlideMenu(boolean fast) {
        // Recent apps are reloaded only when the menu is not already fully in.
        if (binding.slideMenu.getTranslationX() != 0) {
            // Coming in: the suggestions widget gets the recent apps again
            binding.slideMenu.loadRecentApps();
        }
        binding.slideMenu.setVisibility(View.VISIBLE);
        // fast halves the 250 ms slide to 125 ms.
        binding.slideMenu.animate().translationX(0).setDuration(fast ? PANEL_DURATION / 2 : PANEL_DURATION).start();
    }

    public void hideSlideMenu(boolean fast) {
        binding.slideMenu.animate().translationX(-binding.slideMenu.getWidth()).setDuration(fast ? PANEL_DURATION / 2 : PANEL_DURATION).start();
    }

    public void openAppLibrary(boolean animate) {
        binding.appLibrary.setVisibility(View.VISIBLE);
        // With animate false the duration is 0, so the library jumps into place.
        binding.appLibrary.animate().translationX(0).setDuration(animate ? PANEL_DURATION : 0).start();
    }

    public void closeAppLibrary() {
        // Any running library search is ended before the library slides out.
        binding.appLibrary.exitSearch();
        binding.appLibrary.animate().translationX(binding.appLibrary.getWidth()).setDuration(PANEL_DURATION).start();
    }

    // ---- swipes of the desktop and the dock ----

    @Override
    public void onSwipeHorizontal(float dx) {
        // Only the first page pulls the slide menu, with positive dx, and only the last page pulls
        // the App Library, with negative dx. With a 1000 px menu and dx 300, the menu sits at
        // -700; min(0, ...) stops it at 0.
        if (binding.desktop.isFirstPage() && dx > 0) {
            binding.slideMenu.setVisibility(View.VISIBLE);
            binding.slideMenu.setTranslationX(Math.min(0, -binding.slideMenu.getWidth() + dx));
        } else if (binding.desktop.isLastPage() && dx < 0) {
            binding.appLibrary.setVisibility(View.VISIBLE);
            HomeGestureHelper.moveAppLibrary(binding.appLibrary, binding.appLibrary.getWidth() + dx);
        }
    }

    @Override
    public void onSwipeEnd(int axis, boolean swiped) {
        // Axis 1 settles both panels after a horizontal drag; axis 2 opens search only after a
        // real swipe.
        if (axis == 1) {
            float menu = binding.slideMenu.getTranslationX();
            int menuWidth = binding.slideMenu.getWidth();
            if (menu > -menuWidth) {
                // A swipe always opens the menu; otherwise it opens only when pulled past 30% of
                // its width. With width 1000, a translation of -600 opens it and -800 closes it.
                if (swiped || menu > -menuWidth * 0.7f) {
                    showSlideMenu(false);
                } else {
                    hideSlideMenu(false);
                }
            }
            float library = binding.appLibrary.getTranslationX();
            int libraryWidth = binding.appLibrary.getWidth();
            if (library < libraryWidth) {
                // The same rule mirrored: with width 1000, a translation of 600 opens the library
                // and 800 closes it unless swiped.
                if (swiped || library < libraryWidth * 0.7f) {
                    openAppLibrary(true);
                } else {
                    closeAppLibrary();
                }
            }
        } else if (axis == 2 && swiped) {
            openSearch();
        }
    }

    @Override
    public void onTap() {
        // A tap only ends edit mode; outside edit mode it does nothing.
        if (editMode) {
            toggleEditMode();
        }
    }

    // ---- search ----

    private void initSearch() {
        binding.shEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change runs a new search of apps and contacts.
                searchApps(s.toString());
            }
        });
        // Clearing goes through the watcher, so the results reset to the empty search.
        binding.shIvClear.setOnClickListener(v -> binding.shEtSearch.setText(""));
        binding.shTvExt.setOnClickListener(v -> closeSearch());
        // Web, store and map searches take the trimmed query; the store and map ones URL-encode it
        // into the URI.
        binding.searchExtRlWeb.setOnClickListener(v -> searchExternal(new Intent(Intent.ACTION_WEB_SEARCH).putExtra("query", query())));
        binding.searchExtRlStore.setOnClickListener(v -> searchExternal(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(query())))));
        binding.searchExtRlMap.setOnClickListener(v -> searchExternal(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(query())))));
        contactAdapter = new ContactAdapter(this);
        // Choosing a contact closes the search page.
        contactAdapter.setListener(this::closeSearch);
        binding.searchContactsRcView.setLayoutManager(new LinearLayoutManager(this));
        binding.searchContactsRcView.setAdapter(contactAdapter);
        binding.searchContactsIvExt.setOnClickListener(v -> contactAdapter.toggleExpanded());
        binding.searchContactPermissionIvClose.setOnClickListener(v -> {
            contactPermissionClosed = true;
            binding.searchContactLlPermission.setVisibility(View.GONE);
        });
        // The contacts section starts empty and hidden.
        showContacts(new ArrayList<>(), "");
    }

    /**
     * A null text counts as an empty query.
     */
    private String query() {
        return binding.shEtSearch.getText() == null ? "" : binding.shEtSearch.getText().toString().trim();
    }

    private void searchExternal(Intent intent) {
        try {
            // If no app handles the intent, the error is logged and the search page stays open.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            closeSearch();
        } catch (Exception e) {
            Logger.error("search external", e);
        }
    }

    private void searchApps(String text) {
        // Apps are matched by a lowercased, normalized key, while contacts get the raw trimmed
        // text. An empty key matches every app.
        String key = DimensionUtils.normalize(text.toLowerCase(Locale.ROOT), false, false);
        // The scan and query run inside the TaskRunner task. Results are posted back with
        // runOnUiThread and dropped if the binding is gone.
        TaskRunner.execute(() -> {
            ArrayList<ContactItem> contacts = findContacts(text.trim());
            ArrayList<App> found = new ArrayList<>();
            for (App app : AppRepository.getInstance(this).getApps()) {
                if (key.isEmpty() || DimensionUtils.normalize(app.getLabel().toLowerCase(Locale.ROOT), false, false).contains(key)) {
                    found.add(app);
                }
            }
            runOnUiThread(() -> {
                if (binding != null) {
                    // The external search row shows only for a non-empty key.
                    binding.shApps.setApps(found, !key.isEmpty());
                    binding.searchLlExt.setVisibility(key.isEmpty() ? View.GONE : View.VISIBLE);
                    showContacts(contacts, key);
                }
            });
        });
    }

    /**
     * Both the setting and the READ_CONTACTS grant are required.
     */
    private boolean canSearchContacts() {
        return LauncherPrefs.getInstance().isEnableSearchContacts()
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The contacts whose name contains the text, with their first number; none while the setting is
     * off or contacts access is not given.
     */
    private ArrayList<ContactItem> findContacts(String text) {
        ArrayList<ContactItem> found = new ArrayList<>();
        // Empty text returns no contacts without querying.
        if (text.isEmpty() || !canSearchContacts()) {
            return found;
        }
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI};
        // Rows are phone numbers, so a contact with several numbers gives several rows. They are
        // sorted by name, with the text matched anywhere in the name.
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " LIKE ?", new String[]{"%" + text + "%"},
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            HashSet<Long> seen = new HashSet<>();
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                // seen keeps only the first row per contact id, so each contact appears once with
                // one number.
                if (seen.add(id)) {
                    found.add(new ContactItem(cursor.getString(1), cursor.getString(2),
                            ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id), cursor.getString(3)));
                }
            }
        } catch (Exception e) {
            // A failed query is logged, and the contacts found so far are returned.
            Logger.error("search contacts", e);
        }
        return found;
    }

    private void showContacts(ArrayList<ContactItem> contacts, String key) {
        // Contacts need the setting on and a non-empty key. The permission row shows when that
        // holds, access is missing and the user has not closed the row.
        boolean enabled = LauncherPrefs.getInstance().isEnableSearchContacts() && !key.isEmpty();
        boolean denied = enabled && !canSearchContacts();
        contactAdapter.getContacts().clear();
        contactAdapter.getContacts().addAll(contacts);
        contactAdapter.notifyDataSetChanged();
        binding.searchRlContacts.setVisibility(enabled && !contacts.isEmpty() ? View.VISIBLE : View.GONE);
        ((View) binding.searchContactsIvExt.getParent()).setVisibility(contacts.size() > 3 ? View.VISIBLE : View.GONE);
        binding.searchContactsRcView.setVisibility(enabled && !contacts.isEmpty() ? View.VISIBLE : View.GONE);
        binding.searchContactLlPermission.setVisibility(denied && !contactPermissionClosed ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the search page over the desktop with the keyboard.
     */
    public void openSearch() {
        // An already open page is left alone, so the typed text is not wiped.
        if (binding.rlSH.getVisibility() == View.VISIBLE) {
            return;
        }
        // The page starts transparent at searchOffsetY, then fades in and slides to 0 over 250 ms.
        binding.rlSH.setAlpha(0f);
        binding.rlSH.setTranslationY(searchOffsetY);
        binding.rlSH.setVisibility(View.VISIBLE);
        binding.rlSH.animate().alpha(1f).translationY(0).setDuration(PANEL_DURATION).start();
        // Searching for the empty string lists every app before the user types.
        binding.shEtSearch.setText("");
        searchApps("");
        binding.shEtSearch.requestFocus();
        LauncherUtils.showKeyboard(this, binding.shEtSearch);
    }

    private void closeSearch() {
        // Does nothing when the page is not showing or the binding is gone; drag start and item
        // long clicks call it in any state.
        if (binding == null || binding.rlSH.getVisibility() != View.VISIBLE) {
            return;
        }
        LauncherUtils.hideKeyboard(this, binding.shEtSearch);
        binding.rlSH.setVisibility(View.GONE);
    }
}
