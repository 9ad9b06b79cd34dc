/*
 * Robolectric tests of the Photos activity against an in-memory media store registered under the
 * MediaStore authority. The provider serves image rows backed by small files in the app's files
 * directory, answers each trash, restore, delete or write request with a PendingIntent, and
 * applies the request only when a test calls consent, which also feeds RESULT_OK back to the
 * activity for the last IntentSender it launched. Because media loads finish off the main thread,
 * tests poll with await while advancing the main looper; after plain clicks they idle it for 500
 * ms. Each test starts with two photos, in the Camera and Trip buckets, and a fresh database.
 */
package com.lorlarix.appcon.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.launcher2022.R;
import com.lorlarix.appcon.photo.ui.DetailImageFragment;
import com.lorlarix.appcon.photo.ui.RecentDeleteFragment;
import com.lorlarix.appcon.photo.ui.gallery.GalleryFragment;
import com.lorlarix.appcon.photo.ui.notifications.GeneralAlbumFragment;
import com.lorlarix.appcon.photo.ui.yeuthich.FavourateFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.TestSupport;
import app.gallery.AlbumFilter;
import app.gallery.FavouriteStore;
import app.ids2.ViewIds;
import model.AlbumItem;

@RunWith(RobolectricTestRunner.class)
public class PhotosActivityTest {
    private final Media media = new Media();
    private Application app;
    private ActivityController<PhotosActivity> controller;
    private PhotosActivity activity;

    /** The media store: image rows over real files, trashed or not; its requests wait for consent. */
    public static class Media extends ContentProvider {
        /**
         * Each row is id, file path, bucket name and trashed flag as 0 or 1; query, consent and
         * update read these by position.
         */
        final List<Object[]> rows = new ArrayList<>();
        /**
         * What the last call asked for: its method name, the ContentValues it carried if any, and
         * the item uris from its ClipData; consent applies these.
         */
        String askedMethod;
        ContentValues asked;
        List<Uri> askedFor = new ArrayList<>();

