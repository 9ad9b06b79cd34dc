/*
 * Hosts a photo gallery with gallery, favourites and albums screens, all added once to the
 * fragment manager and swapped by hide and show. It also has a selection bar with trash, share and
 * menu actions, and content observers that reload the shared PhotoViewModel when device images or
 * videos change. onCreate wires everything in order: view model, permission-gated load, fragments,
 * navigation through InterstitialManager with NavigationTask, and observers. NavigationTask,
 * TrashClickListener and TrashDoneCallback read and write viewModel and currentFragment directly.
 * System results come back by request code: 111 for permissions, and 444 for the trash
 * confirmation that TrashClickListener launches.
 */
package com.lorlarix.appcon.photo;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lorlarix.appcon.photo.ui.ImageAlbumFragment;
import com.lorlarix.appcon.photo.ui.gallery.GalleryFragment;
import com.lorlarix.appcon.photo.ui.notifications.GeneralAlbumFragment;
import com.lorlarix.appcon.photo.ui.yeuthich.FavourateFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alnolor.base.BaseAdsActivity;

import androidx.activity.result.contract.ActivityResultContracts;

import album.AlbumFragment;

import app.ads2.InterstitialManager;
import app.gallery.MediaUtils;
import app.ids2.LayoutIds;
import app.ids2.MiscIds;
import app.ids2.StringIds;
import app.ids2.ThemeStyles;
import app.ids2.ViewIds;
import app.photo.sheet.PhotoFolderSheet;

import model.MuteEvent;
import model.PhotoItem;

import org.greenrobot.eventbus.EventBus;

import io.paperdb.Paper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import viewmodel.PhotoViewModel;

import util.Prefs;

import databinding.ActivityPhotosBinding;

/**
 * showInterstitial, called from onCreate, is inherited, since this class does not declare it.
 */
public class PhotosActivity extends BaseAdsActivity {
    private Listener listener;
    /**
     * Set only by permissionLauncher's callback, to the album fragment it just refreshed.
     */
    AlbumFragment currentAlbumFragment;

    /**
     * Points at the live activity: assigned in onCreate and onResume, and cleared in onStop only
     * while finishing.
     */
    public static PhotosActivity instance;
    public Handler handler;
    public ActivityPhotosBinding binding;
    /**
     * Empty until onCreate runs; the share action builds the FileProvider authority from it as
     * packageName + ".provider".
     */
    public static String packageName = "";

    PhotoViewModel viewModel;
    public static String[] storagePermissions;


    BottomNavigationView bottomNav;
    /**
     * Holds whichever of the three screens is visible; it starts as the gallery, matching the
     * fragment that onCreate leaves unhidden.
     */
    Fragment currentFragment;
    /**
     * Both observers are kept in fields so that onDestroy can unregister them.
     */
    private ContentObserver imageObserver;
    private ContentObserver videoObserver;

