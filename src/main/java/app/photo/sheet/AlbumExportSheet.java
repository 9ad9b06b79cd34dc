/*
 * Shows a full-height bottom sheet where the user picks photos, from the whole photo list or from
 * one album at a time, and moves them into the album named by `folder`. The thumbnail adapters
 * report each tap through addItem and removeItem, and these calls build up selectedItems. The
 * export button turns that list into content URIs. On Android R and later it launches a MediaStore
 * write request through the host fragment with request code 333, and onActivityResult runs the
 * move when an OK result for that code reaches this sheet. On older versions ExportTask runs the
 * move directly.
 */
package app.photo.sheet;

import app.gallery.listener.SelectionListener;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.gallery.AlbumFilter;
import app.gallery.PhotoDeleteHelper;
import app.gallery.adapter.PhotoGridAdapter;
import app.gallery.adapter.ThumbnailAdapter;
import app.ids2.AttrIds2;
import app.ids2.DrawableIds;
import app.ids2.StringIds;
import app.ids2.ThemeStyles;

import com.lorlarix.appcon.photo.ui.ImageAlbumFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;

import model.AlbumItem;
import model.PhotoItem;
import app.ids.ViewIds;
import viewmodel.PhotoViewModel;
import app.photo.databinding.AlbumSheetBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class AlbumExportSheet extends BottomSheetDialogFragment implements SelectionListener {

    PhotoViewModel viewModel;
    AlbumSheetBinding binding;
    /**
     * Target album name, taken from the constructor and replaced by the "folder" argument when
     * arguments are present.
     */
    String folder;
    /**
     * Host fragment; it launches the write request and reloads its photos after a move finishes.
     */
    ImageAlbumFragment fragment;
    /**
     * Photos picked by the user, in tap order. ExportTask reads this field directly, so it must
     * stay an ArrayList for the cast in the export click handler.
     */
    List selectedItems = new ArrayList<PhotoItem>();

    public AlbumExportSheet(ImageAlbumFragment imageAlbumFragment, String album) {
        folder = album;
        fragment = imageAlbumFragment;
    }

    /**
     * Selection callback from the thumbnail adapters this sheet passes itself to. The index is
     * ignored, and the list does not filter duplicates, so a photo reported twice is stored twice.
     */
    @Override
    public void addItem(int index, PhotoItem photo) {
        selectedItems.add(photo);
    }

    /**
     * remove(Object) drops only the first element equal to photo, so a photo added twice needs two
     * removals.
     */
    @Override
    public void removeItem(int index, PhotoItem photo) {
        selectedItems.remove(photo);
    }

    /**
     * The move is posted to a Handler on the current thread's looper rather than run inline. When
     * PhotoDeleteHelper reports completion, the host fragment reloads its photos. Any other
     * request code, or a cancelled result, does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 333 is the request code of the MediaStore write request
        if(requestCode == 333 && resultCode == Activity.RESULT_OK){
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PhotoDeleteHelper helper = new PhotoDeleteHelper(getContext(), viewModel, new PhotoDeleteHelper.DeleteCallback() {
                        @Override
                        public void onComplete() {
                            fragment.reloadPhotos();
                        }
                    });
                    helper.moveToFolder(folder, selectedItems);
                }
            });
        }
    }

    /**
     * The style must be set here, before the dialog is created, for the bottom sheet theme to take
     * effect.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, ThemeStyles.bottomSheetStyle);

    }

    /**
     * The view model comes from the activity, so this sheet reads the same photos and albums
     * LiveData as the activity's other screens.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AlbumSheetBinding.inflate(getLayoutInflater());

        viewModel = new ViewModelProvider(getActivity()).get(PhotoViewModel.class);
        ConstraintLayout view = binding.getRoot();
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
                View bottomSheet = sheetDialog.findViewById(ViewIds.bottomSheet);
                // Open the sheet fully expanded, sized to the screen height
                BottomSheetBehavior.from(bottomSheet).setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return view;
    }

    /**
     * Every pause closes the sheet, so it does not remain open when the user leaves the screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing "folder" key makes getString return null, which then replaces the
        // constructor's album name.
        if (getArguments() != null) {
            folder = getArguments().getString("folder");
        }

        requireContext().obtainStyledAttributes(AttrIds2.themeAttrs).recycle();
        // The title is the sheet title followed by the album name in double quotes, e.g. title
        // "Move to" and folder "Trips" give: Move to "Trips".
        binding.titleText.setText(getString(StringIds.sheetTitle)+" \""+folder+"\"");
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(StringIds.photosTab)));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(StringIds.albumsTab)));
        // Icons are set by index, so they depend on the order of the two addTab calls above: tab 0
        // is photos, tab 1 is albums.
        binding.tabLayout.getTabAt(0).setIcon(getResources().getDrawable(DrawableIds.quinaryDrawable));
        binding.tabLayout.getTabAt(1).setIcon(getResources().getDrawable(DrawableIds.secondaryDrawable));

        binding.exportButton.setOnClickListener(v -> {
            // With nothing selected, a toast is shown and no request or move starts.
            if(selectedItems.size() == 0){
                Toast.makeText(requireContext(), getActivity().getString(StringIds.noSelection), Toast.LENGTH_SHORT).show();
                return;
            }
            // The cast holds because selectedItems is created as an ArrayList and is only changed
            // through add and remove.
            List uriList = toUriList((ArrayList<PhotoItem>) selectedItems);

            // On R and later, changing media the app does not own needs user consent through
            // MediaStore.createWriteRequest. The request is started from the host fragment, so
            // Fragment delivers the result to that fragment's onActivityResult.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                PendingIntent permissionIntentImport = MediaStore.createWriteRequest(
                        requireActivity().getContentResolver(),
                        uriList);
                try {
                    fragment.startIntentSenderForResult(permissionIntentImport.getIntentSender(), 333,
                            null,
                            0,
                            0,
                            0,
                            null);
                }catch (IntentSender.SendIntentException e){
                    // A send failure is only logged; the sheet stays open and nothing is moved.
                    e.printStackTrace();
                }
            }else{
                // Before R, no consent step is needed. ExportTask moves the selection on a later
                // looper turn and dismisses the sheet when the move completes.
                Handler handler = new Handler();
                handler.post(new ExportTask(this));
            }
        });

        binding.closeButton.setOnClickListener(v -> {
            dismiss();
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows the full photo grid. INVISIBLE hides the album grid but keeps its
                // layout space.
                if(tab.getPosition() == 0){
                    binding.headerText.setText(getString(StringIds.photosTab));
                    binding.photoList.setVisibility(View.VISIBLE);
                    binding.albumList.setVisibility(View.INVISIBLE);
                }else{
                    binding.albumList.setVisibility(View.VISIBLE);
                    // Hiding the album-photo list with GONE makes each return to the albums tab
                    // show the album grid, not the last album that was opened.
                    binding.albumPhotoList.setVisibility(View.GONE);
                    binding.photoList.setVisibility(View.INVISIBLE);
                    binding.headerText.setText(getString(StringIds.albumsTab));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The photo grid is a one-time copy of the LiveData value taken when the view is created;
        // later changes are not observed here. It uses three columns and scrolls to the last
        // photo.
        if(viewModel.photos.getValue() != null){
            List<PhotoItem> photos = new ArrayList<PhotoItem>();
            photos.clear();
            photos.addAll((Collection) viewModel.photos.getValue());
            ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(photos, getContext(), this);
            thumbnailAdapter.prepare();
            binding.photoList.setAdapter(thumbnailAdapter);
            binding.photoList.setLayoutManager(new GridLayoutManager(getContext(),3));
            binding.photoList.scrollToPosition(photos.size() - 1);
        }

        if(viewModel.albums.getValue() != null){
            // The album grid has two vertical columns. Opening an album shows only that album's
            // photos, filtered by album name. The same selection listener is used, so photos
            // picked there join the same selectedItems.
            PhotoGridAdapter gridAdapter = new PhotoGridAdapter(viewModel, (List) viewModel.albums.getValue(), getContext(), new PhotoGridAdapter.OnPhotoClickListener() {
                @Override
                public void onAlbumLongClick(AlbumItem folder) {

                }

                @Override
                public void onAlbumClick(AlbumItem folder) {
                    binding.headerText.setText(folder.getName());
                    binding.albumList.setVisibility(View.GONE);
                    binding.albumPhotoList.setVisibility(View.VISIBLE);
                    List<PhotoItem> filter = AlbumFilter.filterByFolder((List) viewModel.photos.getValue(), folder.getName());
                    ThumbnailAdapter gridAdapter = new ThumbnailAdapter(filter, getContext(), AlbumExportSheet.this);
                    binding.albumPhotoList.setAdapter(gridAdapter);
                    binding.albumPhotoList.setLayoutManager(new GridLayoutManager(getContext(),3));
                    binding.albumPhotoList.scrollToPosition(filter.size() - 1);
                }
            });
            binding.albumList.setAdapter(gridAdapter);
            binding.albumList.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        }
    }

    /**
     * Parses each item's URI string, keeping list order. An empty input gives an empty list.
     */
    public final List toUriList(ArrayList<PhotoItem> items) {
        List urilist = new LinkedList<Uri>();
        for(PhotoItem g : items){
            urilist.add(Uri.parse(g.getUri()));
        }

        return  urilist;
    }

    /**
     * Returns the list itself, not a copy, so callers share and can change the live selection.
     */
    public List getSelectedItems() {
        return selectedItems;
    }
}
