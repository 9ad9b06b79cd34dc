/*
 * Bottom sheet that moves one photo from a detail view into an album the user picks from a grid or
 * creates through DetailAlbumDialog. The constructor copies the given photo list into items.
 * Choosing an album sets folder and rebuilds selectedItems with one entry, taken from items at the
 * index MediaUtils.lastWidth. It then starts the move. On Android R and later, the move first
 * needs a MediaStore write request, launched through the host fragment with request code 333. On
 * older versions PhotoDeleteHelper moves the photo at once, and the sheet dismisses when the
 * helper reports completion.
 */
package app.photo.sheet;

import app.gallery.listener.SelectionListener;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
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

import app.gallery.MediaUtils;
import app.gallery.PhotoDeleteHelper;
import app.gallery.adapter.PhotoGridAdapter;
import app.gallery.adapter.ThumbnailAdapter;
import app.ids2.StringIds;
import app.ids2.ThemeStyles;

import com.lorlarix.appcon.photo.ui.DetailImageFragment;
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

public class DetailExportSheet extends BottomSheetDialogFragment implements SelectionListener {

    PhotoViewModel viewModel;
    DetailSheetBinding binding;
    String folder;
    DetailImageFragment fragment;
    /**
     * Rebuilt by selectAlbum on every album pick, holding the single photo to move.
     */
    List selectedItems = new ArrayList<PhotoItem>();
    /**
     * A separate list holding the constructor's photos, so later changes to the caller's list do
     * not shift the index lookup in selectAlbum.
     */
    List<PhotoItem> items = new ArrayList<PhotoItem>();
    int position;

    public DetailExportSheet(DetailImageFragment imageFragment, String album, List<PhotoItem> list) {
        folder = album;
        fragment = imageFragment;
        position = position;
        items.clear();
        items.addAll(list);
    }


    /**
     * Both selection callbacks are empty, so reports from the thumbnail adapter never change
     * selectedItems.
     */
    @Override
    public void addItem(int index, PhotoItem photo) {
    }

    @Override
    public void removeItem(int index, PhotoItem photo) {
    }

    /**
     * Only forwards to super; no move follows a result on this sheet.
     */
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

        // A missing "folder" key makes getString return null, which replaces the constructor's
        // album name.
        if (getArguments() != null) {
            folder = getArguments().getString("folder");
        }

        binding.newAlbumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the host fragment and the shared view model and is shown with
                // this sheet, which is the one whose onAlbumCreated takes the new album.
                new DetailAlbumDialog(fragment, viewModel).show(DetailExportSheet.this);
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

        // Two-column album grid. A tap goes straight to selectAlbum with no confirmation step.
        if (viewModel.albums.getValue() != null) {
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
     * Name of the last chosen album; before any choice, the constructor or argument value.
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

    /**
     * folder is set before anything else because the pre-R runnable reads the field when it runs.
     * Clearing first makes a second pick replace the photo rather than add to it. An index outside
     * items makes get throw before any request starts.
     */
    public void selectAlbum(AlbumItem album) {
        this.folder = album.getName();
        selectedItems.clear();
        selectedItems.add(items.get(MediaUtils.lastWidth));
        if(selectedItems.size() == 0){
            Toast.makeText(requireContext(), getActivity().getString(StringIds.noSelection), Toast.LENGTH_SHORT).show();
            return;
        }
        // The cast holds because selectedItems is created as an ArrayList.
        List uriList = toUriList((ArrayList<PhotoItem>) selectedItems);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            // Any exception from creating or launching the request is shown in a toast, and the
            // sheet stays open.
            try {
                PendingIntent permissionIntentImport = MediaStore.createWriteRequest(
                        requireActivity().getContentResolver(),
                        uriList);

                fragment.startIntentSenderForResult(permissionIntentImport.getIntentSender(), 333,
                        null,
                        0,
                        0,
                        0,
                        null);
            }catch (Exception e){
                Toast.makeText(requireContext(), e.toString(), Toast.LENGTH_SHORT).show();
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
