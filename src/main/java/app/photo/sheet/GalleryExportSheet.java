/*
 * Bottom sheet that moves a set of photos chosen in the gallery into an album picked from a grid
 * or created through GalleryAlbumDialog. The constructor keeps the caller's list as selectedItems,
 * so the selection is shared with the caller rather than copied. Picking an album sets folder and
 * turns the selection into content URIs. On Android R and later it then launches a MediaStore
 * write request through the host fragment with request code 333. On older versions
 * PhotoDeleteHelper moves the photos at once, and the sheet dismisses when the move completes.
 */
package app.photo.sheet;

import app.gallery.listener.SelectionListener;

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

import app.gallery.PhotoDeleteHelper;
import app.gallery.adapter.PhotoGridAdapter;
import app.gallery.adapter.ThumbnailAdapter;
import app.ids2.StringIds;
import app.ids2.ThemeStyles;

import com.lorlarix.appcon.photo.ui.gallery.GalleryFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import model.AlbumItem;
import model.PhotoItem;
import app.ids.ViewIds;
import viewmodel.PhotoViewModel;
import app.photo.databinding.DetailSheetBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class GalleryExportSheet extends BottomSheetDialogFragment implements SelectionListener {

    PhotoViewModel viewModel;
    DetailSheetBinding binding;
    /**
     * Null until an album is picked; neither the constructor nor the arguments set it.
     */
    String folder;
    GalleryFragment fragment;
    /**
     * Replaced in the constructor by the caller's list. The selection callbacks are empty, so this
     * list is exactly what the caller passed.
     */
    List selectedItems = new ArrayList<PhotoItem>();

    /**
     * list must be a non-null ArrayList of PhotoItem: selectAlbum casts it to ArrayList and
     * iterates it.
     */
    public GalleryExportSheet(GalleryFragment imageFragment, List list) {
        selectedItems = list;
        fragment = imageFragment;
    }


    @Override
    public void addItem(int index, PhotoItem photo) {
    }

    @Override
    public void removeItem(int index, PhotoItem photo) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, ThemeStyles.bottomSheetStyle);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DetailSheetBinding.inflate(getLayoutInflater());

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

    @Override
    public void onPause() {
        super.onPause();
        // Every pause closes the sheet, so it does not remain open when the user leaves the
        // screen.
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getArguments();

        binding.newAlbumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the host fragment and the shared view model and is shown with
                // this sheet, whose onAlbumCreated takes the new album.
                new GalleryAlbumDialog(fragment, viewModel).show(GalleryExportSheet.this);
            }
        });

        binding.closeButton.setOnClickListener(v -> {
            dismiss();
        });

        if (viewModel.photos.getValue() != null) {
            List<PhotoItem> photos = new ArrayList<PhotoItem>();
            photos.clear();
            photos.addAll((Collection) viewModel.photos.getValue());
            ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter(photos, getContext(), this);
            thumbnailAdapter.prepare();
        }

        if (viewModel.albums.getValue() != null) {
            // Two-column album grid. A tap goes straight to selectAlbum with no confirmation step.
            PhotoGridAdapter gridAdapter = new PhotoGridAdapter(viewModel, (List) viewModel.albums.getValue(), getContext(), new PhotoGridAdapter.OnPhotoClickListener() {
                @Override
                public void onAlbumLongClick(AlbumItem folder) {

                }

                @Override
                public void onAlbumClick(AlbumItem folder) {
                    selectAlbum(folder);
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
     * Returns null until selectAlbum has run once.
     */
    public String getFolder() {
        return folder;
    }

    public List getSelectedItems() {
        return selectedItems;
    }


    // A new album from the album dialog is chosen at once.
    public void onAlbumCreated(AlbumItem album) {
        selectAlbum(album);
    }
    public void selectAlbum(AlbumItem album) {
        // folder is set first because the pre-R runnable reads the field when it runs, not when it
        // is posted.
        this.folder = album.getName();
        List uriList = toUriList((ArrayList<PhotoItem>) selectedItems);
        // An empty selection ends here with a message.
        if(uriList.size() == 0){
            Toast.makeText(requireContext(), getActivity().getString(StringIds.noSelection), Toast.LENGTH_SHORT).show();
            return;
        }
        if(selectedItems.size() == 0){
            Toast.makeText(requireContext(), getActivity().getString(StringIds.noSelection), Toast.LENGTH_SHORT).show();
            return;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            // Only the send step is inside the try. A failure there is logged and leaves the sheet
            // open with nothing moved.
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
                e.printStackTrace();
            }
        }else{
            // Before R, the move runs on a later looper turn, using the host fragment's context.
            // The sheet closes only when PhotoDeleteHelper calls onComplete.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PhotoDeleteHelper helper = new PhotoDeleteHelper(fragment.getContext(), viewModel, new PhotoDeleteHelper.DeleteCallback() {
                        @Override
                        public void onComplete() {
                            dismiss();
                        }
                    });
                    helper.moveToFolder(folder, selectedItems);
                }
            });
        }
    }

}