        /**
         * Writes three bytes to img<id>.jpg so the row's path names a file that exists.
         */
        void add(int id, String bucket, boolean trashed) throws Exception {
            File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "img" + id + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{1, 2, 3});
            }
            rows.add(new Object[]{id, f.getPath(), bucket, trashed ? 1 : 0});
        }

        /** The user agrees to the last trash, restore, delete or write request. */
        void consent() {
            for (Uri uri : askedFor) {
                // Iterates over a copy so rows can be removed while scanning.
                for (Object[] row : new ArrayList<>(rows)) {
                    // Rows are matched by the uri's last path segment against the numeric id, so a
                    // uri ending in /3 matches row 3.
                    if (uri.getLastPathSegment().equals(String.valueOf(row[0]))) {
                        // A method name containing delete removes the row; otherwise, if values
                        // were sent, their IS_TRASHED value is copied into the row.
                        if (askedMethod.contains("delete")) rows.remove(row);
                        else if (asked != null) row[3] = asked.getAsInteger(MediaStore.MediaColumns.IS_TRASHED);
                    }
                }
            }
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the selection text decides the view: one containing is_trashed = 1 lists
            // trashed rows, any other, null included, lists the rest.
            int trashed = selection != null && selection.contains("is_trashed = 1") ? 1 : 0;
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DATE_TAKEN,
                    MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.BUCKET_ID,
                    MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                    MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.DISPLAY_NAME});
            for (Object[] r : rows) {
                if ((int) r[3] != trashed) continue;
                // Derived columns: DATE_MODIFIED adds one day of seconds per id to a fixed base,
                // so row 2 is 86,400 s newer than row 1; BUCKET_ID is the bucket name's hashCode
                // and RELATIVE_PATH is DCIM/ plus the bucket.
                c.addRow(new Object[]{r[0], r[1], 1_700_000_000L, 0, 1_700_000_000L + (int) r[0] * 86_400L, 3,
                        r[2], r[2].hashCode(), null, 100, 100, "DCIM/" + r[2], "img" + r[0] + ".jpg"});
            }
            return c;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Each call replaces the previous request, so consent always acts on the latest one.
            askedMethod = method;
            asked = null;
            askedFor.clear();
            // Extras are sorted by type, not by key, so ContentValues and ClipData are found under
            // whatever keys carry them.
            for (String key : extras.keySet()) {
                Object v = extras.get(key);
                if (v instanceof ContentValues) asked = (ContentValues) v;
                if (v instanceof ClipData) {
                    for (int i = 0; i < ((ClipData) v).getItemCount(); i++) askedFor.add(((ClipData) v).getItemAt(i).getUri());
                }
            }
            Bundle result = new Bundle();
            // The returned result is an immutable PendingIntent; consent later reads back its
            // launch through getLastIntentSenderRequest.
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method),
                    PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            for (Object[] row : rows) {
                if (uri.getLastPathSegment().equals(String.valueOf(row[0]))) {
                    // A move sets the bucket from RELATIVE_PATH with DCIM/ removed, so DCIM/Trip
                    // becomes Trip; one matching row gives 1, none gives 0.
                    row[2] = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).replace("DCIM/", "");
                    return 1;
                }
            }
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Fresh database for each test.
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        // The view-model factory keeps the first test's Application (one per process on a device).
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // Read-media permissions are granted up front so the media loads run without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // attachInfo binds the provider to the application and authority; registerProviderInternal
        // then routes the content resolver's MediaStore calls to it.
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        media.attachInfo(app, info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        media.add(1, "Camera", false);
        media.add(2, "Trip", false);
    }

    /**
     * The activity is destroyed before the next test: a live window would keep drawing the gallery's blur
     * (its canvas belongs to this test) when a late media load reaches it in another test.
     */
    @After
    public void tearDown() {
        // controller stays null when a test fails before start, so teardown only destroys an
        // activity that was built.
        if (controller != null) controller.pause().stop().destroy();
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
    }

    private void start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(app, PhotosActivity.class.getName());
        controller = Robolectric.buildActivity(PhotosActivity.class, intent).setup();
        activity = controller.get();
        // Returns only once both the photo list and the albums have been loaded at least once.
        await(() -> activity.viewModel.photoList.getValue() != null && activity.viewModel.albums.getValue() != null);
    }

    /** Runs the main looper until the condition holds (the media loads run on Rx io threads). */
    private void await(BooleanSupplier condition) {
        // Up to 60 seconds; each pass sleeps 10 ms of real time for background work and advances
        // the main looper 10 ms so posted results are delivered.
        long end = System.nanoTime() + 60_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Checks once more so a timeout fails with the message timed out instead of passing
        // silently.
        assertTrue("timed out", condition.getAsBoolean());
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * The first top-level fragment of the type in the activity's fragment manager, or null; child
     * fragments are not searched.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private RecyclerView list(Fragment fragment, int id) {
        // Exact 1080 by 4000 measure specs and a layout pass make the rows bind, so holders can be
        // found by position.
        RecyclerView list = fragment.requireView().findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private void clickItem(RecyclerView list, int position, int id) {
        // An id of 0 clicks the row view itself instead of a child view.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
        idle();
    }

    private void tab(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void confirmDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** The system's consent screen for the last trash, restore, delete or write request answers OK. */
    private void consent() {
        media.consent();
        // Delivers RESULT_OK for the request code of the last IntentSender the activity launched,
        // after the provider has applied the change.
        shadowOf(activity).callOnActivityResult(shadowOf(activity).getLastIntentSenderRequest().requestCode,
                Activity.RESULT_OK, new Intent());
    }

    @Test
    public void libraryGridOpensThePhotoInTheViewer() {
        start();
        RecyclerView grid = list(fragment(GalleryFragment.class), R.id.photoRecycler);
        // Both photos added in setUp are in the grid.
        assertEquals(2, grid.getAdapter().getItemCount());
        clickItem(grid, 1, ViewIds.itemRoot);
        assertNotNull(fragment(DetailImageFragment.class));
    }

    @Test
    public void favouriteFromTheViewerIsListedInFavourites() {
        start();
        clickItem(list(fragment(GalleryFragment.class), R.id.photoRecycler), 0, ViewIds.itemRoot);
        View favourite = fragment(DetailImageFragment.class).requireView().findViewById(R.id.favoriteButton);
        // Three taps turn the favourite on, off and on again, so one favourite remains when the
        // Favourites tab is opened.
        favourite.performClick();
        idle();
        assertEquals(1, FavouriteStore.getFavourites().size());
        favourite.performClick();
        idle();
        assertEquals(0, FavouriteStore.getFavourites().size());
        favourite.performClick();
        idle();
        activity.onBackPressed();
        idle();
        tab(ViewIds.navFavourite);
        assertEquals(1, list(fragment(FavourateFragment.class), R.id.pageList).getAdapter().getItemCount());
    }

    /** By finger: Select, a photo, the bin, then the dialog's "Delete" (its words shown, the other pair hidden). */
    @Test
    public void selectedPhotoIsTrashedFromTheLibrary() {
        start();
        GalleryFragment gallery = fragment(GalleryFragment.class);
        // Number of date groups before the trash, compared once the media store change is sent.
        int days = list(gallery, R.id.dateRecycler).getAdapter().getItemCount();
        TestSupport.tap(gallery.requireView().findViewById(R.id.selectButton));
        idle();
        RecyclerView grid = gallery.requireView().findViewById(R.id.photoRecycler);
        TestSupport.tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.itemRoot));
        idle();
        TestSupport.tap(activity.findViewById(R.id.trashButton));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView delete = dialog.findViewById(ViewIds.removeButton);
        assertEquals(activity.getString(R.string.delete), delete.getText().toString());
        assertEquals(activity.getString(R.string.cancel), ((TextView) dialog.findViewById(ViewIds.cancelButton)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(ViewIds.confirmText).getVisibility());
        TestSupport.tap(delete);
        idle();
        consent();
        // After consent the grid must drop to one photo and the recently deleted list gain it; the
        // date groups only shrink after the change notification below.
        await(() -> list(gallery, R.id.photoRecycler).getAdapter().getItemCount() == 1);
        await(() -> activity.viewModel.deletedPhotos.getValue() != null && activity.viewModel.deletedPhotos.getValue().size() == 1);
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null); // as the media store tells of the trash
        await(() -> list(gallery, R.id.dateRecycler).getAdapter().getItemCount() < days);
    }

    /** Back while selecting only closes the selection bar; Photos stays open. */
    @Test
    public void backWhileSelectingLeavesSelectionOnly() {
        start();
        TestSupport.tap(fragment(GalleryFragment.class).requireView().findViewById(R.id.selectButton));
        idle();
        activity.onBackPressed();
        idle();
        assertEquals(View.GONE, activity.binding.selectionBar.getRoot().getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void recentlyDeletedPhotosAreRestoredOrDeleted() throws Exception {
        // Two trashed rows, so Recently Deleted starts with two items.
        media.add(3, "Camera", true);
        media.add(4, "Camera", true);
        start();
        tab(ViewIds.navAlbums);
        fragment(GeneralAlbumFragment.class).requireView().findViewById(R.id.pageLink).performClick();
        idle();
        RecentDeleteFragment deleted = fragment(RecentDeleteFragment.class);
        await(() -> list(deleted, R.id.recyclerView).getAdapter().getItemCount() == 2);
        deleted.requireView().findViewById(R.id.selectButton).performClick();
        // Selects the first deleted row by clicking the row itself.
        clickItem(list(deleted, R.id.recyclerView), 0, 0);
        deleted.requireView().findViewById(R.id.restoreButton).performClick();
        idle();
        // Confirming the dialog and consenting restores one photo: the deleted list shows 1 and
        // the photo list 3.
        confirmDialog(ViewIds.dialogConfirm);
        consent();
        await(() -> list(deleted, R.id.recyclerView).getAdapter().getItemCount() == 1);
        await(() -> activity.viewModel.photoList.getValue().size() == 3);
        // With select mode on again, deleteButton asks for a permanent delete.
        deleted.requireView().findViewById(R.id.selectButton).performClick();
        deleted.requireView().findViewById(R.id.deleteButton).performClick();
        // Waits until the delete request, not the earlier restore, is the last one, so consent
        // applies the right request.
        await(() -> shadowOf(activity).getLastIntentSenderRequest() != null && media.askedMethod.contains("delete"));
        consent();
        await(() -> list(deleted, R.id.recyclerView).getAdapter().getItemCount() == 0);
        // Four rows less the one deleted for good: the two originals and the restored photo.
        assertEquals(3, media.rows.size());
    }

    @Test
    public void selectedPhotoIsMovedIntoAnAlbum() {
        start();
        GalleryFragment gallery = fragment(GalleryFragment.class);
        gallery.requireView().findViewById(R.id.selectButton).performClick();
        clickItem(list(gallery, R.id.photoRecycler), 0, ViewIds.itemRoot);
        gallery.requireView().findViewById(R.id.menuButton).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener with the actionSelected item directly rather than tapping the
        // shown menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.actionSelected));
        idle();
        // The album sheet is the gallery's first child fragment; its second row is picked as the
        // target album.
        Fragment sheet = gallery.getChildFragmentManager().getFragments().get(0);
        clickItem(list(sheet, R.id.albumList), 1, 0);
        consent();
        // Trip holds two photos only once the first photo's bucket becomes Trip, which in this
        // provider only update does.
        await(() -> AlbumFilter.getAlbumImages(activity.viewModel.photoList.getValue(), "Trip").size() == 2);
    }

    @Test
    public void newAlbumIsListedAndStored() {
        start();
        tab(ViewIds.navAlbums);
        GeneralAlbumFragment albums = fragment(GeneralAlbumFragment.class);
        albums.requireView().findViewById(R.id.pageAction).performClick();
        EditText name = ShadowDialog.getLatestDialog().findViewById(ViewIds.editAlbumName);
        // A blank name is refused: the dialog must stay showing and the list keep its 2 entries.
        name.setText("  ");
        confirmDialog(ViewIds.textReady);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, list(albums, R.id.pageList).getAdapter().getItemCount());
        // A padded name is accepted, adds a third entry, and must be stored trimmed as Summer.
        name.setText(" Summer ");
        confirmDialog(ViewIds.textReady);
        assertEquals(3, list(albums, R.id.pageList).getAdapter().getItemCount());
        await(() -> {
            // blockingFirst takes the current list from the DAO's observable of stored albums.
            List<AlbumItem> stored = AppDatabase.getInstance(app).galleryDao().getAlbumsObservable().blockingFirst();
            return stored.size() == 1 && stored.get(0).getName().equals("Summer");
        });
    }

    /** More > "Use as wallpaper" shows four worded rows: Cancel sets nothing, "Home screen" hands the shown photo to the home screen alone. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void useAsWallpaperSetsThePhotoOnTheHomeScreen() throws Exception {
        // The first photo's file is overwritten with a red PNG so the wallpaper can be checked by
        // the colour of one pixel.
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream((String) media.rows.get(0)[1])) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        start();
        clickItem(list(fragment(GalleryFragment.class), R.id.photoRecycler), 0, ViewIds.itemRoot);
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        // The menu is run twice: Cancel must set no wallpaper, then Home screen must set one.
        for (String choice : new String[]{"Cancel", "Home screen"}) {
            TestSupport.tap(fragment(DetailImageFragment.class).requireView().findViewById(R.id.moreButton));
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(ViewIds.wallpaperItem));
            idle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            List<String> words = new ArrayList<>();
            for (int id : new int[]{ViewIds.homeScreenOption, ViewIds.lockScreenOption, ViewIds.bothScreensOption, ViewIds.cancelOption}) {
                TextView row = sheet.findViewById(id);
                // Each row must be laid out wider than its text and with a positive height, so its
                // words fit on screen.
                assertTrue(row.getWidth() > row.getPaint().measureText(row.getText().toString()) && row.getHeight() > 0);
                words.add(row.getText().toString());
            }
            assertEquals(List.of("Home screen", "Lock screen", "Both", "Cancel"), words);
            // Cancel taps the cancel row; the other pass taps the home screen row.
            TestSupport.tap(sheet.findViewById(choice.equals("Cancel") ? ViewIds.cancelOption : ViewIds.homeScreenOption));
            idle();
            assertTrue(!sheet.isShowing());
            if (choice.equals("Cancel")) assertEquals(null, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        }
        // Waits for the home screen wallpaper, then checks it is the red photo.
        await(() -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals(Color.RED, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(5, 5));
        // Choosing Home screen must leave the lock screen without a bitmap.
        assertEquals(null, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
    }
}