    static {

        // Used only by the API 33+ branch of hasStoragePermission, which requests both media
        // permissions in one call.
        storagePermissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};

    }

    /**
     * A result code of -1 is Activity.RESULT_OK. The callback takes the first child of the primary
     * navigation fragment, so it expects that fragment to exist and to have at least one child.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult activityResult) {
            if (activityResult.getResultCode() == -1) {

                Fragment album = getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
                if (album instanceof ImageAlbumFragment) {
                    AlbumFragment albumFragment = (ImageAlbumFragment) album;
                    currentAlbumFragment = albumFragment;
                    albumFragment.refresh();

                }
            }
        }
    });

    /**
     * Builds a cancelable dialog anchored to the bottom with a transparent window background.
     * Cancel only dismisses it, while remove hands the dialog to TrashClickListener, which
     * dismisses it and trashes the selected photos.
     */
    final void showDeleteDialog() {
        final Dialog dialog = new Dialog(this, com.launcher.launcher2022.R.style.Base_Theme_AppCompat_Dialog_Alert);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent
        );
        dialog.setContentView(LayoutIds.deleteDialog);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCancelable(true);


        TextView tvRemove = (TextView) dialog.findViewById(ViewIds.removeButton);
        TextView tvCancel = (TextView) dialog.findViewById(ViewIds.cancelButton);
        // The layout shows the detail screen's pair (confirmText, cancelText); this list uses the other.
        dialog.findViewById(ViewIds.confirmText).setVisibility(View.GONE);
        dialog.findViewById(ViewIds.cancelText).setVisibility(View.GONE);
        tvRemove.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.VISIBLE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvRemove.setOnClickListener(new TrashClickListener(this, dialog));


        dialog.show();
    }


    /**
     * Returns true only when access is already granted. Otherwise it fires a request with code 111
     * and returns false, and onRequestPermissionsResult calls loadPhotos again for that code once
     * every requested permission is granted. Any
     * Throwable also yields false.
     */
    public boolean hasStoragePermission() {
        try {
            // On API 33+ both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO must already be granted; if
            // either one is missing, both are requested together.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13 and above (API 33+) use new media permissions
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                        == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO)
                                == PackageManager.PERMISSION_GRANTED) {
                    return true; // already granted
                }
                ActivityCompat.requestPermissions(this, storagePermissions, 111);
                return false;
            } else {
                // Older Android versions (< API 33)
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    return true; // already granted
                }
                // Below API 33 only WRITE_EXTERNAL_STORAGE is checked and requested.
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 111);
                return false;
            }
        } catch (Throwable ex) {

        }
        return false;
    }

    /**
     * Despite its name, it only makes the selection bar visible; hideLoading hides the same bar.
     */
    public void showLoading() {
        binding.selectionBar.getRoot().setVisibility(View.VISIBLE);
    }

    public BottomNavigationView getBottomNav() {
        return bottomNav;
    }

    public void hideLoading() {
        binding.selectionBar.getRoot().setVisibility(View.GONE);
    }


    /**
     * Nothing loads without permission. The load is retried from onRequestPermissionsResult once
     * the user grants it.
     */
    public void loadPhotos() {


        if (hasStoragePermission()) {


            // The loading flag is raised before any load starts.
            viewModel.setLoading(true);
            // On API 30 and above the media store refresh is requested before the album, video and
            // favourite loads.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                viewModel.refreshMediaStore();

            }
            viewModel.loadAlbums();
            viewModel.loadVideos();
            viewModel.loadFavourites();

        }

    }


    /**
     * The menu uses a themed wrapper context and is anchored to the selection bar's menu button.
     * Only the addToFolder item has an action, which opens a PhotoFolderSheet with an empty string
     * argument. Every click returns true, so the menu consumes it.
     */
    public void showPopupMenu() {
        Context wrapper = new ContextThemeWrapper(this, ThemeStyles.popupMenu);
        PopupMenu popupMenu = new PopupMenu(wrapper, binding.selectionBar.menuButton);
        popupMenu.getMenuInflater().inflate(MiscIds.selectionMenu, popupMenu.getMenu());
        PhotoItem photo;
        if (viewModel.photoList.getValue() != null) {
            photo = viewModel.photoList.getValue().get(MediaUtils.lastWidth);
        }
        // Set click listener
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == ViewIds.addToFolder) {
                    if (viewModel.photoList.getValue().size() >= 0) {
                        PhotoFolderSheet dialog = new PhotoFolderSheet(getApplicationContext(), "");
                        dialog.show(getSupportFragmentManager(), "fvv");
                    }
                }


                return true;
            }
        });
        popupMenu.show();
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Requests are told apart by code. 444 is the trash confirmation from TrashClickListener, and
     * 555 and 666 reload photos, with 666 also refreshing the selection. A code that is not
     * RESULT_OK does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 444) {
            if (resultCode == Activity.RESULT_OK) {
                // The trash result updates the UI only when the gallery is the visible screen; on
                // favourites or albums nothing is reloaded here.
                if (currentFragment instanceof GalleryFragment) {
                    GalleryFragment galleryFragment = (GalleryFragment) currentFragment;

                    // The trashed photos are removed and the toolbar is reset before the media
                    // store refresh and the pass over the photo list.
                    galleryFragment.removeTrashedPhotos();

                    galleryFragment.resetToolbar();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        viewModel.refreshMediaStore();

                    }
                    List<PhotoItem> photos = viewModel.photoList.getValue();

                    for (PhotoItem photo : photos) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {

                                viewModel.selectedPhotos.getValue().removeIf(new Predicate<PhotoItem>() {
                                    @Override
                                    public boolean test(PhotoItem photo1) {
                                        return !photo1.getPath().equals(photo.getPath());
                                    }
                                });

                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }
        }
        if (requestCode == 555) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.loadPhotos(getApplicationContext());
            }
        }
        if (requestCode == 666) {
            if (resultCode == Activity.RESULT_OK) {

                viewModel.loadPhotos(getApplicationContext());
                viewModel.refreshSelection();
            }
        }
    }

    /**
     * Counts the items whose isSelected is true and writes the count before the localized
     * "selected" string; for example, 3 marked photos in a list of 10 give "3 " plus that string,
     * and an empty list gives 0.
     */
    public void updateSelectionCount(List<PhotoItem> photoList) {
        int count = 0;
        for (PhotoItem photo : photoList) {
            if (photo.isSelected()) {
                count++;
            }
        }
        binding.selectionBar.selectionCount.setText(count + " " + getString(StringIds.selected));
    }

    /**
     * Closing the selection bar consumes the press; otherwise the fragment manager call and default
     * back handling run.
     */
    @Override
    public void onBackPressed() {
        if (binding.selectionBar.getRoot().getVisibility() == View.VISIBLE) {
            binding.selectionBar.getRoot().setVisibility(View.GONE);
            // The bottom navigation is shown again together with hiding the selection bar.
            bottomNav.setVisibility(View.VISIBLE);
            return;

        }

        getSupportFragmentManager().getBackStackEntryCount();
        super.onBackPressed();
    }

    /**
     * Order matters here. requestFeature must run before setContentView, and Paper.init runs
     * before anything uses Paper. The view model must exist before loadPhotos, which uses it.
     * bottomNav must be found before the posted setChecked and the listener use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        handler = new Handler();
        packageName = getApplicationContext().getPackageName();

        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);


        Paper.init(getApplicationContext());

        binding = ActivityPhotosBinding.inflate(getLayoutInflater());

        Window window = getWindow();

        if (window != null) {
            getSupportActionBar().hide();

            // The layout extends under the system bars with dark status bar icons, and both bar
            // colours are set to fully transparent (0).
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
            window.setNavigationBarColor(0);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // allow content to draw under status bar

        }
        setContentView(binding.getRoot());

        ImageView topBarShop = (ImageView) findViewById(ViewIds.topBarShop);

        viewModel = new ViewModelProvider(this).get(PhotoViewModel.class);


        bottomNav = (BottomNavigationView) findViewById(ViewIds.bottomNav);



        // Without permission this only requests it; the data then loads later through
        // onRequestPermissionsResult.
        loadPhotos();
        // A builder with nothing enabled gives a VM policy that detects nothing, and installing it
        // replaces whatever VM policy was active.
        StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(policy);


        GalleryFragment galleryFragment = new GalleryFragment();
        FavourateFragment favourateFragment = new FavourateFragment();

        GeneralAlbumFragment generalAlbumFragment = new GeneralAlbumFragment();
        currentFragment = galleryFragment;

        // Posting defers the checked state until after this method returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                bottomNav.getMenu().findItem(ViewIds.navGallery).setChecked(true);


            }
        });

        // Each screen goes into its own container under tags "1", "2" and "3", and each is added
        // in a separate transaction. Favourites and albums are hidden at once, so only the gallery
        // shows.
        getSupportFragmentManager().beginTransaction()
                .add(ViewIds.galleryContainer, galleryFragment, "1")
                .commit();
        getSupportFragmentManager().beginTransaction()
                .add(ViewIds.favouriteContainer, favourateFragment, "2").hide(favourateFragment)
                .commit();
        getSupportFragmentManager().beginTransaction()
                .add(ViewIds.albumContainer, generalAlbumFragment, "3").hide(generalAlbumFragment)
                .commit();



        bottomNav.setOnNavigationItemSelectedListener(item -> {
            // The screen does not switch here: NavigationTask carries the item and the three
            // fragments, and it swaps them when onAdClosed is called.
            InterstitialManager.getInstance().showAd(this, new NavigationTask(this, item, galleryFragment, favourateFragment, generalAlbumFragment), true, false, "appcon_gallery");

            // Returning true marks the tapped item as selected right away.
            return true;
        });




        binding.selectionBar.trashButton.setOnClickListener(v -> {


            new Handler().post(new TrashTask(this));
        });


        // Each selected photo's file path becomes a FileProvider content URI. They are sent
        // together as ACTION_SEND_MULTIPLE with a wildcard type and a read grant, and the chooser
        // has no title. With nothing selected, the chooser still opens with an empty stream list.
        binding.selectionBar.shareButton.setOnClickListener(v -> {

            Intent shareIntent;
            ArrayList<Uri> photoUriList = new ArrayList<>();

            for (PhotoItem photo : viewModel.photoList.getValue()) {
                if (photo.isSelected()) {
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), packageName + ".provider", new File(photo.getPath()));


                    photoUriList.add(uri);

                }
            }
            shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);

            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, photoUriList);
            shareIntent.setType("*/*");

            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, null));
        });

        binding.selectionBar.menuButton.setOnClickListener(v -> {

            showPopupMenu();
        });

        // Passing true also reports changes to URIs below the images collection. Each change
        // refreshes the media store on API 30+ and then reloads media.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, imageObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                String changedFilePath = uri.toString();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    viewModel.refreshMediaStore();

                }
                viewModel.loadMedia();


            }
        });
        // Video changes do the same as image changes but also reload albums before media.
        getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, videoObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                String changedFilePath = uri.toString();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    viewModel.refreshMediaStore();

                }
                viewModel.loadAlbums();
                viewModel.loadMedia();


            }
        });
        // Premium users never see the top banner. For others it shows until the showInterstitial
        // callback hides it, and any exception while hiding is ignored.
        if (Prefs.getInstance().isPremium()) {
            binding.topBanner.setVisibility(View.GONE);
        } else {
            binding.topBanner.setVisibility(View.VISIBLE);
            showInterstitial(() -> {
                try {
                    binding.topBanner.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            });
        }
    }





    /**
     * The null checks cover an activity destroyed before onCreate reached the registrations.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imageObserver != null) {
            getContentResolver().unregisterContentObserver(imageObserver);
        }
        if (videoObserver != null) {
            getContentResolver().unregisterContentObserver(videoObserver);
        }


    }



    /**
     * Every key press reads the music stream volume and posts a MuteEvent with
     * MediaUtils.lastWidth: "nomute" when the volume is above 0 and "mute" at 0. The key still
     * goes to the parent afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        if (currentVolume > 0) {
            EventBus.getDefault().post(new MuteEvent(MediaUtils.lastWidth, "nomute"));
        } else {
            EventBus.getDefault().post(new MuteEvent(MediaUtils.lastWidth, "mute"));
        }
        return super.onKeyDown(keyCode, event); // Call parent for default behavior
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Any Throwable from super is swallowed so a granted code 111 still triggers a reload.
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }catch (Throwable ex){

        }
        if (requestCode == 111 && allGranted(grantResults)) {
            loadPhotos();


        }
    }

    /**
     * Null or empty arrays count as not granted, and an interrupted permission request delivers
     * empty arrays. Any entry that is not PERMISSION_GRANTED (0) fails the check, so {0, -1} gives
     * false and {0, 0} gives true.
     */
    private static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Wrapping the change in runOnUiThread lets callers on other threads hide the banner view.
     */
    public void hideTopBanner() {
        this.runOnUiThread(() -> findViewById(ViewIds.bannerView).setVisibility(View.GONE));
    }

    @Override
    protected void onResume() {
        super.onResume();

        instance = this;

    }

    @Override
    protected void onStop() {
        super.onStop();
        // An activity that is stopped but not finishing stays reachable through instance.
        if (isFinishing()) {
            instance = null;
        }
    }


    public interface Listener {
    }


}
